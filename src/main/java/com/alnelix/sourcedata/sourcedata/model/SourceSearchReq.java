/*
 * Gathers who asks (userId, token), which page (start, limit), the ordering, extra result fields
 * and the conditions, each through a setter.
 */
package com.alnelix.sourcedata.sourcedata.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of cre/api/search: a page (start, limit) of the resources that match every condition.
 */
public class SourceSearchReq {
    private String userId;
    private String token;
    /**
     * start and limit are ints and read 0 if never set.
     */
    private int start;
    private int limit;
    private String orderBy;
    private String extendResultFields;
    /**
     * The only field with a getter, so callers can append conditions in place; it starts null, so
     * setConditions must come before getConditions().add.
     */
    private ArrayList<SearchConditionItem> conditions;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setExtendResultFields(String extendResultFields) {
        this.extendResultFields = extendResultFields;
    }

    public ArrayList<SearchConditionItem> getConditions() {
        return conditions;
    }

    public void setConditions(ArrayList<SearchConditionItem> conditions) {
        this.conditions = conditions;
    }
}
