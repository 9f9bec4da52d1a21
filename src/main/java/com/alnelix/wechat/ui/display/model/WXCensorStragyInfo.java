/*
 * Holds a nested, mutable record with no logic: an outer object of strings, int flags and two
 * lists, each list item being a static nested class, one of which holds a list of a third nested
 * class. Every field is private and reached only through a plain getter and setter pair. A caller
 * creates each object with the implicit no-argument constructor and fills it by setters in any
 * order. Nothing is validated or derived: unset strings and lists stay null and unset ints stay 0.
 */
package com.alnelix.wechat.ui.display.model;

import java.util.List;

/**
 * Property names follow the JavaBean pattern of the accessors, for example getCstIsBacklevel gives
 * cstIsBacklevel, so renaming a getter or setter renames the property that any bean-based reader
 * or writer sees.
 */
public class WXCensorStragyInfo {

    private String cstName;
    /**
     * The cstIs fields are int, not boolean, and no method here limits them to 0 and 1 or gives
     * any meaning to other values.
     */
    private int cstIsBacklevel;
    /**
     * The creation time is kept as the raw String passed to the setter, with no parsing or format
     * check.
     */
    private String cstCreateTime;
    private String appName;
    private String appGuid;
    private int cstIsAvoidcensor;
    private String hint;
    private String appCode;
    private String cstCode;
    private String tenantId;
    private int cstIsNominator;
    private int cstIsEnabled;
    /**
     * A field of the same name exists on each CcsCstClassifyListBean; the outer value and the item
     * values are set separately and never compared or kept in step.
     */
    private String classifyColumnName;
    private int cstIsAbove;
    /**
     * Both lists stay null until their setters are called, so a reader must tell a null list apart
     * from an empty one.
     */
    private List<CcsCstClassifyListBean> ccsCstClassifyList;
    private List<CcsCensorLevelTempListBean> ccsCensorLevelTempList;
    private String cstGuid;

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

    public List<CcsCstClassifyListBean> getCcsCstClassifyList() {
        return ccsCstClassifyList;
    }

    /**
     * The setter stores the caller's list reference itself and the getter returns that same
     * reference, so adding to or removing from either list changes this object too.
     */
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
     * Item type for ccsCstClassifyList, static so it can be built without an outer instance; its
     * cstGuid, tenantId and appGuid share names with outer fields but are its own values and are
     * never read from or checked against the outer object.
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
     * Item type for ccsCensorLevelTempList; it holds its own list of PersonListBean, which gives
     * the record three levels of nesting.
     */
    public static class CcsCensorLevelTempListBean {

        private int cltCensorType;
        private String cstGuid;
        /**
         * A plain int with no check; the class neither orders list items by it nor rejects
         * duplicates, so any ordering comes from whoever fills the list.
         */
        private int cltLevelindex;
        private String cltGuid;
        private String cltName;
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

        /**
         * Like the outer list setters, this keeps the caller's reference rather than a copy.
         */
        public void setPersonList(List<PersonListBean> personList) {
            this.personList = personList;
        }

        /**
         * Innermost type, named in full as
         * WXCensorStragyInfo.CcsCensorLevelTempListBean.PersonListBean; its cltGuid is a separate
         * value from the parent's cltGuid, and nothing here links or compares the two.
         */
        public static class PersonListBean {

            /**
             * An int flag with no range check, which is 0 if the setter is never called.
             */
            private int cptIsFinal;
            private String cltGuid;
            private String cptGuid;
            private String cptUserId;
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
