/*
 * Screen for choosing contacts. It reads the mode flags and any existing member accounts from the
 * launching intent, picks a title from them, and hosts a ContactSelectFragment in rl_content that
 * receives the same mode and accounts as arguments. Back, whether from the back button view or the
 * system key, hides the keyboard and finishes the activity.
 */
package com.tordezo.suzhou.ui.dyim.contactselect.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.dyim.contactselect.fragment.ContactSelectFragment;
import com.netease.nim.uikit.business.session.activity.dy.DYBaseActivity;

import java.util.ArrayList;

public class ContactSelectActivityCopy extends DYBaseActivity implements View.OnClickListener{

    private RelativeLayout backButton;
    public TextView btnSelect;
    TextView title;
    /**
     * Defaults to true when the intent lacks the isMulti extra, and is passed on to the fragment
     * unchanged.
     */
    private boolean isMulti;
    private boolean isShare;
    /**
     * Replaced in onCreate by the intent's memberAccounts extra, which can be null when that extra
     * is absent, so every later use checks for null and emptiness first.
     */
    private ArrayList memberAccounts=new ArrayList();
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String RESULT_DATA_NAMES = "RESULT_DATA_NAMES";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.backButton)
            onBackPressed();
    }
    @Override
    public void onBackPressed() {
        showKeyboard(false);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_select);
        btnSelect=(TextView)findViewById(R.id.tv_confirm);
        title=(TextView)findViewById(R.id.title);
        backButton=(RelativeLayout) findView(R.id.backButton);
        backButton.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        if (getIntent() != null) {
            isMulti = getIntent().getBooleanExtra("isMulti", true);
            isShare = getIntent().getBooleanExtra("share", false);
            memberAccounts=getIntent().getStringArrayListExtra("memberAccounts");
        }
        // Title precedence runs from lowest to highest: the isMulti choice, then a non-empty
        // member list overrides it, then share mode clears it and hides the confirm button.
        if(isMulti)
            title.setText("新建群聊");
        else
            title.setText("设置执行者");
        if(memberAccounts!=null&&memberAccounts.size()>0)
            title.setText("添加成员");
        btnSelect.setVisibility(View.VISIBLE);
        if(isShare) {
            title.setText("");
            btnSelect.setVisibility(View.GONE);
        }
        initContactFragment();
    }
    ContactSelectFragment fragment;
    /**
     * Member accounts go into the arguments only when the list is non-empty, so an empty or null
     * list reaches the fragment as an absent key.
     */
    private void initContactFragment() {
        fragment=new ContactSelectFragment();
        Bundle b=new Bundle();
        b.putBoolean("isMulti",isMulti);
        if(memberAccounts!=null&&memberAccounts.size()>0)
            b.putStringArrayList("memberAccounts",memberAccounts);
        fragment.setArguments(b);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.rl_content, fragment).commit();
        }
    }
}
