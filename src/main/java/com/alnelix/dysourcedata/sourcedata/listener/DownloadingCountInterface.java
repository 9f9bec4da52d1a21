/*
 * Single callback that receives an integer count, num, from its caller.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

public interface DownloadingCountInterface {
    void onDownloadingCount(int num);
}
