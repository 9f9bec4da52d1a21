/*
 * Shows a contact picker with letter-indexed sections and returns the chosen accounts and display
 * names to the host activity as an activity result. onCreateView reads the arguments, builds an
 * Option, then wires the provider, adapter, list and index bar in that order before loading. In
 * multi mode, taps toggle items in contactAdapter and mirror them into contactSelectedAdapter,
 * which clickConfirm later reads. In single mode, a tap returns that contact at once. The Option
 * instance is shared state that the adapter callbacks and click handlers read and write.
 */
package com.tordezo.suzhou.ui.dyim.contactselect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAvatarAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsMultiSelectHolder;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsSelectHolder;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nim.uikit.common.ui.liv.LivIndex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人单选多选
 */

public class ContactSelectPersonFragment extends BaseFragment {

    ListView listView;
    private ContactSelectAvatarAdapter contactSelectedAdapter;
    private ContactDataAdapter adapter;
    private ContactSelectAdapter contactAdapter;
    private LivIndex litterIdx;//选择右侧字母索引栏

    RelativeLayout rl_empty;
    LetterIndexView livIndex;

    ImageView iv_center;
    TextView tv_center;

    private boolean isMulti=true;//true 多选 false 单选

    private ArrayList memberAccounts;//去掉已经拥有的人id

    /**
     * The call order matters: parseIntentData must create option before initAdapter reads it, and
     * buildLitterIdx needs both listView and contactAdapter from the two steps before it. Without
     * arguments, isMulti stays true and memberAccounts stays null, so no item is disabled.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(setLayoutId(), container, false);

        if (getArguments() != null) {
            isMulti = getArguments().getBoolean("isMulti",true);
            memberAccounts = getArguments().getStringArrayList("memberAccounts");
        }

        rl_empty= (RelativeLayout) view.findViewById(R.id.rl_empty);
        livIndex= (LetterIndexView) view.findViewById(R.id.liv_index);

        iv_center= (ImageView) view.findViewById(R.id.iv_center);
        tv_center= (TextView) view.findViewById(R.id.tv_center);

        parseIntentData();
        initAdapter();
        initListView(view);
        buildLitterIdx(view);
        loadData();

        return view;
    }


    /**
     * 右侧字母索引栏
     */
    private void buildLitterIdx(View view) {
        // Besides this view, the index bar uses tv_center and iv_center, looked up in
        // onCreateView, as its centre letter overlay.
        livIndex= (LetterIndexView) view.findViewById(R.id.liv_index);

        livIndex.setNormalColor(getResources().getColor(R.color.color_999999));
        litterIdx = contactAdapter.createLivIndex(listView, livIndex, tv_center,iv_center);
        litterIdx.show();
    }

    private Option option;

    // 初始化选择设置
    private void parseIntentData() {
        option = new Option();
        option.multi = isMulti;

        if (isMulti){
            option.maxSelectNum=1000;
        }else {
            option.maxSelectNum = 1;

        }
        option.maxSelectedTip = NimUIKit.getContext().getString(R.string.reach_team_member_capacity, 1000);
        option.allowSelectEmpty = true;
        option.alreadySelectedAccounts = null;

        if (TextUtils.isEmpty(option.maxSelectedTip)) {
            option.maxSelectedTip = "最多选择" + option.maxSelectNum + "人";
        }
        if (TextUtils.isEmpty(option.minSelectedTip)) {
            option.minSelectedTip = "至少选择" + option.minSelectNum + "人";
        }
    }

    // 通讯录列表
    private void initAdapter() {
        // contact data provider
        ContactDataProvider provider;

        if (option.type == ContactSelectType.TEAM_MEMBER && !TextUtils.isEmpty(option.teamId)) {
            // 群成员
            provider = new ContactDataProviderEx(option.teamId, 3);
        } else if (option.type == ContactSelectType.TEAM) {
            option.showContactSelectArea = false; // 不显示多选区
            // 群
            provider = new ContactDataProvider(2);
        } else {
            // 联系人
            provider = new ContactDataProvider(1);
        }

        // contact adapter
        contactAdapter = new ContactSelectAdapter(mActivity, new ContactsSelectGroupStrategy(), provider) {
            // Set only when a load with no query text comes back empty. After that,
            // updateEmptyView keeps search hidden even once a query is typed.
            boolean isEmptyContacts = false;

            @Override
            protected void onPostLoad(boolean empty, String queryText, boolean all) {
                if (empty) {
                    if (TextUtils.isEmpty(queryText)) {
                        isEmptyContacts = true;
                    }
                    updateEmptyView(queryText);
                } else {
                    setSearchViewVisible(true);
                }

                // List versus empty view is decided by the friend count, not by this load's
                // result. So a query with no matches still shows the list while the user has any
                // friends.
                if (NimUIKit.getContactProvider().getMyFriendsCount() == 0) {
                    listView.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    rl_empty.setVisibility(View.GONE);
                }
            }

            private void updateEmptyView(String queryText) {
                if (!isEmptyContacts && !TextUtils.isEmpty(queryText)) {
                    // 有一个字符就显示
                    setSearchViewVisible(true);
                } else {
                    setSearchViewVisible(false);
                }
            }

            private void setSearchViewVisible(boolean visible) {
                option.searchVisible = visible;
            }

            @Override
            protected List<AbsContactItem> onNonDataItems() {
                return null; // 这一步一般在子类中实现一些添加到首位置上的Item
            }
        };

        // Multi and single modes share one holder class for all three contact item types, so the
        // row layout switches as a whole.
        Class holderClass=null;
        if (option.multi){
            holderClass = ContactsMultiSelectHolder.class;
        }else {
            holderClass = ContactsSelectHolder.class;
        }

        // 分组标签、好友、群成员、群
        contactAdapter.addViewHolder(-1, LabelHolder.class);
        contactAdapter.addViewHolder(1, holderClass);
        contactAdapter.addViewHolder(3, holderClass);
        contactAdapter.addViewHolder(2, holderClass);

        // Accounts passed in memberAccounts remain listed but disabled. itemFilter is still null
        // here, so nothing is hidden.
        if (memberAccounts!=null && memberAccounts.size()>0)
            option.itemDisableFilter = new ContactIdFilter(memberAccounts);//过滤（已经添加的）成员

        contactAdapter.setFilter(option.itemFilter);
        contactAdapter.setDisableFilter(option.itemDisableFilter);
        // This avatar adapter is never attached to a view here. It only records which contacts are
        // selected, for clickConfirm.
        contactSelectedAdapter = new ContactSelectAvatarAdapter(mActivity);


    }


    private void initListView(View view) {
        listView= (ListView) view.findViewById(R.id.contact_list_view);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the position relative to the adapter by removing list header rows; it is
                // the same as the raw position when there are none.
                position -= listView.getHeaderViewsCount();
                AbsContactItem item = (AbsContactItem) contactAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (option.multi) {
                    // Disabled rows, such as accounts from memberAccounts, can't be toggled.
                    if (!contactAdapter.isEnabled(position)) {
                        return;
                    }

                    IContact contact = null;
                    if (item instanceof ContactItem) {
                        contact = ((ContactItem) item).getContact();
                    }

                    if (contactAdapter.isSelected(position)) {
                        contactAdapter.cancelItem(position);
                        if (contact != null) {
                            contactSelectedAdapter.removeContact(contact);
                        }
                    } else {
                        // The count is checked before the new contact is added. Label rows are not
                        // ContactItem, so they change contactAdapter but not this count.
                        if (contactSelectedAdapter.getCount() <= option.maxSelectNum) {
                            contactAdapter.selectItem(position);
                            if (contact != null) {
                                contactSelectedAdapter.addContact(contact);
                            }
                        } else {
                            // 超过数量
                            Toast.makeText(mActivity,option.maxSelectedTip,Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // getActivity() is cast to ContactSelectActivityCopy, so the fragment must be
                    // hosted by that activity or the cast throws. Taps on label rows do nothing in
                    // this mode.
                    if (item instanceof ContactItem) {
                        IContact contact = ((ContactItem) item).getContact();
                        ArrayList<String> selectedAccounts = new ArrayList<String>();
                        ArrayList<String> selectedNames = new ArrayList<String>();
                        selectedAccounts.add(contact.getContactId());
                        selectedNames.add(contact.getDisplayName());
                        onSelected((ContactSelectActivityCopy) getActivity(),selectedAccounts,selectedNames);
                    }
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_contacts_personal;
    }

    private void loadData() {
        contactAdapter.load(true);
    }

    public enum ContactSelectType {
        BUDDY, // 好友
        TEAM_MEMBER, // 群成员
        TEAM // 群
    }

    // 确定按钮文字
    private String getOKBtnText(int selectedNum) {
        String OKText = getString(R.string.ok);
        int count = selectedNum < 1 ? 0 : selectedNum - 1;
        StringBuilder sb = new StringBuilder(OKText);
        sb.append(" (").append(count);
        if (option.maxSelectNumVisible) {
            sb.append("/").append(option.maxSelectNum);
        }

        sb.append(")");
        return sb.toString();
    }


    /**
     * Serializable, so an instance can be put in a Bundle or Intent. The defaults here are the
     * starting values that parseIntentData and initAdapter then override.
     */
    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.BUDDY; // 选择类型
        public String teamId = null;
        public String title = "联系人选择器";
        public boolean multi = true; // 是否多选
        public int minSelectNum = 1; // 数量下限
        public String minSelectedTip = null; // 未到达数量下限Toast文案
        public int maxSelectNum = 2000; // 数量上限
        public String maxSelectedTip = null; // 超出数量上限Toast文案
        public boolean showContactSelectArea = true; // 是否需要已选联系人区域
        public ArrayList<String> alreadySelectedAccounts = null; // 已选账号
        public ContactItemFilter itemFilter = null; // 数据过滤器
        public ContactItemFilter itemDisableFilter = null; // 控制不可用Item
        public boolean searchVisible = true; // 控制搜索框是否显示
        public boolean allowSelectEmpty = false;
        public boolean maxSelectNumVisible = false; // 确定按钮是否显示数量上限
    }

    private static class ContactsSelectGroupStrategy extends ContactGroupStrategy {
        public ContactsSelectGroupStrategy() {
            // Puts the "?" group at order -1, ahead of the letter groups that start at 0, so its
            // label sorts first.
            add("?", -1, "");
            addABC(0);
        }
    }

    /**
     * Loads team members lazily. The first provide call starts an async load and returns an empty
     * list; on success it sets loadedTeamMember and reloads through loadData, and the next provide
     * call queries the cached members. If the load fails the flag stays false, so each later
     * provide call starts the load again.
     */
    private class ContactDataProviderEx extends ContactDataProvider {
        private String teamId;
        private boolean loadedTeamMember = false;

        public ContactDataProviderEx(String teamId, int... type) {
            super(type);
            this.teamId = teamId;
        }

        @Override
        public List<AbsContactItem> provide(TextQuery query) {
            List<AbsContactItem> result = new ArrayList<AbsContactItem>();
            if (!loadedTeamMember) {
                TeamMemberDataProvider.loadTeamMemberDataAsync(teamId, new TeamMemberDataProvider.LoadTeamMemberCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            loadedTeamMember = true;
                            loadData();
                        }
                    }
                });
            } else {
                result = TeamMemberDataProvider.provide(query, teamId);
            }

            return result;
        }
    }

    /**
     * 处理选择结果
     * @param activity
     * @param selectedAccounts
     * @param selectedNames
     */
    private void onSelected(Activity activity, ArrayList<String> selectedAccounts, ArrayList<String> selectedNames) {
        Intent data = new Intent();

        data.putStringArrayListExtra("RESULT_DATA", selectedAccounts);
        data.putStringArrayListExtra("RESULT_DATA_NAMES", selectedNames);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * 选择确定
     */
    public void clickConfirm() {
        List<IContact> selected = contactSelectedAdapter.getSelectedContacts();
        if (option.allowSelectEmpty || checkMinMaxSelection(selected.size())) {
            ArrayList<String> selectedAccounts = new ArrayList<>();
            ArrayList<String> selectedNames = new ArrayList<>();
            for (IContact c : selected) {
                selectedAccounts.add(c.getContactId());
                selectedNames.add(c.getDisplayName());
            }

            if (selectedAccounts==null || selectedAccounts.size()==0){
                Toast.makeText(mActivity, "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
                return;
            }

            onSelected((ContactSelectActivityCopy)getActivity(),selectedAccounts,selectedNames);

        }
    }

    // 成员选择数量检查
    private boolean checkMinMaxSelection(int selectNum) {
        if (option.minSelectNum > selectNum) {
            return showMaxMinSelectTip(true);
        } else if (option.maxSelectNum < selectNum) {
            return showMaxMinSelectTip(false);
        }

        return true;
    }

    /**
     * Always returns false, so callers can return its result directly as the failed check.
     */
    private boolean showMaxMinSelectTip(boolean min) {
        if (min) {
            Toast.makeText(mActivity,option.minSelectedTip,Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity,option.maxSelectedTip,Toast.LENGTH_SHORT).show();
        }

        return false;
    }

}
