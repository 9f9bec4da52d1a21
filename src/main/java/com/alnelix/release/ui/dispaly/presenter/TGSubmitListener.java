/*
 * Callbacks for a submit: a TGSubmitInfo on completion, an error message string on failure.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.model.TGSubmitInfo;

public interface TGSubmitListener {
    void submitComplete(TGSubmitInfo tgSubmitInfo);
    void submitFail(String errorMessage);
}
