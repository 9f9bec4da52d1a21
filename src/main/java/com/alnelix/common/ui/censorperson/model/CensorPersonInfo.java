/*
 * A reply filled by reflective JSON reading; a missing data key leaves the list null.
 */
package com.alnelix.common.ui.censorperson.model;

import java.util.List;

/**
 * Reply listing the reviewers of a manuscript's column (UserInfoController/getCensorPersonList).
 */
public class CensorPersonInfo {
    private boolean status;
    private String msg;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only id and name are kept per reviewer.
     */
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
