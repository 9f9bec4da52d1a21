/*
 * Gson bean for parsing a refused call's error body.
 */
package com.tordezo.suzhou.ui.Login.Model;

import java.util.List;

/**
 * The body of a refused user-service call: {"error": {"code", "details", "status"}}.
 */
public class ErrorBodyResp {
    /**
     * Null when the body has no error object, so callers must check it before reading the code.
     */
    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {
        private int code;
        private List<String> details;
        private String status;

        public int getCode() {
            return code;
        }

        public List<String> getDetails() {
            return details;
        }

        public String getStatus() {
            return status;
        }
    }
}
