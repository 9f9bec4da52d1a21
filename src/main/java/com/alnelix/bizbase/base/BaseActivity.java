/*
 * Gives every subclass screen one lifecycle. onCreate inflates the subclass layout and joins the
 * default EventBus, and onDestroy leaves it, so the catch-all subscriber only hears events between
 * the two. A permission request spans two calls that share the permissionListener field.
 * requestRuntimePermission stores the listener and then either answers at once or hands the
 * missing permissions to the system. onRequestPermissionsResult later reads that same field to
 * report the outcome.
 */
package com.alnelix.bizbase.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.alnelix.bizbase.listener.PermissionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the shared screens: sets the layout that setLayoutId names, keeps the activity on the
 * EventBus while it lives, asks for runtime permissions and shows or hides the soft keyboard.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * onRequestPermissionsResult matches this code to tell this class's requests apart from
     * requests made elsewhere in the activity or its fragments.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Holds the listener of the latest request only. A second request made before the first is
     * answered replaces it, so only the newer listener hears a result.
     */
    private PermissionListener permissionListener;

    /**
     * Resource id passed to setContentView in onCreate. It is read once per creation.
     */
    protected abstract int setLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // EventBus throws if the same subscriber registers twice, so the check tolerates a
        // subclass that has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the bus before super.onDestroy keeps events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every event posted on the default bus; subclasses override it and pick theirs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    /**
     * With show true and no focused view there is no view to target, so the input is forced on by
     * toggling. With a focused view it is shown for that view. Hiding needs the focused view's
     * window token, so a hide with nothing focused does nothing.
     */
    public void showSoftKeyboard(boolean show) {
        InputMethodManager inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the call does nothing.
        if (inputMethod == null) {
            return;
        }
        if (show) {
            if (getCurrentFocus() == null) {
                inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                inputMethod.showSoftInput(getCurrentFocus(), 0);
            }
        } else if (getCurrentFocus() != null) {
            inputMethod.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Calls onGranted at once when every permission is held; else asks for the missing ones and
     * answers from onRequestPermissionsResult.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Stored before the check so that the later system callback can find it.
        permissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet held are asked for. For example, asking for camera and
            // storage while camera is already granted sends only storage to the system.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Answers synchronously when nothing is missing, including for an empty array. The
            // listener must therefore not be null.
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or with no stored listener, are left to the
        // superclass.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults and permissions line up by index, so each result not granted adds the
        // permission name at the same position.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onGranted();
        } else {
            // Receives only the names that were refused, e.g. storage alone when camera was
            // granted in the same dialog.
            permissionListener.onDenied(denied);
        }
    }
}
