/*
 * Shows a read-only preview of a document in two tabs, body and info, hosted in a ViewPager.
 * onCreate copies the document values from the intent extras into public fields, then calls
 * initFragment. initFragment builds the two fragments, gives them to the pager adapter with their
 * tab titles and links the tab strip to the pager. The fields are public, so other classes can
 * read them from this activity.
 */
package com.alnelix.release.ui.dispaly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.release.ui.dispaly.fragment.TGInfoPreviewFragment;
import com.alnelix.release.ui.dispaly.fragment.TGMatterPreviewFragment;
import com.alnelix.view.base.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TGPreviewActivity extends BaseActivity {

    private List<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;

    TGMatterPreviewFragment matterPreviewFragment;
    TGInfoPreviewFragment infoPreviewFragment;
    XTabLayout tab;
    ViewPager viewPager;

    /**
     * The empty-string defaults hold only when there is no intent. When there is one,
     * getStringExtra returns null for any missing extra, and that null replaces the default.
     */
    public String mainHeader = "";//标题
    public String mainColumnName = "";//栏目名称
    public String mainCreateUserName = "";//创建人
    public String mainCreateTime = "";//创建时间

    public String releaseH5Content = "";//新闻内容
    public String realeaseLowImage = "";//预览图
    public String realeaseSubtitle = "";//副题
    public String releaseEyebrowHead = "";//眉题
    public String realeaseSourceUrl = "";//链接

    public String mainSources = "";//来源
    public String mainFolderName = "";//专题
    public String mainKeyWords = "";//关键字
    public String mainAuthor = "";//作者
    public String mainSummary = "";//摘要

    public int mainStatus;



    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings icon from the shared layout is hidden, which leaves the back button as the
        // only header action.
        findViewById(R.id.iv_setting).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tab=(XTabLayout)findViewById(R.id.tab);
        viewPager=(ViewPager)findViewById(R.id.viewPager);

        //获取各种数据
        if(getIntent()!=null){
            mainHeader=getIntent().getStringExtra("mainHeader");
            releaseH5Content=getIntent().getStringExtra("releaseH5Content");
            realeaseLowImage=getIntent().getStringExtra("realeaseLowImage");
            mainColumnName=getIntent().getStringExtra("mainColumnName");
            realeaseSubtitle=getIntent().getStringExtra("realeaseSubtitle");
            releaseEyebrowHead=getIntent().getStringExtra("releaseEyebrowHead");
            mainFolderName=getIntent().getStringExtra("mainFolderName");
            realeaseSourceUrl=getIntent().getStringExtra("realeaseSourceUrl");

            mainSources=getIntent().getStringExtra("mainSources");
            mainKeyWords=getIntent().getStringExtra("mainKeyWords");
            mainAuthor=getIntent().getStringExtra("mainAuthor");
            mainSummary=getIntent().getStringExtra("mainSummary");
            mainCreateUserName=getIntent().getStringExtra("mainCreateUserName");
            mainCreateTime=getIntent().getStringExtra("mainCreateTime");
            // A missing status extra gives -1, while a missing string extra gives null.
            mainStatus=getIntent().getIntExtra("mainStatus",-1);
        }
        initFragment();

    }
    private void initFragment() {
        matterPreviewFragment = new TGMatterPreviewFragment();
        infoPreviewFragment = new TGInfoPreviewFragment();
        fragments = new ArrayList<>();
        fragments.add(matterPreviewFragment);
        fragments.add(infoPreviewFragment);
        // The titles are listed in the same order as the fragments, so the body fragment is first
        // and the info fragment second.
        String[] s = {"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, s);
        viewPager.setAdapter(pagerAdapter);
        // Linking the tab strip to the pager keeps the selected tab and the swiped page in step.
        tab.setupWithViewPager(viewPager);
    }
}
