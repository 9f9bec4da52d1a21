/*
 * Actions the member-setting screen asks of its presenter: load, remove one member, add several.
 */
package com.alnelix.fast.groupmembersetting.presenter;

import com.alnelix.fast.info.UserInfo;

import java.util.ArrayList;

public interface GroupMemberSettingPresenter {
    void init(String fileBaseId);
    void deleteMember(UserInfo info);
    void addMember(ArrayList<String> ids, String fileBaseId);
}
