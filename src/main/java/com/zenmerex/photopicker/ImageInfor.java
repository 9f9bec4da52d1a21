package com.zenmerex.photopicker;

import java.io.Serializable;

/**
 * A picked picture (its key, the path the user chose) and the path of the copy to show.
 */
public class ImageInfor implements Serializable {

    private String key;
    private String path;

    public ImageInfor(String key, String path) {
        this.key = key;
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }
}
