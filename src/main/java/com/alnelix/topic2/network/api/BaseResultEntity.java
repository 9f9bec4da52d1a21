package com.alnelix.topic2.network.api;

/**
 * The envelope of every reply of the topic servers: {"status":bool,"msg":..,"data":..}.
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
