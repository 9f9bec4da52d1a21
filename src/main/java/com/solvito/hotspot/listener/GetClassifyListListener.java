/*
 * A callback pair that either delivers a GetClassifyListResp or reports a failure without detail.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetClassifyListResp;

public interface GetClassifyListListener {

    void requestGetClassifyListCompleted(GetClassifyListResp result);

    void requestGetClassifyListFailed();
}
