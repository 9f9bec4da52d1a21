/*
 * Gson shape of the WeChat target list. It holds a data array of targetweixinid and
 * targetweixinname pairs with no status flag, so an absent data key leaves getData() null.
 */
package com.alnelix.dycmmedit.info;

import java.util.List;

public class ResultGetTargetweixinSystem {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String targetweixinid;
        private String targetweixinname;

        public String getTargetweixinid() {
            return targetweixinid;
        }

        public String getTargetweixinname() {
            return targetweixinname;
        }
    }
}
