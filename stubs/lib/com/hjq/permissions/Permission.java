// Stand-in for the outside library com.hjq.permissions (XXPermissions); written for this app, not the library's code.
package com.hjq.permissions;

/**
 * Permission names.
 */
public final class Permission {

    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
