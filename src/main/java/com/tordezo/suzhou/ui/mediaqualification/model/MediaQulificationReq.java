/*
 * Gathers a query for a page of audit tasks: paging by start and limit, the asking user, and a
 * list of conditions that each pair a field id with a value. Every field is set through a setter.
 * Only a condition's value can be read back, so its id is write-only.
 */
package com.tordezo.suzhou.ui.mediaqualification.model;

import java.util.ArrayList;

/**
 * Asks for a page of media audit tasks matching the conditions.
 */
public class MediaQulificationReq {
    private int start;
    private int limit;
    private String userId;
    private ArrayList<ConditionsBean> conditions;

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setConditions(ArrayList<ConditionsBean> conditions) {
        this.conditions = conditions;
    }

    /**
     * One condition: field id and value.
     */
    public static class ConditionsBean {
        private String id;
        private String value;

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
