package com.alnelix.fast.info;

import java.util.List;

/**
 * Answer of AuthController/listRoleAndAuthsByUser: the auth codes the user holds in a group.
 */
public class ListRoleAndAuthsByUserResponseInfo {
    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> authCodes;

        public List<String> getAuthCodes() {
            return authCodes;
        }
    }
}
