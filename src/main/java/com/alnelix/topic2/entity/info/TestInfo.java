/*
 * Plain holder for seven String fields about a column and a topic, each with a matching getter and
 * setter. No field is validated or defaulted, so each stays null until its setter is called, and
 * the setters accept null or empty values without complaint.
 */
package com.alnelix.topic2.entity.info;

public class TestInfo {

    private String columnId;
    private String topicColumnId;
    /**
     * The order is stored as text, so comparing two values as strings puts "10" before "9", and
     * numeric ordering needs the value parsed first.
     */
    private String columnOrder;
    private String columnName;
    private String topicColumnType;
    private String topicBoard;
    private String topicId;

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

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
