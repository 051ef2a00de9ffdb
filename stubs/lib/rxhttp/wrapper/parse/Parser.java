/*
 * Stand-in for rxhttp.wrapper.parse.Parser (RxHttp library); not the library itself.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns a successful (2xx) response into a result; it runs on the request's background thread.
 */
public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
