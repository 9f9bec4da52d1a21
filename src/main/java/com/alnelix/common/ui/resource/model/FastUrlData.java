package com.alnelix.common.ui.resource.model;

/**
 * One parameter value, as ParameterController/getParameter answers it.
 */
public class FastUrlData {
    private String parameterValue;

    public String getParameterValue() {
        return parameterValue;
    }
}
