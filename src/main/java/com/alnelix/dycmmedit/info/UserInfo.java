/*
 * Gson shape of the login answer: a status flag and a data block with two column lists, a list of
 * user records and the privilege ids as plain strings. Column and user entries share the
 * id-and-name layout, and the user entry adds a password field. All values are read through
 * getters, and any key missing from the JSON leaves its list or field null.
 */
package com.alnelix.dycmmedit.info;

import java.util.List;

/**
 * Login answer of the manuscript service: the user, the columns and the privilege ids.
 */
public class UserInfo {
    private boolean status;
    private DataEntity data;

    public boolean isStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Both lists use the same entry type but are filled from separate JSON keys; nothing here
         * merges or compares them.
         */
        private List<ColumnListModelEntity> columnAllListModel;
        private List<ColumnListModelEntity> columnListModel;
        private List<UserLoadModelEntity> userLoadModel;
        /**
         * Privilege ids arrive as bare strings with no names attached.
         */
        private List<String> privilegeLoadModel;

        public List<ColumnListModelEntity> getColumnAllListModel() {
            return columnAllListModel;
        }

        public List<ColumnListModelEntity> getColumnListModel() {
            return columnListModel;
        }

        public List<UserLoadModelEntity> getUserLoadModel() {
            return userLoadModel;
        }

        public List<String> getPrivilegeLoadModel() {
            return privilegeLoadModel;
        }

        public static class ColumnListModelEntity {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class UserLoadModelEntity {
            private String id;
            private String name;
            /**
             * Filled from the JSON like the other fields and exposed through getPassword.
             */
            private String password;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPassword() {
                return password;
            }
        }
    }
}
