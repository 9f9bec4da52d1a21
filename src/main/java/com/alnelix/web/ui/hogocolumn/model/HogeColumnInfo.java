/*
 * Holds the column reply: status and msg at the top, and data, a list of columns that each have an
 * id and a display name. HogeColumnActivity shows the names and returns the chosen id and name.
 * The class has getters only.
 */
package com.alnelix.web.ui.hogocolumn.model;

import java.util.List;

/**
 * Reply of HogeController/getHogeColumn: the media columns a manuscript may be published to.
 */
public class HogeColumnInfo {
    private boolean status;
    private String msg;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
