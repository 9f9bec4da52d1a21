/*
 * Pairs a token with one nested application entry; build and fill an ApplicationParasBean first,
 * then hand it to setApplicationParas.
 */
package com.alnelix.sourcedata.sourcedata.model;

/**
 * Body of cre/api/app/load.
 */
public class LoadAppReq {
    private String token;
    private ApplicationParasBean applicationParas;

    public void setToken(String token) {
        this.token = token;
    }

    public void setApplicationParas(ApplicationParasBean applicationParas) {
        this.applicationParas = applicationParas;
    }

    public static class ApplicationParasBean {
        private String id;
        /**
         * An int, so it holds 0 when setStatus is never called.
         */
        private int status;

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
