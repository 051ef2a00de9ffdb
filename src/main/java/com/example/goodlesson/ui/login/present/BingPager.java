/*
 * Presenter for BingPhoneActivity that runs the phone-binding flow: sendVerificationCode asks the
 * server for a code, and bindWxOauth submits that code with the phone and a bind code. Both
 * requests go through the view's postRequest, so the presenter holds no network state and only
 * forwards parsed results to the view. The code request is expected to come before the bind call,
 * since the bind call needs the code the user typed.
 */
package com.example.goodlesson.ui.login.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.login.BingPhoneActivity;
import com.example.goodlesson.ui.login.bean.LoginBean;
import com.example.goodlesson.utils.ParamsUtil;

public class BingPager extends XPresent<BingPhoneActivity> {

    public void bindWxOauth(String bindCode, String verificationCode, String phone) {
        // Binds the phone to the account identified by bindCode, checked with the code sent earlier.
        // The parsed LoginBean goes to bindSucceed.
        getV().postRequest(URL.getInstance().bindPhone, ParamsUtil.bindPhone(bindCode,verificationCode,phone),
                new ResponseParser<LoginBean>(LoginBean.class), new GetCallBack<LoginBean>() {
                    @Override
                    public void succeed(LoginBean o) {
                        getV().bindSucceed(o);

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                },true);
    }

    public void sendVerificationCode(String phone) {
        // BIND_PHONE marks this code request as a binding one; the login and reset presenters use
        // the same endpoint with their own constants.
        getV().postRequest(URL.getInstance().sendVerificationCode, ParamsUtil.sendVerificationCode(phone,StaticValue.BIND_PHONE),
                new ResponseParser<String>(String.class), new GetCallBack<String>() {
                    @Override
                    public void succeed(String o) {
                        // The response string is discarded; the view only learns that sending
                        // worked.
                        getV().sendVerificationSucceed();

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                },true);
    }
}
