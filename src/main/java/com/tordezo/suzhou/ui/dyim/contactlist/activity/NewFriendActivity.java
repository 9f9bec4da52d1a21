/*
 * Shows stored system messages in a list that loads more from the end and grows live, and answers
 * add-friend requests when a row reports agree. loadMessages reads blocks of ten from
 * SystemMessageService starting at loadOffset and skips ids already in itemIds. It appends the
 * rest to items, the list the adapter shares, then requests user info for senders with none so
 * rows can redraw. The observer registered in onCreate and removed in onDestroy puts each incoming
 * message at the top. Answering calls FriendService, then writes the new status to both the store
 * and the message, and redraws only that row.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.dyim.contactlist.adapter.DYSystemMessageAdapter;
import com.tordezo.suzhou.ui.dyim.contactlist.adapter.DYSystemMessageViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通知消息列表
 */
public class NewFriendActivity extends AppBaseActivity implements TAdapterDelegate, AutoRefreshListView.OnRefreshListener, DYSystemMessageViewHolder.SystemMessageListener {


    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.listView)
    MessageListView listView;

    /**
     * Page size for every store query, and also the number of new rows one loadMessages call tries
     * to add.
     */
    private static final int LOAD_MESSAGE_COUNT = 10;
    private static final boolean MERGE_ADD_FRIEND_VERIFY = false;

    private Set<String> addFriendVerifyRequestAccounts = new HashSet<>();

    private DYSystemMessageAdapter adapter;
    /**
     * Shared with the adapter: loaded blocks are appended, and incoming messages are inserted at
     * index 0.
     */
    private List<SystemMessage> items = new ArrayList<>();
    /**
     * Ids of every message loadMessages has added, so re-reading an overlapping block adds nothing
     * twice.
     */
    private Set<Long> itemIds = new HashSet<>();
    /**
     * Cleared after the first load, so only that load scrolls the list to the top.
     */
    private boolean firstLoad = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_newfriend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initAdapter();
        initListView();
        // load messages
        try {
            loadMessages();
        } catch (Exception e) {
            // If the first load throws, the list still leaves its loading state, reporting zero
            // rows added, and the error is shown.
            listView.onRefreshComplete(0, LOAD_MESSAGE_COUNT, true);
            Toast.makeText(this, "load failed: " + e, Toast.LENGTH_LONG).show();
        }
        // 注册监听
        registerSystemObserver(true);
    }

    private void initAdapter() {
        // The adapter is given items itself, so later changes to that list appear after
        // notifyDataSetChanged.
        adapter = new DYSystemMessageAdapter(this, items, this, this);
    }

    private void initListView() {
        // END mode pairs with onRefreshFromEnd, which loads the next block; onRefreshFromStart is
        // left empty.
        listView.setMode(AutoRefreshListView.Mode.END);
        if (Build.VERSION.SDK_INT >= 9) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
    }

    /**
     * Starts the screen from any Context without extras.
     */
    public static void gotoActivity(Context activity) {
        Intent intent = new Intent(activity, NewFriendActivity.class);
        activity.startActivity(intent);
    }

    private void registerSystemObserver(boolean register) {
        // The same observer instance is passed for both registering and unregistering, so
        // onDestroy removes exactly what onCreate added.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    /**
     * Clears the stored unread count each time the screen comes to the front, and onStop clears it
     * again when the screen leaves.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 重置消息未读数
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 重置消息未读数
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    /**
     * Removes the observer added in onCreate so incoming messages no longer reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消监听
        registerSystemObserver(false);
    }

    @Override
    public void onAgree(SystemMessage message) {
        // Routes a row's agree action to the shared handler with pass set to true.
        onSystemNotificationDeal(message, true);
    }

    private void onSystemNotificationDeal(final SystemMessage message, final boolean pass) {
        final boolean agree = pass;
        // The callback carries the answer on to onProcessSuccess, which turns it into passed or
        // declined.
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                onProcessSuccess(agree, message);
            }

            @Override
            public void onFailed(int code) {
                onProcessFailed(code, message);
            }

            // An exception only shows a toast, so the message keeps its current status.
            @Override
            public void onException(Throwable exception) {
                Toast.makeText(NewFriendActivity.this, "failed, exception=" + exception, Toast.LENGTH_LONG).show();
            }
        };

        // Only AddFriend messages are answered; for any other type no request is sent and the
        // callback never runs.
        if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class)
                    .ackAddFriendRequest(message.getFromAccount(), pass) // 对方的id
                    .setCallback(callback);
        }
    }

    private void onProcessFailed(int code, SystemMessage message) {
        Toast.makeText(this, "failed, error code=" + code, Toast.LENGTH_LONG).show();
        // A timeout returns right after the toast, leaving status and row unchanged. Any other
        // error code marks the message expired, both in the store and in memory.
        if (code == ResponseCode.RES_ETIMEOUT) {
            return;
        }

        SystemMessageStatus status = SystemMessageStatus.expired;
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        refreshViewHolder(message);
    }

    private void onProcessSuccess(boolean agree, SystemMessage message) {
        // true gives passed and false gives declined. Store and object are both updated, so the
        // redrawn row and a later reload show the same status.
        SystemMessageStatus status = agree ? SystemMessageStatus.passed : SystemMessageStatus.declined;
        // 更新库
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        refreshViewHolder(message);
    }

    private void refresh() {
        // Posting to the UI thread lets this be called from SDK callbacks, such as the user-info
        // result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refresh
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Finds the row by message id with a linear scan over items; if the message is not listed,
     * nothing is redrawn.
     */
    private void refreshViewHolder(SystemMessage message) {
        long messageId = message.getMessageId();
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (messageId == items.get(i).getMessageId()) {
                position = i;
                break;
            }
        }

        if (position < 0) {
            return;
        }

        final int p = position;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (p < 0) {
                    return;
                }

                // Redraws only the holder at that index instead of the whole list. If no
                // DYSystemMessageViewHolder is found there, no row changes.
                Object holder = ListViewUtil.getViewHolderByIndex(listView, p);
                if (holder instanceof DYSystemMessageViewHolder) {
                    ((DYSystemMessageViewHolder) holder).refreshDirectly(message);
                }
            }
        });
    }

    @Override
    public int getViewTypeCount() {
        // A single holder class, DYSystemMessageViewHolder, serves every position.
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return DYSystemMessageViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    /**
     * Left empty: only end-mode refresh is set, and new messages arrive through the observer
     * instead.
     */
    @Override
    public void onRefreshFromStart() {

    }

    /**
     * 加载消息记录
     */
    private int loadOffset = 0;

    @Override
    public void onRefreshFromEnd() {
        loadMessages();
    }

    /**
     * Adds up to ten unseen messages per call. Example starting at loadOffset 10: a full block
     * with four duplicates adds six and moves the offset to 20. The next full block moves it to
     * 30, and if its fourth new message makes ten, loadOffset becomes 30 - 10 + 4 = 24. A block
     * shorter than ten ends the loop, so an empty store ends after one pass.
     */
    public void loadMessages() {
        listView.onRefreshStart(AutoRefreshListView.Mode.END);
        // query
        final List<String> unknownAccountList = new ArrayList<>(LOAD_MESSAGE_COUNT);

        int loadCount = 0;
        // This first query only decides whether to show the empty toast; the loop queries again
        // from the same offset.
        List<SystemMessage> localMessages = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(loadOffset, LOAD_MESSAGE_COUNT);

        if (localMessages == null || localMessages.size() == 0)
            Toast.makeText(NewFriendActivity.this, "暂无新的好友", Toast.LENGTH_SHORT).show();

        while (true) {
            List<SystemMessage> messages = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(loadOffset, LOAD_MESSAGE_COUNT);

            loadOffset += messages.size();
            // A block shorter than the page size means nothing further is stored past this offset.
            boolean end = messages.size() < LOAD_MESSAGE_COUNT;
            int realAddCount = 0;

            for (SystemMessage tmp : messages) {
                if (duplicateFilter(tmp) || addFriendVerifyFilter(tmp)) {
                    continue;
                }

                items.add(tmp);
                realAddCount += 1;
                if (!unknownAccountList.contains(tmp.getFromAccount())) {
                    unknownAccountList.add(tmp.getFromAccount());
                }

                loadCount++;

                // Stops as soon as ten rows were added in this call, even partway through a block.
                if (loadCount >= LOAD_MESSAGE_COUNT) {
                    // 调整loadOffset
                    loadOffset -= messages.size();
                    // After backing out the whole block, only the messages added from it are
                    // counted toward the offset.
                    loadOffset += realAddCount;
                    end = true;
                    break;
                }
            }
            if (end)
                break;
        }

        refresh();

        if (firstLoad) {
            ListViewUtil.scrollToPosition(listView, 0, 0);
            firstLoad = false;
        }

        // Reports how many rows this call added against the page size.
        listView.onRefreshComplete(loadCount, LOAD_MESSAGE_COUNT, true);

        // Runs after the rows are shown, so they may first render without user info and redraw
        // once it arrives.
        collectAndRequestUnknownUserInfo(unknownAccountList);
    }

    /**
     * Keeps only accounts the provider returns no user info for, and sends one async request if
     * any remain; an empty input sends nothing.
     */
    private void collectAndRequestUnknownUserInfo(List<String> list) {
        List<String> unknownAccountList = new ArrayList<>();
        for (String account : list) {
            if (NimUIKit.getUserInfoProvider().getUserInfo(account) == null) {
                unknownAccountList.add(account);
            }
        }

        if (!unknownAccountList.isEmpty()) {
            requestUnknownUser(unknownAccountList);
        }
    }

    /**
     * 去重
     *
     * @param message
     * @return
     */
    private boolean duplicateFilter(SystemMessage message) {
        // The id is recorded the first time it is seen, so the same message in a later block is
        // skipped.
        if (itemIds.contains(message.getMessageId())) {
            return true;
        }

        itemIds.add(message.getMessageId());
        return false;
    }

    /**
     * 请求用户信息
     */
    private void requestUnknownUser(List<String> unknownAccountList) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(unknownAccountList, new SimpleCallback<List<NimUserInfo>>() {
            @Override
            public void onResult(boolean success, List<NimUserInfo> result, int code) {
                // Redraws only on a successful, non-empty result; otherwise rows stay as they
                // were.
                if (code == ResponseCode.RES_SUCCESS && result != null && !result.isEmpty()) {
                    // 拿到用户信息后刷新界面
                    refresh();
                }
            }
        });
    }

    /**
     * 消息接收观察者
     */
    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            // Each event goes straight to onIncomingMessage, whose refresh posts to the UI thread.
            onIncomingMessage(message);
        }
    };

    /**
     * 收到新消息
     *
     * @param message
     */
    private void onIncomingMessage(SystemMessage message) {
        // When the filter matches, an earlier add-friend verify request from the same sender is
        // removed so the new message takes its place.
        if (addFriendVerifyFilter(message)) {
            SystemMessage existMsg = null;
            for (SystemMessage msg : items) {
                if (!msg.getFromAccount().equals(message.getFromAccount()) || msg.getType() != SystemMessageType.AddFriend) {
                    continue;
                }

                AddFriendNotify notify = (AddFriendNotify) msg.getAttachObject();
                if (notify == null) {
                    continue;
                }

                if (notify.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    existMsg = msg;
                    break;
                }
            }

            if (existMsg != null) {
                items.remove(existMsg);
            }
        }

        // Incoming messages go to the top without passing duplicateFilter, and loadOffset grows by
        // one for each.
        loadOffset++;
        items.add(0, message);

        refresh();

        // Only this message's sender is checked for missing user info.
        List<String> fromAccounts = new ArrayList<>(1);
        fromAccounts.add(message.getFromAccount());
        collectAndRequestUnknownUserInfo(fromAccounts);
    }

    /**
     * 添加好友
     *
     * @param message
     * @return true 不被添加，false 添加
     */
    private boolean addFriendVerifyFilter(SystemMessage message) {
        // Returns false for every message, so this check excludes nothing.
        return false;
    }
}
