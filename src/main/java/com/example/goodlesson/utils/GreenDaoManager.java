package com.example.goodlesson.utils;

import com.example.goodlesson.greendao.DaoMaster;
import com.example.goodlesson.greendao.DaoSession;

/**
 * Opens the local database "goodlesson.db" on first use, with the application context from
 * UtilsApp, and keeps one session for the whole app.
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final DaoSession daoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(UtilsApp.getContext(), "goodlesson.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        return daoSession;
    }
}
