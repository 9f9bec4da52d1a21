package com.alnelix.bizbase.base;

/**
 * Base of the server replies that carry a result code (0 means success).
 */
public class BaseModel {
    private int code;

    public int getCode() {
        return code;
    }
}
