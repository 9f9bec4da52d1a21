/*
 * Filters the company's users by the text typed into the host screen's search box and opens a chat
 * with the tapped user. Two lists are kept: users, the full sorted set loaded once through
 * EnterpriseUsersPresenter, and results, the subset the IndexAdapter shows; filter rebuilds
 * results from users and the current query. The query starts from the box's current text and is
 * replaced by each SearchMesEvent, received on the main thread while the view exists. A new query
 * and a freshly loaded user list each run filter, so the order in which they arrive does not
 * matter.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.IM.WY.DemoCache;
import com.tordezo.suzhou.manager.IM.WY.SessionHelper;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.dyim.contactlist.domain.EnterpriseUsersResp;
import com.tordezo.suzhou.ui.dyim.contactlist.domain.SearchMesEvent;
import com.tordezo.suzhou.ui.dyim.contactlist.presenter.EnterpriseUsersListener;
import com.tordezo.suzhou.ui.dyim.contactlist.presenter.EnterpriseUsersPresenter;
import com.tordezo.suzhou.widget.LetterSort.IndexAdapter;
import com.tordezo.suzhou.widget.LetterSort.UserSort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 搜索联系人: the company's users whose name or pinyin holds the text typed in the contacts screen
 * (sent as SearchMesEvent); a tap opens the chat.
 */
public class SearchContactFragment extends BaseFragment implements EnterpriseUsersListener {
    private ListView lv;
    private RelativeLayout rl_empty;
    /**
     * The full, sorted candidate list; only enterpriseUsersCompleted rewrites it.
     */
    private final ArrayList<UserSort> users = new ArrayList<>();
    /**
     * The adapter was built on this list, and filter clears and refills it in place before
     * notifying.
     */
    private final ArrayList<UserSort> results = new ArrayList<>();
    private IndexAdapter adapter;
    /**
     * Kept trimmed and lower-cased so it compares with lower-cased names and pinyin; empty means
     * nothing is shown.
     */
    private String query = "";

    public SearchContactFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        lv = (ListView) view.findViewById(R.id.lv);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        adapter = new IndexAdapter(mActivity, results);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row's UserSort wraps the ItemsBean whose id is passed on as the chat
                // account.
                UserSort user = (UserSort) adapter.getItem(position);
                SessionHelper.startP2PSession(mActivity, user.getmItemsBean().getId());
            }
        });
        // Public accounts have no company address book to search.
        if (!PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false)) {
            // The answer comes back through enterpriseUsersCompleted or enterpriseUsersFailed; the
            // signed-in user's domain name selects whose users are returned.
            new EnterpriseUsersPresenter(this).getEnterpriseUsers(UserinfoSP.getInstance().getPrivateUserinfo().getDomainname());
        }
        // The first text was posted before this fragment existed, so it is read from the search box.
        View box = mActivity.findViewById(R.id.et_search);
        // instanceof also rejects null, so a host without that box leaves the query empty.
        if (box instanceof EditText) {
            // Normalized the same way as in onSearchMesEvent, so both paths compare alike.
            query = ((EditText) box).getText().toString().trim().toLowerCase();
        }
        // Registered only after the views and query exist, so no event can reach filter before the
        // adapter and rl_empty are set.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a recreated view registers again without
        // a duplicate subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Each edit of the contacts screen's search box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchMesEvent(SearchMesEvent event) {
        // A null message counts as empty, which clears the results.
        query = event.getMessage() == null ? "" : event.getMessage().trim().toLowerCase();
        filter();
    }

    /**
     * Walks users in their sorted order and keeps those whose name or pinyin contains the query;
     * for example "zh" keeps a user whose pinyin holds "zh" even if the name does not. An empty
     * query matches no one, so an empty box shows the empty view rather than everyone, and while
     * users is empty (not loaded, failed, or a public account) every query ends in the empty view.
     */
    private void filter() {
        results.clear();
        for (UserSort user : users) {
            String name = user.getName() == null ? "" : user.getName().toLowerCase();
            String pinyin = user.getPinyin() == null ? "" : user.getPinyin().toLowerCase();
            if (!query.isEmpty() && (name.contains(query) || pinyin.contains(query))) {
                results.add(user);
            }
        }
        adapter.notifyDataSetChanged();
        rl_empty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enterpriseUsersCompleted(EnterpriseUsersResp response) {
        // Clearing first makes a repeated answer replace the list instead of appending to it.
        users.clear();
        if (response != null && response.getItems() != null) {
            for (EnterpriseUsersResp.ItemsBean item : response.getItems()) {
                // The signed-in user does not find himself.
                if (!item.getId().equals(DemoCache.getAccount())) {
                    // UserSort wraps the item and supplies the name and pinyin that filter
                    // searches.
                    users.add(new UserSort(item));
                }
            }
        }
        // Sorting before filter gives results the same order, since filter keeps the order of
        // users.
        Collections.sort(users);
        filter();
    }

    /**
     * A failed load leaves users as it was, empty on the first load, so searches then show the
     * empty view.
     */
    @Override
    public void enterpriseUsersFailed() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_contact;
    }
}
