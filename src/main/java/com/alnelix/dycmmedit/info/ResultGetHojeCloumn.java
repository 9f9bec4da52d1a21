/*
 * Gson shape of one level of the column tree: a status flag plus a list of column id, name and
 * isLast entries.
 */
package com.alnelix.dycmmedit.info;

import java.util.List;

/**
 * One level of the new-media column tree.
 */
public class ResultGetHojeCloumn {
    private boolean status;
    private List<DataEntity> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String columnId;
        private String columnName;
        /**
         * Filled from the JSON key isLast by field name and false when that key is absent; the
         * getter is named isIsLast after the field.
         */
        private boolean isLast;

        public String getColumnId() {
            return columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public boolean isIsLast() {
            return isLast;
        }
    }
}
