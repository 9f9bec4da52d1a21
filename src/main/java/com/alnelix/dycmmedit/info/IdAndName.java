package com.alnelix.dycmmedit.info;

/**
 * A row of the search screen: a column or topic folder.
 */
public class IdAndName {
    public String id;
    public String name;
    public boolean isLast;

    public IdAndName(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public IdAndName(String id, String name, boolean isLast) {
        this(id, name);
        this.isLast = isLast;
    }
}
