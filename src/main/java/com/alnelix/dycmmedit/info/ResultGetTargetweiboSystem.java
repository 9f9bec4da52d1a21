/*
 * Gson shape of the Weibo target list. It holds a data array of targetweiboid and targetweiboname
 * pairs with no status flag, so an absent data key leaves getData() null.
 */
package com.alnelix.dycmmedit.info;

import java.util.List;

public class ResultGetTargetweiboSystem {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String targetweiboid;
        private String targetweiboname;

        public String getTargetweiboid() {
            return targetweiboid;
        }

        public String getTargetweiboname() {
            return targetweiboname;
        }
    }
}
