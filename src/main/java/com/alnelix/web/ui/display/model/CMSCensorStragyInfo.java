/*
 * Holds one strategy record as three levels of plain mutable objects. The outer object carries its
 * own names, codes, identifiers and int flags, plus two lists: one of classify entries and one of
 * level entries, and each level entry holds a list of person entries. Values go in and out only
 * through paired getters and setters, which store and return exactly what they are given, with no
 * validation, copying or conversion. No method reads one field to compute another, so nothing ties
 * the repeated identifier fields across levels together, and whoever fills the object must keep
 * them consistent.
 */
package com.alnelix.web.ui.display.model;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one; instances start
 * empty and are filled field by field through the setters.
 */
public class CMSCensorStragyInfo {

    private String cstName;
    /**
     * The int flag fields default to 0 until set, so an unset flag cannot be told apart from one
     * explicitly set to 0; the String fields default to null instead.
     */
    private int    cstIsBacklevel;
    private String cstCreateTime;
    private String appName;
    private String cstGuid;
    private int    cstIsAvoidcensor;
    private String appCode;
    private String appGuid;
    private String hint;
    private String cstCode;
    private String tenantId;
    private int    cstIsNominator;
    private int    cstIsEnabled;
    /**
     * A field with this name also exists on each CcsCstClassifyListBean; this outer value is
     * stored separately and is not derived from the list entries or kept in step with them.
     */
    private String classifyColumnName;
    private int cstIsAbove;
    /**
     * Both list fields stay null until their setters are called, so callers that iterate them must
     * check for null as well as for an empty list.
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
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this object's contents; a later setter call replaces the whole list rather than merging into
     * it.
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
     * Static nested, so it can be created with new CMSCensorStragyInfo.CcsCstClassifyListBean()
     * without an outer instance, and it keeps no reference back to the object whose list holds it.
     */
    public static class CcsCstClassifyListBean {

        private String classifyGuid;
        private String classifyColumnId;
        /**
         * Carries its own copy of the strategy identifier; nothing here checks that it equals the
         * cstGuid of the outer object that lists this entry.
         */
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
     * Also static nested with no link back to its owner; it holds its personList reference the
     * same way the outer class holds its lists.
     */
    public static class CcsCensorLevelTempListBean {
        private int cltCensorType;

        private String cstGuid;
        /**
         * Stored as given; nothing sorts the outer ccsCensorLevelTempList by this index, so list
         * order is whatever order the caller supplied.
         */
        private int cltLevelindex;
        private String cltGuid;
        private String cltName;
        /**
         * Null until set, like the outer lists; getPersonList hands back this same reference, so
         * edits made through it are seen by every holder of this entry.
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

        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public void setPersonList(List<PersonListBean> personList) {
            this.personList = personList;
        }

        /**
         * Static even though it is nested inside the level entry, so a PersonListBean can be built
         * on its own; its cltGuid is a plain field and is not filled from the enclosing entry.
         */
        public static class PersonListBean {

            private String cltGuid;
            private int cptIsFinal;
            private String cptUserId;
            private String cptGuid;
            private String cptUserName;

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
