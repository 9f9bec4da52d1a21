/*
 * Unchecked exception whose message is either passed in directly or looked up from a result code.
 */
package com.alnelix.topic2.network.exception;

/**
 * 自定义异常处理
 */

public class HttpTimeException extends RuntimeException{
    public static final int NO_DATA = 2;


    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 访问后台返回的错误而不是服务器的错误  统一处理
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
                break;

        }
        return message;

    }


}
