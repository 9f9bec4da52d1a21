/*
 * Read-only answer bean: each ResultsBean in results carries a canOperate flag saying whether the
 * asked operation is allowed on that resource.
 */
package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of cre/api/resource/acl: one result per id.
 */
public class AclResourceResp {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private boolean canOperate;

        public boolean isCanOperate() {
            return canOperate;
        }
    }
}
