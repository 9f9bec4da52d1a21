package com.alnelix.dycmmedit.info;

import java.util.ArrayList;
import java.util.List;

/**
 * What the submit and audit dialogs offer: auditors, target systems (names and ids by the same
 * index) and whether an auditor must be chosen.
 */
public class UserListAndTargetSystem {
    public boolean showChooseAuditor;
    public ArrayList<String> targetSystemNames = new ArrayList<>();
    public ArrayList<String> targetSystemIds = new ArrayList<>();
    public List<ResultGetCreUserList.DataEntity> userList = new ArrayList<>();

    public void setUserList(List<ResultGetCreUserList.DataEntity> userList) {
        this.userList = userList == null ? new ArrayList<ResultGetCreUserList.DataEntity>() : userList;
    }
}
