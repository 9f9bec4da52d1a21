/*
 * Holds a paged list of topic records as plain JavaBeans in three layers. The outer layer is an
 * envelope with a message, a status flag and a data block. The data block holds paging counters
 * and a list of topic entries, and each entry carries one nested push-column object. No method
 * computes anything: every getter returns its field and every setter overwrites it, so callers
 * read data top-down through getData, getList and then each entry's getters. Unset fields keep
 * Java defaults (null for references, 0 for ints, false for booleans), so each level must be
 * null-checked before walking down.
 */
package com.tordezo.suzhou.ui.newwork.model;

import java.util.List;

/**
 * Nothing in this class ties status to data, so a true status does not guarantee that data is set.
 */
public class QueryMyselfTopicResp {

    private String msg;
    private DataBean data;
    /**
     * Primitive, so an absent value reads as false rather than null; a caller cannot tell a
     * missing flag from a false one.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored block or null, with no lazy creation, so a chained call such as
     * getData().getList() throws NullPointerException when data was never set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses the is prefix for a boolean, so under JavaBeans naming the property is status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * One page of results. The counters and the lists are stored independently, and none is
     * checked against another or against list.size().
     */
    public static class DataBean {

        /**
         * Stored as given; no code here keeps it equal to pageArr.size().
         */
        private int pageArrCount;
        /**
         * Not derived from totalCount and pageSize. For totalCount 45 and pageSize 10, a caller
         * expecting 5 gets whatever value was set, or 0 if none was.
         */
        private int totalPage;
        private int pageSize;
        /**
         * No range check: setCurrentPage accepts any int, including 0, a negative value or one
         * past totalPage.
         */
        private int currentPage;
        private int totalCount;
        /**
         * Elements are boxed Integers and may be null, so auto-unboxing an element to int throws
         * NullPointerException on a null entry.
         */
        private List<Integer> pageArr;
        /**
         * Kept apart from pageArr; neither list is built from or checked against the other.
         */
        private List<Integer> customPageArr;
        /**
         * Entries for this page. It stays null when never set, which differs from an empty list
         * for any caller that iterates without a check.
         */
        private List<ListBean> list;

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
         * Returns the stored list itself, not a copy, so edits made through the result change this
         * object.
         */
        public List<Integer> getPageArr() {
            return pageArr;
        }

        public void setPageArr(List<Integer> pageArr) {
            this.pageArr = pageArr;
        }

        /**
         * Returns the same reference that setList stored, so sorting or filtering it in place
         * alters the shared page data.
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
         * One topic record. Almost every field is a String, including those named for times,
         * coordinates and flags, so no parsing or validation happens here. Callers convert values
         * themselves and must handle null or malformed text.
         */
        public static class ListBean {

            /**
             * Held as text rather than an enum or int, so checks must compare the exact string
             * with equals.
             */
            private String topicStatus;
            private String topicPlanReptime;
            private String topicGuid;
            private String topicTitle;
            private String topicIsdelete;
            /**
             * Stored apart from topicCreator; nothing here links the id to the name.
             */
            private String topicCreatorId;
            private String topicCreator;
            /**
             * Times are plain text with no enforced format. Comparing two as strings orders them
             * correctly only when both use one zero-padded layout; for example, "9" sorts after
             * "10" but "09" sorts before it.
             */
            private String topicCreateTime;
            private String topicContent;
            private String topicSource;
            private String topicHaptimeStart;
            private String topicNewsSource;
            private String topicHapplace;
            /**
             * Held as text, so a caller needing a number must parse it, and Double.parseDouble
             * throws on null or non-numeric input.
             */
            private String topicLatitude;
            private String topicLongitude;
            private String topicImportant;
            private String topicLinkman;
            private String topicTelephone;
            private String topicResIsopen;
            private String topicType;

            private String topicModifyTime;
            private String censorOpinion;
            private String tenantId;
            private String topicHaptimeEnd;
            /**
             * Of the flag-like fields, only the primitive booleans default to false; String flags
             * such as isDraft and isTidy default to null.
             */
            private boolean isMobile;
            private boolean isJoinBanmian;
            /**
             * A String despite the is prefix, so its accessor is getIsDraft rather than a boolean
             * is-getter, and it must be tested by string comparison.
             */
            private String isDraft;
            private String isTidy;
            private String operation;
            private String loginUserId;
            /**
             * Held beside the preReportColumn list; no code here keeps the string and the list in
             * step.
             */
            private String preReportColumnStr;

            /**
             * Held beside the prePushColumn object, with no syncing between the two.
             */
            private String prePushColumnStr;

            /**
             * Held beside the participant list; setting one never updates the other.
             */
            private String participantStr;
            /**
             * Held beside principals, with no conversion between them in this class.
             */
            private String principalsStr;
            private String name1;
            private String colGuid;
            private String targetItemId;
            private String tidyPerson;
            /**
             * Generic text slots numbered 0 to 9 with no type or meaning fixed here; their
             * declaration order is not numeric, so do not rely on field order.
             */
            private String topicReserved0;
            private String topicReserved2;
            private String parentTopicGuid;
            private String topicReserved1;

            private String topicReserved4;

            private String topicReserved3;
            private String topicReserved6;
            private String topicReserved5;
            private String topicReserved8;
            private String topicReserved7;
            private String topicReserved9;
            private String topicNewsClass;
            private String topicPlanChannel;
            /**
             * Kept apart from topicContent; neither is derived from the other here.
             */
            private String topicContentHtml;
            /**
             * Wildcard element type: elements can be read only as Object and nothing but null can
             * be added, so callers must cast to use them.
             */
            private List<?> participant;
            private List<?> topicMissions;
            private List<?> resources;
            private List<?> preReportColumn;
            /**
             * A single nested object rather than a list, unlike preReportColumn; null when unset.
             */
            private PrePushColumnBean prePushColumn;
            /**
             * Declared as Object, so its runtime type depends entirely on what was set; callers
             * need an instanceof check before casting.
             */
            private Object principals;

            public String getTopicStatus() {
                return topicStatus;
            }

            public void setTopicStatus(String topicStatus) {
                this.topicStatus = topicStatus;
            }

            public String getTopicPlanReptime() {
                return topicPlanReptime;
            }

            public void setTopicPlanReptime(String topicPlanReptime) {
                this.topicPlanReptime = topicPlanReptime;
            }

            public String getIsDraft() {
                return isDraft;
            }

            public void setIsDraft(String isDraft) {
                this.isDraft = isDraft;
            }

            public String getTopicHapplace() {
                return topicHapplace;
            }

            public void setTopicHapplace(String topicHapplace) {
                this.topicHapplace = topicHapplace;
            }

            public String getTopicCreator() {
                return topicCreator;
            }

            public void setTopicCreator(String topicCreator) {
                this.topicCreator = topicCreator;
            }

            public String getTopicModifyTime() {
                return topicModifyTime;
            }

            public void setTopicModifyTime(String topicModifyTime) {
                this.topicModifyTime = topicModifyTime;
            }

            public String getTopicImportant() {
                return topicImportant;
            }

            public void setTopicImportant(String topicImportant) {
                this.topicImportant = topicImportant;
            }

            public String getTopicContent() {
                return topicContent;
            }

            public void setTopicContent(String topicContent) {
                this.topicContent = topicContent;
            }

            public String getTopicHaptimeEnd() {
                return topicHaptimeEnd;
            }

            public void setTopicHaptimeEnd(String topicHaptimeEnd) {
                this.topicHaptimeEnd = topicHaptimeEnd;
            }

            /**
             * The doubled prefix means the JavaBeans property read here is isMobile, matching the
             * field name.
             */
            public boolean isIsMobile() {
                return isMobile;
            }

            public void setIsMobile(boolean isMobile) {
                this.isMobile = isMobile;
            }

            public String getTopicLongitude() {
                return topicLongitude;
            }

            public void setTopicLongitude(String topicLongitude) {
                this.topicLongitude = topicLongitude;
            }

            public String getParticipantStr() {
                return participantStr;
            }

            public void setParticipantStr(String participantStr) {
                this.participantStr = participantStr;
            }

            public String getTopicCreatorId() {
                return topicCreatorId;
            }

            public void setTopicCreatorId(String topicCreatorId) {
                this.topicCreatorId = topicCreatorId;
            }

            /**
             * Returns the nested object by reference, so setter calls on the result change this
             * topic's column data.
             */
            public PrePushColumnBean getPrePushColumn() {
                return prePushColumn;
            }

            public void setPrePushColumn(PrePushColumnBean prePushColumn) {
                this.prePushColumn = prePushColumn;
            }

            public String getTopicLatitude() {
                return topicLatitude;
            }

            public void setTopicLatitude(String topicLatitude) {
                this.topicLatitude = topicLatitude;
            }

            /**
             * Reads a field declared near the end of the class; a method body may refer to fields
             * declared later, so the order is legal.
             */
            public boolean isIsSetHaptimeEndNull() {
                return isSetHaptimeEndNull;
            }

            /**
             * The parameter name differs from the field, so the assignment reaches the field
             * without this.
             */
            public void setIsSetHaptimeEndNull(boolean setHaptimeEndNull) {
                isSetHaptimeEndNull = setHaptimeEndNull;
            }

            public String getColGuid() {
                return colGuid;
            }

            public void setColGuid(String colGuid) {
                this.colGuid = colGuid;
            }

            public String getTopicType() {
                return topicType;
            }

            public void setTopicType(String topicType) {
                this.topicType = topicType;
            }

            /**
             * Same doubled-prefix pattern as isIsMobile, giving the bean property isJoinBanmian.
             */
            public boolean isIsJoinBanmian() {
                return isJoinBanmian;
            }

            public void setIsJoinBanmian(boolean joinBanmian) {
                isJoinBanmian = joinBanmian;
            }

            public String getTopicHaptimeStart() {
                return topicHaptimeStart;
            }

            public void setTopicHaptimeStart(String topicHaptimeStart) {
                this.topicHaptimeStart = topicHaptimeStart;
            }

            public String getTopicIsdelete() {
                return topicIsdelete;
            }

            public void setTopicIsdelete(String topicIsdelete) {
                this.topicIsdelete = topicIsdelete;
            }

            public String getLoginUserId() {
                return loginUserId;
            }

            public void setLoginUserId(String loginUserId) {
                this.loginUserId = loginUserId;
            }

            public String getIsTidy() {
                return isTidy;
            }

            public void setIsTidy(String isTidy) {
                this.isTidy = isTidy;
            }

            public String getName1() {
                return name1;
            }

            public void setName1(String name1) {
                this.name1 = name1;
            }

            public String getTopicResIsopen() {
                return topicResIsopen;
            }

            public void setTopicResIsopen(String topicResIsopen) {
                this.topicResIsopen = topicResIsopen;
            }

            public String getCensorOpinion() {
                return censorOpinion;
            }

            public void setCensorOpinion(String censorOpinion) {
                this.censorOpinion = censorOpinion;
            }

            public String getTopicLinkman() {
                return topicLinkman;
            }

            public void setTopicLinkman(String topicLinkman) {
                this.topicLinkman = topicLinkman;
            }

            public String getPreReportColumnStr() {
                return preReportColumnStr;
            }

            public void setPreReportColumnStr(String preReportColumnStr) {
                this.preReportColumnStr = preReportColumnStr;
            }

            public String getTopicTelephone() {
                return topicTelephone;
            }

            public void setTopicTelephone(String topicTelephone) {
                this.topicTelephone = topicTelephone;
            }

            public Object getPrincipals() {
                return principals;
            }

            public void setPrincipals(Object principals) {
                this.principals = principals;
            }

            public String getTargetItemId() {
                return targetItemId;
            }

            public void setTargetItemId(String targetItemId) {
                this.targetItemId = targetItemId;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public void setTopicTitle(String topicTitle) {
                this.topicTitle = topicTitle;
            }

            public String getTidyPerson() {
                return tidyPerson;
            }

            public void setTidyPerson(String tidyPerson) {
                this.tidyPerson = tidyPerson;
            }

            public String getTopicReserved0() {
                return topicReserved0;
            }

            public void setTopicReserved0(String topicReserved0) {
                this.topicReserved0 = topicReserved0;
            }

            public String getTopicReserved2() {
                return topicReserved2;
            }

            public void setTopicReserved2(String topicReserved2) {
                this.topicReserved2 = topicReserved2;
            }

            public String getParentTopicGuid() {
                return parentTopicGuid;
            }

            public void setParentTopicGuid(String parentTopicGuid) {
                this.parentTopicGuid = parentTopicGuid;
            }

            public String getTopicReserved1() {
                return topicReserved1;
            }

            public void setTopicReserved1(String topicReserved1) {
                this.topicReserved1 = topicReserved1;
            }

            public String getPrePushColumnStr() {
                return prePushColumnStr;
            }

            public void setPrePushColumnStr(String prePushColumnStr) {
                this.prePushColumnStr = prePushColumnStr;
            }

            public String getTopicReserved4() {
                return topicReserved4;
            }

            public void setTopicReserved4(String topicReserved4) {
                this.topicReserved4 = topicReserved4;
            }

            public String getTopicCreateTime() {
                return topicCreateTime;
            }

            public void setTopicCreateTime(String topicCreateTime) {
                this.topicCreateTime = topicCreateTime;
            }

            public String getTopicReserved3() {
                return topicReserved3;
            }

            public void setTopicReserved3(String topicReserved3) {
                this.topicReserved3 = topicReserved3;
            }

            public String getTopicReserved6() {
                return topicReserved6;
            }

            public void setTopicReserved6(String topicReserved6) {
                this.topicReserved6 = topicReserved6;
            }

            public String getTopicReserved5() {
                return topicReserved5;
            }

            public void setTopicReserved5(String topicReserved5) {
                this.topicReserved5 = topicReserved5;
            }

            public String getTopicReserved8() {
                return topicReserved8;
            }

            public void setTopicReserved8(String topicReserved8) {
                this.topicReserved8 = topicReserved8;
            }

            public String getTopicReserved7() {
                return topicReserved7;
            }

            public void setTopicReserved7(String topicReserved7) {
                this.topicReserved7 = topicReserved7;
            }

            public String getTopicReserved9() {
                return topicReserved9;
            }

            public void setTopicReserved9(String topicReserved9) {
                this.topicReserved9 = topicReserved9;
            }

            public String getTopicNewsClass() {
                return topicNewsClass;
            }

            public void setTopicNewsClass(String topicNewsClass) {
                this.topicNewsClass = topicNewsClass;
            }

            public String getPrincipalsStr() {
                return principalsStr;
            }

            public void setPrincipalsStr(String principalsStr) {
                this.principalsStr = principalsStr;
            }

            public String getTopicSource() {
                return topicSource;
            }

            public void setTopicSource(String topicSource) {
                this.topicSource = topicSource;
            }

            public String getTopicPlanChannel() {
                return topicPlanChannel;
            }

            public void setTopicPlanChannel(String topicPlanChannel) {
                this.topicPlanChannel = topicPlanChannel;
            }

            public String getTopicContentHtml() {
                return topicContentHtml;
            }

            public void setTopicContentHtml(String topicContentHtml) {
                this.topicContentHtml = topicContentHtml;
            }

            public boolean isIsSetPlanReptimeNull() {
                return isSetPlanReptimeNull;
            }

            public void setIsSetPlanReptimeNull(boolean setPlanReptimeNull) {
                isSetPlanReptimeNull = setPlanReptimeNull;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getTopicGuid() {
                return topicGuid;
            }

            public void setTopicGuid(String topicGuid) {
                this.topicGuid = topicGuid;
            }

            public String getTopicNewsSource() {
                return topicNewsSource;
            }

            public void setTopicNewsSource(String topicNewsSource) {
                this.topicNewsSource = topicNewsSource;
            }

            public boolean isIsSetHaptimeStartNull() {
                return isSetHaptimeStartNull;
            }

            public void setIsSetHaptimeStartNull(boolean setHaptimeStartNull) {
                isSetHaptimeStartNull = setHaptimeStartNull;
            }

            public String getOperation() {
                return operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            /**
             * Returns the stored wildcard list itself; through it a caller can remove or clear
             * elements but can add only null.
             */
            public List<?> getParticipant() {
                return participant;
            }

            public void setParticipant(List<?> participant) {
                this.participant = participant;
            }

            public List<?> getTopicMissions() {
                return topicMissions;
            }

            public void setTopicMissions(List<?> topicMissions) {
                this.topicMissions = topicMissions;
            }

            public List<?> getResources() {
                return resources;
            }

            public void setResources(List<?> resources) {
                this.resources = resources;
            }

            public List<?> getPreReportColumn() {
                return preReportColumn;
            }

            public void setPreReportColumn(List<?> preReportColumn) {
                this.preReportColumn = preReportColumn;
            }

            /**
             * These three flags default to false and change only through their setters. Nothing in
             * this class clears topicPlanReptime or the hap-time fields when a flag is set, so any
             * link between them lives outside these accessors.
             */
            private boolean isSetPlanReptimeNull;

            private boolean isSetHaptimeStartNull;
            private boolean isSetHaptimeEndNull;

            /**
             * Column data for a topic's single prePushColumn. Every field is a String with no
             * validation, and each setter overwrites its field without checks.
             */
            public static class PrePushColumnBean {
                /**
                 * topicBoard :
                 * topicColumnType :
                 * columnId :
                 * topicColumnId :
                 * columnName :
                 */

                private String topicBoard;
                private String topicColumnType;
                /**
                 * Set independently of topicColumnId; the two are never compared here.
                 */
                private String columnId;
                private String topicColumnId;
                private String columnName;

                /**
                 * Like every field in this nested class, defaults to null until its setter runs.
                 */
                private String topicId;
                /**
                 * Text, so sorting by it is lexical unless parsed: "10" sorts before "9" as a
                 * string, though 9 comes before 10 as a number.
                 */
                private String columnOrder;

                public String getTopicId() {
                    return topicId;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }

                public String getColumnOrder() {
                    return columnOrder;
                }

                public void setColumnOrder(String columnOrder) {
                    this.columnOrder = columnOrder;
                }

                public String getTopicColumnType() {
                    return topicColumnType;
                }

                public void setTopicColumnType(String topicColumnType) {
                    this.topicColumnType = topicColumnType;
                }

                public String getColumnId() {
                    return columnId;
                }

                public void setColumnId(String columnId) {
                    this.columnId = columnId;
                }

                public String getTopicColumnId() {
                    return topicColumnId;
                }

                public void setTopicColumnId(String topicColumnId) {
                    this.topicColumnId = topicColumnId;
                }

                public String getTopicBoard() {
                    return topicBoard;
                }

                public void setTopicBoard(String topicBoard) {
                    this.topicBoard = topicBoard;
                }

                public String getColumnName() {
                    return columnName;
                }

                /**
                 * Accepts null and overwrites without checks, like every setter in this file.
                 */
                public void setColumnName(String columnName) {
                    this.columnName = columnName;
                }
            }
        }
    }
}
