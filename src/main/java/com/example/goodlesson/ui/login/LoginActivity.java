/*
 * Runs the login screen, which offers two tabbed modes, SMS code and password, plus QQ or WeChat
 * authorization through ShareSDK. initData sizes the header image and fills the tabs, initListener
 * wires tab changes to switchTo, and onViewClicked routes every tap. Each login path checks its
 * inputs and then calls into the LoginPager presenter from getP(). The presenter reports back
 * through sendVerificationSucceed and verificationCodeLogin. The third-party path goes WeChat,
 * then the platform callback, then weChatLogin on the UI thread, and ends in either MainActivity
 * or BingPhoneActivity.
 */
package com.example.goodlesson.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.dialog.ChagePassDialog;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.WebViewActivity;
import com.example.goodlesson.ui.login.bean.LoginBean;
import com.example.goodlesson.ui.login.bean.OauthLogin;
import com.example.goodlesson.ui.login.bean.TabEntity;
import com.example.goodlesson.ui.login.present.LoginPager;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.CountDownHelper;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.example.goodlesson.utils.ThreadUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ninetripods.sydialoglib.manager.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rxhttp.wrapper.utils.GsonUtil;

//登录控制类
public class LoginActivity extends XActivity<LoginPager> {

    @BindView(R.id.sliding_tab_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.phone_edit)
    EditText phoneEdit;

    @BindView(R.id.code_edit)
    EditText codeEdit;

    @BindView(R.id.ly_code)
    LinearLayout lyCode;

    @BindView(R.id.pass_edit)
    EditText passEdit;

    @BindView(R.id.image_head)
    ImageView imageHead;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @BindView(R.id.check_protocol)
    CheckBox checkProtocol;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    @BindView(R.id.nested_scrollView)
    LinearLayout nestedScrollView;

    @BindView(R.id.tv_zhuce)
    TextView tvZhuce;

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    /**
     * Tab order matters: index 0 is code login and index 1 is password login, matching the cases
     * in switchTo and in the tv_login branch.
     */
    private String[] mTitles = {"验证码登录", "账号密码登录"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Created in initData, started only after the presenter confirms a code was sent, and
     * cancelled in onDestroy.
     */
    private CountDownHelper mCountDownHelper;
    private ChagePassDialog mSelectNumDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The countdown drives the send-code TextView, so it can only be built once that view has
        // been bound.
        mCountDownHelper = new CountDownHelper(tvSendCode, "发送验证码", 60, 1);

        // Scales the header height to the screen width while keeping the drawable's aspect ratio.
        // For example, a 750x400 drawable gives scale = 0.5333, and on a 1080-pixel-wide screen
        // headHeight = 576.
        Drawable drawable = imageHead.getResources().getDrawable(R.mipmap.login_head);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        float scale = intrinsicHeight * 1.0f / intrinsicWidth;

        ViewGroup.LayoutParams layoutParams = imageHead.getLayoutParams();
        int headHeight = (int) (ScreenUtil.getScreenWidth(this) * scale);
        layoutParams.height = headHeight;
        imageHead.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The form is pulled up to overlap the bottom 16% of the header. With headHeight = 576, the
        // top margin is 576 - (int)(92.16) = 576 - 92 = 484.
        params.setMargins(0, headHeight - (int) (headHeight * 0.16), 0, 0);
        nestedScrollView.setLayoutParams(params);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        // Prefills the last stored phone number, and falls back to an empty field when none has
        // been saved.
        phoneEdit.setText((String) SPUtils.get("phone", ""));

        tabLayout.setTabData(mTabEntities);

        // setFlags replaces all existing paint flags, so anti-aliasing is switched back on
        // immediately afterwards.
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvProtocol.getPaint().setAntiAlias(true);

        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.getPaint().setAntiAlias(true);
    }

    @Override
    public void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Switches which credential field is shown. Position 0 shows the code row and hides the
     * password, and position 1 does the reverse. Any other position changes nothing. The
     * forget-password link is made INVISIBLE rather than GONE, so it keeps its space and the
     * layout does not shift between tabs.
     */
    public void switchTo(int position) {
        switch (position) {
            case 0:
                passEdit.setVisibility(View.GONE);
                lyCode.setVisibility(View.VISIBLE);
                tvForgetPass.setVisibility(View.INVISIBLE);
                break;
            case 1:
                lyCode.setVisibility(View.GONE);
                passEdit.setVisibility(View.VISIBLE);
                tvForgetPass.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public LoginPager newP() {
        return new LoginPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .reset()
                .init();
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_qq, R.id.tv_wechat, R.id.tv_forget_pass, R.id.tv_login, R.id.tv_zhuce, R.id.tv_send_code, R.id.tv_doubt, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        // One handler serves every clickable view. Ids that are not listed here fall through
        // without any effect.
        switch (view.getId()) {
            case R.id.tv_qq:
            case R.id.tv_wechat:
                // Third-party login is refused until the service agreement box is ticked. The
                // check runs before any authorization UI opens.
                if (!checkProtocol.isChecked()) {
                    T.show("请勾选服务协议");
                    return;
                }
                boolean qq = view.getId() == R.id.tv_qq;
                WeChat(qq);
                break;
            case R.id.tv_zhuce:
                IntentUtil.startActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_send_code:
                // Sending a code needs a non-empty phone number and the CheckUtils.isNotPhone test.
                // The countdown does not start here; it starts only when the presenter calls
                // sendVerificationSucceed.
                String phone = phoneEdit.getText().toString().trim();
                if (CheckUtils.isEmpty(phone)) {
                    T.show("请输入手机号");
                    return;
                }
                if (CheckUtils.isNotPhone(phone)) {
                    T.show("请输入正确得手机号");
                    return;
                }
                getP().sendVerificationCode(phone);
                break;
            case R.id.tv_forget_pass:
                IntentUtil.startActivity(this, ForgetPassActivity.class);
                break;
            case R.id.tv_login:
                // The mode is taken from the selected tab, not from which field is visible. Checks
                // run in order: phone present, phone format, code or password present, then the
                // agreement box. The first failure shows a toast and stops.
                int currentTab = tabLayout.getCurrentTab();
                switch (currentTab) {
                    case 0:
                        String tel = phoneEdit.getText().toString().trim();
                        String code = codeEdit.getText().toString().trim();
                        if (CheckUtils.isEmpty(tel)) {
                            T.show("请输入手机号");
                            return;
                        }
                        if (CheckUtils.isNotPhone(tel)) {
                            T.show("请输入正确得手机号");
                            return;
                        }
                        if (CheckUtils.isEmpty(code)) {
                            T.show("请输入验证码");
                            return;
                        }
                        if (!checkProtocol.isChecked()) {
                            T.show("请勾选服务协议");
                            return;
                        }
                        // The argument order is the code first, then the phone number.
                        getP().loginByVerificationCode(code, tel);
                        break;
                    case 1:
                        String phone1 = phoneEdit.getText().toString().trim();
                        String password = passEdit.getText().toString().trim();
                        if (CheckUtils.isEmpty(phone1)) {
                            T.show("请输入手机号");
                            return;
                        }
                        if (CheckUtils.isNotPhone(phone1)) {
                            T.show("请输入正确得手机号");
                            return;
                        }
                        if (CheckUtils.isEmpty(password)) {
                            T.show("请输入密码");
                            return;
                        }
                        if (!checkProtocol.isChecked()) {
                            T.show("请勾选服务协议");
                            return;
                        }
                        // The argument order is the password first, then the phone number.
                        getP().loginByPasswd(password, phone1);
                        break;
                }
                break;
            case R.id.tv_protocol:
                // The three document links all open WebViewActivity and differ only in the "url"
                // extra taken from the URL singleton.
                IntentUtil.startActivity(this, WebViewActivity.class, new Intent().putExtra("url", URL.getInstance().registClause));
                break;
            case R.id.tv_privacy:
                IntentUtil.startActivity(this, WebViewActivity.class, new Intent().putExtra("url", URL.getInstance().privacyPolicy));
                break;
            case R.id.tv_doubt:
                IntentUtil.startActivity(this, WebViewActivity.class, new Intent().putExtra("url", URL.getInstance().acocuntQuestion));
                break;
        }
    }

    public void sendVerificationSucceed() {
        mCountDownHelper.start();
    }

    //使用手机号登陆成功
    public void verificationCodeLogin(LoginBean bean) {
        StaticValue.put(bean);
        IntentUtil.startFlagActivity(this, MainActivity.class);
    }

    //微信/QQ授权登录
    public void WeChat(boolean isQQ) {
        //获取授权平台
        Platform plat = ShareSDK.getPlatform(isQQ ? QQ.NAME : Wechat.NAME);
        // Clears any cached authorization, so every tap goes through a fresh authorization instead
        // of reusing an earlier account.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {

            // Posts to the UI thread before showing the toast, because the listener is not assumed
            // to run there.
            @Override
            public void onError(Platform plat, int i, Throwable throwable) {
                throwable.printStackTrace();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.show(isQQ ? "QQ，授权失败" : "微信，授权失败");
                    }
                });
            }

            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> result) {
                // The result map is ignored. Instead, the platform's stored account data is
                // exported as JSON and parsed into OauthLogin, which is then handed to the UI
                // thread for the server login.
                Platform.Data rawData = plat.getDb();
                String rawDataStr = rawData.exportData();
                //授权数据转为登录信息
                OauthLogin mOauthLogin = GsonUtil.fromJson(rawDataStr, OauthLogin.class);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        weChatLogin(mOauthLogin, isQQ);
                    }
                });
            }

            // A cancelled authorization produces no message and leaves the screen as it is.
            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // Starts the authorization. The outcome arrives only through the listener set above.
        plat.showUser(null);
    }

    //微信/QQ授权登录
    public void weChatLogin(OauthLogin mWeChatUse, boolean isQQ) {
        // Exchanges the third-party authorization for an app login at loginByThirdAuth. The
        // request parameters are built from the parsed OauthLogin and the platform flag, and the
        // response is parsed as another OauthLogin.
        postRequest(URL.getInstance().loginByThirdAuth,
                ParamsUtil.loginByWx(mWeChatUse, isQQ),
                new ResponseParser<>(OauthLogin.class),
                new GetCallBack() {
                    @Override
                    public void succeed(Object obj) {
                        OauthLogin login = (OauthLogin) obj;
                        // If a phone number is already linked, the token object is stored and the
                        // app goes straight to MainActivity. Otherwise, the original authorization
                        // data and the server's bindCode are passed to BingPhoneActivity so the
                        // account can be linked first.
                        if (login.isHasBindPhone()) {//绑定过手机号直接登录主页
                            StaticValue.put(login.getLoginTeacherTokenVo());
                            IntentUtil.startFlagActivity(LoginActivity.this, MainActivity.class);
                        } else {//跳转绑定手机号页面
                            Intent intent = new Intent();
                            intent.putExtra("loginBean", mWeChatUse);
                            intent.putExtra("bindCode", login.getBindCode());
                            IntentUtil.startActivity(LoginActivity.this, BingPhoneActivity.class, intent);
                        }
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {


                    }
                }, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ThreadUtils work and cancels the countdown, so neither keeps updating this
        // activity's views after it is gone.
        ThreadUtils.stopThread();
        mCountDownHelper.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


}
