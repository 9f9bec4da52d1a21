package com.alnelix.topic2.entity.info;

import java.util.List;

/**
 * The privilege server's answer: whether the look-up succeeded and the ids of the user's
 * privileges.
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

    public static class PrivilegeListBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
