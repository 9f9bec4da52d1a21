/*
 * Shows one topic from the recycle bin in read-only form and offers to delete it permanently or
 * restore it. initView binds the views and locks the text fields. When the intent carries a
 * topicGuid, it asks ReportInfoPresenter for that topic, and the callback hands the result to
 * setListBean, which stores it and fills the screen through initData. Coded fields become display
 * names by finding the code's index in a PublicData key list and reading the name at the same
 * index. The delete and restore buttons both act on topicGuid, which initData replaces with the
 * guid of the loaded topic.
 */
package com.alnelix.report2.ui.recycler.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnelix.report2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.report2.main.model.MainResp;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.details.presenter.ReportInfoPresenter;
import com.alnelix.report2.ui.recycler.presenter.ReallyDeletePresenter;
import com.alnelix.report2.ui.recycler.presenter.RecoverDeletePresenter;
import com.alnelix.report2.util.PublicData;
import com.alnelix.view.ExpandableLinearLayout;
import com.alnelix.view.SmoothEditText;

import java.util.ArrayList;

public class RecycleDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ScrollView sv;
    private LinearLayout ll_info;
    private EditText ed_addtitle;
    private SmoothEditText ed_addcontent;
    private TextView text_address;
    private TextView tv_prepush;
    private TextView text_newsclass;
    private EditText ed_newssource;
    private TextView text_reportsource;
    private TextView text_import;
    private EditText ed_link;
    private EditText ed_telep;
    private TextView text_starttime;
    private TextView text_endtime;
    private TextView text_reprottime;
    private TextView text_channel;
    private LinearLayout ll_extrainfo;
    private ImageView arrow_updown;
    private ExpandableLinearLayout expandableLinearLayout;
    private LinearLayout ll_to;
    private TextView tv_to;

    private Button btn_left;
    private Button btn_right;
    private TextView tv_topicStatu;

    /**
     * Status code of the loaded topic, set in initData.
     */
    private String topicStatus;
    /**
     * Guid used by delete and restore: taken from the intent first, then from the loaded topic.
     */
    private String topicGuid;

    /**
     * Whether the extra-info section is open; onClick toggles it and the layout listener reads it
     * to decide whether to scroll.
     */
    private boolean isExpand;
    private TextView text_title;
    private ImageView btn_back;

    private MainResp.ListBean listBean;

    @Override
    protected void initView() {

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKb();
                finish();
            }
        });
        sv = findViewById(R.id.sv);
        ll_info = findViewById(R.id.ll_info);
        // Runs after every layout pass of ll_info. While the section is expanded, it scrolls the
        // ScrollView down by ll_info's height so the newly opened rows come into view; when
        // collapsed it does nothing.
        ll_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand)
                    sv.smoothScrollTo(0, ll_info.getHeight());
            }
        });
        text_title = findViewById(R.id.text_title);
        text_title.setText("报题详情");
        ed_addtitle = findViewById(R.id.ed_addtitle);
        ed_addcontent = findViewById(R.id.ed_addcontent);
        text_address = findViewById(R.id.text_address);
        tv_prepush = findViewById(R.id.tv_prepush);
        text_newsclass = findViewById(R.id.text_newsclass);
        ed_newssource = findViewById(R.id.ed_newssource);
        text_reportsource = findViewById(R.id.text_reportsource);
        text_import = findViewById(R.id.text_import);
        ed_link = findViewById(R.id.ed_link);
        ed_telep = findViewById(R.id.ed_telep);
        text_starttime = findViewById(R.id.text_starttime);
        text_endtime = findViewById(R.id.text_endtime);
        text_reprottime = findViewById(R.id.text_reprottime);
        text_channel = findViewById(R.id.text_channel);
        ll_extrainfo = findViewById(R.id.ll_extrainfo);
        ll_extrainfo.setOnClickListener(this);
        arrow_updown = findViewById(R.id.arrow_updown);
        expandableLinearLayout = findViewById(R.id.expandableLayout);
        btn_left = findViewById(R.id.btn_left);
        btn_left.setOnClickListener(this);
        btn_right = findViewById(R.id.btn_right);
        btn_right.setOnClickListener(this);
        tv_topicStatu = findViewById(R.id.tv_topicStatu);

        //输入框只读，不可编辑
        ed_addtitle.setCursorVisible(false);
        // With focus off in both normal and touch mode, taps neither focus the field nor open the
        // keyboard; the same three calls repeat for each text field below.
        ed_addtitle.setFocusable(false);
        ed_addtitle.setFocusableInTouchMode(false);

        ed_addcontent.setCursorVisible(false);
        ed_addcontent.setFocusable(false);
        ed_addcontent.setFocusableInTouchMode(false);

        ed_newssource.setCursorVisible(false);
        ed_newssource.setFocusable(false);
        ed_newssource.setFocusableInTouchMode(false);

        ed_link.setCursorVisible(false);
        ed_link.setFocusableInTouchMode(false);
        ed_link.setFocusable(false);

        ed_telep.setFocusable(false);
        ed_telep.setCursorVisible(false);
        ed_telep.setFocusableInTouchMode(false);

        ll_to = findViewById(R.id.ll_to);
        tv_to = findViewById(R.id.tv_to);

        // Without a guid no request is made, and the views keep their layout defaults.
        topicGuid = getIntent().getStringExtra("topicGuid");
        if (topicGuid != null) {
            ReportInfoPresenter reportInfoPresenter = new ReportInfoPresenter(new HttpOnNextListener<MainResp.ListBean>() {
                @Override
                public void onNext(MainResp.ListBean listBean) {
                    setListBean(listBean);
                }
            }, RecycleDetailsActivity.this, topicGuid);
            // The response arrives through the listener above, which passes it to setListBean;
            // until then the fields show nothing from the topic.
            reportInfoPresenter.getTopicInfoByGuid();
        }
    }

    /**
     * Entry point for a loaded topic: stores it and redraws every field from it. A null topic is
     * stored but leaves the screen as it is.
     */
    public void setListBean(MainResp.ListBean listBean) {
        this.listBean = listBean;
        initData();
    }

    private void initData() {
        if (listBean != null) {
            //状态，0已选择，1已保存，2待选择
            topicStatus = listBean.getTopicStatus();
            // Replacing the guid here makes later delete and restore calls use the guid of the
            // topic the server returned.
            topicGuid = listBean.getTopicGuid();
            // Statuses are tested with separate ifs, and any other value leaves the status label
            // as the layout defines it. Only status 0 reveals the ll_to row, which is filled from
            // topicReserved0 when that is non-empty.
            if ("0".equals(topicStatus)) {
                tv_topicStatu.setText("已选择");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_check));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_check));
                ll_to.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(listBean.getTopicReserved0())) {
                    tv_to.setText(listBean.getTopicReserved0());
                }
            }
            if ("1".equals(topicStatus)) {
                tv_topicStatu.setText("已保存");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_save));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_save));
            }
            if ("2".equals(topicStatus)) {
                tv_topicStatu.setText("待选择");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_wait));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_wait));
            }
            // Each field below is written only when its value is non-empty, so empty or null
            // values leave whatever the view already shows.
            if (!TextUtils.isEmpty(listBean.getTopicTitle())) {
                ed_addtitle.setText(listBean.getTopicTitle());
            }
            if (!TextUtils.isEmpty(listBean.getTopicContent())) {
                ed_addcontent.setText(listBean.getTopicContent());
            }
            if (!TextUtils.isEmpty(listBean.getTopicHapplace())) {
                text_address.setText(listBean.getTopicHapplace());
            }
            if (!TextUtils.isEmpty(listBean.getPrePushColumnStr())) {
                tv_prepush.setText(listBean.getPrePushColumnStr());
            }
            if (!TextUtils.isEmpty(listBean.getTopicNewsClass())) {
                // The code is looked up in the news-class key list and the name at the same index
                // is shown. The two PublicData lists must therefore line up and contain the code.
                // The same lookup serves source, importance and channel.
                text_newsclass.setText(PublicData.getInstance().getNewsClassNames().get(PublicData.getInstance().getNewsClassKeys().indexOf(listBean.getTopicNewsClass())));
            }
            if (!TextUtils.isEmpty(listBean.getTopicNewsSource())) {
                ed_newssource.setText(listBean.getTopicNewsSource());
            }
            if (!TextUtils.isEmpty(listBean.getTopicSource())) {
                text_reportsource.setText(PublicData.getInstance().getTopicSourceNames().get(PublicData.getInstance().getTopicSourceKeys().indexOf(listBean.getTopicSource())));
            }
            if (!TextUtils.isEmpty(listBean.getTopicImportant())) {
                text_import.setText(PublicData.getInstance().getImportNames().get(PublicData.getInstance().getImportKeys().indexOf(listBean.getTopicImportant())));
            }
            if (!TextUtils.isEmpty(listBean.getTopicLinkman())) {
                ed_link.setText(listBean.getTopicLinkman());
            }
            if (!TextUtils.isEmpty(listBean.getTopicTelephone())) {
                ed_telep.setText(listBean.getTopicTelephone());
            }
            if (!TextUtils.isEmpty(listBean.getTopicHaptimeStart())) {
                text_starttime.setText(listBean.getTopicHaptimeStart());
            }
            if (!TextUtils.isEmpty(listBean.getTopicHaptimeEnd())) {
                text_endtime.setText(listBean.getTopicHaptimeEnd());
            }
            if (!TextUtils.isEmpty(listBean.getTopicPlanReptime())) {
                text_reprottime.setText(listBean.getTopicPlanReptime());
            }
            if (!TextUtils.isEmpty(listBean.getTopicPlanChannel())) {
                // The channel value is a comma-separated list of codes. Each code is mapped to its
                // name and followed by a comma, so two codes give "A,B,", and the final substring
                // drops the last comma to show "A,B".
                String[] split = listBean.getTopicPlanChannel().split(",");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    sb.append(PublicData.getInstance().getPushChannelNames().get(PublicData.getInstance().getPushChannelKeys().indexOf(split[i])));
                    sb.append(",");
                }
                text_channel.setText(sb.substring(0, sb.length() - 1));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.r_activity_recyclerdetails;
    }

    /**
     * Hides the soft keyboard only when an input method is active and some focused view has a
     * window token. Since the text fields here are not focusable, there may be no focused view,
     * and then nothing happens.
     */
    private void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shared click handler for the three views registered with this activity; each id is tested in
     * its own if.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_extrainfo) {
            // Each tap flips the section state, opens or closes the layout to match, and swaps the
            // arrow icon; the scroll to the opened rows happens in the layout listener.
            isExpand = !isExpand;
            expandableLinearLayout.setExpanded(isExpand);
            arrow_updown.setImageResource(isExpand ? R.drawable.up : R.drawable.down);
        }
        if (id == R.id.btn_left) {
            //弹出确认dialog
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("是否彻底删除?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the confirm button starts the permanent delete, using the
                            // topicGuid current at the time of the tap; cancel just closes the
                            // dialog.
                            ReallyDeletePresenter reallyDeletePresenter = new ReallyDeletePresenter(RecycleDetailsActivity.this, topicGuid);
                            reallyDeletePresenter.reallyDeleteTopic();
                        }
                    }).create();
            dialog.show();
        }
        if (id == R.id.btn_right) {
            // Restore runs without a confirmation step and acts on the same topicGuid as delete.
            RecoverDeletePresenter recoverDeletePresenter = new RecoverDeletePresenter(RecycleDetailsActivity.this, topicGuid);
            recoverDeletePresenter.recoverDelete();
        }
    }

    /**
     * Joins the items by appending a comma after each and trimming the last character, so
     * ["a","b"] becomes "a,b". The list must hold at least one item, since an empty builder has no
     * comma to trim.
     */
    private String getString(ArrayList<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i)).append(",");
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }
}
