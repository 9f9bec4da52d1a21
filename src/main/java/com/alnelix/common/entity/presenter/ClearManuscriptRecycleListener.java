/*
 * Callback pair reporting whether clearing a manuscript recycle succeeded or failed.
 */
package com.alnelix.common.entity.presenter;

public interface ClearManuscriptRecycleListener {
    void clearManuscriptRecycleSuccess();
    void clearManuscriptRecycleFail();
}
