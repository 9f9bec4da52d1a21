/*
 * Callbacks for submitting a combination: success or failure, with no data.
 */
package com.alnelix.wechat.ui.combination.presenter;

public interface SubmitConbinationListener {

    void submitSucess();

    void submitFail();
}
