/*
 * Stand-in for rxhttp.RxHttpPlugins (RxHttp library); not the library itself.
 * The cache settings are only recorded: this stand-in keeps no response cache, so every request
 * goes to the network and a failed request fails.
 */
package rxhttp;

import java.io.File;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {

    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static long cacheValidTime;
    private static String[] excludeCacheKeys = new String[0];

    /**
     * @param validTime how long an entry stays valid, in milliseconds
     */
    public static void setCache(File dir, long maxSize, CacheMode mode, long validTime) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
        cacheValidTime = validTime;
    }

    /**
     * Parameter names left out of the cache key.
     */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = keys;
    }
}
