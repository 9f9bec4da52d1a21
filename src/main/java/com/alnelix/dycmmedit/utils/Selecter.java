package com.alnelix.dycmmedit.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Handed in by the host app: starts its media picker for a result (extra "files"), from the
 * fragment or activity given, with at most imgNum files.
 */
public interface Selecter {
    void select(Fragment fragment, int requestCode, int imgNum);

    void select(Activity activity, int requestCode, int imgNum);
}
