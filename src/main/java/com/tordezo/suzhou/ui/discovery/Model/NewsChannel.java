package com.tordezo.suzhou.ui.discovery.Model;

import java.io.Serializable;

/**
 * A channel (tab) of a news list: its id and name.
 */
public class NewsChannel implements Serializable {
    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
