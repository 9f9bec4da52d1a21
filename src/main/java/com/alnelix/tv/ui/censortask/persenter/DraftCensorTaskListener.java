/*
 * Callbacks for a draft censor task request: the result on success, no detail on failure.
 */
package com.alnelix.tv.ui.censortask.persenter;

import com.alnelix.tv.ui.censortask.model.DraftCensorTaskInfo;

public interface DraftCensorTaskListener {

    void draftCensorTaskSuccess(DraftCensorTaskInfo info);

    void draftCensorTaskFail();
}
