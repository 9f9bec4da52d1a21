/*
 * Holds string keys shared across the upload library.
 */
package com.alnelix.uploadlib.util;

public interface Constant {
    String STARTAPPMODE ="STARTAPPMODE";
    String STRATEGY_4G="forbidMobileNetworkUpload";
}
