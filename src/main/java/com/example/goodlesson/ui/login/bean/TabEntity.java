/*
 * Supplies a tab's title to the tab layout through CustomTabEntity, returning the constructor's
 * string unchanged, null included.
 */
package com.example.goodlesson.ui.login.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A title-only tab for CommonTabLayout; both icons are 0 (none).
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
