/*
 * Shows a contacts screen whose rl_content area holds either a ContactFragment or a
 * SearchContactFragment, chosen by whether the search box is empty. It also has buttons for adding
 * friends, new friends, the team list and creating a team. Each text change goes through
 * switchFragment and, when the text is non-empty, is broadcast as a SearchMesEvent on the default
 * EventBus. initContactFragment and switchFragment share currentFragment, which names the fragment
 * last shown. Team members are picked in ContactSelectActivityCopy in multi mode, and
 * onActivityResult hands the chosen accounts to TeamCreateHelper.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.dyim.contactlist.domain.SearchMesEvent;
import com.tordezo.suzhou.ui.dyim.contactlist.fragment.ContactFragment;
import com.tordezo.suzhou.ui.dyim.contactlist.fragment.SearchContactFragment;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;
import com.tordezo.suzhou.ui.dyim.teamgroup.activity.TeamListActivity;
import com.tordezo.suzhou.ui.dyim.teamgroup.helper.TeamCreateHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人列表主界面
 */

public class ContactListActivityCopy extends AppBaseActivity implements View.OnClickListener {

    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.tv_tianjiahaoyou)
    TextView tv_tianjiahaoyou;
    @BindView(R.id.tv_xindepengyou)
    TextView tv_xindepengyou;
    @BindView(R.id.tv_qunliao)
    TextView tv_qunliao;
    @BindView(R.id.tv_xinjianqunliao)
    TextView tv_xinjianqunliao;
    //--------------------------Normal Vars -----------------
    //联系人列表和搜索联系人界面Fragment实例
    private ContactFragment contactListfragment;

    private SearchContactFragment searchContactFragment;

    private static final String TAG_CONTACT = "contact_list";
    private static final String TAG_SEARCH = "search_contact";

    /**
     * The fragment last made visible. Each switch hides it before it shows the target.
     */
    Fragment currentFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contactlist;
    }

    public static void gotoActivity(Context context) {
        Intent intent = new Intent(context, ContactListActivityCopy.class);
        context.startActivity(intent);
    }


    /**
     * Request code used when starting ContactSelectActivityCopy from tv_xinjianqunliao.
     */
    public static final int REQUEST_CODE_NORMAL = 1;
    public static final int MAX_MENBER = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used straight after super.onCreate, so they must already be bound
        // there.
        title.setText(R.string.tongxunlu);
        initContactFragment();
        initListener();
    }

    private void initListener() {
        et_search.addTextChangedListener(textWatcher);
        backButton.setOnClickListener(this);
        tv_manager.setOnClickListener(this);
        tv_tianjiahaoyou.setOnClickListener(this);
        tv_xindepengyou.setOnClickListener(this);
        tv_qunliao.setOnClickListener(this);
        tv_xinjianqunliao.setOnClickListener(this);
    }

    private void initContactFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up by tag reuses fragments the FragmentManager restored after a recreation, so
        // the list is not added twice.
        contactListfragment=(ContactFragment) fragmentManager.findFragmentByTag(TAG_CONTACT);
        if (contactListfragment == null) contactListfragment=new ContactFragment();
        // The search fragment is created or restored here but added only when search text first appears.
        searchContactFragment=(SearchContactFragment) fragmentManager.findFragmentByTag(TAG_SEARCH);
        if (searchContactFragment == null) searchContactFragment=new SearchContactFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!contactListfragment.isAdded()) {
            transaction.add(R.id.rl_content, contactListfragment, TAG_CONTACT).commit();
            currentFragment = contactListfragment;
        } else {
            // If the list was already added, the visible fragment is taken from the search
            // fragment's state: it counts if it is added and not hidden, and otherwise the list
            // counts.
            currentFragment = searchContactFragment.isAdded() && !searchContactFragment.isHidden() ? searchContactFragment : contactListfragment;
        }
    }

    /**
     * One transaction hides currentFragment and then adds the target the first time or shows it
     * later. When the target is already current, as on every further keystroke, the hide and show
     * cancel out and the target stays visible.
     */
    private void switchFragment(boolean showContact) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (showContact) {
            if(currentFragment!=null)
                transaction.hide(currentFragment);
            if (!contactListfragment.isAdded()) {
                transaction.add(R.id.rl_content, contactListfragment, TAG_CONTACT).commit();
            } else {
                transaction.show(contactListfragment).commit();
            }
            currentFragment=contactListfragment;
        } else {
            if(currentFragment!=null)
                transaction.hide(currentFragment);
            if (!searchContactFragment.isAdded()) {
                transaction.add(R.id.rl_content, searchContactFragment, TAG_SEARCH).commit();
            } else {
                transaction.show(searchContactFragment).commit();
            }
            currentFragment=searchContactFragment;
        }
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A non-empty string, including whitespace only, switches to search and then posts the
            // text. An empty box switches back to the list and posts nothing.
            if (editable.toString() != null && !editable.toString().isEmpty()) {
                switchFragment(false);
                SearchMesEvent event = new SearchMesEvent(editable.toString());
                EventBus.getDefault().post(event);
            } else {
                switchFragment(true);
            }
        }
    };

    //-------------------------------------------------事件-----------------------------------------

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.backButton) {
            onBackPressed();
        } else if (i == R.id.tv_manager) {

        } else if (i == R.id.tv_tianjiahaoyou) {
            AddFriendActivity.gotoActivity(this);
        } else if (i == R.id.tv_xindepengyou) {
            NewFriendActivity.gotoActivity(this);
        } else if (i == R.id.tv_qunliao) {
            TeamListActivity.start(this, 131074);
        } else if (i == R.id.tv_xinjianqunliao) {
            // isMulti true asks the picker for several contacts. The answer returns to
            // onActivityResult under REQUEST_CODE_NORMAL.
            Intent intent = new Intent(this, ContactSelectActivityCopy.class);
            intent.putExtra("isMulti",true);
            startActivityForResult(intent, REQUEST_CODE_NORMAL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is read from data unless the picker finished with RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Compares with ContactListActivity.REQUEST_CODE_NORMAL, which holds the same value, 1, as
        // this class's own constant, so the request started at tv_xinjianqunliao matches.
        if (requestCode == ContactListActivity.REQUEST_CODE_NORMAL ) {
            final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            final ArrayList<String> names = data.getStringArrayListExtra("RESULT_DATA_NAMES");
            // 创建群组
            if (selected != null && !selected.isEmpty()) {
                TeamCreateHelper.createAdvancedTeam(this, selected, names);
            } else {
                // An OK result with an empty or missing selection ends with this toast and creates
                // no team.
                Toast.makeText(this, "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
