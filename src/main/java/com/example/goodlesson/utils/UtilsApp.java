package com.example.goodlesson.utils;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the Application so helpers without a screen (SPUtils, T, GreenDaoManager) have a context.
 * BaseApplication calls init first thing in onCreate.
 */
public class UtilsApp {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
