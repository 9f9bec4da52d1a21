/*
 * A pass-through activity with no layout of its own. It reads a chatId extra from the launching
 * intent and opens that NIM team session only when the team exists and the user belongs to it.
 * Otherwise it shows a centered toast. It then finishes itself.
 */
package com.tordezo.suzhou.ui.work.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.tordezo.suzhou.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;

public class EmptyActivity extends AppCompatActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            String chatId = getIntent().getStringExtra("chatId");
            Team team = NimUIKit.getTeamProvider().getTeamById(chatId);
            // isMyTeam keeps the session from opening for a team the user is not in, even if the
            // team is known locally.
            if(team != null && team.isMyTeam()){
                NimUIKit.startTeamSession(this,chatId);
            }else{
                ToastUtils.showToastInCenter(EmptyActivity.this,"您不在此群聊中");
            }
        }
        // finish() runs on every path, including a null intent, so this activity never stays on
        // screen.
        finish();
    }
}
