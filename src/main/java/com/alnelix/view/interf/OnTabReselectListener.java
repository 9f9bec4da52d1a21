/*
 * Declares one no-argument callback, onTabReselect, for implementers to supply.
 */
package com.alnelix.view.interf;

public interface OnTabReselectListener {
    void onTabReselect();
}
