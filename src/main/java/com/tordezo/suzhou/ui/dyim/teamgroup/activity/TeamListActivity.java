/*
 * Shows the user's teams of one type in a grouped list. Tapping a team opens a team chat, or, when
 * launched with isFromShare, returns that team's ID to the caller as an activity result. onCreate
 * reads the extras, builds a ContactDataAdapter over a ContactDataProvider with a one-section
 * GroupStrategy, loads it and registers a team-change observer that reloads the list; onDestroy
 * unregisters that observer. The start-team button opens a multi-select contact picker with
 * request code 1, and onActivityResult turns the accounts chosen there into a new advanced team.
 */
package com.tordezo.suzhou.ui.dyim.teamgroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.IM.WY.SessionHelper;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;
import com.tordezo.suzhou.ui.dyim.teamgroup.helper.TeamCreateHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamListActivity extends AppBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView lvContacts;
    private ContactDataAdapter adapter;
    private static final String EXTRA_DATA_ITEM_TYPES = "EXTRA_DATA_ITEM_TYPES";
    /**
     * Provider type handed to ContactDataProvider and also used to choose the team type for the
     * empty-list check; it falls back to 131074 when the extra is absent.
     */
    private int itemType;

	@BindView(R.id.backButton)
	RelativeLayout backButton;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.tv_start_team)
	TextView tv_start_team;
    /**
     * Read only from the isFromShare extra, which start() never writes, so only callers that build
     * their own Intent get share mode.
     */
    private boolean isFromShare;

    /**
     * Puts every team row under one section labelled "?"; for any other item type belongs()
     * returns null.
     */
    private static class GroupStrategy extends ContactGroupStrategy {

        GroupStrategy() {
            // Registers the single "?" group with order 0 so that the key returned by belongs()
            // has a matching group.
            add("?", 0, "");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // 2 is the team item type
            if (item.getItemType() != 2)
                return null;

            return "?";
        }
    }

    /**
     * Launches in browse mode, because isFromShare is not set here; itemtypes becomes itemType in
     * onCreate.
     */
    public static final void start(Context context, int itemtypes) {
        Intent intent = new Intent();
        intent.setClass(context, TeamListActivity.class);
        intent.putExtra(EXTRA_DATA_ITEM_TYPES, itemtypes);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_team_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 131074 = advanced teams, 131073 = normal teams
        if(getIntent() != null){
            itemType = getIntent().getIntExtra(EXTRA_DATA_ITEM_TYPES, 131074);
            isFromShare = getIntent().getBooleanExtra("isFromShare", false);
        }

        // title and tv_start_team are used right after super.onCreate, so they must already be
        // bound by then. Share mode hides the start-team button, so a team cannot be created while
        // choosing one to share to.
        if (isFromShare){
            title.setVisibility(View.GONE);
            tv_start_team.setVisibility(View.GONE);
        }else {
            title.setVisibility(View.VISIBLE);
            tv_start_team.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(this);
        tv_start_team.setOnClickListener(this);
        // list
        lvContacts = (ListView) findViewById(R.id.group_list);

        ContactGroupStrategy groupStrategy = new GroupStrategy();

        ContactDataProvider provider = new ContactDataProvider(itemType);
        // The anonymous overrides add no fixed rows, because onNonDataItems returns null, and do
        // nothing before or after loading.
        adapter = new ContactDataAdapter(this, groupStrategy, provider) {
            @Override
            protected List<AbsContactItem> onNonDataItems() {
                return null;
            }

            @Override
            protected void onPostLoad(boolean empty, String queryText, boolean all) {
            }

            @Override
            protected void onPreReady() {

            }
        };

        // -1 = label rows, 2 = team rows
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);

        lvContacts.setAdapter(adapter);

        lvContacts.setOnItemClickListener(this);

        lvContacts.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // data
        if (NIMClient
                .getService(TeamService.class).queryTeamCountByTypeBlock(
                        itemType == 131074 ? TeamTypeEnum.Advanced
                                : TeamTypeEnum.Normal) == 0) {
            // The count query blocks the calling thread. Any itemType other than 131074 is counted
            // as Normal teams, but a toast appears only for the two listed values, so other types
            // with zero teams show nothing.
            if (itemType == 131074)
                Toast.makeText(this, R.string.no_team, Toast.LENGTH_SHORT).show();
            else if (itemType == 131073)
                Toast.makeText(this, R.string.no_normal_team, Toast.LENGTH_SHORT).show();
        }

        adapter.load(true);

        // Paired with the unregister in onDestroy. The observer reaches this activity through
        // adapter, so dropping that call would let team changes reload the list of a destroyed
        // activity.
        registerTeamUpdateObserver(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        registerTeamUpdateObserver(false);
    }

    /**
     * Only team rows of type 2 react, and label rows are ignored. For example, in share mode
     * tapping a team finishes with RESULT_OK and puts its contact ID under SHARE_TEAMID.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        if (item.getItemType() == 2) {
            if (isFromShare){
                String teamId = ((ContactItem) item).getContact().getContactId();
                Intent intent = new Intent();
                intent.putExtra("SHARE_TEAMID", teamId);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                SessionHelper.startTeamSession(this, ((ContactItem) item).getContact().getContactId());
            }

        }
    }

    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
    }

    /**
     * Any update or removal of a team reloads the whole list instead of patching single rows.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            adapter.load(true);
        }

        @Override
        public void onRemoveTeam(Team team) {
            adapter.load(true);
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.tv_start_team:
                Intent intent = new Intent(TeamListActivity.this, ContactSelectActivityCopy.class);
                intent.putExtra("isMulti", true);
                // Request code 1 is the value onActivityResult checks before it reads the picker's
                // result.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Only an OK result for request code 1 is handled, so a cancelled picker does nothing. The
        // names list is passed on as it is, even when it is null.
        if(i1 == RESULT_OK && i == 1){
            ArrayList<String> selectedaccounts = intent.getStringArrayListExtra("RESULT_DATA");
            ArrayList<String> selectednames = intent.getStringArrayListExtra("RESULT_DATA_NAMES");
            // A missing or empty selection shows a warning toast instead of creating a team.
            if(selectedaccounts != null && !selectedaccounts.isEmpty()){
                TeamCreateHelper.createAdvancedTeam(TeamListActivity.this, selectedaccounts, selectednames);
            }else{
                Toast.makeText(TeamListActivity.this, "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
