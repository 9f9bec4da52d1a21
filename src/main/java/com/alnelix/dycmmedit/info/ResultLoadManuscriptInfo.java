/*
 * Gson shape of a load answer: a status flag plus data.manuscript, a ManuscriptListInfo whose text
 * fields may be null until init is called on it.
 */
package com.alnelix.dycmmedit.info;

public class ResultLoadManuscriptInfo {
    private boolean status;
    private DataEntity data;

    public boolean isStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private ManuscriptListInfo manuscript;

        public ManuscriptListInfo getManuscript() {
            return manuscript;
        }
    }
}
