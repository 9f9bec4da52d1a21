package com.alnelix.fast.info;

import java.io.Serializable;

/**
 * One level of the folder path: the folder's id and name.
 */
public class IdAndName implements Serializable {
    public String id;
    public String name;

    public IdAndName(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
