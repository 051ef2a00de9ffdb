package com.example.goodlesson.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.example.goodlesson.ui.main.bean.UpdateFileProvider;

import java.io.File;

/**
 * Version check and APK install for the in-app update.
 */
public class AppUpdateUtils {

    public static String getVersionName(Context context) {
        return DisplayUtil.getApkVersion(context);
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10.0" is newer than "1.9.2"); a missing
     * part counts as 0. True when the server version is newer than the installed one.
     */
    public static boolean isShouldUpdate(String localVersion, String serverVersion) {
        if (CheckUtils.isEmpty(localVersion) || CheckUtils.isEmpty(serverVersion)) {
            return false;
        }
        String[] local = localVersion.split("\\.");
        String[] server = serverVersion.split("\\.");
        for (int i = 0; i < Math.max(local.length, server.length); i++) {
            int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
            int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    /**
     * Opens the system installer for the downloaded APK. From Android 7 the file is shared
     * through the app's UpdateFileProvider (authority packageName + ".fileprovider").
     */
    public static void installApp(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UpdateFileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
