/*
 * Holds a push message's fields, read only through getters; with no setters or constructor, they
 * can be filled only by reflection, such as a JSON library writing private fields.
 */
package com.tordezo.suzhou.utils.push;

/**
 * The JSON payload of a push message.
 */
public class PushBean {
    private String type;
    private String title;
    private String content;
    private String id;
    private String classifyId;
    private String classifyName;
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getUrl() {
        return url;
    }
}
