/*
 * Gson shape of the audit-strategy answer: a status flag and, under data.censorsTrategyTemp, two
 * integer settings of the strategy.
 */
package com.alnelix.dycmmedit.info;

public class ResultCensorStrategyExist {
    private boolean status;
    private DataEntity data;

    public boolean isStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private CensorsTrategyTempEntity censorsTrategyTemp;

        public CensorsTrategyTempEntity getCensorsTrategyTemp() {
            return censorsTrategyTemp;
        }

        public static class CensorsTrategyTempEntity {
            /**
             * Both ints read 0 when the JSON omits them, since Gson leaves primitive fields at
             * their default; a missing data object leaves getData() null.
             */
            private int censormode;
            private int designatedauditor;

            public int getCensormode() {
                return censormode;
            }

            public int getDesignatedauditor() {
                return designatedauditor;
            }
        }
    }
}
