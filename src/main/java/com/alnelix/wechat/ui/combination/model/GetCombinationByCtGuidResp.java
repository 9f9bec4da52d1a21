/*
 * Describes a nested reply: a message, a boolean status and one DataBean, which holds a list of
 * RelationListBean entries, each of which may carry one WechatManuscriptBean. All four levels are
 * plain mutable beans whose getters return the stored field and whose setters overwrite it, with
 * no validation, defaults or cross-checks. Reading a manuscript means walking getData, then
 * getRelationList, then each entry's getWechatManuscript, and any of these links is null if it was
 * never set. Several levels hold fields with the same name, such as wcCtGuid, wcGuid and tenantId,
 * but nothing here keeps them equal.
 */
package com.alnelix.wechat.ui.combination.model;

import java.util.List;

public class GetCombinationByCtGuidResp {

    private String msg;
    private DataBean data;
    /**
     * A primitive that reads false until set, so an unset status and an explicit false look the
     * same to callers.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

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
     * Static nested class, so it can be created on its own without an enclosing reply instance;
     * its int fields read 0 and its String and List fields read null until set.
     */
    public static class DataBean {

        private String ctCreateTime;
        private String wcCtHint;
        private String wcColumnName;
        private String wcCtName;
        private int wcStatus;
        /**
         * Null unless setRelationList is called, and a null list is a different state from an
         * empty one, so code that iterates it has to check for null first.
         */
        private List<RelationListBean> relationList;
        private String ctCreateUserId;
        private String ctCreateUserName;
        private String ctLastModifier;
        private String ctLastModifierTime;
        private String tenantId;
        private String wcColumnId;
        /**
         * Shares its name with the field on each RelationListBean, but this bean does not require
         * or enforce that the entries in relationList carry the same value.
         */
        private String wcCtGuid;
        private String wcFolderId;
        private String wcFolderName;
        /**
         * A plain int with no range check, so values other than 0 and 1 are kept and returned as
         * given; an unset field reads 0.
         */
        private int wcIsDeleted;

        public int getWcIsDeleted() {
            return wcIsDeleted;
        }

        public void setWcIsDeleted(int wcIsDeleted) {
            this.wcIsDeleted = wcIsDeleted;
        }

        public String getWcCtGuid() {
            return wcCtGuid;
        }

        public void setWcCtGuid(String wcCtGuid) {
            this.wcCtGuid = wcCtGuid;
        }

        public String getWcFolderId() {
            return wcFolderId;
        }

        public void setWcFolderId(String wcFolderId) {
            this.wcFolderId = wcFolderId;
        }

        public String getCtLastModifier() {
            return ctLastModifier;
        }

        public void setCtLastModifier(String ctLastModifier) {
            this.ctLastModifier = ctLastModifier;
        }

        public String getWcColumnId() {
            return wcColumnId;
        }

        public void setWcColumnId(String wcColumnId) {
            this.wcColumnId = wcColumnId;
        }

        public String getCtCreateUserName() {
            return ctCreateUserName;
        }

        public void setCtCreateUserName(String ctCreateUserName) {
            this.ctCreateUserName = ctCreateUserName;
        }

        public String getCtLastModifierTime() {
            return ctLastModifierTime;
        }

        public void setCtLastModifierTime(String ctLastModifierTime) {
            this.ctLastModifierTime = ctLastModifierTime;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getCtCreateUserId() {
            return ctCreateUserId;
        }

        public void setCtCreateUserId(String ctCreateUserId) {
            this.ctCreateUserId = ctCreateUserId;
        }

        public String getWcFolderName() {
            return wcFolderName;
        }

        public void setWcFolderName(String wcFolderName) {
            this.wcFolderName = wcFolderName;
        }

        public String getCtCreateTime() {
            return ctCreateTime;
        }

        public void setCtCreateTime(String ctCreateTime) {
            this.ctCreateTime = ctCreateTime;
        }

        public String getWcCtHint() {
            return wcCtHint;
        }

        public void setWcCtHint(String wcCtHint) {
            this.wcCtHint = wcCtHint;
        }

        public String getWcColumnName() {
            return wcColumnName;
        }

        public void setWcColumnName(String wcColumnName) {
            this.wcColumnName = wcColumnName;
        }

        public String getWcCtName() {
            return wcCtName;
        }

        public void setWcCtName(String wcCtName) {
            this.wcCtName = wcCtName;
        }

        public int getWcStatus() {
            return wcStatus;
        }

        public void setWcStatus(int wcStatus) {
            this.wcStatus = wcStatus;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this bean's contents.
         */
        public List<RelationListBean> getRelationList() {
            return relationList;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show up here too.
         */
        public void setRelationList(List<RelationListBean> relationList) {
            this.relationList = relationList;
        }

        /**
         * One entry of the relation list, with its own identifiers, an int order and an optional
         * manuscript. Nothing sorts entries by wcCtrOrder: if entries with orders 2, 0 and 1 are
         * placed in the list in that sequence, getRelationList still yields them as 2, 0, 1.
         */
        public static class RelationListBean {

            private String ctrCreateTime;
            /**
             * Reads 0 when unset, which cannot be told apart from an entry explicitly given order
             * 0.
             */
            private int wcCtrOrder;
            private String ctrCreateUserId;
            private String ctrCreateUserName;
            private String wcGuid;
            private String wcCtGuid;
            private String wcCtrGuid;
            /**
             * Null unless setWechatManuscript is called, so callers must check it before reading
             * any manuscript field.
             */
            private WechatManuscriptBean wechatManuscript;


            public String getWcGuid() {
                return wcGuid;
            }

            public void setWcGuid(String wcGuid) {
                this.wcGuid = wcGuid;
            }

            public String getWcCtGuid() {
                return wcCtGuid;
            }

            public void setWcCtGuid(String wcCtGuid) {
                this.wcCtGuid = wcCtGuid;
            }

            /**
             * Returns the held manuscript object itself, so changes made through it affect this
             * entry.
             */
            public WechatManuscriptBean getWechatManuscript() {
                return wechatManuscript;
            }

            public void setWechatManuscript(WechatManuscriptBean wechatManuscript) {
                this.wechatManuscript = wechatManuscript;
            }

            public String getCtrCreateTime() {
                return ctrCreateTime;
            }

            public void setCtrCreateTime(String ctrCreateTime) {
                this.ctrCreateTime = ctrCreateTime;
            }

            public int getWcCtrOrder() {
                return wcCtrOrder;
            }

            public void setWcCtrOrder(int wcCtrOrder) {
                this.wcCtrOrder = wcCtrOrder;
            }

            public String getCtrCreateUserId() {
                return ctrCreateUserId;
            }

            public void setCtrCreateUserId(String ctrCreateUserId) {
                this.ctrCreateUserId = ctrCreateUserId;
            }

            public String getCtrCreateUserName() {
                return ctrCreateUserName;
            }

            public void setCtrCreateUserName(String ctrCreateUserName) {
                this.ctrCreateUserName = ctrCreateUserName;
            }

            public String getWcCtrGuid() {
                return wcCtrGuid;
            }

            public void setWcCtrGuid(String wcCtrGuid) {
                this.wcCtrGuid = wcCtrGuid;
            }

            /**
             * Flat holder of a manuscript's fields, with no logic beyond paired getters and
             * setters. Strings read null and ints read 0 until set, and no field is derived from
             * another.
             */
            public static class WechatManuscriptBean {

                /**
                 * The time fields in this class are kept as Strings, so no parsing or format check
                 * happens here; ordering two times means parsing them outside this class.
                 */
                private String mainCreateTime;
                private String mainCreateUserId;
                /**
                 * Named like the String field wcLowImage but typed int; the two are separate
                 * fields with separate setters, and setting one leaves the other unchanged.
                 */
                private int wcLowImageH5;
                private String mainFolderId;
                private String mainFolderName;
                private String mainGuid;
                private String mainCreateUserName;
                private String mainResourcesId;
                /**
                 * This and the other int state fields have no range or enumeration check, so any
                 * int that is set is returned unchanged.
                 */
                private int mainCensorState;
                private int mainStatus;
                /**
                 * The numbered reserve fields are plain Strings with no logic, stored and returned
                 * exactly as set; their order in the class does not follow their numbers.
                 */
                private String mainStrReserve2;
                private String mainColumnId;
                private String mainStrReserve3;
                private String mainAuthor;
                private String mainStrReserve1;
                private String mainSummary;
                private int mainType;
                private String mainLastModifyTime;
                private String mainHeader;
                private int mainIsImport;
                private String mainLastModifier;
                private String mainStrReserve4;
                private String mainSystemId;
                private int mainIsDistribute;
                private String mainStrReserve5;
                /**
                 * A separate field from mainStatus; setting one does not change the other.
                 */
                private int misStatus;
                /**
                 * Separate from the tenantId on the outer DataBean; nothing copies one into the
                 * other.
                 */
                private String tenantId;
                private String mainKeyWords;
                private String mainChosenType;
                private String wcNickname;
                /**
                 * Separate from the wcGuid on the enclosing RelationListBean; the two are set
                 * independently and may hold different values.
                 */
                private String wcGuid;
                private String wcSourceUrl;
                private int mainIsDeleted;
                /**
                 * Held as one String of whatever length is set; this class does no escaping,
                 * trimming or truncation of the content or of mainTextContent.
                 */
                private String wcH5Content;
                private String mainColumnName;
                private String mainSubmitTime;
                private String wcLowImage;
                private int mainIsOriginal;
                private String mainTextContent;
                private String mainSources;

                public String getWcH5Content() {
                    return wcH5Content;
                }

                public void setWcH5Content(String wcH5Content) {
                    this.wcH5Content = wcH5Content;
                }

                public String getMainSources() {
                    return mainSources;
                }

                public void setMainSources(String mainSources) {
                    this.mainSources = mainSources;
                }

                public String getWcSourceUrl() {
                    return wcSourceUrl;
                }

                public void setWcSourceUrl(String wcSourceUrl) {
                    this.wcSourceUrl = wcSourceUrl;
                }

                /**
                 * An int rather than a boolean, so values other than 0 and 1 are accepted and
                 * returned as given.
                 */
                public int getMainIsOriginal() {
                    return mainIsOriginal;
                }

                public void setMainIsOriginal(int mainIsOriginal) {
                    this.mainIsOriginal = mainIsOriginal;
                }

                public String getMainTextContent() {
                    return mainTextContent;
                }

                public void setMainTextContent(String mainTextContent) {
                    this.mainTextContent = mainTextContent;
                }

                public String getWcGuid() {
                    return wcGuid;
                }

                public void setWcGuid(String wcGuid) {
                    this.wcGuid = wcGuid;
                }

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

                public int getWcLowImageH5() {
                    return wcLowImageH5;
                }

                public void setWcLowImageH5(int wcLowImageH5) {
                    this.wcLowImageH5 = wcLowImageH5;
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

                public String getWcLowImage() {
                    return wcLowImage;
                }

                public void setWcLowImage(String wcLowImage) {
                    this.wcLowImage = wcLowImage;
                }

                public String getMainCreateUserName() {
                    return mainCreateUserName;
                }

                public void setMainCreateUserName(String mainCreateUserName) {
                    this.mainCreateUserName = mainCreateUserName;
                }

                public String getMainColumnName() {
                    return mainColumnName;
                }

                public void setMainColumnName(String mainColumnName) {
                    this.mainColumnName = mainColumnName;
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

                public int getMainCensorState() {
                    return mainCensorState;
                }

                public void setMainCensorState(int mainCensorState) {
                    this.mainCensorState = mainCensorState;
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

                public String getMainStrReserve2() {
                    return mainStrReserve2;
                }

                public void setMainStrReserve2(String mainStrReserve2) {
                    this.mainStrReserve2 = mainStrReserve2;
                }

                public String getMainColumnId() {
                    return mainColumnId;
                }

                public void setMainColumnId(String mainColumnId) {
                    this.mainColumnId = mainColumnId;
                }

                public String getMainStrReserve3() {
                    return mainStrReserve3;
                }

                public void setMainStrReserve3(String mainStrReserve3) {
                    this.mainStrReserve3 = mainStrReserve3;
                }

                public String getMainAuthor() {
                    return mainAuthor;
                }

                public void setMainAuthor(String mainAuthor) {
                    this.mainAuthor = mainAuthor;
                }

                public String getMainStrReserve1() {
                    return mainStrReserve1;
                }

                public void setMainStrReserve1(String mainStrReserve1) {
                    this.mainStrReserve1 = mainStrReserve1;
                }

                public String getMainSummary() {
                    return mainSummary;
                }

                public void setMainSummary(String mainSummary) {
                    this.mainSummary = mainSummary;
                }

                public int getMainType() {
                    return mainType;
                }

                public void setMainType(int mainType) {
                    this.mainType = mainType;
                }

                public String getMainLastModifyTime() {
                    return mainLastModifyTime;
                }

                public void setMainLastModifyTime(String mainLastModifyTime) {
                    this.mainLastModifyTime = mainLastModifyTime;
                }

                public String getWcNickname() {
                    return wcNickname;
                }

                public void setWcNickname(String wcNickname) {
                    this.wcNickname = wcNickname;
                }

                public String getMainHeader() {
                    return mainHeader;
                }

                public void setMainHeader(String mainHeader) {
                    this.mainHeader = mainHeader;
                }

                public int getMainIsImport() {
                    return mainIsImport;
                }

                public void setMainIsImport(int mainIsImport) {
                    this.mainIsImport = mainIsImport;
                }

                public String getMainLastModifier() {
                    return mainLastModifier;
                }

                public void setMainLastModifier(String mainLastModifier) {
                    this.mainLastModifier = mainLastModifier;
                }

                public String getMainFolderId() {
                    return mainFolderId;
                }

                public void setMainFolderId(String mainFolderId) {
                    this.mainFolderId = mainFolderId;
                }

                public String getMainStrReserve4() {
                    return mainStrReserve4;
                }

                public void setMainStrReserve4(String mainStrReserve4) {
                    this.mainStrReserve4 = mainStrReserve4;
                }

                public String getMainSystemId() {
                    return mainSystemId;
                }

                public void setMainSystemId(String mainSystemId) {
                    this.mainSystemId = mainSystemId;
                }

                public int getMainIsDistribute() {
                    return mainIsDistribute;
                }

                public void setMainIsDistribute(int mainIsDistribute) {
                    this.mainIsDistribute = mainIsDistribute;
                }

                public String getMainStrReserve5() {
                    return mainStrReserve5;
                }

                public void setMainStrReserve5(String mainStrReserve5) {
                    this.mainStrReserve5 = mainStrReserve5;
                }

                public int getMisStatus() {
                    return misStatus;
                }

                public void setMisStatus(int misStatus) {
                    this.misStatus = misStatus;
                }

                public String getTenantId() {
                    return tenantId;
                }

                public void setTenantId(String tenantId) {
                    this.tenantId = tenantId;
                }

                public String getMainKeyWords() {
                    return mainKeyWords;
                }

                public void setMainKeyWords(String mainKeyWords) {
                    this.mainKeyWords = mainKeyWords;
                }

                /**
                 * A String, unlike the int mainType; the two are unrelated in this code and are
                 * set separately.
                 */
                public String getMainChosenType() {
                    return mainChosenType;
                }

                public void setMainChosenType(String mainChosenType) {
                    this.mainChosenType = mainChosenType;
                }
            }
        }
    }
}
