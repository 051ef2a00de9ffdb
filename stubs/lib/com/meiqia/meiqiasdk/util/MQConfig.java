// Stand-in for the Meiqia chat SDK (package com.meiqia.meiqiasdk.util): not the real library, only what the app calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public class MQConfig {

    public static boolean isShowClientAvatar;

    private static String clientId;

    /**
     * There is no chat service here: init always succeeds, with a client id made once per process.
     */
    public static void init(Context context, String appKey, OnInitCallback callback) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
        callback.onSuccess(clientId);
    }

    /**
     * Appearance of the conversation screen.
     */
    public static class ui {

        public enum MQTitleGravity {
            LEFT, CENTER
        }

        public static MQTitleGravity titleGravity = MQTitleGravity.LEFT;
        public static int rightChatBubbleColorResId = -1;
        public static int rightChatTextColorResId = -1;
    }
}
