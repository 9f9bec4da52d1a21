/*
 * Reads just the status flag from the reply; no other field is kept.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

/**
 * Reply of ManuscriptNewTargetController/batchDistribute.
 */
public class WBBatchInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
