/*
 * Carries a single DownloadItem with the event; the constructor sets it and the setter can replace
 * it before the event is handled.
 */
package com.alnelix.dysourcedata.sourcedata.model.EventModel;

import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;

public class UpdateDownloadListEvent {
    private DownloadItem downloadItem;

    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    public void setDownloadItem(DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public UpdateDownloadListEvent(DownloadItem d) {
        this.downloadItem = d;
    }
}
