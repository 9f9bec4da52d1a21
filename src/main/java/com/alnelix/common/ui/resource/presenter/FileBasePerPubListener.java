/*
 * Callback pair for receiving a list of FileBaseData, or a failure with no details.
 */
package com.alnelix.common.ui.resource.presenter;

import com.alnelix.common.ui.resource.model.FileBaseData;

import java.util.List;

public interface FileBasePerPubListener {
    void filePerPubComplete(List<FileBaseData> fileBaseDatas);
    void filePerPubFail();
}
