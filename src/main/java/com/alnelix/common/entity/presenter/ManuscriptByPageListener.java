/*
 * Callback that receives a page of manuscripts on completion, or a bare failure signal.
 */
package com.alnelix.common.entity.presenter;

import com.alnelix.common.entity.model.ManuscriptByPageInfo;

public interface ManuscriptByPageListener {
    void manuscriptByPageComplete(ManuscriptByPageInfo manuscriptByPageInfo);
    void manuscriptByPageFail();
}
