package com.alnelix.topic2.entity.info;

/**
 * One row of the PUB_CRECRE parameter: the address of the privilege server.
 */
public class PremissionUrlInfo {
    private String parameterValue;

    public String getParameterValue() {
        return parameterValue;
    }
}
