/*
 * Holds the inputs for a draft censor task request as one mutable bean: filter values, paging and
 * sorting settings, and many record fields, each with its own get/set pair. The class has no logic
 * of its own. Each setter overwrites exactly one field and each getter returns that field
 * unchanged, so nothing is validated, converted or derived. A new instance has every String and
 * List field null and every int field 0. No method is synchronized, so an instance shared between
 * threads relies on the caller to coordinate access.
 */
package com.alnelix.tv.ui.censortask.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg constructor is the only way to build one, and
 * every value arrives through a setter. Because int fields start at 0, a caller reading any int
 * here cannot tell "never set" from "set to 0". Fields are independent of each other: a setter
 * never touches any field but its own, so keeping related values consistent is left to whoever
 * fills the object.
 */
public class DraftCensorTaskReq {
    /**
     * allColumnIds and userColumnIds each hold a single String while columnIdArr holds a List. The
     * class never converts between these forms, so setting one leaves the others exactly as they
     * were.
     */
    private String allColumnIds;
    /**
     * clbCensorState is typed as a String, while the tv...State fields further down are ints. A
     * caller holding a number for this field must turn it into text before calling the setter.
     */
    private String clbCensorState;
    private String columnId;
    /**
     * currentPage has no range check. It starts at 0, and the setter accepts 0, negative values or
     * any other int as given.
     */
    private int currentPage;
    /**
     * dateranges, niboDateranges and updateDateranges are plain Strings stored next to the
     * separate niboStart/niboEnd and updateStart/updateEnd Strings. Nothing here parses a range
     * string or builds one from its start and end, so the two forms can disagree. For example,
     * updateStart and updateEnd can be set while updateDateranges stays null.
     */
    private String dateranges;
    private String mainCreateUserId;
    private String mainCreateUserName;
    private String mainHeader;
    /**
     * mainIsDeleted, mainStatus and mainType are ints that take any value, with no restriction to
     * a fixed set or to 0/1.
     */
    private int mainIsDeleted;
    private String mainLastModifier;
    /**
     * The time and date fields are all Strings, so no format is imposed when they are set. An
     * empty string and a null are kept as two distinct values.
     */
    private String mainLastModifyTime;
    private int mainStatus;
    private String mainSubmitTime;
    private String mainTextContent;
    private int mainType;
    private String niboDateranges;
    private String niboEnd;
    private String niboStart;
    /**
     * policyGuid, policySql and privilegeIds are stored exactly as passed. The class neither reads
     * nor combines them.
     */
    private String policyGuid;
    private String policySql;
    private String privilegeIds;
    private String resourceType;
    private String serviceStatus;
    /**
     * sortField and sortDirection accept any text, including null. No default direction is filled
     * in when only the field is set.
     */
    private String sortDirection;
    private String sortField;
    private String tenantId;
    /**
     * Several int fields have a String companion named with a "String" suffix: tvActResourceType,
     * tvAuditState, tvDubState, tvIsBaobo, tvIsBaopian, tvIsInbill, tvSpecialType, tvTextState and
     * tvVideoState. Setting the int never updates its companion, and setting the companion never
     * updates the int. After setTvAuditState(2) alone, for example, getTvAuditStateString() still
     * returns whatever it held before, which is null on a fresh instance.
     */
    private int tvActResourceType;
    private String tvActResourceTypeString;
    private String tvActual;
    private String tvAssistant;
    private int tvAuditState;
    private String tvAuditStateString;
    /**
     * tvBroadLength, tvEstimateLength and tvVideoLength are separate ints. None is computed from
     * another or from the trim values, so each must be set on its own.
     */
    private int tvBroadLength;
    private String tvBroadTail;
    private String tvClipName;
    private String tvClipguid;
    /**
     * tvCliptrimin and tvCliptrimout are stored without any ordering check. Calling
     * setTvCliptrimin(500) and then setTvCliptrimout(100) leaves both values in place, with the in
     * point above the out point.
     */
    private int tvCliptrimin;
    private int tvCliptrimout;
    private String tvClipurl;
    private String tvContentH5;
    private String tvContentTail;
    private int tvDubState;
    private String tvDubStateString;
    private String tvDubman;
    private String tvEditor;
    private String tvEstimateColumn;
    private int tvEstimateLength;
    private String tvEstimateTime;
    private String tvGuestman;
    private String tvGuid;
    private int tvIsBaobo;
    private String tvIsBaoboString;
    private int tvIsBaopian;
    private String tvIsBaopianString;
    private int tvIsInbill;
    private String tvIsInbillString;
    /**
     * tvIsManualLength and tvIsUseEstimateLength are ints rather than booleans, so any int is
     * accepted and 0 is also the unset default.
     */
    private int tvIsManualLength;
    private int tvIsUseEstimateLength;
    private String tvLevel;
    private String tvParentGuid;
    private String tvReporter;
    private String tvSbfguid;
    /**
     * tvSbftrimin and tvSbftrimout follow the same rule as the clip trim pair: two independent
     * ints with no check that one is below the other.
     */
    private int tvSbftrimin;
    private int tvSbftrimout;
    private String tvSbfurl;
    private int tvSpecialType;
    private String tvSpecialTypeString;
    private String tvSpeed;
    /**
     * tvStrReserve3, tvStrReserve4 and tvStrReserve5 are plain Strings with no further handling in
     * this class.
     */
    private String tvStrReserve3;
    private String tvStrReserve4;
    private String tvStrReserve5;
    private String tvSubtitle;
    private int tvTextState;
    private String tvTextStateString;
    private String tvType;
    private int tvVideoLength;
    private int tvVideoState;
    private String tvVideoStateString;
    private String tvVideoTail;
    private String updateDateranges;
    private String updateEnd;
    private String updateStart;
    /**
     * userCode, userCodeAnd and userCodeOr are three independent Strings. Setting userCode does
     * not fill either of the other two, and none of them is combined here.
     */
    private String userCode;
    private String userCodeAnd;
    private String userCodeOr;
    private String userColumnIds;
    private String userName;
    /**
     * columnIdArr keeps whatever List reference it is given, and null is allowed.
     */
    private List<String> columnIdArr;
    /**
     * mainGuids behaves like columnIdArr: it keeps the caller's List reference and may be null.
     */
    private List<String> mainGuids;

    public String getAllColumnIds() {
        return allColumnIds;
    }

    public void setAllColumnIds(String allColumnIds) {
        this.allColumnIds = allColumnIds;
    }

    public String getClbCensorState() {
        return clbCensorState;
    }

    public void setClbCensorState(String clbCensorState) {
        this.clbCensorState = clbCensorState;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Stores the page number as given. Any clamping, such as treating 0 as the first page, has to
     * be done by the code that reads it.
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

    public String getNiboDateranges() {
        return niboDateranges;
    }

    public void setNiboDateranges(String niboDateranges) {
        this.niboDateranges = niboDateranges;
    }

    public String getNiboEnd() {
        return niboEnd;
    }

    public void setNiboEnd(String niboEnd) {
        this.niboEnd = niboEnd;
    }

    public String getNiboStart() {
        return niboStart;
    }

    public void setNiboStart(String niboStart) {
        this.niboStart = niboStart;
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

    public String getPrivilegeIds() {
        return privilegeIds;
    }

    public void setPrivilegeIds(String privilegeIds) {
        this.privilegeIds = privilegeIds;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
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

    /**
     * Only the in point is written. tvCliptrimout and the length fields keep their current values.
     */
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
     * Writes only this flag. tvEstimateLength and tvVideoLength are left as they were, so turning
     * the flag on does not supply an estimate.
     */
    public void setTvIsUseEstimateLength(int tvIsUseEstimateLength) {
        this.tvIsUseEstimateLength = tvIsUseEstimateLength;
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

    /**
     * Changes only the text form. tvTextState keeps its int value.
     */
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

    public String getUpdateDateranges() {
        return updateDateranges;
    }

    public void setUpdateDateranges(String updateDateranges) {
        this.updateDateranges = updateDateranges;
    }

    public String getUpdateEnd() {
        return updateEnd;
    }

    public void setUpdateEnd(String updateEnd) {
        this.updateEnd = updateEnd;
    }

    public String getUpdateStart() {
        return updateStart;
    }

    public void setUpdateStart(String updateStart) {
        this.updateStart = updateStart;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserCodeAnd() {
        return userCodeAnd;
    }

    public void setUserCodeAnd(String userCodeAnd) {
        this.userCodeAnd = userCodeAnd;
    }

    public String getUserCodeOr() {
        return userCodeOr;
    }

    public void setUserCodeOr(String userCodeOr) {
        this.userCodeOr = userCodeOr;
    }

    public String getUserColumnIds() {
        return userColumnIds;
    }

    public void setUserColumnIds(String userColumnIds) {
        this.userColumnIds = userColumnIds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned List also change
     * what this object holds. On a fresh instance the result is null rather than an empty List.
     */
    public List<String> getColumnIdArr() {
        return columnIdArr;
    }

    /**
     * Keeps the caller's List rather than a copy. If the caller adds "c1" to the same List
     * afterwards, getColumnIdArr() also shows "c1". Passing null clears the field.
     */
    public void setColumnIdArr(List<String> columnIdArr) {
        this.columnIdArr = columnIdArr;
    }

    /**
     * Returns the same List object that was passed to setMainGuids, or null if the setter was
     * never called or was given null.
     */
    public List<String> getMainGuids() {
        return mainGuids;
    }

    /**
     * Replaces the whole reference in one assignment. The previous List is dropped rather than
     * merged, so two setter calls in a row keep only the second List.
     */
    public void setMainGuids(List<String> mainGuids) {
        this.mainGuids = mainGuids;
    }
}
