/*
 * Holds the data for one request as a mutable bean: many top-level string fields about a bill, a
 * deleted flag in both int and String form, a distinct flag, and nested static types for a split
 * time value, paging and sorting, one manuscript record, and groups of criteria. Every method only
 * reads or writes its own field. No method validates, converts or derives one value from another,
 * so callers must keep paired fields consistent themselves. Nested objects and lists are stored by
 * reference rather than copied, so later changes through either side show up in both. No call
 * order is required; until set, reference fields read as null, int fields as 0 and booleans as
 * false.
 */
package com.alnelix.tv.ui.censortask.model;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists, and every field keeps its
 * Java default until its setter runs.
 */
public class BillCensorReq {
    /**
     * Stored exactly as given; the class neither builds nor checks this text, so getOrderByClause
     * returns whatever string, or null, was last set.
     */
    private String orderByClause;
    private String policyGuid;
    /**
     * Kept as a raw String with no parsing or checks in this class; null simply means no value was
     * set.
     */
    private String policySql;
    private String userId;
    private String userName;
    private String billGuid;
    private String billTitle;
    private String billColumnName;
    /**
     * This field and billState further down are separate; neither setter touches the other, so the
     * two can hold unrelated values.
     */
    private String billStateString;
    private String billDate;
    private String billAnnouncer;
    private String billDutyeditor;
    private String billEditor;
    private String billLighter;
    private String billTechnician;
    private String billFatherId;
    /**
     * Null until setBillBcolTime is called, so code reading its parts such as hours or year must
     * check for null first.
     */
    private BillBcolTimeBean billBcolTime;
    private String billPrenote;
    private String billRemark;
    /**
     * Independent of the tenantId inside TvManuscriptBean; setting one leaves the other unchanged,
     * so a request can carry two different tenant values.
     */
    private String tenantId;
    /**
     * Primitive boolean, so it reads false until setDistinct(true) and, unlike the String fields
     * around it, can never be null.
     */
    private boolean distinct;
    /**
     * Null until set; an unset request therefore carries no page size or sort settings at all, not
     * zeros.
     */
    private PageParamBean pageParam;
    private TvManuscriptBean tvManuscript;
    /**
     * Held as a String, so any text is accepted; nothing here maps it to a fixed set of states.
     */
    private String clbCensorState;
    private String billState;
    private String billMosSwitchString;
    private String billAirLockString;
    private String billPassnote;
    /**
     * The deleted flag exists twice, as this String and as the int below. No code links them:
     * setBillIsDeleted(1) leaves this field at its previous value, null by default.
     */
    private String billIsDeletedString;
    /**
     * Primitive int defaulting to 0; no range is enforced, so any int, including negatives, is
     * stored as given.
     */
    private int billIsDeleted;
    private String billCaptionman;
    private String billCreaterName;
    private String billCreaterId;
    private String billChannelName;
    /**
     * Channel id and channel name are separate fields; setting the id does not fill in or check
     * the name, and the same holds for the column id and column name pair.
     */
    private String billChannelId;
    private String billOrderinfo;
    private String billMosStateString;
    private String billDirector;
    private String billDubman;
    private String billIsTemplateString;
    private String billSuperviser;
    private String billColumnId;
    /**
     * Five reserve String fields with identical plain accessors; no other method in the class
     * reads any of them.
     */
    private String billStrReserve1;
    private String billStrReserve2;
    private String billStrReserve3;
    private String billStrReserve4;
    private String billStrReserve5;
    private String billCamerist;
    private String billAirLockUserid;
    private String billFatherName;
    /**
     * Kept as text; unlike the ints in BillBcolTimeBean, nothing here splits or parses it.
     */
    private String billCreateDate;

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
     * Returns the same object that was set, not a copy, so changing the returned bean changes this
     * request's data as well.
     */
    public BillBcolTimeBean getBillBcolTime() {
        return billBcolTime;
    }

    /**
     * Stores the reference as given with no null check; passing null clears the value.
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

    /**
     * Returns only the id; the matching name comes from getBillChannelName and may disagree with
     * it, since nothing keeps them in step.
     */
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

    /**
     * Creator id and creator name are separate fields; reading one never looks up or fills in the
     * other.
     */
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

    /**
     * Returns only the id; billFatherName is a separate field and is not derived from it.
     */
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
     * Returns the int form only; the String form is read through getBillIsDeletedString, and the
     * two may differ.
     */
    public int getBillIsDeleted() {
        return billIsDeleted;
    }

    /**
     * Writes only the int form; billIsDeletedString is not updated.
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

    /**
     * Returns the plain state String; getBillStateString reads a different field and may hold
     * another value.
     */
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

    public String getClbCensorState() {
        return clbCensorState;
    }

    public void setClbCensorState(String clbCensorState) {
        this.clbCensorState = clbCensorState;
    }

    /**
     * Boolean getter with the is prefix, so under JavaBeans naming the property is distinct,
     * matching setDistinct.
     */
    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    /**
     * May return null when no paging data was set; callers must check before reading pageSize or
     * currentPage.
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

    public void setPolicySql(String policySql) {
        this.policySql = policySql;
    }

    /**
     * Returns the outer tenantId; the manuscript's own tenantId is read through
     * getTvManuscript().getTenantId() and is not synced with this one.
     */
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Returns the stored manuscript object itself, or null, so edits made through it alter this
     * request's data.
     */
    public TvManuscriptBean getTvManuscript() {
        return tvManuscript;
    }

    public void setTvManuscript(TvManuscriptBean tvManuscript) {
        this.tvManuscript = tvManuscript;
    }

    /**
     * User id and user name are stored independently; neither setter checks or fills in the other.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Declared after the accessors but an ordinary instance field; it starts as null, not an empty
     * list.
     */
    private List<OredCriteriaBean> oredCriteria;

    /**
     * Returns the stored list itself, not a copy; adding or removing groups through the returned
     * list changes this request's criteria.
     */
    public List<OredCriteriaBean> getOredCriteria() {
        return oredCriteria;
    }

    /**
     * Keeps the caller's list reference with no copy and no null check, so later changes the
     * caller makes to that list are seen here too.
     */
    public void setOredCriteria(List<OredCriteriaBean> oredCriteria) {
        this.oredCriteria = oredCriteria;
    }

    /**
     * Holds a point in time as separate int parts plus a further int named time; each has its own
     * setter, and nothing recomputes time from the parts or the parts from time.
     */
    public static class BillBcolTimeBean {
        /**
         * All seven fields default to 0, and no setter checks a range, so for example a month of
         * 13 or hours of -1 is stored as given.
         */
        private int date;
        private int hours;
        private int minutes;
        private int month;
        private int seconds;
        /**
         * A 32-bit signed int like the rest; the class does not tie its value to the six part
         * fields around it.
         */
        private int time;
        private int year;

        public int getDate() {
            return date;
        }

        /**
         * Plain assignment with no check that the day fits the month set through setMonth.
         */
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

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * Paging and sort settings: two int fields and five String fields, all plain values with no
     * validation.
     */
    public static class PageParamBean {
        /**
         * Both ints default to 0 and no minimum is enforced, so an unset bean reports a page size
         * of 0 and a current page of 0.
         */
        private int pageSize;
        private int currentPage;
        /**
         * Date values kept as text; nothing parses them or checks that startDate comes before
         * endDate.
         */
        private String dateranges;
        private String endDate;
        /**
         * Free text; no set of allowed directions or field names is enforced here.
         */
        private String sortDirection;
        private String sortField;
        private String startDate;

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Accepts any int, including 0 and negatives, without complaint.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCurrentPage() {
            return currentPage;
        }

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
     * A flat record of text, id, length and state fields. Several come in pairs of an int and a
     * matching String, such as tvIsBaobo with tvIsBaoboString and tvAuditState with
     * tvAuditStateString; each half has its own setter and nothing keeps a pair in step.
     */
    public static class TvManuscriptBean {
        private String mainColumnName;
        private String mainCreateTime;
        private String mainCreateUserName;
        private String mainSources;
        /**
         * Primitive int, so an unset status reads as 0 and cannot be told apart from a status that
         * was set to 0.
         */
        private int mainStatus;
        private String mainSubmitTime;
        private String mainSummary;
        private String mainTextContent;
        private String tvActual;
        private String tvAssistant;
        private String tvBroadTail;
        private String tvClipName;
        private String tvClipguid;
        private String tvClipurl;
        private String tvContentTail;
        /**
         * Text value, separate from the int tvEstimateLength; neither is computed from the other.
         */
        private String tvEstimateTime;
        private String tvReporter;
        private String tvSbfurl;
        private String tvSpeed;
        private String tvStrReserve3;
        private String tvStrReserve4;
        private String tvStrReserve5;
        private String tvSubtitle;
        private String tvVideoTail;
        /**
         * Int flag defaulting to 0, independent of the outer request's billIsDeleted fields.
         */
        private int mainIsDeleted;
        private String mainHeader;
        private String mainGuid;
        private String tvParentGuid;
        private int tvIsInbill;
        private int tvActResourceType;
        private String mainSystemId;
        private String mainResourcesId;
        private int mainType;
        private String mainFolderId;
        private String mainFolderName;
        private String tvGuestman;
        private String tvEstimateColumn;
        private int tvIsUseEstimateLength;
        private String mainLastModifier;
        private String mainLastModifyTime;
        private String mainCreateUserId;
        private String mainAuthor;
        private int tvIsBaobo;
        /**
         * Length fields here and tvVideoLength below are ints defaulting to 0; no method sums or
         * compares them.
         */
        private int tvBroadLength;
        private int tvEstimateLength;
        private int tvTextState;
        private int tvAuditState;
        private String mainKeyWords;
        private String tvType;
        private int tvIsBaopian;
        private int tvSpecialType;
        private String tvSpecialTypeString;
        private String tvActResourceTypeString;
        private String tvDubman;
        private int tvDubState;
        private String tvEditor;
        private String tvGuid;
        private String tvDubStateString;
        /**
         * Trim in and out points for the clip and for tvSbf are four separate ints; nothing checks
         * that an in value does not exceed its out value.
         */
        private int tvCliptrimin;
        private int tvCliptrimout;
        private int tvSbftrimin;
        private int tvSbftrimout;
        private int tvVideoState;
        private String tvVideoStateString;
        private String tvIsBaoboString;
        private String tvLevel;
        private String tvIsInbillString;
        private String tvSbfguid;
        /**
         * Stored as an ordinary String; the class does not inspect or escape its content.
         */
        private String tvContentH5;
        private int tvIsManualLength;
        private int tvVideoLength;
        private String tvIsBaopianString;
        private String tvIsUseEstimateLengthString;
        private String mainChosenType;
        private String tvAuditStateString;
        private String isAuto;
        private String tvTextStateString;
        private String mainColumnId;
        /**
         * The manuscript's own tenantId, separate from the outer request's field of the same name.
         */
        private String tenantId;

        /**
         * isAuto is a String, so its getter is getIsAuto rather than a boolean is-getter, and the
         * JavaBeans property name is isAuto.
         */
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

        /**
         * Returns the manuscript's int flag only; the outer request's deleted flags are unrelated
         * fields.
         */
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

        /**
         * Int default 0, so an unset type and a type set to 0 look the same to callers.
         */
        public int getMainType() {
            return mainType;
        }

        public void setMainType(int mainType) {
            this.mainType = mainType;
        }

        /**
         * Returns the manuscript's own tenantId, not the outer request's.
         */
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

        /**
         * Int form of the audit state; getTvAuditStateString reads a different field and may
         * disagree.
         */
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

        public int getTvCliptrimin() {
            return tvCliptrimin;
        }

        public void setTvCliptrimin(int tvCliptrimin) {
            this.tvCliptrimin = tvCliptrimin;
        }

        public int getTvCliptrimout() {
            return tvCliptrimout;
        }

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

        /**
         * Int form of the dub state; the String form lives in tvDubStateString and is set on its
         * own.
         */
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

        /**
         * Returns the int form; the String form comes from getTvIsBaoboString and may hold a
         * different value.
         */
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

        /**
         * No String counterpart exists for this flag, unlike tvIsUseEstimateLength just below.
         */
        public int getTvIsManualLength() {
            return tvIsManualLength;
        }

        public void setTvIsManualLength(int tvIsManualLength) {
            this.tvIsManualLength = tvIsManualLength;
        }

        public int getTvIsUseEstimateLength() {
            return tvIsUseEstimateLength;
        }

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

        /**
         * Int and String forms of the special type are independent; setTvSpecialType leaves
         * tvSpecialTypeString untouched.
         */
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

        public int getTvVideoLength() {
            return tvVideoLength;
        }

        public void setTvVideoLength(int tvVideoLength) {
            this.tvVideoLength = tvVideoLength;
        }

        /**
         * Int form of the video state; tvVideoStateString is a separate field with its own setter.
         */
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

        public void setTvVideoTail(String tvVideoTail) {
            this.tvVideoTail = tvVideoTail;
        }
    }

    /**
     * Wraps one list of CriteriaBean. The outer request holds a list of these, giving two levels
     * of nesting: request, then groups, then single criteria.
     */
    public static class OredCriteriaBean {
        /**
         * Null until set, so code looping over it must check first; an empty list and null are
         * different states.
         */
        private List<CriteriaBean> criteria;

        /**
         * Returns the live list, not a copy; changes through it affect this group directly.
         */
        public List<CriteriaBean> getCriteria() {
            return criteria;
        }

        /**
         * Keeps the caller's list reference as given, with no null check and no copy.
         */
        public void setCriteria(List<CriteriaBean> criteria) {
            this.criteria = criteria;
        }

        /**
         * One criterion: a condition String, four boolean flags about the value's form, a
         * typeHandler String and two value holders. The flags are independent fields, so nothing
         * stops several from being true at once or all from being false; code reading a
         * CriteriaBean has to decide how to treat such combinations.
         */
        public static class CriteriaBean {
            private boolean betweenValue;
            private String condition;
            private boolean listValue;
            private boolean noValue;
            /**
             * Typed as the member-less SecondValueBean, so through this class only whether it is
             * null or not can be seen.
             */
            private SecondValueBean secondValue;
            private boolean singleValue;
            /**
             * Plain String stored as given; the class never resolves or checks it.
             */
            private String typeHandler;
            private ValueBean value;

            /**
             * Boolean flags use is-getters, so their JavaBeans property names are betweenValue,
             * listValue, noValue and singleValue.
             */
            public boolean isBetweenValue() {
                return betweenValue;
            }

            public void setBetweenValue(boolean betweenValue) {
                this.betweenValue = betweenValue;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public boolean isListValue() {
                return listValue;
            }

            public void setListValue(boolean listValue) {
                this.listValue = listValue;
            }

            public boolean isNoValue() {
                return noValue;
            }

            public void setNoValue(boolean noValue) {
                this.noValue = noValue;
            }

            public SecondValueBean getSecondValue() {
                return secondValue;
            }

            public void setSecondValue(SecondValueBean secondValue) {
                this.secondValue = secondValue;
            }

            public boolean isSingleValue() {
                return singleValue;
            }

            public void setSingleValue(boolean singleValue) {
                this.singleValue = singleValue;
            }

            public String getTypeHandler() {
                return typeHandler;
            }

            public void setTypeHandler(String typeHandler) {
                this.typeHandler = typeHandler;
            }

            /**
             * Returns the stored ValueBean or null; this class never creates one itself.
             */
            public ValueBean getValue() {
                return value;
            }

            public void setValue(ValueBean value) {
                this.value = value;
            }
            /**
             * Has no members of its own, so only its presence or absence through getSecondValue is
             * visible.
             */
            public static class SecondValueBean {

            }
            /**
             * Has no members of its own, so only its presence or absence through getValue is
             * visible.
             */
            public static class ValueBean {

            }
        }
    }
}
