/*
 * Gson shape of the auditor list: a status flag plus a list of id and name pairs, one per user.
 */
package com.alnelix.dycmmedit.info;

import java.util.List;

/**
 * The users who may audit a manuscript of a column.
 */
public class ResultGetCreUserList {
    private boolean status;
    /**
     * Null rather than empty when the JSON has no data key, so callers must check before
     * iterating.
     */
    private List<DataEntity> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
