/*
 * Callback for the combination-censor-person request: success delivers the result info, failure
 * carries no details.
 */
package com.alnelix.wechat.ui.combinationcensorperson.presenter;

import com.alnelix.wechat.ui.combinationcensorperson.model.CombinationCensorPersonInfo;

public interface CombinationCensorPersonListener {
    void combinationCensorPersonSuccess(CombinationCensorPersonInfo info);
    void combinationCensorPersonFail();
}
