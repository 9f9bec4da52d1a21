/*
 * Hosts the manuscript screens, where a radio group switches one ViewPager between three fragment
 * sets built once in initFragments. The sets are five status-filtered CMSCommFragment tabs, a
 * single recycle-bin fragment and a single draft-box fragment. The first three radio options reuse
 * the same five tabs and differ only in the title and the type stored on PublicData. Results from
 * the create and search screens, and refresh() calls, reach whichever fragment is showing by
 * calling that fragment's onActivityResult directly. Clearing the recycle bin goes through
 * ClearManuscriptRecyclePresenter, which answers through the two listener callbacks at the end.
 */
package com.alnelix.web.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.entity.presenter.ClearManuscriptRecycleListener;
import com.alnelix.common.entity.presenter.ClearManuscriptRecyclePresenter;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.web.main.fragment.CMSCommFragment;
import com.alnelix.web.ui.box.fragment.CMSBoxFragment;
import com.alnelix.web.ui.display.activity.CMSCreateActivity;
import com.alnelix.web.ui.recycle.fragment.CMSRecycleFragment;
import com.alnelix.web.ui.search.activity.CMSSearchActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 稿件页面主页
 */
public class CMSMainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        ClearManuscriptRecycleListener {


    private RadioGroup radioGroup;
    private TextView title;
    private ImageView add;
    private ImageView search;
    private ImageView clear;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The three lists are kept as fields so that every radio switch wraps the same fragment
     * instances in a new adapter rather than creating new fragments; the first holds five tabs and
     * the other two hold one each.
     */
    private List<Fragment> fragments1;
    private List<Fragment> fragments2;
    private List<Fragment> fragments3;

    /**
     * Each title array must have as many entries as its fragment list, because titles pair with
     * pages by position; the one-page sets get a single empty title since their tab strip is
     * hidden.
     */
    private String[] tabTitleArray1;
    private String[] tabTitleArray2;
    private String[] tabTitleArray3;
    /**
     * Replaced on every radio switch, so refresh and onActivityResult always work on the adapter
     * for the set currently shown.
     */
    private ViewPagerAdapter pagerAdapter;

    private ClearManuscriptRecyclePresenter clearManuscriptRecyclePresenter;
    private ImageView back;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_main1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText("部门稿件");
        search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(this);
        add = (ImageView) findViewById(R.id.add);
        add.setOnClickListener(this);
        clear = (ImageView) findViewById(R.id.clear);
        clear.setOnClickListener(this);
        // Only the recycle-bin option makes the clear button visible, so it starts hidden.
        clear.setVisibility(View.GONE);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        radioGroup.setOnCheckedChangeListener(this);
        // The presenter gets this activity as its ClearManuscriptRecycleListener, so its outcome
        // arrives in clearManuscriptRecycleSuccess or clearManuscriptRecycleFail.
        clearManuscriptRecyclePresenter = new ClearManuscriptRecyclePresenter(this);
        // Must run after viewPager and tabLayout are found, because it attaches the first adapter
        // to them.
        initFragments();
    }

    private void initFragments() {
        fragments1 = new ArrayList<>();
        fragments2 = new ArrayList<>();
        fragments3 = new ArrayList<>();
        // Titles line up with the fragments added below: the first tab gets an empty status
        // argument and the next four get "0" to "3" in order.
        tabTitleArray1 = new String[]{"全部", "待提交", "待审核", "已通过", "未通过"};
        tabTitleArray2 = new String[]{""};
        tabTitleArray3 = new String[]{""};
        // Each fragment reads its filter from the "mainStatu" argument.
        CMSCommFragment fragment0 = new CMSCommFragment();
        Bundle bd0 = new Bundle();
        bd0.putString("mainStatu", "");
        fragment0.setArguments(bd0);

        CMSCommFragment fragment1 = new CMSCommFragment();
        Bundle bd1 = new Bundle();
        bd1.putString("mainStatu", "0");
        fragment1.setArguments(bd1);

        CMSCommFragment fragment2 = new CMSCommFragment();
        Bundle bd2 = new Bundle();
        bd2.putString("mainStatu", "1");
        fragment2.setArguments(bd2);

        CMSCommFragment fragment3 = new CMSCommFragment();
        Bundle bd3 = new Bundle();
        bd3.putString("mainStatu", "2");
        fragment3.setArguments(bd3);

        CMSCommFragment fragment4 = new CMSCommFragment();
        Bundle bd4 = new Bundle();
        bd4.putString("mainStatu", "3");
        fragment4.setArguments(bd4);
        fragments1.add(fragment0);
        fragments1.add(fragment1);
        fragments1.add(fragment2);
        fragments1.add(fragment3);
        fragments1.add(fragment4);

        CMSRecycleFragment fragment6 = new CMSRecycleFragment();
        fragments2.add(fragment6);

        CMSBoxFragment fragment7 = new CMSBoxFragment();
        fragments3.add(fragment7);

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                this, fragments1, tabTitleArray1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // A limit of 5 keeps all five status tabs alive, so swiping between them does not recreate
        // their pages.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Creating a manuscript needs the "PID_CMEDIT_WRITESCRIPTS" entry in the PublicData
        // privilege list; without it only a toast is shown.
        if (id == R.id.add) {
            if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS"))
                startActivityForResult(new Intent(CMSMainActivity.this,
                        CMSCreateActivity.class), 1001);
            else ToastUtil.showToastInCenter(CMSMainActivity.this, "暂无权限新建稿件");
        } else if (id == R.id.search) {
            // Request code 1005 is matched in onActivityResult to forward the search result.
            startActivityForResult(new Intent(CMSMainActivity.this,
                    CMSSearchActivity.class), 1005);
        } else if (id == R.id.clear) {//清空回收站
            // Clearing needs confirmation: only the positive button calls the presenter, with the
            // argument "0", and the negative button just dismisses.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("清空回收站后不可还原，是否确定清空?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearManuscriptRecyclePresenter.clearManuscriptRecycle("0");
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001; the stored search text is reset
        // to "" before the current fragment is told to reload.
        if (requestCode == 1001 && resultCode == 1001) {
            PublicData.getInstance().setSearch("");
            // getItem returns the fragment at the current page from the adapter's list, and the
            // same codes and data are passed to it unchanged.
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, data);
        }
        if (requestCode == 1005 && resultCode == 1005) {
            // A search result with no data is dropped instead of being forwarded.
            if (data == null) return;
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1005, 1005, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reuses the 1001 path with null data to make the visible fragment reload; the clear-success
     * callback and CMSDraftBoxAdapter after a draft delete both call it, and unlike
     * onActivityResult it leaves the PublicData search text as it is.
     */
    public void refresh() {
        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, null);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The first three branches all wrap fragments1, so the same five tabs are shown and only
        // the title and the PublicData type differ, with type 2, 1 and 3 in branch order.
        if (checkedId == R.id.rb_depdraft) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments1, tabTitleArray1);
            title.setText("部门稿件");
            add.setVisibility(View.VISIBLE);
            search.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            PublicData.getInstance().setType(2);
            viewPager.setAdapter(pagerAdapter);
            // The tab strip is pointed back at the pager's current page, then both are notified so
            // the titles are redrawn for the new adapter.
            tabLayout.setCurrentTab(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(5);
        } else if (checkedId == R.id.rb_mydraft) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments1, tabTitleArray1);
            title.setText("我的稿件");
            search.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            PublicData.getInstance().setType(1);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setCurrentTab(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(5);
        } else if (checkedId == R.id.rb_audittask) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments1, tabTitleArray1);
            title.setText("审核任务");
            search.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            PublicData.getInstance().setType(3);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setCurrentTab(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(5);
        } else if (checkedId == R.id.rb_recyclebin) {
            // The recycle bin is a single page, so the tab strip, add and search are hidden and
            // clear is shown; the PublicData type is left at its last value.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments2, tabTitleArray2);
            title.setText("回收站");
            add.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            clear.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(0);
        } else if (checkedId == R.id.rb_draft) {
            // The draft box keeps add visible but hides search, clear and the tab strip.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments3, tabTitleArray3);
            title.setText("草稿");
            clear.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(0);
        }
    }

    @Override
    public void clearManuscriptRecycleSuccess() {
        // The list is reloaded before the success toast so the emptied bin shows at once.
        refresh();
        ToastUtil.showToastInCenter(CMSMainActivity.this, "清空回收站成功");
    }

    @Override
    public void clearManuscriptRecycleFail() {
        // On failure only a toast is shown, and nothing is reloaded.
        ToastUtil.showToastInCenter(CMSMainActivity.this, "清空回收站失败");
    }
}
