package com.example.goodlesson.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open screens: XActivity adds each one in onCreate and removes it in onDestroy.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it if it is still running. From onDestroy
     * (XActivity) it is only removed: a destroyed instance is not finished, since on a
     * configuration change that would close its replacement.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
