package com.alnelix.fast.base;

/**
 * Implemented by the screen hosting a file list: closes its type filter panel.
 */
public interface CloseClassifyByFragment {
    void closeClassifyByFragment();
}
