// Stand-in for the outside library com.hjq.permissions (XXPermissions); written for this app, not the library's code.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * The granted permissions; all is true when every requested one is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The denied permissions; never is true when one of them was denied for good (the system
     * will not ask again).
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
