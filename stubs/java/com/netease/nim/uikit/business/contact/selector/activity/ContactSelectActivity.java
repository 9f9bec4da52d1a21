/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsMultiSelectHolder;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsSelectHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Picks friends; answers RESULT_DATA (their accounts) and RESULT_DATA_NAMES. */
public class ContactSelectActivity extends Activity {

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String RESULT_DATA_NAMES = "RESULT_DATA_NAMES";

    /**
     * Holds only a title, single or multiple choice, a maximum and a disable filter; the UI kit's
     * Option also carries a list type, a team id, a minimum count, an item filter and more, none
     * of which exist here.
     */
    public static class Option implements Serializable {
        public String title = "";
        public boolean multi = true;
        public int maxSelectNum = Integer.MAX_VALUE;
        public ContactItemFilter itemDisableFilter;
    }

    private Option option;
    private ContactSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_contact_select_activity);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) option = new Option();
        ((TextView) findViewById(R.id.nim_select_title)).setText(option.title);
        ContactGroupStrategy groups = new ContactGroupStrategy();
        groups.add("?", -1, "");
        groups.addABC(0);
        // Always lists friends, because this Option has no list type; the UI kit can also list
        // teams or the members of a team.
        adapter = new ContactSelectAdapter(this, groups, new ContactDataProvider(ItemTypes.FRIEND)) {
            @Override
            protected List<AbsContactItem> onNonDataItems() {
                return null;
            }

            @Override
            protected void onPostLoad(boolean empty, String queryText, boolean all) {
            }
        };
        adapter.addViewHolder(ItemTypes.LABEL, LabelHolder.class);
        adapter.addViewHolder(ItemTypes.FRIEND, option.multi ? ContactsMultiSelectHolder.class : ContactsSelectHolder.class);
        adapter.setDisableFilter(option.itemDisableFilter);
        ListView list = (ListView) findViewById(R.id.nim_select_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!adapter.isEnabled(position)) return;
                if (adapter.isSelected(position)) {
                    adapter.cancelItem(position);
                } else if (adapter.getSelectedContacts().size() >= option.maxSelectNum) {
                    Toast.makeText(ContactSelectActivity.this, getString(R.string.reach_team_member_capacity, option.maxSelectNum),
                            Toast.LENGTH_SHORT).show();
                } else {
                    adapter.selectItem(position);
                    if (!option.multi) done();
                }
            }
        });
        findViewById(R.id.nim_select_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        adapter.load(true);
    }

    private void done() {
        ArrayList<String> accounts = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (IContact c : adapter.getSelectedContacts()) {
            accounts.add(c.getContactId());
            names.add(c.getDisplayName());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, accounts).putStringArrayListExtra(RESULT_DATA_NAMES, names));
        finish();
    }
}
