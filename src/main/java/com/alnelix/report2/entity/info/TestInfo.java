/*
 * Holds seven String properties linking a topic to a column, exposed through plain getters and
 * setters with no checks or defaults.
 */
package com.alnelix.report2.entity.info;

/**
 * Every field starts as null and stays null until its setter runs; nothing here parses or
 * validates values.
 */
public class TestInfo {

    private String topicId;
    /**
     * Column order is kept as a String, so sorting by it numerically needs parsing first; as text,
     * "10" sorts before "2".
     */
    private String columnOrder;
    private String topicColumnType;
    private String columnId;
    private String topicColumnId;
    private String topicBoard;
    private String columnName;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getColumnOrder() {
        return columnOrder;
    }

    public void setColumnOrder(String columnOrder) {
        this.columnOrder = columnOrder;
    }

    public String getTopicColumnType() {
        return topicColumnType;
    }

    public void setTopicColumnType(String topicColumnType) {
        this.topicColumnType = topicColumnType;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTopicColumnId() {
        return topicColumnId;
    }

    public void setTopicColumnId(String topicColumnId) {
        this.topicColumnId = topicColumnId;
    }

    public String getTopicBoard() {
        return topicBoard;
    }

    public void setTopicBoard(String topicBoard) {
        this.topicBoard = topicBoard;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Setters store whatever they are given, null and empty strings included.
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
