/*
 * Presenter for LoginActivity with two ways to log in: by SMS code (sendVerificationCode, then
 * loginByVerificationCode) or by password (loginByPasswd). Requests go through the view's
 * postRequest. Both login paths parse the response as a LoginBean and hand it to the same view
 * method, verificationCodeLogin, so the activity treats either login the same way.
 */
package com.example.goodlesson.ui.login.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.ui.login.bean.LoginBean;
import com.example.goodlesson.utils.ParamsUtil;

public class LoginPager extends XPresent<LoginActivity> {

    public void loginByVerificationCode(String verificationCode, String phone) {
        // Arguments are the code first, then the phone, in the order
        // ParamsUtil.loginByVerificationCode takes them.
        getV().postRequest(URL.getInstance().loginByVerificationCode, ParamsUtil.loginByVerificationCode(verificationCode,phone),
                new ResponseParser<LoginBean>(LoginBean.class), new GetCallBack<LoginBean>() {
                    @Override
                    public void succeed(LoginBean o) {
                        getV().verificationCodeLogin(o);

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                },true);
    }

    public void sendVerificationCode(String phone) {
        // VERIFICATIONCODE_LOGIN tags this code for login; the binding and reset presenters call
        // the same endpoint with their own constants.
        getV().postRequest(URL.getInstance().sendVerificationCode, ParamsUtil.sendVerificationCode(phone,StaticValue.VERIFICATIONCODE_LOGIN),
                new ResponseParser<String>(String.class), new GetCallBack<String>() {
                    @Override
                    public void succeed(String o) {
                        getV().sendVerificationSucceed();

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                },true);
    }


    public void loginByPasswd(String password, String phone) {
        // Parameter order is password, then phone; swapping them at a call site would send the
        // phone number as the password.
        getV().postRequest(URL.getInstance().loginByPasswd, ParamsUtil.loginByPasswd(password,phone),
                new ResponseParser<LoginBean>(LoginBean.class), new GetCallBack<LoginBean>() {
                    @Override
                    public void succeed(LoginBean o) {
                        // Password login reuses verificationCodeLogin rather than a callback of
                        // its own, so a change there affects both login methods.
                        getV().verificationCodeLogin(o);

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                },true);

    }
}
