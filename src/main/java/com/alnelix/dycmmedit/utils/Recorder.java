package com.alnelix.dycmmedit.utils;

import android.app.Activity;

/**
 * Handed in by the host app: starts its audio recorder for a result with
 * CMMEditManager.RECORD_FOR_DYCMMEDIT_REQUEST (extra "audiofilePath").
 */
public interface Recorder {
    void record(Activity activity);
}
