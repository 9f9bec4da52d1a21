/*
 * Holds the parsed reply; the class has no setters, so its fields are filled only by
 * reflection-based deserialization and stay null or false otherwise.
 */
package com.alnelix.report2.entity.info;

import java.util.List;

/**
 * The reply of authorization/privilege/load: whether it succeeded and the privileges granted.
 */
public class PremissionInfo {
    private CommonResponseBean commonResponse;
    private List<PrivilegeListBean> privilegeList;

    public CommonResponseBean getCommonResponse() {
        return commonResponse;
    }

    public List<PrivilegeListBean> getPrivilegeList() {
        return privilegeList;
    }

    public static class CommonResponseBean {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * Each privilege is known here only by its id.
     */
    public static class PrivilegeListBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
