/*
 * Holds the reply of the target-system request: a msg text, a status flag and a DataBean with two
 * lists, one of CmsTargetListBean and one of CreTargetListBean. Every class is a plain bean of
 * private fields with a getter and setter each, and the field names match the keys of the sample
 * reply in the comment below. TargetSystemApi hands an instance to its listener only when status
 * is true and data is non-null.
 */
package com.alnelix.web.ui.targetsystem.model;

import java.util.List;

public class CMSTargetSystemInfo {


    /**
     * msg :
     * data : {"cmsTargetList":[{"cmsTargetName":"快速排版","cmsTargetGuid":"..."}],"creTargetList":[{"creServiceName":"elastic","tenantType":1,"creTargetHint":"抖音","creTargetName":"抖音","creTargetType":7,"columnId":"486","columnName":"专题","tenantId":"...","creTargetGuid":"..."}]}
     * status : true
     */

    private String msg;
    /**
     * Null when the reply carries no data key; listeners of TargetSystemApi never receive that
     * case, because it reports null instead.
     */
    private DataBean data;
    /**
     * A primitive, so a reply without a status key leaves it false, which TargetSystemApi treats
     * like a failed request.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Either list may be null when its key is absent; nothing here replaces a missing list
         * with an empty one.
         */
        private List<CmsTargetListBean> cmsTargetList;
        private List<CreTargetListBean> creTargetList;

        public List<CmsTargetListBean> getCmsTargetList() {
            return cmsTargetList;
        }

        public void setCmsTargetList(List<CmsTargetListBean> cmsTargetList) {
            this.cmsTargetList = cmsTargetList;
        }

        public List<CreTargetListBean> getCreTargetList() {
            return creTargetList;
        }

        public void setCreTargetList(List<CreTargetListBean> creTargetList) {
            this.creTargetList = creTargetList;
        }

        /**
         * One target of the first list, given by a display name and a guid.
         */
        public static class CmsTargetListBean {
            /**
             * cmsTargetName : 快速排版
             */


            private String cmsTargetName;
            /**
             * Present in the sample reply though the comment above lists only the name.
             */
            private String cmsTargetGuid;


            public String getCmsTargetName() {
                return cmsTargetName;
            }

            public void setCmsTargetName(String cmsTargetName) {
                this.cmsTargetName = cmsTargetName;
            }

            public String getCmsTargetGuid() {
                return cmsTargetGuid;
            }

            public void setCmsTargetGuid(String cmsTargetGuid) {
                this.cmsTargetGuid = cmsTargetGuid;
            }
        }

        /**
         * One target of the second list, tied to a tenant and a column.
         */
        public static class CreTargetListBean {
            /**
             * creServiceName : elastic
             * tenantType : 1
             * creTargetHint : 抖音
             * creTargetName : 抖音
             * creTargetType : 7
             * columnId : 486
             * columnName : 专题
             */

            private String creServiceName;
            /**
             * tenantType and creTargetType are ints, so a missing key reads as 0, while the String
             * fields read as null.
             */
            private int tenantType;
            private String creTargetHint;
            private String creTargetName;
            private int creTargetType;
            /**
             * Kept as a String, matching the quoted value in the sample reply.
             */
            private String columnId;
            private String columnName;
            /**
             * tenantId and creTargetGuid appear in the sample reply but not in the field list of
             * the comment above.
             */
            private String tenantId;
            private String creTargetGuid;

            public String getCreServiceName() {
                return creServiceName;
            }

            public void setCreServiceName(String creServiceName) {
                this.creServiceName = creServiceName;
            }

            public int getTenantType() {
                return tenantType;
            }

            public void setTenantType(int tenantType) {
                this.tenantType = tenantType;
            }

            public String getCreTargetHint() {
                return creTargetHint;
            }

            public void setCreTargetHint(String creTargetHint) {
                this.creTargetHint = creTargetHint;
            }

            public String getCreTargetName() {
                return creTargetName;
            }

            public void setCreTargetName(String creTargetName) {
                this.creTargetName = creTargetName;
            }

            public int getCreTargetType() {
                return creTargetType;
            }

            public void setCreTargetType(int creTargetType) {
                this.creTargetType = creTargetType;
            }

            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getCreTargetGuid() {
                return creTargetGuid;
            }

            public void setCreTargetGuid(String creTargetGuid) {
                this.creTargetGuid = creTargetGuid;
            }

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }
    }
}
