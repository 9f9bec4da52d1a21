package com.alnelix.fast.info;

/**
 * Answer of the calls that report only success; data is whatever the call returns (a parameter
 * list for ParameterController/getParameter).
 */
public class CommonResponseInfo {
    private boolean status;
    private String msg;
    private Object data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
