/*
 * Hosts two swipeable tabs, for manuscripts and for combined image-text items, built from
 * RecycleChannel entries with ids "0" and "1". A custom NewsViewPager is tied to an XTabLayout
 * inside a horizontal scroll view. refresh makes the fragment on the current page reload by
 * calling its onActivityResult with request and result code 1001 and no data intent.
 */
package com.alnelix.wechat.ui.recycle.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.wechat.ui.recycle.adapter.NewsViewPager;
import com.alnelix.wechat.ui.recycle.adapter.RecyclePagerAdapter;
import com.alnelix.wechat.ui.recycle.model.RecycleChannel;

import java.util.ArrayList;

public class WXRecycleActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    NewsViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;
    RecyclePagerAdapter adapter;
    @Override
    protected int setLayoutId() {
        return R.layout.wx_activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back =  findViewById(R.id.back);
        back.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
        tab_scroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
        xTablayout =findViewById(R.id.xTablayout);
        // The order the channels are added is the tab order. The first argument is the channel id
        // and the second is the tab title.
        ArrayList<RecycleChannel> channelList = new ArrayList<>();
        RecycleChannel chanel1 = new RecycleChannel("0","稿件");
        RecycleChannel chanel2 = new RecycleChannel("1","图文组合");

        channelList.add(chanel1);
        channelList.add(chanel2);


        adapter = new RecyclePagerAdapter(this,getSupportFragmentManager(), channelList);
        viewPager.setAdapter(adapter);
        // The pager is given the tab layout and its scroll view before setupWithViewPager links
        // the tabs to the pages.
        viewPager.init(xTablayout, tab_scroll);
        xTablayout.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current one alive, so with two tabs both fragments
        // stay in memory.
        viewPager.setOffscreenPageLimit(1);

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it closes the activity.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
    //刷新表格
    public void refresh(){
        ((Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem())).onActivityResult(1001,1001,null);
    }

}
