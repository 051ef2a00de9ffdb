// Stand-in for the Meiqia chat SDK (package com.meiqia.core): not the real library, only what the app calls.
package com.meiqia.core;

public class MQManager {

    private static boolean debugMode;

    public static void setDebugMode(boolean debugMode) {
        MQManager.debugMode = debugMode;
    }
}
