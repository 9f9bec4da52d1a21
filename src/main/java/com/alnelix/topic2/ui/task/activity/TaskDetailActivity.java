/*
 * Shows a topic from the task pool and lets an auditor pass, return, terminate or edit it.
 * initView binds the views and fetches the topic by the "topicGuid" Intent extra. setListBean
 * stores the result and asks the server whether the user may audit it; that callback sets data and
 * runs initData, which fills the form, copies server beans into request beans and applies
 * permissions. The edit toggle flips isEditor and re-runs setClickTrueOrFalse. Pickers started in
 * onClick write back through onActivityResult into the key fields and bean lists, which
 * saveOrUpdataOrCommit turns into JSON for the commit presenter.
 */
package com.alnelix.topic2.ui.task.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.create.model.SaveOrUpdateOrCommitInfo;
import com.alnelix.topic2.ui.create.presenter.SaveOrUpdataOrCommitPresenter;
import com.alnelix.topic2.ui.details.presenter.AuditPresenter;
import com.alnelix.topic2.ui.details.presenter.BackPresenter;
import com.alnelix.topic2.ui.details.presenter.PassPresenter;
import com.alnelix.topic2.ui.details.presenter.TerminatePresenter;
import com.alnelix.topic2.ui.details.presenter.TopicInfoPresenter;
import com.alnelix.topic2.ui.multi.activity.MultiActivity;
import com.alnelix.topic2.ui.radio.activity.RadioActivity;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.topic2.util.ToastUtil;
import com.alnelix.view.ExpandableLinearLayout;
import com.alnelix.view.SmoothEditText;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务池-任务详情 （选题详情）
 */

public class TaskDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_back;
    ////基础信息
    private TextView tv_topicStatu;
    private TextView text_title;
    private LinearLayout ll_info;
    private ScrollView sv;
    private EditText ed_addtitle;
    private SmoothEditText ed_addcontent;
    private TextView text_address;
    /**
     * Coordinates are kept as strings exactly as they came from the server or the map picker. They
     * are passed unchanged to the location picker and to the request.
     */
    private String latitude;
    private String longitude;
    private TextView tv_prepush;
    private TextView tv_prereport;
    private TextView text_principals;
    private TextView tv_member;
    private LinearLayout ll_category;
    private TextView text_newsclass;
    private EditText ed_newssource;
    private TextView text_reportsource;
    private TextView text_import;
    private EditText ed_link;
    private EditText ed_telep;
    private LinearLayout ll_extrainfo;
    private TextView text_starttime;
    private TextView text_endtime;
    private TextView text_reprottime;
    private TextView text_channel;
    private ImageView arrow_updown;
    private ExpandableLinearLayout expandableLinearLayout;
    private Button btn_left;
    private Button btn_right;
    private Button btn_middle;

    ////参数
    private boolean isExpand;
    /**
     * True while the edit toggle is on. It decides whether btn_middle commits the edited form or
     * passes the topic, and it is the isClick value given to setClickTrueOrFalse.
     */
    private boolean isEditor;
    /**
     * First read from the launch Intent, then replaced in initData by the guid held in the loaded
     * bean. Every presenter in this screen is built with it.
     */
    private String topicGuid;
    /**
     * Epoch milliseconds, 0 until a time is parsed in initData or picked in the date dialog. The
     * dialog's order checks compare against these values, and 0 counts as "not set" only for
     * endTime.
     */
    private long startTime;
    private long endTime;
    private String address;

    /**
     * Each picker-backed field keeps a key and a name. Only the key is sent in the request; the
     * name is what the TextView shows.
     */
    private String newsClassKey;
    private String newsClassName;
    private String reportSourceKey;
    private String reportSourceName;
    private String importKey;
    private String importName;
    /**
     * Comma-joined channel keys, for example "k1,k2". It is split again in initData to look up
     * display names.
     */
    private String channelKey;
    private String channelName;
    /**
     * Null until the fetch returns. initData, editPermissions, setClickTrueOrFalse and
     * saveOrUpdataOrCommit read it without a null check, so they rely on setListBean having stored
     * a non-null bean.
     */
    private MainResp.ListBean listBean;

    //是否显示编辑按钮
    private ImageView preview;

    /**
     * Request-shaped copies of the loaded push column, report columns, principal and participants.
     * They are replaced by picker results and sent as-is by saveOrUpdataOrCommit. A null value
     * means the field is left unset in the request.
     */
    private SaveOrUpdateOrCommitInfo.PrePushColumnBean prePushColumnBean;
    private List<SaveOrUpdateOrCommitInfo.PreReportColumnBean> preReportColumnBeanList;//拟报栏目
    private List<SaveOrUpdateOrCommitInfo.ParticipantBean> participantBeanList;
    private SaveOrUpdateOrCommitInfo.PrincipalsBean principalsBean;


    /**
     * Indicator arrows for the editable rows. setClickTrueOrFalse shows each one only while its
     * row accepts taps.
     */
    private ImageView arrow3;
    private ImageView arrow4;
    private ImageView arrow5;
    private ImageView arrow6;
    private ImageView arrow7;
    private ImageView arrow8;
    private ImageView arrow9;
    private ImageView arrow10;
    private ImageView arrow11;
    /**
     * Result of the canAuditTopic request. When true, setClickTrueOrFalse shows the pass and
     * return buttons; when false, btn_middle appears only in edit mode as a save button.
     */
    private boolean data;
    private LinearLayout ll_administrator;
    private LinearLayout ll_member;
    private LinearLayout ll_checkaddress;
    private LinearLayout ll_reportsource;
    private LinearLayout ll_importance;
    private LinearLayout ll_starttime;
    private LinearLayout ll_endtime;
    private LinearLayout ll_reprottime;
    private LinearLayout ll_channel;


    @Override
    protected void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        // Hides the soft keyboard before finishing, so the input method is not left open over the
        // previous screen.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKb();
                TaskDetailActivity.this.finish();
            }
        });

        sv = (ScrollView) findViewById(R.id.sv);

        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        // This fires on every layout pass of ll_info. While the extra section is expanded and no
        // field in it is being edited, each pass scrolls to the bottom.
        ll_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {//滑动到底部
                // The focus check stops the view from jumping while the user is typing inside
                // ll_info. Without it, each re-layout caused by typing would scroll the focused
                // field away from its caret.
                if (isExpand && ll_info.findFocus() == null) {
                    sv.smoothScrollTo(0, ll_info.getHeight());
                }
            }
        });
        text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("选题详情");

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
        // Every tappable row and button registers this activity, and onClick dispatches on the
        // view id.
        ll_extrainfo.setOnClickListener(this);
        arrow_updown = (ImageView) findViewById(R.id.arrow_updown);
        expandableLinearLayout = (ExpandableLinearLayout) findViewById(R.id.expandableLayout);

        btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(this);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setOnClickListener(this);

        ll_administrator = (LinearLayout) findViewById(R.id.ll_administrator);
        ll_administrator.setOnClickListener(this);
        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        ll_member.setOnClickListener(this);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        ll_category.setOnClickListener(this);
        ll_checkaddress = (LinearLayout) findViewById(R.id.ll_checkaddress);
        ll_checkaddress.setOnClickListener(this);
        ll_reportsource = (LinearLayout) findViewById(R.id.ll_reportsource);
        ll_reportsource.setOnClickListener(this);
        ll_importance = (LinearLayout) findViewById(R.id.ll_importance);
        ll_importance.setOnClickListener(this);
        ll_starttime = (LinearLayout) findViewById(R.id.ll_starttime);
        ll_starttime.setOnClickListener(this);
        ll_endtime = (LinearLayout) findViewById(R.id.ll_endtime);
        ll_endtime.setOnClickListener(this);
        ll_reprottime = (LinearLayout) findViewById(R.id.ll_reprottime);
        ll_reprottime.setOnClickListener(this);
        ll_channel = (LinearLayout) findViewById(R.id.ll_channel);
        ll_channel.setOnClickListener(this);

        preview = (ImageView) findViewById(R.id.preview);
        preview.setOnClickListener(this);

        tv_topicStatu = (TextView) findViewById(R.id.tv_topicStatu);

        btn_middle = (Button) findViewById(R.id.btn_middle);
        btn_middle.setOnClickListener(this);

        arrow3 = (ImageView) findViewById(R.id.arrow3);
        arrow4 = (ImageView) findViewById(R.id.arrow4);
        arrow5 = (ImageView) findViewById(R.id.arrow5);
        arrow6 = (ImageView) findViewById(R.id.arrow6);
        arrow7 = (ImageView) findViewById(R.id.arrow7);
        arrow8 = (ImageView) findViewById(R.id.arrow8);
        arrow9 = (ImageView) findViewById(R.id.arrow9);
        arrow10 = (ImageView) findViewById(R.id.arrow10);
        arrow11 = (ImageView) findViewById(R.id.arrow11);

        Intent intent = getIntent();
        // Without this extra nothing is fetched, so the form keeps its layout defaults and
        // listBean stays null.
        topicGuid = intent.getStringExtra("topicGuid");
        if (topicGuid != null) {
            TopicInfoPresenter presenter = new TopicInfoPresenter(new HttpOnNextListener<MainResp.ListBean>() {
                @Override
                public void onNext(final MainResp.ListBean listBean) {
                    // Hands the bean to the UI thread, because setListBean starts a chain that
                    // ends in view updates, and the network callback may arrive off the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setListBean(listBean);

                        }
                    });
                }
            }, TaskDetailActivity.this, topicGuid);
            presenter.getTopicInfoByGuid();
        }

    }

    /**
     * Stores the fetched bean. For a non-null bean it asks whether the current user may audit this
     * topic. initData is called only from that callback, so the form stays empty until both
     * requests have answered; a null bean stops the chain here.
     */
    public void setListBean(MainResp.ListBean listBean1) {
        listBean = listBean1;
        if (listBean != null) {
            AuditPresenter presenter = new AuditPresenter(new HttpOnNextListener<Boolean>() {

                @Override
                public void onNext(Boolean aBoolean) {
                    // data is set before initData because setClickTrueOrFalse, called from
                    // initData, reads it to decide which bottom buttons appear.
                    data = aBoolean;
                    initData();
                }
            }, TaskDetailActivity.this, topicGuid);
            presenter.canAuditTopic();
        }
    }

    /**
     * Decides whether the edit toggle stays visible, using three grants that are checked
     * independently. The first is a report column that the user belongs to plus EDITSELECTED. The
     * second is that the user is the principal and holds EDITSLTED_MAIN. The third is that the
     * user is a listed participant and holds EDITSLTED_PART. For example, a participant who lacks
     * the PART permission and has no other grant loses the toggle.
     */
    private void editPermissions() {
        boolean canEditSelected = false;
        if (listBean.getPreReportColumn() != null && listBean.getPreReportColumn().size() != 0) {
            for (MainResp.ListBean.PreReportColumnBean preReportColumnBean : listBean.getPreReportColumn()) {
                // The first report column in the user's own columns settles this grant, and the
                // break ignores any later matches.
                if (PublicData.getInstance().getUserColumnsIds().contains(preReportColumnBean.getColumnId())) {
                    canEditSelected = PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITSELECTED");
                    break;
                }
            }
        }

        //选题负责人
        boolean canEditAsPrincipal = listBean.getPrincipals() != null
                && PublicData.getInstance().getUserId().equals(listBean.getPrincipals().getTuUserId())
                && PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITSLTED_MAIN");

        boolean canEditAsParticipant = false;
        if (listBean.getParticipant() != null && listBean.getParticipant().size() != 0) {
            for (MainResp.ListBean.ParticipantBean participantBean : listBean.getParticipant()) {
                if (PublicData.getInstance().getUserId().equals(participantBean.getTuUserId())) {//选题参与人
                    canEditAsParticipant = PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITSLTED_PART");
                    break;
                }
            }
        }
        // This only hides the toggle; it never sets it visible. When any grant holds, the toggle
        // keeps its layout visibility.
        if (!canEditSelected && !canEditAsPrincipal && !canEditAsParticipant) {
            preview.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from listBean and puts the screen into read-only mode. Each field is written
     * only when the server value is non-empty, so empty values leave the layout hint showing.
     */
    private void initData() {
        topicGuid = listBean.getTopicGuid();
        //设置底层状态按钮为审核中，根据权限不可点击
        tv_topicStatu.setText("审核中");
        tv_topicStatu.setTextColor(getResources().getColor(R.color.color_audit));
        tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_audit));

        editPermissions();
        // Locks every field and sets the bottom buttons for view mode before any data is shown.
        // The edit toggle later unlocks them through the same method.
        setClickTrueOrFalse(false);
        //初始化数据
        if (!TextUtils.isEmpty(listBean.getTopicTitle())) {
            ed_addtitle.setText(listBean.getTopicTitle());
        }

        if (!TextUtils.isEmpty(listBean.getTopicContent())) {
            ed_addcontent.setText(listBean.getTopicContent());
        }

        if (!TextUtils.isEmpty(listBean.getTopicHapplace())) {
            address = listBean.getTopicHapplace();
            latitude = listBean.getTopicLatitude();
            longitude = listBean.getTopicLongitude();
            text_address.setText(address);
        }

        // This block is entered based on the display string, but it copies from
        // getPrePushColumn(). The object is therefore read whenever the string is non-empty.
        if (!TextUtils.isEmpty(listBean.getPrePushColumnStr())) {
            prePushColumnBean = new SaveOrUpdateOrCommitInfo.PrePushColumnBean();
            prePushColumnBean.setColumnName(listBean.getPrePushColumn().getColumnName());
            prePushColumnBean.setColumnId(listBean.getPrePushColumn().getColumnId());
            prePushColumnBean.setColumnOrder(listBean.getPrePushColumn().getColumnOrder());
            prePushColumnBean.setTopicBoard(listBean.getPrePushColumn().getTopicBoard());
            prePushColumnBean.setTopicColumnId(listBean.getPrePushColumn().getTopicColumnId());
            prePushColumnBean.setTopicColumnType(listBean.getPrePushColumn().getTopicColumnType());
            prePushColumnBean.setTopicId(listBean.getPrePushColumn().getTopicId());
            tv_prepush.setText(listBean.getPrePushColumnStr());
            tv_prepush.setText(listBean.getPrePushColumnStr());
        }

        if (!TextUtils.isEmpty(listBean.getPreReportColumnStr())) {
            preReportColumnBeanList = new ArrayList<>();
            // Converts each server column into a request column, field by field, so that a later
            // save sends the same columns back unchanged.
            for (MainResp.ListBean.PreReportColumnBean preReportColumnBean : listBean.getPreReportColumn()) {
                SaveOrUpdateOrCommitInfo.PreReportColumnBean PreReportColumnBean = new SaveOrUpdateOrCommitInfo.PreReportColumnBean();
                PreReportColumnBean.setColumnId(preReportColumnBean.getColumnId());
                PreReportColumnBean.setColumnName(preReportColumnBean.getColumnName());
                PreReportColumnBean.setColumnOrder(preReportColumnBean.getColumnOrder());
                PreReportColumnBean.setTopicBoard(preReportColumnBean.getTopicBoard());
                PreReportColumnBean.setTopicColumnId(preReportColumnBean.getTopicColumnId());
                PreReportColumnBean.setTopicColumnType(preReportColumnBean.getTopicColumnType());
                PreReportColumnBean.setTopicId(preReportColumnBean.getTopicId());
                preReportColumnBeanList.add(PreReportColumnBean);
            }
            tv_prereport.setText(listBean.getPreReportColumnStr());
        }

        // The principal is copied with all of its tenant and guid fields. A principal chosen later
        // in the picker carries only a name and an id.
        if (!TextUtils.isEmpty(listBean.getPrincipalsStr())) {
            principalsBean = new SaveOrUpdateOrCommitInfo.PrincipalsBean();
            principalsBean.setTenantId(listBean.getPrincipals().getTenantId());
            principalsBean.setTopicGuid(listBean.getPrincipals().getTopicGuid());
            principalsBean.setTuGuid(listBean.getPrincipals().getTuGuid());
            principalsBean.setTuType(listBean.getPrincipals().getTuType());
            principalsBean.setTuUserId(listBean.getPrincipals().getTuUserId());
            principalsBean.setTuUserName(listBean.getPrincipals().getTuUserName());
            text_principals.setText(listBean.getPrincipalsStr());
        }

        if (!TextUtils.isEmpty(listBean.getParticipantStr())) {
            participantBeanList = new ArrayList<>();
            for (MainResp.ListBean.ParticipantBean participantBean : listBean.getParticipant()) {
                SaveOrUpdateOrCommitInfo.ParticipantBean beanGson = new SaveOrUpdateOrCommitInfo.ParticipantBean();
                beanGson.setTuType(participantBean.getTuType());
                beanGson.setTuUserName(participantBean.getTuUserName());
                beanGson.setTuUserId(participantBean.getTuUserId());
                beanGson.setTenantId(participantBean.getTenantId());
                beanGson.setTopicGuid(participantBean.getTopicGuid());
                beanGson.setTuGuid(participantBean.getTuGuid());
                participantBeanList.add(beanGson);
            }
            tv_member.setText(listBean.getParticipantStr());
        }

        if (!TextUtils.isEmpty(listBean.getTopicNewsClass())) {
            newsClassKey = listBean.getTopicNewsClass();
            // Keys map to names through parallel lists in PublicData. The key's index in the key
            // list picks the name at the same index; for keys [A, B] and names [x, y], key B gives
            // index 1 and so name y.
            int i = PublicData.getInstance().getNewsClassKeys().indexOf(newsClassKey);
            newsClassName = PublicData.getInstance().getNewsClassNames().get(i);
            text_newsclass.setText(newsClassName);
        }

        if (!TextUtils.isEmpty(listBean.getTopicNewsSource())) {
            ed_newssource.setText(listBean.getTopicNewsSource());
        }

        if (!TextUtils.isEmpty(listBean.getTopicSource())) {
            reportSourceKey = listBean.getTopicSource();
            int i = PublicData.getInstance().getTopicSourceKeys().indexOf(reportSourceKey);
            reportSourceName = PublicData.getInstance().getTopicSourceNames().get(i);
            text_reportsource.setText(reportSourceName);
        }

        if (!TextUtils.isEmpty(listBean.getTopicImportant())) {
            importKey = listBean.getTopicImportant();
            int i = PublicData.getInstance().getImportKeys().indexOf(importKey);
            importName = PublicData.getInstance().getImportNames().get(i);
            text_import.setText(importName);
        }

        if (!TextUtils.isEmpty(listBean.getTopicLinkman())) {
            ed_link.setText(listBean.getTopicLinkman());
        }

        if (!TextUtils.isEmpty(listBean.getTopicTelephone())) {
            ed_telep.setText(listBean.getTopicTelephone());
        }

        if (!TextUtils.isEmpty(listBean.getTopicHaptimeStart())) {
            // The pattern matches the one the date dialog shows, so server strings and picked
            // times both parse to comparable milliseconds in the default time zone. If parsing
            // fails, startTime keeps its earlier value, but the raw text is still shown.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                startTime = simpleDateFormat.parse(listBean.getTopicHaptimeStart()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            text_starttime.setText(listBean.getTopicHaptimeStart());
        }

        // Same parse as the start time. endTime stays 0 if the string is empty or unparseable, and
        // the date dialog then treats it as unset.
        if (!TextUtils.isEmpty(listBean.getTopicHaptimeEnd())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                endTime = simpleDateFormat.parse(listBean.getTopicHaptimeEnd()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            text_endtime.setText(listBean.getTopicHaptimeEnd());
        }

        // The planned report time is kept only as text. No milliseconds are stored, so it is never
        // checked against the other two times.
        if (!TextUtils.isEmpty(listBean.getTopicPlanReptime())) {
            text_reprottime.setText(listBean.getTopicPlanReptime());
        }

        if (!TextUtils.isEmpty(listBean.getTopicPlanChannel())) {
            channelKey = listBean.getTopicPlanChannel();
            // Splits the stored keys, maps each one to its name and appends a comma after every
            // name. The substring then drops the final comma; for example, "k1,k2" becomes
            // "n1,n2," and then "n1,n2".
            String[] channelKeys = channelKey.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < channelKeys.length; i++) {
                int m = PublicData.getInstance().getPushChannelKeys().indexOf(channelKeys[i]);
                stringBuilder.append(PublicData.getInstance().getPushChannelNames().get(m));
                stringBuilder.append(",");
            }
            channelName = stringBuilder.substring(0, stringBuilder.length() - 1);
            text_channel.setText(channelName);
        }
    }


    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.t_activity_taskdetails;
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists. Otherwise there is nothing to hide.
     */
    private void hintKb() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Each id check below is a separate if, and a view has one id, so at most one branch runs.
     * Clearing focus from the title and content first drops their focus before any picker or
     * toggle acts.
     */
    @Override
    public void onClick(View v) {
        ed_addtitle.clearFocus();
        ed_addcontent.clearFocus();


        // Toggles the extra-info section and keeps the arrow image in step with the state. Once
        // the section is expanded, the global layout listener scrolls it into view.
        if (v.getId() == R.id.ll_extrainfo) {
            isExpand = !isExpand;
            expandableLinearLayout.setExpanded(isExpand);
            arrow_updown.setImageResource(isExpand ? R.drawable.up : R.drawable.down);
        }
        // Single-choice pickers receive the current display text as "radio", or the placeholder 无
        // when the field is empty. The same number is sent both as the "code" extra and as the
        // request code, and onActivityResult matches on the request code.
        if (v.getId() == R.id.ll_prepush) {
            Intent intent = new Intent(this, RadioActivity.class);
            if (!TextUtils.isEmpty(tv_prepush.getText().toString().trim())) {
                intent.putExtra("radio", tv_prepush.getText().toString().trim());
            } else {
                intent.putExtra("radio", "无");
            }
            intent.putExtra("code", 1007);
            startActivityForResult(intent, 1007);
        }

        // Multi-choice pickers receive the current comma-joined text as "multi". When the field is
        // empty, the extra is left out.
        if (v.getId() == R.id.ll_broadcast) {
            Intent intent = new Intent(this, MultiActivity.class);
            if (!TextUtils.isEmpty(tv_prereport.getText().toString().trim())) {
                intent.putExtra("multi", tv_prereport.getText().toString().trim());
            }
            intent.putExtra("code", 1008);
            startActivityForResult(intent, 1009);
        }

        if (v.getId() == R.id.ll_administrator) {
            Intent intent = new Intent(this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_principals.getText().toString().trim())) {
                intent.putExtra("radio", text_principals.getText().toString().trim());
            } else {
                intent.putExtra("radio", "无");
            }
            intent.putExtra("code", 1009);
            startActivityForResult(intent, 1009);
        }

        if (v.getId() == R.id.ll_member) {
            Intent intent = new Intent(this, MultiActivity.class);
            if (!TextUtils.isEmpty(tv_member.getText().toString().trim())) {
                intent.putExtra("multi", tv_member.getText().toString().trim());
            }
            intent.putExtra("code", 1010);
            startActivityForResult(intent, 1010);
        }

        if (v.getId() == R.id.ll_category) {
            Intent intent = new Intent(this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_newsclass.getText().toString().trim())) {
                intent.putExtra("radio", text_newsclass.getText().toString().trim());
            } else {
                intent.putExtra("radio", "无");
            }
            intent.putExtra("code", 1011);
            startActivityForResult(intent, 1011);
        }

        // Opens the location picker through an implicit action. The current coordinates are passed
        // only when both are present, and the reply comes back to onActivityResult under request
        // 1017.
        if (v.getId() == R.id.ll_checkaddress) {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
            }
            intent.setAction("activity.SZLocationActivity.action");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, 1017);
        }

        // The report-source picker is started with no "radio" extra, so it receives no current
        // selection.
        if (v.getId() == R.id.ll_reportsource) {
            Intent intent = new Intent(this, RadioActivity.class);
            intent.putExtra("code", 1012);
            startActivityForResult(intent, 1012);
        }

        if (v.getId() == R.id.ll_importance) {
            Intent intent = new Intent(this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_import.getText().toString().trim())) {
                intent.putExtra("radio", text_import.getText().toString().trim());
            } else {
                intent.putExtra("radio", "无");
            }
            intent.putExtra("code", 1013);
            startActivityForResult(intent, 1013);
        }

        // Types 1, 2 and 3 select the start, end and planned report time in showDatePickDialog.
        if (v.getId() == R.id.ll_starttime) {
            showDatePickDialog(1);
        }

        if (v.getId() == R.id.ll_endtime) {
            showDatePickDialog(2);
        }

        if (v.getId() == R.id.ll_reprottime) {
            showDatePickDialog(3);
        }

        if (v.getId() == R.id.ll_channel) {
            Intent intent = new Intent(this, MultiActivity.class);
            if (!TextUtils.isEmpty(text_channel.getText().toString().trim())) {
                intent.putExtra("multi", text_channel.getText().toString().trim());
            }
            intent.putExtra("code", 1014);
            startActivityForResult(intent, 1014);
        }

        // Terminate, pass and return each hand topicGuid to a presenter. This screen does not
        // handle their outcome itself.
        if (v.getId() == R.id.btn_left) {//终止
            TerminatePresenter presenter = new TerminatePresenter(TaskDetailActivity.this, topicGuid);
            presenter.terminateTopic();
        }

        if (v.getId() == R.id.btn_middle) {//保存或通过
            // The button text set in setClickTrueOrFalse matches this branch: it shows the save
            // label in edit mode and the pass label otherwise, when data is true.
            if (isEditor) {
                saveOrUpdataOrCommit("COMMIT");
            } else {
                PassPresenter presenter = new PassPresenter(TaskDetailActivity.this, topicGuid);
                presenter.pass();
            }
        }
        if (v.getId() == R.id.btn_right) {
            BackPresenter presenter = new BackPresenter(TaskDetailActivity.this, topicGuid);
            presenter.back();
        }

        if (v.getId() == R.id.preview) {
            // Flips edit mode, swaps the toggle icon and re-applies every permission gate, so only
            // the groups the user holds become editable.
            isEditor = !isEditor;
            preview.setImageResource(isEditor ? R.drawable.bjok : R.drawable.ic_editor_topic);
            setClickTrueOrFalse(isEditor);
        }
    }

    /**
     * Builds the update request from the creator fields of listBean and the current UI state, then
     * posts it as JSON. A title and content that are non-empty after trimming are required; if
     * either is missing, a toast is shown and nothing is sent. The argument goes into isDraft
     * unchanged, and the only caller passes "COMMIT".
     */
    private void saveOrUpdataOrCommit(String isDraft) {
        SaveOrUpdateOrCommitInfo saveOrUpdateOrCommitInfo = new SaveOrUpdateOrCommitInfo();

        saveOrUpdateOrCommitInfo.setTopicCreator(listBean.getTopicCreator());
        saveOrUpdateOrCommitInfo.setTopicCreatorId(listBean.getTopicCreatorId());
        saveOrUpdateOrCommitInfo.setParentTopicGuid("");
        saveOrUpdateOrCommitInfo.setTopicGuid(topicGuid);
        saveOrUpdateOrCommitInfo.setIsDraft(isDraft);
        saveOrUpdateOrCommitInfo.setMobile(true);

        if (!TextUtils.isEmpty(ed_addtitle.getText().toString().trim())) {

            saveOrUpdateOrCommitInfo.setTopicTitle(ed_addtitle.getText().toString().trim());

            if (!TextUtils.isEmpty(ed_addcontent.getText().toString().trim())) {

                saveOrUpdateOrCommitInfo.setTopicContent(ed_addcontent.getText().toString().trim());

                // Beans and lists that are still null are left unset. Gson skips null fields by
                // default, so these are omitted from the JSON rather than sent as null.
                if (participantBeanList != null) {
                    saveOrUpdateOrCommitInfo.setParticipant(participantBeanList);
                }

                if (principalsBean != null) {
                    saveOrUpdateOrCommitInfo.setPrincipals(principalsBean);
                }

                if (prePushColumnBean != null) {
                    saveOrUpdateOrCommitInfo.setPrePushColumn(prePushColumnBean);
                }

                if (preReportColumnBeanList != null) {
                    saveOrUpdateOrCommitInfo.setPreReportColumn(preReportColumnBeanList);
                }

                saveOrUpdateOrCommitInfo.setTopicLatitude(latitude);
                saveOrUpdateOrCommitInfo.setTopicLongitude(longitude);
                saveOrUpdateOrCommitInfo.setTopicHapplace(address);
                // For picker-backed fields, the visible text decides whether the stored key is
                // sent. For example, after 无 is picked for importance, the text is cleared, so ""
                // is sent even though importKey still holds the key the picker returned.
                saveOrUpdateOrCommitInfo.setTopicHaptimeStart(TextUtils.isEmpty(text_starttime.getText().toString().trim()) ? "" : text_starttime.getText().toString().trim());
                saveOrUpdateOrCommitInfo.setTopicHaptimeEnd(TextUtils.isEmpty(text_endtime.getText().toString().trim()) ? "" : text_endtime.getText().toString().trim());
                saveOrUpdateOrCommitInfo.setTopicPlanReptime(TextUtils.isEmpty(text_reprottime.getText().toString().trim()) ? "" : text_reprottime.getText().toString().trim());
                saveOrUpdateOrCommitInfo.setTopicImportant(TextUtils.isEmpty(text_import.getText().toString().trim()) ? "" : importKey);
                saveOrUpdateOrCommitInfo.setTopicLinkman(TextUtils.isEmpty(ed_link.getText().toString().trim()) ? "" : ed_link.getText().toString().trim());
                saveOrUpdateOrCommitInfo.setTopicNewsClass(TextUtils.isEmpty(text_newsclass.getText().toString().trim()) ? "" : newsClassKey);
                saveOrUpdateOrCommitInfo.setTopicNewsSource(TextUtils.isEmpty(ed_newssource.getText().toString().trim()) ? "" : ed_newssource.getText().toString().trim());
                saveOrUpdateOrCommitInfo.setTopicPlanChannel(TextUtils.isEmpty(text_channel.getText().toString().trim()) ? "" : channelKey);
                saveOrUpdateOrCommitInfo.setTopicSource(TextUtils.isEmpty(text_reportsource.getText().toString().trim()) ? "" : reportSourceKey);
                saveOrUpdateOrCommitInfo.setTopicTelephone(TextUtils.isEmpty(ed_telep.getText().toString().trim()) ? "" : ed_telep.getText().toString().trim());
                // Every request from this screen uses the topic type "1".
                saveOrUpdateOrCommitInfo.setTopicType("1");

                Gson gson = new Gson();
                String requestInfo = gson.toJson(saveOrUpdateOrCommitInfo);

                SaveOrUpdataOrCommitPresenter presenter = new SaveOrUpdataOrCommitPresenter(this, requestInfo);
                presenter.saveOrCommitTopic();

            } else {
                ToastUtil.showToastInCenter(this, "添加内容不能为空");
            }
        } else {
            ToastUtil.showToastInCenter(this, "添加标题不能为空");
        }
    }

    //时间控件显示
    private void showDatePickDialog(final int type) {
        // Opens a full-width date-time dialog docked at the bottom of the screen. The type
        // argument chooses the title, which field receives the picked value and which order check
        // applies.
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        //设置年份范围
        dialog.setYearLimt(5);
        //设置标题
        if (type == 1) {
            dialog.setTitle("开始时间");
        } else if (type == 2) {
            dialog.setTitle("结束时间");
        } else if (type == 3) {
            dialog.setTitle("拟报道时间");
        }

        dialog.setType(DateType.TYPE_ALL);
        // This format matches the SimpleDateFormat used everywhere else here, so the text written
        // by onSure parses again in initData.
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (type == 1) {
                    // A start time is rejected only when an end time is set and the start is later
                    // than it; equal times are accepted. Picking a start time with endTime still 0
                    // always succeeds.
                    if (endTime != 0) {
                        if (date.getTime() > endTime) {
                            ToastUtil.showShort(TaskDetailActivity.this, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    startTime = date.getTime();
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    text_starttime.setText(simpleDateFormat1.format(date));
                }
                if (type == 2) {
                    // startTime is not checked for 0 here. With no start time set, any picked date
                    // after the epoch passes, and a time equal to the start is accepted.
                    if (date.getTime() < startTime) {
                        ToastUtil.showShort(TaskDetailActivity.this, "结束时间不能小于开始时间");
                        return;
                    }
                    endTime = date.getTime();
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    text_endtime.setText(simpleDateFormat2.format(date));
                }
                if (type == 3) {
                    // The report time only updates its text and takes part in neither order check.
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    text_reprottime.setText(simpleDateFormat3.format(date));
                }
            }
        });
        dialog.show();
    }

    //权限判断，限制用户输入
    private void setClickTrueOrFalse(boolean isClick) {

        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITBASIC")) {
            ll_category.setClickable(isClick);
            arrow3.setVisibility(isClick ? View.VISIBLE : View.GONE);
            ll_starttime.setClickable(isClick);
            ll_endtime.setClickable(isClick);
            arrow6.setVisibility(isClick ? View.VISIBLE : View.GONE);
            arrow7.setVisibility(isClick ? View.VISIBLE : View.GONE);
        } else {
            ll_category.setClickable(false);
            arrow3.setVisibility(View.GONE);
            ll_starttime.setClickable(false);
            ll_endtime.setClickable(false);
            arrow6.setVisibility(View.GONE);
            arrow7.setVisibility(View.GONE);
        }
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITTITLECONTENT")) {
            ed_addtitle.setCursorVisible(isClick);
            ed_addtitle.setFocusable(isClick);
            ed_addtitle.setFocusableInTouchMode(isClick);
            ed_addcontent.setCursorVisible(isClick);
            ed_addcontent.setFocusable(isClick);
            ed_addcontent.setFocusableInTouchMode(isClick);
        } else {
            ed_addtitle.setCursorVisible(false);
            ed_addtitle.setFocusable(false);
            ed_addtitle.setFocusableInTouchMode(false);
            ed_addcontent.setCursorVisible(false);
            ed_addcontent.setFocusable(false);
            ed_addcontent.setFocusableInTouchMode(false);
        }
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITADDITION")) {
            ll_checkaddress.setClickable(isClick);
            ll_reportsource.setClickable(isClick);
            ll_importance.setClickable(isClick);
            arrow8.setVisibility(isClick ? View.VISIBLE : View.GONE);
            ed_newssource.setCursorVisible(isClick);
            ed_newssource.setFocusable(isClick);
            ed_newssource.setFocusableInTouchMode(isClick);
            arrow9.setVisibility(isClick ? View.VISIBLE : View.GONE);
            ed_link.setCursorVisible(isClick);
            ed_link.setFocusable(isClick);
            ed_link.setFocusableInTouchMode(isClick);
            ed_telep.setCursorVisible(isClick);
            ed_telep.setFocusable(isClick);
            ed_telep.setFocusableInTouchMode(isClick);
            ll_reprottime.setClickable(isClick);
            ll_channel.setClickable(isClick);
            arrow10.setVisibility(isClick ? View.VISIBLE : View.GONE);
            arrow11.setVisibility(isClick ? View.VISIBLE : View.GONE);
        } else {
            ll_checkaddress.setClickable(false);
            ll_reportsource.setClickable(false);
            ll_importance.setClickable(false);
            arrow8.setVisibility(View.GONE);
            ed_newssource.setCursorVisible(false);
            ed_newssource.setFocusable(false);
            ed_newssource.setFocusableInTouchMode(false);
            arrow9.setVisibility(View.GONE);
            ed_link.setCursorVisible(false);
            ed_link.setFocusable(false);
            ed_link.setFocusableInTouchMode(false);
            ed_telep.setCursorVisible(false);
            ed_telep.setFocusable(false);
            ed_telep.setFocusableInTouchMode(false);
            ll_reprottime.setClickable(false);
            ll_channel.setClickable(false);
            arrow10.setVisibility(View.GONE);
            arrow11.setVisibility(View.GONE);

        }
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITCHARGEMAN")) {
            ll_administrator.setClickable(isClick);
            arrow4.setVisibility(isClick ? View.VISIBLE : View.GONE);
        } else {
            ll_administrator.setClickable(false);
            arrow4.setVisibility(View.GONE);
        }
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITMEMBER")) {
            ll_member.setClickable(isClick);
            arrow5.setVisibility(isClick ? View.VISIBLE : View.GONE);
        } else {
            ll_member.setClickable(false);
            arrow5.setVisibility(View.GONE);
        }
        // The terminate button depends on the first report column that belongs to the user. That
        // column's match plus the STOP permission decides, and later columns are not checked.
        boolean isShowStop = false;
        if (listBean.getPreReportColumn() == null || listBean.getPreReportColumn().size() == 0) {
            isShowStop = false;
        } else {
            for (MainResp.ListBean.PreReportColumnBean preReportColumnBean : listBean.getPreReportColumn()) {
                if (PublicData.getInstance().getUserColumnsIds().contains(preReportColumnBean.getColumnId())) {
                    if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_STOP")) {
                        isShowStop = true;
                    } else {
                        isShowStop = false;
                    }
                    break;
                }
            }
        }

        // When isShowStop is false, btn_left is not touched and keeps its layout state. When it is
        // true, the button hides in edit mode.
        if (isShowStop) {
            btn_left.setText("终止");
            btn_left.setVisibility(isClick ? View.GONE : View.VISIBLE);
        }

        // With audit rights in view mode, the middle button shows the pass label and the return
        // button is visible. In edit mode, the middle button becomes save and return is hidden.
        // Without audit rights, the middle button appears only in edit mode, and btn_right is left
        // as it is.
        if (data) {
            btn_middle.setText(isClick ? "保存" : "通过");
            btn_middle.setVisibility(View.VISIBLE);
            btn_right.setText("退回");
            btn_right.setVisibility(isClick ? View.GONE : View.VISIBLE);
        } else {
            btn_middle.setText("保存");
            btn_middle.setVisibility(isClick ? View.VISIBLE : View.GONE);
        }
    }

    //选择结果回填
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1005) {
            if (requestCode == 1011&&data!=null) {
                newsClassKey = data.getStringExtra("key");
                newsClassName = data.getStringExtra("check");
                // Choosing 无 clears the text and restores the hint, but the returned key is still
                // stored. The emptiness check on the text in saveOrUpdataOrCommit then sends ""
                // instead of that key.
                if ("无".equals(newsClassName)) {
                    text_newsclass.setText("");
                    text_newsclass.setHint("选择新闻类别");
                } else {
                    text_newsclass.setText(newsClassName);
                }
            }
            if (requestCode == 1009&&data!=null) {
                String name = data.getStringExtra("check");
                String key = data.getStringExtra("key");
                // Choosing 无 sets the principal to null so the save omits it. Any other choice
                // builds a bean with only the name and id.
                if ("无".equals(name)) {
                    principalsBean = null;
                    text_principals.setText("");
                    text_principals.setHint("选择负责人");
                } else {
                    principalsBean = new SaveOrUpdateOrCommitInfo.PrincipalsBean();
                    principalsBean.setTuUserName(name);
                    principalsBean.setTuUserId(key);
                    text_principals.setText(name);
                }
            }

            if (requestCode == 1012&&data!=null) {
                reportSourceKey = data.getStringExtra("key");
                reportSourceName = data.getStringExtra("check");
                if ("无".equals(reportSourceName)) {
                    text_reportsource.setText("");
                    text_reportsource.setHint("选择报题来源");
                } else {
                    text_reportsource.setText(reportSourceName);
                }
            }

            if (requestCode == 1013&&data!=null) {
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
            if (requestCode == 1014&&data!=null) {
                ArrayList<String> ids = data.getStringArrayListExtra("idList");
                ArrayList<String> check = data.getStringArrayListExtra("checkList");

                // An empty selection clears the text but leaves channelKey as it was. The save
                // still sends "" because it checks the text.
                if (ids != null && ids.size() > 0) {
                    channelKey = getString(ids);
                    channelName = getString(check);
                    text_channel.setText(channelName);
                } else {
                    text_channel.setText("");
                    text_channel.setHint("选择发布渠道");
                }
            }
            if (requestCode == 1008&&data!=null) {
                ArrayList<String> ids = data.getStringArrayListExtra("idList");
                ArrayList<String> check = data.getStringArrayListExtra("checkList");

                // Rebuilds the column list by pairing ids[i] with check[i], so both lists are read
                // at the same index. An empty selection gives an empty list rather than null, so
                // an empty list is sent instead of omitting the field.
                if (ids != null && ids.size() > 0) {
                    if (preReportColumnBeanList == null) {
                        preReportColumnBeanList = new ArrayList<>();
                    } else {
                        preReportColumnBeanList.clear();
                    }
                    for (int i = 0; i < ids.size(); i++) {
                        SaveOrUpdateOrCommitInfo.PreReportColumnBean preReportColumnBean = new SaveOrUpdateOrCommitInfo.PreReportColumnBean();
                        preReportColumnBean.setColumnId(ids.get(i));
                        preReportColumnBean.setColumnName(check.get(i));
                        preReportColumnBeanList.add(preReportColumnBean);
                    }
                    tv_prereport.setText(getString(check));
                } else {
                    preReportColumnBeanList = new ArrayList<>();
                    tv_prereport.setText("");
                    tv_prereport.setHint("选择拟播栏目");
                }
            }

            if (requestCode == 1010&&data!=null) {
                ArrayList<String> ids = data.getStringArrayListExtra("idList");
                ArrayList<String> check = data.getStringArrayListExtra("checkList");

                // Participants are rebuilt in the same way as the report columns, each with only a
                // user id and a name. An empty choice likewise leaves an empty list that will be
                // sent.
                if (ids != null && ids.size() > 0) {
                    if (participantBeanList == null) {
                        participantBeanList = new ArrayList<>();
                    } else {
                        participantBeanList.clear();
                    }
                    for (int i = 0; i < ids.size(); i++) {
                        SaveOrUpdateOrCommitInfo.ParticipantBean participantBean = new SaveOrUpdateOrCommitInfo.ParticipantBean();
                        participantBean.setTuUserName(check.get(i));
                        participantBean.setTuUserId(ids.get(i));
                        participantBeanList.add(participantBean);
                    }
                    tv_member.setText(getString(check));
                } else {
                    participantBeanList = new ArrayList<>();
                    tv_member.setText("");
                    tv_member.setHint("选择参与人");
                }
            }
        }
        // The map picker's reply is accepted only when resultCode is 0. Its extras then replace
        // the address and coordinates, which the next save sends.
        if (requestCode == 1017 && resultCode == 0) {//地图回调
            if (data == null) return;
            address = data.getStringExtra("Snippet");
            latitude = data.getStringExtra("Latitude");
            longitude = data.getStringExtra("Longitude");
            text_address.setText(address);
        }

    }

    /**
     * Joins the strings with commas and drops the trailing comma; for example, ["a", "b"] gives
     * "a,b". An empty list would make substring(0, -1) throw, so callers call it only after
     * checking that ids is non-empty.
     */
    private String getString(ArrayList<String> s) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < s.size(); i++) {
            stringBuilder.append(s.get(i));
            stringBuilder.append(",");
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * Adds nothing to the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
