/*
 * Holds one paged result as plain mutable fields: an outer object with a message, a status flag
 * and a DataBean, which carries paging numbers and a list of ListBean records with many text and
 * numeric attributes. Data goes in through setters and comes out through getters. No method here
 * computes, checks or converts anything, so callers may fill and read the tree in any order. Both
 * nested classes are static, so each level can be built on its own and attached with setData or
 * setList. References left unset stay null and numbers left unset stay 0 or false, so readers must
 * check before use.
 */
package com.alnelix.tv.main.model;

import java.util.List;

/**
 * Top of the tree. A freshly built instance has msg null, data null and status false, so callers
 * must check getData() for null before reaching into the paging numbers or the records.
 */
public class NewsByPageInfo {
    /**
     * Free text carried next to the status flag. Nothing in this class ties its content to the
     * status value, so any message can sit beside true or false.
     */
    private String msg;
    private DataBean data;
    /**
     * Primitive boolean, so it can never be absent. An instance that was never given a value
     * reports false, exactly like one explicitly set to false, and a caller cannot tell the two
     * apart.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same DataBean reference that was last passed to setData, not a copy. Changes
     * made through the returned object therefore show up in this instance as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the stored reference without copying. Passing null clears it. The previous DataBean
     * is no longer reachable through this object, but anyone else still holding it keeps a working
     * copy.
     */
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
     * Static nested class, so it can be created with new NewsByPageInfo.DataBean() without an
     * outer instance. It pairs paging numbers with the page's records, but none of these values is
     * derived from another.
     */
    public static class DataBean {
        /**
         * Stored apart from pageArr. Nothing checks that this count matches pageArr's size; for
         * example, a count of 5 can sit beside a list of 3 entries.
         */
        private int pageArrCount;
        /**
         * Not computed from totalCount and pageSize. With totalCount set to 45 and pageSize to 10,
         * this stays 0 until setTotalPage is called, although a caller might expect 5. Whoever
         * fills the object must keep these three in step.
         */
        private int totalPage;
        private int pageSize;
        /**
         * Accepts any int with no range check, so a negative value or one above totalPage is
         * stored as given. It defaults to 0, and nothing here fixes whether the first page is
         * numbered 0 or 1.
         */
        private int currentPage;
        private int totalCount;
        /**
         * Null until set. A null list and an empty list are stored as different states, and
         * callers iterating it must tell them apart.
         */
        private List<Integer> pageArr;
        private List<ListBean> list;
        /**
         * Held separately from pageArr. Setting either list leaves the other unchanged.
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
         * Hands back the stored list itself, so adding or removing elements through the result
         * changes this DataBean.
         */
        public List<Integer> getPageArr() {
            return pageArr;
        }

        /**
         * Keeps the caller's list reference. Later edits the caller makes to that list appear
         * through getPageArr without another call here.
         */
        public void setPageArr(List<Integer> pageArr) {
            this.pageArr = pageArr;
        }

        /**
         * Returns null on a DataBean whose list was never set. A for-each loop over the result
         * would then throw NullPointerException, so a null check belongs before iteration.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the reference as given. Passing an empty list yields zero records, while passing
         * null restores the unset state that getList reports as null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Like getPageArr, this returns the live list rather than a copy.
         */
        public List<Integer> getCustomPageArr() {
            return customPageArr;
        }

        public void setCustomPageArr(List<Integer> customPageArr) {
            this.customPageArr = customPageArr;
        }

        /**
         * One record of the page. Fields fall into a main-prefixed group, a tv-prefixed group and
         * tenantId. Identifiers and times are kept as String and numeric codes as int, and no
         * conversion happens between them.
         */
        public static class ListBean {
            private String mainGuid;
            private String mainAuthor;
            private String mainHeader;
            private String mainSummary;
            private String mainKeyWords;
            private String mainSources;
            private String mainTextContent;
            /**
             * Times are kept as text exactly as set. Nothing here parses or validates them, so any
             * ordering, comparison or formatting has to happen in the caller.
             */
            private String mainLastModifyTime;
            private String mainLastModifier;
            private String mainCreateTime;
            private String mainCreateUserId;
            /**
             * Kept as an int rather than a boolean, and any int is accepted. The default is 0 when
             * the value was never set.
             */
            private int mainIsDeleted;
            private String mainSystemId;
            private int mainStatus;
            private String mainFolderId;
            private String mainColumnId;
            private int mainType;
            private String mainColumnName;
            private String mainSubmitTime;
            private String mainFolderName;
            private String mainCreateUserName;
            private String mainChosenType;
            private String mainResourcesId;
            private String tvGuid;
            /**
             * Each numeric state here is paired with a separate String field, such as tvAuditState
             * and tvAuditStateString. The two are never synchronized: setTvAuditState(2) leaves
             * the String half unchanged, or null if it was never set.
             */
            private int tvAuditState;
            private String tvAuditStateString;
            private int tvVideoState;
            private String tvVideoStateString;
            private int tvTextState;
            private String tvTextStateString;
            private int tvSpecialType;
            private String tvSpecialTypeString;
            private String tvLevel;
            private String tvSubtitle;
            private String tvReporter;
            private String tvGuestman;
            private String tvType;
            /**
             * The length fields tvVideoLength, tvEstimateLength and tvBroadLength are independent
             * ints with no unit fixed in this class. The tvIsUseEstimateLength flag below is
             * stored, but nothing here uses it to pick one length over another.
             */
            private int tvVideoLength;
            private int tvEstimateLength;
            private int tvIsManualLength;
            private int tvIsUseEstimateLength;
            private String tvIsUseEstimateLengthString;
            private String tvContentH5;
            private String tvClipurl;
            private String tvClipguid;
            /**
             * Nothing makes the in value come before the out value. After setTvCliptrimin(500) and
             * setTvCliptrimout(200), both values are kept unchanged.
             */
            private int tvCliptrimin;
            private int tvCliptrimout;
            /**
             * Three text slots that are passed through unchanged, with no meaning assigned to them
             * in this class.
             */
            private String tvStrReserve3;
            private String tvStrReserve4;
            private String tvStrReserve5;
            private String tvSbfguid;
            private String tvSbfurl;
            /**
             * This trim pair is independent of the clip trim pair above. Changing one pair never
             * adjusts the other, and neither pair is checked against the length fields.
             */
            private int tvSbftrimin;
            private int tvSbftrimout;
            private int tvBroadLength;
            private int tvIsInbill;
            private String tvIsInbillString;
            private String tvVideoTail;
            private String tvContentTail;
            private String tvBroadTail;
            private String tvEstimateTime;
            private String tvEditor;
            private String tvAssistant;
            private String tvSpeed;
            private String tvDubman;
            private int tvDubState;
            private int tvActResourceType;
            private String tvActResourceTypeString;
            private String tvActual;
            private String tvParentGuid;
            private int tvIsBaobo;
            private String tvIsBaoboString;
            private int tvIsBaopian;
            private String tvIsBaopianString;
            private String tvDubStateString;
            private String tvEstimateColumn;
            /**
             * Plain text copied in and out. No lookup or check is tied to it here.
             */
            private String tenantId;

            /**
             * Accessors are not listed in field order, so a field has to be found by name. Each
             * accessor reads or writes exactly one field and has no side effects.
             */
            public String getTvIsInbillString() {
                return tvIsInbillString;
            }

            public void setTvIsInbillString(String tvIsInbillString) {
                this.tvIsInbillString = tvIsInbillString;
            }

            public String getMainSources() {
                return mainSources;
            }

            public void setMainSources(String mainSources) {
                this.mainSources = mainSources;
            }

            public String getTvDubStateString() {
                return tvDubStateString;
            }

            public void setTvDubStateString(String tvDubStateString) {
                this.tvDubStateString = tvDubStateString;
            }

            public String getMainTextContent() {
                return mainTextContent;
            }

            public void setMainTextContent(String mainTextContent) {
                this.mainTextContent = mainTextContent;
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

            /**
             * Returns the raw int. Turning it into yes or no is left to the caller, since values
             * other than 0 and 1 are not rejected.
             */
            public int getMainIsDeleted() {
                return mainIsDeleted;
            }

            public void setMainIsDeleted(int mainIsDeleted) {
                this.mainIsDeleted = mainIsDeleted;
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

            public String getTvEstimateTime() {
                return tvEstimateTime;
            }

            public void setTvEstimateTime(String tvEstimateTime) {
                this.tvEstimateTime = tvEstimateTime;
            }

            public String getTvSpecialTypeString() {
                return tvSpecialTypeString;
            }

            public void setTvSpecialTypeString(String tvSpecialTypeString) {
                this.tvSpecialTypeString = tvSpecialTypeString;
            }

            public int getTvSpecialType() {
                return tvSpecialType;
            }

            public void setTvSpecialType(int tvSpecialType) {
                this.tvSpecialType = tvSpecialType;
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

            /**
             * Returns the numeric dub state, which is separate from tvDubStateString. Reading one
             * says nothing about whether the other was set.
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

            /**
             * Kept as an int flag with no range check. Any value passed to the setter is stored.
             */
            public int getTvIsManualLength() {
                return tvIsManualLength;
            }

            public void setTvIsManualLength(int tvIsManualLength) {
                this.tvIsManualLength = tvIsManualLength;
            }

            /**
             * Returns 0 when never set, which cannot be told apart from an explicit 0.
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
             * Reads the clip in point as stored, without checking it against tvCliptrimout.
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

            /**
             * Reads tvClipName, which is declared further down among the methods. Java resolves
             * fields regardless of where they appear in the class, so this works and returns null
             * until the setter runs.
             */
            public String getTvClipName() {
                return tvClipName;
            }

            public void setTvClipName(String tvClipName) {
                this.tvClipName = tvClipName;
            }

            /**
             * Declared among the methods instead of with the other fields, but it behaves the
             * same: a String that starts as null.
             */
            private String tvClipName;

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
             * Returns the flag as stored. No code in this class reads it to choose between
             * tvEstimateLength and tvVideoLength.
             */
            public int getTvIsUseEstimateLength() {
                return tvIsUseEstimateLength;
            }

            public void setTvIsUseEstimateLength(int tvIsUseEstimateLength) {
                this.tvIsUseEstimateLength = tvIsUseEstimateLength;
            }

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

            /**
             * Numeric half of a pair with tvIsInbillString. Setting it does not update the String
             * half.
             */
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

            /**
             * Kept independent of tvVideoLength and tvEstimateLength. It is not a sum or selection
             * of them and stays 0 until set.
             */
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
             * Returns the numeric audit state. The readable text, if any, has to come from
             * getTvAuditStateString, which is set separately.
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

            /**
             * Returns the content string as it was set, with no escaping or trimming applied here.
             */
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

            public int getTvTextState() {
                return tvTextState;
            }

            public void setTvTextState(int tvTextState) {
                this.tvTextState = tvTextState;
            }

            /**
             * Numeric half of the tvIsBaobo pair. Like the other pairs, it is never kept in line
             * with its String partner.
             */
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

            /**
             * The reserve slots are plain pass-through text. They are not read by anything in this
             * class.
             */
            public String getTvStrReserve5() {
                return tvStrReserve5;
            }

            public void setTvStrReserve5(String tvStrReserve5) {
                this.tvStrReserve5 = tvStrReserve5;
            }

            /**
             * Returns the tenant id untouched, and null on a record that was never given one.
             */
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

            /**
             * Last accessor of the record. It returns 0 when the value was never set, which cannot
             * be told apart from an explicit 0, and the value is not tied to
             * tvIsUseEstimateLength.
             */
            public int getTvEstimateLength() {
                return tvEstimateLength;
            }

            public void setTvEstimateLength(int tvEstimateLength) {
                this.tvEstimateLength = tvEstimateLength;
            }
        }
    }
}
