/*
 * Displays one recycle-bin topic read-only and offers two actions: permanent deletion and
 * restoring it. initView binds the views, blocks editing on the text fields, and, when the intent
 * carries a topicGuid, asks TopicInfoPresenter for the topic. Its onNext callback passes the
 * result to setListBean, which stores it and calls initData to fill the views. Status codes become
 * a label, colour and background, and coded fields become display names through PublicData's
 * paired key and name lists. An expandable extra-info section is toggled from onClick, and a
 * layout listener keeps it scrolled into view while it is open.
 */
package com.alnelix.topic2.ui.recycler.activity;

import android.content.Context;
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

import com.alnelix.topic2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.details.presenter.TopicInfoPresenter;
import com.alnelix.topic2.ui.recycler.presenter.ReallyDeletePresenter;
import com.alnelix.topic2.ui.recycler.presenter.RecoverDeletePresenter;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.view.ExpandableLinearLayout;
import com.alnelix.view.SmoothEditText;

import java.util.ArrayList;

public class RecycleDetailsActivity extends BaseActivity implements View.OnClickListener {


    private TextView text_title;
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
    private ExpandableLinearLayout expandableLinearLayout;
    private LinearLayout ll_extrainfo;
    private ImageView arrow_updown;
    /**
     * Toggled by the extra-info row; the global layout listener also reads it to decide whether to
     * scroll.
     */
    private boolean isExpand;
    private ScrollView sv;
    private LinearLayout ll_info;
    private MainResp.ListBean listBean;
    /**
     * Taken from the intent first, then replaced by the guid of the loaded topic. The delete and
     * restore buttons send whichever value it holds when they are pressed.
     */
    private String topicGuid;
    private Button btn_left;
    private Button btn_right;
    private TextView tv_topicStatu;
    private TextView tv_prereport;
    private TextView text_principals;
    private TextView tv_member;
    private String topicStatus;
    private ImageView btn_back;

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

        // Runs on every layout pass, including each step of the section expanding. While expanded,
        // it scrolls the ScrollView to a y position equal to ll_info's height, keeping the newly
        // shown content in view; when collapsed it does nothing.
        ll_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand) {
                    sv.smoothScrollTo(0, ll_info.getHeight());
                }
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
        tv_prereport = findViewById(R.id.tv_prereport);
        text_principals = findViewById(R.id.text_principals);
        tv_member = findViewById(R.id.tv_member);

        // Focus and cursor are disabled on every text field, in both touch and non-touch modes, so
        // the fields only display values and cannot be edited.
        ed_addtitle.setCursorVisible(false);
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

        topicGuid = getIntent().getStringExtra("topicGuid");
        // Without a guid no request is sent and every view keeps its layout default.
        if (topicGuid != null) {
            TopicInfoPresenter topicInfoPresenter = new TopicInfoPresenter(new HttpOnNextListener<MainResp.ListBean>() {
                @Override
                public void onNext(MainResp.ListBean listBean) {
                    setListBean(listBean);
                }
            }, this, topicGuid);
            topicInfoPresenter.getTopicInfoByGuid();
        }
    }

    private void setListBean(MainResp.ListBean listBean) {
        this.listBean = listBean;
        initData();
    }

    private void initData() {
        // A null topic leaves all views unchanged.
        if (listBean != null) {
            topicStatus = listBean.getTopicStatus();
            topicGuid = listBean.getTopicGuid();

            // Each status code is checked separately. A code outside "3" to "8" leaves the status
            // view as defined in the layout.
            if ("3".equals(topicStatus)) {
                tv_topicStatu.setText("进行中");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_going));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_going));
            }
            if ("4".equals(topicStatus)) {
                tv_topicStatu.setText("审核中");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_audit));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_audit));

            }
            if ("5".equals(topicStatus)) {
                tv_topicStatu.setText("已通过");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_pass));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_pass));
            }
            if ("6".equals(topicStatus)) {
                tv_topicStatu.setText("已退回");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_back));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_back));
            }
            if ("7".equals(topicStatus)) {
                tv_topicStatu.setText("已终止");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_stop));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_stop));
            }
            if ("8".equals(topicStatus)) {
                tv_topicStatu.setText("已完成");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_complete));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_complete));
            }

            // Empty or null values are skipped so the layout's placeholder text stays visible
            // instead of a blank.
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
            if (!TextUtils.isEmpty(listBean.getPrincipalsStr())) {
                text_principals.setText(listBean.getPrincipalsStr());
            }
            if (!TextUtils.isEmpty(listBean.getParticipantStr())) {
                tv_member.setText(listBean.getParticipantStr());
            }

            if (!TextUtils.isEmpty(listBean.getPreReportColumnStr())) {
                tv_prereport.setText(listBean.getPreReportColumnStr());
            }

            if (!TextUtils.isEmpty(listBean.getTopicNewsClass())) {
                // The key's position in the keys list selects the entry at the same position in
                // the names list, so the two lists must stay in the same order. For example, a key
                // at index 2 shows the name at index 2; the source and importance lookups below
                // work the same way.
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
                // The channel field holds comma-separated keys, and each is translated through the
                // paired channel lists. A trailing comma is appended after every name and then cut
                // off by the substring. For example, "a,b" builds "NameA,NameB," and is shown as
                // "NameA,NameB".
                String[] split = listBean.getTopicPlanChannel().split(",");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    builder.append(PublicData.getInstance().getPushChannelNames().get(PublicData.getInstance().getPushChannelKeys().indexOf(split[i])));
                    builder.append(",");
                }
                text_channel.setText(builder.substring(0, builder.length() - 1));
            }


        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.t_activity_recyclerdetails;
    }

    /**
     * 隐藏键盘
     */
    private void hintKb() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and the focused view is
        // attached to a window with a token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are compared with separate ifs, and each click matches at most one branch.
        if (id == R.id.ll_extrainfo) {
            //额外信息的箭头点击事件
            isExpand = !isExpand;
            expandableLinearLayout.setExpanded(isExpand);
            arrow_updown.setImageResource(isExpand ? R.drawable.up : R.drawable.down);
        }
        if (id == R.id.btn_left) {
            // Permanent deletion for the current topicGuid; what follows the request is handled
            // inside the presenter.
            ReallyDeletePresenter reallyDeletePresenter = new ReallyDeletePresenter(RecycleDetailsActivity.this, topicGuid);
            reallyDeletePresenter.reallyDeleteTopic();
        }
        if (id == R.id.btn_right) {
            // Restores the topic with the current topicGuid through RecoverDeletePresenter.
            RecoverDeletePresenter recoverDeletePresenter = new RecoverDeletePresenter(RecycleDetailsActivity.this, topicGuid);
            recoverDeletePresenter.recoverDelete();
        }
    }

    /**
     * Joins the list's items with commas by appending a comma after each one and cutting off the
     * last. For example, ["a", "b"] gives "a,b".
     */
    private String getString(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            builder.append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }
}
