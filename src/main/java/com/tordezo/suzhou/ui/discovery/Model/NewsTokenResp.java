package com.tordezo.suzhou.ui.discovery.Model;

/**
 * The news service's token answer.
 */
public class NewsTokenResp {
    private CommonResponseBean commonResponse;

    public CommonResponseBean getCommonResponse() {
        return commonResponse;
    }

    /**
     * Whether the call succeeded.
     */
    public static class CommonResponseBean {
        private boolean success;

        public boolean getSuccess() {
            return success;
        }
    }
}
