/*
 * Builds the new-topic form and submits it. initView binds the views, allows or blocks editing of
 * field groups by permission strings held by PublicData, and pre-fills title and content from the
 * launching Intent. Tapping a row in onClick opens a radio, multi-select or location screen under
 * a request code, and onActivityResult stores the returned keys and names in fields and display
 * text; the date rows open an in-place picker instead. The commit button runs
 * saveOrUpdataOrCommit, which checks the required text, copies the field state into a
 * SaveOrUpdateOrCommitInfo, serializes it with Gson and passes the JSON to the presenter. A stored
 * bean or key is sent only while its display text is non-empty, so the TextViews decide which
 * saved selections are submitted.
 */
package com.alnelix.topic2.ui.create.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.alnelix.topic2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.ui.create.model.SaveOrUpdateOrCommitInfo;
import com.alnelix.topic2.ui.create.presenter.SaveOrUpdataOrCommitPresenter;
import com.alnelix.topic2.ui.multi.activity.MultiActivity;
import com.alnelix.topic2.ui.radio.activity.RadioActivity;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.topic2.util.ToastUtil;
import com.alnelix.view.ExpandableLinearLayout;
import com.alnelix.view.SmoothEditText;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新建选题
 */
public class CreateTopicActivity extends BaseActivity implements View.OnClickListener {
    private ImageView btn_back;
    private EditText ed_addtitle;
    private SmoothEditText ed_addcontent;
    private TextView text_title;
    private TextView text_address, tv_prepush, tv_prereport, text_principals, tv_member, text_newsclass,
            text_reportsource,
            text_import, text_starttime, text_endtime, text_reprottime, text_channel;

    private LinearLayout ll_extrainfo, ll_info;
    private ImageView arrow_updown;
    /**
     * True while the extra-info section is expanded. Only the ll_extrainfo click toggles it, and
     * the layout listener reads it to decide whether to scroll to the bottom.
     */
    private boolean isExpand;

    private LinearLayout ll_prepush, ll_broadcast, ll_administrator, ll_member, ll_category, ll_checkaddress,
            ll_importance, ll_starttime, ll_endtime, ll_reprottime, ll_channel, ll_reportsource;
    private Button btn_left, btn_right;
    /**
     * Keys are the ids returned by the pickers and are what gets submitted; the names only set
     * display text. A key is sent only while its matching TextView is non-empty, so a key left
     * over after choosing "无" is not submitted.
     */
    private String channelKey, newsClassKey, reportSourceKey, importKey, channelName, newsClassName, reportSourceName,
            importName;
    private EditText ed_newssource, ed_link, ed_telep;


    /**
     * Both are 0 until a time is confirmed, and the date picker's ordering checks treat 0 as "not
     * chosen yet".
     */
    private long startTime, endTime;//实际开始时间，结束时间

    /**
     * Replaced by a new bean on each principal choice other than "无". Choosing "无" keeps the old
     * bean but empties text_principals, and the empty text stops it from being submitted.
     */
    private SaveOrUpdateOrCommitInfo.PrincipalsBean principalsBean;//负责人实体类
    private List<SaveOrUpdateOrCommitInfo.ParticipantBean> participantBeanList;//参与人

    private SaveOrUpdateOrCommitInfo.PrePushColumnBean prePushColumnBean;//推送栏目实体类
    /**
     * Cleared and refilled on each non-empty result for request 1008. This is the column data that
     * is sent once the required 拟播栏目 check passes.
     */
    private List<SaveOrUpdateOrCommitInfo.PreReportColumnBean> preReportColumnBeanList;//播报栏目的List

    /**
     * All three are set together from the location screen's result and submitted as they are, so
     * they stay null when no place was picked.
     */
    private String address, latitude, longitude;//地址及经纬度

    private ExpandableLinearLayout expandableLinearLayout;//隐藏控件
    private ImageView arrow1, arrow2, arrow3, arrow4, arrow5, arrow6, arrow7, arrow8, arrow9;//小箭头
    private String topicType;

    private ScrollView sv;

    private MainResp.ListBean listBean;//选题item数据
    private boolean isChoose;

    @Override
    protected void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKb();
                // hintKb runs before finish, while the focused view and its window token still
                // exist.
                CreateTopicActivity.this.finish();
            }
        });
        sv = (ScrollView) findViewById(R.id.sv);
        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        ll_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs on every layout pass of ll_info. While the extra info is expanded and
                // no field in it is being edited, each pass scrolls to the bottom so the newly
                // shown fields come into view.
                if (isExpand && ll_info.findFocus() == null) {//如果布局展开，滑动到底部
                    sv.smoothScrollTo(0, ll_info.getHeight());
                }
            }
        });

        text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("新建选题");

        ed_addtitle = (EditText) findViewById(R.id.ed_addtitle);
        ed_addcontent = (SmoothEditText) findViewById(R.id.ed_addcontent);
        text_address = (TextView) findViewById(R.id.text_address);
        tv_prepush = (TextView) findViewById(R.id.tv_prepush);
        tv_prereport = (TextView) findViewById(R.id.tv_prereport);
        text_principals = (TextView) findViewById(R.id.text_principals);
        tv_member = (TextView) findViewById(R.id.tv_member);
        text_newsclass = (TextView) findViewById(R.id.text_newsclass);
        ed_newssource = (EditText) findViewById(R.id.ed_newssource);
        text_reportsource = (TextView) findViewById(R.id.text_reportsource);
        text_import = (TextView) findViewById(R.id.text_import);
        ed_link = (EditText) findViewById(R.id.ed_link);
        ed_telep = (EditText) findViewById(R.id.ed_telep);
        text_starttime = (TextView) findViewById(R.id.text_starttime);
        text_endtime = (TextView) findViewById(R.id.text_endtime);
        text_reprottime = (TextView) findViewById(R.id.text_reprottime);
        text_channel = (TextView) findViewById(R.id.text_channel);

        ll_extrainfo = (LinearLayout) findViewById(R.id.ll_extrainfo);
        ll_extrainfo.setOnClickListener(this);
        arrow_updown = (ImageView) findViewById(R.id.arrow_updown);
        expandableLinearLayout = (ExpandableLinearLayout) findViewById(R.id.expandableLayout);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(this);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setOnClickListener(this);
        // The push column, broadcast column, principal and participant rows are always wired,
        // unlike the permission-dependent rows below.
        ll_prepush = (LinearLayout) findViewById(R.id.ll_prepush);
        ll_prepush.setOnClickListener(this);
        ll_broadcast = (LinearLayout) findViewById(R.id.ll_broadcast);
        ll_broadcast.setOnClickListener(this);
        ll_administrator = (LinearLayout) findViewById(R.id.ll_administrator);
        ll_administrator.setOnClickListener(this);
        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        ll_member.setOnClickListener(this);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        ll_checkaddress = (LinearLayout) findViewById(R.id.ll_checkaddress);

        ll_reportsource = (LinearLayout) findViewById(R.id.ll_reportsource);
        ll_importance = (LinearLayout) findViewById(R.id.ll_importance);
        ll_starttime = (LinearLayout) findViewById(R.id.ll_starttime);
        ll_endtime = (LinearLayout) findViewById(R.id.ll_endtime);
        ll_reprottime = (LinearLayout) findViewById(R.id.ll_reprottime);
        ll_channel = (LinearLayout) findViewById(R.id.ll_channel);


        //小箭头
        arrow1 = (ImageView) findViewById(R.id.arrow1);
        arrow2 = (ImageView) findViewById(R.id.arrow2);
        arrow3 = (ImageView) findViewById(R.id.arrow3);
        arrow4 = (ImageView) findViewById(R.id.arrow4);
        arrow5 = (ImageView) findViewById(R.id.arrow5);
        arrow6 = (ImageView) findViewById(R.id.arrow6);
        arrow7 = (ImageView) findViewById(R.id.arrow7);
        arrow8 = (ImageView) findViewById(R.id.arrow8);
        arrow9 = (ImageView) findViewById(R.id.arrow9);
        //具有编辑基础信息权限，显示编辑状态；相反，隐藏编辑状态
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITBASIC")) {
            //有编辑权限
            ll_category.setOnClickListener(this);
            ll_starttime.setOnClickListener(this);
            ll_endtime.setOnClickListener(this);
        } else {
            // Without basic-edit permission, the category, start time and end time rows get no
            // listener, and arrows 3 to 5 are hidden so those rows no longer look tappable.
            arrow3.setVisibility(View.GONE);
            arrow4.setVisibility(View.GONE);
            arrow5.setVisibility(View.GONE);
        }
        // The fields are made non-focusable both normally and in touch mode, which keeps the
        // keyboard from opening. Text pre-filled from the Intent below still shows.
        if (!PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITTITLECONTENT")) {
            //如果没有标题内容编辑权限，关闭编辑状态
            ed_addtitle.setCursorVisible(false);
            ed_addtitle.setFocusable(false);
            ed_addtitle.setFocusableInTouchMode(false);
            ed_addcontent.setCursorVisible(false);
            ed_addcontent.setFocusable(false);
            ed_addcontent.setFocusableInTouchMode(false);
        }
        //判断是否具有附加信息编辑权限，相反，隐藏编辑状态
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITADDITION")) {
            //有编辑权限
            ll_reportsource.setOnClickListener(this);
            ll_importance.setOnClickListener(this);
            ll_reprottime.setOnClickListener(this);
            ll_channel.setOnClickListener(this);
            ll_checkaddress.setOnClickListener(this);
        } else {
            // Without additional-info permission, the five rows wired in the branch above get no
            // listener, arrows 6 to 9 are hidden, and the news source, link and telephone fields
            // become read-only.
            arrow6.setVisibility(View.GONE);
            ed_newssource.setCursorVisible(false);
            ed_newssource.setFocusable(false);
            ed_newssource.setFocusableInTouchMode(false);
            arrow7.setVisibility(View.GONE);
            ed_link.setCursorVisible(false);
            ed_link.setFocusable(false);
            ed_link.setFocusableInTouchMode(false);
            ed_telep.setCursorVisible(false);
            ed_telep.setFocusable(false);
            ed_telep.setFocusableInTouchMode(false);
            arrow8.setVisibility(View.GONE);
            arrow9.setVisibility(View.GONE);
        }

        // Extras are applied after the permission checks, so a pre-filled title and content appear
        // even when those fields are read-only. Each extra is set only when it is non-empty.
        Intent i = getIntent();
        //如果内容和标题不为空，设置到edittext上
        if (!TextUtils.isEmpty(i.getStringExtra("content"))) {
            String content = i.getStringExtra("content");
            ed_addcontent.setText(content);
        }
        if (!TextUtils.isEmpty(i.getStringExtra("title"))) {
            String title = i.getStringExtra("title");
            ed_addtitle.setText(title);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; initView looks up every id it binds in this layout.
        return R.layout.t_activity_create;
    }

    //隐藏键盘
    private void hintKb() {
        // Hides the soft keyboard only when the input method is active and a focused view with a
        // window token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Focus is dropped before any branch runs. When ll_extrainfo is toggled, the layout
        // listener then finds no focused field and scrolls the expanded section into view.
        ed_addtitle.clearFocus();
        ed_addcontent.clearFocus();
        int id = v.getId();
        // The branches are separate ifs rather than else-ifs, but a view has one id, so at most
        // one of them runs.
        if (id == R.id.ll_extrainfo) {
            isExpand = !isExpand;
            expandableLinearLayout.setExpanded(isExpand);
            arrow_updown.setImageResource(isExpand ?
                    R.drawable.up : R.drawable.down);
        }
        // Each radio picker receives the current text as "radio", or "无" when the text is empty,
        // so it can mark the present choice. The request code is sent both as the "code" extra and
        // to startActivityForResult, and onActivityResult matches on it: 1007 push column, 1009
        // principal, 1011 news class, 1012 report source, 1013 importance.
        if (id == R.id.ll_prepush) {
            //推送栏目 单选框界面
            Intent i = new Intent(CreateTopicActivity.this, RadioActivity.class);
            if (!TextUtils.isEmpty(tv_prepush.getText().toString().trim())) {
                i.putExtra("radio", tv_prepush.getText().toString().trim());
            } else {
                i.putExtra("radio", "无");
            }

            i.putExtra("code", 1007);
            startActivityForResult(i, 1007);
        }
        // Multi-select pickers get the current comma-joined text as "multi" only when it is
        // non-empty; there is no "无" fallback. The codes are 1008 broadcast column, 1010
        // participants and 1014 channel.
        if (id == R.id.ll_broadcast) {
            //播报栏目 多选框界面
            Intent i1 = new Intent(CreateTopicActivity.this, MultiActivity.class);
            if (!TextUtils.isEmpty(tv_prereport.getText().toString().trim())) {
                i1.putExtra("multi", tv_prereport.getText().toString().trim());
            }
            i1.putExtra("code", 1008);
            startActivityForResult(i1, 1008);
        }
        if (id == R.id.ll_administrator) {
            //负责人 单选框界面
            Intent i2 = new Intent(CreateTopicActivity.this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_principals.getText().toString().trim())) {
                i2.putExtra("radio", text_principals.getText().toString().trim());
            } else {
                i2.putExtra("radio", "无");
            }
            i2.putExtra("code", 1009);
            startActivityForResult(i2, 1009);
        }
        if (id == R.id.ll_member) {
            //参与人 多选框界面
            Intent i3 = new Intent(CreateTopicActivity.this, MultiActivity.class);
            if (!TextUtils.isEmpty(tv_member.getText().toString().trim())) {
                i3.putExtra("multi", tv_member.getText().toString().trim());
            }
            i3.putExtra("code", 1010);
            startActivityForResult(i3, 1010);
        }
        if (id == R.id.ll_category) {
            //新闻类别 单选框界面
            Intent i4 = new Intent(CreateTopicActivity.this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_newsclass.getText().toString().trim())) {
                i4.putExtra("radio", text_newsclass.getText().toString().trim());
            } else {
                i4.putExtra("radio", "无");
            }
            i4.putExtra("code", 1011);
            startActivityForResult(i4, 1011);
        }
        if (id == R.id.ll_checkaddress) {
            //检索地址
            Intent i5 = new Intent();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                i5.putExtra("latitude", latitude);
                i5.putExtra("longitude", longitude);
            }
            i5.setAction("activity.SZLocationActivity.action");
            i5.addCategory("android.intent.category.DEFAULT");
            startActivityForResult(i5, 1017);
        }
        if (id == R.id.ll_reportsource) {
            //报题来源
            Intent i6 = new Intent(CreateTopicActivity.this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_reportsource.getText().toString().trim())) {
                i6.putExtra("radio", text_reportsource.getText().toString().trim());
            } else {
                i6.putExtra("radio", "无");
            }

            i6.putExtra("code", 1012);
            startActivityForResult(i6, 1012);
        }
        if (id == R.id.ll_importance) {
            //重要性 单选框界面
            Intent i7 = new Intent(CreateTopicActivity.this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_import.getText().toString().trim())) {
                i7.putExtra("radio", text_import.getText().toString().trim());
            } else {
                i7.putExtra("radio", "无");
            }

            i7.putExtra("code", 1013);
            startActivityForResult(i7, 1013);
        }
        // The date rows open no other activity. The picker's type argument selects start (1), end
        // (2) or planned report time (3).
        if (id == R.id.ll_starttime) {
            //实际开始时间  时间选择器
            showDatePickDialog(1);
        }
        if (id == R.id.ll_endtime) {
            //实际结束时间
            showDatePickDialog(2);
        }
        if (id == R.id.ll_reprottime) {
            //拟报道时间
            showDatePickDialog(3);
        }
        if (id == R.id.ll_channel) {
            //播报渠道 多选框弹出
            Intent i8 = new Intent(CreateTopicActivity.this, MultiActivity.class);
            if (!TextUtils.isEmpty(text_channel.getText().toString().trim())) {
                i8.putExtra("multi", text_channel.getText().toString().trim());
            }
            i8.putExtra("code", 1014);
            startActivityForResult(i8, 1014);
        }
        if (id == R.id.btn_left) {
            // btn_left closes the screen without submitting anything that was entered.
            finish();
        }
        // Only btn_right submits, and it always passes "COMMIT" as the state.
        if (id == R.id.btn_right) {
            //提交
            saveOrUpdataOrCommit("COMMIT");
        }
    }

    /**
     * 保存或提交
     *
     * @param isDraft 提交状态，如"COMMIT"
     */
    private void saveOrUpdataOrCommit(String isDraft) {
        // Values fixed for a new topic are set first: empty parent and topic guids, the creator
        // name and id from PublicData, and the mobile flag.
        SaveOrUpdateOrCommitInfo info = new SaveOrUpdateOrCommitInfo();

        info.setTopicCreator(PublicData.getInstance().getTopicCreator());
        info.setTopicCreatorId(PublicData.getInstance().getUserId());
        info.setParentTopicGuid("");
        info.setTopicGuid("");
        info.setIsDraft(isDraft);
        info.setMobile(true);

        // Checks run in the order title, content, then 拟播栏目 (tv_prereport). The first empty one
        // shows a centered toast and nothing is sent. Example: a title with blank content stops at
        // the content toast and never reaches the column check.
        if (!TextUtils.isEmpty(ed_addtitle.getText().toString().trim())) {
            //标题
            info.setTopicTitle(ed_addtitle.getText().toString().trim());

            if (!TextUtils.isEmpty(ed_addcontent.getText().toString().trim())) {
                info.setTopicContent(ed_addcontent.getText().toString().trim());

                //播报栏目
                if (!TextUtils.isEmpty(tv_prereport.getText().toString().trim())) {
                    // Only the display text is checked here, so the list sent is whatever the last
                    // non-empty 1008 result built.
                    info.setPreReportColumn(preReportColumnBeanList);
                } else {
                    ToastUtil.showToastInCenter(CreateTopicActivity.this, "拟播栏目不能为空");
                    return;
                }

                //拟报栏目
                if (!TextUtils.isEmpty(tv_prepush.getText().toString().trim())) {
                    // Optional selections are attached only when their TextView is non-empty.
                    // After "无" the text is cleared but the old bean remains, and this check keeps
                    // that bean out.
                    info.setPrePushColumn(prePushColumnBean);
                }
                //参与人
                if (!TextUtils.isEmpty(tv_member.getText().toString().trim())) {
                    info.setParticipant(participantBeanList);
                }
                //负责人
                if (!TextUtils.isEmpty(text_principals.getText().toString().trim())) {
                    info.setPrincipals(principalsBean);
                }


                //选题具体位置地址
                info.setTopicLatitude(latitude);
                info.setTopicLongitude(longitude);
                info.setTopicHapplace(address);

                //实际开始时间
                info.setTopicHaptimeStart(TextUtils.isEmpty(text_starttime.getText().toString().trim()) ? "" :
                        text_starttime.getText().toString().trim());

                //实际结束时间
                info.setTopicHaptimeEnd(TextUtils.isEmpty(text_endtime.getText().toString().trim()) ? "" :
                        text_endtime.getText().toString().trim());
                //拟报道时间
                info.setTopicPlanReptime(TextUtils.isEmpty(text_reprottime.getText().toString().trim()) ? "" :
                        text_reprottime.getText().toString().trim());

                //重要性
                info.setTopicImportant(TextUtils.isEmpty(text_import.getText().toString().trim()) ? "" : importKey);
                //联系人
                info.setTopicLinkman(TextUtils.isEmpty(ed_link.getText().toString().trim()) ? "" : ed_link.getText()
                        .toString().trim());

                //新闻类别
                info.setTopicNewsClass(TextUtils.isEmpty(text_newsclass.getText().toString().trim()) ? "" :
                        newsClassKey);

                //新闻来源
                info.setTopicNewsSource(TextUtils.isEmpty(ed_newssource.getText().toString().trim()) ? "" :
                        ed_newssource.getText().toString().trim());

                //拟报道渠道
                info.setTopicPlanChannel(TextUtils.isEmpty(text_channel.getText().toString().trim()) ? "" :
                        channelKey);
                //提题来源
                info.setTopicSource(TextUtils.isEmpty(text_reportsource.getText().toString().trim()) ? "" : reportSourceKey);

                //电话
                info.setTopicTelephone(TextUtils.isEmpty(ed_telep.getText().toString().trim()) ? "" : ed_telep
                        .getText().toString().trim());


                // Each optional field above sends "" when its display text is empty. The picker
                // fields send their stored key rather than the shown name; for example importance
                // sends importKey. Times are sent as the displayed "yyyy-MM-dd HH:mm" text, not
                // the startTime or endTime milliseconds, and free-text fields send their trimmed
                // text. The topic type is always "1".
                info.setTopicType("1");


                // The whole bean is serialized with Gson, logged, and passed as a JSON string to a
                // new presenter on each commit. That presenter handles the result; this method
                // does not.
                String str = new Gson().toJson(info);
                Log.d("Topic_Json_", str);
                new SaveOrUpdataOrCommitPresenter(CreateTopicActivity.this, str).saveOrCommitTopic();
            } else {
                ToastUtil.showToastInCenter(CreateTopicActivity.this, "添加内容不能为空");
            }
        } else {
            ToastUtil.showToastInCenter(CreateTopicActivity.this, "添加标题不能为空");
        }


    }


    /**
     * 时间选择对话框
     *
     * @param type 1开始时间，2结束时间，3拟报道时间
     */
    private void showDatePickDialog(final int type) {
        // The dialog is anchored to the bottom at full width. setYearLimt(5) bounds the selectable
        // years, and setMessageFormat sets how the chosen date is shown inside the dialog.
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        if (type == 1) {
            dialog.setTitle("开始时间");
        } else if (type == 2) {
            dialog.setTitle("结束时间");
        } else if (type == 3) {
            dialog.setTitle("拟报道时间");
        }

        //设置类型
        dialog.setType(DateType.TYPE_ALL);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                // Ordering is checked only when the choice is confirmed. A start later than an
                // already-set end is rejected, while endTime 0 means no end is set, so any start
                // is accepted. Example: with the end at 14:00, picking 15:00 as the start shows a
                // toast and leaves startTime unchanged.
                if (type == 1) {
                    //开始时间
                    if (endTime != 0) {
                        if (date.getTime() > endTime) {//开始时间大于结束时间提示
                            ToastUtil.showShort(CreateTopicActivity.this, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    // The stored milliseconds back the ordering checks; the formatted text is what
                    // gets submitted.
                    startTime = date.getTime();
                    text_starttime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));

                }
                // An end earlier than startTime is rejected. With no start chosen, startTime is 0
                // and any end is accepted. A rejected choice leaves both the stored time and its
                // text unchanged.
                if (type == 2) {
                    //结束时间
                    if (date.getTime() < startTime) {
                        //如果结束时间小于开始时间，提示
                        ToastUtil.showShort(CreateTopicActivity.this, "结束时间不能小于开始时间");
                        return;
                    }
                    endTime = date.getTime();
                    text_endtime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }
                if (type == 3) {
                    //拟报道时间不做限制
                    text_reprottime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }
            }
        });

        //显示
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Radio pickers return resultCode 1005 with "key" and "check" extras; multi pickers return
        // 1006 with "idList" and "checkList". The request code then selects the field, and a
        // result whose data is null is ignored.
        if (resultCode == 1005) {
            //返回key和check值得返回码
            if (requestCode == 1007 && data != null) {
                //推送栏目单选框返回
                String key = data.getStringExtra("key");
                String check = data.getStringExtra("check");
                // "无" means no choice: the text is cleared and the hint restored, but
                // prePushColumnBean keeps its previous value. Submission skips it because
                // tv_prepush is then empty.
                if ("无".equals(check)) {
                    //当推送栏目值为"无"时，清空
                    tv_prepush.setText("");
                    tv_prepush.setHint("选择拟报栏目");
                } else {
                    prePushColumnBean = new SaveOrUpdateOrCommitInfo.PrePushColumnBean();
                    prePushColumnBean.setColumnId(key);
                    prePushColumnBean.setColumnName(check);
                    tv_prepush.setText(check);
                }


            }
            // Here, and for 1012 and 1013 below, key and name are stored even for "无". The stored
            // key does no harm, because saveOrUpdataOrCommit sends "" whenever the matching
            // TextView is empty.
            if (requestCode == 1011 && data != null) {
                //新闻分类单选框返回
                newsClassKey = data.getStringExtra("key");
                newsClassName = data.getStringExtra("check");
                if ("无".equals(newsClassName)) {
                    text_newsclass.setText("");
                    text_newsclass.setHint("选择新闻类别");
                } else {
                    text_newsclass.setText(newsClassName);
                }

            }
            if (requestCode == 1009 && data != null) {
                //负责人单选框返回
                String check = data.getStringExtra("check");
                String principalsId = data.getStringExtra("key");
                if ("无".equals(check)) {
                    text_principals.setText("");
                    text_principals.setHint("选择负责人");
                } else {
                    // The principal bean takes the user name from "check" and the user id from
                    // "key".
                    principalsBean = new SaveOrUpdateOrCommitInfo.PrincipalsBean();
                    principalsBean.setTuUserName(check);
                    principalsBean.setTuUserId(principalsId);
                    text_principals.setText(check);
                }


            }
            if (requestCode == 1012 && data != null) {
                //报题来源单选框返回
                reportSourceKey = data.getStringExtra("key");
                reportSourceName = data.getStringExtra("check");

                if ("无".equals(reportSourceName)) {
                    text_reportsource.setText("");
                    text_reportsource.setHint("选择报题来源");
                } else {
                    text_reportsource.setText(reportSourceName);
                }

            }
            if (requestCode == 1013 && data != null) {
                //重要性单选框返回
                importKey = data.getStringExtra("key");
                importName = data.getStringExtra("check");
                if ("无".equals(importName)) {
                    text_import.setText("");
                    text_import.setHint("选择重要性");
                } else {
                    text_import.setText(importName);
                }

            }
        }
        if (resultCode == 1006) {

            //多选框返回idList和checkList的返回码
            if (requestCode == 1014 && data != null) {
                //播报渠道多选框返回
                ArrayList<String> keyList = data.getStringArrayListExtra("idList");
                ArrayList<String> checkList = data.getStringArrayListExtra("checkList");
                // A missing or empty id list clears the channel. Otherwise the ids and names are
                // joined with commas; for example ids [a, b] give channelKey "a,b". After
                // clearing, the old channelKey stays but is not sent, because text_channel is
                // empty.
                if (keyList != null && keyList.size() > 0) {
                    channelKey = getString(keyList);
                    channelName = getString(checkList);
                    text_channel.setText(channelName);
                } else {
                    text_channel.setText("");
                    text_channel.setHint("选择发布渠道");
                }
            }
            if (requestCode == 1008 && data != null) {
                //播报栏目多选框返回
                ArrayList<String> keyList = data.getStringArrayListExtra("idList");
                ArrayList<String> checkList = data.getStringArrayListExtra("checkList");
                if (keyList != null && keyList.size() > 0) {
                    // The list is reused and cleared rather than appended to, so each result
                    // replaces the previous selection. The loop indexes checkList up to keyList's
                    // size, so the picker must return both lists with the same length and order.
                    if (preReportColumnBeanList == null) {
                        preReportColumnBeanList = new ArrayList<>();
                    } else {
                        preReportColumnBeanList.clear();
                    }
                    for (int i = 0; i < keyList.size(); i++) {
                        SaveOrUpdateOrCommitInfo.PreReportColumnBean preReportColumnBean = new
                                SaveOrUpdateOrCommitInfo
                                        .PreReportColumnBean();
                        preReportColumnBean.setColumnId(keyList.get(i));
                        preReportColumnBean.setColumnName(checkList.get(i));
                        preReportColumnBeanList.add(preReportColumnBean);
                    }
                    tv_prereport.setText(getString(checkList));
                } else {
                    tv_prereport.setText("");
                    tv_prereport.setHint("选择拟播栏目");
                }
            }
            if (requestCode == 1010 && data != null) {
                //参与人多选框返回
                ArrayList<String> keyList = data.getStringArrayListExtra("idList");
                ArrayList<String> checkList = data.getStringArrayListExtra("checkList");
                if (keyList != null && keyList.size() > 0) {
                    if (participantBeanList == null) {
                        participantBeanList = new ArrayList<>();
                    } else {
                        participantBeanList.clear();
                    }
                    for (int i = 0; i < keyList.size(); i++) {
                        SaveOrUpdateOrCommitInfo.ParticipantBean participantBean = new SaveOrUpdateOrCommitInfo
                                .ParticipantBean();
                        // Names from checkList and ids from keyList are paired by position, as for
                        // the broadcast columns above.
                        participantBean.setTuUserName(checkList.get(i));
                        participantBean.setTuUserId(keyList.get(i));
                        participantBeanList.add(participantBean);
                    }
                    tv_member.setText(getString(checkList));
                } else {
                    tv_member.setText("");
                    tv_member.setHint("选择参与人");
                }
            }
        }
        // The location result is taken when resultCode is 0 and data is non-null. "Snippet"
        // becomes the shown and submitted address, and "Latitude" and "Longitude" are also passed
        // to the next location request.
        if (requestCode == 1017 && resultCode == 0) {
            if (data == null) {
                return;
            }
            //选择具体位置返回数据
            address = data.getStringExtra("Snippet");
            latitude = data.getStringExtra("Latitude");
            longitude = data.getStringExtra("Longitude");
            text_address.setText(address);
        }
    }


    /**
     * 多个字符串拼接
     */
    private String getString(ArrayList<String> s1) {
        // Appends each item followed by a comma, then drops the final comma: [x, y, z] builds
        // "x,y,z," and returns "x,y,z". The list must be non-empty, because substring(0, -1)
        // throws on an empty one. Callers reach this only after finding keyList non-empty and pass
        // the checkList from the same result.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s1.size(); i++) {
            sb.append(s1.get(i));
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

}
