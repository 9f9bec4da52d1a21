/*
 * Models a paged response: an envelope with msg, status and a single DataBean. That DataBean holds
 * paging numbers, a list of bill rows and two integer lists. Each row is a flat record of strings,
 * ints and one Object-typed field, and several of its values come in pairs of an int code and a
 * String text. Nothing is computed: paging values, the row list and every code/text pair are
 * stored exactly as set, so any consistency between them depends on whoever fills the object.
 * Reading goes through getData(), then getList() for the rows, with the paging values read
 * alongside.
 */
package com.alnelix.tv.ui.bill.model;

import java.util.List;

/**
 * data here is a single DataBean rather than a list, so getData() returns null, not an empty
 * collection, when nothing was set. status and msg do not guard it.
 */
public class BillInfo {

    private String msg;
    private DataBean data;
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
     * Static nested, so it can be created without a BillInfo. The paging ints are independent
     * fields: nothing derives one from another or checks currentPage against totalPage.
     */
    public static class DataBean {
        /**
         * Worked case: setting totalCount to 45 and pageSize to 20 leaves totalPage at 0 until
         * setTotalPage is called. This class never does the ceiling division (45 / 20 rounded up =
         * 3).
         */
        private int totalCount;
        private int currentPage;
        private int pageSize;
        private int totalPage;
        /**
         * pageArrCount is stored apart from pageArr, so it need not equal pageArr.size(). Iterate
         * by the list's own size to stay in bounds.
         */
        private int pageArrCount;
        private List<ListBean> list;
        /**
         * pageArr and customPageArr hold boxed Integer values, so an element can be null, and
         * unboxing a null element to int throws NullPointerException.
         */
        private List<Integer> pageArr;
        private List<Integer> customPageArr;

        public int getPageArrCount() {
            return pageArrCount;
        }

        public void setPageArrCount(int pageArrCount) {
            this.pageArrCount = pageArrCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<Integer> getPageArr() {
            return pageArr;
        }

        public void setPageArr(List<Integer> pageArr) {
            this.pageArr = pageArr;
        }

        /**
         * Returns the live row list or null. Adding or removing rows through the result changes
         * this object, and a null result must be checked before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<Integer> getCustomPageArr() {
            return customPageArr;
        }

        public void setCustomPageArr(List<Integer> customPageArr) {
            this.customPageArr = customPageArr;
        }

        /**
         * One bill row. Several values appear twice, as an int code and a String text:
         * billState/billStateString, billMosState/billMosStateString,
         * billMosSwitch/billMosSwitchString, billAirLock/billAirLockString,
         * billIsDeleted/billIsDeletedString and billIsTemplate/billIsTemplateString. Each setter
         * writes only its own field, so changing a code leaves its text stale unless both are set.
         */
        public static class ListBean {
            /**
             * columnId and columnName are separate from billColumnId and billColumnName below. No
             * getter falls back from one pair to the other, so a row may have one pair filled and
             * the other null.
             */
            private String columnId;
            private String tenantId;
            private String billAnnouncer;//主播
            private String billCaptionman;
            /**
             * Plain int with no unit conversion here. It reads 0 when unset, which looks the same
             * as a real length of 0.
             */
            private int billBroadLength;
            /**
             * billAirLock is an int code, and billAirLockUserid is a separate String. Setting the
             * lock code neither records nor clears the user id.
             */
            private int billAirLock;
            private String billFatherName;
            private int billState;
            private String columnName;
            /**
             * Typed as Object, so it holds whatever value it is given, null included. Callers must
             * check its runtime type with instanceof before casting.
             */
            private Object billBcolTime;
            private String billAirLockUserid;
            private String billIsDeletedString;
            private String billColumnName;
            private String billOrderinfo;
            private String billRemark;
            private String billMosStateString; //mos状态描述 例：未采用
            private int billMosState; //mos是否采用
            private String billDirector;
            private int billMosSwitch;
            private String billPassnote;
            private String billSuperviser;
            private String billMosSwitchString;
            private String billDate;
            private String billGuid;
            /**
             * The five billStrReserve strings get no meaning in this class; they are only stored
             * and returned.
             */
            private String billStrReserve1;
            private String billChannelId;
            private String billTechnician; //技术
            private String billCreaterName;
            private String billIsTemplateString; //是 否备选单
            private String billAirLockString; //是否上锁
            /**
             * Deletion is held as an int and nothing here filters rows, so rows with any
             * billIsDeleted value stay in the list returned by getList().
             */
            private int billIsDeleted;
            private String billCreaterId;
            private String billDubman;
            private String billDutyeditor;
            private String billPrenote;
            private String billChannelName;
            private String billStrReserve2;
            private String billStrReserve3;
            private String billStrReserve4;
            private String billStrReserve5;
            private String billLighter;
            private String billStateString;
            /**
             * Reads 0 when unset. The class gives no meaning to 0 or any other value, and its text
             * form lives separately in billIsTemplateString.
             */
            private int billIsTemplate;
            private String billTitle;
            private String billColumnId;
            private String billEditor;//编辑
            private String billFatherId;
            private String billCamerist;
            private String billCreateDate;

            /**
             * The accessors below follow a different order from the fields, but each pair reads
             * and writes only its own field, with no checks or side effects.
             */
            public int getBillIsDeleted() {
                return billIsDeleted;
            }

            public void setBillIsDeleted(int billIsDeleted) {
                this.billIsDeleted = billIsDeleted;
            }

            public String getBillFatherName() {
                return billFatherName;
            }

            public void setBillFatherName(String billFatherName) {
                this.billFatherName = billFatherName;
            }

            /**
             * Returns the int code only. The matching text comes from getBillStateString(), which
             * this method neither reads nor updates.
             */
            public int getBillState() {
                return billState;
            }

            public void setBillState(int billState) {
                this.billState = billState;
            }

            public String getBillColumnName() {
                return billColumnName;
            }

            public void setBillColumnName(String billColumnName) {
                this.billColumnName = billColumnName;
            }

            public String getBillCaptionman() {
                return billCaptionman;
            }

            public void setBillCaptionman(String billCaptionman) {
                this.billCaptionman = billCaptionman;
            }

            public String getBillOrderinfo() {
                return billOrderinfo;
            }

            public void setBillOrderinfo(String billOrderinfo) {
                this.billOrderinfo = billOrderinfo;
            }

            /**
             * Returns the stored lock code; getBillAirLockString() and getBillAirLockUserid() are
             * not consulted.
             */
            public int getBillAirLock() {
                return billAirLock;
            }

            public void setBillAirLock(int billAirLock) {
                this.billAirLock = billAirLock;
            }

            public String getBillRemark() {
                return billRemark;
            }

            public void setBillRemark(String billRemark) {
                this.billRemark = billRemark;
            }

            public String getBillAirLockUserid() {
                return billAirLockUserid;
            }

            public void setBillAirLockUserid(String billAirLockUserid) {
                this.billAirLockUserid = billAirLockUserid;
            }

            /**
             * The int code is independent of billMosStateString, so after setBillMosState the text
             * still holds its earlier value until set as well.
             */
            public int getBillMosState() {
                return billMosState;
            }

            public void setBillMosState(int billMosState) {
                this.billMosState = billMosState;
            }

            public String getBillDirector() {
                return billDirector;
            }

            public void setBillDirector(String billDirector) {
                this.billDirector = billDirector;
            }

            public String getBillPassnote() {
                return billPassnote;
            }

            public void setBillPassnote(String billPassnote) {
                this.billPassnote = billPassnote;
            }

            public String getBillSuperviser() {
                return billSuperviser;
            }

            public void setBillSuperviser(String billSuperviser) {
                this.billSuperviser = billSuperviser;
            }

            public String getBillMosSwitchString() {
                return billMosSwitchString;
            }

            public void setBillMosSwitchString(String billMosSwitchString) {
                this.billMosSwitchString = billMosSwitchString;
            }

            public String getBillIsDeletedString() {
                return billIsDeletedString;
            }

            public void setBillIsDeletedString(String billIsDeletedString) {
                this.billIsDeletedString = billIsDeletedString;
            }

            public String getBillDate() {
                return billDate;
            }

            public void setBillDate(String billDate) {
                this.billDate = billDate;
            }

            public String getBillGuid() {
                return billGuid;
            }

            public void setBillGuid(String billGuid) {
                this.billGuid = billGuid;
            }

            /**
             * Returns the raw Object reference. A cast to String or to a number type throws
             * ClassCastException if the stored value has another runtime type.
             */
            public Object getBillBcolTime() {
                return billBcolTime;
            }

            /**
             * Accepts any type, so the compiler cannot catch a value of the wrong type here. The
             * mismatch only surfaces when a reader casts.
             */
            public void setBillBcolTime(Object billBcolTime) {
                this.billBcolTime = billBcolTime;
            }

            public String getBillStrReserve1() {
                return billStrReserve1;
            }

            public void setBillStrReserve1(String billStrReserve1) {
                this.billStrReserve1 = billStrReserve1;
            }

            public int getBillBroadLength() {
                return billBroadLength;
            }

            public void setBillBroadLength(int billBroadLength) {
                this.billBroadLength = billBroadLength;
            }

            public String getBillChannelId() {
                return billChannelId;
            }

            public void setBillChannelId(String billChannelId) {
                this.billChannelId = billChannelId;
            }

            public String getBillTechnician() {
                return billTechnician;
            }

            public void setBillTechnician(String billTechnician) {
                this.billTechnician = billTechnician;
            }

            public String getBillCreaterName() {
                return billCreaterName;
            }

            public void setBillCreaterName(String billCreaterName) {
                this.billCreaterName = billCreaterName;
            }

            public String getBillIsTemplateString() {
                return billIsTemplateString;
            }

            public void setBillIsTemplateString(String billIsTemplateString) {
                this.billIsTemplateString = billIsTemplateString;
            }

            public String getBillAirLockString() {
                return billAirLockString;
            }

            public void setBillAirLockString(String billAirLockString) {
                this.billAirLockString = billAirLockString;
            }

            /**
             * Reads the columnId field only, never billColumnId. The two can differ within one
             * row.
             */
            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            public String getBillDubman() {
                return billDubman;
            }

            public void setBillDubman(String billDubman) {
                this.billDubman = billDubman;
            }

            public String getBillCreateDate() {
                return billCreateDate;
            }

            public void setBillCreateDate(String billCreateDate) {
                this.billCreateDate = billCreateDate;
            }

            public String getBillPrenote() {
                return billPrenote;
            }

            public void setBillPrenote(String billPrenote) {
                this.billPrenote = billPrenote;
            }

            public String getBillChannelName() {
                return billChannelName;
            }

            public void setBillChannelName(String billChannelName) {
                this.billChannelName = billChannelName;
            }

            public String getBillStrReserve3() {
                return billStrReserve3;
            }

            public void setBillStrReserve3(String billStrReserve3) {
                this.billStrReserve3 = billStrReserve3;
            }

            public String getBillStrReserve2() {
                return billStrReserve2;
            }

            public void setBillStrReserve2(String billStrReserve2) {
                this.billStrReserve2 = billStrReserve2;
            }

            public String getBillStrReserve5() {
                return billStrReserve5;
            }

            public void setBillStrReserve5(String billStrReserve5) {
                this.billStrReserve5 = billStrReserve5;
            }

            public String getBillStrReserve4() {
                return billStrReserve4;
            }

            public void setBillStrReserve4(String billStrReserve4) {
                this.billStrReserve4 = billStrReserve4;
            }

            public String getBillLighter() {
                return billLighter;
            }

            public void setBillLighter(String billLighter) {
                this.billLighter = billLighter;
            }

            public String getBillStateString() {
                return billStateString;
            }

            public void setBillStateString(String billStateString) {
                this.billStateString = billStateString;
            }

            public String getBillTitle() {
                return billTitle;
            }

            public void setBillTitle(String billTitle) {
                this.billTitle = billTitle;
            }

            /**
             * Int switch code whose text lives separately in billMosSwitchString. Updating one
             * leaves the other as it was.
             */
            public int getBillMosSwitch() {
                return billMosSwitch;
            }

            public void setBillMosSwitch(int billMosSwitch) {
                this.billMosSwitch = billMosSwitch;
            }

            /**
             * Independent of getColumnId(). Code that needs a row's column must choose which of
             * the two fields it reads, since nothing keeps them equal.
             */
            public String getBillColumnId() {
                return billColumnId;
            }

            public void setBillColumnId(String billColumnId) {
                this.billColumnId = billColumnId;
            }

            public String getBillDutyeditor() {
                return billDutyeditor;
            }

            public void setBillDutyeditor(String billDutyeditor) {
                this.billDutyeditor = billDutyeditor;
            }

            public String getBillEditor() {
                return billEditor;
            }

            public void setBillEditor(String billEditor) {
                this.billEditor = billEditor;
            }

            public String getBillCamerist() {
                return billCamerist;
            }

            public void setBillCamerist(String billCamerist) {
                this.billCamerist = billCamerist;
            }

            public String getBillFatherId() {
                return billFatherId;
            }

            public void setBillFatherId(String billFatherId) {
                this.billFatherId = billFatherId;
            }

            public String getBillCreaterId() {
                return billCreaterId;
            }

            public void setBillCreaterId(String billCreaterId) {
                this.billCreaterId = billCreaterId;
            }

            /**
             * tenantId is stored per row, and nothing checks that the rows in one page share a
             * tenant.
             */
            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getBillAnnouncer() {
                return billAnnouncer;
            }

            public void setBillAnnouncer(String billAnnouncer) {
                this.billAnnouncer = billAnnouncer;
            }

            /**
             * Returns the int code only, not the text form in billIsTemplateString, so the two can
             * disagree.
             */
            public int getBillIsTemplate() {
                return billIsTemplate;
            }

            public void setBillIsTemplate(int billIsTemplate) {
                this.billIsTemplate = billIsTemplate;
            }

            public String getBillMosStateString() {
                return billMosStateString;
            }

            public void setBillMosStateString(String billMosStateString) {
                this.billMosStateString = billMosStateString;
            }

            /**
             * Independent of billColumnName: setting one leaves the other unchanged.
             */
            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }
    }
}
