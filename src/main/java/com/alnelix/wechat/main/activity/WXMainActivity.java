/*
 * Main screen of the WeChat manuscript module: a six-tab ViewPager of manuscript lists plus a
 * toolbar with back, search, a "more" menu and an optional create button. The tabs are "all", the
 * draft box, then four status-filtered lists built from WXCommFragment with mainStatu "0" to "3".
 * The bottom "more" dialog switches the viewing scope (1 mine, 2 department, 3 audit tasks),
 * retitles the toolbar and pushes the scope into the current tab. It can also open the recycle bin
 * or the combination list. Results from creating a manuscript, searching or the recycle bin come
 * back through onActivityResult, which forwards them to whichever tab is showing.
 */
package com.alnelix.wechat.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.wechat.main.fragment.WXCommFragment;
import com.alnelix.wechat.main.fragment.WXDraftBoxFragment;
import com.alnelix.wechat.ui.combination.activity.CombinationListActivity;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
import com.alnelix.wechat.ui.recycle.activity.WXRecycleActivity;
import com.alnelix.wechat.ui.search.activity.WXSearchActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles clicks for the create button, "more" and search. The back button has its own
 * listener that only finishes the activity.
 */
public class WXMainActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back;
    private TextView title;
    private ImageView search;
    private ImageView more;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private Dialog mDialog;
    private FloatingActionButton fab;

    /**
     * Layout resource returned to BaseActivity. Every id looked up in onCreate must exist in it.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXMainActivity.this.finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        // The initial title matches the department scope, the same text the "all manuscripts"
        // dialog entry sets.
        title.setText("部门稿件");

        search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(this);
        more = (ImageView) findViewById(R.id.more);
        more.setOnClickListener(this);

        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        /**
         * settting float actionbutton
         */
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Users without the write privilege never get a click listener on the create button. The
        // dialog handlers re-check the same privilege before showing it again.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
        }
        initFragments();
    }


    /**
     * The fragment list is filled in a different order from creation, so that position 1 is the
     * draft box. onActivityResult and the scope handlers special-case that index.
     */
    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Titles are paired by index with the fragment list, so both arrays must keep the same
        // length and order.
        String[] banbans = new String[]{"全部", "草稿", "待提交", "待审核", "已通过", "已打回"};
        Fragment f1 = new WXDraftBoxFragment();//草稿箱
        WXCommFragment f2 = new WXCommFragment();
        Bundle bundle1 = new Bundle();
        // An empty status means no status filter, which gives the "all" tab.
        bundle1.putString("mainStatu", "");
        f2.setArguments(bundle1);
        WXCommFragment f3 = new WXCommFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("mainStatu", "0");
        f3.setArguments(bundle2);
        WXCommFragment f4 = new WXCommFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("mainStatu", "1");
        f4.setArguments(bundle3);
        WXCommFragment f5 = new WXCommFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("mainStatu", "2");
        f5.setArguments(bundle4);
        WXCommFragment f6 = new WXCommFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("mainStatu", "3");
        f6.setArguments(bundle5);

        // Final order: all, drafts, status 0, 1, 2, 3, matching the six titles.
        fragments.add(f2);
        fragments.add(f1);
        fragments.add(f3);
        fragments.add(f4);
        fragments.add(f5);
        fragments.add(f6);

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                this, fragments, banbans);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Request code 1001 marks manuscript creation. A result code of 1001 triggers a refresh of
        // the current tab.
        if (id == R.id.fab) {//新建稿件
            Intent intent = new Intent(WXMainActivity.this, WXNewDisplayActivity.class);
            startActivityForResult(intent, 1001);
        }
        // These are separate ifs rather than else-if, but a view id can match only one of them.
        if(id == R.id.more) {//更多操作
            intiMore();
        }
        if(id == R.id.search){//微信搜索
            // Search uses request code 1005, and its results are forwarded only when the result
            // code is also 1005.
            startActivityForResult(new Intent(WXMainActivity.this,WXSearchActivity.class),1005);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001 && resultCode == 1001){
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001,1001,data);
        }
        else if(viewPager.getCurrentItem() == 1){
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001,1001,data);
        }
        if(requestCode == 1005 && resultCode ==1005){
            // A search closed without data skips only the 1005 forward. Any refresh above has
            // already run.
            if(data==null){
                return;
            }
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1005,1005,data);
        }
    }

    /**
     * A new dialog is built on every open and anchored full-width at the bottom of the screen.
     */
    private void intiMore() {
        mDialog = new Dialog(this, R.style.Dialog_Main);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.wx_dialog_main,
                null);
        mDialog.setContentView(view);
        // The existing window attributes are copied first, so only width, height and gravity
        // change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(); // 创建布局参数
        Window window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        mDialog.show();
        LinearLayout myManuscript = (LinearLayout) view.findViewById(R.id.my_manuscript);
        LinearLayout allManuscript = (LinearLayout) view.findViewById(R.id.all_manuscript);
        LinearLayout auditTask = (LinearLayout) view.findViewById(R.id.audit_task);
        LinearLayout recycleBin = (LinearLayout) view.findViewById(R.id.recycle_bin);
        LinearLayout fabuBin = (LinearLayout) view.findViewById(R.id.ll_fabu);
        myManuscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setText("我的稿件");
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                    fab.setVisibility(View.VISIBLE);
                }
                int position = viewPager.getCurrentItem();
                // The draft box is not a WXCommFragment, so the cast would fail on that tab. The
                // scope is stored in PublicData instead. Only the current tab is updated, not the
                // others.
                if (position == 1) {
                    PublicData.getInstance().setType(1);
                } else {
                    ((WXCommFragment)pagerAdapter.getItem(position)).updata(1);
                }
                mDialog.dismiss();
            }
        });
        allManuscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setText("部门稿件");
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                    fab.setVisibility(View.VISIBLE);
                }
                int position = viewPager.getCurrentItem();
                if (position == 1) {
                    PublicData.getInstance().setType(2);
                } else {
                    ((WXCommFragment)pagerAdapter.getItem(position)).updata(2);
                }
                mDialog.dismiss();
            }
        });
        auditTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setText("审核任务");
                // Audit-task scope always hides the create button, whatever the user's privilege.
                fab.setVisibility(View.GONE);
                int position = viewPager.getCurrentItem();
                if (position == 1) {
                    PublicData.getInstance().setType(3);
                } else {
                    ((WXCommFragment)pagerAdapter.getItem(position)).updata(3);
                }
                mDialog.dismiss();
            }
        });
        recycleBin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The recycle bin reuses request code 1001, so returning from it with result 1001
                // refreshes the current tab.
                startActivityForResult(new Intent(WXMainActivity.this, WXRecycleActivity.class),1001);
                mDialog.dismiss();
            }
        });
        fabuBin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WXMainActivity.this, CombinationListActivity.class);
                // Started without a request code, so returning from the combination list refreshes
                // nothing.
                startActivity(intent);
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog that is still open from leaking its window when the
        // activity is destroyed.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The current tab's fragment receives a 1001 refresh with a null Intent, so its handler must
     * accept null data.
     */
    public void refresh() {
        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001,1001,null);
    }
}
