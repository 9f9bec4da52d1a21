package com.alnelix.report2.entity.info;

/**
 * One PUB_NC_SERVER parameter: the topic server's address and the tenant it serves.
 */
public class TopicUrlInfo {
    private String parameterValue;
    private String tenantId;

    public String getParameterValue() {
        return parameterValue;
    }

    public String getTenantId() {
        return tenantId;
    }
}
