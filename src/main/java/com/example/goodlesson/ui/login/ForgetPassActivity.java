/*
 * Resets a forgotten password. The user requests a verification code for a phone number, then
 * submits the code, the number and a new password typed twice; both steps go through the
 * ForgetPassPager presenter. onViewClicked validates each action before calling the presenter.
 * sendVerificationSucceed takes the send result and starts the send-code countdown, chagePassword
 * takes the change result and closes the screen, and onDestroy cancels the countdown.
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
import com.example.goodlesson.ui.login.present.ForgetPassPager;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.CountDownHelper;
import com.example.goodlesson.utils.T;
import com.gyf.immersionbar.ImmersionBar;

public class ForgetPassActivity extends XActivity<ForgetPassPager> {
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
    @BindView(R.id.tv_chage)
    TextView tvChage;

    /**
     * Created in initData and cancelled in onDestroy, so it does not outlive the screen.
     */
    private CountDownHelper mCountDownHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCountDownHelper = new CountDownHelper(tvSendCode, "发送验证码", 60, 1);
    }

    @Override
    public void initListener() {

    }

    @Override
    public ForgetPassPager newP() {
        return new ForgetPassPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reset() returns ImmersionBar to its defaults before init, unlike the white bar setup in
        // BingPhoneActivity.
        ImmersionBar.with(this).reset().init();
        ButterKnife.bind(this);
    }

    /**
     * Uses the same three click ids that ForgetPassActivity_ViewBinding wires, and each call is
     * already debounced there.
     */
    @OnClick({R.id.tv_back, R.id.tv_send_code, R.id.tv_chage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_send_code:
                String mobile = etMobile.getText().toString().trim();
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
            // The checks run in this order: phone, code, new password, confirmation, then
            // equality. The first failure ends the click with no presenter call.
            case R.id.tv_chage:
                String mobile1 = etMobile.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Both passwords are trimmed before they are compared, so leading or trailing
                // spaces are neither sent nor counted as a mismatch.
                String pass = etPass.getText().toString().trim();
                String pass_confirm = etConfirmPass.getText().toString().trim();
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
                if (CheckUtils.isEmpty(pass)) {
                    T.show("请输入新密码");
                    return;
                }
                if (CheckUtils.isEmpty(pass_confirm)) {
                    T.show("请再次输入新密码");
                    return;
                }
                // For example, "abc" and "abc " match after trim and only pass is sent, while
                // "abc" and "abd" stop here.
                if (!pass.equals(pass_confirm)) {
                    T.show("两次密码不一致");
                    return;
                }
                getP().forgetPassword(code, mobile1, pass);
                break;
        }
    }

    /**
     * Shows the success message and then finishes, which returns to whichever screen launched this
     * one.
     */
    public void chagePassword() {
        T.show("修改成功");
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
