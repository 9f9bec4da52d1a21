/*
 * Holds a censorship strategy record as plain fields with getters and setters: top-level strategy
 * settings, a list of classification entries, and a list of censor level entries, each level
 * carrying its own list of people. The class does no validation or copying: setters store
 * references and getters return them, so a caller that changes a returned list changes this
 * object's state. A new instance holds null for each String and list and 0 for each int until set.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

import java.util.List;

public class WBCensorStragyInfo {

    private String cstName;
    /**
     * The int fields whose names start with cstIs are kept as raw integers; no range or meaning is
     * enforced here, so any value the caller sets comes back unchanged.
     */
    private int cstIsBacklevel;
    /**
     * The creation time is kept as text and never parsed by this class.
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
     * classifyColumnName exists both here and on each classification entry; the two are separate
     * fields, and nothing keeps them in step.
     */
    private String classifyColumnName;
    private int cstIsAbove;
    /**
     * Both lists stay null until set, so a caller iterating them must check for null first.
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
     * Returns the stored list itself, not a copy.
     */
    public List<CcsCstClassifyListBean> getCcsCstClassifyList() {
        return ccsCstClassifyList;
    }

    /**
     * Stores the given reference, so later changes the caller makes to that list are visible
     * through the getter.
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
     * Static nested bean for one classification entry; because it is static, it can be built
     * without an outer instance. Each entry repeats cstGuid, tenantId and appGuid by name, so
     * entries can be compared by value with the outer strategy's fields.
     */
    public static class CcsCstClassifyListBean {
        /**
         * classifyGuid :
         * classifyColumnId :
         * cstGuid :
         * tenantId :
         * classifyColumnName :
         * appGuid :
         */

        private String classifyGuid;
        /**
         * Every field here is a String, including the column id, so ids are compared as text.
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
     * Static nested bean for one censor level. Its personList links the level to people, and the
     * cltGuid name appears again on each person, so people can be matched to their level by value.
     */
    public static class CcsCensorLevelTempListBean {
        /**
         * cltCensorType : 0
         * cstGuid :
         * cltLevelindex : 0
         * cltGuid :
         * cltName :
         * personList : [{"cptUserId":"","cptUserName":"","cptIsFinal":0,"cltGuid":"","cptGuid":""}]
         */

        private int cltCensorType;
        private String cstGuid;
        /**
         * The level index is an int with default 0, so a level whose index was never set cannot be
         * told apart from one set to 0.
         */
        private int cltLevelindex;
        private String cltGuid;
        private String cltName;
        /**
         * Null until set; the getter and setter pass the list reference through unchanged.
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

        /**
         * Returns the raw index; this class does not sort levels by it, so the list keeps the
         * order it was set with.
         */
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
         * Static nested bean for one person on a level; being static, it can be created on its own
         * without a level instance.
         */
        public static class PersonListBean {
            /**
             * cptUserId :
             * cptUserName :
             * cptIsFinal : 0
             * cltGuid :
             * cptGuid :
             */

            private String cptUserId;
            private String cptUserName;
            /**
             * cptIsFinal is a raw int with default 0, matching the sample value shown above;
             * nothing here limits it to particular values.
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

            public void setCptGuid(String cptGuid) {
                this.cptGuid = cptGuid;
            }
        }
    }
}
