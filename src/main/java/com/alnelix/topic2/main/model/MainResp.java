/*
 * Carries a paged listing as plain data: an outer object with integer paging counters and three
 * lists, plus nested static beans that describe each listed item and the people, columns and
 * resources attached to it. No method computes, checks or converts anything. Each getter returns
 * its field as stored and each setter overwrites it, so whatever fills the object decides whether
 * the numbers and lists agree. List fields are held by reference, so a list passed to a setter and
 * later changed by its owner changes what the getter sees. The nested beans implement
 * Serializable, while the outer class does not.
 */
package com.alnelix.topic2.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one leaves every int field at 0 and every
 * list at null until a setter runs. Callers reading a fresh instance must handle null lists rather
 * than expect empty ones.
 */
public class MainResp {

    /**
     * Stored apart from pageArr and never updated when pageArr is set, so getPageArrCount() and
     * getPageArr().size() can differ unless the filler keeps them in step.
     */
    private int pageArrCount;
    /**
     * None of these four counters is derived from another. For example, after setTotalCount(45)
     * and setPageSize(10), getTotalPage() still returns whatever was last set, or 0 if nothing
     * was, rather than 5.
     */
    private int totalPage;
    private int pageSize;
    /**
     * The setters accept any int, including zero and negative values, so code that divides by
     * pageSize or indexes with currentPage must guard those cases itself.
     */
    private int currentPage;
    private int totalCount;
    /**
     * A List<Integer> may hold null elements, and unboxing such an element to int throws
     * NullPointerException.
     */
    private List<Integer> pageArr;
    /**
     * Element order is kept exactly as supplied; the class neither sorts nor removes duplicate
     * ListBean entries.
     */
    private List<ListBean> list;
    /**
     * Separate from pageArr; no method copies or merges values between the two lists.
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
     * Returns the stored reference, not a copy, so adding to or clearing the returned list alters
     * this object's state for every holder of it.
     */
    public List<Integer> getPageArr() {
        return pageArr;
    }

    /**
     * Keeps the caller's list itself. Passing null sets the field back to null, and later edits to
     * the passed list show through getPageArr().
     */
    public void setPageArr(List<Integer> pageArr) {
        this.pageArr = pageArr;
    }

    /**
     * Returns null when setList was never called, and iterating that result directly would throw
     * NullPointerException.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference as given. Suppose setList(l) is called with l holding 3 items and then
     * l.add(item) runs: getList().size() now reports 4.
     */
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
     * Holds one listed record. Java serialization writes its fields, including the nested beans,
     * which also implement Serializable. The List fields serialize only if their runtime list
     * implementation is itself serializable. There is no constructor, so String and object fields
     * start null and boolean fields start false.
     */
    public static class ListBean implements Serializable {

        private String censorOpinion;
        private String colGuid;
        /**
         * Kept as a String, like isTidy and topicIsdelete, so the class gives it no true/false
         * meaning and any test must compare against the text the producer sends.
         */
        private String isDraft;
        private String isTidy;
        private String name1;
        private String topicResIsopen;
        private String topicLinkman;
        private String topicTelephone;
        /**
         * A single PrincipalsBean, whereas participant below is a list of the identically shaped
         * ParticipantBean. Code moving people between the two must wrap one value in a list, or
         * pick one out of it, and rebuild it as the other type.
         */
        private PrincipalsBean principals;
        private String targetItemId;
        private String topicTitle;
        private String tidyPerson;
        /**
         * Ten reserved String slots, numbered 0 to 9 but declared out of numeric order. Each has
         * its own accessor pair, and no other method here reads any of them.
         */
        private String topicReserved0;
        private String topicReserved2;
        private String topicReserved1;
        private String topicReserved4;
        /**
         * Time values here and in topicModifyTime, topicPlanReptime and the haptime pair are plain
         * Strings. Nothing parses or checks their format, so an unparsable value is stored without
         * error and only fails where a caller parses it.
         */
        private String topicCreateTime;
        private String topicReserved3;
        private String topicReserved6;
        private String topicReserved5;
        private String topicReserved8;
        private String topicReserved7;
        private String topicReserved9;
        private String topicNewsClass;
        /**
         * Held alongside the principals object with no link between them. Setting one never
         * updates the other, so a reader that relies on either must have it set directly.
         */
        private String principalsStr;
        private String topicSource;
        private String topicPlanChannel;
        private String participantStr;
        private String preReportColumnStr;
        /**
         * This flag and the two haptime flags below are stored apart from the time strings they
         * are named after. The class never clears or checks the matching time when a flag changes.
         */
        private boolean isSetPlanReptimeNull;
        /**
         * Separate from the tenantId fields inside the nested person beans; no method copies it
         * into them, so the values can disagree.
         */
        private String tenantId;
        private String topicGuid;
        private String topicNewsSource;
        private boolean isSetHaptimeStartNull;
        private String operation;
        private String topicStatus;
        private String topicPlanReptime;
        private String topicHapplace;
        private String topicCreator;
        private String topicModifyTime;
        private String topicImportant;
        private String topicContent;
        private String topicHaptimeEnd;
        /**
         * Primitive boolean, so it cannot express an absent value and reads false until set.
         */
        private boolean isMobile;
        /**
         * Coordinates are kept as text, as is topicLatitude below. Numeric use needs parsing by
         * the caller, which fails on null or non-numeric content.
         */
        private String topicLongitude;
        private String topicCreatorId;
        /**
         * Has the same field set as PreReportColumnBean yet is a separate type, so one cannot be
         * assigned to the other without copying each field.
         */
        private PrePushColumnBean prePushColumn;
        private String topicLatitude;
        private boolean isSetHaptimeEndNull;
        private String topicType;
        private boolean isJoinBanmian;
        private String topicHaptimeStart;
        private String topicIsdelete;
        private String prePushColumnStr;
        /**
         * Like the other lists in ListBean, this starts null rather than empty.
         */
        private List<ParticipantBean> participant;
        private List<ResourcesBean> resources;
        /**
         * A list, while prePushColumn above is a single object of an identically shaped type.
         */
        private List<PreReportColumnBean> preReportColumn;
        private String parentTopicGuid;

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
         * Named isIsMobile because the field already begins with "is". Under JavaBeans naming this
         * is/set pair yields a property called isMobile, matching the field. Renaming either
         * method changes that property name for any tool that finds properties through accessors.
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
         * Uses the same doubled "is" prefix as isIsMobile, giving the bean property name
         * isSetHaptimeEndNull.
         */
        public boolean isIsSetHaptimeEndNull() {
            return isSetHaptimeEndNull;
        }

        public void setIsSetHaptimeEndNull(boolean isSetHaptimeEndNull) {
            this.isSetHaptimeEndNull = isSetHaptimeEndNull;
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
         * Same accessor naming rule; the derived bean property is isJoinBanmian.
         */
        public boolean isIsJoinBanmian() {
            return isJoinBanmian;
        }

        public void setIsJoinBanmian(boolean isJoinBanmian) {
            this.isJoinBanmian = isJoinBanmian;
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

        /**
         * Its field loginUserId is declared below these accessors. This is legal because a field's
         * scope covers the whole class body, and with no initializer its value starts null like
         * the others.
         */
        public String getLoginUserId() {
            return loginUserId;
        }

        public void setLoginUserId(String loginUserId) {
            this.loginUserId = loginUserId;
        }

        private String loginUserId;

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

        public PrincipalsBean getPrincipals() {
            return principals;
        }

        public void setPrincipals(PrincipalsBean principals) {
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

        /**
         * Same placement pattern for topicContentHtml. It is distinct from topicContent, and
         * neither setter touches the other field, so the two texts can diverge.
         */
        public String getTopicContentHtml() {
            return topicContentHtml;
        }

        public void setTopicContentHtml(String topicContentHtml) {
            this.topicContentHtml = topicContentHtml;
        }

        private String topicContentHtml;

        /**
         * Same doubled "is" accessor naming; the bean property is isSetPlanReptimeNull.
         */
        public boolean isIsSetPlanReptimeNull() {
            return isSetPlanReptimeNull;
        }

        public void setIsSetPlanReptimeNull(boolean isSetPlanReptimeNull) {
            this.isSetPlanReptimeNull = isSetPlanReptimeNull;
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

        /**
         * Same accessor naming; the bean property is isSetHaptimeStartNull.
         */
        public boolean isIsSetHaptimeStartNull() {
            return isSetHaptimeStartNull;
        }

        public void setIsSetHaptimeStartNull(boolean isSetHaptimeStartNull) {
            this.isSetHaptimeStartNull = isSetHaptimeStartNull;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        /**
         * Returns the stored list reference, or null if never set.
         */
        public List<ParticipantBean> getParticipant() {
            return participant;
        }

        /**
         * Stores the caller's list itself, so the caller's later edits show through
         * getParticipant().
         */
        public void setParticipant(List<ParticipantBean> participant) {
            this.participant = participant;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public void setResources(List<ResourcesBean> resources) {
            this.resources = resources;
        }

        public List<PreReportColumnBean> getPreReportColumn() {
            return preReportColumn;
        }

        public void setPreReportColumn(List<PreReportColumnBean> preReportColumn) {
            this.preReportColumn = preReportColumn;
        }

        /**
         * Person entry with six String fields and no behavior. Its topicGuid and tenantId are
         * independent of the enclosing ListBean's fields of the same names, so they can disagree.
         */
        public static class PrincipalsBean implements Serializable {

            private String tuGuid;
            private String tuUserId;
            private String tuUserName;
            private String tuType;
            private String topicGuid;
            private String tenantId;

            public String getTuType() {
                return tuType;
            }

            public void setTuType(String tuType) {
                this.tuType = tuType;
            }

            public String getTuUserName() {
                return tuUserName;
            }

            public void setTuUserName(String tuUserName) {
                this.tuUserName = tuUserName;
            }

            public String getTuUserId() {
                return tuUserId;
            }

            public void setTuUserId(String tuUserId) {
                this.tuUserId = tuUserId;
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

            public String getTuGuid() {
                return tuGuid;
            }

            public void setTuGuid(String tuGuid) {
                this.tuGuid = tuGuid;
            }
        }

        /**
         * Has the same fields as PrincipalsBean yet is a distinct class. A PrincipalsBean cannot
         * be added to the participant list without building a ParticipantBean from its values.
         */
        public static class ParticipantBean implements Serializable {

            private String tuGuid;
            private String tuUserId;
            private String tuUserName;
            private String tuType;
            private String topicGuid;
            private String tenantId;

            public String getTuType() {
                return tuType;
            }

            public void setTuType(String tuType) {
                this.tuType = tuType;
            }

            public String getTuUserName() {
                return tuUserName;
            }

            public void setTuUserName(String tuUserName) {
                this.tuUserName = tuUserName;
            }

            public String getTuUserId() {
                return tuUserId;
            }

            public void setTuUserId(String tuUserId) {
                this.tuUserId = tuUserId;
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

            public String getTuGuid() {
                return tuGuid;
            }

            public void setTuGuid(String tuGuid) {
                this.tuGuid = tuGuid;
            }
        }

        /**
         * columnOrder is a String, so sorting columns by it compares text: "10" sorts before "9"
         * unless each value is converted to a number first.
         */
        public static class PrePushColumnBean implements Serializable {
            private String topicId;
            private String columnOrder;
            private String topicColumnType;
            private String columnId;
            private String topicColumnId;
            private String topicBoard;
            private String columnName;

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

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }

        /**
         * Resource entry with no validation, so resourceUrl may hold any text or null.
         */
        public static class ResourcesBean implements Serializable {

            private String resourceOutguid;
            private String resourceTitle;
            private String resourceSourcetype;
            private String resourceCategory;
            private String resourceUrl;

            public String getResourceOutguid() {
                return resourceOutguid;
            }

            public void setResourceOutguid(String resourceOutguid) {
                this.resourceOutguid = resourceOutguid;
            }

            public String getResourceTitle() {
                return resourceTitle;
            }

            public void setResourceTitle(String resourceTitle) {
                this.resourceTitle = resourceTitle;
            }

            public String getResourceSourcetype() {
                return resourceSourcetype;
            }

            public void setResourceSourcetype(String resourceSourcetype) {
                this.resourceSourcetype = resourceSourcetype;
            }

            public String getResourceCategory() {
                return resourceCategory;
            }

            public void setResourceCategory(String resourceCategory) {
                this.resourceCategory = resourceCategory;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public void setResourceUrl(String resourceUrl) {
                this.resourceUrl = resourceUrl;
            }
        }

        /**
         * Mirrors PrePushColumnBean field for field, so the same String ordering applies to
         * columnOrder. Lists of the two types still cannot be mixed without copying.
         */
        public static class PreReportColumnBean implements Serializable {
            private String topicId;
            private String columnOrder;
            private String topicColumnType;
            private String columnId;
            private String topicColumnId;
            private String topicBoard;
            private String columnName;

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

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }
    }
}
