/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in for the kit's chat screen: names the P2P or team session, lists its messages, sends
 * text, and marks the session read.
 */
public class SessionActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";

    private String sessionId;
    private SessionTypeEnum sessionType;
    private ArrayAdapter<String> adapter;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, SessionActivity.class).putExtra(EXTRA_ACCOUNT, sessionId).putExtra(EXTRA_TYPE, sessionType);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_session_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        ((TextView) findViewById(R.id.nim_session_title)).setText(sessionName());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.nim_session_messages)).setAdapter(adapter);
        findViewById(R.id.nim_session_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        reload();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }

    private String sessionName() {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
            return team == null ? sessionId : team.getName();
        }
        if (NIMClient.getService(UserService.class).getUserInfo(sessionId) == null) {
            NIMClient.getService(UserService.class).fetchUserInfoBlock(Collections.singletonList(sessionId));
        }
        return UserInfoHelper.getUserDisplayName(sessionId);
    }

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (sessionId.equals(m.getSessionId()) && m.getSessionType() == sessionType) {
                    reload();
                    return;
                }
            }
        }
    };

    private void reload() {
        adapter.clear();
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListBlock(sessionId, sessionType, 100);
        UserService users = NIMClient.getService(UserService.class);
        List<String> unknown = new ArrayList<>();
        for (IMMessage m : messages) if (users.getUserInfo(m.getFromAccount()) == null && !unknown.contains(m.getFromAccount())) unknown.add(m.getFromAccount());
        if (!unknown.isEmpty()) users.fetchUserInfoBlock(unknown);
        for (IMMessage m : messages) {
            String text = m.getMsgType() == MsgTypeEnum.custom && m.getAttachment() != null ? m.getAttachment().toJson(false) : m.getContent();
            adapter.add(UserInfoHelper.getUserDisplayName(m.getFromAccount()) + ": " + text);
        }
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    private void send() {
        final EditText input = (EditText) findViewById(R.id.nim_session_input);
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (exception == null && code == 200) {
                    input.setText("");
                    reload();
                } else {
                    android.widget.Toast.makeText(SessionActivity.this, R.string.nim_send_failed, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
