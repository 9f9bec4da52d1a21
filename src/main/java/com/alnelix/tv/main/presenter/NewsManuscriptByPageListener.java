/*
 * Callback pair through which a paged news request reports its result or failure.
 */
package com.alnelix.tv.main.presenter;

import com.alnelix.tv.main.model.NewsByPageInfo;

public interface NewsManuscriptByPageListener {
    void newsByPageSuccess(NewsByPageInfo newsByPageInfo);

    void newsByPageFail();
}
