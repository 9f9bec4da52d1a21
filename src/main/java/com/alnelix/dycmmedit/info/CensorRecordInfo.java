/*
 * Holds one audit record as Gson fills it from the service's JSON: the time of the round and a
 * list of per-level entries. Each entry carries the auditor, the opinion and two integer states.
 */
package com.alnelix.dycmmedit.info;

import java.util.List;

/**
 * One audit round of a manuscript, with the opinion of each level.
 */
public class CensorRecordInfo {
    private String censortime;
    private List<CensorDetailOpitionEntity> censorDetailOpition;

    public String getCensortime() {
        return censortime;
    }

    public List<CensorDetailOpitionEntity> getCensorDetailOpition() {
        return censorDetailOpition;
    }

    /**
     * Fields are private and have only getters, so Gson sets them by reflection. A key absent from
     * the JSON leaves a String null and an int 0.
     */
    public static class CensorDetailOpitionEntity {
        private String censorauditor;
        private String censoropinion;
        private int levelstate;
        private int censorstate;

        public String getCensorauditor() {
            return censorauditor;
        }

        public String getCensoropinion() {
            return censoropinion;
        }

        public int getLevelstate() {
            return levelstate;
        }

        public int getCensorstate() {
            return censorstate;
        }
    }
}
