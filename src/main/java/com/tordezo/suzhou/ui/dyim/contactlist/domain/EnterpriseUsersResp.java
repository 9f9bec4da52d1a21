/*
 * Holds the users of one enterprise: items, each with id, name and picture. SearchContactFragment
 * turns each item into a sortable search entry and uses the id both to skip the signed-in account
 * and as the chat account.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.domain;

import java.util.ArrayList;

/**
 * The users of an enterprise (domain).
 */
public class EnterpriseUsersResp {
    private ArrayList<ItemsBean> items;

    /**
     * Returns this list object itself, and it is null when the answer had no items.
     */
    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    /**
     * One user.
     */
    public static class ItemsBean {
        private String id;
        private String name;
        private String picture;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
