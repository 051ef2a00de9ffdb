package com.example.goodlesson.ui.login.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.login.RegisterActivity;
import com.example.goodlesson.utils.ParamsUtil;

/**
 * Presenter for RegisterActivity. It first requests a verification code, then registers the phone
 * number with that code and a password.
 */
public class RegisterPager extends XPresent<RegisterActivity> {

    public void sendVerificationCode(String phone) {
        // No register template tag is known; the code is requested with the login tag, which is
        // also sent for numbers that have no account yet.
        getV().postRequest(URL.getInstance().sendVerificationCode, ParamsUtil.sendVerificationCode(phone, StaticValue.VERIFICATIONCODE_LOGIN),
                new ResponseParser<String>(String.class), new GetCallBack<String>() {
                    @Override
                    public void succeed(String o) {
                        getV().sendVerificationSucceed();
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                }, true);
    }

    public void registerByPhone(String verificationCode, String phone, String password) {
        // The body has the same fields as a password reset: code, mobile and the MD5 of the
        // password.
        getV().postRequest(URL.getInstance().registerByPhone, ParamsUtil.forgetPassword(verificationCode, phone, password),
                new ResponseParser<String>(String.class), new GetCallBack<String>() {
                    @Override
                    public void succeed(String o) {
                        getV().registerSucceed();
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                }, true);
    }
}
