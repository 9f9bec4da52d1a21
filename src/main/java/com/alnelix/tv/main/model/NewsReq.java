/*
 * Holds the values of one request as a mutable bean: mostly strings, three ints and two string
 * lists, each behind its own getter and setter. Data enters only through the setters and leaves
 * only through the getters. No method reads or changes a field other than its own, so setters may
 * be called in any order and any subset may be left unset. Nothing is checked, converted or
 * derived here. Unset strings and lists read as null and unset ints read as 0. The two lists are
 * stored and handed back as the same objects the caller passed in.
 */
package com.alnelix.tv.main.model;

import java.util.List;

/**
 * With no explicit constructor, the implicit no-argument one leaves every field at its Java
 * default, so a fresh instance is all nulls and zeros until setters run. There is no
 * synchronization, so one instance shared across threads gives no visibility guarantees between
 * them.
 */
public class NewsReq {

    /**
     * allColumnIds, columnId, userColumnIds and the list columnIdArr are four separate fields.
     * Setting one never fills or splits into another, so a caller that needs them consistent must
     * set each one itself.
     */
    private String allColumnIds;
    private String columnId;
    /**
     * Because this is a primitive int, a request whose page was never set reads 0, exactly like
     * one set to 0. No bound is enforced, so a negative page is kept as given.
     */
    private int currentPage;
    /**
     * This is stored apart from every start and end pair in the class, and nothing here parses it
     * or relates it to them.
     */
    private String dateranges;
    private String mainCreateUserId;
    private String mainCreateUserName;
    private String mainHeader;
    /**
     * This is an int, not a boolean, so values other than 0 and 1 are kept unchanged, and an unset
     * instance reads 0.
     */
    private int mainIsDeleted;
    private String mainLastModifier;
    /**
     * The time values in this class are plain strings with no parsing or format check, so any
     * text, including an empty string, is stored exactly as given.
     */
    private String mainLastModifyTime;
    private String mainStatus;
    private String mainSubmitTime;
    private String mainTextContent;
    /**
     * Like the other ints, this defaults to 0 when never set, so 0 cannot be told apart from
     * absent.
     */
    private int mainType;
    /**
     * niboDateranges, niboEnd and niboStart are three independent fields. Setting the range leaves
     * start and end null, and setting start and end does not build the range; the caller keeps
     * them in agreement.
     */
    private String niboDateranges;
    private String niboEnd;
    private String niboStart;
    private String policyGuid;
    /**
     * This is held as plain text with no parsing or checking in this class, so whatever reads it
     * receives exactly the string that was last set.
     */
    private String policySql;
    private String privilegeIds;
    private String resourceType;
    private String serviceStatus;
    /**
     * sortDirection and sortField accept any string and check it against no allowed values. Each
     * stays null until set.
     */
    private String sortDirection;
    private String sortField;
    /**
     * This stays null until set; nothing here supplies a default tenant.
     */
    private String tenantId;
    /**
     * Several fields ending in String sit beside similarly named fields, for example tvTextState
     * and tvTextStateString. Each is its own field and none is computed from another.
     */
    private String tvActResourceTypeString;
    private String tvActual;
    private String tvAssistant;
    private String tvAuditStateString;
    private String tvBroadTail;
    private String tvClipName;
    private String tvClipguid;
    private String tvClipurl;
    private String tvContentH5;
    private String tvContentTail;
    private String tvDubStateString;
    private String tvDubman;
    private String tvEditor;
    private String tvEstimateColumn;
    private String tvEstimateTime;
    private String tvGuestman;
    private String tvGuid;
    private String tvIsBaoboString;
    private String tvIsBaopianString;
    private String tvIsInbillString;
    private String tvLevel;
    private String tvParentGuid;
    private String tvReporter;
    private String tvSbfguid;
    private String tvSbfurl;
    private String tvSpecialTypeString;
    private String tvSpeed;
    private String tvStrReserve3;
    private String tvStrReserve4;
    private String tvStrReserve5;
    private String tvSubtitle;
    /**
     * tvTextState and tvTextStateString are both String and fully independent, so setting one
     * leaves the other as it was.
     */
    private String tvTextState;
    private String tvTextStateString;
    private String tvType;
    private String tvVideoStateString;
    private String tvVideoTail;
    /**
     * updateDateranges, updateEnd and updateStart follow the same pattern as the nibo fields:
     * three separate strings that no code here links.
     */
    private String updateDateranges;
    private String updateEnd;
    private String updateStart;
    /**
     * userCode, userCodeAnd and userCodeOr are three independent strings. The class never merges
     * them or picks one over another; any combining happens wherever they are read.
     */
    private String userCode;
    private String userCodeAnd;
    private String userCodeOr;
    private String userColumnIds;
    private String userName;
    /**
     * The list reference is stored exactly as passed and starts null, not empty, so readers must
     * handle null.
     */
    private List<String> columnIdArr;
    /**
     * Like columnIdArr, this starts null and holds the caller's own list object rather than a
     * copy.
     */
    private List<String> mainGuids;

    public String getAllColumnIds() {
        return allColumnIds;
    }

    public void setAllColumnIds(String allColumnIds) {
        this.allColumnIds = allColumnIds;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * Returns 0 when setCurrentPage was never called, because the field is a primitive that
     * defaults to 0.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Accepts any int, including 0 and negatives, with no adjustment.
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

    /**
     * Stores the int as given, so a value such as 2 is kept and returned unchanged by
     * getMainIsDeleted.
     */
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

    public String getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(String mainStatus) {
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

    /**
     * Stores the string reference unchanged; null or empty text is accepted just like any other
     * value.
     */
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

    public String getTvAuditStateString() {
        return tvAuditStateString;
    }

    public void setTvAuditStateString(String tvAuditStateString) {
        this.tvAuditStateString = tvAuditStateString;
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

    public String getTvIsBaoboString() {
        return tvIsBaoboString;
    }

    public void setTvIsBaoboString(String tvIsBaoboString) {
        this.tvIsBaoboString = tvIsBaoboString;
    }

    public String getTvIsBaopianString() {
        return tvIsBaopianString;
    }

    public void setTvIsBaopianString(String tvIsBaopianString) {
        this.tvIsBaopianString = tvIsBaopianString;
    }

    public String getTvIsInbillString() {
        return tvIsInbillString;
    }

    public void setTvIsInbillString(String tvIsInbillString) {
        this.tvIsInbillString = tvIsInbillString;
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

    public String getTvSbfurl() {
        return tvSbfurl;
    }

    public void setTvSbfurl(String tvSbfurl) {
        this.tvSbfurl = tvSbfurl;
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

    public String getTvTextState() {
        return tvTextState;
    }

    public void setTvTextState(String tvTextState) {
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
     * Returns the stored list object itself, so adding to or removing from the result changes this
     * request's state. The result is null if no list was ever set.
     */
    public List<String> getColumnIdArr() {
        return columnIdArr;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getColumnIdArr. Passing null clears the field.
     */
    public void setColumnIdArr(List<String> columnIdArr) {
        this.columnIdArr = columnIdArr;
    }

    /**
     * Hands back the same list object that was set, or null, so changes made through the result
     * act on this request's own list.
     */
    public List<String> getMainGuids() {
        return mainGuids;
    }

    /**
     * Stores the given list by reference with no copy or null check, so the caller and this object
     * share one list afterward.
     */
    public void setMainGuids(List<String> mainGuids) {
        this.mainGuids = mainGuids;
    }
}
