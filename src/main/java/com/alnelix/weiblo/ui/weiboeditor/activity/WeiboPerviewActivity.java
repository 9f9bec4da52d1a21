/*
 * Read-only preview screen with two tabs over a ViewPager. onCreate hides the settings icon and
 * makes the back icon finish the screen. It then copies the manuscript fields from the intent
 * extras into public fields before initFragment builds the pages. Those fields are public and are
 * filled before either fragment exists.
 */
package com.alnelix.weiblo.ui.weiboeditor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.weiblo.ui.weiboeditor.fragment.WeiboInfoPreviewFragment;
import com.alnelix.weiblo.ui.weiboeditor.fragment.WeiboMatterPreviewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于: 微博预览
 */

public class WeiboPerviewActivity extends BaseActivity {
    XTabLayout tab;
    ViewPager viewPager;

    /**
     * The empty defaults survive only when the intent is null; otherwise each getStringExtra
     * result replaces them, and that result is null for an extra that was not supplied.
     */
    public String mainColumnName = "";//	类型（目前只能新闻稿件）	string
    public String mainCreateUserName = "";//	创建者	string
    public String mainFolderName = "";//	所属话题	string
    public String mainHeader = "";//	标题	string
    public String mainTextContent = "";//	正文内容
    public String mbLowImage = "";//	图片
    public int mainStatus;
    private List<Fragment> fragments;

    private WeiboInfoPreviewFragment infoPreviewFragment;
    private WeiboMatterPreviewFragment matterPreviewFragment;
    private ViewPagerAdapter pagerAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_setting).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tab = (XTabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        if (getIntent() != null) {
            mainColumnName = getIntent().getStringExtra("mainColumnName");
            mainCreateUserName = getIntent().getStringExtra("mainCreateUserName");
            mainFolderName = getIntent().getStringExtra("mainFolderName");
            mainHeader = getIntent().getStringExtra("mainHeader");
            mainTextContent = getIntent().getStringExtra("mainTextContent");
            mbLowImage = getIntent().getStringExtra("mbLowImage");
            // The value -1 marks a status extra that was not supplied.
            mainStatus = getIntent().getIntExtra("mainStatus", -1);
        }

        initFragment();

    }

    /**
     * The fragment list and the title array line up by index: page 0 is the 正文 preview and page 1
     * is the 信息 preview.
     */
    private void initFragment() {
        matterPreviewFragment = new WeiboMatterPreviewFragment();
        infoPreviewFragment = new WeiboInfoPreviewFragment();
        fragments = new ArrayList<>();
        fragments.add(matterPreviewFragment);
        fragments.add(infoPreviewFragment);
        String[] arr = {"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, arr);
        viewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter, so the tabs are built from the adapter's pages.
        tab.setupWithViewPager(viewPager);

    }

}
