package com.cydelix.tangmeeting.dialog;

import android.widget.Toast;

import com.cydelix.TangSdkApp;

/**
 * Short notices of the meeting module, shown as toasts.
 */
public class AlertManager {
    private static final AlertManager INSTANCE = new AlertManager();

    public static AlertManager getInstance() {
        return INSTANCE;
    }

    public void showToast(String message) {
        Toast.makeText(TangSdkApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
