// Stand-in for the outside library com.hjq.permissions (XXPermissions); written for this app, not the library's code.
package com.hjq.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment without a view that asks for the permissions once it is created, reports the answer
 * to the callback and removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1024;

    private OnPermissionCallback mCallback;

    static void request(FragmentActivity activity, String[] permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system has lost its callback and only removes itself.
        if (mCallback == null) {
            remove();
            return;
        }
        requestPermissions(requireArguments().getStringArray(KEY_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isPermissionGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        OnPermissionCallback callback = mCallback;
        remove();
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
