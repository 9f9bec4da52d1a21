/*
 * Checks runtime permissions for a fragment and reports once to a listener. checkPermission
 * reports "allowed" at once when every permission is already held; otherwise it requests only the
 * missing ones through the fragment. The host must pass the fragment's onRequestPermissionsResult
 * on to this class, which drops answers to other request codes.
 */
package com.alnelix.dycmmedit.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for a fragment: asks for those not granted yet, then tells the listener.
 */
public class PermissionUtil {
    /**
     * This code links the permission answer to this class's own request.
     */
    private static final int REQUEST_CODE = 3301;
    private final Activity activity;
    private final Fragment fragment;
    private PermissionListener listener;

    public PermissionUtil(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void checkPermission(String[] permissions, PermissionListener listener) {
        // The listener is kept for the later answer; a new check replaces it.
        this.listener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here and reports allowed.
        if (missing.isEmpty()) {
            listener.permissionAllowed();
        } else {
            fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        // Android sends an empty grant array when the request is cancelled, and that counts as
        // refused.
        if (grantResults.length == 0) {
            listener.permissionRefused();
            return;
        }
        // One denial refuses the whole request; for example, [granted, denied] reports refused.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.permissionRefused();
                return;
            }
        }
        listener.permissionAllowed();
    }

    public interface PermissionListener {
        void permissionAllowed();

        void permissionRefused();
    }
}
