/*
 * Plain holder for a single url string, with a getter and a setter.
 */
package com.tordezo.suzhou.ui.community.model;

public class ImgUrl {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
