/*
 * Callbacks for a bill censor task request: the result on success, no detail on failure.
 */
package com.alnelix.tv.ui.censortask.persenter;

import com.alnelix.tv.ui.censortask.model.BillCensorInfo;

public interface BillCensorTaskListener {

    void billCensorTaskSuccess(BillCensorInfo info);

    void billCensoeTaskFail();
}
