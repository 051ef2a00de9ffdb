// Stand-in for the MobSDK base (package com.mob): not the real library, only what the app calls.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
    }
}
