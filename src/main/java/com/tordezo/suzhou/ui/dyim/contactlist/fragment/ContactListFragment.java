/*
 * Shows the IM friends in a list grouped under letter labels and opens a one-to-one chat when a
 * friend row is tapped. onCreateView builds the grouping strategy, a ContactDataAdapter fed by a
 * friend data provider, and the click handler, while the adapter's onPostLoad switches between the
 * list and the empty view. onResume reloads the adapter each time the fragment returns, so it
 * relies on onCreateView having created the adapter first.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.IM.WY.SessionHelper;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;

import java.util.List;

/**
 * 好友列表: the IM friends, grouped by letter; a tap opens the chat.
 */
public class ContactListFragment extends BaseFragment {
    private ListView listView;
    private RelativeLayout rl_empty;
    private ContactDataAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        listView = (ListView) view.findViewById(R.id.contact_list_view);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        // The strategy decides which label heads each friend; it gets a "?" group first and then
        // the alphabet groups.
        ContactGroupStrategy strategy = new ContactGroupStrategy();
        strategy.add("?", -1, "");
        strategy.addABC(0);
        adapter = new ContactDataAdapter(mActivity, strategy, new ContactDataProvider(ItemTypes.FRIEND)) {
            @Override
            protected List<AbsContactItem> onNonDataItems() {
                // No extra rows besides labels and friends are supplied to the adapter.
                return null;
            }

            @Override
            protected void onPostLoad(boolean empty, String queryText, boolean all) {
                // The empty flag comes from the finished load, and afterwards exactly one of the
                // list and the empty view is visible.
                listView.setVisibility(empty ? View.GONE : View.VISIBLE);
                rl_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        };
        // Rows are drawn by type: label rows for group headers and contact rows for friends.
        adapter.addViewHolder(ItemTypes.LABEL, LabelHolder.class);
        adapter.addViewHolder(ItemTypes.FRIEND, ContactHolder.class);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Label rows also take positions in the list, so the instanceof check makes a tap
                // on a header do nothing; only a ContactItem yields an account to chat with.
                Object item = adapter.getItem(position);
                if (item instanceof ContactItem) {
                    SessionHelper.startP2PSession(mActivity, ((ContactItem) item).getContact().getContactId());
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Friends accepted meanwhile show up when the list comes back.
        adapter.load(true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_contacts_personal;
    }
}
