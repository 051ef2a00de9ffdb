package com.example.goodlesson.parser;

import java.io.IOException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * A request failure reduced to a code and a message for the screens. A server reply that is not a
 * success keeps the server's code and message; an HTTP error keeps the HTTP status (401 sends the
 * user to login); a network failure is -1 and anything else -101. The message is never null,
 * because T.show needs one.
 */
public class ErrorInfo {
    private int errorCode;
    private String errorMsg;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof ParseException) {
            ParseException exception = (ParseException) throwable;
            errorCode = Integer.parseInt(exception.getErrorCode());
            errorMsg = exception.getMessage();
            if (errorMsg == null) {
                errorMsg = "请求失败";
            }
        } else if (throwable instanceof HttpStatusCodeException) {
            errorCode = ((HttpStatusCodeException) throwable).getStatusCode();
            errorMsg = errorCode == 401 ? "登录已失效，请重新登录" : "服务器异常(" + errorCode + ")";
        } else if (throwable instanceof IOException) {
            errorCode = -1;
            errorMsg = "网络连接失败";
        } else {
            errorCode = -101;
            errorMsg = "请求失败";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
