/*
 * Holds the contact list answer as a list of DataBean entries, each with user id, name, phone,
 * email and company. Both levels expose getters only.
 */
package com.cydelix.http.biz.resp;

import java.util.List;

/**
 * Answer of getContactFromServer: the user's contacts kept on the server.
 */
public class ContactListResp {
    /**
     * Has no initializer, so it is null, not an empty list, when nothing fills it, and callers
     * must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One contact. Each field is independent and may be null on its own.
     */
    public static class DataBean {
        private String userId;
        private String name;
        private String phone;
        private String email;
        private String company;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getCompany() {
            return company;
        }
    }
}
