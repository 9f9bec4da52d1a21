/*
 * Mutable holder of three String values written through setters and read back through getters;
 * nothing is checked or converted, and each field stays null until its setter runs.
 */
package com.alnelix.wechat.ui.combination.model;

public class AddRelationReq {

    private String wcGuid;
    private String wcCtrOrder;
    private String wcCtGuid;

    public String getWcGuid() {
        return wcGuid;
    }

    public void setWcGuid(String wcGuid) {
        this.wcGuid = wcGuid;
    }

    public String getWcCtrOrder() {
        return wcCtrOrder;
    }

    public void setWcCtrOrder(String wcCtrOrder) {
        this.wcCtrOrder = wcCtrOrder;
    }

    public String getWcCtGuid() {
        return wcCtGuid;
    }

    public void setWcCtGuid(String wcCtGuid) {
        this.wcCtGuid = wcCtGuid;
    }
}
