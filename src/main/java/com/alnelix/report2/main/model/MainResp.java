/*
 * Holds one page of a listing response as plain data. At the top level are paging counters and
 * Integer lists; a list of ListBean items carries each topic's text fields, coordinates, people,
 * resources and columns through its own nested bean types. No method computes or checks anything:
 * every getter returns its field and every setter overwrites it, so a fresh instance has zero
 * counters and null lists until something fills it. ListBean and all five nested types implement
 * Serializable while the outer class does not, so a single item can go through Java serialization
 * on its own. Fields whose names pair up, such as participant and participantStr, are stored
 * independently, and setting one leaves the other as it was.
 */
package com.alnelix.report2.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * MainResp has only the implicit no-argument constructor, so building one means calling setters
 * one by one; any field left unset stays 0 for an int and null for a List.
 */
public class MainResp {

    /**
     * pageArrCount is not derived from pageArr; the class never compares it with pageArr.size(),
     * so the two can disagree if a caller sets only one.
     */
    private int pageArrCount;
    /**
     * totalPage is stored, not computed: with totalCount 45 and pageSize 10 the ceiling of 45
     * divided by 10 is 5, but the class keeps whatever value it is given, including 0 or a
     * negative number.
     */
    private int totalPage;
    /**
     * pageSize of 0 is accepted; a caller that divides totalCount by it with int division gets an
     * ArithmeticException, so check it before deriving a page count.
     */
    private int pageSize;
    private int currentPage;
    /**
     * totalCount is an int, so it cannot hold values above Integer.MAX_VALUE (2147483647), and
     * nothing here checks it against list.size().
     */
    private int totalCount;
    /**
     * pageArr and customPageArr are separate Integer lists held side by side; the class copies
     * neither, links neither to the other, and does not range-check their entries.
     */
    private List<Integer> pageArr;
    /**
     * list is null on a fresh instance, so code iterating getList needs a null check first; null
     * and an empty list stay distinguishable.
     */
    private List<ListBean> list;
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
     * getPageArr returns the stored list itself rather than a copy, so adding or removing entries
     * through the returned reference changes this object too; getList and getCustomPageArr behave
     * the same way.
     */
    public List<Integer> getPageArr() {
        return pageArr;
    }

    /**
     * setPageArr keeps the caller's reference, so later changes the caller makes to that list show
     * up here; pass a new list if that sharing is unwanted.
     */
    public void setPageArr(List<Integer> pageArr) {
        this.pageArr = pageArr;
    }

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
     * ListBean is a static nested class, so it can be created as new MainResp.ListBean() without
     * any MainResp instance. It declares no serialVersionUID, so Java derives one from the class's
     * structure; adding, removing or retyping fields changes that value, and bytes serialized
     * earlier then fail to read back with InvalidClassException. Serializing an item also requires
     * every non-null list it holds, and every element in them, to be serializable.
     */
    public static class ListBean implements Serializable {

        private String topicCreator;
        /**
         * topicModifyTime, like the other time-named fields here, is a String; the class parses
         * nothing, so its format is whatever was supplied and any date handling belongs to the
         * caller.
         */
        private String topicModifyTime;
        /**
         * topicImportant, topicIsdelete, isTidy, topicResIsopen and isDraft are Strings rather
         * than booleans, so each can be null or any text; compare them with equals against a
         * constant, not with ==, since String identity is not guaranteed.
         */
        private String topicImportant;
        private String topicContent;
        /**
         * topicHaptimeEnd and the boolean isSetHaptimeEndNull are separate fields; setting the
         * String to null does not change the flag, and setting the flag does not clear the String.
         */
        private String topicHaptimeEnd;
        /**
         * isMobile is a primitive boolean, so it defaults to false and can never be null, unlike
         * the String-typed fields listed above.
         */
        private boolean isMobile;
        /**
         * topicLongitude and topicLatitude are Strings; converting them with Double.parseDouble
         * throws NumberFormatException on non-numeric text and NullPointerException on null, so
         * guard both cases.
         */
        private String topicLongitude;
        /**
         * participantStr is independent of the participant list: the class never builds one from
         * the other, so after setParticipant the String still holds its previous value.
         */
        private String participantStr;
        private String topicCreatorId;
        /**
         * prePushColumn is a single PrePushColumnBean, while preReportColumn further down is a
         * List of PreReportColumnBean, even though both nested types have the same fields.
         */
        private PrePushColumnBean prePushColumn;
        private String topicLatitude;
        private boolean isSetHaptimeEndNull;
        private String colGuid;
        private String topicType;
        private boolean isJoinBanmian;
        /**
         * topicHaptimeStart pairs with isSetHaptimeStartNull the same way the end field pairs with
         * its flag: neither is updated when the other is set.
         */
        private String topicHaptimeStart;
        private String topicIsdelete;
        private String loginUserId;
        private String isTidy;
        private String name1;
        private String topicResIsopen;
        private String censorOpinion;

        private String topicLinkman;
        private String preReportColumnStr;
        private String topicTelephone;
        /**
         * principals holds one PrincipalsBean, whereas participant holds a List of
         * ParticipantBean; the two nested types have identical fields but are distinct classes, so
         * one cannot be assigned where the other is expected.
         */
        private PrincipalsBean principals;
        private String targetItemId;
        private String topicTitle;
        private String tidyPerson;
        /**
         * topicReserved0 to topicReserved9 are ten String fields declared out of numeric order;
         * each has its own getter and setter, and no method in this class reads any of them.
         */
        private String topicReserved0;
        private String topicReserved2;
        /**
         * parentTopicGuid is only a String; the class holds no parent object and does not check
         * that the value matches any other item's topicGuid.
         */
        private String parentTopicGuid;
        private String topicReserved1;
        private String prePushColumnStr;
        private String topicCreateTime;
        private String topicReserved4;
        private String topicReserved3;
        private String topicReserved6;
        private String topicReserved5;
        private String topicReserved8;
        private String topicReserved7;
        private String topicReserved9;
        private String topicNewsClass;
        /**
         * principalsStr, prePushColumnStr and preReportColumnStr, like participantStr, sit beside
         * their object-typed counterparts without being kept in step with them.
         */
        private String principalsStr;
        private String topicSource;
        private String topicPlanChannel;
        /**
         * topicContentHtml and topicContent are set separately; the class neither derives one from
         * the other nor escapes either.
         */
        private String topicContentHtml;
        private boolean isSetPlanReptimeNull;
        private String tenantId;
        private String topicGuid;
        private String topicNewsSource;
        private boolean isSetHaptimeStartNull;
        private String operation;
        private List<ParticipantBean> participant;
        /**
         * topicMissions is typed List<?>, so the setter accepts a list of any element type,
         * elements read through getTopicMissions come out as Object, and nothing but null can be
         * added through that wildcard reference.
         */
        private List<?> topicMissions;
        private List<ResourcesBean> resources;
        private List<PreReportColumnBean> preReportColumn;
        /**
         * topicPlanReptime and isSetPlanReptimeNull follow the same separate String-plus-flag
         * pattern as the two Haptime fields.
         */
        private String topicPlanReptime;
        private String isDraft;
        private String topicHapplace;
        /**
         * topicStatus is a String with no fixed set of values here; code that compares against it
         * should use equals and allow for null.
         */
        private String topicStatus;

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
         * Under JavaBeans naming, isIsMobile and setIsMobile both map to the property name
         * isMobile, which matches the field; renaming either method changes the property that
         * bean-based tools see.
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
         * isIsSetHaptimeEndNull follows the same isIs pattern, so its bean property name is
         * isSetHaptimeEndNull; isIsJoinBanmian, isIsSetPlanReptimeNull and isIsSetHaptimeStartNull
         * work the same way.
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

        public String getTopicContentHtml() {
            return topicContentHtml;
        }

        public void setTopicContentHtml(String topicContentHtml) {
            this.topicContentHtml = topicContentHtml;
        }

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
         * getParticipant returns the stored list reference, so edits through it change this item;
         * it is null until setParticipant is called.
         */
        public List<ParticipantBean> getParticipant() {
            return participant;
        }

        public void setParticipant(List<ParticipantBean> participant) {
            this.participant = participant;
        }

        /**
         * getTopicMissions hands back the wildcard list unchanged; callers must cast elements to
         * use them, and a wrong cast fails with ClassCastException at that point.
         */
        public List<?> getTopicMissions() {
            return topicMissions;
        }

        public void setTopicMissions(List<?> topicMissions) {
            this.topicMissions = topicMissions;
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
         * PrePushColumnBean holds seven String fields, the same set as PreReportColumnBean, but it
         * is a separate class, so instances of one cannot be stored in a field typed as the other.
         */
        public static class PrePushColumnBean implements Serializable{

            private String topicId;
            private String topicBoard;
            private String topicColumnId;
            private String topicColumnType;
            private String columnId;
            private String columnName;
            /**
             * columnOrder is a String, so sorting by it with compareTo is lexicographic: "10"
             * sorts before "9" because '1' is less than '9'; parse to int first if numeric order
             * is needed.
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

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }

        /**
         * PrincipalsBean carries six String fields, the same set as ParticipantBean; with no
         * equals or hashCode, two instances holding identical values compare unequal and both stay
         * in a HashSet.
         */
        public static class PrincipalsBean implements Serializable{

            private String tenantId;
            private String topicGuid;
            private String tuGuid;
            private String tuUserId;
            /**
             * tuType is free text here; the class does not restrict it to any set of values.
             */
            private String tuType;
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
         * ParticipantBean mirrors PrincipalsBean field for field, but the two are independent
         * classes, so adding a field to one leaves the other unchanged; it also declares no
         * serialVersionUID and gets its own derived one.
         */
        public static class ParticipantBean implements Serializable{

            private String tenantId;
            /**
             * topicGuid here is held separately from the enclosing ListBean's topicGuid; nothing
             * checks that the two match.
             */
            private String topicGuid;
            private String tuGuid;
            private String tuUserId;
            private String tuType;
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
         * ResourcesBean holds five String fields for one entry of the resources list; like the
         * other nested beans it has only the no-argument constructor and does no validation.
         */
        public static class ResourcesBean implements Serializable{

            private String resourceOutguid;
            private String resourceTitle;
            private String resourceSourcetype;
            private String resourceCategory;
            /**
             * resourceUrl is stored as plain text; nothing parses or checks it, so building a
             * java.net.URI from it can throw URISyntaxException on malformed input.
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
         * PreReportColumnBean repeats PrePushColumnBean's seven fields; both are Serializable with
         * no serialVersionUID, so each gets its own derived version identifier.
         */
        public static class PreReportColumnBean implements Serializable {
            private String topicId;
            private String topicBoard;
            private String topicColumnId;
            private String topicColumnType;
            private String columnId;
            private String columnName;
            /**
             * columnOrder here follows the same string-ordering rule as in PrePushColumnBean: "10"
             * precedes "9" under compareTo.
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

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }
    }
}
