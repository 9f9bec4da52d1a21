/*
 * Shows the contacts of the user's enterprise as a list sorted by pinyin, with a company header
 * row and a side letter bar for jumping. Building the view starts a presenter request for the
 * private account's domain, and the reply fills the list through the listener callback. The header
 * occupies list position 0, so every jump and click shifts by one between list positions and
 * entries in userSorts. Accounts marked public skip the request and show the empty view.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.fragment;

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
import com.tordezo.suzhou.manager.IM.WY.SessionHelper;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.dyim.contactlist.domain.EnterpriseUsersResp;
import com.tordezo.suzhou.ui.dyim.contactlist.presenter.EnterpriseUsersListener;
import com.tordezo.suzhou.ui.dyim.contactlist.presenter.EnterpriseUsersPresenter;
import com.tordezo.suzhou.widget.LetterSort.DigitalUtil;
import com.tordezo.suzhou.widget.LetterSort.IndexAdapter;
import com.tordezo.suzhou.widget.LetterSort.IndexBar;
import com.tordezo.suzhou.widget.LetterSort.UserSort;

import java.util.ArrayList;
import java.util.Collections;

public class ContactCompanyListFragment extends BaseFragment implements EnterpriseUsersListener {

    private TextView tv_company;
    private RelativeLayout rl_company;
    private RelativeLayout rl_empty;
    private EnterpriseUsersPresenter presenter;
    /**
     * Sorted contacts, in the same order as the adapter rows and the letter search.
     */
    private ArrayList<UserSort> userSorts;
    private ListView lv_contact;
    /**
     * Letters shown by the index bar, loaded from the string array when the view is created and
     * extended with "#" when contact names are digits.
     */
    private ArrayList<String> letters;
    private ImageView iv_center;
    private TextView mTvLetter;
    private int stringArrayId = R.array.letter_list2;
    IndexAdapter adapter = null;
    public ContactCompanyListFragment() {
        userSorts=new ArrayList<>();
        letters=new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(setLayoutId(), container, false);
        lv_contact = (ListView) rootView.findViewById(R.id.lv);
        iv_center = (ImageView) rootView.findViewById(R.id.iv_center);
        mTvLetter = (TextView) rootView.findViewById(R.id.tv_center);
        rl_empty = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.header_contact_company, lv_contact, false);
        rl_company = (RelativeLayout) inflate1.findViewById(R.id.rl_company);
        tv_company = (TextView) inflate1.findViewById(R.id.tv_company);
        lv_contact.addHeaderView(inflate1);
        IndexBar indexBar = (IndexBar) rootView.findViewById(R.id.index_bar);
        letters.clear();
        // The list is cleared first, so a rebuilt view does not show each letter twice.
        for (int i = 0; i < mActivity.getResources().getStringArray(stringArrayId).length; i++) {
            letters.add(mActivity.getResources().getStringArray(stringArrayId)[i]);
        }
        indexBar.setLetters(letters);
        indexBar.setVisibility(View.VISIBLE);
        indexBar.setOnLetterChangeListener(new IndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(int position, String letter) {
                showTextView(letter);
                // "#" jumps to the top of the list, which is the company header.
                if ("#".equals(letter)) {
                    lv_contact.setSelection(0);
                    return;
                }
                // A linear search finds the first contact whose pinyin, or name when pinyin is
                // empty, starts with the letter, ignoring case; if nothing matches, the list does
                // not move. For example, if the fourth contact (index 3) is the first to start
                // with "b", letter "B" selects list row 4.
                for (int i = 0; i < userSorts.size(); i++) {
                    UserSort userSort = userSorts.get(i);
                    String pinyin = userSort.getPinyin();
                    // If both pinyin and name are empty, first is "", and no letter compares equal
                    // to it.
                    String first = TextUtils.isEmpty(pinyin) && TextUtils.isEmpty(userSort.getName()) ? ""
                            : (!TextUtils.isEmpty(pinyin) ? pinyin.charAt(0) + "" : userSort.getName().charAt(0) + "");
                    if (letter.compareToIgnoreCase(first) == 0) {
                        lv_contact.setSelection(i + 1);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until the first reply arrives there is no adapter, so clicks are ignored.
                if (adapter == null) return;
                if (position!=0) {
                    try {
                        // position 0 is the company header, so list items are shifted by one
                        UserSort estateInfo = (UserSort) adapter.getItem(position - 1);
                        // Any failure while opening the chat, such as a missing item bean, is
                        // caught and printed so the click does nothing.
                        SessionHelper.startP2PSession(getActivity(), estateInfo.getmItemsBean().getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        presenter = new EnterpriseUsersPresenter(this);
        try {
            // When the flag is unset it defaults to false, so the request is made.
            boolean isPublic = PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false);
            if (!isPublic){
                presenter.getEnterpriseUsers(UserinfoSP.getInstance().getPrivateUserinfo().getDomainname());
                tv_company.setText(UserinfoSP.getInstance().getPrivateUserinfo().getProjectname());
            }else {
                rl_empty.setVisibility(View.VISIBLE);
                rl_company.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    protected void showTextView(String nameSort) {
        mTvLetter.setVisibility(View.VISIBLE);
        iv_center.setVisibility(View.VISIBLE);
        mTvLetter.setText(nameSort);
    }

    /**
     * Wraps each response item in a UserSort and then sorts both the contacts and the letter list.
     * This relies on UserSort's natural order matching the first-letter search done by the index
     * bar.
     */
    private void fillNameAndSort(ArrayList<EnterpriseUsersResp.ItemsBean> list) {
        for (int i = 0; i < list.size(); i++){
            UserSort userSort = new UserSort(list.get(i));
            userSorts.add(userSort);
            // A name made of digits adds "#" to the letter list once, however many such contacts
            // there are.
            if (DigitalUtil.isDigital(userSort.getName())) {
                if (!letters.contains("#")) {
                    letters.add("#");
                }
            } else {
                String pinyin = userSort.getPinyin();
                // The first letter is upper-cased so it can be compared with the letters list.
                String first = !TextUtils.isEmpty(pinyin) ? pinyin.substring(0, 1).toUpperCase() : userSort.getName().substring(0, 1).toUpperCase();
                if (!letters.contains(first)) {
                }
            }
        }
        // 排序
        Collections.sort(userSorts);
        Collections.sort(letters);
    }

    @Override
    public void enterpriseUsersCompleted(EnterpriseUsersResp response) {
        // A null response changes nothing on screen.
        if (response != null){
            if (response.getItems() != null && response.getItems().size() != 0){
                rl_company.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.GONE);
                ArrayList<EnterpriseUsersResp.ItemsBean> items = response.getItems();
                // Only the first item whose id equals the current account is removed; breaking
                // straight after the removal keeps the for-each iterator from running on over the
                // changed list.
                for (EnterpriseUsersResp.ItemsBean k:items) {
                    if (k.getId().equals(DemoCache.getAccount())){
                        items.remove(k);
                        break;
                    }
                }
                    // The old contacts are cleared before filling, so a repeated reply replaces
                    // the list instead of adding to it.
                    userSorts.clear();
                    fillNameAndSort(items);
                    // A new adapter is made on every reply, and the click handler reads from
                    // whichever adapter is current.
                    adapter = new IndexAdapter(mActivity, userSorts);
                    lv_contact.setAdapter(adapter);
            }else {
                rl_empty.setVisibility(View.VISIBLE);
                rl_company.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void enterpriseUsersFailed() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_contact_company;
    }
}
