/*
 * Carries only the reply's status flag, read through isStatus. It has no setters.
 */
package com.alnelix.web.ui.display.model;

/**
 * Reply of CmsNewTargetController/batchDistribute.
 */
public class CMSBatchInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
