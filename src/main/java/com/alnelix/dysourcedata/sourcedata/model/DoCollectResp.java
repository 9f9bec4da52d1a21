/*
 * Read-only answer bean; each ResultsBean in results reports through its success flag whether one
 * requested link was made.
 */
package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of POST cre/api/user/folder/resourceLink: one result per link.
 */
public class DoCollectResp {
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
