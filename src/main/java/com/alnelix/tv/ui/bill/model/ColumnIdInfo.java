/*
 * Holds the parsed result of a column lookup: a status flag, a message and a DataBean with the
 * column's fields. BillCensorTaskAdapter reads it in its delete flow. It requires status true and
 * non-null data, then matches DataBean.getColumnId against the trColumnId of the current user's
 * right entries. The class is a plain mutable bean with no validation, so every field keeps its
 * Java default until set, and nothing checks that columnId or the other strings are non-empty.
 */
package com.alnelix.tv.ui.bill.model;

public class ColumnIdInfo {

    /**
     * When data is null, the adapter treats the lookup as granting no delete right and shows its
     * permission toast.
     */
    private DataBean data;
    private String msg;
    /**
     * Primitive, so it reads false until set; the adapter requires true before it looks at data at
     * all.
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

    /**
     * Column record carried in data; of its fields, the adapter reads only columnId.
     */
    public static class DataBean {

        private String bcolMosColumn;
        /**
         * Compared with each right entry's trColumnId; an empty or null value makes the adapter
         * skip the comparison and refuse deletion.
         */
        private String columnId;
        /**
         * The two int fields read 0 when unset, so a real 0 cannot be told apart from an absent
         * value.
         */
        private int bcolType;
        private String bcolStrReserve2;
        private String bcolStrReserve1;
        private int bcolLength;
        private String bcolTime;
        private String bcolName;
        private String tenantId;
        private String channelName;
        private String bcolMosDevice;
        private String bcolGuid;
        private String channelId;
        private String columnName;

        public String getBcolMosColumn() {
            return bcolMosColumn;
        }

        public void setBcolMosColumn(String bcolMosColumn) {
            this.bcolMosColumn = bcolMosColumn;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public int getBcolType() {
            return bcolType;
        }

        public void setBcolType(int bcolType) {
            this.bcolType = bcolType;
        }

        public String getBcolStrReserve2() {
            return bcolStrReserve2;
        }

        public void setBcolStrReserve2(String bcolStrReserve2) {
            this.bcolStrReserve2 = bcolStrReserve2;
        }

        public String getBcolStrReserve1() {
            return bcolStrReserve1;
        }

        public void setBcolStrReserve1(String bcolStrReserve1) {
            this.bcolStrReserve1 = bcolStrReserve1;
        }

        public int getBcolLength() {
            return bcolLength;
        }

        public void setBcolLength(int bcolLength) {
            this.bcolLength = bcolLength;
        }

        public String getBcolTime() {
            return bcolTime;
        }

        public void setBcolTime(String bcolTime) {
            this.bcolTime = bcolTime;
        }

        public String getBcolName() {
            return bcolName;
        }

        public void setBcolName(String bcolName) {
            this.bcolName = bcolName;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getBcolMosDevice() {
            return bcolMosDevice;
        }

        public void setBcolMosDevice(String bcolMosDevice) {
            this.bcolMosDevice = bcolMosDevice;
        }

        public String getBcolGuid() {
            return bcolGuid;
        }

        public void setBcolGuid(String bcolGuid) {
            this.bcolGuid = bcolGuid;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }
    }
}
