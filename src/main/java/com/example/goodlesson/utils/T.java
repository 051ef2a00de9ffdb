/*
 * Shows centered toasts from the application context while keeping at most one on screen: each
 * call cancels the previously shown toast held in the static field before creating a new one.
 */
package com.example.goodlesson.utils;

import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具类
 */

public class T {
    private static Toast mToast;

    public static void show(String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        // The display time depends on length, so an 11-character message shows for LENGTH_LONG and
        // a 10-character one for LENGTH_SHORT.
        String message = CheckUtils.isEmptyString(text);
        int duration = message.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        mToast = Toast.makeText(UtilsApp.getContext(), message, duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


    /**
     * Messages from a string resource always use LENGTH_SHORT, whatever their length.
     */
    public static void show(int stringRes) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(UtilsApp.getContext(), stringRes, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
