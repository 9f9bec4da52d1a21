/*
 * Callback pair for receiving a FileAndDirData result or a bare failure signal.
 */
package com.alnelix.common.ui.resource.presenter;

import com.alnelix.common.ui.resource.model.FileAndDirData;

public interface FileAndDirListener {
    void fileAndDirComplete(FileAndDirData fileAndDirData);
    void fileAndDirFail();
}
