/*
 * Stand-in for rxhttp.wrapper.exception.ParseException (RxHttp library); not the library itself.
 * Thrown by a parser when the server answered but the answer is a failure.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {

    private final String errorCode;

    /**
     * @param code the server's own code, as a string
     * @param message the server's message, or null when it sent none
     * @param response the response that was parsed
     */
    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
