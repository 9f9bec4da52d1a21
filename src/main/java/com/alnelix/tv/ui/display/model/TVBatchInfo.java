/*
 * Keeps only the boolean status of the reply, exposed through isStatus.
 */
package com.alnelix.tv.ui.display.model;

/**
 * Reply of TvNewTargetController/batchDistribute.
 */
public class TVBatchInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
