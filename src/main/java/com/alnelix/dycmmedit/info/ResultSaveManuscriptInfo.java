package com.alnelix.dycmmedit.info;

/**
 * Answer of a save or create: the manuscript as stored.
 */
public class ResultSaveManuscriptInfo {
    private boolean status;
    private String message;
    private ManuscriptListInfo data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ManuscriptListInfo getData() {
        return data;
    }
}
