// Stand-in for the MobSDK base (package com.mob): not the real library, only what the app calls.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    /** Called by MobApplication.onCreate. */
    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
