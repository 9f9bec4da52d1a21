/*
 * Read-only answer bean: each ResultsBean in results has a success flag telling whether removing
 * that favourite link worked.
 */
package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of DELETE cre/api/user/folder/resourceLink.
 */
public class CancelCollectResp {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
