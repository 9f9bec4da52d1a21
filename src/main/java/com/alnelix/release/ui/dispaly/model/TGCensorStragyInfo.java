package com.alnelix.release.ui.dispaly.model;

import java.util.List;

/**
 * Plain data holder for a censor strategy, with its own settings and two lists: classify entries
 * that tie the strategy to columns, and level templates that each list their people. The types are
 * linked only by matching string ids: cstGuid appears on the strategy, classify and level objects,
 * and cltGuid on the level and person objects. The classes hold no logic, so nothing checks that
 * these ids agree or that values are present.
 */
public class TGCensorStragyInfo {

    private String cstName;
    private String cstCreateTime;
    /**
     * The cstIs fields are plain ints; their default is 0 until set, and no code here limits them
     * to particular values.
     */
    private int cstIsBacklevel;
    private String cstGuid;
    private int cstIsAvoidcensor;
    private String appCode;
    private String appGuid;
    private String appName;
    private String hint;
    private String tenantId;
    private int cstIsNominator;
    private int cstIsEnabled;
    /**
     * Kept apart from the names on the classify entries; nothing here keeps the two in step.
     */
    private String classifyColumnName;
    private int cstIsAbove;
    private String cstCode;
    /**
     * Both lists stay null until their setters are called, so readers must check for null before
     * iterating.
     */
    private List<CcsCstClassifyListBean> ccsCstClassifyList;
    private List<CcsCensorLevelTempListBean> ccsCensorLevelTempList;

    public String getCstName() {
        return cstName;
    }

    public void setCstName(String cstName) {
        this.cstName = cstName;
    }

    public int getCstIsBacklevel() {
        return cstIsBacklevel;
    }

    public void setCstIsBacklevel(int cstIsBacklevel) {
        this.cstIsBacklevel = cstIsBacklevel;
    }

    public String getCstCreateTime() {
        return cstCreateTime;
    }

    public void setCstCreateTime(String cstCreateTime) {
        this.cstCreateTime = cstCreateTime;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCstGuid() {
        return cstGuid;
    }

    public void setCstGuid(String cstGuid) {
        this.cstGuid = cstGuid;
    }

    public int getCstIsAvoidcensor() {
        return cstIsAvoidcensor;
    }

    public void setCstIsAvoidcensor(int cstIsAvoidcensor) {
        this.cstIsAvoidcensor = cstIsAvoidcensor;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppGuid() {
        return appGuid;
    }

    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCstCode() {
        return cstCode;
    }

    public void setCstCode(String cstCode) {
        this.cstCode = cstCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getCstIsNominator() {
        return cstIsNominator;
    }

    public void setCstIsNominator(int cstIsNominator) {
        this.cstIsNominator = cstIsNominator;
    }

    public int getCstIsEnabled() {
        return cstIsEnabled;
    }

    public void setCstIsEnabled(int cstIsEnabled) {
        this.cstIsEnabled = cstIsEnabled;
    }

    public String getClassifyColumnName() {
        return classifyColumnName;
    }

    public void setClassifyColumnName(String classifyColumnName) {
        this.classifyColumnName = classifyColumnName;
    }

    public int getCstIsAbove() {
        return cstIsAbove;
    }

    public void setCstIsAbove(int cstIsAbove) {
        this.cstIsAbove = cstIsAbove;
    }

    /**
     * Returns the stored list itself, not a copy, so changing the returned list changes this
     * object.
     */
    public List<CcsCstClassifyListBean> getCcsCstClassifyList() {
        return ccsCstClassifyList;
    }

    public void setCcsCstClassifyList(List<CcsCstClassifyListBean> ccsCstClassifyList) {
        this.ccsCstClassifyList = ccsCstClassifyList;
    }

    public List<CcsCensorLevelTempListBean> getCcsCensorLevelTempList() {
        return ccsCensorLevelTempList;
    }

    public void setCcsCensorLevelTempList(List<CcsCensorLevelTempListBean> ccsCensorLevelTempList) {
        this.ccsCensorLevelTempList = ccsCensorLevelTempList;
    }

    /**
     * One classify link between a strategy (cstGuid) and a column, given by its id and display
     * name.
     */
    public static class CcsCstClassifyListBean {

        private String classifyGuid;
        /**
         * The column id is held as a String, not a number.
         */
        private String classifyColumnId;
        private String cstGuid;
        private String tenantId;
        private String classifyColumnName;
        private String appGuid;

        public String getClassifyGuid() {
            return classifyGuid;
        }

        public void setClassifyGuid(String classifyGuid) {
            this.classifyGuid = classifyGuid;
        }

        public String getClassifyColumnId() {
            return classifyColumnId;
        }

        public void setClassifyColumnId(String classifyColumnId) {
            this.classifyColumnId = classifyColumnId;
        }

        public String getCstGuid() {
            return cstGuid;
        }

        public void setCstGuid(String cstGuid) {
            this.cstGuid = cstGuid;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getClassifyColumnName() {
            return classifyColumnName;
        }

        public void setClassifyColumnName(String classifyColumnName) {
            this.classifyColumnName = classifyColumnName;
        }

        public String getAppGuid() {
            return appGuid;
        }

        public void setAppGuid(String appGuid) {
            this.appGuid = appGuid;
        }
    }

    /**
     * One censor level of a strategy, with the people assigned to it.
     */
    public static class CcsCensorLevelTempListBean {

        private int cltCensorType;
        private String cstGuid;
        /**
         * The level index is an int that defaults to 0 when not set; no code here sorts levels by
         * it.
         */
        private int cltLevelindex;
        private String cltGuid;
        private String cltName;
        /**
         * People at this level; null until set, and each person points back to the level through
         * cltGuid.
         */
        private List<PersonListBean> personList;

        public int getCltCensorType() {
            return cltCensorType;
        }

        public void setCltCensorType(int cltCensorType) {
            this.cltCensorType = cltCensorType;
        }

        public String getCstGuid() {
            return cstGuid;
        }

        public void setCstGuid(String cstGuid) {
            this.cstGuid = cstGuid;
        }

        public int getCltLevelindex() {
            return cltLevelindex;
        }

        public void setCltLevelindex(int cltLevelindex) {
            this.cltLevelindex = cltLevelindex;
        }

        public String getCltGuid() {
            return cltGuid;
        }

        public void setCltGuid(String cltGuid) {
            this.cltGuid = cltGuid;
        }

        public String getCltName() {
            return cltName;
        }

        public void setCltName(String cltName) {
            this.cltName = cltName;
        }

        /**
         * Returns the live list reference, so additions through it change this level.
         */
        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public void setPersonList(List<PersonListBean> personList) {
            this.personList = personList;
        }

        /**
         * One person assigned to a level, identified by cptGuid and linked to the level by
         * cltGuid.
         */
        public static class PersonListBean {

            private String cltGuid;
            private String cptGuid;
            private String cptUserId;
            /**
             * Int flag with no meaning fixed here; defaults to 0.
             */
            private int cptIsFinal;
            private String cptUserName;

            /**
             * The user id is a String and is not tied to any user type here.
             */
            public String getCptUserId() {
                return cptUserId;
            }

            public void setCptUserId(String cptUserId) {
                this.cptUserId = cptUserId;
            }

            public String getCptUserName() {
                return cptUserName;
            }

            public void setCptUserName(String cptUserName) {
                this.cptUserName = cptUserName;
            }

            public int getCptIsFinal() {
                return cptIsFinal;
            }

            public void setCptIsFinal(int cptIsFinal) {
                this.cptIsFinal = cptIsFinal;
            }

            public String getCltGuid() {
                return cltGuid;
            }

            public void setCltGuid(String cltGuid) {
                this.cltGuid = cltGuid;
            }

            public String getCptGuid() {
                return cptGuid;
            }

            public void setCptGuid(String cptGuid) {
                this.cptGuid = cptGuid;
            }
        }
    }
}
