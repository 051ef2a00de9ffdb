// Stand-in for ShareSDK (package cn.sharesdk.framework): not the real library, only what the app calls.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A sign-in platform with no outside service. showUser completes on its own thread with the user
 * set in Java system properties, per platform NAME (QQ.NAME "QQ", Wechat.NAME "Wechat"):
 * <pre>
 *   sharesdk.NAME.userId     user id (required: without it showUser reports onError, no account)
 *   sharesdk.NAME.unionid    union id
 *   sharesdk.NAME.nickname   nickname
 *   sharesdk.NAME.icon       avatar URL
 *   sharesdk.NAME.gender     gender
 * </pre>
 * e.g. -Dsharesdk.Wechat.userId=wx-1 or System.setProperty("sharesdk.QQ.userId", "qq-1").
 * getDb().exportData() then gives the user as JSON with the keys userID, unionid, nickname, icon,
 * gender (unset values are left out); removeAccount forgets it.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final Data db = new Data();
    private boolean ssoDisabled;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Data getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The account argument is not used: the user always comes from the system properties.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String prefix = "sharesdk." + name + ".";
                String userId = System.getProperty(prefix + "userId");
                if (userId == null || userId.isEmpty()) {
                    l.onError(Platform.this, ACTION_USER_INFOR,
                            new Throwable("no " + name + " account (" + prefix + "userId not set)"));
                    return;
                }
                db.clear();
                db.put("userID", userId);
                db.put("unionid", System.getProperty(prefix + "unionid"));
                db.put("nickname", System.getProperty(prefix + "nickname"));
                db.put("icon", System.getProperty(prefix + "icon"));
                db.put("gender", System.getProperty(prefix + "gender"));
                l.onComplete(Platform.this, ACTION_USER_INFOR, db.toResult());
            }
        }, "ShareSDK-" + name).start();
    }

    /**
     * The signed-in user of a platform.
     */
    public static class Data {

        private final HashMap<String, String> values = new HashMap<>();

        synchronized void put(String key, String value) {
            if (value != null) {
                values.put(key, value);
            }
        }

        synchronized void clear() {
            values.clear();
        }

        synchronized HashMap<String, Object> toResult() {
            return new HashMap<String, Object>(values);
        }

        /** The user as a JSON object string, "{}" with no user. */
        public synchronized String exportData() {
            return new JSONObject(values).toString();
        }
    }
}
