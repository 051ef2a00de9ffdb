/*
 * Shows whether a WeChat and a QQ account are bound and lets the user bind or unbind each one. A
 * tap on either row asks CheckUtils whether that account is bound. If it is, a confirm dialog
 * leads to unbindWxOauth; if not, WeChat starts third-party authorization, and its success
 * callback hops to the UI thread and calls bindWxOauth. Both server calls, on success, write the
 * "bindQQOauth" or "bindWxOauth" preference and update the matching state label. The isQQ flag
 * chosen at the click is carried through every step and picks the platform, endpoint suffix,
 * preference key and label.
 */
package com.example.goodlesson.ui.use;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.login.bean.OauthLogin;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.example.goodlesson.utils.ThreadUtils;
import com.example.goodlesson.widget.BoldTextView;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;

import java.util.HashMap;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

public class ThirdBingActivity extends XActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.text_title_name)
    BoldTextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.ly_bing_wx)
    LinearLayout lyBingWx;
    @BindView(R.id.ly_bing_qq)
    LinearLayout lyBingQq;
    @BindView(R.id.tv_wx_state)
    TextView tvWxState;
    @BindView(R.id.tv_qq_state)
    TextView tvQqState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call returns, so initData and the click
        // handler depend on it having run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_bing;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The labels ("已绑定" bound, "未绑定" not bound) come from CheckUtils' current answer; after
        // this, only the bind and unbind success callbacks change them.
        tvWxState.setText(CheckUtils.isBingWx()?"已绑定":"未绑定");
        tvQqState.setText(CheckUtils.isBingQq()?"已绑定":"未绑定");
        textTitleName.setText("绑定账号");
    }

    @Override
    public void initListener() {
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.im_back, R.id.ly_bing_wx, R.id.ly_bing_qq})
    public void onViewClicked(View view) {
        // One handler serves the three ids listed in @OnClick and tells them apart by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ly_bing_wx:
                // A bound account is never authorized again from here: the user must first confirm
                // unbinding, and cancel only closes the dialog.
                if (CheckUtils.isBingWx()) {
                    new SYDialog.Builder(ThirdBingActivity.this)
                            .setTitle("当前已经绑定微信")
                            .setDialogView(R.layout.lib_ui_layout_dialog_default)
                            .setAnimStyle(-1)
                            .setContent("是否解除绑定")
                            .setPositiveButton(getString(R.string.determine), (dialog) -> {
                                dialog.dismiss();
                                unbindWxOauth(false);
                            })
                            .setNegativeButton(getString(R.string.cancel), (dialog) -> {
                                dialog.dismiss();
                            })
                            .show();
                } else {
                    WeChat(false);//微信
                }
                break;
            case R.id.ly_bing_qq:
                if (CheckUtils.isBingQq()) {
                    new SYDialog.Builder(ThirdBingActivity.this)
                            .setTitle("当前已经绑定QQ")
                            .setDialogView(R.layout.lib_ui_layout_dialog_default)
                            .setAnimStyle(-1)
                            .setContent("是否解除绑定")
                            .setPositiveButton(getString(R.string.determine), (dialog) -> {
                                dialog.dismiss();
                                // Passing true makes unbindWxOauth use the "qq" suffix and the QQ
                                // preference key and label.
                                unbindWxOauth(true);
                            })
                            .setNegativeButton(getString(R.string.cancel), (dialog) -> {
                                dialog.dismiss();
                            })
                            .show();
                } else {
                    WeChat(true);//QQ
                }
                break;
        }
    }

    /**
     * 微信登录调用跳转接口
     *
     * @param isQQ 是否是 qQ
     */
    public void WeChat(boolean isQQ) {
        // isQQ picks the platform: true gives QQ and false gives WeChat, so WeChat(true)
        // authorizes QQ.
        Platform platform = ShareSDK.getPlatform(isQQ ? QQ.NAME : Wechat.NAME);
        // Clears any account already stored for the platform before the new authorization starts.
        platform.removeAccount(true);
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The platform's stored authorization data is exported as JSON and mapped onto
                // OauthLogin, which bindWxOauth turns into request parameters.
                OauthLogin mOauthLogin = GsonUtil.fromJson(platform.getDb().exportData(), OauthLogin.class);
                // The bind request and its label update are posted to the UI thread, where the
                // views it later touches may be used.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindWxOauth(mOauthLogin, isQQ);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.show(isQQ ? "QQ，授权失败" : "微信，授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // The listener is registered above this line because this call starts the flow that
        // reports back through it.
        platform.showUser(null);//执行登录，登录后在回调里面获取用户资料
    }

    /**
     * 绑定第三方账号
     *
     * @param bean    登录参数
     * @param isQQ    是否是 qQ 登录
     */
    public void bindWxOauth(OauthLogin bean, boolean isQQ) {
        // ParamsUtil.loginByWx builds the request body from the OAuth data and the isQQ flag, so
        // one endpoint serves both platforms.
        postRequest(URL.getInstance().bindThirdOauth, ParamsUtil.loginByWx(bean, isQQ) , new ResponseParser<>(String.class),
                new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        if (isQQ) {
                            // These are the same keys unbindWxOauth sets to false, so a bind
                            // followed by an unbind leaves the flag false.
                            SPUtils.put("bindQQOauth", true);
                            tvQqState.setText("已绑定");
                        } else {
                            tvWxState.setText( "已绑定");
                            SPUtils.put("bindWxOauth", true);
                        }
                        T.show(isQQ ? "绑定QQ成功" : "绑定微信成功");
                    }

                    @Override
                    public void fail(ErrorInfo error) {
                    }
                }, true);

    }

    /**
     * 解除微信或QQ绑定
     */
    public void unbindWxOauth(boolean isQQ) {
        // The endpoint is the unbind base URL with "qq" or "wx" appended; for example, isQQ true
        // requests unbindWxOauth + "qq". The body is an empty JSON object, "{}".
        postRequest(URL.getInstance().unbindWxOauth + (isQQ ? "qq" : "wx"), new JSONObject().toString(), new ResponseParser<>(String.class),
                new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        // Mirrors bindWxOauth: it writes false to the same key and resets the
                        // label to "未绑定".
                        if (isQQ) {
                            SPUtils.put("bindQQOauth", false);
                            tvQqState.setText("未绑定");
                        } else {
                            tvWxState.setText( "未绑定");
                            SPUtils.put("bindWxOauth", false);
                        }
                        T.show(isQQ ? "解绑QQ成功" : "解绑微信成功");
                    }

                    @Override
                    public void fail(ErrorInfo error) {
                    }
                }, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not an authorization was started.
        ThreadUtils.stopThread();
    }
}
