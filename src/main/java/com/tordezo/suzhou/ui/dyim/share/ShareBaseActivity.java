/*
 * Lets the user send one custom-message attachment, taken from the starting intent, into a chat,
 * and reports success to the caller. onCreate reads the attachment and fills a list of recent
 * chats from the IM SDK; tapping one sends at once, while the friend and group rows open pickers
 * whose answers return through onActivityResult. Every path ends in send, which posts the
 * attachment as a custom message and only on success sets RESULT_OK and finishes. On failure the
 * screen stays, so another target can be tried. recents and the adapter's names are filled in the
 * same loop, so one row position indexes both.
 */
package com.tordezo.suzhou.ui.dyim.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;
import com.tordezo.suzhou.ui.dyim.teamgroup.activity.TeamListActivity;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享到聊天: sends a work item (extra "attachment", a DefaultCustomAttachment) as a custom
 * message into a recent chat, a friend picked from the contacts or a group chat picked from the
 * team list; answers RESULT_OK once it is sent. Started by action activity.SZShareBaseActivity.action.
 */
public class ShareBaseActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * These request codes let onActivityResult tell the two pickers apart; they only need to
     * differ.
     */
    private static final int REQUEST_FRIEND = 1;
    private static final int REQUEST_TEAM = 2;
    /**
     * Null when the intent has no attachment; the screen still opens, and send refuses with a
     * toast.
     */
    private DefaultCustomAttachment attachment;
    /**
     * Runs parallel to the adapter's names: entry i of both comes from the same recent contact.
     */
    private final List<RecentContact> recents = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves attachment null, which the title line and send both handle.
        attachment = (DefaultCustomAttachment) getIntent().getSerializableExtra("attachment");
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.backButton);
        TextView title = (TextView) findViewById(R.id.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ListView listView = (ListView) findViewById(R.id.listView);
        title.setText("分享到");
        tv_title.setText(attachment == null ? "" : attachment.getTitle());
        backButton.setOnClickListener(this);
        findViewById(R.id.rl_friend).setOnClickListener(this);
        findViewById(R.id.rl_team).setOnClickListener(this);
        List<String> names = new ArrayList<>();
        // The Block query returns its result directly, so both lists are complete before the
        // adapter is set.
        for (RecentContact contact : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            recents.add(contact);
            // Names are resolved once here and do not update if a name changes while the screen is
            // open.
            names.add(displayName(contact.getContactId(), contact.getSessionType()));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes recents directly because names was built in the same order.
                send(recents.get(position).getContactId(), recents.get(position).getSessionType());
            }
        });
    }

    /**
     * Groups show their team name, or the raw id when the team cannot be found; any other session
     * type is named as a person through UserInfoHelper.
     */
    private static String displayName(String id, SessionTypeEnum type) {
        if (type == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(id);
            return team == null ? id : team.getName();
        }
        return UserInfoHelper.getUserDisplayName(id);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backButton) {
            onBackPressed();
        } else if (id == R.id.rl_friend) {
            Intent intent = new Intent(this, ContactSelectActivityCopy.class);
            // isMulti false asks the picker for one account; onActivityResult still takes only the
            // first entry.
            intent.putExtra("isMulti", false);
            startActivityForResult(intent, REQUEST_FRIEND);
        } else if (id == R.id.rl_team) {
            Intent intent = new Intent(this, TeamListActivity.class);
            // The team list gets this item-type value as is together with isFromShare, and its
            // answer is read under SHARE_TEAMID.
            intent.putExtra("EXTRA_DATA_ITEM_TYPES", 131074);
            intent.putExtra("isFromShare", true);
            startActivityForResult(intent, REQUEST_TEAM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no intent, leaves the screen open without sending.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_FRIEND) {
            // The picked accounts come under RESULT_DATA, and only the first gets the message: a
            // result of [a, b] sends to a only.
            ArrayList<String> accounts = data.getStringArrayListExtra("RESULT_DATA");
            if (accounts != null && !accounts.isEmpty()) {
                send(accounts.get(0), SessionTypeEnum.P2P);
            }
        } else if (requestCode == REQUEST_TEAM) {
            String teamId = data.getStringExtra("SHARE_TEAMID");
            if (teamId != null) {
                send(teamId, SessionTypeEnum.Team);
            }
        }
    }

    private void send(String sessionId, SessionTypeEnum type) {
        if (attachment == null) {
            Toast.makeText(this, "没有可分享的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The attachment's title serves as the message text next to the attachment, and false
        // tells sendMessage this is not a resend.
        NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createCustomMessage(sessionId, type, attachment.getTitle(), attachment), false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Toast.makeText(ShareBaseActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        // setResult comes before finish so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure keeps the screen open with no result set, so the user can pick
                        // another chat.
                        Toast.makeText(ShareBaseActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(ShareBaseActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
