package com.alnelix.sourcedata.sourcedata.model;

/**
 * One page of the transfer list (uploads, downloads): its id and the title its tab shows.
 */
public class TransferChannel {
    private String id;
    private String name;

    public TransferChannel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
