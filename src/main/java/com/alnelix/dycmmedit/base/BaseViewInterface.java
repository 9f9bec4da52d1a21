/*
 * Lets callers reach a view's Activity, waiting prompt and toast messages.
 */
package com.alnelix.dycmmedit.base;

import android.app.Activity;

public interface BaseViewInterface {
    Activity getViewActivity();

    void showWaiting(String prompt);

    void removeWaiting();

    void makeToast(String message);
}
