// Stand-in for the Meiqia chat SDK (package com.meiqia.meiqiasdk.util): not the real library, only what the app calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

public class MQIntentBuilder {

    private final Intent intent;

    public MQIntentBuilder(Context context, Class<? extends MQConversationActivity> activityClass) {
        intent = new Intent(context, activityClass);
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(MQConversationActivity.CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
