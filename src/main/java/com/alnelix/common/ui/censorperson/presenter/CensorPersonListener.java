/*
 * Callback pair for a censor-person request: parsed info on success, or a bare failure.
 */
package com.alnelix.common.ui.censorperson.presenter;

import com.alnelix.common.ui.censorperson.model.CensorPersonInfo;

public interface CensorPersonListener {
    void  censorPersonComplete(CensorPersonInfo info);
    void censorPersonFail();
}
