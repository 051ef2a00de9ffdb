/*
 * Presenter for ForgetPassActivity that handles password reset. sendVerificationCode requests a
 * code tagged RESET_PASSWORD, and forgetPassword posts the code, the phone and the new password.
 * Both calls go through the view's postRequest and report only success back to the view, so the
 * code request has to come before the reset call.
 */
package com.example.goodlesson.ui.login.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.login.ForgetPassActivity;
import com.example.goodlesson.utils.ParamsUtil;

public class ForgetPassPager extends XPresent<ForgetPassActivity> {

    public void sendVerificationCode(String phone) {
        // Unlike the code requests in the other two presenters, this one passes false as the last
        // postRequest argument, while the reset call below passes true.
        getV().postRequest(URL.getInstance().sendVerificationCode, ParamsUtil.sendVerificationCode(phone,StaticValue.RESET_PASSWORD),
                new ResponseParser<String>(String.class), new GetCallBack<String>() {
                    @Override
                    public void succeed(String o) {
                        // Only the success signal reaches the view; the returned string is not
                        // read.
                        getV().sendVerificationSucceed();

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                },false);
    }

    public void forgetPassword(String verificationCode, String phone, String password) {
        // Parameter order is code, phone, new password. On success chagePassword runs, and the
        // response body is ignored.
        getV().postRequest(URL.getInstance().forgetPassword, ParamsUtil.forgetPassword(verificationCode,phone,password),
                new ResponseParser<String>(String.class), new GetCallBack<String>() {
                    @Override
                    public void succeed(String o) {
                        getV().chagePassword();

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                },true);
    }
}
