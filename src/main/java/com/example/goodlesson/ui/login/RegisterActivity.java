/*
 * Runs phone registration in two steps through the RegisterPager presenter: a send-code tap asks
 * for a verification code, and a register tap sends the code, number and password. Each tap first
 * validates the trimmed fields and stops at the first failure with a toast, so the presenter only
 * receives checked input. sendVerificationSucceed and registerSucceed are the success hooks: the
 * first starts the send-code countdown on tvSendCode, and the second shows a toast and closes the
 * screen.
 */
package com.example.goodlesson.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.login.present.RegisterPager;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.CountDownHelper;
import com.example.goodlesson.utils.T;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Registers an account by phone: the user requests a verification code, then submits the number,
 * the code and a password typed twice. On success the screen closes and the user is back at
 * login.
 */
public class RegisterActivity extends XActivity<RegisterPager> {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_confirm_pass)
    EditText etConfirmPass;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Built in initData around tvSendCode and cancelled in onDestroy; it is started only by
     * sendVerificationSucceed, not by the send-code tap itself.
     */
    private CountDownHelper mCountDownHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCountDownHelper = new CountDownHelper(tvSendCode, "发送验证码", 60, 1);
    }

    @Override
    public void initListener() {

    }

    @Override
    public RegisterPager newP() {
        return new RegisterPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).reset().init();
        // Binding follows super.onCreate because the views it fills must already be in the window.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_send_code, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_send_code:
                // Trimming means a number typed with spaces around it is checked and sent without
                // them; an empty or badly formed number stops here with a toast and no request.
                String mobile = etMobile.getText().toString().trim();
                if (CheckUtils.isEmpty(mobile)) {
                    T.show("请输入手机号");
                    return;
                }
                if (CheckUtils.isNotPhone(mobile)) {
                    T.show("请输入正确的手机号");
                    return;
                }
                getP().sendVerificationCode(mobile);
                break;
            case R.id.tv_register:
                String mobile1 = etMobile.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Passwords are trimmed too, so "abc " and "abc" count as the same, and the
                // trimmed value is the one that gets sent.
                String pass = etPass.getText().toString().trim();
                String pass_confirm = etConfirmPass.getText().toString().trim();
                if (CheckUtils.isEmpty(mobile1)) {
                    T.show("请输入手机号");
                    return;
                }
                if (CheckUtils.isNotPhone(mobile1)) {
                    T.show("请输入正确的手机号");
                    return;
                }
                if (CheckUtils.isEmpty(code)) {
                    T.show("请输入验证码");
                    return;
                }
                if (CheckUtils.isEmpty(pass)) {
                    T.show("请输入密码");
                    return;
                }
                if (CheckUtils.isEmpty(pass_confirm)) {
                    T.show("请再次输入密码");
                    return;
                }
                // Runs last, after both passwords are known to be non-empty, so only a real
                // mismatch shows this message.
                if (!pass.equals(pass_confirm)) {
                    T.show("两次密码不一致");
                    return;
                }
                // Arguments go in the order code, mobile, password, which is not the order the
                // fields appear on screen.
                getP().registerByPhone(code, mobile1, pass);
                break;
        }
    }

    public void registerSucceed() {
        T.show("注册成功");
        finish();
    }

    public void sendVerificationSucceed() {
        mCountDownHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownHelper.cancel();
    }
}
