package com.alnelix.report2.entity.info;

/**
 * One PUB_CRECRE parameter: the address of the permission server.
 */
public class PremissionUrlInfo {
    private String parameterValue;

    public String getParameterValue() {
        return parameterValue;
    }
}
