/*
 * Holds one paged result set as plain mutable objects, with no logic beyond storing and returning
 * values. The outer class carries a message string, a boolean flag and a DataBean. DataBean
 * carries paging numbers plus a list of ListBean rows, and each ListBean carries one record's
 * fields. Callers reach a row through getData(), then getList(), then that row's getters. Nothing
 * is shared between instances and no call order is enforced, but any field whose setter was never
 * called reads as its Java default: null for references, 0 for ints and false for the flag.
 */
package com.alnelix.tv.ui.censortask.model;

import java.util.List;

/**
 * Top-level holder with three fields, none of them required. A new instance has msg and data null
 * and status false until the setters run.
 */
public class DraftCensorTaskInfo {

    /**
     * Free text kept next to the status flag. The class never reads or interprets it.
     */
    private String msg;
    /**
     * Null until setData is called, so a caller walking getData().getList() must check both links
     * for null before indexing a row.
     */
    private DataBean data;
    /**
     * Primitive, so an instance that was never filled in reports false, and that cannot be told
     * apart from an explicit false here.
     */
    private boolean status;

    /**
     * Returns the stored reference unchanged, which may be null.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Overwrites the previous message. There is no trimming or null check, so passing null clears
     * it.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same DataBean object held here, not a copy, so edits made through the returned
     * object are seen by every reader of this instance.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright. The previous DataBean is neither merged nor modified, and
     * passing null detaches the whole page.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses the JavaBeans "is" prefix for a boolean, so property-based tools see this as a property
     * named status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Paging envelope plus the row list for one page. It is static, so it can be created and
     * filled without an outer DraftCensorTaskInfo instance.
     */
    public static class DataBean {

        /**
         * Stored as given. No code ties it to pageArr, so it can differ from pageArr's size.
         */
        private int pageArrCount;
        /**
         * Not derived from the other counts. With totalCount set to 45 and pageSize to 10,
         * totalPage stays 0 until setTotalPage is called, rather than becoming 5.
         */
        private int totalPage;
        /**
         * Reads 0 when unset, so any caller that divides by it to work out page numbers must guard
         * against zero first.
         */
        private int pageSize;
        /**
         * No range check links it to totalPage. A currentPage of 7 with totalPage 3 is stored and
         * returned as is.
         */
        private int currentPage;
        /**
         * Kept apart from list. Setting totalCount to 45 does not change the number of rows in
         * list, and the reverse is also true.
         */
        private int totalCount;
        /**
         * Null until set. Unlike the int fields it has no empty default, so iterating it without a
         * null check fails on a bean that was never filled.
         */
        private List<Integer> pageArr;
        /**
         * Rows of the current page. A null list and an empty list are separate states, and callers
         * must handle each one.
         */
        private List<ListBean> list;
        /**
         * Held independently of pageArr. Neither setter reads or changes the other list, so the
         * two may hold different numbers.
         */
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

        /**
         * Returns the live list rather than a copy, so adding to or removing from the result
         * changes this bean's contents.
         */
        public List<Integer> getPageArr() {
            return pageArr;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through this bean.
         */
        public void setPageArr(List<Integer> pageArr) {
            this.pageArr = pageArr;
        }

        /**
         * Returns the live row list. Changes through it alter what other readers of this DataBean
         * see, and the result is null if setList was never called.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the reference without copying. The rows themselves stay shared with whoever built
         * the list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Same sharing as getPageArr: the returned list is the stored object itself.
         */
        public List<Integer> getCustomPageArr() {
            return customPageArr;
        }

        /**
         * No check compares this list with pageArr or pageArrCount. Whatever is passed is kept as
         * given.
         */
        public void setCustomPageArr(List<Integer> customPageArr) {
            this.customPageArr = customPageArr;
        }

        /**
         * One record row. Many int fields have a String partner ending in "String", such as
         * tvTextState and tvTextStateString or tvAuditState and tvAuditStateString. Each pair is
         * two independent fields: setting one never updates the other, so they can disagree, and a
         * row filled only through the int setters returns null from the String getters.
         */
        public static class ListBean {

            /**
             * Paired with tvSbftrimout. Nothing here checks their order, so an in value larger
             * than the out value is stored unchanged, and both read 0 when unset.
             */
            private int tvSbftrimin;
            private String mainResourcesId;
            private String mainSubmitTime;
            private String tvTextStateString;
            /**
             * Reads 0 when never set, so a caller cannot tell an unset status from a status
             * explicitly set to 0.
             */
            private int mainStatus;
            private String mainCreateTime;
            private String tvActResourceTypeString;
            private String mainAuthor;
            private String mainSummary;
            private String tvLevel;
            private String mainHeader;
            private String mainFolderId;
            private String tvGuid;
            /**
             * Paired with tvCliptrimout, with the same lack of ordering check as the tvSbftrimin
             * pair. No length is derived from the difference between the two.
             */
            private int tvCliptrimin;
            private int tvCliptrimout;
            private String tvDubman;
            private String tvReporter;
            private String mainChosenType;
            private String tvAuditStateString;
            private String tvClipName;
            private String tvType;
            private String tvGuestman;
            private int tvActResourceType;
            private int tvSbftrimout;
            /**
             * Stored as int, not boolean, and any int is accepted. Its partner
             * tvIsUseEstimateLengthString is kept separately and is not derived from it.
             */
            private int tvIsUseEstimateLength;
            /**
             * Kept apart from tvBroadLength and tvEstimateLength. No code here chooses among the
             * three or combines them.
             */
            private int tvVideoLength;
            private String tvAssistant;
            /**
             * An int flag with a separate String partner, tvIsInbillString. A value of 2 or -1 is
             * stored just as readily as 0 or 1.
             */
            private int tvIsInbill;
            private int tvVideoState;
            /**
             * Like tvIsInbill, this is an int with an independent String partner,
             * tvIsBaopianString. Nothing keeps the two in step.
             */
            private int tvIsBaopian;
            private String mainCreateUserName;
            private String tvSbfguid;
            private String tvSbfurl;
            private String tvSubtitle;
            private String tvIsUseEstimateLengthString;
            private String mainColumnId;
            private String tvVideoTail;
            /**
             * Stored independently of tvVideoLength and tvEstimateLength. Setting one leaves the
             * others at their previous values or at 0.
             */
            private int tvBroadLength;
            private String tvIsBaoboString;
            private String tvParentGuid;
            /**
             * Its String partner tvAuditStateString is set by a separate setter, so changing this
             * value leaves any earlier text unchanged.
             */
            private int tvAuditState;
            private String tvClipurl;
            private int mainType;
            private String tvContentH5;
            private String tvIsBaopianString;
            private int tvTextState;
            /**
             * An int flag whose text partner is tvIsBaoboString. The two are written by separate
             * setters and may disagree.
             */
            private int tvIsBaobo;
            private String mainLastModifyTime;
            private String mainLastModifier;
            private String mainSystemId;
            private String tvStrReserve5;
            private String tenantId;
            private String tvBroadTail;
            private String tvStrReserve4;
            private String mainFolderName;
            private String mainGuid;
            private String tvStrReserve3;
            private String mainKeyWords;
            private String tvContentTail;
            private String mainCreateUserId;
            private String tvEditor;
            /**
             * Unlike tvAuditState, this state has no String partner in this class. Any text for it
             * must come from elsewhere.
             */
            private int clbCensorState;
            private int tvEstimateLength;
            /**
             * An int with no String partner here. It is not consulted when choosing among the
             * length fields.
             */
            private int tvIsManualLength;
            private int tvSpecialType;
            private int tvDubState;
            private String tvVideoStateString;
            private String mainColumnName;
            private String tvEstimateColumn;
            private String tvSpecialTypeString;
            private String tvEstimateTime;
            private String tvActual;
            private String tvSpeed;
            private String tvClipguid;
            private String mainTextContent;
            private String tvDubStateString;
            private String mainSources;
            private String tvIsInbillString;

            /**
             * Returns the raw stored int. With no setter call it returns 0, which is also a valid
             * stored value.
             */
            public int getTvSbftrimin() {
                return tvSbftrimin;
            }

            public void setTvSbftrimin(int tvSbftrimin) {
                this.tvSbftrimin = tvSbftrimin;
            }

            public String getMainResourcesId() {
                return mainResourcesId;
            }

            public void setMainResourcesId(String mainResourcesId) {
                this.mainResourcesId = mainResourcesId;
            }

            public String getMainSubmitTime() {
                return mainSubmitTime;
            }

            public void setMainSubmitTime(String mainSubmitTime) {
                this.mainSubmitTime = mainSubmitTime;
            }

            public String getTvTextStateString() {
                return tvTextStateString;
            }

            public void setTvTextStateString(String tvTextStateString) {
                this.tvTextStateString = tvTextStateString;
            }

            public int getMainStatus() {
                return mainStatus;
            }

            public void setMainStatus(int mainStatus) {
                this.mainStatus = mainStatus;
            }

            public String getMainCreateTime() {
                return mainCreateTime;
            }

            public void setMainCreateTime(String mainCreateTime) {
                this.mainCreateTime = mainCreateTime;
            }

            public String getTvActResourceTypeString() {
                return tvActResourceTypeString;
            }

            public void setTvActResourceTypeString(String tvActResourceTypeString) {
                this.tvActResourceTypeString = tvActResourceTypeString;
            }

            public String getMainAuthor() {
                return mainAuthor;
            }

            public void setMainAuthor(String mainAuthor) {
                this.mainAuthor = mainAuthor;
            }

            public String getMainSummary() {
                return mainSummary;
            }

            public void setMainSummary(String mainSummary) {
                this.mainSummary = mainSummary;
            }

            public String getTvLevel() {
                return tvLevel;
            }

            public void setTvLevel(String tvLevel) {
                this.tvLevel = tvLevel;
            }

            public String getMainHeader() {
                return mainHeader;
            }

            public void setMainHeader(String mainHeader) {
                this.mainHeader = mainHeader;
            }

            public String getMainFolderId() {
                return mainFolderId;
            }

            public void setMainFolderId(String mainFolderId) {
                this.mainFolderId = mainFolderId;
            }

            public String getTvGuid() {
                return tvGuid;
            }

            public void setTvGuid(String tvGuid) {
                this.tvGuid = tvGuid;
            }

            /**
             * Returns the stored value without comparing it to tvCliptrimout. A caller needing an
             * ordered range must check it itself.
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

            public void setTvCliptrimout(int tvCliptrimout) {
                this.tvCliptrimout = tvCliptrimout;
            }

            public String getTvDubman() {
                return tvDubman;
            }

            public void setTvDubman(String tvDubman) {
                this.tvDubman = tvDubman;
            }

            public String getTvReporter() {
                return tvReporter;
            }

            public void setTvReporter(String tvReporter) {
                this.tvReporter = tvReporter;
            }

            public String getMainChosenType() {
                return mainChosenType;
            }

            public void setMainChosenType(String mainChosenType) {
                this.mainChosenType = mainChosenType;
            }

            public String getTvAuditStateString() {
                return tvAuditStateString;
            }

            public void setTvAuditStateString(String tvAuditStateString) {
                this.tvAuditStateString = tvAuditStateString;
            }

            public String getTvClipName() {
                return tvClipName;
            }

            public void setTvClipName(String tvClipName) {
                this.tvClipName = tvClipName;
            }

            public String getTvType() {
                return tvType;
            }

            public void setTvType(String tvType) {
                this.tvType = tvType;
            }

            public String getTvGuestman() {
                return tvGuestman;
            }

            public void setTvGuestman(String tvGuestman) {
                this.tvGuestman = tvGuestman;
            }

            public int getTvActResourceType() {
                return tvActResourceType;
            }

            public void setTvActResourceType(int tvActResourceType) {
                this.tvActResourceType = tvActResourceType;
            }

            public int getTvSbftrimout() {
                return tvSbftrimout;
            }

            public void setTvSbftrimout(int tvSbftrimout) {
                this.tvSbftrimout = tvSbftrimout;
            }

            /**
             * Returns the int as stored. It is not converted to a boolean, so callers decide which
             * values count as set.
             */
            public int getTvIsUseEstimateLength() {
                return tvIsUseEstimateLength;
            }

            public void setTvIsUseEstimateLength(int tvIsUseEstimateLength) {
                this.tvIsUseEstimateLength = tvIsUseEstimateLength;
            }

            /**
             * Plain read of the stored length. Nothing here adjusts it using the trim fields.
             */
            public int getTvVideoLength() {
                return tvVideoLength;
            }

            public void setTvVideoLength(int tvVideoLength) {
                this.tvVideoLength = tvVideoLength;
            }

            public String getTvAssistant() {
                return tvAssistant;
            }

            public void setTvAssistant(String tvAssistant) {
                this.tvAssistant = tvAssistant;
            }

            public int getTvIsInbill() {
                return tvIsInbill;
            }

            public void setTvIsInbill(int tvIsInbill) {
                this.tvIsInbill = tvIsInbill;
            }

            public int getTvVideoState() {
                return tvVideoState;
            }

            public void setTvVideoState(int tvVideoState) {
                this.tvVideoState = tvVideoState;
            }

            public int getTvIsBaopian() {
                return tvIsBaopian;
            }

            public void setTvIsBaopian(int tvIsBaopian) {
                this.tvIsBaopian = tvIsBaopian;
            }

            public String getMainCreateUserName() {
                return mainCreateUserName;
            }

            public void setMainCreateUserName(String mainCreateUserName) {
                this.mainCreateUserName = mainCreateUserName;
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

            public String getTvSubtitle() {
                return tvSubtitle;
            }

            public void setTvSubtitle(String tvSubtitle) {
                this.tvSubtitle = tvSubtitle;
            }

            public String getTvIsUseEstimateLengthString() {
                return tvIsUseEstimateLengthString;
            }

            public void setTvIsUseEstimateLengthString(String tvIsUseEstimateLengthString) {
                this.tvIsUseEstimateLengthString = tvIsUseEstimateLengthString;
            }

            public String getMainColumnId() {
                return mainColumnId;
            }

            public void setMainColumnId(String mainColumnId) {
                this.mainColumnId = mainColumnId;
            }

            public String getTvVideoTail() {
                return tvVideoTail;
            }

            public void setTvVideoTail(String tvVideoTail) {
                this.tvVideoTail = tvVideoTail;
            }

            public int getTvBroadLength() {
                return tvBroadLength;
            }

            public void setTvBroadLength(int tvBroadLength) {
                this.tvBroadLength = tvBroadLength;
            }

            public String getTvIsBaoboString() {
                return tvIsBaoboString;
            }

            public void setTvIsBaoboString(String tvIsBaoboString) {
                this.tvIsBaoboString = tvIsBaoboString;
            }

            public String getTvParentGuid() {
                return tvParentGuid;
            }

            public void setTvParentGuid(String tvParentGuid) {
                this.tvParentGuid = tvParentGuid;
            }

            /**
             * Returns only the int state. The matching text must be read separately through
             * getTvAuditStateString.
             */
            public int getTvAuditState() {
                return tvAuditState;
            }

            public void setTvAuditState(int tvAuditState) {
                this.tvAuditState = tvAuditState;
            }

            public String getTvClipurl() {
                return tvClipurl;
            }

            public void setTvClipurl(String tvClipurl) {
                this.tvClipurl = tvClipurl;
            }

            public int getMainType() {
                return mainType;
            }

            public void setMainType(int mainType) {
                this.mainType = mainType;
            }

            public String getTvContentH5() {
                return tvContentH5;
            }

            public void setTvContentH5(String tvContentH5) {
                this.tvContentH5 = tvContentH5;
            }

            public String getTvIsBaopianString() {
                return tvIsBaopianString;
            }

            public void setTvIsBaopianString(String tvIsBaopianString) {
                this.tvIsBaopianString = tvIsBaopianString;
            }

            /**
             * Returns the int state, independent of getTvTextStateString, which may hold older or
             * different text.
             */
            public int getTvTextState() {
                return tvTextState;
            }

            public void setTvTextState(int tvTextState) {
                this.tvTextState = tvTextState;
            }

            public int getTvIsBaobo() {
                return tvIsBaobo;
            }

            public void setTvIsBaobo(int tvIsBaobo) {
                this.tvIsBaobo = tvIsBaobo;
            }

            public String getMainLastModifyTime() {
                return mainLastModifyTime;
            }

            public void setMainLastModifyTime(String mainLastModifyTime) {
                this.mainLastModifyTime = mainLastModifyTime;
            }

            public String getMainLastModifier() {
                return mainLastModifier;
            }

            public void setMainLastModifier(String mainLastModifier) {
                this.mainLastModifier = mainLastModifier;
            }

            public String getMainSystemId() {
                return mainSystemId;
            }

            public void setMainSystemId(String mainSystemId) {
                this.mainSystemId = mainSystemId;
            }

            public String getTvStrReserve5() {
                return tvStrReserve5;
            }

            public void setTvStrReserve5(String tvStrReserve5) {
                this.tvStrReserve5 = tvStrReserve5;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getTvBroadTail() {
                return tvBroadTail;
            }

            public void setTvBroadTail(String tvBroadTail) {
                this.tvBroadTail = tvBroadTail;
            }

            public String getTvStrReserve4() {
                return tvStrReserve4;
            }

            public void setTvStrReserve4(String tvStrReserve4) {
                this.tvStrReserve4 = tvStrReserve4;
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

            public String getTvStrReserve3() {
                return tvStrReserve3;
            }

            public void setTvStrReserve3(String tvStrReserve3) {
                this.tvStrReserve3 = tvStrReserve3;
            }

            public String getMainKeyWords() {
                return mainKeyWords;
            }

            public void setMainKeyWords(String mainKeyWords) {
                this.mainKeyWords = mainKeyWords;
            }

            public String getTvContentTail() {
                return tvContentTail;
            }

            public void setTvContentTail(String tvContentTail) {
                this.tvContentTail = tvContentTail;
            }

            public String getMainCreateUserId() {
                return mainCreateUserId;
            }

            public void setMainCreateUserId(String mainCreateUserId) {
                this.mainCreateUserId = mainCreateUserId;
            }

            public String getTvEditor() {
                return tvEditor;
            }

            public void setTvEditor(String tvEditor) {
                this.tvEditor = tvEditor;
            }

            /**
             * Returns 0 for a row that never had this value set, the same as a row explicitly set
             * to 0.
             */
            public int getClbCensorState() {
                return clbCensorState;
            }

            public void setClbCensorState(int clbCensorState) {
                this.clbCensorState = clbCensorState;
            }

            /**
             * Reads back the stored estimate. tvIsUseEstimateLength is not consulted, so the value
             * is returned whatever that flag holds.
             */
            public int getTvEstimateLength() {
                return tvEstimateLength;
            }

            public void setTvEstimateLength(int tvEstimateLength) {
                this.tvEstimateLength = tvEstimateLength;
            }

            public int getTvIsManualLength() {
                return tvIsManualLength;
            }

            public void setTvIsManualLength(int tvIsManualLength) {
                this.tvIsManualLength = tvIsManualLength;
            }

            /**
             * Returns the int as stored. The text in tvSpecialTypeString is not derived from it.
             */
            public int getTvSpecialType() {
                return tvSpecialType;
            }

            public void setTvSpecialType(int tvSpecialType) {
                this.tvSpecialType = tvSpecialType;
            }

            /**
             * Returns the int dub state. getTvDubStateString is a separate field that may not
             * match it.
             */
            public int getTvDubState() {
                return tvDubState;
            }

            public void setTvDubState(int tvDubState) {
                this.tvDubState = tvDubState;
            }

            public String getTvVideoStateString() {
                return tvVideoStateString;
            }

            public void setTvVideoStateString(String tvVideoStateString) {
                this.tvVideoStateString = tvVideoStateString;
            }

            public String getMainColumnName() {
                return mainColumnName;
            }

            public void setMainColumnName(String mainColumnName) {
                this.mainColumnName = mainColumnName;
            }

            public String getTvEstimateColumn() {
                return tvEstimateColumn;
            }

            public void setTvEstimateColumn(String tvEstimateColumn) {
                this.tvEstimateColumn = tvEstimateColumn;
            }

            public String getTvSpecialTypeString() {
                return tvSpecialTypeString;
            }

            public void setTvSpecialTypeString(String tvSpecialTypeString) {
                this.tvSpecialTypeString = tvSpecialTypeString;
            }

            public String getTvEstimateTime() {
                return tvEstimateTime;
            }

            public void setTvEstimateTime(String tvEstimateTime) {
                this.tvEstimateTime = tvEstimateTime;
            }

            public String getTvActual() {
                return tvActual;
            }

            public void setTvActual(String tvActual) {
                this.tvActual = tvActual;
            }

            public String getTvSpeed() {
                return tvSpeed;
            }

            public void setTvSpeed(String tvSpeed) {
                this.tvSpeed = tvSpeed;
            }

            public String getTvClipguid() {
                return tvClipguid;
            }

            public void setTvClipguid(String tvClipguid) {
                this.tvClipguid = tvClipguid;
            }

            public String getMainTextContent() {
                return mainTextContent;
            }

            public void setMainTextContent(String mainTextContent) {
                this.mainTextContent = mainTextContent;
            }

            public String getTvDubStateString() {
                return tvDubStateString;
            }

            public void setTvDubStateString(String tvDubStateString) {
                this.tvDubStateString = tvDubStateString;
            }

            public String getMainSources() {
                return mainSources;
            }

            public void setMainSources(String mainSources) {
                this.mainSources = mainSources;
            }

            /**
             * Returns the stored text, or null if it was never set, whatever tvIsInbill holds.
             */
            public String getTvIsInbillString() {
                return tvIsInbillString;
            }

            /**
             * Overwrites only the text field. tvIsInbill keeps its previous int, so updating one
             * field of a pair means calling both setters.
             */
            public void setTvIsInbillString(String tvIsInbillString) {
                this.tvIsInbillString = tvIsInbillString;
            }
        }
    }
}
