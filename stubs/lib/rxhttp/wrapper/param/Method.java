/*
 * Stand-in for rxhttp.wrapper.param.Method (RxHttp library); not the library itself.
 */
package rxhttp.wrapper.param;

public enum Method {
    GET,
    POST;

    public boolean isGet() {
        return this == GET;
    }

    public boolean isPost() {
        return this == POST;
    }
}
