// Stand-in for ShareSDK (package cn.sharesdk.framework): not the real library, only what the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    /** One Platform per name, kept for the process. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
