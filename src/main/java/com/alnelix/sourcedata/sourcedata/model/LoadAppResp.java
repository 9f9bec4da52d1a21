package com.alnelix.sourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of cre/api/app/load: the applications (a group library when not empty).
 */
public class LoadAppResp {
    private List<Object> applicationList;

    public List<Object> getApplicationList() {
        return applicationList;
    }
}
