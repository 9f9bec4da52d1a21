/*
 * Holds one record as a mutable bean with a getter and setter per field and no logic of its own.
 * The record has three levels: top-level scalar fields, a list of classify entries, and a list of
 * level entries that each carry their own list of person entries. Fields such as cstGuid, appGuid,
 * tenantId and cltGuid are repeated across these levels, but nothing here checks that they match.
 * Collections are stored and returned by reference, so whoever fills or reads the object shares
 * the same list instances.
 */
package com.alnelix.tv.ui.display.model;

import java.util.List;

public class TVCensorStragyInfo {


    /**
     * The int fields default to 0 until set, so an unset value cannot be told apart from an
     * explicit 0. Each is stored as given, with no range check and no conversion to boolean.
     */
    private int cstIsBacklevel;
    /**
     * Kept as a raw string, so no date parsing or validation happens in this class.
     */
    private String cstCreateTime;
    private String appName;
    private String cstGuid;
    private int cstIsAvoidcensor;
    private String appCode;
    private String appGuid;
    private String hint;
    private String cstCode;
    private String tenantId;
    private int cstIsNominator;
    private int cstIsEnabled;
    /**
     * This is separate from the classifyColumnName on each CcsCstClassifyListBean, and nothing
     * keeps the two in sync.
     */
    private String classifyColumnName;
    private int cstIsAbove;
    private String cstName;
    /**
     * Null until set; callers iterating it must handle null as well as an empty list.
     */
    private List<CcsCstClassifyListBean> ccsCstClassifyList;
    /**
     * Entries keep whatever order they were set in; this class neither sorts them by cltLevelindex
     * nor removes duplicates.
     */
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
     * This returns the stored list itself, so changes made through it are visible to every holder
     * of this object.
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

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * here.
     */
    public void setCcsCensorLevelTempList(List<CcsCensorLevelTempListBean> ccsCensorLevelTempList) {
        this.ccsCensorLevelTempList = ccsCensorLevelTempList;
    }

    /**
     * A flat entry that repeats cstGuid, tenantId and appGuid from the outer record; they are
     * filled independently of it.
     */
    public static class CcsCstClassifyListBean {

        private String classifyGuid;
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
     * Each level entry owns its own person list, so the structure can be walked outer record →
     * level entries → person entries.
     */
    public static class CcsCensorLevelTempListBean {

        private int cltCensorType;
        private String cstGuid;
        /**
         * Defaults to 0 when unset, which is the same value as a real index of 0, so this field
         * alone does not show whether it was filled.
         */
        private int cltLevelindex;
        private String cltGuid;
        private String cltName;
        /**
         * Null until set, just like the outer lists; an entry with no persons may hold either null
         * or an empty list.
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
         * Returns the live list, so adding or removing persons through it changes this entry
         * directly.
         */
        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public void setPersonList(List<PersonListBean> personList) {
            this.personList = personList;
        }

        /**
         * Carries cltGuid, which is a copy of the enclosing level entry's cltGuid and is not tied
         * to it; a person entry moved between lists keeps its old value.
         */
        public static class PersonListBean {

            private String cptUserId;
            private String cptUserName;
            /**
             * A plain int with no enforced range; it is 0 when unset, and any other value is kept
             * exactly as set.
             */
            private int cptIsFinal;
            private String cltGuid;
            private String cptGuid;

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

            /**
             * Like every setter here, it accepts null and does no validation.
             */
            public void setCptGuid(String cptGuid) {
                this.cptGuid = cptGuid;
            }
        }
    }
}
