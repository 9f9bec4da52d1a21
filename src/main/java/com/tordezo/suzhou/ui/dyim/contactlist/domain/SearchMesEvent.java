package com.tordezo.suzhou.ui.dyim.contactlist.domain;

/**
 * Posted on the EventBus with the text typed into the contact search.
 */
public class SearchMesEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public SearchMesEvent(String message) {
        this.message = message;
    }
}
