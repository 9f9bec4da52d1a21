/*
 * Shows image-text combinations in five swipeable tabs, each a CombinationListFragment filtered by
 * a status value, and lets the user create a new combination from a floating button. The button
 * opens a dialog whose column and topic fields are filled by launching ColumnActivity or
 * TopicActivity for a result. onActivityResult stores the returned ids and names in fields and
 * mirrors the names into the dialog. Confirming checks the title and column, then saveOrUpdate
 * builds a request from those fields and hands it to the presenter, which reports back through the
 * success or failure callback; success reloads the visible tab and closes the dialog.
 */
package com.alnelix.wechat.ui.combination.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.wechat.ui.combination.fragment.CombinationListFragment;
import com.alnelix.wechat.ui.combination.model.SaveCombinationReq;
import com.alnelix.wechat.ui.combination.presenter.SaveOrUpdateWechatCombinationListener;
import com.alnelix.wechat.ui.combination.presenter.SaveOrUpdateWechatCombinationPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CombinationListActivity extends BaseActivity implements View.OnClickListener, SaveOrUpdateWechatCombinationListener {

    private ImageView back;
    private TextView title;
    private ImageView search;
    private ImageView more;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingActionButton fab;
    /**
     * Dialog selection state: reset to empty each time the button opens the dialog, filled by
     * onActivityResult, and read by saveOrUpdate. The title sent comes from et_header, not from
     * wcCtName.
     */
    private String wcCtName;
    private String wcColumnId;
    private String wcColumnName;
    private String wcCtGuid;
    private String wcFolderId;
    private String wcFolderName;
    private SaveOrUpdateWechatCombinationPresenter saveOrUpdateWechatCombinationPresenter;
    /**
     * Dialog views, reassigned on each opening so onActivityResult and the confirm handler work on
     * the latest dialog.
     */
    private EditText et_header;
    private EditText et_column;
    private EditText et_topic;
    private Dialog alertDialog;
    private Dialog mDialog;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.wx_activity_combination;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText("图文组合");
        search = (ImageView) findViewById(R.id.search);
        more = (ImageView) findViewById(R.id.more);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        search.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        back.setOnClickListener(this);
        fab.setOnClickListener(this);
        // The activity is passed as the listener, so save results arrive in
        // saveOrUpdateWechatManuscriptSucess or saveOrUpdateWechatManuscriptFail below.
        saveOrUpdateWechatCombinationPresenter = new SaveOrUpdateWechatCombinationPresenter(this);
        initFragments();

    }


    private void initFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles pair by index with the fragments added below, so the order of titles and of the
        // fragmentList.add calls must match: tab 0 gets an empty wcStatus, tabs 1 to 4 get "0" to
        // "3".
        String[] titles = {"全部", "待提交", "待审核", "已通过", "已打回"};
        CombinationListFragment fragment_all = new CombinationListFragment();
        Bundle bundle_all = new Bundle();
        bundle_all.putString("wcStatus", "");
        fragment_all.setArguments(bundle_all);

        CombinationListFragment fragment_daitijiao = new CombinationListFragment();
        Bundle bundle_daitijiao = new Bundle();
        bundle_daitijiao.putString("wcStatus", "0");
        fragment_daitijiao.setArguments(bundle_daitijiao);

        CombinationListFragment fragment_daishenhe = new CombinationListFragment();
        Bundle bundle_daishenhe = new Bundle();
        bundle_daishenhe.putString("wcStatus", "1");
        fragment_daishenhe.setArguments(bundle_daishenhe);

        CombinationListFragment fragment_yitonguo = new CombinationListFragment();
        Bundle bundle_yitonguo = new Bundle();
        bundle_yitonguo.putString("wcStatus", "2");
        fragment_yitonguo.setArguments(bundle_yitonguo);

        CombinationListFragment fragment_yidahui = new CombinationListFragment();
        Bundle bundle_yidahui = new Bundle();
        bundle_yidahui.putString("wcStatus", "3");
        fragment_yidahui.setArguments(bundle_yidahui);
        fragmentList.add(fragment_all);
        fragmentList.add(fragment_daitijiao);
        fragmentList.add(fragment_daishenhe);
        fragmentList.add(fragment_yitonguo);
        fragmentList.add(fragment_yidahui);
        // The tab strip builds its tabs from the pager's adapter, so setViewPager has to follow
        // setAdapter.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The KITKAT requirement comes from Objects.requireNonNull, used when the dialog is shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.onBackPressed();
                break;
            case R.id.fab:
                // Clears the previous dialog's picks so a new entry starts blank and saveOrUpdate
                // sends no stale column or topic ids.
                wcColumnId = "";
                wcColumnName = "";
                wcCtGuid = "";
                wcCtName = "";
                wcFolderId = "";
                wcFolderName = "";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.wx_dialog_bianji, null);

                et_header = (EditText) view.findViewById(R.id.et_header);
                et_header.setText(wcCtName);
                // Puts the cursor at the end of the prefilled title; after the reset above the
                // title is empty, so this is position 0.
                et_header.setSelection(wcCtName.length());
                et_column = (EditText) view.findViewById(R.id.et_column);
                et_column.setText(wcColumnName);
                et_topic = (EditText) view.findViewById(R.id.et_topic);
                et_topic.setText(wcFolderName);

                et_column.setFocusable(false);
//让控件focusable和focusableInTouchMode为false
//这样会让焦点落不到控件上面去
                et_column.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1003 must match the check in onActivityResult, which also
                        // expects the picker to return result code 1003.
                        startActivityForResult(new Intent(CombinationListActivity.this, ColumnActivity.class), 1003);
                    }
                });
                et_topic.setFocusable(false);
                et_topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Topics use 1008 in the same way, for both request and result code.
                        startActivityForResult(new Intent(CombinationListActivity.this, TopicActivity.class), 1008);
                    }
                });
                Button btn_sure = (Button) view.findViewById(R.id.dialog_btn_sure);
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only title and column are required; an empty topic is accepted and the
                        // request carries whatever wcFolderId and wcFolderName hold.
                        if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(CombinationListActivity.this, "标题不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(et_column.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(CombinationListActivity.this, "栏目不能为空");
                            return;
                        }
                        // The dialog stays open here and is dismissed only by the success
                        // callback, so a failed save keeps the entered values for another try.
                        saveOrUpdate();
                    }
                });
                alertDialog = builder.create();//创建对话框
                alertDialog.show();//显示对话框
                // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft
                // keyboard from appearing for the EditTexts; clearing it lets the title field take
                // typing. requireNonNull throws if the dialog has no window.
                Objects.requireNonNull(alertDialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                alertDialog.setContentView(view);//在这一行后设置布局才起作用
                break;
        }
    }

    private void saveOrUpdate() {
        // Column and topic ids and names come from the fields set by onActivityResult, while the
        // title is read live from the dialog. wcCtGuid is always the empty string set when the
        // dialog opened.
        SaveCombinationReq req = new SaveCombinationReq();
        req.setWcColumnId(wcColumnId);
        req.setWcCtName(et_header.getText().toString().trim());
        req.setWcColumnName(wcColumnName);
        req.setWcCtGuid(wcCtGuid);
        req.setWcFolderId(wcFolderId);
        req.setWcFolderName(wcFolderName);
        req.setWcIsDeleted(1);
        saveOrUpdateWechatCombinationPresenter.saveOrUpdateCombination(req);
    }


    @Override
    public void saveOrUpdateWechatManuscriptSucess() {
        ToastUtil.showToastInCenter(this, "新增/修改微信组合图文成功");
        // Reloads only the tab now on screen, by looking up its fragment in the adapter at the
        // pager's current index.
        CombinationListFragment fragment = (CombinationListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        fragment.initData();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void saveOrUpdateWechatManuscriptFail() {
        // Only a toast is shown; the dialog and its inputs stay as they were.
        ToastUtil.showToastInCenter(this, "新增/修改微信组合图文失败");
    }


    //回调 栏目活动选择完成返回页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 1003; any other result code, such as a cancel,
        // leaves the column unchanged. A null Intent returns at once.
        if (requestCode == 1003 && resultCode == 1003) {
            if (data == null) {
                return;
            }
            wcColumnId = data.getStringExtra("columnId");
            wcColumnName = data.getStringExtra("columnName");
            // The dialog field shows only the name; the id is kept in wcColumnId for the request.
            et_column.setText(wcColumnName);
        }

        if (requestCode == 1008 && resultCode == 1008) {
            if (data == null) {
                return;
            }
            wcFolderId = data.getStringExtra("topicId");
            wcFolderName = data.getStringExtra("topicName");
            et_topic.setText(wcFolderName);
        }
    }
}
