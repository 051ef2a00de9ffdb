// Stand-in for the Meiqia chat SDK (package com.meiqia.meiqiasdk.util): not the real library, only what the app calls.
package com.meiqia.meiqiasdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

public class MQUtils {

    public static void show(Context context, int textResId) {
        Toast.makeText(context, textResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Folder for photos taken for the chat: "mq" under the app's external files dir.
     */
    public static String getPicStorePath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + "/mq";
    }

    /**
     * File path behind a file: or content: Uri; null when a content Uri has no file path.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }
}
