/*
 * Callbacks for a save: a TGSaveInfo on completion, an error message on failure.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.model.TGSaveInfo;

public interface TGSaveListener {
    void saveComplete(TGSaveInfo tgSaveInfo);
    void saveFail(String errorMessage);
}
