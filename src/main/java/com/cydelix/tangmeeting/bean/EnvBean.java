package com.cydelix.tangmeeting.bean;

/**
 * One server environment the meeting module can talk to: its key, its name, the uniform host and the
 * meeting-service host.
 */
public class EnvBean {
    public String key;
    public String name;
    public String url;
    public String meetServiceUrl;

    public EnvBean(String key, String name, String url, String meetServiceUrl) {
        this.key = key;
        this.name = name;
        this.url = url;
        this.meetServiceUrl = meetServiceUrl;
    }
}
