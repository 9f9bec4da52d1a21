/*
 * Manuscript home that swaps whole page sets inside one ViewPager according to a radio group. The
 * department, my and audit choices share the five status pages in fragments1 and differ only in
 * title and the type stored in PublicData (2, 1 or 3). Recycle bin and draft each show a single
 * page with the tab strip hidden. Every switch builds a new ViewPagerAdapter over the chosen list
 * and stores it in pagerAdapter, which onActivityResult and refresh use to reach the page on
 * screen. Clearing the recycle bin goes through ClearManuscriptRecyclePresenter, and its outcome
 * comes back through the two listener methods at the end.
 */
package com.alnelix.weiblo.main.activity;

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
import com.alnelix.weiblo.main.fragment.WeiboCommFragment;
import com.alnelix.weiblo.ui.box.fragment.WeiboBoxFragment;
import com.alnelix.weiblo.ui.recycle.fragment.WeiboRecycleFragment;
import com.alnelix.weiblo.ui.search.activity.WBSearchActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboCreateActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  稿件管理主页
 */
public class WeiboMainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ClearManuscriptRecycleListener{

    private ImageView back;
    private ImageView search;
    private ImageView add;
    private ImageView clear;
    private TextView title;
    private RadioGroup radioGroup;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Replaced on every radio change, so code that needs the visible page must read this field at
     * call time rather than keep an older reference.
     */
    private ViewPagerAdapter pagerAdapter;
    /**
     * The three lists are built once in initFragments and reused on every switch, so the same
     * fragment instances are handed to each new adapter.
     */
    private List<Fragment> fragments1;
    private List<Fragment> fragments2;
    private List<Fragment> fragments3;
    /**
     * The second and third title arrays hold one empty title each, matching their single page,
     * which is shown with the tab strip hidden.
     */
    private String[] tabTitleArray1;
    private String[] tabTitleArray2;
    private String[] tabTitleArray3;

    private ClearManuscriptRecyclePresenter clearManuscriptRecyclePresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_main1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        title = findViewById(R.id.title);
        title.setText("部门稿件");
        search = findViewById(R.id.search);
        search.setOnClickListener(this);

        add = findViewById(R.id.add);
        add.setOnClickListener(this);

        clear = findViewById(R.id.clear);
        clear.setOnClickListener(this);
        // The clear button only belongs to the recycle bin view, so it starts hidden to match the
        // initial department page set.
        clear.setVisibility(View.GONE);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        radioGroup = findViewById(R.id.radioGroup);
        ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
        // The first button is checked before this listener is attached, so that check does not run
        // onCheckedChanged. The starting pages come from initFragments instead, which sets no type
        // in PublicData.
        radioGroup.setOnCheckedChangeListener(this);

        // The presenter is given this activity, which implements ClearManuscriptRecycleListener
        // and receives the success and failure callbacks below.
        clearManuscriptRecyclePresenter = new ClearManuscriptRecyclePresenter(this);
        initFragments();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.rb_depdraft) {
            // A new adapter is built over the same fragments1 list; setAdapter below then replaces
            // whatever page set was shown before.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), WeiboMainActivity.this, fragments1, tabTitleArray1);

            title.setText("部门稿件");
            add.setVisibility(View.VISIBLE);
            search.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            // Department is 2, my manuscripts 1 and audit tasks 3, the same values
            // WBMainActivity's dialog stores for the same titles.
            PublicData.getInstance().setType(2);
            viewPager.setAdapter(pagerAdapter);
            // Runs after setAdapter so the tab strip follows the pager's current index;
            // notifyDataSetChanged on the strip then rebuilds its titles.
            tabLayout.setCurrentTab(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
            // A limit of 5 keeps every one of the five status pages alive on either side of the
            // current one.
            viewPager.setOffscreenPageLimit(5);
        } else if (checkedId == R.id.rb_mydraft) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), WeiboMainActivity.this, fragments1, tabTitleArray1);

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
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), WeiboMainActivity.this, fragments1, tabTitleArray1);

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
            // Recycle bin does not call setType, so PublicData keeps the type from the last status
            // choice. The tab strip is hidden, so its current tab is not synced.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), WeiboMainActivity.this, fragments2, tabTitleArray2);

            title.setText("回收站");
            add.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            clear.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // ViewPager raises a limit below 1 to 1 and logs a warning; with a single page this
            // has no visible effect.
            viewPager.setOffscreenPageLimit(0);
        } else if (checkedId == R.id.rb_draft) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), WeiboMainActivity.this, fragments3, tabTitleArray3);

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

    /**
     * 初始化
     */
    private void initFragments() {
        fragments1 = new ArrayList<>();
        fragments2 = new ArrayList<>();
        fragments3 = new ArrayList<>();

        // Five status pages without a draft page, so indexes 0 to 4 carry mainStatu "", "0", "1",
        // "2" and "3".
        tabTitleArray1 = new String[]{"全部", "待提交", "待审核", "已通过", "未通过"};
        tabTitleArray2 = new String[]{""};
        tabTitleArray3 = new String[]{""};

        Fragment fragment;
        //添加全部稿件
        fragment = new WeiboCommFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("mainStatu", "");
        fragment.setArguments(bundle0);
        fragments1.add(fragment);
        //添加待提交
        fragment = new WeiboCommFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("mainStatu", "0");
        fragment.setArguments(bundle1);
        fragments1.add(fragment);
        //添加待审核
        fragment = new WeiboCommFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("mainStatu", "1");
        fragment.setArguments(bundle2);
        fragments1.add(fragment);
        //添加已通过
        fragment = new WeiboCommFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("mainStatu", "2");
        fragment.setArguments(bundle3);
        fragments1.add(fragment);
        //添加未通过
        fragment = new WeiboCommFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("mainStatu", "3");
        fragment.setArguments(bundle4);
        fragments1.add(fragment);


        // The recycle and draft box pages sit in one-item lists of their own and are only shown
        // through their radio choices.
        WeiboRecycleFragment fragment5 = new WeiboRecycleFragment();
        fragments2.add(fragment5);

        WeiboBoxFragment fragment6 = new WeiboBoxFragment();
        fragments3.add(fragment6);
        // The initial adapter matches the department branch of onCheckedChanged, but the tab strip
        // is bound with setViewPager here rather than synced with setCurrentTab.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments1, tabTitleArray1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.add) {
            // The privilege is checked at click time. The add button stays visible without it, and
            // a tap then only shows a toast.
            if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                Intent intentCreate = new Intent(this, WeiboCreateActivity.class);
                startActivityForResult(intentCreate, 1001);
            } else {
                ToastUtil.showToastInCenter(WeiboMainActivity.this, "暂无权限新建稿件");
            }
        } else if (i == R.id.search) {
            Intent intent = new Intent(this, WBSearchActivity.class);
            startActivityForResult(intent, 1005);
        } else if (i == R.id.clear) {
            // The presenter is only called after the user confirms in this dialog; "取消" just
            // dismisses it.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("清空回收站后不可还原，是否确定清空?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearManuscriptRecyclePresenter.clearManuscriptRecycle("2");
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Forwarded to the current page of whichever set is showing; in the recycle bin view, for
        // example, that is the WeiboRecycleFragment.
        if(requestCode == 1001
                && resultCode == 1001){
            //刷新当前页面
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001,1001,data);
        }

        if(requestCode == 1005 && resultCode == 1005){
            if (data==null){
                return;
            }
            //调用搜索
            PublicData.getInstance().setSearch("");
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1005,1005,data);
        }
    }


    @Override
    protected void onDestroy() {
        // No dialog is kept in a field here, so there is nothing extra to dismiss.
        super.onDestroy();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Takes the same path as an editor result but with null data, so the receiving page gets
        // no intent here.
        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, null);
    }

    @Override
    public void clearManuscriptRecycleSuccess() {
        // The clear button is only visible in the recycle bin view, so this refresh normally
        // reaches the recycle page; the toast follows the refresh.
        refresh();

        ToastUtil.showToastInCenter(WeiboMainActivity.this, "清空回收站成功");
    }

    @Override
    public void clearManuscriptRecycleFail() {
        // On failure only the toast is shown and no page is refreshed.
        ToastUtil.showToastInCenter(WeiboMainActivity.this, "清空回收站失败");
    }
}
