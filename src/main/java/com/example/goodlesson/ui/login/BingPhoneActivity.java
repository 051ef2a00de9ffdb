/*
 * Links a typed phone number using a bind code taken from the launching Intent. It asks the
 * BingPager presenter to send a verification code to that number, then submits the bind code,
 * verification code and number to bindWxOauth. ButterKnife fills the view fields and routes the
 * three clicks into onViewClicked, which checks the input before any presenter call.
 * sendVerificationSucceed starts the send-code countdown, and bindSucceed stores the login and
 * opens MainActivity.
 */
package com.example.goodlesson.ui.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.login.bean.LoginBean;
import com.example.goodlesson.ui.login.bean.OauthLogin;
import com.example.goodlesson.ui.login.present.BingPager;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.CountDownHelper;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.T;
import com.gyf.immersionbar.ImmersionBar;

public class BingPhoneActivity extends XActivity<BingPager> {

    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ly_code)
    LinearLayout lyCode;
    @BindView(R.id.check_protocol)
    CheckBox checkProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_bing)
    TextView tvBing;

    private CountDownHelper mCountDownHelper;
    private OauthLogin mOauthLogin;
    /**
     * Read from the Intent extra "bindCode" and passed unchanged to bindWxOauth. It is null when
     * the launcher supplied no such extra.
     */
    private String bindCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bing_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvProtocol.getPaint().setAntiAlias(true);//抗锯齿
        mCountDownHelper = new CountDownHelper(tvSendCode, "发送验证码", 60, 1);
        // Both getParcelableExtra and getStringExtra return null when the key is absent, and
        // nothing here checks for that.
        mOauthLogin = getIntent().getParcelableExtra("loginBean");
        bindCode = getIntent().getStringExtra("bindCode");
    }

    @Override
    public void initListener() {

    }

    @Override
    public BingPager newP() {
        return new BingPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets white status and navigation bars and keeps the content out of the system bar area
        // through fitsSystemWindows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .barColor(R.color.white)
                .init();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_back, R.id.tv_bing})
    public void onViewClicked(View view) {
        // Each branch checks its inputs in a fixed order and returns at the first failing check
        // right after T.show, so the presenter is called only when every check passes.
        switch (view.getId()) {
            case R.id.tv_send_code:
                String mobile = tvPhone.getText().toString().trim();
                if (CheckUtils.isEmpty(mobile)) {
                    T.show("请输入手机号");
                    return;
                }
                if(CheckUtils.isNotPhone(mobile)){
                    T.show("请输入正确得手机号");
                    return;
                }
                getP().sendVerificationCode(mobile);
                break;
            case R.id.tv_back:
                finish();
                break;
            // The phone number is read again here rather than kept from the send step, so a number
            // edited after sending is the one submitted with the code.
            case R.id.tv_bing:
                String mobile1 = tvPhone.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                if (CheckUtils.isEmpty(mobile1)) {
                    T.show("请输入手机号");
                    return;
                }
                if(CheckUtils.isNotPhone(mobile1)){
                    T.show("请输入正确得手机号");
                    return;
                }
                if (CheckUtils.isEmpty(code)) {
                    T.show("请输入验证码");
                    return;
                }
                getP().bindWxOauth(bindCode, code, mobile1);
                break;
        }
    }

    public void sendVerificationSucceed() {
        mCountDownHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownHelper.cancel();
    }

    /**
     * Saves loginBean in StaticValue before starting MainActivity, so the stored login is already
     * in place when that screen is launched.
     */
    public void bindSucceed(LoginBean loginBean) {
        StaticValue.put(loginBean);
        IntentUtil.startFlagActivity(this, MainActivity.class);
    }
}
