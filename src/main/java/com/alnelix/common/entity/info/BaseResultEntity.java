package com.alnelix.common.entity.info;

/**
 * Reply envelope of the CMS servers: status, message and the data of type T.
 */
public class BaseResultEntity<T> {
    private boolean status;
    private String msg;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
