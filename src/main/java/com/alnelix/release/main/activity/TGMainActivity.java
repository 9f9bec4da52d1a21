/*
 * Hosts a ViewPager whose pages and header buttons change with the checked radio button. Three
 * options (department, mine, audit) share five status-filtered list fragments. A fourth shows a
 * single recycle-bin fragment and a fifth a single draft-box fragment. onCreate binds the views,
 * marks the first option and stores type 2 in PublicData, then initFragments builds every list
 * once. Each later radio change wraps one of those lists in a new adapter. Create and search
 * screens are opened for a result, which is forwarded to the fragment on the current page. The
 * clear button confirms, then calls the presenter, whose success callback refreshes that same
 * page.
 */
package com.alnelix.release.main.activity;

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
import com.alnelix.release.main.fragment.TGCommFragment;
import com.alnelix.release.ui.box.fragment.TGBoxFragment;
import com.alnelix.release.ui.dispaly.activity.TGCreateActivity;
import com.alnelix.release.ui.recycle.fragment.TGRecycleFragment;
import com.alnelix.release.ui.search.activity.TGSearchActivity;
import com.alnelix.view.base.ViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  部门稿件的首页
 */
public class TGMainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ClearManuscriptRecycleListener {

    private ImageView back;
    private TextView title;
    private ImageView search;
    private ImageView add;
    private ImageView clear;
    private RadioGroup radioGroup;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Holds the five TGCommFragment pages reused by the department, mine and audit options;
     * fragments2 and fragments3 each hold one page.
     */
    private List<Fragment> fragments1;
    private List<Fragment> fragments2;
    private List<Fragment> fragments3;
    /**
     * Title arrays run parallel to the fragment lists; arrays 2 and 3 hold one empty title because
     * their tab strip is hidden.
     */
    private String[] tabTitleArray1;
    private String[] tabTitleArray2;
    private String[] tabTitleArray3;
    /**
     * Built with this activity as its listener, so results of clearing arrive in
     * clearManuscriptRecycleSuccess or clearManuscriptRecycleFail.
     */
    private ClearManuscriptRecyclePresenter clearManuscriptRecyclePresenter;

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
                TGMainActivity.this.finish();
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
        // Hidden at start because the first option is department drafts; only the recycle-bin
        // branch shows it.
        clear.setVisibility(View.GONE);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        // The button is checked before the listener is attached, so onCheckedChanged does not run
        // for it; the type and first adapter are therefore set here and in initFragments.
        PublicData.getInstance().setType(2);
        radioGroup.setOnCheckedChangeListener(this);
        clearManuscriptRecyclePresenter = new ClearManuscriptRecyclePresenter(this);
        // Must run after tabLayout and viewPager are bound, since it sets the adapter and links
        // the strip to the pager.
        initFragments();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every branch builds a fresh adapter over a list made once in initFragments. The first
        // three branches differ only in title and the type stored in PublicData: 2, 1 and 3
        // respectively.
        if (checkedId == R.id.rb_depdraft){
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments1, tabTitleArray1);
            title.setText("部门稿件");
            add.setVisibility(View.VISIBLE);//部门稿件可新增
            search.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            PublicData.getInstance().setType(2);
            viewPager.setAdapter(pagerAdapter);
            // After the adapter is swapped, this aligns the strip's highlighted tab with the page
            // the pager reports as current.
            tabLayout.setCurrentTab(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
            // With five pages, a limit of 5 on each side keeps every status page alive; from page
            // 0 the farthest page is 4 away.
            viewPager.setOffscreenPageLimit(5);
        }else if (checkedId == R.id.rb_mydraft){
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments1, tabTitleArray1);
            title.setText("我的稿件");
            search.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);//我的稿件可以新增
            clear.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            PublicData.getInstance().setType(1);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setCurrentTab(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(5);
        }else if (checkedId == R.id.rb_audittask){
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments1, tabTitleArray1);
            title.setText("审核任务");
            search.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);//审核任务可以新增
            clear.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            PublicData.getInstance().setType(3);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setCurrentTab(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(5);
        }else if (checkedId == R.id.rb_recyclebin){
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments2, tabTitleArray2);
            title.setText("回收站");
            add.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            clear.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // ViewPager treats a limit below 1 as its default of 1; with a single page this keeps
            // only that page.
            viewPager.setOffscreenPageLimit(0);
        }else if (checkedId == R.id.rb_draft){
            // Drafts allow adding but not searching, and leave the PublicData type unchanged as
            // well.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments3, tabTitleArray3);
            title.setText("草稿");
            add.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
            clear.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(0);
        }
    }

    // 初始化各页面的Fragment和适配器
    private void initFragments() {
        // Each TGCommFragment gets a "mainStatu" argument: empty for "全部", then "0" to "3" for the
        // next four titles in the same order.
        fragments1 = new ArrayList<>();
        fragments2 = new ArrayList<>();
        fragments3 = new ArrayList<>();
        tabTitleArray1 = new String[]{"全部", "待提交", "待审核", "已通过", "未通过"};
        tabTitleArray2 = new String[]{""};
        tabTitleArray3 = new String[]{""};
        Fragment fragment0 = new TGCommFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mainStatu", "");
        fragment0.setArguments(bundle);

        Fragment fragment1 = new TGCommFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("mainStatu", "0");
        fragment1.setArguments(bundle1);

        Fragment fragment2 = new TGCommFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("mainStatu", "1");
        fragment2.setArguments(bundle2);

        Fragment fragment3 = new TGCommFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("mainStatu", "2");
        fragment3.setArguments(bundle3);

        Fragment fragment4 = new TGCommFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("mainStatu", "3");
        fragment4.setArguments(bundle4);

        fragments1.add(fragment0);
        fragments1.add(fragment1);
        fragments1.add(fragment2);
        fragments1.add(fragment3);
        fragments1.add(fragment4);
        TGRecycleFragment recyleFragment = new TGRecycleFragment();
        fragments2.add(recyleFragment);
        TGBoxFragment draftFragment = new TGBoxFragment();
        fragments3.add(draftFragment);
        // This first adapter matches the department branch. setViewPager is called only here, so
        // later branches refresh the strip with notifyDataSetChanged instead.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments1, tabTitleArray1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add) {
            // Creating a manuscript needs the named privilege string in PublicData's list;
            // otherwise a toast is shown and no screen opens.
            if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")){
                Intent it = new Intent(this, TGCreateActivity.class);
                // Request code 1001 is checked in onActivityResult, which also requires result
                // code 1001.
                startActivityForResult(it, 1001);
            }else{
                ToastUtil.showToastInCenter(this, "暂无权限新建稿件");
            }
        } else if (id == R.id.search) {
            Intent intent = new Intent(this, TGSearchActivity.class);
            // Request code 1005 is paired with result code 1005 in onActivityResult.
            startActivityForResult(intent, 1005);
        } else if (id == R.id.clear) {
            //清空
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("清空回收站后不可还原，是否确定清空?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The string "4" is passed to the presenter as given; the dialog
                            // closes on its own after a button press.
                            clearManuscriptRecyclePresenter.clearManuscriptRecycle("4");
                        }

                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //新建稿件
        if(requestCode == 1001 && resultCode == 1001){
            PublicData.getInstance().setSearch("");
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, intent);
        }
        //搜索稿件
        if (requestCode == 1005 && resultCode == 1005){
            // A search result without an intent is ignored, so the fragment never gets a null
            // intent for 1005.
            if (intent == null)
                return;
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1005, 1005, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    public void refresh(){

        // Reuses the creation path with codes 1001/1001 and a null intent, so the current page
        // reloads as after a new manuscript, but without clearing the search text.
        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, null);
    }

    @Override
    public void clearManuscriptRecycleSuccess() {
        // Runs after the presenter reports success; at that moment the recycle-bin page is
        // normally the one shown, since only its branch makes the clear button visible.
        refresh();
        ToastUtil.showToastInCenter(this, "清空回收站成功");
    }

    @Override
    public void clearManuscriptRecycleFail() {
        ToastUtil.showToastInCenter(this, "清空回收站失败");
    }
}
