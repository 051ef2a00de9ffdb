/*
 * Stand-in for rxhttp.wrapper.cahce (RxHttp library, package name spelled as the app uses it);
 * not the library itself.
 */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Go to the network first and read the cache only when that request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
