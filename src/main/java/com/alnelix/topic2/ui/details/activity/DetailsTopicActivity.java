/*
 * Shows a topic's detail screen as two swipeable pages, details and tasks. Both pages get the
 * topicGuid from the launching intent through TopicDetailPagerAdapter. The back, edit and share
 * buttons act on the adapter's current details fragment. A page listener shows or hides the edit
 * and share buttons from the topic status, the creator id and the fragment's edit permission.
 */
package com.alnelix.topic2.ui.details.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.topic2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.ui.details.adapter.TopicDetailPagerAdapter;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.topic2.util.ToastUtil;

import java.util.ArrayList;

/**
 * description:详情页面
 */
public class DetailsTopicActivity extends BaseActivity implements View.OnClickListener {
    public ImageView btn_back, preview,iv_share;
    ArrayList<String> list;
    ViewPager viewPager;
    XTabLayout xTablayout;
    TopicDetailPagerAdapter adapter;
    String topicGuid;
    HorizontalScrollView tab_scroll;
    String topicTitle = "";

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    @Override
    public void onClick(View v) {
        // Preview flips the fragment's edit mode, swaps the icon to match and pushes the new state
        // into the fragment. The preview and share branches need adapter.detailsTopicFragment,
        // which is set only once page 0 has become the primary page.
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.preview) {
            adapter.detailsTopicFragment.isEditor = !adapter.detailsTopicFragment.isEditor;
            preview.setImageResource(adapter.detailsTopicFragment.isEditor ? R.drawable.bjok : R.drawable.ic_editor_topic);
            adapter.detailsTopicFragment.setClickTrueOrFalse(adapter.detailsTopicFragment.isEditor);
        }else if (v.getId()==R.id.iv_share){
            adapter.detailsTopicFragment.share();
        }

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        xTablayout = (XTabLayout) findViewById(R.id.xTablayout);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        preview = (ImageView) findViewById(R.id.preview);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        // Page 0 is shown first, so share starts visible. The page listener hides it on the task
        // page.
        iv_share.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(this);
        preview.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        // These two titles fix the page count at two. getCount returns the list size, and getItem
        // maps index 0 to details and any other index to tasks.
        list = new ArrayList<>();
        list.add("详情");
        list.add("任务");
        // A missing extra yields null, which is passed unchanged to both fragments as their
        // topicGuid argument.
        topicGuid = getIntent().getStringExtra("topicGuid");

        adapter = new TopicDetailPagerAdapter(DetailsTopicActivity.this, topicGuid, getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        xTablayout.setupWithViewPager(viewPager);
        // With two pages and a limit of 1, the other page stays alive, so the details fragment
        // keeps its state while the task tab is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Statuses 3 and 6 show the edit button to the creator, and to others only when
                // editPermissions() is false. Statuses 4, 5, 7 and 8 skip the creator check, so
                // status 5 with editPermissions() true hides it. Any other status shows it.
                // topicStatus and the user id must be non-null for equals to run.
                if (position == 0) {
                    iv_share.setVisibility(View.VISIBLE);
                    if (adapter.detailsTopicFragment.topicStatus.equals("3") || adapter.detailsTopicFragment.topicStatus.equals("6")) {
                        if (PublicData.getInstance().getUserId().equals(adapter.detailsTopicFragment.listBean.getTopicCreatorId())) {
                            preview.setVisibility(View.VISIBLE);
                        } else {
                            if (adapter.detailsTopicFragment.editPermissions()) {
                                preview.setVisibility(View.GONE);
                            } else {
                                preview.setVisibility(View.VISIBLE);
                            }

                        }
                    } else if (adapter.detailsTopicFragment.topicStatus.equals("4") || adapter.detailsTopicFragment.topicStatus.equals("5") || adapter.detailsTopicFragment.topicStatus.equals("7") || adapter.detailsTopicFragment.topicStatus.equals("8")) {
                        if (adapter.detailsTopicFragment.editPermissions()) {
                            preview.setVisibility(View.GONE);
                        } else {
                            preview.setVisibility(View.VISIBLE);
                        }

                    } else {
                        preview.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_share.setVisibility(View.GONE);
                    preview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.t_activity_details;
    }

    /**
     * Forwards to the current details fragment. Calling this before the adapter has set that
     * fragment throws a NullPointerException.
     */
    public void setListBean(MainResp.ListBean listBean, boolean isTask, String userId) {
        adapter.detailsTopicFragment.setListBean(listBean, isTask, userId);
    }

    public void setImTeamId(String imTeamId) {
        adapter.detailsTopicFragment.setImTeamId(imTeamId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 with RESULT_OK is shown as a completed share. Every other result gets
        // only the superclass handling above.
        if (requestCode==101){
            if (resultCode==RESULT_OK){
                ToastUtil.showShort(this,"分享成功");
            }
        }
    }
}
