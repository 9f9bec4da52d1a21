package com.tordezo.suzhou.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.bizbase.base.BaseFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.IM.WY.SessionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The message tab: the user's recent chats (people and teams), newest first, with the last
 * message and the unread count. A tap opens the chat and marks it read.
 */
public class DYIMMessageListFragment extends BaseFragment {
    private final List<RecentContact> recents = new ArrayList<>();
    private RecentAdapter adapter;
    private TextView tvEmpty;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> list) {
            show(list);
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dyim_message_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.lv_recent);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        adapter = new RecentAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RecentContact recent = recents.get(position);
                NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(mActivity, recent.getContactId());
                } else {
                    SessionHelper.startP2PSession(mActivity, recent.getContactId());
                }
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> list) {
                show(list);
            }

            @Override
            public void onFailed(int code) {
                show(null);
            }

            @Override
            public void onException(Throwable exception) {
                show(null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void show(List<RecentContact> list) {
        if (adapter == null) {
            return;
        }
        recents.clear();
        if (list != null) {
            recents.addAll(list);
        }
        Collections.sort(recents, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(recents.isEmpty() ? View.VISIBLE : View.GONE);
        // People whose profile isn't known yet show their account until it is fetched.
        List<String> unknown = new ArrayList<>();
        for (RecentContact recent : recents) {
            if (recent.getSessionType() == SessionTypeEnum.P2P && NimUIKit.getUserInfoProvider().getUserInfo(recent.getContactId()) == null) {
                unknown.add(recent.getContactId());
            }
        }
        if (!unknown.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(unknown, new SimpleCallback<List<NimUserInfo>>() {
                @Override
                public void onResult(boolean success, List<NimUserInfo> result, int code) {
                    if (success) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private class RecentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recents.size();
        }

        @Override
        public Object getItem(int position) {
            return recents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_contact, parent, false);
            }
            RecentContact recent = recents.get(position);
            String name;
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
                name = team != null ? team.getName() : recent.getContactId();
            } else {
                name = UserInfoHelper.getUserDisplayName(recent.getContactId());
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(recent.getContent());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateFormat.format("MM-dd HH:mm", recent.getTime()));
            TextView unread = (TextView) convertView.findViewById(R.id.tv_num);
            unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(recent.getUnreadCount()));
            return convertView;
        }
    }
}
