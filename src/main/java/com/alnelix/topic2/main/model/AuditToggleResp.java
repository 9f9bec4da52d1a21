package com.alnelix.topic2.main.model;

/**
 * The TENANT_NC_CENSOR parameter: "1" when topics go through review, "0" when they do not.
 */
public class AuditToggleResp {
    private String parameterValue;

    public String getParameterValue() {
        return parameterValue;
    }
}
