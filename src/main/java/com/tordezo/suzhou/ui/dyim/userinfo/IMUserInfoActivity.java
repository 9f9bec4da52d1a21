/*
 * Shows another user's profile, loaded by user id, and offers a chat and a friend request through
 * the IM account found in that profile. gotoActivity packs userId and isFromChat into the intent;
 * onCreate hides both actions and asks GetUserInfoPresenter for the profile, which answers in
 * requestGetUserInfoCompleted or requestGetUserInfoFailed. Only a completed answer with an IM
 * account makes the actions visible, so the click handlers never run with account unset. Once the
 * SDK accepts a friend request the add button turns into a disabled "sent" label.
 */
package com.tordezo.suzhou.ui.dyim.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.utils.GlideUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.IM.WY.SessionHelper;
import com.tordezo.suzhou.ui.center.Model.GetUserInfoResp;
import com.tordezo.suzhou.ui.center.Presenter.GetUserInfoListener;
import com.tordezo.suzhou.ui.center.Presenter.GetUserInfoPresenter;
import com.tordezo.suzhou.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

/**
 * 个人资料 of another user (by user id): name, avatar, company and position, with "send message"
 * (opens the chat with the user's IM account) and, for who is not yet a friend, "add friend".
 * isFromChat: opened from that user's chat, so no second chat is offered.
 */
public class IMUserInfoActivity extends AppBaseActivity implements GetUserInfoListener, View.OnClickListener {
    private ImageView img_head;
    private TextView tv_name;
    private TextView tv_position;
    private TextView tv_send;
    private TextView tv_add;
    /**
     * Read once in onCreate; when true the send button stays hidden.
     */
    private boolean isFromChat;
    /**
     * The IM account from the profile, different from the userId used to load it; null until the
     * profile arrives.
     */
    private String account;

    /**
     * Callers pass the profile's user id here, not the IM account.
     */
    public static void gotoActivity(Context context, String userId, boolean isFromChat) {
        Intent intent = new Intent(context, IMUserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isFromChat", isFromChat);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_im_userinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.backButton);
        TextView title = (TextView) findViewById(R.id.title);
        img_head = (ImageView) findViewById(R.id.img_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_add = (TextView) findViewById(R.id.tv_add);
        title.setText("个人资料");
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        // Both actions stay hidden until the profile supplies an account, so a tap before loading
        // cannot act on a null account.
        tv_send.setVisibility(View.GONE);
        tv_add.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        // The profile request starts only after the views are bound, because its answer writes
        // into them.
        new GetUserInfoPresenter(this).getUserInfoRequest(getIntent().getStringExtra("userId"), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backButton) {
            onBackPressed();
        } else if (id == R.id.tv_send) {
            // account is set by now, since this button only appears after a profile with an
            // account.
            SessionHelper.startP2PSession(this, account);
        } else if (id == R.id.tv_add) {
            // VERIFY_REQUEST sends a request the other user has to accept rather than adding the
            // friend directly.
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.VERIFY_REQUEST))
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            // Disabling stops the same request being sent twice from this screen;
                            // reopening the screen shows the button again until the other side
                            // accepts, since isMyFriend is still false.
                            tv_add.setText(R.string.has_send);
                            tv_add.setEnabled(false);
                            Toast.makeText(IMUserInfoActivity.this, "添加好友请求发送成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailed(int code) {
                            // On failure the button stays enabled so the user can try again.
                            Toast.makeText(IMUserInfoActivity.this, "添加好友请求发送失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Toast.makeText(IMUserInfoActivity.this, "添加好友请求发送失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public void requestGetUserInfoCompleted(GetUserInfoResp resp) {
        // A null answer is handled like a failed request and shows the same toast.
        if (resp == null) {
            requestGetUserInfoFailed();
            return;
        }
        account = resp.getImUserID();
        tv_name.setText(resp.getName());
        // Company and position are joined with a middle dot, for example "Sales·Manager".
        tv_position.setText(resp.getSelfDefinedOrgName() + "·" + resp.getTitle());
        GlideUtils.setGlideImage(this, resp.getPicture(), R.drawable.usericon, img_head);
        // Without an IM account both actions stay hidden, leaving a read-only profile.
        if (!TextUtils.isEmpty(account)) {
            tv_send.setVisibility(isFromChat ? View.GONE : View.VISIBLE);
            // The add button shows only when the SDK does not count this account as a friend.
            tv_add.setVisibility(NIMClient.getService(FriendService.class).isMyFriend(account) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void requestGetUserInfoFailed() {
        ToastUtils.showToast(this, "获取用户信息失败");
    }
}
