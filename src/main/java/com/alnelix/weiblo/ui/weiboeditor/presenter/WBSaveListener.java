/*
 * Save callbacks; unlike most listeners here, failure carries an error code string.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveInfo;

public interface WBSaveListener {
    void saveComplete(WBSaveInfo wbSaveInfo);

    void saveFail(String errorCode);
}
