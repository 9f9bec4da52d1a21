/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public class TeamHelper {

    /** Picker options for the members of a new team: several, at most teamCapacity, the given members greyed. */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = NimUIKit.getContext() == null ? "" : NimUIKit.getContext().getString(R.string.nim_invite_member);
        option.multi = true;
        option.maxSelectNum = teamCapacity;
        if (memberAccounts != null) option.itemDisableFilter = new ContactIdFilter(memberAccounts);
        return option;
    }
}
