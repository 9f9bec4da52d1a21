package com.alnelix.dysourcedata.sourcedata.model.EventModel;

import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;

import java.util.ArrayList;

/**
 * Carries the DownloadItems of one batch download to the download list.
 */
public class UpdateMultiDownloadListEvent {
    private ArrayList<DownloadItem> downloadItem;

    public UpdateMultiDownloadListEvent(ArrayList<DownloadItem> items) {
        this.downloadItem = items;
    }

    public ArrayList<DownloadItem> getDownloadItem() {
        return downloadItem;
    }
}
