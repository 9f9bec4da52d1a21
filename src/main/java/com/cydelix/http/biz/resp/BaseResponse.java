package com.cydelix.http.biz.resp;

/**
 * The envelope of every meeting server answer: a status (0 is success, see HttpErrorCode), the
 * content type of the result and the result itself.
 */
public class BaseResponse<T> {
    private int status;
    private String content_type;
    private T result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
