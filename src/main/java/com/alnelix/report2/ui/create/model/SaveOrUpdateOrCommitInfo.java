/*
 * Holds one topic for a save, update or commit request as a mutable bean: top-level topic
 * attributes, plus nested static beans for columns, principals, participants and attached
 * resources. Every field starts at its Java default (null, or false for the boolean) and changes
 * only through its setter. No method validates, converts or cross-checks values. The push column
 * and the principals are single references, while participants, report columns and resources are
 * lists that are stored and returned by reference.
 */
package com.alnelix.report2.ui.create.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one builds an empty instance that
 * callers fill field by field.
 */
public class SaveOrUpdateOrCommitInfo {

    /**
     * The tidy and draft flags are strings, not booleans, so any text is accepted; by bean naming,
     * getIsTidy and getIsDraft expose properties named isTidy and isDraft.
     */
    private String isTidy;
    private String isDraft;
    /**
     * Unlike the two flags above, this is a primitive boolean, so it can never be null and reads
     * false until setMobile(true) is called.
     */
    private boolean isMobile;
    /**
     * Independent of topicGuid; nothing here checks that the two differ or that the parent exists.
     */
    private String parentTopicGuid;
    /**
     * A single column object, whereas the report columns below are a list of a separate bean with
     * the same seven fields.
     */
    private PrePushColumnBean prePushColumn;
    /**
     * One principals object, while participants are a list of a bean with identical fields; only
     * the container differs.
     */
    private PrincipalsBean principals;
    private String topicContent;
    private String topicCreator;
    private String topicCreatorId;
    /**
     * The nested principal and participant beans carry their own topicGuid, and setting this one
     * does not update theirs, so nothing here keeps them in step.
     */
    private String topicGuid;
    private String topicHapplace;
    /**
     * Start and end times are free text; no format is parsed and no check ensures the start comes
     * before the end.
     */
    private String topicHaptimeEnd;
    private String topicHaptimeStart;
    private String topicImportant;
    /**
     * Coordinates are strings, so no numeric range, such as minus 90 to 90 for latitude, is
     * enforced here.
     */
    private String topicLatitude;
    private String topicLinkman;
    private String topicLongitude;
    /**
     * News class, news source, plan channel and topic type are plain strings with no fixed set of
     * allowed values in this code.
     */
    private String topicNewsClass;
    private String topicNewsSource;
    private String topicPlanChannel;
    private String topicPlanReptime;
    private String topicSource;
    private String topicTelephone;
    private String topicTitle;
    private String topicType;
    /**
     * These lists stay null until set, so an empty list and an absent list are distinct states and
     * readers must handle null.
     */
    private List<ParticipantBean> participant;
    private List<PreReportColumnBean> preReportColumn;
    private List<ResourcesBean> resources;

    public String getIsTidy() {
        return isTidy;
    }

    public void setIsTidy(String isTidy) {
        this.isTidy = isTidy;
    }

    public String getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(String isDraft) {
        this.isDraft = isDraft;
    }

    /**
     * With the field named isMobile, bean naming turns this getter and setMobile into a property
     * called mobile, while the field itself is named isMobile; tools that go by fields rather than
     * accessors see the other name.
     */
    public boolean isMobile() {
        return isMobile;
    }

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public String getParentTopicGuid() {
        return parentTopicGuid;
    }

    public void setParentTopicGuid(String parentTopicGuid) {
        this.parentTopicGuid = parentTopicGuid;
    }

    public List<ParticipantBean> getParticipant() {
        return participant;
    }

    /**
     * Stores the caller's list itself, so later changes to that list, or to the list the getter
     * returns, show up in this object.
     */
    public void setParticipant(List<ParticipantBean> participant) {
        this.participant = participant;
    }

    public PrePushColumnBean getPrePushColumn() {
        return prePushColumn;
    }

    public void setPrePushColumn(PrePushColumnBean prePushColumn) {
        this.prePushColumn = prePushColumn;
    }

    public List<PreReportColumnBean> getPreReportColumn() {
        return preReportColumn;
    }

    public void setPreReportColumn(List<PreReportColumnBean> preReportColumn) {
        this.preReportColumn = preReportColumn;
    }

    public PrincipalsBean getPrincipals() {
        return principals;
    }

    public void setPrincipals(PrincipalsBean principals) {
        this.principals = principals;
    }

    public List<ResourcesBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourcesBean> resources) {
        this.resources = resources;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicCreator() {
        return topicCreator;
    }

    public void setTopicCreator(String topicCreator) {
        this.topicCreator = topicCreator;
    }

    public String getTopicCreatorId() {
        return topicCreatorId;
    }

    public void setTopicCreatorId(String topicCreatorId) {
        this.topicCreatorId = topicCreatorId;
    }

    public String getTopicGuid() {
        return topicGuid;
    }

    public void setTopicGuid(String topicGuid) {
        this.topicGuid = topicGuid;
    }

    public String getTopicHapplace() {
        return topicHapplace;
    }

    public void setTopicHapplace(String topicHapplace) {
        this.topicHapplace = topicHapplace;
    }

    public String getTopicHaptimeEnd() {
        return topicHaptimeEnd;
    }

    public void setTopicHaptimeEnd(String topicHaptimeEnd) {
        this.topicHaptimeEnd = topicHaptimeEnd;
    }

    public String getTopicHaptimeStart() {
        return topicHaptimeStart;
    }

    public void setTopicHaptimeStart(String topicHaptimeStart) {
        this.topicHaptimeStart = topicHaptimeStart;
    }

    public String getTopicImportant() {
        return topicImportant;
    }

    public void setTopicImportant(String topicImportant) {
        this.topicImportant = topicImportant;
    }

    public String getTopicLatitude() {
        return topicLatitude;
    }

    public void setTopicLatitude(String topicLatitude) {
        this.topicLatitude = topicLatitude;
    }

    public String getTopicLinkman() {
        return topicLinkman;
    }

    public void setTopicLinkman(String topicLinkman) {
        this.topicLinkman = topicLinkman;
    }

    public String getTopicLongitude() {
        return topicLongitude;
    }

    public void setTopicLongitude(String topicLongitude) {
        this.topicLongitude = topicLongitude;
    }

    public String getTopicNewsClass() {
        return topicNewsClass;
    }

    public void setTopicNewsClass(String topicNewsClass) {
        this.topicNewsClass = topicNewsClass;
    }

    public String getTopicNewsSource() {
        return topicNewsSource;
    }

    public void setTopicNewsSource(String topicNewsSource) {
        this.topicNewsSource = topicNewsSource;
    }

    public String getTopicPlanChannel() {
        return topicPlanChannel;
    }

    public void setTopicPlanChannel(String topicPlanChannel) {
        this.topicPlanChannel = topicPlanChannel;
    }

    public String getTopicPlanReptime() {
        return topicPlanReptime;
    }

    public void setTopicPlanReptime(String topicPlanReptime) {
        this.topicPlanReptime = topicPlanReptime;
    }

    public String getTopicSource() {
        return topicSource;
    }

    public void setTopicSource(String topicSource) {
        this.topicSource = topicSource;
    }

    public String getTopicTelephone() {
        return topicTelephone;
    }

    public void setTopicTelephone(String topicTelephone) {
        this.topicTelephone = topicTelephone;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    /**
     * Has the same seven field names as PreReportColumnBean, but the two are separate types, so an
     * instance of one cannot be assigned to the other's field without copying.
     */
    public static class PrePushColumnBean {

        /**
         * Column order is a string, so sorting by it compares text: "10" sorts before "9" unless
         * the values are converted to numbers first.
         */
        private String columnId;
        private String columnName;
        private String columnOrder;
        private String topicBoard;
        private String topicColumnId;
        private String topicColumnType;
        private String topicId;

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
     * Being static, it needs no outer instance; it can be built on its own and attached with
     * setPrincipals.
     */
    public static class PrincipalsBean {

        private String tenantId;
        private String tuType;
        private String tuGuid;
        private String tuUserName;
        private String tuUserId;
        /**
         * A topicGuid of its own, separate from the outer topicGuid.
         */
        private String topicGuid;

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
     * Same six fields as PrincipalsBean; each list element is an independent object, and nothing
     * prevents two entries with the same tuUserId.
     */
    public static class ParticipantBean {

        private String tenantId;
        private String tuGuid;
        private String tuType;
        private String tuUserName;
        private String tuUserId;
        private String topicGuid;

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

        /**
         * Tenant id is kept per participant, so entries in one list may carry different tenants;
         * nothing here requires them to match.
         */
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
     * Same fields as PrePushColumnBean; the outer object keeps a list of these, and nothing here
     * orders them by columnOrder or removes duplicates.
     */
    public static class PreReportColumnBean {

        private String columnId;
        private String columnName;
        private String columnOrder;
        private String topicBoard;
        private String topicColumnId;
        private String topicColumnType;
        private String topicId;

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
     * Unlike the other nested beans, this one has no topic or tenant id field, so a resource is
     * tied to a topic only by sitting in the outer resources list.
     */
    public static class ResourcesBean {

        /**
         * All five values, including the URL, are stored as given; no URL syntax is checked.
         */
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

        /**
         * Returns null until setResourceUrl is called, as does every accessor in this file except
         * isMobile.
         */
        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }
    }
}
