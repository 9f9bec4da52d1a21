package com.alnelix.tv.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.ui.bill.fragment.BillFragment;
import com.alnelix.tv.ui.censortask.fragment.CensorTaskFragment;
import com.alnelix.tv.ui.display.activity.TVNewDisplayActivity;
import com.alnelix.tv.ui.draft.fragment.AllDraftFragment;
import com.alnelix.tv.ui.draft.fragment.MyDraftFragment;
import com.alnelix.tv.ui.recycle.fragment.RecycleFragment;
import com.alnelix.tv.ui.search.activity.TVSearchActivity;

/**
 * 电视稿件主页: five sections picked in a RadioGroup (my manuscripts, all manuscripts, rundown
 * bills, audit tasks, recycle bin). Each section is a tab host fragment; the row adapters cast
 * their context to this activity, start their screens from it and call refresh() after a change.
 */
public class TvMainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView title;
    private View search;
    private View add;
    private View clear;
    private RadioGroup radioGroup;
    private Fragment[] fragments;
    private String[] titles = {"我的稿件", "全部稿件", "串联单", "审核任务", "回收站"};
    /**
     * Index in fragments of the section on screen.
     */
    private int current = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.n_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        search = findViewById(R.id.search);
        search.setOnClickListener(this);
        add = findViewById(R.id.add);
        add.setOnClickListener(this);
        clear = findViewById(R.id.clear);
        clear.setOnClickListener(this);
        fragments = new Fragment[]{new MyDraftFragment(), new AllDraftFragment(), new BillFragment(),
                new CensorTaskFragment(), new RecycleFragment()};
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("section" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        show(0);
    }

    /**
     * Shows one section; a section's fragment is added the first time it is shown and only hidden
     * afterwards, so its pages keep their rows.
     */
    private void show(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_content, fragments[index], "section" + index);
        }
        transaction.commitNow();
        current = index;
        title.setText(titles[index]);
        // New manuscripts are written from the manuscript sections; the recycle bin is not searched,
        // and only it can be cleared.
        search.setVisibility(index != 4 ? View.VISIBLE : View.GONE);
        add.setVisibility(index <= 1 ? View.VISIBLE : View.GONE);
        clear.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_mydraft) {
            show(0);
        } else if (checkedId == R.id.rb_alldraft) {
            show(1);
        } else if (checkedId == R.id.rb_bill) {
            show(2);
        } else if (checkedId == R.id.rb_audittask) {
            show(3);
        } else if (checkedId == R.id.rb_recyclebin) {
            show(4);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.add) {
            // Creating a manuscript requires the write privilege, as in the other manuscript modules.
            if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                startActivityForResult(new Intent(this, TVNewDisplayActivity.class), 1001);
            } else {
                ToastUtil.showToastInCenter(this, "暂无权限新建稿件");
            }
        } else if (id == R.id.search) {
            // The section on screen passes the result to its page, which keeps the text as its
            // search and reloads.
            startActivityForResult(new Intent(this, TVSearchActivity.class), 1005);
        } else if (id == R.id.clear) {
            // RecycleFragment hands 1012 to its visible tab, which asks before clearing that bin.
            fragments[4].onActivityResult(1012, 1012, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screens opened by the rows and by add are started from this activity, so their
        // results arrive here and go on to the section on screen, which passes them to its page.
        fragments[current].onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the page on screen after a row changed (delete, restore, copy).
     */
    public void refresh() {
        fragments[current].onActivityResult(1001, 1001, null);
    }
}
