/*
 * Callback pair handed to ClearDraftApi by ClearDraftPersenter, one method for success and one for
 * failure.
 */
package com.alnelix.tv.ui.recycle.presenter;

public interface ClearDraftListener {
    void clearDraftSuccess();

    void clearDraftFail();
}
