/*
 * Creates a new topic from one passed in through the "listBean" extra. initView binds the views
 * and then calls initData, which fills the form and the fields that hold state. Stored keys are
 * turned into display names through PublicData's parallel key and name lists. Each row opens a
 * picker activity for a result or a date dialog, and onActivityResult writes the returned keys,
 * names or beans back into those same fields. The submit button runs saveOrUpdataOrCommit, which
 * checks the required parts, serialises a SaveOrUpdateOrCommitInfo with Gson and sends it through
 * the presenter; on success it returns result code 1018 and closes.
 */
package com.alnelix.report2.ui.choose.activity;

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
import com.alnelix.report2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.report2.main.model.MainResp;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.create.model.SaveOrUpdateOrCommitInfo;
import com.alnelix.report2.ui.create.presenter.SaveOrUpdataOrCommitPresenter;
import com.alnelix.report2.ui.multi.activity.MultiActivity;
import com.alnelix.report2.ui.radio.activity.RadioActivity;
import com.alnelix.report2.util.PublicData;
import com.alnelix.report2.util.ToastUtil;
import com.alnelix.view.ExpandableLinearLayout;
import com.alnelix.view.SmoothEditText;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps each selection twice: the name shown in a TextView, and a key, bean or bean list in a
 * field. saveOrUpdataOrCommit decides from the TextView whether to send something, but sends the
 * value held in the field.
 */
public class ChooseActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_back;
    private ScrollView sv;
    private TextView text_title;
    private EditText ed_addtitle;
    private SmoothEditText ed_addcontent;
    private LinearLayout ll_info;
    private TextView tv_prereport;
    private LinearLayout ll_extrainfo;
    private ImageView arrow_updown;
    private ExpandableLinearLayout expandableLinearLayout;
    private LinearLayout ll_broadcast;
    private TextView text_import;
    private TextView tv_prepush;
    private TextView tv_address;
    private TextView text_channel;
    private TextView tv_member;
    private TextView tv_topicStatu;
    private LinearLayout ll_administrator;
    private LinearLayout ll_member;
    private TextView tv_principals;
    private LinearLayout ll_starttime;
    private LinearLayout ll_endtime;
    private LinearLayout ll_reprottime;
    private LinearLayout ll_category;
    private LinearLayout ll_checkaddress;
    private TextView text_endtime;
    private TextView text_reprottime;
    private LinearLayout ll_channel;
    private EditText ed_newssource;
    private EditText ed_link;
    private EditText ed_telep;
    private TextView text_starttime;
    /**
     * Whether the extra-info section is open. onClick flips it, and the global layout listener
     * reads it to scroll down while the section is expanded.
     */
    private boolean isExpand;
    private TextView text_newsclass;

    private LinearLayout ll_importance;
    private LinearLayout ll_reportsource;
    private Button btn_middle;
    /**
     * Copied from listBean in initData. Only the status values "0" and "2" change the badge text
     * and colours.
     */
    private String topicType;
    private String topicStatus;
    /**
     * The topic passed in by the caller. saveOrUpdataOrCommit reads its creator and guid without a
     * null check, so it must be present before a submit.
     */
    private MainResp.ListBean listBean;
    /**
     * Epoch milliseconds of the chosen start and end, with 0 meaning not set. The date dialog
     * compares new picks against them so that the start never falls after the end.
     */
    private long startTime,endTime;
    private TextView text_reportsource;
    /**
     * Each key and name pair is set either from listBean in initData (the name looked up in
     * PublicData) or from a picker result. The key is what gets submitted; the name is what gets
     * shown.
     */
    private String importName;
    private String importKey;
    private String reportSourceKey;
    private String reportSourceName;
    private String newsClassKey;
    private String newsClassName;
    private String channelKey;
    private String channelName;
    private String principalsId;
    private String principalsName;
    private ArrayList<String> preReprortClomunIds;
    private ArrayList<String> preReprortClomunNamse;
    private boolean isEditor;
    /**
     * Null while no principal is chosen. A "无" pick resets it to null, so the request then carries
     * no principal.
     */
    private SaveOrUpdateOrCommitInfo.PrincipalsBean principalsBean;
    /**
     * Rebuilt from each participant picker result; it is null when none are chosen and is then
     * left out of the request.
     */
    private List<SaveOrUpdateOrCommitInfo.ParticipantBean> participantBeanList;
    /**
     * Required for submit: saveOrUpdataOrCommit refuses while this is null, and an empty pick from
     * the column picker sets it back to null.
     */
    private List<SaveOrUpdateOrCommitInfo.PreReportColumnBean> preReportColumnBeanList;
    /**
     * Set from listBean or from the location picker (request 1017). It is sent only while
     * tv_address shows text.
     */
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Set in initData only, from listBean's pre-push column, and no picker on this screen changes
     * it.
     */
    private SaveOrUpdateOrCommitInfo.PrePushColumnBean prePushColumnBean;

    @Override
    protected void initView() {
        btn_back = findViewById(R.id.btn_back);
        // Hides the soft keyboard first, then closes without setting a result.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKb();
                finish();
            }
        });
        sv = findViewById(R.id.sv);
        ll_info = findViewById(R.id.ll_info);
        // Runs on every layout pass of ll_info. While the section is expanded, it scrolls the
        // ScrollView down by ll_info's height so the opened section comes into view. It stays
        // registered, so any later relayout while expanded scrolls again.
        ll_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isExpand){
                    int height = ll_info.getHeight();
                    sv.smoothScrollTo(0,height);
                }
            }
        });
        text_title = findViewById(R.id.text_title);
        text_title.setText("生成选题");
        ed_addtitle = findViewById(R.id.ed_addtitle);
        ed_addcontent = findViewById(R.id.ed_addcontent);
        tv_address = findViewById(R.id.tv_address);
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
        btn_middle = findViewById(R.id.btn_middle);
        btn_middle.setOnClickListener(this);

        ll_broadcast = findViewById(R.id.ll_broadcast);
        ll_broadcast.setOnClickListener(this);
        ll_category = findViewById(R.id.ll_category);
        ll_category.setOnClickListener(this);
        ll_checkaddress = findViewById(R.id.ll_checkaddress);
        ll_checkaddress.setOnClickListener(this);
        ll_reportsource = findViewById(R.id.ll_reportsource);
        ll_reportsource.setOnClickListener(this);
        ll_importance = findViewById(R.id.ll_importance);
        ll_importance.setOnClickListener(this);
        ll_starttime = findViewById(R.id.ll_starttime);
        ll_starttime.setOnClickListener(this);
        ll_endtime = findViewById(R.id.ll_endtime);
        ll_endtime.setOnClickListener(this);
        ll_reprottime = findViewById(R.id.ll_reprottime);
        ll_reprottime.setOnClickListener(this);
        ll_channel = findViewById(R.id.ll_channel);
        ll_channel.setOnClickListener(this);


        tv_topicStatu = findViewById(R.id.tv_topicStatu);
        ll_administrator = findViewById(R.id.ll_administrator);
        ll_member = findViewById(R.id.ll_member);
        ll_administrator.setOnClickListener(this);
        ll_member.setOnClickListener(this);
        tv_member = findViewById(R.id.tv_member);
        tv_principals = findViewById(R.id.tv_principals);
        tv_prereport = findViewById(R.id.tv_prereport);


        initData();


    }

    /**
     * Fills the form from listBean when the caller passed one; with no extra, every field stays
     * empty. Each block runs only when its source string is non-empty, so missing values keep the
     * layout's hints and leave their fields null or 0.
     */
    private void initData() {
        listBean = (MainResp.ListBean) getIntent().getSerializableExtra("listBean");
        if(listBean!=null){
            topicType = listBean.getTopicType();
            topicStatus = listBean.getTopicStatus();
            // Any status other than "0" or "2" leaves the badge as the layout defines it.
            if("0".equals(topicStatus)){
                tv_topicStatu.setText("已选择");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_check));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_check));
            }
            if("2".equals(topicStatus)){
                tv_topicStatu.setText("待选择");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_wait));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_wait));
            }
            if(!TextUtils.isEmpty(listBean.getTopicTitle())){
                ed_addtitle.setText(listBean.getTopicTitle());
            }
            if(!TextUtils.isEmpty(listBean.getTopicContent())){
                ed_addcontent.setText(listBean.getTopicContent());
            }
            // Latitude and longitude are copied only when a place name exists, because submission
            // later gates all three on tv_address text.
            if(!TextUtils.isEmpty(listBean.getTopicHapplace())){
                address = listBean.getTopicHapplace();
                latitude = listBean.getTopicLatitude();
                longitude = listBean.getTopicLongitude();
                tv_address.setText(address);
            }
            // The display string decides whether the column object is read. Its fields are then
            // copied one by one into the request bean type used for submission.
            if(!TextUtils.isEmpty(listBean.getPrePushColumnStr())){
                prePushColumnBean = new SaveOrUpdateOrCommitInfo.PrePushColumnBean();
                prePushColumnBean.setColumnName(listBean.getPrePushColumn().getColumnName());
                prePushColumnBean.setColumnId(listBean.getPrePushColumn().getColumnId());
                prePushColumnBean.setColumnOrder(listBean.getPrePushColumn().getColumnOrder());
                prePushColumnBean.setTopicBoard(listBean.getPrePushColumn().getTopicBoard());
                prePushColumnBean.setTopicColumnId(listBean.getPrePushColumn().getTopicColumnId());
                prePushColumnBean.setTopicColumnType(listBean.getPrePushColumn().getTopicColumnType());
                prePushColumnBean.setTopicId(listBean.getPrePushColumn().getTopicId());
                tv_prepush.setText(listBean.getPrePushColumnStr());
            }
            // Converts each listed column into a request bean, keeping their order. The joined
            // display string goes to the view unchanged.
            if(!TextUtils.isEmpty(listBean.getPreReportColumnStr())){
                preReportColumnBeanList = new ArrayList<>();
                for (MainResp.ListBean.PreReportColumnBean preReportColumnBean : listBean.getPreReportColumn()) {
                    SaveOrUpdateOrCommitInfo.PreReportColumnBean bean = new SaveOrUpdateOrCommitInfo.PreReportColumnBean();
                    bean.setColumnId(preReportColumnBean.getColumnId());
                    bean.setColumnName(preReportColumnBean.getColumnName());
                    bean.setColumnOrder(preReportColumnBean.getColumnOrder());
                    bean.setTopicBoard(preReportColumnBean.getTopicBoard());
                    bean.setTopicColumnId(preReportColumnBean.getTopicColumnId());
                    bean.setTopicColumnType(preReportColumnBean.getTopicColumnType());
                    bean.setTopicId(preReportColumnBean.getTopicId());
                    preReportColumnBeanList.add(bean);
                }
                tv_prereport.setText(listBean.getPreReportColumnStr());
            }
            // Copies all six principal fields into a request bean, unlike a later picker choice,
            // which fills in only the name and id.
            if(!TextUtils.isEmpty(listBean.getPrincipalsStr())){
                principalsBean = new SaveOrUpdateOrCommitInfo.PrincipalsBean();
                principalsBean.setTenantId(listBean.getPrincipals().getTenantId());
                principalsBean.setTopicGuid(listBean.getPrincipals().getTopicGuid());
                principalsBean.setTuGuid(listBean.getPrincipals().getTuGuid());
                principalsBean.setTuType(listBean.getPrincipals().getTuType());
                principalsBean.setTuUserId(listBean.getPrincipals().getTuUserId());
                principalsBean.setTuUserName(listBean.getPrincipals().getTuUserName());
                tv_principals.setText(listBean.getPrincipalsStr());
            }
            // Converts each participant into a request bean, in list order.
            if(!TextUtils.isEmpty(listBean.getParticipantStr())){
                participantBeanList = new ArrayList<>();
                for (MainResp.ListBean.ParticipantBean participant : listBean.getParticipant()) {
                    SaveOrUpdateOrCommitInfo.ParticipantBean participantBean = new SaveOrUpdateOrCommitInfo.ParticipantBean();
                    participantBean.setTuType(participant.getTuType());
                    participantBean.setTuUserName(participant.getTuUserName());
                    participantBean.setTuUserId(participant.getTuUserId());
                    participantBean.setTenantId(participant.getTenantId());
                    participantBean.setTopicGuid(participant.getTopicGuid());
                    participantBean.setTuGuid(participant.getTuGuid());
                    participantBeanList.add(participantBean);
                }
                tv_member.setText(listBean.getParticipantStr());
            }
            // Maps the stored key to its name through PublicData's parallel lists. For example, a
            // key at index 2 of getNewsClassKeys shows getNewsClassNames().get(2). The key must be
            // in the key list for the lookup to find a name.
            if(!TextUtils.isEmpty(listBean.getTopicNewsClass())){
                newsClassKey = listBean.getTopicNewsClass();
                newsClassName = PublicData.getInstance().getNewsClassNames().get(PublicData.getInstance().getNewsClassKeys().indexOf(newsClassKey));
                text_newsclass.setText(newsClassName);
            }
            if(!TextUtils.isEmpty(listBean.getTopicNewsSource())){
                ed_newssource.setText(listBean.getTopicNewsSource());
            }
            // Same parallel-list lookup as for the news class, using the topic source keys and
            // names.
            if(!TextUtils.isEmpty(listBean.getTopicSource())){
                reportSourceKey = listBean.getTopicSource();
               reportSourceName = PublicData.getInstance().getTopicSourceNames().get(PublicData.getInstance().getTopicSourceKeys().indexOf(reportSourceKey));
               text_reportsource.setText(reportSourceName);
            }
            // Same parallel-list lookup, using the importance keys and names.
            if(!TextUtils.isEmpty(listBean.getTopicImportant())){
                importKey = listBean.getTopicImportant();
                importName = PublicData.getInstance().getImportNames().get(PublicData.getInstance().getImportKeys().indexOf(importKey));
                text_import.setText(importName);
            }
            if(!TextUtils.isEmpty(listBean.getTopicLinkman())){
                ed_link.setText(listBean.getTopicLinkman());
            }
            if(!TextUtils.isEmpty(listBean.getTopicTelephone())){
                ed_telep.setText(listBean.getTopicTelephone());
            }
            // Parses the stored start so the date dialog can compare against it. If parsing fails,
            // startTime stays 0, the text is still shown, and no end date is then rejected for
            // coming before it.
            if(!TextUtils.isEmpty(listBean.getTopicHaptimeStart())){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date start = simpleDateFormat.parse(listBean.getTopicHaptimeStart());
                    startTime = start.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                text_starttime.setText(listBean.getTopicHaptimeStart());
            }
            // Parses the stored end the same way. If parsing fails, endTime stays 0, which turns
            // off the start-after-end check.
            if(!TextUtils.isEmpty(listBean.getTopicHaptimeEnd())){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date end = simpleDateFormat.parse(listBean.getTopicHaptimeEnd());
                    endTime = end.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                text_endtime.setText(listBean.getTopicHaptimeEnd());
            }
            // Only shown. No milliseconds are kept, because the report time takes part in no
            // ordering check.
            if(!TextUtils.isEmpty(listBean.getTopicPlanReptime())){
                text_reprottime.setText(listBean.getTopicPlanReptime());
            }
            // The keys are comma-separated, and each one is mapped to its name through PublicData.
            // For example, "a,b" becomes "nameA,nameB," and the substring then cuts the trailing
            // comma. channelKey keeps the raw key string for submission.
            if(!TextUtils.isEmpty(listBean.getTopicPlanChannel())){
                channelKey = listBean.getTopicPlanChannel();
                String[] split = channelKey.split(",");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i=0;i<split.length;i++) {
                    stringBuilder.append(PublicData.getInstance().getPushChannelNames().get(PublicData.getInstance().getPushChannelKeys().indexOf(split[i])));
                    stringBuilder.append(",");
                }
                channelName = stringBuilder.substring(0, stringBuilder.length() - 1);
               text_channel.setText(channelName);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.r_activity_choose;
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //判断系统中是否处于编辑状态，如果处于得到以下方法返回true
        if(imm.isActive()&&getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null){
                //关闭软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        ed_addtitle.clearFocus();
        ed_addcontent.clearFocus();
        if(v.getId() == R.id.ll_extrainfo){
            // The arrow image follows the new state: up when expanded, down when collapsed.
            isExpand = !isExpand;
            expandableLinearLayout.setExpanded(isExpand);
            arrow_updown.setImageResource(isExpand?R.drawable.up:R.drawable.down);
        }
        //拟播栏目多选框
        if(v.getId() == R.id.ll_broadcast){
            // The same number, 1008, goes both as the "code" extra and as the request code that
            // onActivityResult matches on. The current comma-joined names are passed as "multi"
            // only when something is shown.
            Intent intent = new Intent(ChooseActivity.this, MultiActivity.class);
            if(!TextUtils.isEmpty(tv_prereport.getText().toString().trim())){
                intent.putExtra("multi",tv_prereport.getText().toString().trim());
            }
            intent.putExtra("code",1008);
            startActivityForResult(intent,1008);
        }
        //负责人
        if(v.getId() == R.id.ll_administrator){
            // Single-choice picker. When nothing is chosen, "无" is sent as the current value, the
            // same word a picker returns to clear a choice.
            Intent intent = new Intent(ChooseActivity.this, RadioActivity.class);
            if(!TextUtils.isEmpty(tv_principals.getText().toString().trim())){
                intent.putExtra("radio",tv_principals.getText().toString().trim());
            }else{
                intent.putExtra("radio","无");
            }
            intent.putExtra("code",1009);
            startActivityForResult(intent,1009);
        }
        //参与人
        if(v.getId() == R.id.ll_member){
            Intent intent = new Intent(ChooseActivity.this, MultiActivity.class);
            if(!TextUtils.isEmpty(tv_member.getText().toString().trim())){
                intent.putExtra("multi",tv_member.getText().toString().trim());
            }
            intent.putExtra("code",1010);
            startActivityForResult(intent,1010);
        }
       //新闻类别单选框
        if(v.getId() == R.id.ll_category){
            // Unlike the principal, source and importance rows, this one sends no "无" when the
            // field is empty.
            Intent intent = new Intent(ChooseActivity.this, RadioActivity.class);

            if(!TextUtils.isEmpty(text_newsclass.getText().toString().trim())){
                intent.putExtra("radio",text_newsclass.getText().toString().trim());
            }
            intent.putExtra("code",1011);
            startActivityForResult(intent,1011);
        }
        //位置
        if(v.getId() == R.id.ll_checkaddress){
            // Opens the location screen by an implicit action rather than by class. Its answer is
            // handled under request 1017 with result code 0.
            Intent intent = new Intent();
            intent.setAction("activity.SZLocationActivity.action");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent,1017);
        }
        //报题来源
        if(v.getId() == R.id.ll_reportsource){
            Intent intent = new Intent(ChooseActivity.this, RadioActivity.class);
            if(!TextUtils.isEmpty(text_reportsource.getText().toString().trim())){
                intent.putExtra("radio",text_reportsource.getText().toString().trim());
            }else{
                intent.putExtra("radio","无");
            }
            intent.putExtra("code",1012);
            startActivityForResult(intent,1012);
        }

        //重要性单选框
        if(v.getId() == R.id.ll_importance){
            Intent intent = new Intent(ChooseActivity.this, RadioActivity.class);
            intent.putExtra("code",1013);
            if(!TextUtils.isEmpty(text_import.getText().toString().trim())){
                intent.putExtra("radio",text_import.getText().toString().trim());
            }else{
                intent.putExtra("radio","无");
            }
            startActivityForResult(intent,1013);
        }
        //开始、结束、拟报道时间
        if(v.getId() == R.id.ll_starttime){
            // Type 1, 2 or 3 picks the dialog title and which field onSure writes.
            showDatePickDialog(1);
        }
        if(v.getId() == R.id.ll_endtime){
            showDatePickDialog(2);
        }
        if(v.getId() == R.id.ll_reprottime){
            showDatePickDialog(3);
        }
        //发布渠道
        if(v.getId() == R.id.ll_channel){
            Intent intent = new Intent(ChooseActivity.this, MultiActivity.class);
            intent.putExtra("code",1014);
            if(!TextUtils.isEmpty(text_channel.getText().toString().trim())){
                intent.putExtra("multi",text_channel.getText().toString().trim());
            }
            startActivityForResult(intent,1014);
        }
        //生成选题按钮
        if(v.getId()==R.id.btn_middle){
            // The status string "SELECT" ends up in the isDraft field of the request.
            saveOrUpdataOrCommit("SELECT");
        }

    }

    /**
     * Builds a new topic whose parent is the passed-in one: the topic guid is blank,
     * parentTopicGuid is listBean's guid, and the creator is copied over. Checks stop at the first
     * empty title, empty content or missing pre-report columns, showing a toast and sending
     * nothing. Optional beans are set only when chosen, and each blank text field is sent as an
     * empty string.
     */
    private void saveOrUpdataOrCommit(String status) {
        SaveOrUpdateOrCommitInfo info = new SaveOrUpdateOrCommitInfo();
        info.setTopicCreator(listBean.getTopicCreator());
        info.setTopicCreatorId(listBean.getTopicCreatorId());
        info.setParentTopicGuid(listBean.getTopicGuid());
        info.setTopicGuid("");
        info.setIsDraft(status);
        info.setMobile(true);
        if(TextUtils.isEmpty(ed_addtitle.getText().toString().trim())){
            ToastUtil.showToastInCenter(this,"添加标题不能为空");
            return;
        }else{
            info.setTopicTitle(ed_addtitle.getText().toString().trim());
        }
        if(TextUtils.isEmpty(ed_addcontent.getText().toString().trim())){
            ToastUtil.showToastInCenter(this,"添加内容不能为空");
            return;
        }else{
            info.setTopicContent(ed_addcontent.getText().toString().trim());
        }
        if(preReportColumnBeanList==null){
            ToastUtil.showToastInCenter(this,"拟播栏目不能为空");
            return;
        }else{
            info.setPreReportColumn(preReportColumnBeanList);
        }
        if(participantBeanList!=null){
            info.setParticipant(participantBeanList);
        }
        if(principalsBean!=null){
            info.setPrincipals(principalsBean);
        }
        if(prePushColumnBean!=null){
            info.setPrePushColumn(prePushColumnBean);
        }

        // Location goes in only while tv_address shows text. The coordinates come from fields, not
        // from the view.
        if(!TextUtils.isEmpty(tv_address.getText().toString().trim())){
            info.setTopicLatitude(latitude);
            info.setTopicLongitude(longitude);
            info.setTopicHapplace(address);

        }

        info.setTopicHaptimeStart(TextUtils.isEmpty(text_starttime.getText().toString().trim())?"":(text_starttime.getText().toString().trim()));
        info.setTopicHaptimeEnd(TextUtils.isEmpty(text_endtime.getText().toString().trim())?"":(text_endtime.getText().toString().trim()));
        info.setTopicPlanReptime(TextUtils.isEmpty(text_reprottime.getText().toString().trim())?"":(text_reprottime.getText().toString().trim()));
        // For picker fields, the view text only decides whether to send anything; the value sent
        // is the stored key. For example, a shown importance name sends importKey, and an empty
        // view sends "".
        info.setTopicImportant(TextUtils.isEmpty(text_import.getText().toString().trim())?"":importKey);
        info.setTopicLinkman(TextUtils.isEmpty(ed_link.getText().toString().trim())?"":ed_link.getText().toString().trim());
        info.setTopicNewsClass(TextUtils.isEmpty(text_newsclass.getText().toString().trim())?"":newsClassKey);
        info.setTopicNewsSource(TextUtils.isEmpty(ed_newssource.getText().toString().trim())?"":ed_newssource.getText().toString().trim());
        // channelKey is the comma-joined key string, such as "a,b".
        info.setTopicPlanChannel(TextUtils.isEmpty(text_channel.getText().toString().trim())?"":channelKey);
        info.setTopicSource(TextUtils.isEmpty(text_reportsource.getText().toString().trim())?"":reportSourceKey);
        info.setTopicTelephone(TextUtils.isEmpty(ed_telep.getText().toString().trim())?"":ed_telep.getText().toString().trim());
        // The type is set to "0" here rather than copied from topicType.
        info.setTopicType("0");

        Gson gson = new Gson();
        String json = gson.toJson(info);//将对象转换成json
        // The presenter receives the listener, this activity and the JSON, and the request starts
        // only with saveOrCommitTopic. On a true status, the screen returns result code 1018 to
        // its caller and closes. On false, it shows a toast and stays open with the form
        // unchanged.
        SaveOrUpdataOrCommitPresenter presenter = new SaveOrUpdataOrCommitPresenter(new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity returnValue) {
                if(returnValue.isStatus()){
                    ToastUtil.showShort(ChooseActivity.this, "生成选题成功");
                    setResult(1018);
                    finish();
                }else {
                    ToastUtil.showShort(ChooseActivity.this,"生成选题失败");
                }
            }
        },this,json);
        presenter.saveOrCommitTopic();
    }

    /**
     * Shows a date-and-time picker docked at the bottom across the full width. The type decides
     * the title and which field onSure writes, and every result is formatted as "yyyy-MM-dd
     * HH:mm", the same pattern initData parses.
     */
    private void showDatePickDialog(final int type) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        // The window attributes are changed after the dialog is created, and the bottom gravity
        // and width only take effect because they are set on this window.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        if(type == 1){
            dialog.setTitle("开始时间");
        }else if(type == 2){
            dialog.setTitle("结束时间");
        }else if(type == 3){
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

                // A start is rejected only when an end exists and the new start is later. For
                // example, with the end at 10:00, a start of 10:30 shows a toast and changes
                // nothing, while 10:00 is accepted as equal.
                if(type == 1){
                    if(endTime!=0&&date.getTime()>endTime){
                        ToastUtil.showShort(ChooseActivity.this, "开始时间不能大于结束时间");
                        return;
                    }else{
                        startTime = date.getTime();
                        text_starttime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                    }


                }
                // An end is rejected when it is earlier than the start. With no start (0), any
                // date passes, and equal times are accepted.
                if(type == 2){
                    if(date.getTime()<startTime){
                        ToastUtil.showShort(ChooseActivity.this,"结束时间不能小于开始时间");
                        return;
                    }else{
                        endTime = date.getTime();
                        text_endtime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                    }
                }
                // The planned report time has no check, and no milliseconds are kept for it.
                if(type == 3){
                    text_reprottime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1005){
            //选择新闻类别单选框返回
            if(requestCode==1011&&data!=null){
               newsClassKey = data.getStringExtra("key");
               newsClassName = data.getStringExtra("check");
                // "无" means cleared. Emptying the text brings back the hint, and because
                // submission checks the text, the returned key is then not sent.
                if("无".equals(newsClassName)){
                   text_newsclass.setText("");
                   text_newsclass.setHint("选择新闻类别");
                }else{
                    text_newsclass.setText(newsClassName);
                }
            }
            //选择负责人单选框返回
            if(requestCode==1009&&data!=null){
               String checkname = data.getStringExtra("check");
               String key = data.getStringExtra("key");
                // "无" sets the bean to null so no principal is sent. Otherwise a new bean is built
                // holding only the name and id from the picker.
                if("无".equals(checkname)){
                   principalsBean = null;
                   tv_principals.setText("");
                   tv_principals.setHint("选择负责人");
                }else{
                    principalsBean = new SaveOrUpdateOrCommitInfo.PrincipalsBean();
                    principalsBean.setTuUserName(checkname);
                    principalsBean.setTuUserId(key);
                    tv_principals.setText(checkname);
                }
            }
            //选择报题来源单选框返回
            if(requestCode==1012&&data!=null){
               reportSourceKey = data.getStringExtra("key");
               reportSourceName = data.getStringExtra("check");
                if("无".equals(reportSourceName)){
                   text_reportsource.setText("");
                   text_reportsource.setHint("选择报题来源");
                }else{
                    text_reportsource.setText(reportSourceName);
                }
            }
            //选择重要性单选框返回
            if(requestCode==1013&&data!=null){
               importKey = data.getStringExtra("key");
               importName = data.getStringExtra("check");
                if("无".equals(importName)){
                   text_import.setText("");
                   text_import.setHint("选择重要性");
                }else{
                    text_import.setText(importName);
                }

            }
        }
        if(resultCode==1006){

            //选择发布渠道多选框返回
            if(requestCode==1014&&data!=null){
                ArrayList<String> idList = data.getStringArrayListExtra("idList");
                ArrayList<String> checkList = data.getStringArrayListExtra("checkList");
                // A non-empty id list replaces both the keys and the names with comma-joined
                // strings, for example ids ["a","b"] give "a,b". An empty pick clears only the
                // text, and submission then sends "" because the view is empty.
                if(idList!=null&&idList.size()>0){
                    channelKey = getString(idList);
                    channelName = getString(checkList);
                    text_channel.setText(channelName);
                }else{
                    text_channel.setText("");
                    text_channel.setHint("选择发布渠道");
                }
            }
            //选择拟播栏目多选框返回
            if(requestCode==1008&&data!=null){
                ArrayList<String> idList = data.getStringArrayListExtra("idList");
                ArrayList<String> checkList = data.getStringArrayListExtra("checkList");
                if(idList!=null&&idList.size()>0){
                    // The existing list is reused when present, so no stale entries remain. Each
                    // new bean holds only an id and a name, taken from idList and checkList at the
                    // same index.
                    if(preReportColumnBeanList==null){
                        preReportColumnBeanList = new ArrayList<>();
                    }else {
                        preReportColumnBeanList.clear();
                    }
                    for (int i=0;i<idList.size();i++){
                        SaveOrUpdateOrCommitInfo.PreReportColumnBean bean = new SaveOrUpdateOrCommitInfo.PreReportColumnBean();
                        bean.setColumnId(idList.get(i));
                        bean.setColumnName(checkList.get(i));
                        preReportColumnBeanList.add(bean);
                    }
                   tv_prereport.setText(getString(checkList));
                }else{
                    // Back to null, so submission is refused again until columns are picked.
                    preReportColumnBeanList = null;
                    tv_prereport.setText("");
                    tv_prereport.setHint("选择拟播栏目");
                }
            }
            //选择参与人多选框返回
            if(requestCode==1010&&data!=null){
                ArrayList<String> idList = data.getStringArrayListExtra("idList");
                ArrayList<String> checkList = data.getStringArrayListExtra("checkList");
                if(idList!=null&&idList.size()>0){
                    // Beans are rebuilt the same way as the columns, pairing names and ids by
                    // index.
                    if(participantBeanList==null){
                        participantBeanList = new ArrayList<>();
                    }else{
                        participantBeanList.clear();
                    }
                    for (int i=0;i<idList.size();i++){
                        SaveOrUpdateOrCommitInfo.ParticipantBean bean = new SaveOrUpdateOrCommitInfo.ParticipantBean();
                        bean.setTuUserName(checkList.get(i));
                        bean.setTuUserId(idList.get(i));
                        participantBeanList.add(bean);
                    }
                    tv_member.setText(getString(checkList));
                }else{
                    // Null leaves participants out of the request.
                    participantBeanList = null;
                    tv_member.setText("");
                    tv_member.setHint("选择参与人");
                }

            }
        }

        //获取坐标返回值
        if(requestCode==1017&&resultCode==0){
            if (data==null){
                return;
            }
            address = data.getStringExtra("Snippet");
            latitude = data.getStringExtra("Latitude");
            longitude = data.getStringExtra("Longitude");
            tv_address.setText(address);
        }
    }

    /**
     * Joins the items with commas and cuts the last comma, for example ["A","B"] gives "A,B". The
     * list must be non-empty: for an empty list, length() - 1 is -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    private String getString(ArrayList<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i=0;i<list.size();i++){
            stringBuilder.append(list.get(i));
            stringBuilder.append(",");
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }
}
