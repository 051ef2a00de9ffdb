/*
 * Shows the page from the "url" extra in a WebView with a title bar, a progress bar and a
 * JavaScript bridge named JSBridge. initData reads the extras, configures the view and loads the
 * page. The WebViewClient sends tel: links to the dialer and records each page URL as it starts;
 * the bridge checks that URL before it returns the stored token. Pages call Native to report
 * answers, either posting an event or returning a result to the caller and closing. The hardware
 * back key and the toolbar back button step back through page history first and close the screen
 * only when none is left.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.eventbus.BuildDirectoryEvent;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.bean.CoursewareBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.ThreadUtils;
import com.example.goodlesson.utils.WevViewV5;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

public class WebViewActivity extends XActivity {
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WevViewV5 webview;
    /**
     * The caller's fixed title; when it is empty, the page's own title may fill the bar instead.
     */
    private String title;
    private String url;
    private boolean isHideBar;
    private String urlrequest;
    private String chapterId;
    private String planWordId;
    private boolean isHistoryEnter;
    /**
     * Updated in onPageStarted; appTransmitToJS checks it before adding the token.
     */
    private String currentPageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * No presenter; this screen makes its single request through postRequest directly.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initWebView();
    }

    private void initWebView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        chapterId = getIntent().getStringExtra("chapterId");
        planWordId = getIntent().getStringExtra("planWordId");
        isHistoryEnter = getIntent().getBooleanExtra("isHistoryEnter",false);
        webview.setWebViewClient(mWebViewClient);
        if (URL.getInstance().isDebug) {
            // Debug builds skip the cache, so changed pages show at once.
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        // Makes JavaScriptInterface callable from page scripts as JSBridge; this works only
        // because JavaScript was enabled on the line above.
        webview.addJavascriptInterface(new JavaScriptInterface(), "JSBridge");
        LogUtil.e("url=" + url);
        webview.loadUrl(url);
        // Only URLs containing the configured officeappsPPT address count as opening a
        // teaching-design file, and they are logged with planWordId as the resource id.
        if (url.contains(URL.getInstance().officeappsPPT)) { //打开的是ppt文件
            addResClickLog(chapterId, "teachingDesign", isHistoryEnter ? "history_courseware" : "module_courseware", planWordId);
        }
        //设置标题
        if (!CheckUtils.isEmpty(title)) {
            textTitleName.setText(title);
        }
        //缩放操作
        webview.getSettings().setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
        webview.getSettings().setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        webview.getSettings().setDisplayZoomControls(false);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is shown only when the caller gave none, and only if it is
                // non-empty, contains no "http" and is not the literal "tetx", which keeps
                // URL-like titles off the bar.
                if (CheckUtils.isEmpty(WebViewActivity.this.title) && !CheckUtils.isEmpty(title) && !title.contains("http") && !title.equals("tetx")) {
                    textTitleName.setText(CheckUtils.isEmptyString(title));
                }
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again, so each new navigation
                // brings it back.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // isHideBar was read in onCreate from the same intent.
        if (isHideBar) {
            chooseProjectTop.setVisibility(View.GONE);
        }
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading tel: links and hands them to the
            // dialer; any other URL returns false and loads in place.
            if (url.startsWith("tel:")) {
                urlrequest = url;
                tellPhone(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            currentPageUrl = url;
        }
    };

    //打电话操作
    private void tellPhone(String urlrequest) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The number is the text after the last "/"; with no "/", lastIndexOf gives -1 and
                // the whole string is kept, so "tel:12345" stays "tel:12345".
                int start = urlrequest.lastIndexOf("/");
                String phone = urlrequest.substring(start + 1);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse(phone);
                intent.setData(data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 检查webview是否可以goBack
        boolean can_go_back = webview.canGoBack();
        // Back steps to the previous page while the history has one; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && can_go_back) {
            if (webview.copyBackForwardList().getSize() > 0) {
                webview.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void initListener() {

    }



    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // The toolbar back button works like the hardware back key: page history first, then
        // finish.
        if (webview != null && webview.canGoBack()) {
            if (webview.copyBackForwardList().getSize() > 0) {
                webview.goBack();
                return;
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHideBar = getIntent().getBooleanExtra("isHideBar", false);
        // When the caller asks for it, the screen goes full screen with the system bars hidden.
        if (isHideBar) {
            chooseProjectTop.setVisibility(View.GONE);
            ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load and frees the WebView's resources once the screen is destroyed.
        webview.stopLoading();
        webview.destroy();
    }

    /**
     * Inner class so its methods can read currentPageUrl and call setResult and finish on the
     * activity.
     */
    class JavaScriptInterface {
        /**
         * 这里的内容就是H5调用Android的方法。
         * 1、必须要加 @JavascriptInterface, 否则拒绝访问
         */
        @JavascriptInterface
        public String appTransmitToJS(String type) {
            // The reply is a JSON string that normally holds role and type; an exception while
            // building it is swallowed and whatever was added so far is returned.
            JSONObject jsonObject = new JSONObject();
            try {
                // The stored token goes out only while the page is on the app's own H5 host.
                if (TeachGuidanceActivity.isGuidancePage(currentPageUrl)) {
                    jsonObject.put("token", SPUtils.get("token", "").toString());
                }
                jsonObject.put("role", "teacher");
                jsonObject.put("type", "app_android");
            } catch (Exception e) {

            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void Native(String method, String params) {
            // method selects the action and params is JSON for an answerDetail; any other method
            // name does nothing.
            LogUtil.e("method=" + method + "params=" + params);
            if (method.equals("AnswerFinish")) {
                CoursewareBean.CoursewareStageBean.answerDetail answerDetail = GsonUtil.getObject(params, CoursewareBean.CoursewareStageBean.answerDetail.class);
                // Only success == 1 counts; the answer is posted under answerKey as an
                // updateLesson event, and the page stays open.
                if (answerDetail.getSuccess() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("answerKey", answerDetail);
                    BuildDirectoryEvent.postHasData(BuildDirectoryEvent.Message.updateLesson, map);
                }
            } else if (method.equals("AnswerResullt")) { // 回传答案结果并关闭页面
                CoursewareBean.CoursewareStageBean.answerDetail answerDetail = GsonUtil.getObject(params, CoursewareBean.CoursewareStageBean.answerDetail.class);
                // On success the answer goes back to the caller as the answerDetail extra with
                // RESULT_OK and the screen closes; otherwise nothing happens.
                if (answerDetail.getSuccess() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("answerDetail",  answerDetail);
                    setResult(RESULT_OK, intent);
                    finish();
            }
            } else if (method.equals("ExitPreview")) {          // 退出当前页面
                finish();
            }
        }
    }
    /**
     * @param enterType  进入类型 module_courseware 按顺序进入; history_courseware  从历史记录进入
     */
    public void addResClickLog(String chapterId, String resType, String enterType, String resId) {
        // Both callbacks are empty, so whether the log succeeds or fails has no effect on the
        // screen.
        postRequest(URL.getInstance().addResClickLog, ParamsUtil.addResClickLog(chapterId, resType, enterType, resId), new ResponseParser<String>(String.class), new GetCallBack<String>() {
            @Override
            public void succeed(String data) {
            }

            @Override
            public void fail(ErrorInfo error) {
            }
        }, false);
    }
}
