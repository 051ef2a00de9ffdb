/*
 * A WebView whose constructors all finish by calling initmWebView. That call enables JavaScript,
 * database storage and DOM storage, and on Android 5.0 and later it allows mixed content. As a
 * result, every instance has the same settings however it is created, whether from code or from an
 * XML layout.
 */
package com.example.goodlesson.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WevViewV5 extends WebView {
    public WevViewV5(Context context) {
        super(context);
        initmWebView();
    }

    public WevViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initmWebView();
    }

    public WevViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initmWebView();
    }

    /**
     * The privateBrowsing overload is marked for API 21, but it applies the same settings as the
     * other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WevViewV5(Context context, AttributeSet attrs, int defStyleAttr,
                   boolean privateBrowsing) {
        super(context, attrs, defStyleAttr,privateBrowsing);
        initmWebView();
    }

    /**
     * This runs after super() has finished, so getSettings() is available; the version check
     * guards setMixedContentMode, which exists only from API 21.
     */
    private void initmWebView(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //因为原来系统这里是不同的，所以是混合模式，而5.0之后系统要求自己处理混合模式
                this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        getSettings().setJavaScriptEnabled(true);
        this.getSettings().setDatabaseEnabled(true);
        this.getSettings().setDomStorageEnabled(true);
    }
}
