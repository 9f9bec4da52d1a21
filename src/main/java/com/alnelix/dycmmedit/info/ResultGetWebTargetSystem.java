/*
 * Gson shape of the web target-system list. It holds a data array of targetsystemid and
 * targetsystemname pairs with no status flag, so an absent data key leaves getData() null.
 */
package com.alnelix.dycmmedit.info;

import java.util.List;

public class ResultGetWebTargetSystem {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String targetsystemid;
        private String targetsystemname;

        public String getTargetsystemid() {
            return targetsystemid;
        }

        public String getTargetsystemname() {
            return targetsystemname;
        }
    }
}
