/*
 * Holds one bill record as plain mutable state: a flat set of bill-level strings, one int flag,
 * and references to three nested static beans for time parts, paging and sorting, and a manuscript
 * with its media and workflow fields. Every member is a private field that is read and written
 * only through its matching getter and setter. Nothing here computes, validates or cross-checks a
 * value, so callers may fill an instance field by field in any order. Fields never set stay null
 * for references and 0 for ints, because no constructor assigns defaults.
 */
package com.alnelix.tv.ui.bill.model;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and a new instance has
 * every String and nested bean null and billIsDeleted at 0. Setters are plain assignments with no
 * side effects, so calling them in any order, or calling one twice, leaves only the last value
 * passed.
 */
public class BillReq {

    /**
     * billAirLockString and billAirLockUserid are two separate strings; setting one never clears
     * or fills in the other, so a caller that changes the lock state must update both itself if
     * they are meant to agree.
     */
    private String billAirLockString;
    private String billAirLockUserid;
    private String billAnnouncer;
    /**
     * Stays null until setBillBcolTime is called, so on a fresh instance
     * getBillBcolTime().getYear() throws NullPointerException; callers must set or null-check it
     * first.
     */
    private BillBcolTimeBean billBcolTime;
    private String billCamerist;
    private String billCaptionman;
    /**
     * Id and name are stored separately and nothing syncs them: after setBillChannelId with a new
     * id, getBillChannelName still returns whatever name was set earlier, or null.
     */
    private String billChannelId;
    private String billChannelName;
    /**
     * Column id and column name follow the same rule as the channel pair above: two independent
     * strings, with no lookup from one to the other.
     */
    private String billColumnId;
    private String billColumnName;
    /**
     * billCreateDate and billDate are kept as raw strings with no parsing, so any text, including
     * an empty string or a malformed date, is stored and returned unchanged.
     */
    private String billCreateDate;
    private String billCreaterId;
    private String billCreaterName;
    private String billDate;
    private String billDirector;
    private String billDubman;
    private String billDutyeditor;
    private String billEditor;
    /**
     * billFatherId and billFatherName are independent strings; nothing checks that the id points
     * at another bill or that the name matches it.
     */
    private String billFatherId;
    private String billFatherName;
    /**
     * billGuid is an ordinary settable string with no format check or uniqueness check here, so
     * two instances may carry the same value.
     */
    private String billGuid;
    /**
     * As an int this starts at 0 rather than null, so a reader cannot tell "never set" from an
     * explicit 0 by looking at this field alone.
     */
    private int billIsDeleted;
    /**
     * Not derived from billIsDeleted: setBillIsDeleted(1) leaves this string exactly as it was,
     * null on a fresh instance, so the int and its string form can disagree unless the caller sets
     * both.
     */
    private String billIsDeletedString;
    /**
     * billIsTemplateString, billMosStateString and billMosSwitchString are strings with no int
     * counterpart in this class, so whatever text the caller stores is the only form they hold.
     */
    private String billIsTemplateString;
    private String billLighter;
    private String billMosStateString;
    private String billMosSwitchString;
    private String billOrderinfo;
    private String billPassnote;
    private String billPrenote;
    private String billRemark;
    /**
     * billState and billStateString are both Strings and independent: changing one leaves the
     * other untouched, so the two need not describe the same state.
     */
    private String billState;
    private String billStateString;
    /**
     * The five billStrReserve strings are plain storage with no getter logic; no code in this
     * class reads or writes them beyond their own accessors.
     */
    private String billStrReserve1;
    private String billStrReserve2;
    private String billStrReserve3;
    private String billStrReserve4;
    private String billStrReserve5;
    private String billSuperviser;
    private String billTechnician;
    private String billTitle;
    /**
     * Null until setPageParam is called; the paging and sorting values live only in the nested
     * PageParamBean, so a caller must create and attach one before any of them can be read.
     */
    private PageParamBean pageParam;
    /**
     * policyGuid and policySql are stored exactly as given, with no trimming, escaping or check;
     * any use of policySql's text happens outside this class.
     */
    private String policyGuid;
    private String policySql;
    /**
     * This top-level tenantId is a separate field from TvManuscriptBean.tenantId; setting one does
     * not copy into the other, so a bill and its attached manuscript may carry different tenant
     * values.
     */
    private String tenantId;
    /**
     * Holds a single manuscript reference, null until setTvManuscript is called, so
     * getTvManuscript().getTvGuid() on a fresh instance throws NullPointerException.
     */
    private TvManuscriptBean tvManuscript;
    private String userId;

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
     * Returns the stored reference itself, so getBillBcolTime().setHours(5) changes the bean this
     * BillReq holds instead of a copy.
     */
    public BillBcolTimeBean getBillBcolTime() {
        return billBcolTime;
    }

    /**
     * Stores the reference as given; if the same BillBcolTimeBean is passed to two BillReq
     * instances, a later change through either one is seen by both.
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
     * Returns 0 on an instance whose deleted flag was never set, the same value an explicit
     * setBillIsDeleted(0) gives.
     */
    public int getBillIsDeleted() {
        return billIsDeleted;
    }

    /**
     * Any int is accepted, including negatives or values other than 0 and 1, and
     * billIsDeletedString is not touched.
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

    public String getBillState() {
        return billState;
    }

    public void setBillState(String billState) {
        this.billState = billState;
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

    /**
     * Returns the attached PageParamBean by reference, so edits made through it, such as
     * setCurrentPage, show up in this request without calling setPageParam again.
     */
    public PageParamBean getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParamBean pageParam) {
        this.pageParam = pageParam;
    }

    public String getPolicyGuid() {
        return policyGuid;
    }

    public void setPolicyGuid(String policyGuid) {
        this.policyGuid = policyGuid;
    }

    public String getPolicySql() {
        return policySql;
    }

    /**
     * Assigns the text verbatim; an empty string and null are both kept as given, and no later
     * step in this class reads the value.
     */
    public void setPolicySql(String policySql) {
        this.policySql = policySql;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Returns the same TvManuscriptBean instance that was set, so a manuscript shared between two
     * BillReq objects changes in both when edited through either getter.
     */
    public TvManuscriptBean getTvManuscript() {
        return tvManuscript;
    }

    /**
     * Replaces the whole manuscript reference; passing null detaches it, and later chained calls
     * through getTvManuscript() then throw NullPointerException.
     */
    public void setTvManuscript(TvManuscriptBean tvManuscript) {
        this.tvManuscript = tvManuscript;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Static nested, so it holds no link to an enclosing BillReq and can be created on its own
     * with new BillReq.BillBcolTimeBean() and attached later through setBillBcolTime.
     */
    public static class BillBcolTimeBean {

        /**
         * The seven parts are independent ints starting at 0; no range check runs, so setHours(25)
         * stores 25 and setMinutes(-1) stores -1.
         */
        private int date;
        private int hours;
        private int minutes;
        private int month;
        private int seconds;
        /**
         * time is its own field and is not computed from the other parts: setting hours, minutes
         * or seconds leaves time unchanged, and setting time leaves them unchanged, so the caller
         * keeps them consistent if needed.
         */
        private int time;
        private int year;

        /**
         * Plain read of the int; an instance that was never filled returns 0 here and from every
         * other getter in this bean.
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

        public void setTime(int time) {
            this.time = time;
        }

        public int getYear() {
            return year;
        }

        /**
         * The last setter of the time bean; like the rest it assigns without normalizing, so month
         * and date are never rolled over into year.
         */
        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * Static nested bean grouping paging, sorting and date-range values; a BillReq sees them only
     * after an instance is attached with setPageParam.
     */
    public static class PageParamBean {

        /**
         * currentPage and pageSize both default to 0 and accept any int; nothing here computes an
         * offset or page count, and whether pages start at 0 or 1 is not fixed by this class.
         */
        private int currentPage;
        /**
         * dateranges, startDate and endDate are three unrelated strings: dateranges is not split
         * into the other two, and a startDate later than endDate is stored without complaint.
         */
        private String dateranges;
        private String endDate;
        private int pageSize;
        /**
         * sortDirection and sortField are free text; no check limits them to known directions or
         * field names, so the caller must supply values the receiver of this object accepts.
         */
        private String sortDirection;
        private String sortField;
        private String startDate;

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Accepts any int; setCurrentPage(0) and setCurrentPage(-3) are stored as given.
         */
        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public String getDateranges() {
            return dateranges;
        }

        public void setDateranges(String dateranges) {
            this.dateranges = dateranges;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Accepts any int; a pageSize of 0 is both the default and an explicit value, so callers
         * cannot tell the two apart here.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getSortDirection() {
            return sortDirection;
        }

        public void setSortDirection(String sortDirection) {
            this.sortDirection = sortDirection;
        }

        public String getSortField() {
            return sortField;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * Static nested bean holding one manuscript and its media, length, state and role fields; it
     * is reached from a BillReq only through tvManuscript and has no reference back to the bill.
     */
    public static class TvManuscriptBean {

        /**
         * 是否自动生成条目
         */
        private String isAuto;
        /**
         * 稿件数据开始
         * 作者
         */
        private String mainAuthor;
        /**
         * mainChosenType and the other main-prefixed strings here are stored as given; the id and
         * name pairs, such as mainColumnId and mainColumnName, are not linked or looked up.
         */
        private String mainChosenType;
        private String mainColumnId;
        private String mainColumnName;
        /**
         * mainCreateTime, mainLastModifyTime and mainSubmitTime are raw strings, so no ordering
         * between them is checked and any text is kept.
         */
        private String mainCreateTime;
        private String mainCreateUserId;
        private String mainCreateUserName;
        private String mainFolderId;
        private String mainFolderName;
        /**
         * 稿件guid
         */
        private String mainGuid;
        /**
         * 稿件标题
         */
        private String mainHeader;
        /**
         * mainIsDeleted, mainStatus and mainType are ints that start at 0 and take any value;
         * there is no string form for them in this bean.
         */
        private int mainIsDeleted;
        private String mainKeyWords;
        private String mainLastModifier;
        private String mainLastModifyTime;
        private String mainResourcesId;
        private String mainSources;
        private int mainStatus;
        private String mainSubmitTime;
        /**
         * 摘要
         */
        private String mainSummary;
        /**
         * 系统guid
         */
        private String mainSystemId;
        /**
         * 文字稿件内容
         */
        private String mainTextContent;
        private int mainType;
        /**
         * 稿件数据结束
         * 租户id
         */
        private String tenantId;
        /**
         * This int and tvActResourceTypeString beside it are independent: setTvActResourceType(2)
         * leaves the string as it was, so both must be set if they are meant to match.
         */
        private int tvActResourceType;
        private String tvActResourceTypeString;
        /**
         * 演员
         */
        private String tvActual;
        /**
         * 场记
         */
        private String tvAssistant;
        /**
         * tvAuditState and tvAuditStateString follow the same pairing: an int defaulting to 0 and
         * a string defaulting to null, never updated from each other.
         */
        private int tvAuditState;
        private String tvAuditStateString;
        /**
         * 合成总时长
         */
        private int tvBroadLength;
        /**
         * 播出片尾标识
         */
        private String tvBroadTail;
        /**
         * tvClipName, tvClipguid and tvClipurl are three separate strings; nothing checks that the
         * url belongs to the guid or that any of them is non-empty.
         */
        private String tvClipName;
        private String tvClipguid;
        /**
         * 媒体视频入点
         */
        private int tvCliptrimin;
        /**
         * 媒体视频出点
         */
        private int tvCliptrimout;
        private String tvClipurl;
        /**
         * 片尾字幕
         */
        private String tvContentH5;
        /**
         * 片尾字幕标识
         */
        private String tvContentTail;
        /**
         * tvDubState and tvDubStateString form another unsynced pair: setTvDubState leaves the
         * string untouched.
         */
        private int tvDubState;
        private String tvDubStateString;
        /**
         * 配音
         */
        private String tvDubman;
        /**
         * 剪辑人员
         */
        private String tvEditor;
        /**
         * 预估栏目
         */
        private String tvEstimateColumn;
        /**
         * 预估时长
         */
        private int tvEstimateLength;
        /**
         * 预估条目时间
         */
        private String tvEstimateTime;
        /**
         * 嘉宾
         */
        private String tvGuestman;
        /**
         * 电视条目Id
         */
        private String tvGuid;
        /**
         * 是否报播
         */
        private int tvIsBaobo;
        /**
         * String forms of the baobo, baopian and inbill flags are kept apart from their int
         * fields; setTvIsInbill(1) does not change tvIsInbillString, so the two can disagree.
         */
        private String tvIsBaoboString;
        /**
         * 是否报片
         */
        private int tvIsBaopian;
        private String tvIsBaopianString;
        /**
         * 是否进单
         */
        private int tvIsInbill;
        private String tvIsInbillString;
        /**
         * 是否人工指定时长
         */
        private int tvIsManualLength;
        /**
         * 是否使用预估时长
         */
        private int tvIsUseEstimateLength;
        /**
         * tvIsUseEstimateLengthString mirrors nothing automatically: the int flag above and this
         * string are written separately.
         */
        private String tvIsUseEstimateLengthString;
        /**
         * 节目级别
         */
        private String tvLevel;
        /**
         * tvParentGuid is only a string; no lookup connects it to another TvManuscriptBean or to
         * tvGuid.
         */
        private String tvParentGuid;
        /**
         * 记者
         */
        private String tvReporter;
        /**
         * tvSbfguid and tvSbfurl are independent strings, like the clip pair, with the sbf in and
         * out points held as separate ints.
         */
        private String tvSbfguid;
        /**
         * 素材入点内容
         */
        private int tvSbftrimin;
        /**
         * 素材出点内容
         */
        private int tvSbftrimout;
        private String tvSbfurl;
        /**
         * 特殊状态
         */
        private int tvSpecialType;
        /**
         * tvSpecialTypeString is not derived from tvSpecialType; both must be set for them to
         * agree.
         */
        private String tvSpecialTypeString;
        /**
         * 速度
         */
        private String tvSpeed;
        /**
         * The three tvStrReserve strings are plain storage read and written only through their own
         * accessors.
         */
        private String tvStrReserve3;
        private String tvStrReserve4;
        private String tvStrReserve5;
        /**
         * 字幕文件地址
         */
        private String tvSubtitle;
        /**
         * tvTextState and tvTextStateString are an int and string pair that are never synced with
         * each other.
         */
        private int tvTextState;
        private String tvTextStateString;
        /**
         * 栏目类型
         */
        private String tvType;
        /**
         * 实际媒体文件时长
         */
        private int tvVideoLength;
        /**
         * tvVideoState and tvVideoStateString are likewise independent: the int defaults to 0 and
         * the string to null until each is set.
         */
        private int tvVideoState;
        private String tvVideoStateString;
        /**
         * 片尾视频
         */
        private String tvVideoTail;

        public String getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(String isAuto) {
            this.isAuto = isAuto;
        }

        public String getMainAuthor() {
            return mainAuthor;
        }

        public void setMainAuthor(String mainAuthor) {
            this.mainAuthor = mainAuthor;
        }

        public String getMainChosenType() {
            return mainChosenType;
        }

        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }

        public String getMainColumnId() {
            return mainColumnId;
        }

        public void setMainColumnId(String mainColumnId) {
            this.mainColumnId = mainColumnId;
        }

        public String getMainColumnName() {
            return mainColumnName;
        }

        public void setMainColumnName(String mainColumnName) {
            this.mainColumnName = mainColumnName;
        }

        public String getMainCreateTime() {
            return mainCreateTime;
        }

        public void setMainCreateTime(String mainCreateTime) {
            this.mainCreateTime = mainCreateTime;
        }

        public String getMainCreateUserId() {
            return mainCreateUserId;
        }

        public void setMainCreateUserId(String mainCreateUserId) {
            this.mainCreateUserId = mainCreateUserId;
        }

        public String getMainCreateUserName() {
            return mainCreateUserName;
        }

        public void setMainCreateUserName(String mainCreateUserName) {
            this.mainCreateUserName = mainCreateUserName;
        }

        public String getMainFolderId() {
            return mainFolderId;
        }

        public void setMainFolderId(String mainFolderId) {
            this.mainFolderId = mainFolderId;
        }

        public String getMainFolderName() {
            return mainFolderName;
        }

        public void setMainFolderName(String mainFolderName) {
            this.mainFolderName = mainFolderName;
        }

        public String getMainGuid() {
            return mainGuid;
        }

        public void setMainGuid(String mainGuid) {
            this.mainGuid = mainGuid;
        }

        public String getMainHeader() {
            return mainHeader;
        }

        public void setMainHeader(String mainHeader) {
            this.mainHeader = mainHeader;
        }

        public int getMainIsDeleted() {
            return mainIsDeleted;
        }

        public void setMainIsDeleted(int mainIsDeleted) {
            this.mainIsDeleted = mainIsDeleted;
        }

        public String getMainKeyWords() {
            return mainKeyWords;
        }

        public void setMainKeyWords(String mainKeyWords) {
            this.mainKeyWords = mainKeyWords;
        }

        public String getMainLastModifier() {
            return mainLastModifier;
        }

        public void setMainLastModifier(String mainLastModifier) {
            this.mainLastModifier = mainLastModifier;
        }

        public String getMainLastModifyTime() {
            return mainLastModifyTime;
        }

        public void setMainLastModifyTime(String mainLastModifyTime) {
            this.mainLastModifyTime = mainLastModifyTime;
        }

        public String getMainResourcesId() {
            return mainResourcesId;
        }

        public void setMainResourcesId(String mainResourcesId) {
            this.mainResourcesId = mainResourcesId;
        }

        public String getMainSources() {
            return mainSources;
        }

        public void setMainSources(String mainSources) {
            this.mainSources = mainSources;
        }

        public int getMainStatus() {
            return mainStatus;
        }

        public void setMainStatus(int mainStatus) {
            this.mainStatus = mainStatus;
        }

        public String getMainSubmitTime() {
            return mainSubmitTime;
        }

        public void setMainSubmitTime(String mainSubmitTime) {
            this.mainSubmitTime = mainSubmitTime;
        }

        public String getMainSummary() {
            return mainSummary;
        }

        public void setMainSummary(String mainSummary) {
            this.mainSummary = mainSummary;
        }

        public String getMainSystemId() {
            return mainSystemId;
        }

        public void setMainSystemId(String mainSystemId) {
            this.mainSystemId = mainSystemId;
        }

        public String getMainTextContent() {
            return mainTextContent;
        }

        public void setMainTextContent(String mainTextContent) {
            this.mainTextContent = mainTextContent;
        }

        public int getMainType() {
            return mainType;
        }

        public void setMainType(int mainType) {
            this.mainType = mainType;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public int getTvActResourceType() {
            return tvActResourceType;
        }

        public void setTvActResourceType(int tvActResourceType) {
            this.tvActResourceType = tvActResourceType;
        }

        public String getTvActResourceTypeString() {
            return tvActResourceTypeString;
        }

        public void setTvActResourceTypeString(String tvActResourceTypeString) {
            this.tvActResourceTypeString = tvActResourceTypeString;
        }

        public String getTvActual() {
            return tvActual;
        }

        public void setTvActual(String tvActual) {
            this.tvActual = tvActual;
        }

        public String getTvAssistant() {
            return tvAssistant;
        }

        public void setTvAssistant(String tvAssistant) {
            this.tvAssistant = tvAssistant;
        }

        public int getTvAuditState() {
            return tvAuditState;
        }

        public void setTvAuditState(int tvAuditState) {
            this.tvAuditState = tvAuditState;
        }

        public String getTvAuditStateString() {
            return tvAuditStateString;
        }

        public void setTvAuditStateString(String tvAuditStateString) {
            this.tvAuditStateString = tvAuditStateString;
        }

        /**
         * Returns the stored int as is; it is not recomputed from tvVideoLength, tvEstimateLength
         * or the trim points, so those values can disagree.
         */
        public int getTvBroadLength() {
            return tvBroadLength;
        }

        public void setTvBroadLength(int tvBroadLength) {
            this.tvBroadLength = tvBroadLength;
        }

        public String getTvBroadTail() {
            return tvBroadTail;
        }

        public void setTvBroadTail(String tvBroadTail) {
            this.tvBroadTail = tvBroadTail;
        }

        public String getTvClipName() {
            return tvClipName;
        }

        public void setTvClipName(String tvClipName) {
            this.tvClipName = tvClipName;
        }

        public String getTvClipguid() {
            return tvClipguid;
        }

        public void setTvClipguid(String tvClipguid) {
            this.tvClipguid = tvClipguid;
        }

        /**
         * tvCliptrimin and tvCliptrimout are read back exactly as set; no check keeps in at or
         * below out, so in 500 and out 200 are both returned unchanged.
         */
        public int getTvCliptrimin() {
            return tvCliptrimin;
        }

        public void setTvCliptrimin(int tvCliptrimin) {
            this.tvCliptrimin = tvCliptrimin;
        }

        public int getTvCliptrimout() {
            return tvCliptrimout;
        }

        /**
         * Assigns without comparing against tvCliptrimin and without clamping to tvVideoLength.
         */
        public void setTvCliptrimout(int tvCliptrimout) {
            this.tvCliptrimout = tvCliptrimout;
        }

        public String getTvClipurl() {
            return tvClipurl;
        }

        public void setTvClipurl(String tvClipurl) {
            this.tvClipurl = tvClipurl;
        }

        public String getTvContentH5() {
            return tvContentH5;
        }

        public void setTvContentH5(String tvContentH5) {
            this.tvContentH5 = tvContentH5;
        }

        public String getTvContentTail() {
            return tvContentTail;
        }

        public void setTvContentTail(String tvContentTail) {
            this.tvContentTail = tvContentTail;
        }

        public int getTvDubState() {
            return tvDubState;
        }

        public void setTvDubState(int tvDubState) {
            this.tvDubState = tvDubState;
        }

        public String getTvDubStateString() {
            return tvDubStateString;
        }

        public void setTvDubStateString(String tvDubStateString) {
            this.tvDubStateString = tvDubStateString;
        }

        public String getTvDubman() {
            return tvDubman;
        }

        public void setTvDubman(String tvDubman) {
            this.tvDubman = tvDubman;
        }

        public String getTvEditor() {
            return tvEditor;
        }

        public void setTvEditor(String tvEditor) {
            this.tvEditor = tvEditor;
        }

        public String getTvEstimateColumn() {
            return tvEstimateColumn;
        }

        public void setTvEstimateColumn(String tvEstimateColumn) {
            this.tvEstimateColumn = tvEstimateColumn;
        }

        /**
         * Returned unchanged; setting tvIsUseEstimateLength to 1 does not copy this value into
         * tvBroadLength or any other length.
         */
        public int getTvEstimateLength() {
            return tvEstimateLength;
        }

        public void setTvEstimateLength(int tvEstimateLength) {
            this.tvEstimateLength = tvEstimateLength;
        }

        public String getTvEstimateTime() {
            return tvEstimateTime;
        }

        public void setTvEstimateTime(String tvEstimateTime) {
            this.tvEstimateTime = tvEstimateTime;
        }

        public String getTvGuestman() {
            return tvGuestman;
        }

        public void setTvGuestman(String tvGuestman) {
            this.tvGuestman = tvGuestman;
        }

        public String getTvGuid() {
            return tvGuid;
        }

        public void setTvGuid(String tvGuid) {
            this.tvGuid = tvGuid;
        }

        public int getTvIsBaobo() {
            return tvIsBaobo;
        }

        public void setTvIsBaobo(int tvIsBaobo) {
            this.tvIsBaobo = tvIsBaobo;
        }

        public String getTvIsBaoboString() {
            return tvIsBaoboString;
        }

        public void setTvIsBaoboString(String tvIsBaoboString) {
            this.tvIsBaoboString = tvIsBaoboString;
        }

        public int getTvIsBaopian() {
            return tvIsBaopian;
        }

        public void setTvIsBaopian(int tvIsBaopian) {
            this.tvIsBaopian = tvIsBaopian;
        }

        public String getTvIsBaopianString() {
            return tvIsBaopianString;
        }

        public void setTvIsBaopianString(String tvIsBaopianString) {
            this.tvIsBaopianString = tvIsBaopianString;
        }

        public int getTvIsInbill() {
            return tvIsInbill;
        }

        public void setTvIsInbill(int tvIsInbill) {
            this.tvIsInbill = tvIsInbill;
        }

        public String getTvIsInbillString() {
            return tvIsInbillString;
        }

        public void setTvIsInbillString(String tvIsInbillString) {
            this.tvIsInbillString = tvIsInbillString;
        }

        public int getTvIsManualLength() {
            return tvIsManualLength;
        }

        public void setTvIsManualLength(int tvIsManualLength) {
            this.tvIsManualLength = tvIsManualLength;
        }

        public int getTvIsUseEstimateLength() {
            return tvIsUseEstimateLength;
        }

        /**
         * Only stores the flag; no length field changes as a result, and
         * tvIsUseEstimateLengthString keeps its own value.
         */
        public void setTvIsUseEstimateLength(int tvIsUseEstimateLength) {
            this.tvIsUseEstimateLength = tvIsUseEstimateLength;
        }

        public String getTvIsUseEstimateLengthString() {
            return tvIsUseEstimateLengthString;
        }

        public void setTvIsUseEstimateLengthString(String tvIsUseEstimateLengthString) {
            this.tvIsUseEstimateLengthString = tvIsUseEstimateLengthString;
        }

        public String getTvLevel() {
            return tvLevel;
        }

        public void setTvLevel(String tvLevel) {
            this.tvLevel = tvLevel;
        }

        public String getTvParentGuid() {
            return tvParentGuid;
        }

        public void setTvParentGuid(String tvParentGuid) {
            this.tvParentGuid = tvParentGuid;
        }

        public String getTvReporter() {
            return tvReporter;
        }

        public void setTvReporter(String tvReporter) {
            this.tvReporter = tvReporter;
        }

        public String getTvSbfguid() {
            return tvSbfguid;
        }

        public void setTvSbfguid(String tvSbfguid) {
            this.tvSbfguid = tvSbfguid;
        }

        public int getTvSbftrimin() {
            return tvSbftrimin;
        }

        /**
         * Like the clip trim points, tvSbftrimin and tvSbftrimout take any int with no ordering
         * check between them.
         */
        public void setTvSbftrimin(int tvSbftrimin) {
            this.tvSbftrimin = tvSbftrimin;
        }

        public int getTvSbftrimout() {
            return tvSbftrimout;
        }

        public void setTvSbftrimout(int tvSbftrimout) {
            this.tvSbftrimout = tvSbftrimout;
        }

        public String getTvSbfurl() {
            return tvSbfurl;
        }

        public void setTvSbfurl(String tvSbfurl) {
            this.tvSbfurl = tvSbfurl;
        }

        public int getTvSpecialType() {
            return tvSpecialType;
        }

        public void setTvSpecialType(int tvSpecialType) {
            this.tvSpecialType = tvSpecialType;
        }

        public String getTvSpecialTypeString() {
            return tvSpecialTypeString;
        }

        public void setTvSpecialTypeString(String tvSpecialTypeString) {
            this.tvSpecialTypeString = tvSpecialTypeString;
        }

        public String getTvSpeed() {
            return tvSpeed;
        }

        public void setTvSpeed(String tvSpeed) {
            this.tvSpeed = tvSpeed;
        }

        public String getTvStrReserve3() {
            return tvStrReserve3;
        }

        public void setTvStrReserve3(String tvStrReserve3) {
            this.tvStrReserve3 = tvStrReserve3;
        }

        public String getTvStrReserve4() {
            return tvStrReserve4;
        }

        public void setTvStrReserve4(String tvStrReserve4) {
            this.tvStrReserve4 = tvStrReserve4;
        }

        public String getTvStrReserve5() {
            return tvStrReserve5;
        }

        public void setTvStrReserve5(String tvStrReserve5) {
            this.tvStrReserve5 = tvStrReserve5;
        }

        public String getTvSubtitle() {
            return tvSubtitle;
        }

        public void setTvSubtitle(String tvSubtitle) {
            this.tvSubtitle = tvSubtitle;
        }

        public int getTvTextState() {
            return tvTextState;
        }

        public void setTvTextState(int tvTextState) {
            this.tvTextState = tvTextState;
        }

        public String getTvTextStateString() {
            return tvTextStateString;
        }

        public void setTvTextStateString(String tvTextStateString) {
            this.tvTextStateString = tvTextStateString;
        }

        public String getTvType() {
            return tvType;
        }

        public void setTvType(String tvType) {
            this.tvType = tvType;
        }

        /**
         * Returns the int last passed to setTvVideoLength, or 0 if none; it is not measured or
         * derived from tvClipurl or tvSbfurl.
         */
        public int getTvVideoLength() {
            return tvVideoLength;
        }

        public void setTvVideoLength(int tvVideoLength) {
            this.tvVideoLength = tvVideoLength;
        }

        public int getTvVideoState() {
            return tvVideoState;
        }

        public void setTvVideoState(int tvVideoState) {
            this.tvVideoState = tvVideoState;
        }

        public String getTvVideoStateString() {
            return tvVideoStateString;
        }

        public void setTvVideoStateString(String tvVideoStateString) {
            this.tvVideoStateString = tvVideoStateString;
        }

        public String getTvVideoTail() {
            return tvVideoTail;
        }

        /**
         * Final setter of the manuscript bean; like every other setter in this file it is a single
         * assignment that touches no other field.
         */
        public void setTvVideoTail(String tvVideoTail) {
            this.tvVideoTail = tvVideoTail;
        }
    }
}
