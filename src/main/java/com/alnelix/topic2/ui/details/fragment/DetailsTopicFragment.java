/*
 * Shows one topic's details, decides which fields the current user may edit, and runs its workflow
 * actions: terminate, pass, send back, submit for audit, finish and save. onCreate reads the topic
 * guid from the arguments, and init binds the views and fires the detail request. setListBean must
 * come after init, because initDetailData writes into the bound views; it fills the screen, copies
 * the response beans into save-request shapes and locks the fields via setClickTrueOrFalse(false).
 * Picker activities report back through onActivityResult, which updates the shared key, name and
 * bean fields, and saveOrUpdataOrCommit reads those fields plus the text views into a Gson JSON
 * body for SaveOrUpdataOrCommitPresenter.
 */
package com.alnelix.topic2.ui.details.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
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
import com.alnelix.report2.base.BaseFragment;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.ui.create.model.SaveOrUpdateOrCommitInfo;
import com.alnelix.topic2.ui.create.presenter.SaveOrUpdataOrCommitPresenter;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.ui.details.presenter.BackPresenter;
import com.alnelix.topic2.ui.details.presenter.FinishPresenter;
import com.alnelix.topic2.ui.details.presenter.PassPresenter;
import com.alnelix.topic2.ui.details.presenter.SubmitPresenter;
import com.alnelix.topic2.ui.details.presenter.TerminatePresenter;
import com.alnelix.topic2.ui.details.request.DetailHttpRequest;
import com.alnelix.topic2.ui.details.request.GroupChatRequest;
import com.alnelix.topic2.ui.multi.activity.MultiActivity;
import com.alnelix.topic2.ui.radio.activity.RadioActivity;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.topic2.util.ToastUtil;
import com.alnelix.view.ExpandableLinearLayout;
import com.alnelix.view.SmoothEditText;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A single onClick serves every registered view and dispatches on the view id. The status string
 * and the permission codes held by PublicData decide which rows respond and which of the three
 * bottom buttons appear.
 */
public class DetailsTopicFragment extends BaseFragment implements View.OnClickListener {

    private EditText ed_addtitle;
    private SmoothEditText ed_addcontent;
    private LinearLayout ll_extrainfo, ll_administrator, ll_member, ll_category, ll_reportsource, ll_importance,
            ll_starttime, ll_endtime, ll_reprottime, ll_channel, ll_chat, ll_checkaddress,
            ll_info;
    private ScrollView sv;
    private ImageView arrow_updown;
    /**
     * Flipped by taps on ll_extrainfo and read by the global layout listener in init, which keeps
     * scrolling only while this is true.
     */
    private boolean isExpand = false;
    private ExpandableLinearLayout expandableLinearLayout;

    private ImageView arrow3, arrow4, arrow5, arrow6, arrow7, arrow8, arrow9, arrow10, arrow11;
    private TextView text_address;
    private TextView text_newsclass, text_reportsource;
    private TextView text_principals, tv_member;
    private TextView text_starttime, text_endtime, text_reprottime;
    private TextView text_channel;
    private Button btn_middle, btn_right, btn_left;

    /**
     * Null until setListBean receives a non-null bean. editPermissions, setClickTrueOrFalse and
     * saveOrUpdataOrCommit dereference it without a check, so they assume setListBean has already
     * run.
     */
    public MainResp.ListBean listBean;
    /**
     * Each key/name pair works the same way: the name is what the row shows, and the key is what
     * saveOrUpdataOrCommit sends, but only while the row's text is non-empty.
     */
    private String newsClassKey, newsClassName;
    private String reportSourceKey, reportSourceName;
    private String importKey, importName;
    /**
     * Taken from the "topicGuid" argument and used as the target id of every presenter, the group
     * chat request and the share attachment. It stays null when no arguments were given.
     */
    private String topicGuid;
    /**
     * Starts empty and is replaced by the bean's status in setListBean. Every status branch
     * compares it with string codes "3" to "8", so while it is empty none of them match.
     */
    public String topicStatus = "";
    /**
     * These four hold the column and people selections in the save-request types. They are filled
     * from listBean or from picker results. A null value means the field is left out of the save
     * JSON, because Gson skips null fields by default.
     */
    private SaveOrUpdateOrCommitInfo.PrePushColumnBean prePushColumnBean;
    private List<SaveOrUpdateOrCommitInfo.PreReportColumnBean> preReportColumnBeanList;
    private List<SaveOrUpdateOrCommitInfo.ParticipantBean> participantBeanList;
    private SaveOrUpdateOrCommitInfo.PrincipalsBean principalsBean;
    private TextView tv_topicStatu;
    /**
     * Passed into setListBean. In status "4", true shows the pass and send-back buttons, and false
     * leaves only the save button.
     */
    private boolean data;
    /**
     * Read only in onClick for status "4": true makes the middle button save, and false makes it
     * pass the topic.
     */
    public boolean isEditor;
    private String channelKey, channelName;
    /**
     * Epoch milliseconds, where 0 means unset. The date dialog compares picked dates against these
     * to keep the start time no later than the end time.
     */
    private long startTime;
    private long endTime;
    private String address;
    /**
     * Set from the bean or from the location picker result. When both are non-empty they are
     * passed to the location picker as its starting point.
     */
    private String latitude;
    private String longitude;
    private EditText ed_link;
    private EditText ed_telep;
    private TextView tv_prereport;
    private TextView tv_prepush;

    /**********群聊与分享所需**************/
    private String chatId;
    /**
     * Comma-joined user ids, built in initDetailData from the principal, the participants and the
     * current user.
     */
    private String chatTitle = "";
    private String chatMember = "";
    /**
     * shareHeader and shareContent copy the topic's title and content for the attachment that
     * share() builds.
     */
    private String shareHeader = "";
    private String shareContent = "";

    @Override
    protected int setView() {
        return R.layout.t_fragment_details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When no arguments are present, topicGuid stays null and init skips the detail request.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            topicGuid = getArguments().getString("topicGuid");
        }
        Log.d("topicGuid", "  " + topicGuid);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View mContentView) {

        sv = mContentView.findViewById(R.id.sv);
        ll_info = mContentView.findViewById(R.id.ll_info);
        // This runs on every layout pass, not once. While the block is open and no field in it is
        // being edited, it keeps scrolling to the bottom of the info section, so the opened block
        // stays in view.
        ll_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand && ll_info.findFocus() == null) {
                    sv.smoothScrollTo(0, ll_info.getHeight());
                }
            }
        });

        ed_addtitle = mContentView.findViewById(R.id.ed_addtitle);
        ed_addcontent = mContentView.findViewById(R.id.ed_addcontent);

        // ed_newssource and text_import are declared lower in the class, next to onActivityResult;
        // a Java method can use a field declared after it in the source.
        text_address = mContentView.findViewById(R.id.text_address);
        tv_prepush = mContentView.findViewById(R.id.tv_prepush);
        tv_prereport = mContentView.findViewById(R.id.tv_prereport);
        text_principals = mContentView.findViewById(R.id.text_principals);
        tv_member = mContentView.findViewById(R.id.tv_member);
        text_newsclass = mContentView.findViewById(R.id.text_newsclass);
        ed_newssource = mContentView.findViewById(R.id.ed_newssource);
        text_reportsource = mContentView.findViewById(R.id.text_reportsource);
        text_import = mContentView.findViewById(R.id.text_import);
        ed_link = mContentView.findViewById(R.id.ed_link);
        ed_telep = mContentView.findViewById(R.id.ed_telep);
        text_starttime = mContentView.findViewById(R.id.text_starttime);
        text_endtime = mContentView.findViewById(R.id.text_endtime);
        text_reprottime = mContentView.findViewById(R.id.text_reprottime);
        text_channel = mContentView.findViewById(R.id.text_channel);

        ll_extrainfo = mContentView.findViewById(R.id.ll_extrainfo);
        // setOnClickListener also makes a view clickable. setClickTrueOrFalse later overrides
        // clickability per permission, so it has to run after these registrations, or the rows
        // would be clickable again.
        ll_extrainfo.setOnClickListener(this);
        arrow_updown = mContentView.findViewById(R.id.arrow_updown);
        expandableLinearLayout = mContentView.findViewById(R.id.expandableLayout);

        //左
        btn_left = mContentView.findViewById(R.id.btn_left);
        btn_left.setOnClickListener(this);
        //右
        btn_right = mContentView.findViewById(R.id.btn_right);
        btn_right.setOnClickListener(this);
        //拟报栏目, 拟播栏目
        mContentView.findViewById(R.id.ll_prepush).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_broadcast).setOnClickListener(this);
        //负责人
        ll_administrator = mContentView.findViewById(R.id.ll_administrator);
        ll_administrator.setOnClickListener(this);

        //参与人
        ll_member = mContentView.findViewById(R.id.ll_member);
        ll_member.setOnClickListener(this);
        //稿件分类
        ll_category = mContentView.findViewById(R.id.ll_category);
        ll_category.setOnClickListener(this);

        //选择地点
        ll_checkaddress = mContentView.findViewById(R.id.ll_checkaddress);
        ll_checkaddress.setOnClickListener(this);
        //报题来源
        ll_reportsource = mContentView.findViewById(R.id.ll_reportsource);
        ll_reportsource.setOnClickListener(this);
        //重要性
        ll_importance = mContentView.findViewById(R.id.ll_importance);
        ll_importance.setOnClickListener(this);
        //开始时间
        ll_starttime = mContentView.findViewById(R.id.ll_starttime);
        ll_starttime.setOnClickListener(this);

        //结束时间
        ll_endtime = mContentView.findViewById(R.id.ll_endtime);
        ll_endtime.setOnClickListener(this);
        //拟报道时间
        ll_reprottime = mContentView.findViewById(R.id.ll_reprottime);
        ll_reprottime.setOnClickListener(this);

        //发布渠道
        ll_channel = mContentView.findViewById(R.id.ll_channel);
        ll_channel.setOnClickListener(this);
        //稿件状态
        tv_topicStatu = mContentView.findViewById(R.id.tv_topicStatu);

        btn_middle = mContentView.findViewById(R.id.btn_middle);
        btn_middle.setOnClickListener(this);

        arrow3 = mContentView.findViewById(R.id.arrow3);
        arrow4 = mContentView.findViewById(R.id.arrow4);
        arrow5 = mContentView.findViewById(R.id.arrow5);
        arrow6 = mContentView.findViewById(R.id.arrow6);
        arrow7 = mContentView.findViewById(R.id.arrow7);
        arrow8 = mContentView.findViewById(R.id.arrow8);
        arrow9 = mContentView.findViewById(R.id.arrow9);
        arrow10 = mContentView.findViewById(R.id.arrow10);
        arrow11 = mContentView.findViewById(R.id.arrow11);

        ll_chat = mContentView.findViewById(R.id.ll_chat);
        ll_chat.setOnClickListener(this);
        // The chat row is hidden entirely when PublicData holds no domain name.
        if (TextUtils.isEmpty(PublicData.getInstance().getDomainname())) {
            ll_chat.setVisibility(View.GONE);
        }

        // Only fires when a guid arrived in the arguments. The views stay empty until setListBean
        // supplies the bean.
        if (topicGuid != null) {
            //第一次
            DetailHttpRequest.getInstance().request(getActivity(), topicGuid);
        }
    }

    /**
     * chatId and data are stored even when listBean is null. The views are filled only for a
     * non-null bean, and this must follow init, because initDetailData writes into the views bound
     * there.
     */
    public void setListBean(MainResp.ListBean listBean, boolean data, String chatId) {
        this.listBean = listBean;
        this.data = data;
        this.chatId = chatId;
        Log.d("chatId__",chatId == null?"空":chatId);
        if (listBean != null) {
            topicStatus = listBean.getTopicStatus();
            initDetailData();
        }
    }

    private void initDetailData() {
        // Each status sets its own label, text color and background. The checks are separate ifs
        // on one string, so at most one of them matches. editPermissions() returns true when the
        // user lacks every edit right. In "3" and "6" the host's preview view is hidden for
        // non-creators without rights; in "4" and "5" it is hidden for anyone without rights.
        if ("3".equals(topicStatus)) {
            tv_topicStatu.setText("进行中");
            tv_topicStatu.setTextColor(getResources().getColor(R.color.color_going));
            tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_going));
            if (!PublicData.getInstance().getUserId().equals(listBean.getTopicCreatorId()) && editPermissions()) {
                ((DetailsTopicActivity) getActivity()).preview.setVisibility(View.GONE);
            }
        }
        if ("4".equals(topicStatus)) {
            tv_topicStatu.setText("审核中");
            tv_topicStatu.setTextColor(getResources().getColor(R.color.color_audit));
            tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_audit));
            if (editPermissions()) {
                ((DetailsTopicActivity) getActivity()).preview.setVisibility(View.GONE);
            }
        }
        if ("5".equals(topicStatus)) {
            tv_topicStatu.setText("已通过");
            tv_topicStatu.setTextColor(getResources().getColor(R.color.color_pass));
            tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_pass));
            if (editPermissions()) {
                ((DetailsTopicActivity) getActivity()).preview.setVisibility(View.GONE);
            }
        }
        if ("6".equals(topicStatus)) {
            tv_topicStatu.setText("已退回");
            tv_topicStatu.setTextColor(getResources().getColor(R.color.color_back));
            tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_back));
            if (!PublicData.getInstance().getUserId().equals(listBean.getTopicCreatorId()) && editPermissions()) {
                ((DetailsTopicActivity) getActivity()).preview.setVisibility(View.GONE);
            }
        }
        if ("7".equals(topicStatus)) {
            tv_topicStatu.setText("已终止");
            tv_topicStatu.setTextColor(getResources().getColor(R.color.color_stop));
            tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_stop));
            ((DetailsTopicActivity) getActivity()).preview.setVisibility(View.GONE);
        }
        if ("8".equals(topicStatus)) {
            tv_topicStatu.setText("已完成");
            tv_topicStatu.setTextColor(getResources().getColor(R.color.color_complete));
            tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_complete));
            ((DetailsTopicActivity) getActivity()).preview.setVisibility(View.GONE);
        }
        // Puts the screen into read mode: fields are locked, and the status-dependent action
        // buttons are chosen for viewing rather than editing.
        setClickTrueOrFalse(false);

        //标题
        if (!TextUtils.isEmpty(listBean.getTopicTitle())) {
            ((DetailsTopicActivity) getActivity()).setTopicTitle(listBean.getTopicTitle());
            // The title feeds the host activity's title bar, the group chat name and the share
            // header at the same time.
            chatTitle = listBean.getTopicTitle();
            shareHeader = listBean.getTopicTitle();
            ed_addtitle.setText(listBean.getTopicTitle());
        }

        //内容
        if (!TextUtils.isEmpty(listBean.getTopicContent())) {
            shareContent = listBean.getTopicContent();
            ed_addcontent.setText(listBean.getTopicContent());
        }

        //地点
        if (!TextUtils.isEmpty(listBean.getTopicHapplace())) {
            address = listBean.getTopicHapplace();
            latitude = listBean.getTopicLatitude();
            longitude = listBean.getTopicLongitude();
            text_address.setText(address);
        }

        // The column object is copied only when its display string is non-empty. This assumes
        // getPrePushColumn() is non-null whenever that string is set. The copy turns the response
        // bean into the request bean that saveOrUpdataOrCommit sends back.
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
        }

        if (!TextUtils.isEmpty(listBean.getPreReportColumnStr())) {
            // A fresh list replaces any earlier one, so a second setListBean call does not pile up
            // duplicate columns.
            preReportColumnBeanList = new ArrayList<>();
            for (MainResp.ListBean.PreReportColumnBean pre : listBean.getPreReportColumn()) {
                SaveOrUpdateOrCommitInfo.PreReportColumnBean preReportColumnBean = new SaveOrUpdateOrCommitInfo.PreReportColumnBean();
                preReportColumnBean.setColumnId(pre.getColumnId());
                preReportColumnBean.setColumnName(pre.getColumnName());
                preReportColumnBean.setColumnOrder(pre.getColumnOrder());
                preReportColumnBean.setTopicBoard(pre.getTopicBoard());
                preReportColumnBean.setTopicColumnId(pre.getTopicColumnId());
                preReportColumnBean.setTopicColumnType(pre.getTopicColumnType());
                preReportColumnBean.setTopicId(pre.getTopicId());
                preReportColumnBeanList.add(preReportColumnBean);
            }
            tv_prereport.setText(listBean.getPreReportColumnStr());
        }

        // Collects the user ids for the group chat, in order: principal, participants, then the
        // current user. Example: principal "a", participants "b","c", current user "d" gives
        // "a,b,c,d". If the current user is "b", the result is "a,b,c". Only the current user is
        // checked for duplicates.
        ArrayList<String> checkPeople_id = new ArrayList<>();
        //负责人
        if (!TextUtils.isEmpty(listBean.getPrincipalsStr())) {
            checkPeople_id.add(listBean.getPrincipals().getTuUserId());
            principalsBean = new SaveOrUpdateOrCommitInfo.PrincipalsBean();
            principalsBean.setTenantId(listBean.getPrincipals().getTenantId());
            principalsBean.setTopicGuid(listBean.getPrincipals().getTopicGuid());
            principalsBean.setTuGuid(listBean.getPrincipals().getTuGuid());
            principalsBean.setTuType(listBean.getPrincipals().getTuType());
            principalsBean.setTuUserId(listBean.getPrincipals().getTuUserId());
            principalsBean.setTuUserName(listBean.getPrincipals().getTuUserName());
            text_principals.setText(listBean.getPrincipalsStr());
        }

        //参与人
        if (!TextUtils.isEmpty(listBean.getParticipantStr())) {
            participantBeanList = new ArrayList<>();
            for (MainResp.ListBean.ParticipantBean pb : listBean.getParticipant()) {
                checkPeople_id.add(pb.getTuUserId());
                SaveOrUpdateOrCommitInfo.ParticipantBean participantBean = new SaveOrUpdateOrCommitInfo.ParticipantBean();
                participantBean.setTuType(pb.getTuType());
                participantBean.setTuUserName(pb.getTuUserName());
                participantBean.setTuUserId(pb.getTuUserId());
                participantBean.setTenantId(pb.getTenantId());
                participantBean.setTopicGuid(pb.getTopicGuid());
                participantBean.setTuGuid(pb.getTuGuid());
                participantBeanList.add(participantBean);
            }
            tv_member.setText(listBean.getParticipantStr());
        }

        //将当前用户加入群聊成员中
        if (!checkPeople_id.contains(PublicData.getInstance().getUserId())) {
            checkPeople_id.add(PublicData.getInstance().getUserId());
        }
        chatMember = getString(checkPeople_id);
        Log.d("chatMember__",chatMember);
        //稿件分类
        if (!TextUtils.isEmpty(listBean.getTopicNewsClass())) {
            newsClassKey = listBean.getTopicNewsClass();
            // PublicData keeps parallel key and name lists, so a key's display name sits at the
            // same index in the name list. Example: a key at index 2 of getNewsClassKeys() shows
            // the name at index 2 of getNewsClassNames().
            newsClassName = PublicData.getInstance().getNewsClassNames().get(PublicData.getInstance().getNewsClassKeys().indexOf(newsClassKey));
            text_newsclass.setText(newsClassName);
        }
        //新闻来源
        if (!TextUtils.isEmpty(listBean.getTopicNewsSource())) {
            ed_newssource.setText(listBean.getTopicNewsSource());
        }

        //报题来源
        if (!TextUtils.isEmpty(listBean.getTopicSource())) {
            reportSourceKey = listBean.getTopicSource();
            reportSourceName = PublicData.getInstance().getTopicSourceNames().get(PublicData.getInstance().getTopicSourceKeys().indexOf(reportSourceKey));
            text_reportsource.setText(reportSourceName);
        }

        //重要性
        if (!TextUtils.isEmpty(listBean.getTopicImportant())) {
            importKey = listBean.getTopicImportant();
            importName = PublicData.getInstance().getImportNames().get(PublicData.getInstance().getImportKeys().indexOf(importKey));
            text_import.setText(importName);
        }

        //联系人
        if (!TextUtils.isEmpty(listBean.getTopicLinkman())) {
            ed_link.setText(listBean.getTopicLinkman());
        }

        //电话
        if (!TextUtils.isEmpty(listBean.getTopicTelephone())) {
            ed_telep.setText(listBean.getTopicTelephone());
        }

        //计划开始时间
        if (!TextUtils.isEmpty(listBean.getTopicHaptimeStart())) {
            // The same "yyyy-MM-dd HH:mm" pattern the date dialog writes, so values round-trip. If
            // parsing fails, startTime keeps its old value (0 at first), but the raw text is still
            // shown.
            SimpleDateFormat serchFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                startTime = serchFormat.parse(listBean.getTopicHaptimeStart()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            text_starttime.setText(listBean.getTopicHaptimeStart());
        }

        //计划结束时间
        if (!TextUtils.isEmpty(listBean.getTopicHaptimeEnd())) {
            SimpleDateFormat serchFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                endTime = serchFormat.parse(listBean.getTopicHaptimeEnd()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            text_endtime.setText(listBean.getTopicHaptimeEnd());
        }

        //拟报道时间
        if (!TextUtils.isEmpty(listBean.getTopicPlanReptime())) {
            text_reprottime.setText(listBean.getTopicPlanReptime());
        }

        //发布渠道
        if (!TextUtils.isEmpty(listBean.getTopicPlanChannel())) {
            channelKey = listBean.getTopicPlanChannel();
            // Each comma-separated key maps to its name through the parallel lists. Example:
            // "k1,k3" builds "N1,N3,", and the substring below drops the final comma.
            String[] keys = channelKey.split(",");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                String name = PublicData.getInstance().getPushChannelNames().get(PublicData.getInstance().getPushChannelKeys().indexOf(keys[i]));
                builder.append(name);
                builder.append(",");
            }
            channelName = builder.substring(0, builder.length() - 1);
            text_channel.setText(channelName);
        }

        // A group chat is requested only when no chat id is known and the topic is neither
        // terminated ("7") nor completed ("8").
        if (TextUtils.isEmpty(chatId)) {
            if (!("7".equals(topicStatus) || "8".equals(topicStatus))) {
                GroupChatRequest.getInstance().request(mActivtiy, topicGuid, chatTitle, chatMember, listBean.getTopicCreatorId());
            }
        }
    }

    //是否没有编辑字段权限
    public boolean editPermissions() {
        boolean preReportsAuthority = false;
        boolean principalsAuthority = false;
        boolean participantsAuthority = false;
        //拟播报栏目
        if (listBean.getPreReportColumn() != null && listBean.getPreReportColumn().size() != 0) {
            for (MainResp.ListBean.PreReportColumnBean temp : listBean.getPreReportColumn()) {
                if (PublicData.getInstance().getUserColumnsIds().contains(temp.getColumnId())) {
                    if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITSELECTED")) {
                        //可以编辑
                        preReportsAuthority = true;
                        break;
                    }
                }
            }
        }
        //负责人
        if (listBean.getPrincipals() != null) {
            if (PublicData.getInstance().getUserId().equals(listBean.getPrincipals().getTuUserId())) {
                if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITSLTED_MAIN")) {
                    //可以编辑
                    principalsAuthority = true;
                }
            }
        }
        //参与人
        if (listBean.getParticipant() != null && listBean.getParticipant().size() != 0) {
            for (MainResp.ListBean.ParticipantBean temp : listBean.getParticipant()) {
                if (PublicData.getInstance().getUserId().equals(temp.getTuUserId())) {
                    if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITSLTED_PART")) {
                        //可以编辑
                        participantsAuthority = true;
                        break;
                    }
                }
            }
        }

        // Any one of the three grants is enough to return false, which means the user may edit.
        return !(preReportsAuthority || principalsAuthority || participantsAuthority);
    }

    @Override
    public void onClick(View v) {
        //输入键
        ed_addtitle.clearFocus();
        ed_addcontent.clearFocus();

        int id = v.getId();

        if (id == R.id.ll_extrainfo) {
            isExpand = !isExpand;
            expandableLinearLayout.setExpanded(isExpand);
            arrow_updown.setImageResource(isExpand ? R.drawable.up : R.drawable.down);
        }

        // Each picker launch passes the row's current text so the picker can preselect it, and the
        // request code doubles as the "code" extra. Single-choice rows send "无" when empty, except
        // the category row, which sends nothing. Results for 1007, 1009, 1011, 1012 and 1013 come
        // back under resultCode 1005 in onActivityResult.
        if (id == R.id.ll_prepush) {
            //预推送
            Intent intent10 = new Intent(getActivity(), RadioActivity.class);
            if (!TextUtils.isEmpty(tv_prepush.getText().toString().trim())) {
                intent10.putExtra("radio", tv_prepush.getText().toString().trim());
            } else {
                intent10.putExtra("radio", "无");
            }
            intent10.putExtra("code", 1007);
            startActivityForResult(intent10, 1007);
        }

        // Multi-choice pickers (1008, 1010, 1014) receive the comma-joined current text as
        // "multi", and their results are handled under resultCode 1006.
        if (id == R.id.ll_broadcast) {
            //预报栏目
            Intent intent11 = new Intent(getActivity(), MultiActivity.class);
            if (!TextUtils.isEmpty(tv_prereport.getText().toString().trim())) {
                intent11.putExtra("multi", tv_prereport.getText().toString().trim());
            }
            intent11.putExtra("code", 1008);
            startActivityForResult(intent11, 1008);
        }

        if (id == R.id.ll_administrator) {
            //负责人
            Intent intent8 = new Intent(getActivity(), RadioActivity.class);
            if (!TextUtils.isEmpty(text_principals.getText().toString().trim())) {
                intent8.putExtra("radio", text_principals.getText().toString().trim());
            } else {
                intent8.putExtra("radio", "无");
            }
            intent8.putExtra("code", 1009);
            startActivityForResult(intent8, 1009);
        }

        if (id == R.id.ll_member) {
            //参与人
            Intent intent9 = new Intent(getActivity(), MultiActivity.class);
            if (!TextUtils.isEmpty(tv_member.getText().toString().trim())) {
                intent9.putExtra("multi", tv_member.getText().toString().trim());
            }
            intent9.putExtra("code", 1010);
            startActivityForResult(intent9, 1010);
        }

        if (id == R.id.ll_category) {
            //稿件分类
            Intent intent7 = new Intent(getActivity(), RadioActivity.class);
            if (!TextUtils.isEmpty(text_newsclass.getText().toString().trim())) {
                intent7.putExtra("radio", text_newsclass.getText().toString().trim());
            }
            intent7.putExtra("code", 1011);
            startActivityForResult(intent7, 1011);
        }

        // The location screen is opened by an implicit action. Its result is read in
        // onActivityResult only when requestCode is 1017 and resultCode is 0.
        if (id == R.id.ll_checkaddress) {
            Intent intent12 = new Intent();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                intent12.putExtra("latitude", latitude);
                intent12.putExtra("longitude", longitude);
            }
            intent12.setAction("activity.SZLocationActivity.action");
            intent12.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent12, 1017);
        }

        if (id == R.id.ll_reportsource) {
            //报题来源
            Intent intent13 = new Intent(getActivity(), RadioActivity.class);
            if (!TextUtils.isEmpty(text_reportsource.getText().toString().trim())) {
                intent13.putExtra("radio", text_reportsource.getText().toString().trim());
            } else {
                intent13.putExtra("radio", "无");
            }
            intent13.putExtra("code", 1012);
            startActivityForResult(intent13, 1012);
        }

        if (id == R.id.ll_importance) {
            //重要性
            Intent intent14 = new Intent(getActivity(), RadioActivity.class);
            if (!TextUtils.isEmpty(text_import.getText().toString().trim())) {
                intent14.putExtra("radio", text_import.getText().toString().trim());
            } else {
                intent14.putExtra("radio", "无");
            }
            intent14.putExtra("code", 1013);
            startActivityForResult(intent14, 1013);
        }

        // The dialog type selects the title and what the confirm callback writes: 1 is start time,
        // 2 is end time, 3 is the planned report time.
        if (id == R.id.ll_starttime) {
            //开始时间
            showDatePickDialog(1);
        }

        if (id == R.id.ll_endtime) {
            //结束时间
            showDatePickDialog(2);
        }

        if (id == R.id.ll_reprottime) {
            //拟报道时间
            showDatePickDialog(3);
        }

        if (id == R.id.ll_channel) {
            //发布渠道
            Intent intent16 = new Intent(getActivity(), MultiActivity.class);
            if (!TextUtils.isEmpty(text_channel.getText().toString().trim())) {
                intent16.putExtra("multi", text_channel.getText().toString().trim());
            }
            intent16.putExtra("code", 1014);
            startActivityForResult(intent16, 1014);
        }

        // The left button always means terminate. It acts in statuses "3", "4", "5" and "6" and
        // does nothing in any other status.
        if (id == R.id.btn_left) {
            //左
            if ("3".equals(topicStatus)) {
                new TerminatePresenter((DetailsTopicActivity) getActivity(), topicGuid).terminateTopic();
            }
            if ("5".equals(topicStatus)) {
                new TerminatePresenter((DetailsTopicActivity) getActivity(), topicGuid).terminateTopic();
            }
            if ("6".equals(topicStatus)) {
                new TerminatePresenter((DetailsTopicActivity) getActivity(), topicGuid).terminateTopic();
            }
            if ("4".equals(topicStatus)) {
                new TerminatePresenter((DetailsTopicActivity) getActivity(), topicGuid).terminateTopic();
            }
        }

        // The middle button saves with "COMMIT" in statuses "3", "5", "6", "7" and "8". In "4" it
        // saves when isEditor is true and passes the topic otherwise.
        if (id == R.id.btn_middle) {
            //中间
            if ("3".equals(topicStatus)) {
                //保存
                saveOrUpdataOrCommit("COMMIT");
            }
            if ("4".equals(topicStatus)) {
                if (isEditor) {
                    saveOrUpdataOrCommit("COMMIT");
                } else {
                    //通过
                    new PassPresenter((DetailsTopicActivity) getActivity(), topicGuid).pass();
                }
            }
            if ("5".equals(topicStatus) || "6".equals(topicStatus) || "7".equals(topicStatus) || "8".equals(topicStatus)) {
                //保存
                saveOrUpdataOrCommit("COMMIT");
            }
        }

        // The right button depends on status. In "3" it submits for audit when the audit toggle is
        // "1" and finishes otherwise. It finishes in "5", submits in "6" and sends back in "4".
        if (id == R.id.btn_right) {
            //右
            if ("3".equals(topicStatus)) {
                if ("1".equals(PublicData.getInstance().getAuditToggle())) {
                    //提交审核
                    new SubmitPresenter((DetailsTopicActivity) getActivity(), topicGuid).submitTopicToCensor();
                } else {
                    //完成
                    new FinishPresenter((DetailsTopicActivity) getActivity(), topicGuid).finishTopic();
                }
            }
            if ("5".equals(topicStatus)) {
                //完成
                new FinishPresenter((DetailsTopicActivity) getActivity(), topicGuid).finishTopic();
            }
            if ("6".equals(topicStatus)) {
                //提交审核
                new SubmitPresenter((DetailsTopicActivity) getActivity(), topicGuid).submitTopicToCensor();
            }
            if ("4".equals(topicStatus)) {
                new BackPresenter((DetailsTopicActivity) getActivity(), topicGuid).back();
            }
        }

        if (id == R.id.preview) {
            //预览
        }

        if (id == R.id.ll_chat) {
            // An empty chatId shows a toast rather than opening the chat screen.
            if (!TextUtils.isEmpty(chatId)) {
                Intent intent15 = new Intent();
                intent15.setAction("activity.SZEmptyActivity.action");
                intent15.addCategory(Intent.CATEGORY_DEFAULT);
                intent15.putExtra("chatId", chatId);
                startActivity(intent15);
            } else {
                ToastUtil.showToastInCenter(mActivtiy, "此群聊不存在");
            }
        }
    }

    /**
     * Builds a custom message attachment of type 2 that describes this topic. Integer.parseInt
     * needs topicStatus to be a numeric string, so this can only run after setListBean has set a
     * status.
     */
    public void share() {
        DefaultCustomAttachment attachment = new DefaultCustomAttachment();
        attachment.setCustomType(2);
        //workId 作品的guid
        attachment.setWorkId(topicGuid);
        //title 标题
        attachment.setTitle(shareHeader);
        //content 内容
        attachment.setContent(shareContent);
        //workBaseUrl 作品基础地址
        attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
        //作品状态
        attachment.setWorkType(Integer.parseInt(topicStatus));
        // The share screen is started through the host activity with request code 101, so its
        // result goes to the activity, not to this fragment's onActivityResult.
        Intent intent = new Intent();
        intent.setAction("activity.SZShareBaseActivity.action");
        intent.putExtra("attachment", attachment);
        ((DetailsTopicActivity) getActivity()).startActivityForResult(intent, 101);
    }

    /**
     * The title is checked first, then the content. Either one empty shows a toast and returns
     * before any request is built. Status buttons call this with "COMMIT".
     */
    private void saveOrUpdataOrCommit(String isDraft) {
        SaveOrUpdateOrCommitInfo info = new SaveOrUpdateOrCommitInfo();
        info.setTopicCreator(listBean.getTopicCreator());
        info.setTopicCreatorId(listBean.getTopicCreatorId());
        info.setParentTopicGuid("");
        info.setTopicGuid(topicGuid);
        info.setIsDraft(isDraft);
        info.setMobile(true);
        if (!TextUtils.isEmpty(ed_addtitle.getText().toString().trim())) {
            info.setTopicTitle(ed_addtitle.getText().toString().trim());
            if (!TextUtils.isEmpty(ed_addcontent.getText().toString().trim())) {
                info.setTopicContent(ed_addcontent.getText().toString().trim());
            } else {
                ToastUtil.showToastInCenter(mActivtiy, "添加内容不能为空");
                return;
            }
        } else {
            ToastUtil.showToastInCenter(mActivtiy, "添加标题不能为空");
            return;
        }

        // Null beans are left unset and so drop out of the JSON. A list emptied by the pickers is
        // still set and is serialized as an empty array.
        if (participantBeanList != null) {
            info.setParticipant(participantBeanList);
        }

        if (principalsBean != null) {
            info.setPrincipals(principalsBean);
        }

        if (prePushColumnBean != null) {
            info.setPrePushColumn(prePushColumnBean);
        }

        if (preReportColumnBeanList != null) {
            info.setPreReportColumn(preReportColumnBeanList);
        }

        info.setTopicLatitude(latitude);
        info.setTopicLongitude(longitude);
        info.setTopicHapplace(address);
        // Key-based fields send their stored key only while the visible text is non-empty.
        // Example: picking "无" for importance clears text_import, so "" is sent even though
        // importKey still holds the picker's returned key.
        info.setTopicHaptimeStart(TextUtils.isEmpty(text_starttime.getText().toString().trim()) ? "" : text_starttime.getText().toString().trim());
        info.setTopicHaptimeEnd(TextUtils.isEmpty(text_endtime.getText().toString().trim()) ? "" : text_endtime.getText().toString().trim());
        info.setTopicPlanReptime(TextUtils.isEmpty(text_reprottime.getText().toString().trim()) ? "" : text_reprottime.getText().toString().trim());
        info.setTopicImportant(TextUtils.isEmpty(text_import.getText().toString().trim()) ? "" : importKey);
        info.setTopicLinkman(TextUtils.isEmpty(ed_link.getText().toString().trim()) ? "" : ed_link.getText().toString().trim());
        info.setTopicNewsClass(TextUtils.isEmpty(text_newsclass.getText().toString().trim()) ? "" : newsClassKey);
        info.setTopicNewsSource(TextUtils.isEmpty(ed_newssource.getText().toString().trim()) ? "" : ed_newssource.getText().toString().trim());
        info.setTopicPlanChannel(TextUtils.isEmpty(text_channel.getText().toString().trim()) ? "" : channelKey);
        info.setTopicSource(TextUtils.isEmpty(text_reportsource.getText().toString().trim()) ? "" : reportSourceKey);
        info.setTopicTelephone(TextUtils.isEmpty(ed_telep.getText().toString().trim()) ? "" : ed_telep.getText().toString().trim());
        // The topic type is fixed at "1" for every save from this screen.
        info.setTopicType("1");
        String json = new Gson().toJson(info);
        Log.d("Topic_Json_", json);
        new SaveOrUpdataOrCommitPresenter((DetailsTopicActivity) getActivity(), json).saveOrCommitTopic();
    }

    private

    void showDatePickDialog(final int type) {
        DatePickDialog dialog = new DatePickDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        //设置上下年分限制
        dialog.setYearLimt(5);
        if (type == 1) {
            dialog.setTitle("开始时间");
        } else if (type == 2) {
            dialog.setTitle("结束时间");
        } else if (type == 3) {
            dialog.setTitle("拟报道时间");
        }

        dialog.setType(DateType.TYPE_ALL);
        // This pattern matches the one used to parse and display times elsewhere in the class, so
        // text written here parses back into milliseconds.
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (type == 1) {
                    // The end-time bound applies only once an end time exists (non-zero). Example:
                    // with the end at 10:00, picking 11:00 for the start is refused with a toast
                    // and nothing changes.
                    if (endTime != 0 && date.getTime() > endTime) {
                        ToastUtil.showShort(mActivtiy, "开始时间不能大于结束时间");
                        return;
                    }
                    startTime = date.getTime();
                    text_starttime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }

                if (type == 2) {
                    // An unset startTime is 0, so any date after the epoch passes. A rejected pick
                    // leaves the old end time and its text in place.
                    if (date.getTime() < startTime) {
                        ToastUtil.showShort(mActivtiy, "结束时间不能小于开始时间");
                        return;
                    }
                    endTime = date.getTime();
                    text_endtime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }

                if (type == 3) {
                    // The planned report time has no range check and is kept only as text, not as
                    // milliseconds.
                    text_reprottime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }
            }
        });
        dialog.show();
    }

    //设置真假点击
    public void setClickTrueOrFalse(boolean clickTrueOrFalse) {
        //基本信息
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITBASIC")) {
            ll_category.setClickable(clickTrueOrFalse);
            // A visible arrow marks a row as editable, so each arrow's visibility tracks its row's
            // clickability.
            arrow3.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
            ll_starttime.setClickable(clickTrueOrFalse);
            ll_endtime.setClickable(clickTrueOrFalse);
            arrow6.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
            arrow7.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
        } else {
            ll_category.setClickable(false);
            arrow3.setVisibility(View.GONE);
            ll_starttime.setClickable(false);
            ll_endtime.setClickable(false);
            arrow6.setVisibility(View.GONE);
            arrow7.setVisibility(View.GONE);
        }

        //标题内容
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITTITLECONTENT")) {
            // Text fields are locked by removing focusability and the cursor rather than by
            // disabling them, so their text stays normally styled.
            ed_addtitle.setCursorVisible(clickTrueOrFalse);
            ed_addtitle.setFocusable(clickTrueOrFalse);
            ed_addtitle.setFocusableInTouchMode(clickTrueOrFalse);
            ed_addcontent.setCursorVisible(clickTrueOrFalse);
            ed_addcontent.setFocusable(clickTrueOrFalse);
            ed_addcontent.setFocusableInTouchMode(clickTrueOrFalse);
        } else {
            ed_addtitle.setCursorVisible(false);
            ed_addtitle.setFocusable(false);
            ed_addtitle.setFocusableInTouchMode(false);
            ed_addcontent.setCursorVisible(false);
            ed_addcontent.setFocusable(false);
            ed_addcontent.setFocusableInTouchMode(false);
        }

        //补充信息
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITADDITION")) {
            ll_checkaddress.setClickable(clickTrueOrFalse);
            ll_reportsource.setClickable(clickTrueOrFalse);
            ll_importance.setClickable(clickTrueOrFalse);
            arrow8.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
            ed_newssource.setCursorVisible(clickTrueOrFalse);
            ed_newssource.setFocusable(clickTrueOrFalse);
            ed_newssource.setFocusableInTouchMode(clickTrueOrFalse);
            arrow9.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
            ed_link.setCursorVisible(clickTrueOrFalse);
            ed_link.setFocusable(clickTrueOrFalse);
            ed_link.setFocusableInTouchMode(clickTrueOrFalse);
            ed_telep.setCursorVisible(clickTrueOrFalse);
            ed_telep.setFocusable(clickTrueOrFalse);
            ed_telep.setFocusableInTouchMode(clickTrueOrFalse);
            ll_reprottime.setClickable(clickTrueOrFalse);
            ll_channel.setClickable(clickTrueOrFalse);
            arrow10.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
            arrow11.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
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

        //负责人
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITCHARGEMAN")) {
            ll_administrator.setClickable(clickTrueOrFalse);
            arrow4.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
        } else {
            ll_administrator.setClickable(false);
            arrow4.setVisibility(View.GONE);
        }

        //参与人
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITMEMBER")) {
            ll_member.setClickable(clickTrueOrFalse);
            arrow5.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
        } else {
            ll_member.setClickable(false);
            arrow5.setVisibility(View.GONE);
        }


        // Terminate is shown only if some pre-report column is among the user's columns and the
        // user holds the STOP permission. With no pre-report columns, the left button's visibility
        // is not changed.
        if ("3".equals(topicStatus)) {
            //左右中
            btn_left.setText("终止");
            //拟播报栏目
            if (listBean.getPreReportColumn() != null && listBean.getPreReportColumn().size() != 0) {
                boolean del = false;
                for (MainResp.ListBean.PreReportColumnBean temp : listBean.getPreReportColumn()) {
                    if (PublicData.getInstance().getUserColumnsIds().contains(temp.getColumnId())) {
                        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_STOP")) {
                            //可以终止
                            del = true;
                            break;
                        }
                    }
                }
                if (del) {
                    btn_left.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
                }
            }
            Log.d("Detail__", PublicData.getInstance().getAuditToggle());
            // With auditing on ("1"), submit for audit appears without a column check. With
            // auditing off, finish also requires a matching column and the FINISH permission.
            if ("1".equals(PublicData.getInstance().getAuditToggle())) {
                btn_right.setText("提交审核");
                btn_right.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
            } else {
                btn_right.setText("完成");
                if (listBean.getPreReportColumn() != null && listBean.getPreReportColumn().size() != 0) {
                    boolean del = false;
                    for (MainResp.ListBean.PreReportColumnBean temp : listBean.getPreReportColumn()) {
                        if (PublicData.getInstance().getUserColumnsIds().contains(temp.getColumnId())) {
                            if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_FINISH")) {
                                //可以完成
                                del = true;
                                break;
                            }
                        }
                    }
                    if (del) {
                        //是否显示
                        btn_right.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
                    }
                }
            }
            btn_middle.setText("保存");
            btn_middle.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
        }

        // In status "4", the label of the left button is changed only when terminate is allowed.
        if ("4".equals(topicStatus)) {
            //拟播报栏目
            if (listBean.getPreReportColumn() != null && listBean.getPreReportColumn().size() != 0) {
                boolean del = false;
                for (MainResp.ListBean.PreReportColumnBean temp : listBean.getPreReportColumn()) {
                    if (PublicData.getInstance().getUserColumnsIds().contains(temp.getColumnId())) {
                        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_STOP")) {
                            //可以终止
                            del = true;
                            break;
                        }
                    }
                }
                if (del) {
                    btn_left.setText("终止");
                    btn_left.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
                }
            }
            // With data true, the middle button stays visible in both modes and swaps between save
            // and pass, and send-back hides in edit mode. With data false, only the save button is
            // managed.
            if (data) {
                btn_middle.setText(clickTrueOrFalse ? "保存" : "通过");
                btn_middle.setVisibility(View.VISIBLE);
                btn_right.setText("退回");
                btn_right.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
            } else {
                btn_middle.setText("保存");
                btn_middle.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
            }
        }

        if ("5".equals(topicStatus)) {
            btn_left.setText("终止");
            btn_right.setText("完成");
            btn_middle.setText("保存");
            //拟播报栏目
            if (listBean.getPreReportColumn() != null && listBean.getPreReportColumn().size() != 0) {
                boolean dell = false;
                boolean addd = false;
                // The loop stops at the first column the user belongs to, whether or not the
                // permissions match. Both flags depend only on the permission list, so the first
                // match gives the same answer as any other would.
                for (MainResp.ListBean.PreReportColumnBean temp : listBean.getPreReportColumn()) {
                    if (PublicData.getInstance().getUserColumnsIds().contains(temp.getColumnId())) {
                        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_STOP")) {
                            //可以终止
                            dell = true;
                        }
                        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_FINISH")) {
                            //可以完成
                            addd = true;
                        }
                        break;
                    }
                }
                if (dell) {
                    btn_left.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
                }
                if (addd) {
                    btn_right.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
                }
            }
            btn_middle.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);

        }

        if ("6".equals(topicStatus)) {
            btn_left.setText("终止");
            btn_right.setText("提交审核");
            btn_middle.setText("保存");
            //拟播报栏目
            if (listBean.getPreReportColumn() != null && listBean.getPreReportColumn().size() != 0) {
                boolean del = false;
                for (MainResp.ListBean.PreReportColumnBean temp : listBean.getPreReportColumn()) {
                    if (PublicData.getInstance().getUserColumnsIds().contains(temp.getColumnId())) {
                        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_STOP")) {
                            //可以终止
                            del = true;
                            break;
                        }
                    }
                }
                if (del) {
                    btn_left.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
                }
            }
            // Submit for audit in status "6" needs no column or permission check, so it shows
            // whenever the screen is in read mode.
            btn_right.setVisibility(clickTrueOrFalse ? View.GONE : View.VISIBLE);
            btn_middle.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);

        }

        // Terminated and completed topics offer only save, and only in edit mode.
        if ("7".equals(topicStatus) || "8".equals(topicStatus)) {
            btn_middle.setText("保存");
            btn_middle.setVisibility(clickTrueOrFalse ? View.VISIBLE : View.GONE);
        }
    }

    private EditText ed_newssource;
    private TextView text_import;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 1005 carries single-choice picks as "key" and "check". A check of "无" means
        // the user cleared the field: the text is emptied and the hint restored, so the save sends
        // "" for it.
        if (resultCode == 1005) {

            //拟报栏目
            if (requestCode == 1007 && data != null) {
                String check = data.getStringExtra("check");
                if ("无".equals(check)) {
                    prePushColumnBean = null;
                    tv_prepush.setText("");
                    tv_prepush.setHint("选择拟报栏目");
                } else {
                    // A newly picked column holds only id and name. The other column fields copied
                    // in initDetailData are dropped.
                    prePushColumnBean = new SaveOrUpdateOrCommitInfo.PrePushColumnBean();
                    prePushColumnBean.setColumnId(data.getStringExtra("key"));
                    prePushColumnBean.setColumnName(check);
                    tv_prepush.setText(check);
                }
            }

            //稿件分类
            if (requestCode == 1011 && data != null) {

                // The key is stored even when "无" is chosen, but the cleared text keeps it out of
                // the save request.
                newsClassKey = data.getStringExtra("key");
                newsClassName = data.getStringExtra("check");
                if ("无".equals(newsClassName)) {
                    text_newsclass.setText("");
                    text_newsclass.setHint("选择新闻类别");
                } else {
                    text_newsclass.setText(newsClassName);
                }
            }

            //负责人
            if (requestCode == 1009 && data != null) {

                String principalsName = data.getStringExtra("check");
                String principalsKey = data.getStringExtra("key");

                if ("无".equals(principalsName)) {
                    principalsBean = null;
                    text_principals.setText("");
                    text_principals.setHint("选择负责人");
                } else {
                    // A newly picked principal holds only user id and name. Tenant and guid fields
                    // from the loaded bean are not carried over.
                    principalsBean = new SaveOrUpdateOrCommitInfo.PrincipalsBean();

                    principalsBean.setTuUserName(principalsName);
                    principalsBean.setTuUserId(principalsKey);
                    text_principals.setText(principalsName);
                }
            }

            //报题来源
            if (requestCode == 1012 && data != null) {

                reportSourceKey = data.getStringExtra("key");
                reportSourceName = data.getStringExtra("check");

                if ("无".equals(reportSourceName)) {
                    text_reportsource.setText("");
                    text_reportsource.setHint("选择报题来源");
                } else {
                    text_reportsource.setText(reportSourceName);
                }
            }

            //重要性
            if (requestCode == 1013 && data != null) {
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

        // resultCode 1006 carries multi-choice picks as parallel "idList" and "checkList" lists,
        // where index i of one belongs with index i of the other.
        if (resultCode == 1006) {

            //发布渠道 - 多选
            if (requestCode == 1014 && data != null) {
                ArrayList<String> channelIds = data.getStringArrayListExtra("idList");
                ArrayList<String> channelNames = data.getStringArrayListExtra("checkList");

                if (channelIds != null && channelIds.size() > 0) {
                    // Ids are joined in the same comma format that initDetailData splits. Example:
                    // ids ["k1","k2"] give channelKey "k1,k2". An empty selection clears the text,
                    // so the save sends "" even though channelKey keeps its old value.
                    channelKey = getString(channelIds);
                    channelName = getString(channelNames);
                    text_channel.setText(channelName);
                } else {
                    text_channel.setText("");
                    text_channel.setHint("选择发布渠道");
                }
            }

            //拟播报 － 多选
            if (requestCode == 1008 && data != null) {
                ArrayList<String> ids = data.getStringArrayListExtra("idList");
                ArrayList<String> check = data.getStringArrayListExtra("checkList");

                if (ids != null && ids.size() > 0) {

                    /******添加多选****/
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
                    // An empty selection leaves an empty list, not null, so the save sends an
                    // empty array instead of leaving the field out.
                    preReportColumnBeanList = new ArrayList<>();
                    tv_prereport.setText("");
                    tv_prereport.setHint("选择拟播栏目");
                }
            }

            //参与人
            if (requestCode == 1010 && data != null) {
                ArrayList<String> ids = data.getStringArrayListExtra("idList");
                ArrayList<String> check = data.getStringArrayListExtra("checkList");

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
        // Address, latitude and longitude are replaced together from the location screen's
        // "Snippet", "Latitude" and "Longitude" extras. A null intent leaves all three unchanged.
        if (requestCode == 1017 && resultCode == 0) {
            if (data == null) return;
            address = data.getStringExtra("Snippet");
            latitude = data.getStringExtra("Latitude");
            longitude = data.getStringExtra("Longitude");
            text_address.setText(address);
        }
    }

    /**
     * Joins the items with commas and trims the trailing one. Example: ["a","b"] gives "a,b". A
     * null or empty list gives "".
     */
    private String getString(ArrayList<String> list) {
        if (list == null || list.size() <= 0)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int k = 0; k < list.size(); k++) {
            stringBuilder.append(list.get(k)).append(",");
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * Replaces the chat id that the chat row opens. The group chat request in initDetailData is
     * not repeated.
     */
    public void setImTeamId(String id) {
        chatId = id;
        Log.d("RSSF__", String.valueOf(id));
    }
}
