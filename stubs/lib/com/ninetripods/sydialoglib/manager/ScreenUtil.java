// Stand-in for the outside library com.ninetripods.sydialoglib (SYDialog); written for this app, not the library's code.
package com.ninetripods.sydialoglib.manager;

import android.app.Activity;

public class ScreenUtil {

    /**
     * Width of the activity's display in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
