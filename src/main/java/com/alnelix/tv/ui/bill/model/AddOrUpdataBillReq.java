/*
 * Holds forty-one bill properties: thirty-nine Strings, one int and one nested BillBcolTimeBean,
 * each behind a getter and setter that store and return the value unchanged. Nothing validates,
 * copies or derives values. An unset String or the nested bean stays null, and billIsDeleted stays
 * 0. BillBcolTimeBean is a separate static holder of seven int fields that billBcolTime can point
 * to. Nothing here builds one, so the caller must create it and pass it in.
 */
package com.alnelix.tv.ui.bill.model;

/**
 * Fields are private and reached only through the accessors below. No constructor is declared, so
 * the implicit no-argument one leaves every field at its Java default.
 */
public class AddOrUpdataBillReq {

    /**
     * billAirLockString : string
     * billAirLockUserid : string
     * billAnnouncer : string
     * billBcolTime : {"date":0,"hours":0,"minutes":0,"month":0,"seconds":0,"time":0,"year":0}
     * billCamerist : string
     * billCaptionman : string
     * billChannelId : string
     * billChannelName : string
     * billColumnId : string
     * billColumnName : string
     * billCreateDate : string
     * billCreaterId : string
     * billCreaterName : string
     * billDate : string
     * billDirector : string
     * billDubman : string
     * billDutyeditor : string
     * billEditor : string
     * billFatherId : string
     * billFatherName : string
     * billGuid : string
     * billIsDeleted : 0
     * billIsDeletedString : string
     * billIsTemplateString : string
     * billLighter : string
     * billMosStateString : string
     * billMosSwitchString : string
     * billOrderinfo : string
     * billPassnote : string
     * billPrenote : string
     * billRemark : string
     * billStateString : string
     * billStrReserve1 : string
     * billStrReserve2 : string
     * billStrReserve3 : string
     * billStrReserve4 : string
     * billStrReserve5 : string
     * billSuperviser : string
     * billTechnician : string
     * billTitle : string
     * tenantId : string
     */

    private String billAirLockString;
    private String billAirLockUserid;
    private String billAnnouncer;
    /**
     * The only object-typed field besides the Strings. It stays null until setBillBcolTime is
     * called, so readers must check it before reading its seven ints.
     */
    private BillBcolTimeBean billBcolTime;
    private String billCamerist;
    private String billCaptionman;
    /**
     * Id and name pairs such as channel, column, creater and father are stored separately, and
     * nothing here keeps a name in step with its id.
     */
    private String billChannelId;
    private String billChannelName;
    private String billColumnId;
    private String billColumnName;
    /**
     * Dates here are plain Strings, unlike the structured billBcolTime. Any text is accepted and
     * returned as given, with no parsing or format check.
     */
    private String billCreateDate;
    private String billCreaterId;
    private String billCreaterName;
    private String billDate;
    private String billDirector;
    private String billDubman;
    private String billDutyeditor;
    private String billEditor;
    private String billFatherId;
    private String billFatherName;
    /**
     * billGuid is null until set, and this class never generates one.
     */
    private String billGuid;
    /**
     * A primitive int, so it defaults to 0 and can never be null. A reader cannot tell whether 0
     * was set or never assigned.
     */
    private int billIsDeleted;
    /**
     * Kept apart from the int billIsDeleted. Neither setter updates the other, so the two can
     * disagree.
     */
    private String billIsDeletedString;
    private String billIsTemplateString;
    private String billLighter;
    private String billMosStateString;
    /**
     * billMosStateString and billMosSwitchString are separate texts, and no accessor derives one
     * from the other.
     */
    private String billMosSwitchString;
    private String billOrderinfo;
    private String billPassnote;
    private String billPrenote;
    private String billRemark;
    /**
     * billStateString, like the other fields whose names end in String, is stored as text with no
     * parsing or check against a set of values.
     */
    private String billStateString;
    /**
     * Five reserve slots with identical String accessors; this class gives none of them a meaning
     * or a default.
     */
    private String billStrReserve1;
    private String billStrReserve2;
    private String billStrReserve3;
    private String billStrReserve4;
    private String billStrReserve5;
    private String billSuperviser;
    private String billTechnician;
    /**
     * billTitle is kept as given, including empty or null, with no trimming or length limit.
     */
    private String billTitle;
    /**
     * tenantId has the same plain accessor pair as the bill fields and no default.
     */
    private String tenantId;

    /**
     * Getters return the stored field directly. For Strings this is the same reference the setter
     * received, or null.
     */
    public String getBillAirLockString() {
        return billAirLockString;
    }

    public void setBillAirLockString(String billAirLockString) {
        this.billAirLockString = billAirLockString;
    }

    public String getBillAirLockUserid() {
        return billAirLockUserid;
    }

    public void setBillAirLockUserid(String billAirLockUserid) {
        this.billAirLockUserid = billAirLockUserid;
    }

    public String getBillAnnouncer() {
        return billAnnouncer;
    }

    public void setBillAnnouncer(String billAnnouncer) {
        this.billAnnouncer = billAnnouncer;
    }

    /**
     * Returns the held bean itself, not a copy, so changes made through it alter this request.
     */
    public BillBcolTimeBean getBillBcolTime() {
        return billBcolTime;
    }

    /**
     * Keeps the caller's reference, so later changes to that bean show through getBillBcolTime.
     * Passing null clears it.
     */
    public void setBillBcolTime(BillBcolTimeBean billBcolTime) {
        this.billBcolTime = billBcolTime;
    }

    public String getBillCamerist() {
        return billCamerist;
    }

    public void setBillCamerist(String billCamerist) {
        this.billCamerist = billCamerist;
    }

    public String getBillCaptionman() {
        return billCaptionman;
    }

    public void setBillCaptionman(String billCaptionman) {
        this.billCaptionman = billCaptionman;
    }

    public String getBillChannelId() {
        return billChannelId;
    }

    public void setBillChannelId(String billChannelId) {
        this.billChannelId = billChannelId;
    }

    public String getBillChannelName() {
        return billChannelName;
    }

    public void setBillChannelName(String billChannelName) {
        this.billChannelName = billChannelName;
    }

    public String getBillColumnId() {
        return billColumnId;
    }

    public void setBillColumnId(String billColumnId) {
        this.billColumnId = billColumnId;
    }

    public String getBillColumnName() {
        return billColumnName;
    }

    public void setBillColumnName(String billColumnName) {
        this.billColumnName = billColumnName;
    }

    public String getBillCreateDate() {
        return billCreateDate;
    }

    public void setBillCreateDate(String billCreateDate) {
        this.billCreateDate = billCreateDate;
    }

    public String getBillCreaterId() {
        return billCreaterId;
    }

    public void setBillCreaterId(String billCreaterId) {
        this.billCreaterId = billCreaterId;
    }

    public String getBillCreaterName() {
        return billCreaterName;
    }

    public void setBillCreaterName(String billCreaterName) {
        this.billCreaterName = billCreaterName;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillDirector() {
        return billDirector;
    }

    public void setBillDirector(String billDirector) {
        this.billDirector = billDirector;
    }

    public String getBillDubman() {
        return billDubman;
    }

    public void setBillDubman(String billDubman) {
        this.billDubman = billDubman;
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

    public String getBillFatherId() {
        return billFatherId;
    }

    public void setBillFatherId(String billFatherId) {
        this.billFatherId = billFatherId;
    }

    public String getBillFatherName() {
        return billFatherName;
    }

    public void setBillFatherName(String billFatherName) {
        this.billFatherName = billFatherName;
    }

    public String getBillGuid() {
        return billGuid;
    }

    public void setBillGuid(String billGuid) {
        this.billGuid = billGuid;
    }

    /**
     * Returns 0 whenever setBillIsDeleted was never called.
     */
    public int getBillIsDeleted() {
        return billIsDeleted;
    }

    /**
     * Any int is accepted, negative or large, because no range is checked.
     */
    public void setBillIsDeleted(int billIsDeleted) {
        this.billIsDeleted = billIsDeleted;
    }

    public String getBillIsDeletedString() {
        return billIsDeletedString;
    }

    public void setBillIsDeletedString(String billIsDeletedString) {
        this.billIsDeletedString = billIsDeletedString;
    }

    public String getBillIsTemplateString() {
        return billIsTemplateString;
    }

    public void setBillIsTemplateString(String billIsTemplateString) {
        this.billIsTemplateString = billIsTemplateString;
    }

    public String getBillLighter() {
        return billLighter;
    }

    public void setBillLighter(String billLighter) {
        this.billLighter = billLighter;
    }

    public String getBillMosStateString() {
        return billMosStateString;
    }

    public void setBillMosStateString(String billMosStateString) {
        this.billMosStateString = billMosStateString;
    }

    public String getBillMosSwitchString() {
        return billMosSwitchString;
    }

    public void setBillMosSwitchString(String billMosSwitchString) {
        this.billMosSwitchString = billMosSwitchString;
    }

    public String getBillOrderinfo() {
        return billOrderinfo;
    }

    public void setBillOrderinfo(String billOrderinfo) {
        this.billOrderinfo = billOrderinfo;
    }

    public String getBillPassnote() {
        return billPassnote;
    }

    public void setBillPassnote(String billPassnote) {
        this.billPassnote = billPassnote;
    }

    public String getBillPrenote() {
        return billPrenote;
    }

    public void setBillPrenote(String billPrenote) {
        this.billPrenote = billPrenote;
    }

    public String getBillRemark() {
        return billRemark;
    }

    public void setBillRemark(String billRemark) {
        this.billRemark = billRemark;
    }

    public String getBillStateString() {
        return billStateString;
    }

    public void setBillStateString(String billStateString) {
        this.billStateString = billStateString;
    }

    public String getBillStrReserve1() {
        return billStrReserve1;
    }

    public void setBillStrReserve1(String billStrReserve1) {
        this.billStrReserve1 = billStrReserve1;
    }

    public String getBillStrReserve2() {
        return billStrReserve2;
    }

    public void setBillStrReserve2(String billStrReserve2) {
        this.billStrReserve2 = billStrReserve2;
    }

    public String getBillStrReserve3() {
        return billStrReserve3;
    }

    public void setBillStrReserve3(String billStrReserve3) {
        this.billStrReserve3 = billStrReserve3;
    }

    public String getBillStrReserve4() {
        return billStrReserve4;
    }

    public void setBillStrReserve4(String billStrReserve4) {
        this.billStrReserve4 = billStrReserve4;
    }

    public String getBillStrReserve5() {
        return billStrReserve5;
    }

    public void setBillStrReserve5(String billStrReserve5) {
        this.billStrReserve5 = billStrReserve5;
    }

    public String getBillSuperviser() {
        return billSuperviser;
    }

    public void setBillSuperviser(String billSuperviser) {
        this.billSuperviser = billSuperviser;
    }

    public String getBillTechnician() {
        return billTechnician;
    }

    public void setBillTechnician(String billTechnician) {
        this.billTechnician = billTechnician;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * A static nested class, so it can be created with new AddOrUpdataBillReq.BillBcolTimeBean()
     * without an outer instance. Its seven fields are ints that start at 0.
     */
    public static class BillBcolTimeBean {
        /**
         * date : 0
         * hours : 0
         * minutes : 0
         * month : 0
         * seconds : 0
         * time : 0
         * year : 0
         */

        private int date;
        /**
         * The seven names match the bean properties of java.util.Date's getters, but nothing here
         * converts to or from a Date; each value is a bare int.
         */
        private int hours;
        private int minutes;
        private int month;
        private int seconds;
        private int time;
        private int year;

        /**
         * Returns the stored int as is. No field in this bean is range-checked, so a month of 13
         * or negative hours is kept unchanged.
         */
        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public int getTime() {
            return time;
        }

        /**
         * Setters in this bean only assign. Setting one field never adjusts another, so time and
         * the separate date parts can disagree.
         */
        public void setTime(int time) {
            this.time = time;
        }

        /**
         * year is returned exactly as set, with no offset added or removed.
         */
        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

}
