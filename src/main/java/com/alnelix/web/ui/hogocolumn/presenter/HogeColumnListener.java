/*
 * Callback pair through which the column request reports its parsed result or a failure.
 */
package com.alnelix.web.ui.hogocolumn.presenter;

import com.alnelix.web.ui.hogocolumn.model.HogeColumnInfo;

public interface HogeColumnListener {
    void hogeSuccess(HogeColumnInfo hogeColumnInfo);

    void hogeFail();
}
