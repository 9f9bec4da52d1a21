/*
 * Holds a response envelope whose data is a list of strategy records, and each record holds string
 * fields, five int fields and two nested lists, one of them a list of classify entries. Every type
 * is a mutable bean. Values go in only through setters and come out only through getters, with no
 * validation, no copying and no value derived from another field. A caller fills the outer object,
 * walks getData(), and for each record may walk getCcsCstClassifyList(). No call order is
 * enforced, and any field never set reads as null, 0 or false.
 */
package com.alnelix.tv.ui.bill.model;

import java.util.List;

/**
 * status, msg and data are stored independently, so a false status does not clear data and a true
 * status does not make data non-null. Callers must null-check getData() before iterating it.
 */
public class BillCensorStrategyInfo {
    private String msg;
    private boolean status;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, null included, so later changes the caller makes
     * to that list show through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so a record can be created as new BillCensorStrategyInfo.DataBean() without
     * an outer instance.
     */
    public static class DataBean {
        private String appCode;
        private String cstCreateTime;
        private String appName;
        private String classifyColumnName;
        private String cstCode;
        private String tenantId;
        private String cstGuid;
        private String hint;
        /**
         * These five int fields stay 0 until set. The class gives no meaning to any value and does
         * not restrict them to 0 or 1, so an unset field cannot be told apart from an explicit 0.
         */
        private int cstIsBacklevel;
        private int cstIsAvoidcensor;
        private int cstIsAbove;
        private int cstIsEnabled;
        private int cstIsNominator;
        private String cstName;
        /**
         * Because of the wildcard element type, the setter accepts a list of any element type.
         * Code reading through the getter sees elements only as Object and can add nothing but
         * null.
         */
        private List<?> ccsCensorLevelTempList;
        private List<CcsCstClassifyListBean> ccsCstClassifyList;
        private String appGuid;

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
         * Returns the live list or null; changes made through it affect this record.
         */
        public List<CcsCstClassifyListBean> getCcsCstClassifyList() {
            return ccsCstClassifyList;
        }

        public void setCcsCstClassifyList(List<CcsCstClassifyListBean> ccsCstClassifyList) {
            this.ccsCstClassifyList = ccsCstClassifyList;
        }

        public List<?> getCcsCensorLevelTempList() {
            return ccsCensorLevelTempList;
        }

        public void setCcsCensorLevelTempList(List<?> ccsCensorLevelTempList) {
            this.ccsCensorLevelTempList = ccsCensorLevelTempList;
        }

        /**
         * cstGuid, tenantId, appGuid and classifyColumnName also exist on the enclosing DataBean.
         * Nothing copies or compares them, so a classify entry can disagree with the record that
         * holds it unless whoever fills both keeps them equal.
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
    }
}
