/*
 * A reply filled by reflective JSON reading; a missing data key leaves the list null.
 */
package com.alnelix.common.ui.author.model;

import java.util.List;

/**
 * Reply listing the authors the user may pick (UserInfoController/getCreUserListByPrivilige).
 */
public class AuthorInfo {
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
     * Only id and name are kept per author.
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
