/*
 * Callbacks for a display request: a TGDisplayInfo on completion, an error message string on
 * failure.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.model.TGDisplayInfo;

public interface TGDisplayListener {
    void dispalyComplete(TGDisplayInfo tgDisplayInfo);

    void displayFail(String errorMessage);
}
