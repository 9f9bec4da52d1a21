/*
 * Shows a manuscript list as a six-page tabbed pager: one WBCommFragment for each status filter,
 * plus a draft box page at index 1. The header opens search with request 1005, and the floating
 * button opens the editor with 1001. A bottom dialog switches between my, department and audit
 * manuscripts by passing 1, 2 or 3 either to PublicData or to the current page. Results from
 * launched screens reach whichever page is current through a direct call to its onActivityResult.
 * The page order built in initFragments is relied on elsewhere, which treat index 1 as the draft
 * box.
 */
package com.alnelix.weiblo.main.activity;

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
import com.alnelix.weiblo.main.fragment.WBCommFragment;
import com.alnelix.weiblo.main.fragment.WBDraftBoxFragment;
import com.alnelix.weiblo.ui.recycle.activity.WBRecycleActivity;
import com.alnelix.weiblo.ui.search.activity.WBSearchActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboEditorActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  mainStatu：
 *  "" ： 全部
 *  "0" ： 待提交
 *  "1"  ： 待审核
 *  "2"：已通过
 *  "3"：已打回
 */
public class WBMainActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back, search, more;
    private TextView title;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingActionButton fab;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Holds only the most recent dialog built by intiMore, so that onDestroy can dismiss it; it
     * stays null until "more" is tapped.
     */
    private Dialog mDialog;

    @Override
    protected int setLayoutId() {
        // The layout must supply back, title, search, more, tab_layout, view_pager and fab,
        // because onCreate uses each lookup without a null check.
        return R.layout.g_activity_main;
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
        search = findViewById(R.id.search);
        search.setOnClickListener(this);
        more = findViewById(R.id.more);
        more.setOnClickListener(this);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        fab = findViewById(R.id.fab);
        // The listener is attached only here, so fab is shown, here and by the menu choices below,
        // only with the PID_CMEDIT_WRITESCRIPTS privilege.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
        }
        // Must run after viewPager and tabLayout are looked up, since it sets the adapter on the
        // first and binds the second to it.
        initFragments();
    }

    /**
     * 初始化
     */
    private void initFragments() {
        // Resulting order: index 0 is all, index 1 is the draft box, and indexes 2 to 5 carry
        // mainStatu "0" to "3". The titles array lines up with this by index.
        List<Fragment> fragments = new ArrayList<>();
        String tabTitleArray[] = new String[]{"全部", "草稿", "待提交", "待审核", "已通过", "已打回"};
        Fragment fragment;
        //添加全部稿件
        fragment = new WBCommFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("mainStatu", "");
        fragment.setArguments(bundle0);
        fragments.add(fragment);
        //添加草稿箱
        fragment = new WBDraftBoxFragment();
        fragments.add(fragment);
        //添加待提交
        fragment = new WBCommFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("mainStatu", "0");
        fragment.setArguments(bundle1);
        fragments.add(fragment);
        //添加待审核
        fragment = new WBCommFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("mainStatu", "1");
        fragment.setArguments(bundle2);
        fragments.add(fragment);
        //添加已通过
        fragment = new WBCommFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("mainStatu", "2");
        fragment.setArguments(bundle3);
        fragments.add(fragment);
        //添加已打回
        fragment = new WBCommFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("mainStatu", "3");
        fragment.setArguments(bundle4);
        fragments.add(fragment);

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitleArray);
        viewPager.setAdapter(pagerAdapter);
        // setViewPager reads the titles from the adapter already set on the pager, so the adapter
        // has to be installed first.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but a view has a single id, so at most one branch
        // runs per click.
        int id = v.getId();
        if (id == R.id.fab) {
            Intent intent = new Intent(this, WeiboEditorActivity.class);
            // The result is only passed on to the current page when the editor also returns result
            // code 1001; see onActivityResult.
            startActivityForResult(intent, 1001);
        }
        if (id == R.id.more) {
            intiMore();
        }
        if (id == R.id.search) {
            Intent intent = new Intent(this, WBSearchActivity.class);
            startActivityForResult(intent, 1005);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 1001. For example, returning from the editor with
        // result 1001 while tab 3 is shown forwards the intent to the status "1" page.
        if (requestCode == 1001
                && resultCode == 1001) {
            //刷新当前页面
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, data);
        }

        // This check ignores the request and result codes. Whenever the draft box is current, any
        // returning screen, including search or a cancelled editor, is forwarded to it as 1001
        // with whatever data came back, possibly null.
        if (viewPager.getCurrentItem() == 1) {
            //刷新草稿页面
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, data);
        }

        if (requestCode == 1005 && resultCode == 1005) {
            // A search result without data is dropped, so the page is never handed a null search
            // intent on the 1005 path.
            if (data == null) {
                return;
            }
            //调用搜索
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1005, 1005, data);
        }
    }

    /**
     * 小按钮点击弹出list
     */
    private void intiMore() {
        // A new dialog is built on every tap of "more"; the field is overwritten each time.
        mDialog = new Dialog(this, R.style.Dialog_Main);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_main, null);
        mDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        // The window's current attributes are copied first so that only width, height and gravity
        // change, giving a full-width sheet pinned to the bottom.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        mDialog.show();

        LinearLayout my_manuscript, all_manuscript, audit_task, recycle_bin;
        my_manuscript = view.findViewById(R.id.my_manuscript);
        all_manuscript = view.findViewById(R.id.all_manuscript);
        audit_task = view.findViewById(R.id.audit_task);
        recycle_bin = view.findViewById(R.id.recycle_bin);
        my_manuscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.setText("我的稿件");
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                    fab.setVisibility(View.VISIBLE);
                }
                // Index 1 is the draft box, which cannot be cast to WBCommFragment, so there the
                // choice is only stored in PublicData. Any other index is cast and told directly:
                // on tab 4 ("已通过"), choosing my manuscripts calls updata(1) on the status "2"
                // page.
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 1) {
                    PublicData.getInstance().setType(1);
                } else {
                    //刷新当前页面
                    ((WBCommFragment)pagerAdapter.getItem(currentItem)).updata(1);
                }
                mDialog.dismiss();
            }
        });
        all_manuscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.setText("部门稿件");
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                    fab.setVisibility(View.VISIBLE);
                }
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 1) {
                    // Same split as above with value 2 for department manuscripts.
                    PublicData.getInstance().setType(2);
                } else {
                    //刷新当前页面
                    ((WBCommFragment)pagerAdapter.getItem(currentItem)).updata(2);
                }
                mDialog.dismiss();
            }
        });
        audit_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.setText("审核任务");
                // Audit tasks hide the create button. The other two choices show it again when the
                // write privilege is held.
                fab.setVisibility(View.GONE);
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 1) {
                    // Same split as above with value 3 for audit tasks.
                    PublicData.getInstance().setType(3);
                } else {
                    //刷新当前页面
                    ((WBCommFragment)pagerAdapter.getItem(currentItem)).updata(3);
                }
                mDialog.dismiss();
            }
        });
        recycle_bin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去回收站
                Intent intent = new Intent(WBMainActivity.this, WBRecycleActivity.class);
                // Reuses the editor's request code, so a recycle screen that returns result 1001
                // refreshes the current page through onActivityResult.
                startActivityForResult(intent, 1001);
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Takes the same path as an editor result but with null data, so the receiving page gets
        // no intent here.
        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(1001, 1001, null);
    }
}
