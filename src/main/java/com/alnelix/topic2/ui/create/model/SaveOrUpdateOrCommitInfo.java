/*
 * Holds the data for one topic: flat topic fields, one principal and a list of participants, one
 * push column and a list of report columns, and a list of resources. Every scalar except isMobile
 * is a String, even where the key list below shows a number, so values keep whatever text the
 * caller sets and nothing is parsed or checked. Fields begin null (false for isMobile) and change
 * only through setters.
 */
package com.alnelix.topic2.ui.create.model;

import java.util.List;

/**
 * The key list below shows each JSON key with the sample value 1; resourceUrl in ResourcesBean is
 * not among them.
 */
public class SaveOrUpdateOrCommitInfo {

    /**
     * isDraft : 1
     * isMobile : true
     * parentTopicGuid : 1
     * participant : [{"tenantId":1,"topicGuid":1,"tuGuid":1,"tuType":1,"tuUserId":1,"tuUserName":1},{"tenantId":1,"topicGuid":1,"tuGuid":1,"tuType":1,"tuUserId":1,"tuUserName":1},{"tenantId":1,"topicGuid":1,"tuGuid":1,"tuType":1,"tuUserId":1,"tuUserName":1}]
     * prePushColumn : {"columnId":1,"columnName":1,"columnOrder":1,"topicBoard":1,"topicColumnId":1,"topicColumnType":1,"topicId":1}
     * preReportColumn : [{"columnId":1,"columnName":1,"columnOrder":1,"topicBoard":1,"topicColumnId":1,"topicColumnType":1,"topicId":1},{"columnId":1,"columnName":1,"columnOrder":1,"topicBoard":1,"topicColumnId":1,"topicColumnType":1,"topicId":1},{"columnId":1,"columnName":1,"columnOrder":1,"topicBoard":1,"topicColumnId":1,"topicColumnType":1,"topicId":1}]
     * principals : {"tenantId":1,"topicGuid":1,"tuGuid":1,"tuType":1,"tuUserId":1,"tuUserName":1}
     * resources : [{"resourceCategory":1,"resourceOutguid":1,"resourceSourcetype":1,"resourceTitle":1},{"resourceCategory":1,"resourceOutguid":1,"resourceSourcetype":1,"resourceTitle":1},{"resourceCategory":1,"resourceOutguid":1,"resourceSourcetype":1,"resourceTitle":1}]
     * topicContent : 1
     * topicCreator : 1
     * topicCreatorId : 1
     * topicGuid : 1
     * topicHapplace : 1
     * topicHaptimeEnd : 1
     * topicHaptimeStart : 1
     * topicImportant : 1
     * topicLatitude : 1
     * topicLinkman : 1
     * topicLongitude : 1
     * topicNewsClass : 1
     * topicNewsSource : 1
     * topicPlanChannel : 1
     * topicPlanReptime : 1
     * topicSource : 1
     * topicTelephone : 1
     * topicTitle : 1
     * topicType : 1
     */

    private String isDraft;
    /**
     * The one primitive field, so it starts false, not null. Its accessors are isMobile and
     * setMobile, so a serializer that goes by accessors would name the property mobile, while one
     * that reads fields keeps the name isMobile.
     */
    private boolean isMobile;
    /**
     * Same String type as topicGuid here and in the nested beans, so guid values move between them
     * without conversion.
     */
    private String parentTopicGuid;
    /**
     * A single object, while preReportColumn is a list. The two nested classes have identical
     * fields but are separate types, so a value of one must be copied field by field into the
     * other.
     */
    private PrePushColumnBean prePushColumn;
    /**
     * One PrincipalsBean, while participant is a list of ParticipantBean; both classes have the
     * same six fields.
     */
    private PrincipalsBean principals;
    private String topicContent;
    /**
     * topicCreator and topicCreatorId are set separately, and nothing here keeps the name and the
     * id consistent.
     */
    private String topicCreator;
    private String topicCreatorId;
    /**
     * The topic's own guid. This class never generates one, so the caller decides what goes here
     * for a new topic.
     */
    private String topicGuid;
    /**
     * Place as free text, next to the separate latitude and longitude strings; nothing here keeps
     * the text place and the coordinates in agreement.
     */
    private String topicHapplace;
    /**
     * Start and end times are separate Strings, with no check that start comes before end.
     */
    private String topicHaptimeEnd;
    private String topicHaptimeStart;
    /**
     * A String, not a boolean or number, so "1" and "true" are different values here.
     */
    private String topicImportant;
    /**
     * Latitude and longitude are Strings, so a value such as "30.5" passes through as text and is
     * not range-checked.
     */
    private String topicLatitude;
    private String topicLinkman;
    private String topicLongitude;
    private String topicNewsClass;
    private String topicNewsSource;
    private String topicPlanChannel;
    /**
     * Another time kept as a String; as with the start and end times, its format is whatever the
     * caller writes.
     */
    private String topicPlanReptime;
    private String topicSource;
    /**
     * A String keeps leading zeros and signs such as "+", which a numeric type would drop.
     */
    private String topicTelephone;
    private String topicTitle;
    /**
     * Topic type as text; like topicNewsClass, topicNewsSource and topicSource, it is not checked
     * here.
     */
    private String topicType;
    /**
     * The three lists stay null until set. Their setters store the caller's list itself, so later
     * edits to that list show up here.
     */
    private List<ParticipantBean> participant;
    private List<PreReportColumnBean> preReportColumn;
    private List<ResourcesBean> resources;

    /**
     * isDraft is text, unlike isMobile, so its accessor is getIsDraft and its value is whatever
     * the caller sets, such as "1" in the key list.
     */
    public String getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(String isDraft) {
        this.isDraft = isDraft;
    }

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

    /**
     * May return null, so check before iterating.
     */
    public List<ParticipantBean> getParticipant() {
        return participant;
    }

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

    /**
     * Returns the stored bean itself, possibly null, so setting its fields changes this object
     * directly.
     */
    public PrincipalsBean getPrincipals() {
        return principals;
    }

    public void setPrincipals(PrincipalsBean principals) {
        this.principals = principals;
    }

    /**
     * Returns the stored list, possibly null; entries added through it become part of this object.
     */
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

    /**
     * Setting this does not touch the topicGuid in principals or in any participant entry.
     */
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
     * Shape of the single prePushColumn value: seven String fields, the same field for field as
     * PreReportColumnBean.
     */
    public static class PrePushColumnBean {
        /**
         * columnId : 1
         * columnName : 1
         * columnOrder : 1
         * topicBoard : 1
         * topicColumnId : 1
         * topicColumnType : 1
         * topicId : 1
         */

        private String columnId;
        private String columnName;
        /**
         * columnOrder is text, so sorting on it compares characters: "10" comes before "9" unless
         * the values are converted to numbers first.
         */
        private String columnOrder;
        private String topicBoard;
        private String topicColumnId;
        private String topicColumnType;
        /**
         * topicId, columnId and topicColumnId are independent text values; nothing links topicId
         * to the outer topicGuid.
         */
        private String topicId;

        /**
         * The accessors here follow a different order from the fields, which has no effect on
         * behavior.
         */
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
     * Shape of the single principals value: six String fields, the same as ParticipantBean, so
     * moving one into the participant list means copying each field.
     */
    public static class PrincipalsBean {
        /**
         * tenantId : 1
         * topicGuid : 1
         * tuGuid : 1
         * tuType : 1
         * tuUserId : 1
         * tuUserName : 1
         */

        private String tenantId;
        /**
         * Its own topicGuid, separate from the outer field; the caller must set both if they are
         * to match.
         */
        private String topicGuid;
        private String tuGuid;
        /**
         * Type code held as text; this class defines no allowed values.
         */
        private String tuType;
        private String tuUserId;
        private String tuUserName;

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
     * Element type of resources; resourceUrl is its one field beyond the four sampled keys.
     */
    public static class ResourcesBean {
        /**
         * resourceCategory : 1
         * resourceOutguid : 1
         * resourceSourcetype : 1
         * resourceTitle : 1
         */

        private String resourceCategory;
        private String resourceOutguid;
        /**
         * Source type and category are plain text, and this class does not check them against any
         * list.
         */
        private String resourceSourcetype;
        private String resourceTitle;
        /**
         * Stays null unless setResourceUrl is called.
         */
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
     * Element type of the participant list, with the same fields as PrincipalsBean.
     */
    public static class ParticipantBean {
        /**
         * tenantId : 1
         * topicGuid : 1
         * tuGuid : 1
         * tuType : 1
         * tuUserId : 1
         * tuUserName : 1
         */

        private String tenantId;
        /**
         * As in PrincipalsBean, this topicGuid is independent of the outer one and of the
         * principal's.
         */
        private String topicGuid;
        private String tuGuid;
        private String tuType;
        private String tuUserId;
        private String tuUserName;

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
     * Element type of the preReportColumn list, with the same fields as PrePushColumnBean.
     */
    public static class PreReportColumnBean {
        /**
         * columnId : 1
         * columnName : 1
         * columnOrder : 1
         * topicBoard : 1
         * topicColumnId : 1
         * topicColumnType : 1
         * topicId : 1
         */

        private String columnId;
        private String columnName;
        /**
         * Same rule as the push column: as text, "2" sorts after "10" unless the values are parsed
         * first.
         */
        private String columnOrder;
        private String topicBoard;
        private String topicColumnId;
        /**
         * Column type as text, like tuType in the people beans; no allowed values are defined
         * here.
         */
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
}
