/*
 * Holds one draft as getter and setter pairs with no checks or conversion. Unset fields keep Java
 * defaults: null for the strings and 0 for id, time and status.
 */
package com.alnelix.common.draftbox;

/**
 * One row of a module's draft box (table draft of DraftBoxSQLiteOpenHelper).
 */
public class DraftBoxBean {
    /**
     * A numeric id, kept apart from the string guid; nothing here ties the two together.
     */
    private int id;
    private String guid;
    private String title;
    private String columnName;
    private String columnId;
    private String content;
    /**
     * A long, whereas createTime is text. The two are separate fields and nothing here keeps them
     * in step.
     */
    private long time;
    private String createId;
    private String createTime;
    /**
     * Any int is accepted; no values are defined or checked here.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
