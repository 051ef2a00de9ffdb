/*
 * Configures the app-wide RxHttp setup once, from an Application. It does this by installing the
 * default OkHttp client with a persistent cookie store, a response cache and a hook that stamps
 * headers on every request. It also declares a second client for requests that must not use those
 * settings.
 */
package com.example.goodlesson.http;

import android.app.Application;

import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.SPUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.annotation.OkClient;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {

    /**
     * The annotation registers this bare client, with no cookies, custom timeouts or cache, under
     * the name SimpleClient, so requests can pick it instead of the default one.
     */
    @OkClient(className = "Simple", name = "SimpleClient")
    public static OkHttpClient simpleClient = new OkHttpClient.Builder().build();

    public static void init(Application context) {
        final File cookieCacheDir = new File(context.getExternalCacheDir(), "RxHttpCookie");
        RxHttp.init(new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieCacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build(), false);
        final File httpCacheDir = new File(context.getExternalCacheDir(), "RxHttpCache");
        // The cache holds at most 100000 bytes and entries live 1 * 60 * 60 * 1000 = 3,600,000 ms,
        // one hour; this mode goes to the network first and reads the cache only when that request
        // fails.
        RxHttpPlugins.setCache(httpCacheDir, 100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, 1 * 60 * 60 * 1000);
        // A parameter named time is left out of the cache key, so two requests that differ only by
        // a timestamp share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");

        RxHttp.setOnParamAssembly(p -> {
            Method method = p.getMethod(); //获取请求类型
            if (method.isGet()) { //Get请求
            } else if (method.isPost()) {
            }
            p.addHeader("Auth-Client-Role", "teacher");
            p.addHeader("Auth-Client-Type", "app_android");
            // The token is read on every request rather than once at init, so a later login or
            // logout changes the header at once; an empty token sends no Authorization header at
            // all.
            String token = (String) SPUtils.get(MyData.TOKEN, "");
            if (!CheckUtils.isEmpty(token)) {
                p.addHeader("Authorization", "Bearer " + token);
            }
            return p;
        });

    }
}
