/*
 * Write-only request bean for a page of download tasks: start and limit pick the page, and each
 * ConditionsBean filters by a field id and a value.
 */
package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Body of downloadmanager/api/download/task/load.
 */
public class GetSourceMissionReq {
    private int start;
    private int limit;
    private List<ConditionsBean> conditions;

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setConditions(List<ConditionsBean> conditions) {
        this.conditions = conditions;
    }

    /**
     * Unlike SearchConditionItem, this condition carries no operator.
     */
    public static class ConditionsBean {
        private String id;
        private String value;

        public void setId(String id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
