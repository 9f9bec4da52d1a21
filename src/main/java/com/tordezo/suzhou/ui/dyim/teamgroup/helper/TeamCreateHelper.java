/*
 * Creates an advanced group chat of the given accounts, named after the members, and then opens
 * it. A progress dialog shows from the request until the SDK answers, each of the three callbacks
 * dismisses it, and only success opens the new team's chat.
 */
package com.tordezo.suzhou.ui.dyim.teamgroup.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordezo.suzhou.manager.IM.WY.SessionHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates a group chat of the picked members and opens it.
 */
public class TeamCreateHelper {

    /**
     * The team is named after the picked members (their accounts when no names came back).
     */
    public static void createAdvancedTeam(final Context context, ArrayList<String> accounts, ArrayList<String> names) {
        // Names win when present, otherwise the accounts are used, joined with "、": names [A, B]
        // give "A、B". With no names and an empty accounts list the name is an empty string.
        String teamName = TextUtils.join("、", names != null && !names.isEmpty() ? names : accounts);
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        // Only the name is set among the team fields here.
        fields.put(TeamFieldEnum.Name, teamName);
        DialogMaker.showProgressDialog(context, "", true);
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", accounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(context, "创建群聊成功", Toast.LENGTH_SHORT).show();
                        // The id comes from the creation result, so the chat opened is the team
                        // just created.
                        SessionHelper.startTeamSession(context, result.getTeam().getId());
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        // Failure opens nothing, so the calling screen stays as it was.
                        Toast.makeText(context, "创建群聊失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(context, "创建群聊失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
