/*
 * Shows the company's enterprise users as a letter-indexed list, lets the user pick one or more of
 * them, and returns the chosen ids and names to the host activity. onCreateView wires the index
 * bar and row clicks, then asks EnterpriseUsersPresenter for the users, unless the "isPublic"
 * preference is set. enterpriseUsersCompleted drops the current account and sorts the rest into
 * userSorts, which both the adapter and the index-bar lookup read. chooseList and chooseNameList
 * hold the selection as two parallel lists. The adapter reads the selection back through hasKey,
 * and the parent pager reads it directly.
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

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.IM.WY.DemoCache;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.dyim.contactlist.domain.EnterpriseUsersResp;
import com.tordezo.suzhou.ui.dyim.contactlist.presenter.EnterpriseUsersListener;
import com.tordezo.suzhou.ui.dyim.contactlist.presenter.EnterpriseUsersPresenter;
import com.tordezo.suzhou.ui.dyim.contactselect.IKeyMgr;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;
import com.tordezo.suzhou.ui.dyim.contactselect.adapter.IndexSelectAdapter;
import com.tordezo.suzhou.widget.LetterSort.DigitalUtil;
import com.tordezo.suzhou.widget.LetterSort.IndexBar;
import com.tordezo.suzhou.widget.LetterSort.UserSort;

import java.util.ArrayList;
import java.util.Collections;

public class ContactSelectCompanyFragment extends BaseFragment implements EnterpriseUsersListener, IKeyMgr {
    private ListView lv_contact;
    private ImageView iv_center;
    private TextView mTvLetter;
    private RelativeLayout rl_empty;

    private EnterpriseUsersPresenter presenter;
    /**
     * String-array resource whose entries become the index bar's letters.
     */
    private int stringArrayId = R.array.letter_list2;
    boolean isMulti;
    /**
     * Account ids passed in by the caller; rows whose id is in here cannot be toggled in
     * multi-select mode.
     */
    private ArrayList memberAccounts;
    IndexSelectAdapter adapter = null;
    private ArrayList<UserSort> userSorts = new ArrayList();
    private ArrayList<String> letters = new ArrayList();
    /**
     * Public so that ContactSelectFragment's confirm button can read the selection; index i here
     * matches index i in chooseNameList.
     */
    public ArrayList<String> chooseList = new ArrayList<>();
    public ArrayList<String> chooseNameList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        lv_contact = (ListView) view.findViewById(R.id.lv);
        iv_center = (ImageView) view.findViewById(R.id.iv_center);
        mTvLetter = (TextView) view.findViewById(R.id.tv_center);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        if (getArguments() != null) {
            isMulti = getArguments().getBoolean("isMulti", true);
            memberAccounts = getArguments().getStringArrayList("memberAccounts");
        }
        IndexBar indexBar = (IndexBar) view.findViewById(R.id.index_bar);
        // Cleared first so that a recreated view does not append the resource letters a second
        // time.
        letters.clear();
        for(int i = 0; i < mActivity.getResources().getStringArray(stringArrayId).length; i++)
            letters.add(mActivity.getResources().getStringArray(stringArrayId)[i]);
        indexBar.setLetters(letters);
        indexBar.setOnLetterChangeListener(new IndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(int position, String letter) {
                showTextView(letter);
                // "#" does not search the list and jumps straight to the top.
                if ("#".equals(letter)) {
                    lv_contact.setSelection(0);
                    return;
                }
                //查找到索引的位置
                for (int counter = 0; counter < userSorts.size(); counter++) {
                    UserSort localUserInfo = userSorts.get(counter);
                    String py = localUserInfo.getPinyin();
                    String name;
                    // A user with neither pinyin nor name gets "", which no letter matches.
                    if (TextUtils.isEmpty(py) && TextUtils.isEmpty(localUserInfo.getName())) {
                        name = "";
                    } else {
                        name = String.valueOf(TextUtils.isEmpty(py) ? localUserInfo.getName().charAt(0) : py.charAt(0));
                    }
                    if (letter.compareToIgnoreCase(name) == 0) {
                        lv_contact.setSelection(counter);
                        break;
                    }
                }
            }

            @Override
            public void onLetterCancel() {
                mTvLetter.setVisibility(View.INVISIBLE);
                iv_center.setVisibility(View.INVISIBLE);
            }
        });
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long idL) {
                if (adapter != null) {
                    UserSort localUserSort = (UserSort) adapter.getItem(position);
                    if (isMulti) {
                        // Existing members are ignored, so they can neither be added nor removed.
                        if(memberAccounts != null && memberAccounts.size()>0 && memberAccounts.contains(localUserSort.getmItemsBean().getId())) {
                            return;
                        }
                        // Toggles the row: the id's index is used to remove from both lists, which
                        // keeps ids and names paired.
                        if (chooseList.contains(localUserSort.getmItemsBean().getId())) {
                            int chosenIndex = chooseList.indexOf(localUserSort.getmItemsBean().getId());
                            chooseList.remove(chosenIndex);
                            chooseNameList.remove(chosenIndex);
                        } else {
                            chooseList.add(localUserSort.getmItemsBean().getId());
                            chooseNameList.add(localUserSort.getmItemsBean().getName());
                        }
                        // Redraws the rows so that hasKey updates their checked state.
                        adapter.notifyDataSetChanged();
                    } else {
                        // Single-select replaces any previous choice and finishes the activity at
                        // once, without a confirm step.
                        chooseList.clear();
                        chooseNameList.clear();
                        chooseList.add(localUserSort.getmItemsBean().getId());
                        chooseNameList.add(localUserSort.getmItemsBean().getName());
                        onSelected(chooseList, chooseNameList);
                    }
                }
            }
        });
        presenter = new EnterpriseUsersPresenter(this);
        // Users are fetched only when "isPublic" is false (its default), using the private user
        // info's domain name; otherwise the empty view is shown straight away.
        if(!PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false)) {
            presenter.getEnterpriseUsers(UserinfoSP.getInstance().getPrivateUserinfo().getDomainname());
        } else {
            rl_empty.setVisibility(View.VISIBLE);
        }
        return view;
    }

    protected void showTextView(String letter) {
        mTvLetter.setVisibility(View.VISIBLE);
        iv_center.setVisibility(View.VISIBLE);
        mTvLetter.setText(letter);
    }

    @Override
    public void enterpriseUsersCompleted(EnterpriseUsersResp result) {
        if(result == null) {}
        else if(result.getItems()==null || result.getItems().isEmpty()) {
            // An empty or missing item list shows the empty view and keeps any existing adapter.
            rl_empty.setVisibility(View.VISIBLE);
        } else {
            rl_empty.setVisibility(View.GONE);
            ArrayList<EnterpriseUsersResp.ItemsBean> items = result.getItems();
            // Drop the current user from the list
            for (EnterpriseUsersResp.ItemsBean bean:items) {
                if (bean.getId().equals(DemoCache.getAccount())) {
                    items.remove(bean);
                    break;
                }
            }
            // Cleared so that a repeated response replaces the list instead of appending to it.
            userSorts.clear();
            fillNameAndSort(items);
            adapter = new IndexSelectAdapter(mActivity, userSorts, isMulti, memberAccounts);
            // Lets the adapter ask hasKey which rows are currently chosen.
            adapter.setKeyMgr(this);
            lv_contact.setAdapter(adapter);
        }
    }

    /**
     * Puts ids under "RESULT_DATA" and names under "RESULT_DATA_NAMES", then finishes the host
     * activity, which must be a ContactSelectActivityCopy for the casts to succeed.
     */
    public void onSelected(ArrayList<String> selected, ArrayList<String> nameList) {
        Intent data = new Intent();
        data.putStringArrayListExtra("RESULT_DATA", selected);
        data.putStringArrayListExtra("RESULT_DATA_NAMES", nameList);
        ((ContactSelectActivityCopy)getActivity()).setResult(Activity.RESULT_OK, data);
        ((ContactSelectActivityCopy)getActivity()).finish();
    }

    @Override
    public void enterpriseUsersFailed() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_select_contact_company;
    }

    /**
     * Wraps each item in a UserSort, adds "#" to the letters at most once when some name is
     * digital, then sorts the users by UserSort's ordering and sorts the letters alphabetically.
     */
    private void fillNameAndSort(ArrayList<EnterpriseUsersResp.ItemsBean> data) {
        for (int counter = 0; counter < data.size(); counter++) {
            UserSort localUserInfo = new UserSort(data.get(counter));
            userSorts.add(localUserInfo);
            if (DigitalUtil.isDigital(localUserInfo.getName())) {
                if (!letters.contains("#"))
                    letters.add("#");
            } else {
                String py = localUserInfo.getPinyin();
                String firstLetter = (!TextUtils.isEmpty(py)) ? py.substring(0, 1).toUpperCase() : localUserInfo.getName().substring(0, 1).toUpperCase();
                letters.contains(firstLetter);
            }
        }
        Collections.sort(userSorts);
        Collections.sort(letters);
    }

    @Override
    public boolean hasKey(Object key) {
        // Uses the key's string form, so a key matches when its toString equals a chosen id.
        return chooseList.contains(key.toString());
    }
}
