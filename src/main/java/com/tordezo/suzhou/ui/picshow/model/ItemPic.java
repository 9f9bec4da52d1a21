/*
 * Serializable record for one picture, holding a full URL, a small preview URL and two failure
 * flags, created only through getItemCluePic.
 */
package com.tordezo.suzhou.ui.picshow.model;

import java.io.Serializable;

public class ItemPic implements Serializable {
    public String clue_url;
    public String clue_url_small;
    public boolean isDownloadFailed = false;
    /**
     * Set by the picture pager once the failure toast has been shown for this item.
     */
    public boolean isToastFailed = false;

    private ItemPic() {
    }

    public static ItemPic getItemCluePic(String clue_url, String clue_url_small) {
        ItemPic item = new ItemPic();
        item.clue_url = clue_url;
        item.clue_url_small = clue_url_small;
        return item;
    }
}
