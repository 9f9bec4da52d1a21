/*
 * Read-only tree of the account look-up answer: a status flag, then a list of entries, each with
 * an ispublic int and a user info that holds a list of work numbers and passwords. There are no
 * setters, so each getter returns null, false or 0 unless the fields were filled from outside.
 * Callers walking getData, getUserInfo and getUserList should expect null at each level.
 */
package com.alnelix.sourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of AppVerifyService/api/queryUserInfoByToken: the accounts of the team token's user.
 */
public class QueryUserInfoResp {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int ispublic;
        private UserInfoBean userInfo;

        public int getIspublic() {
            return ispublic;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private List<UserListBean> userList;

            public List<UserListBean> getUserList() {
                return userList;
            }

            public static class UserListBean {
                private String workNo;
                private String password;

                public String getWorkNo() {
                    return workNo;
                }

                public String getPassword() {
                    return password;
                }
            }
        }
    }
}
