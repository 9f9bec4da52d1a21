package com.alnelix.topic2.ui.details.model;

import java.util.List;

/**
 * The user manager's answer to a group chat look-up: the ids of the IM teams bound to the object.
 */
public class CheckGroupChatResp {
    private List<String> items;

    public List<String> getItems() {
        return items;
    }
}
