/*
 * Starts activities only while CheckUtils.isContextExisted accepts the context, so a null,
 * finishing or unsupported context makes each call a silent no-op.
 */
package com.example.goodlesson.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentUtil {

    //正常的页面跳转
    public static void startActivity(Context context, Class<? extends Activity> cls) {
        if (CheckUtils.isContextExisted(context)) {
            Intent intent = new Intent(context, cls);
            // Outside an Activity a new task is required to start one.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    //正常的页面跳转(携带）
    public static void startActivity(Context context, Class<? extends Activity> cls, Intent intent) {
        if (CheckUtils.isContextExisted(context)) {
            Intent mIntent = new Intent(context, cls);
            // Only the extras of the passed Intent are copied; its action, data and flags are not
            // carried over.
            mIntent.putExtras(intent);
            if (!(context instanceof Activity)) mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }
    }

    //重置页面（一般类似于退出，需要把所有页面干掉）
    public static void startFlagActivity(Context context, Class<? extends Activity> cls) {
        if (CheckUtils.isContextExisted(context)) {
            Intent intent = new Intent(context, cls);
            // setFlags replaces any existing flags. NEW_TASK combined with CLEAR_TASK clears the
            // current task, so the target becomes its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
