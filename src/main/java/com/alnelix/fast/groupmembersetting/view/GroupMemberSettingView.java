/*
 * Callbacks the presenter uses to update the screen and to reach the hosting activity for dialogs
 * and toasts.
 */
package com.alnelix.fast.groupmembersetting.view;

import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.info.UserInfo;

import java.util.List;

public interface GroupMemberSettingView {
    void initRecyclerViewView(List<UserInfo> UserInfos);
    BaseActivity getActivity();
    void removeInfo(UserInfo info);
    void refresh();
}
