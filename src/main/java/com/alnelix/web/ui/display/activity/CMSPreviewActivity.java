/*
 * Read-only preview of an article, shown in two tabs, body and info, each a fragment paged by a
 * ViewPager that is linked to the tab layout. onCreate copies the article's values from intent
 * extras into the activity's public fields, then builds the pages. The fragments are created
 * without arguments, so within this code those public fields are the only place the data is held.
 */
package com.alnelix.web.ui.display.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.web.ui.display.fragment.CMSInfoPreviewFragment;
import com.alnelix.web.ui.display.fragment.CMSMatterPreviewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览页面
 */

public class CMSPreviewActivity extends BaseActivity {

    /**
     * Package-private, unlike the private adapter and list below.
     */
    XTabLayout tab;
    ViewPager viewPager;
    CMSMatterPreviewFragment matterPreviewFragment;
    CMSInfoPreviewFragment infoPreviewFragment;
    private ViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    /**
     * The "" defaults are overwritten in onCreate by getStringExtra, which returns null for any
     * missing extra, so code that reads these fields may get null.
     */
    public String mainHeader = "";//新闻标题
    /**
     * Set to -1 when the intent has no mainStatus extra.
     */
    public int mainStatus;//状态
    public String mainColumnName = "";//栏目名称
    public String mainCreateUserName = "";//创建人名字
    public String mainCreateTime = "";//创建时间
    public String cmsH5Content = "";//内容
    public String cmsLowImage = "";//封面小图
    public String cmsSubtitle = "";//副标题
    public String hjColumnName = "";//媒体栏目名称
    public String cmsSourceUrl = "";//内容来源链接
    public String mainSources = "";//来源
    public String mainFolderName = "";//专题名称
    public String mainKeyWords = "";//关键字
    public String mainAuthor = "";//作者
    public String mainSummary = "";//简介，摘要
    /**
     * Set to 0 when the extra is missing, which is the same as not allowing comments.
     */
    public int hjIsComment;//是否允许评论，1是允许，0是不允许

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared layout has a settings icon, which is hidden here, so only the back button is
        // left in the header.
        findViewById(R.id.iv_setting).setVisibility(View.GONE);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tab = (XTabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        if (null != getIntent()) {
            mainHeader = getIntent().getStringExtra("mainHeader");
            cmsH5Content = getIntent().getStringExtra("cmsH5Content");
            cmsLowImage = getIntent().getStringExtra("cmsLowImage");
            mainColumnName = getIntent().getStringExtra("mainColumnName");
            cmsSubtitle = getIntent().getStringExtra("cmsSubtitle");
            hjColumnName = getIntent().getStringExtra("hjColumnName");
            mainFolderName = getIntent().getStringExtra("mainFolderName");
            cmsSourceUrl = getIntent().getStringExtra("cmsSourceUrl");
            mainSources = getIntent().getStringExtra("mainSources");
            mainKeyWords = getIntent().getStringExtra("mainKeyWords");
            mainAuthor = getIntent().getStringExtra("mainAuthor");
            mainSummary = getIntent().getStringExtra("mainSummary");
            mainCreateUserName = getIntent().getStringExtra("mainCreateUserName");
            mainCreateTime = getIntent().getStringExtra("mainCreateTime");
            mainStatus = getIntent().getIntExtra("mainStatus", -1);
            hjIsComment = getIntent().getIntExtra("hjIsComment", 0);
        }


        initFragment();
    }

    /**
     * The order of the list sets the page order: body at index 0 and info at index 1. The titles
     * array must match the list in both length and order.
     */
    private void initFragment() {
        matterPreviewFragment = new CMSMatterPreviewFragment();
        infoPreviewFragment = new CMSInfoPreviewFragment();
        fragments = new ArrayList<>();
        fragments.add(matterPreviewFragment);
        fragments.add(infoPreviewFragment);
        String[] strings = {"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, strings);
        viewPager.setAdapter(pagerAdapter);

        // Called after setAdapter, so the tab layout has the adapter's pages and titles to build
        // tabs from.
        tab.setupWithViewPager(viewPager);
    }
}
