/*
 * Carries a list of BindAccountItem entries on top of BaseModel's fields; items is null until
 * setItems runs.
 */
package com.tordezo.suzhou.ui.Login.Model;

import com.alnelix.bizbase.base.BaseModel;

import java.util.ArrayList;

public class BindAccountResp extends BaseModel {
    private ArrayList<BindAccountItem> items;

    public ArrayList<BindAccountItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<BindAccountItem> items) {
        this.items = items;
    }
}
