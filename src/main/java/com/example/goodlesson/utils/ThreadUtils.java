package com.example.goodlesson.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from callbacks that arrive on other threads.
 */
public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Drops posted work that has not run yet, so it does not reach a closed screen. Later
     * runOnUiThread calls still work.
     */
    public static void stopThread() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
