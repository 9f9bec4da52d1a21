/*
 * Holds a picture's full-size and small URLs plus two failure flags; the private constructor
 * leaves the static factory as the only way to create one.
 */
package com.alnelix.bizbase.picshow.model;

import java.io.Serializable;

public class ItemPic implements Serializable{
    public String clue_url;
    public String clue_url_small;
    public boolean isDownloadFailed = false;
    public boolean isToastFailed = false;

    private ItemPic() {

    }

    /**
     * Sets both URLs; the failure flags start false.
     */
    public static ItemPic getItemCluePic(String clue_url, String clue_url_small) {
        ItemPic pic = new ItemPic();
        pic.clue_url = clue_url;
        pic.clue_url_small = clue_url_small;
        return pic;
    }
}
