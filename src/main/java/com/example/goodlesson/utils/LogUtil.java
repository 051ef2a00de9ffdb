package com.example.goodlesson.utils;

import android.util.Log;

public abstract class LogUtil {

    /**
     * Logging is off until this is set to true, and every method returns before doing any stack
     * walk.
     */
    public static boolean showLog;

    /**
     * Send a {@link Log#DEBUG} log message.
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
        if (!showLog) {
            return;
        }
        Log.d(generateTag(getCallerMethodName()), msg);
    }

    public static void d(String msg, Throwable e) {
        if (!showLog) {
            return;
        }
        Log.d(generateTag(getCallerMethodName()), msg, e);
    }

    /**
     * Send an {@link Log#ERROR} log message.
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
        if (!showLog) {
            return;
        }
        Log.e(generateTag(getCallerMethodName()), msg);
    }

    public static void e(String msg, Throwable e) {
        if (!showLog) {
            return;
        }
        Log.e(generateTag(getCallerMethodName()), msg, e);
    }

    /**
     * Send an {@link Log#INFO} log message.
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
        if (!showLog) {
            return;
        }
        Log.i(generateTag(getCallerMethodName()), msg);
    }

    public static void i(String msg, Throwable e) {
        if (!showLog) {
            return;
        }
        Log.i(generateTag(getCallerMethodName()), msg, e);
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     * @param msg The message you would like logged.
     */
    public static void v(String msg) {
        if (!showLog) {
            return;
        }
        Log.v(generateTag(getCallerMethodName()), msg);
    }

    public static void v(String msg, Throwable e) {
        if (!showLog) {
            return;
        }
        Log.v(generateTag(getCallerMethodName()), msg, e);
    }

    /**
     * Send a {@link Log#WARN} log message.
     * @param msg The message you would like logged.
     */
    public static void w(String msg) {
        if (!showLog) {
            return;
        }
        Log.w(generateTag(getCallerMethodName()), msg);
    }

    public static void w(String msg, Throwable e) {
        if (!showLog) {
            return;
        }
        Log.w(generateTag(getCallerMethodName()), msg, e);
    }

    public static void w(Throwable e) {
        if (!showLog) {
            return;
        }
        Log.w(generateTag(getCallerMethodName()), e);
    }

    //调用日志方法的外部调用者所在的栈帧
    private static StackTraceElement getCallerMethodName() {
        // Index 4 skips getStackTrace, getCallerMethodName, the public log method and the VM frame
        // before it, which leaves the code that called LogUtil. Adding a wrapper layer shifts this
        // index.
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String generateTag(StackTraceElement caller) {
        String className = caller.getClassName();
        // For example, com.a.Foo calling from bar on line 12 gives the tag "Foo[bar, 12]".
        return String.format("%s[%s, %d]",className.substring(className.lastIndexOf(".") + 1),caller.getMethodName(),caller.getLineNumber());
    }

}
