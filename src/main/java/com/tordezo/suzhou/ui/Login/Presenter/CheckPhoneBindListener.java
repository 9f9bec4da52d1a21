/*
 * Callback contract for a phone-binding check, where the failure method is overloaded with and
 * without a parsed error body.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Model.CheckPhoneBindResp;
import com.tordezo.suzhou.ui.Login.Model.ErrorBodyResp;

public interface CheckPhoneBindListener {
    void checkPhoneBindCompleted(CheckPhoneBindResp resp);

    void checkPhoneBindFailed(ErrorBodyResp errorBodyResp);

    void checkPhoneBindFailed();
}
