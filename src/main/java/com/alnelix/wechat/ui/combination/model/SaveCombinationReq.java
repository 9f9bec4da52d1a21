/*
 * Request body for saving or updating a combination: a plain mutable bean with one getter and
 * setter per field, plus a nested list of relation entries. Callers fill it through the setters
 * and hand it to SaveOrUpdateWechatCombinationPresenter.saveOrUpdateCombination. Nothing here
 * checks or defaults the values, so every field stays null or 0 until a setter runs.
 */
package com.alnelix.wechat.ui.combination.model;

import java.util.List;

public class SaveCombinationReq {

    /**
     * wcColumnId : string
     * wcColumnName : string
     * wcCtGuid : string
     * wcCtName : string
     * wcFolderId : string
     * wcFolderName : string
     * wcIsDeleted : 0
     * relationList : [{"wcCtrGuid":"string","wcCtrOrder":0,"wcGuid":"string"}]
     */

    private String wcColumnId;
    private String wcColumnName;
    private String wcCtGuid;
    private String wcCtName;
    private String wcFolderId;
    private String wcFolderName;
    /**
     * A primitive int, so an unset flag is sent as 0, not left out; 0 is also the value shown in
     * the sample above.
     */
    private int wcIsDeleted;
    /**
     * Starts as null and is not created here; callers must set a list before anything reads it, or
     * expect null from getRelationList.
     */
    private List<RelationListBean> relationList;

    public String getWcColumnId() {
        return wcColumnId;
    }

    public void setWcColumnId(String wcColumnId) {
        this.wcColumnId = wcColumnId;
    }

    public String getWcColumnName() {
        return wcColumnName;
    }

    public void setWcColumnName(String wcColumnName) {
        this.wcColumnName = wcColumnName;
    }

    public String getWcCtGuid() {
        return wcCtGuid;
    }

    public void setWcCtGuid(String wcCtGuid) {
        this.wcCtGuid = wcCtGuid;
    }

    public String getWcCtName() {
        return wcCtName;
    }

    public void setWcCtName(String wcCtName) {
        this.wcCtName = wcCtName;
    }

    public String getWcFolderId() {
        return wcFolderId;
    }

    public void setWcFolderId(String wcFolderId) {
        this.wcFolderId = wcFolderId;
    }

    public String getWcFolderName() {
        return wcFolderName;
    }

    public void setWcFolderName(String wcFolderName) {
        this.wcFolderName = wcFolderName;
    }

    public int getWcIsDeleted() {
        return wcIsDeleted;
    }

    public void setWcIsDeleted(int wcIsDeleted) {
        this.wcIsDeleted = wcIsDeleted;
    }

    public List<RelationListBean> getRelationList() {
        return relationList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up in this
     * request.
     */
    public void setRelationList(List<RelationListBean> relationList) {
        this.relationList = relationList;
    }

    /**
     * One entry of relationList, linking the combination to another record by guid; wcCtrOrder is
     * an int, so an entry whose order is never set carries order 0.
     */
    public static class RelationListBean {
        /**
         * wcCtrGuid : string
         * wcCtrOrder : 0
         * wcGuid : string
         */

        private String wcCtrGuid;
        private int wcCtrOrder;
        private String wcGuid;

        public String getWcCtrGuid() {
            return wcCtrGuid;
        }

        public void setWcCtrGuid(String wcCtrGuid) {
            this.wcCtrGuid = wcCtrGuid;
        }

        public int getWcCtrOrder() {
            return wcCtrOrder;
        }

        public void setWcCtrOrder(int wcCtrOrder) {
            this.wcCtrOrder = wcCtrOrder;
        }

        public String getWcGuid() {
            return wcGuid;
        }

        public void setWcGuid(String wcGuid) {
            this.wcGuid = wcGuid;
        }
    }
}
