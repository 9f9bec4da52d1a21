package com.alnelix.sourcedata.sourcedata.model;

/**
 * One search condition: field id, value and operator ("1" equals, "5" one of the comma-separated values,
 * "0" equals or contains, as the field allows).
 */
public class SearchConditionItem {
    private String id;
    private String value;
    private String operator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
