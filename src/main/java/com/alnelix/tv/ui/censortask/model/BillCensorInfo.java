/*
 * Holds one reply of a paged bill query as plain Java objects: a status flag and message, a
 * DataBean with paging counters, and a list of ListBean rows, one per bill. Each class only stores
 * and returns values through getter and setter pairs, with no checks, conversions or derived
 * fields. The field names match the keys of the sample reply in the doc comments, except
 * customPageArr, which appears in no sample and is filled only through its setter.
 */
package com.alnelix.tv.ui.censortask.model;

import java.util.List;

public class BillCensorInfo {

    /**
     * msg :
     * data : {"pageArrCount":5,"totalPage":1,"pageSize":10,"currentPage":1,"totalCount":8,"pageArr":[1],"list":[{"billIsDeleted":2,"billFatherName":"","billState":0,"billColumnName":"采编主任审核","billCaptionman":"","billOrderinfo":"","billAirLock":0,"billRemark":"","billAirLockUserid":"00000000-0000-0000-0000-000000000000","clbCensorState":1,"billMosState":0,"billDirector":"","billPassnote":"","billSuperviser":"","billMosSwitchString":"","billIsDeletedString":"","billDate":"","billGuid":"d2790533-90ad-411b-bd52-dfbc96c72890","billBcolTime":null,"billStrReserve1":"","billBroadLength":0,"billChannelId":"","billTechnician":"","billIsTemplateString":"","billAirLockString":"","billDubman":"","billCreateDate":"2019-05-27 11:01:26","billPrenote":"","billChannelName":"","billStrReserve3":"20","billStrReserve2":"","billStrReserve5":"","billStrReserve4":"122323","billLighter":"","billStateString":"","billTitle":"撒旦","billMosSwitch":0,"billColumnId":"6bf39284-c08e-4608-9005-456e70f60d20","billDutyeditor":"","billEditor":"","billCamerist":"","billFatherId":"00000000-0000-0000-0000-000000000000","billCreaterId":"ac479231-aa6a-4061-b46a-fe1eb28e0c81","tenantId":"8c921fb8-3198-4135-8069-85938d326e62","billAnnouncer":"","billIsTemplate":0,"billMosStateString":"","columnName":"体育"}]}
     * status : true
     */

    private String msg;
    /**
     * Null until set, so callers must check it before reaching the page counters or the row list.
     */
    private DataBean data;
    /**
     * A boolean field defaults to false, so a bean that was never given a status reads as false
     * through isStatus.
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
     * Paging block of the reply. Its counters are independent ints, and nothing here keeps them
     * consistent with each other or with the size of list.
     */
    public static class DataBean {
        /**
         * pageArrCount : 5
         * totalPage : 1
         * pageSize : 10
         * currentPage : 1
         * totalCount : 8
         * pageArr : [1]
         * list : [{"billIsDeleted":2,"billFatherName":"","billState":0,"billColumnName":"采编主任审核","billCaptionman":"","billOrderinfo":"","billAirLock":0,"billRemark":"","billAirLockUserid":"00000000-0000-0000-0000-000000000000","clbCensorState":1,"billMosState":0,"billDirector":"","billPassnote":"","billSuperviser":"","billMosSwitchString":"","billIsDeletedString":"","billDate":"","billGuid":"d2790533-90ad-411b-bd52-dfbc96c72890","billBcolTime":null,"billStrReserve1":"","billBroadLength":0,"billChannelId":"","billTechnician":"","billIsTemplateString":"","billAirLockString":"","billDubman":"","billCreateDate":"2019-05-27 11:01:26","billPrenote":"","billChannelName":"","billStrReserve3":"20","billStrReserve2":"","billStrReserve5":"","billStrReserve4":"122323","billLighter":"","billStateString":"","billTitle":"撒旦","billMosSwitch":0,"billColumnId":"6bf39284-c08e-4608-9005-456e70f60d20","billDutyeditor":"","billEditor":"","billCamerist":"","billFatherId":"00000000-0000-0000-0000-000000000000","billCreaterId":"ac479231-aa6a-4061-b46a-fe1eb28e0c81","tenantId":"8c921fb8-3198-4135-8069-85938d326e62","billAnnouncer":"","billIsTemplate":0,"billMosStateString":"","columnName":"体育"}]
         */

        private int pageArrCount;
        /**
         * In the sample, 8 rows at 10 per page fit on the one page that totalPage reports. The
         * class never recomputes this value from totalCount and pageSize, so it is only as correct
         * as what was stored.
         */
        private int totalPage;
        private int pageSize;
        private int currentPage;
        private int totalCount;
        /**
         * Page numbers as boxed Integers. The sample holds one entry while pageArrCount is 5, so
         * that count is not the size of this list.
         */
        private List<Integer> pageArr;
        private List<ListBean> list;

        /**
         * Separate from pageArr: setting either list leaves the other unchanged.
         */
        private List<Integer> customPageArr;

        /**
         * Returns the stored list itself, not a copy, so changes made through the result change
         * this bean; the same holds for getPageArr and getList.
         */
        public List<Integer> getCustomPageArr() {
            return customPageArr;
        }

        public void setCustomPageArr(List<Integer> customPageArr) {
            this.customPageArr = customPageArr;
        }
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
         * Null when no list was set. A null list and an empty list are distinct states here,
         * though both leave no rows to show.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given reference, so the caller and the bean share one list afterwards.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One bill row. Int fields read 0 and object fields read null until set, so an int that
         * was never set cannot be told apart from one set to 0.
         */
        public static class ListBean {
            /**
             * billIsDeleted : 2
             * billFatherName :
             * billState : 0
             * billColumnName : 采编主任审核
             * billCaptionman :
             * billOrderinfo :
             * billAirLock : 0
             * billRemark :
             * billAirLockUserid : 00000000-0000-0000-0000-000000000000
             * clbCensorState : 1
             * billMosState : 0
             * billDirector :
             * billPassnote :
             * billSuperviser :
             * billMosSwitchString :
             * billIsDeletedString :
             * billDate :
             * billGuid : d2790533-90ad-411b-bd52-dfbc96c72890
             * billBcolTime : null
             * billStrReserve1 :
             * billBroadLength : 0
             * billChannelId :
             * billTechnician :
             * billCreaterName :
             * billIsTemplateString :
             * billAirLockString :
             * billDubman :
             * billCreateDate : 2019-05-27 11:01:26
             * billPrenote :
             * billChannelName :
             * billStrReserve3 : 20
             * billStrReserve2 :
             * billStrReserve5 :
             * billStrReserve4 : 122323
             * billLighter :
             * billStateString :
             * billTitle : 撒旦
             * billMosSwitch : 0
             * billColumnId : 6bf39284-c08e-4608-9005-456e70f60d20
             * billDutyeditor :
             * billEditor :
             * billCamerist :
             * billFatherId : 00000000-0000-0000-0000-000000000000
             * billCreaterId : ac479231-aa6a-4061-b46a-fe1eb28e0c81
             * tenantId : 8c921fb8-3198-4135-8069-85938d326e62
             * billAnnouncer :
             * billIsTemplate : 0
             * billMosStateString :
             * columnName : 体育
             */

            private int billIsDeleted;
            /**
             * billFatherName and billFatherId are stored separately; setting one does not check or
             * update the other.
             */
            private String billFatherName;
            /**
             * billState and billStateString are two separate fields, and setting one never updates
             * the other. A caller that changes the number must also set the text if both are
             * shown.
             */
            private int billState;
            /**
             * billColumnName and columnName are distinct fields with different sample values, so
             * reading one in place of the other gives different text.
             */
            private String billColumnName;
            private String billCaptionman;
            private String billOrderinfo;
            /**
             * Same split as billState: billAirLock and billAirLockString are kept apart and are
             * not synced.
             */
            private int billAirLock;
            private String billRemark;
            private String billAirLockUserid;
            private int clbCensorState;
            /**
             * Paired with billMosStateString by name only; no code maps one to the other.
             */
            private int billMosState;
            private String billDirector;
            private String billPassnote;
            private String billSuperviser;
            /**
             * Text companion of billMosSwitch; as with the other String twins, no code ties the
             * two together.
             */
            private String billMosSwitchString;
            /**
             * Text companion of billIsDeleted, stored independently of the int.
             */
            private String billIsDeletedString;
            /**
             * billDate and billCreateDate are separate text fields. Neither is parsed, so
             * comparing or sorting by them as times needs a parse in the caller.
             */
            private String billDate;
            /**
             * This identifier, billColumnId, billFatherId, billCreaterId, billAirLockUserid and
             * tenantId are all kept as Strings rather than UUID objects, so they must be compared
             * with equals, not ==.
             */
            private String billGuid;
            /**
             * Declared as Object because the sample value is null and gives no type. A caller must
             * check the runtime type with instanceof before casting.
             */
            private Object billBcolTime;
            private String billStrReserve1;
            /**
             * Plain int; a value that was never set reads 0.
             */
            private int billBroadLength;
            private String billChannelId;
            private String billTechnician;
            /**
             * Listed in the row's doc comment but absent from the sample row in DataBean's
             * comment, so it may be null even when the other strings are filled.
             */
            private String billCreaterName;
            private String billIsTemplateString;
            private String billAirLockString;
            private String billDubman;
            private String billCreateDate;
            private String billPrenote;
            private String billChannelName;
            /**
             * The reserve fields are Strings even where the sample holds only digits. Numeric use
             * needs Integer.parseInt or similar, which throws NumberFormatException on text that
             * is not a whole number.
             */
            private String billStrReserve3;
            private String billStrReserve2;
            private String billStrReserve5;
            private String billStrReserve4;
            private String billLighter;
            private String billStateString;
            private String billTitle;
            /**
             * The int half of the billMosSwitch pair; its String twin is set separately.
             */
            private int billMosSwitch;
            private String billColumnId;
            private String billDutyeditor;
            private String billEditor;
            private String billCamerist;
            private String billFatherId;
            private String billCreaterId;
            private String tenantId;
            private String billAnnouncer;
            /**
             * Int flag with the String twin billIsTemplateString; the class does no mapping
             * between them.
             */
            private int billIsTemplate;
            private String billMosStateString;
            private String columnName;

            public int getBillIsDeleted() {
                return billIsDeleted;
            }

            /**
             * Like every setter here, this stores the value as given with no range check, so any
             * int is accepted.
             */
            public void setBillIsDeleted(int billIsDeleted) {
                this.billIsDeleted = billIsDeleted;
            }

            public String getBillFatherName() {
                return billFatherName;
            }

            public void setBillFatherName(String billFatherName) {
                this.billFatherName = billFatherName;
            }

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

            public int getClbCensorState() {
                return clbCensorState;
            }

            public void setClbCensorState(int clbCensorState) {
                this.clbCensorState = clbCensorState;
            }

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
             * Returns exactly the object last stored, which may be null or of any type.
             */
            public Object getBillBcolTime() {
                return billBcolTime;
            }

            /**
             * Accepts any object, including null, without inspecting it.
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

            public int getBillMosSwitch() {
                return billMosSwitch;
            }

            public void setBillMosSwitch(int billMosSwitch) {
                this.billMosSwitch = billMosSwitch;
            }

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
             * Returns whatever was last set, or null if nothing was set.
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
