/*
 * Stand-in for rxhttp.wrapper.exception.HttpStatusCodeException (RxHttp library); not the library
 * itself. Thrown instead of parsing when the HTTP status is not 2xx.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {

    private final int statusCode;
    private final String result;

    /**
     * @param result the response body as text
     */
    public HttpStatusCodeException(Response response, String result) {
        super(response.code() + " " + response.message());
        this.statusCode = response.code();
        this.result = result;
    }

    /**
     * @return the HTTP status, e.g. 401
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }
}
