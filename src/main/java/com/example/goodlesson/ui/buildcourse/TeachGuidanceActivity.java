/*
 * Plays a chapter's teaching video above a WebView that previews the chapter's guidance page, and
 * logs the visit to the server. initData reads the reference bean, bookId and display mode from
 * the Intent, sizes and starts the player, picks a WebViewClient by mode, posts the reference log,
 * then loads the preview URL and attaches a JavaScript bridge. In the default mode, the completion
 * listener set in initListener reveals the page through showDocViews. In direct mode the page
 * shows once it finishes loading. Both clients record each started page in currentPageUrl, which
 * the bridge checks before adding the stored token to the JSON it returns to the page.
 */
package com.example.goodlesson.ui.buildcourse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.Interface.OnCompletionListener;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.WevViewV5;
import com.example.goodlesson.widget.JzvdStdRound;

import org.json.JSONObject;

public class TeachGuidanceActivity extends XActivity {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.tv_docName)
    TextView tvDocName;
    @BindView(R.id.videoplayer)
    JzvdStdRound videoplayer;
    @BindView(R.id.tv_docText)
    TextView tvDocText;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.ly_progressBar)
    LinearLayout lyProgressBar;
    @BindView(R.id.webview)
    WevViewV5 webview;
    /**
     * Read from the "teachingReference" Parcelable extra. initData dereferences it at once, so the
     * launching Intent must carry that extra.
     */
    ModuleListBean.TeachingReferenceListBean mTeachingBean;
    private String bookId;
    /**
     * Comes from the "isDirectShowDoc" extra and defaults to false. It decides which WebViewClient
     * is installed, whether tvSkip reads as a close button, and whether showDocViews makes the
     * WebView visible itself.
     */
    private boolean isDirectShowDoc;
    /**
     * Written by the WebViewClient callbacks on the UI thread and read in appTransmitToJS, which
     * the WebView calls on a different thread; volatile lets that thread see the latest URL. Until
     * the first onPageStarted it is null, and the bridge then leaves out the token.
     */
    private volatile String currentPageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teach_guidance;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isDirectShowDoc = getIntent().getBooleanExtra("isDirectShowDoc", false);
        mTeachingBean = getIntent().getParcelableExtra("teachingReference");
        bookId = getIntent().getStringExtra("bookId");
        // The player is set up in normal, non-fullscreen mode, and startVideo below begins
        // playback without waiting for a tap.
        videoplayer.setUp(mTeachingBean.getVideoUrl(), "", Jzvd.SCREEN_NORMAL);
        GlideUtils.loadRoundImage(this, mTeachingBean.getVideoThumbnailUrl(), videoplayer.posterImageView, 5);

        // The player's width is the window width minus dip2px(80), and its height is that width
        // times 0.56271183. For example, with a 1080px window and dip2px returning 240, the width
        // is 840 and the height is (int)(840 × 0.56271183) = 472.
        int windowWidth = DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(this, 80);
        ViewGroup.LayoutParams videoLayoutParams = videoplayer.getLayoutParams();
        videoLayoutParams.height = (int) (windowWidth * 0.56271183f);
        videoLayoutParams.width = windowWidth;
        videoplayer.setLayoutParams(videoLayoutParams);
        videoplayer.startVideo();
        textTitleName.setText("教学指导");
        tvDocName.setText(mTeachingBean.getDocName());

        // In direct-doc mode the page is shown as soon as it finishes loading, with a progress
        // bar. Otherwise the WebView only becomes visible through showDocViews, after the video
        // completes.
        if (isDirectShowDoc) {
            tvDocText.setVisibility(View.GONE);
            lyProgressBar.setVisibility(View.VISIBLE);
            webview.setWebViewClient(new MyWebViewClient());
            showDocViews();
        } else {
            // In default mode this client only tracks the URL. It never toggles the progress bar
            // or the WebView, so visibility is left to showDocViews.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    currentPageUrl = url;
                }
            });
        }
        // The reference log is posted before the page loads. Both of its callbacks are empty, so
        // the screen behaves the same whether the post succeeds or fails.
        teachingReference();
        if (isDirectShowDoc) {
            tvSkip.setText("关闭");
        }

        // In debug builds the WebView bypasses its cache, so every load fetches the page again.
        if (URL.getInstance().isDebug) {
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        // bookId and chapterId are concatenated directly after the base string, so
        // previewTeachingGuidance must already end at a point where a query parameter can follow.
        String url = URL.getInstance().previewTeachingGuidance + "bookId=" + bookId + "&chapterId=" + mTeachingBean.getChapterId();
        webview.loadUrl(url);
        // Exposes JavaScriptInterface to page scripts under the name JSBridge.
        webview.addJavascriptInterface(new JavaScriptInterface(), "JSBridge");
    }

    /**
     * 参考资料记录接口
     */
    public void teachingReference() {
        // Sends bookId and the chapter id to addReferenceLog and parses the response as a String
        // that nothing reads.
        postRequest(URL.getInstance().addReferenceLog, ParamsUtil.teachingReference(bookId, mTeachingBean.getChapterId()),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object data) {

                    }

                    @Override
                    public void fail(ErrorInfo error) {
                    }
                }, false);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumes the back press, for example by
        // leaving fullscreen, and the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd player whenever the activity pauses, so audio does not continue after
        // the screen is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initListener() {
        videoplayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                // In direct mode showDocViews has already run in initData, so this call only
                // repeats the tvMore and tvDocText updates.
                showDocViews();
            }
        });
    }

    /**
     * 显示文档相关视图
     */
    private void showDocViews() {
        // tvMore appears only when CheckUtils reports that the doc is present and its section list
        // is non-empty; otherwise it keeps its layout visibility.
        if (!CheckUtils.isNull(mTeachingBean.getDoc()) && !CheckUtils.isEmpty(mTeachingBean.getDoc().getSections())) {
            tvMore.setVisibility(View.VISIBLE);
        }
        tvDocText.setVisibility(View.GONE);
        // In direct mode the WebView's visibility is left to MyWebViewClient, which shows it in
        // onPageFinished and hides it in onReceivedError.
        if (!isDirectShowDoc) {
            webview.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.im_back, R.id.tv_more, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
            case R.id.tv_skip:
                finish();
                break;
            case R.id.tv_more:
                // Unlike the embedded preview, the "more" link uses the teachingGuidance base and
                // opens it in a separate WebViewActivity.
                String url = URL.getInstance().teachingGuidance + "bookId=" + bookId + "&chapterId=" + mTeachingBean.getChapterId();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending load and then releases the WebView's resources as the activity ends.
        webview.stopLoading();
        webview.destroy();
    }

    /**
     * True only when scheme, host and port all match the preview base URL, the app's H5 host
     * (WebViewActivity asks it too). Path and query are ignored. A null URL, or a base with no
     * host or scheme, gives false.
     */
    static boolean isGuidancePage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        // Ports are compared exactly. For example, a page with the same scheme and host but an
        // explicit port 8080 fails when the base names no port, because getPort gives -1 for the
        // base and 8080 for the page.
        Uri page = Uri.parse(pageUrl);
        // String.valueOf turns a null base into the text "null". That parses with no host, so the
        // method returns false instead of throwing.
        Uri base = Uri.parse(String.valueOf(URL.getInstance().previewTeachingGuidance));
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    /**
     * Installed only in direct mode. It shows the progress bar while a page loads, reveals the
     * WebView when the page finishes, and hides both on error.
     */
    class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError's description and code are read only on API 23 and above. The
            // hiding below runs on every version this callback reaches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e("aini", "onReceivedError: ----url:" + error.getDescription() + "error=" + error.getErrorCode());
            }
            lyProgressBar.setVisibility(View.GONE);
            webview.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recording the URL at start means appTransmitToJS judges the page that is now
            // loading, not the previous one.
            currentPageUrl = url;
            lyProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // In direct mode this is where the WebView first becomes visible.
            webview.setVisibility(View.VISIBLE);
            lyProgressBar.setVisibility(View.GONE);
        }
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public String appTransmitToJS(String method) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (isGuidancePage(currentPageUrl)) {
                    // The token is read from SPUtils under the key "token", with "" as the
                    // fallback.
                    jsonObject.put("token", SPUtils.get("token", "").toString());
                }
                jsonObject.put("role", "teacher");
                jsonObject.put("type", "app_android");
            } catch (Exception ignored) {

            }
            LogUtil.e("method=" + method);
            //返回给h5端json数据
            return jsonObject.toString();
        }
    }
}
