// Stand-in for ShareSDK's share panel (package cn.sharesdk.onekeyshare): not the real library, only what the app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * There is no share service here: show only records the fields of the share, readable through
 * getLastShared() under the keys platform, title, titleUrl, text, imageData, imageUrl, url.
 */
public class OnekeyShare {

    private static HashMap<String, Object> lastShared;

    private final HashMap<String, Object> fields = new HashMap<>();

    public void setPlatform(String platform) {
        fields.put("platform", platform);
    }

    public void setTitle(String title) {
        fields.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        fields.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        fields.put("text", text);
    }

    public void setImageData(Bitmap imageData) {
        fields.put("imageData", imageData);
    }

    public void setImageUrl(String imageUrl) {
        fields.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        fields.put("url", url);
    }

    public void show(Context context) {
        lastShared = new HashMap<>(fields);
    }

    /** Fields of the last shown share, null before any. */
    public static HashMap<String, Object> getLastShared() {
        return lastShared;
    }
}
