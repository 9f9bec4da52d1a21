/*
 * Immutable carrier of the submit choices: set once in the constructor and read only through
 * getters.
 */
package com.alnelix.dycmmedit.info;

/**
 * What the submit dialog collected: the chosen target systems (ids joined by ",") and auditor.
 */
public class RequestSubmitManuscript {
    /**
     * Empty when no target was ticked; otherwise ids in checkbox order, for example "a,c".
     */
    private String targetSystemIds;
    private String censorAuditorId;
    /**
     * The auditor's display name, paired with censorAuditorId; SubmitDialog passes "" for both
     * when no auditor was picked.
     */
    private String censorAuditor;

    public RequestSubmitManuscript(String targetSystemIds, String censorAuditorId, String censorAuditor) {
        this.targetSystemIds = targetSystemIds;
        this.censorAuditorId = censorAuditorId;
        this.censorAuditor = censorAuditor;
    }

    public String getTargetSystemIds() {
        return targetSystemIds;
    }

    public String getCensorAuditorId() {
        return censorAuditorId;
    }

    public String getCensorAuditor() {
        return censorAuditor;
    }
}
