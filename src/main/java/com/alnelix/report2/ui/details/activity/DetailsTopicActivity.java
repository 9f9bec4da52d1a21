/*
 * Shows one report topic loaded by its guid, lets the user switch into an edit mode limited by
 * permission strings, and saves, commits, recalls or selects the topic. initView binds the views
 * and starts an asynchronous fetch, and the fetch's onNext goes through setListBean into initData,
 * which fills the form and locks it with setClickTrueOrFalse(false). onClick launches picker
 * activities with request codes; onActivityResult stores the returned key in a field and shows the
 * returned name in a view. saveOrUpdataOrCommit later reads both to build the JSON payload.
 * topicStatus ("1", "2" or "0") decides which buttons appear and what each one does, so it must be
 * set before setClickTrueOrFalse runs.
 */
package com.alnelix.report2.ui.details.activity;

import android.app.Activity;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.alnelix.report2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.report2.main.model.MainResp;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.choose.activity.ChooseActivity;
import com.alnelix.report2.ui.create.model.SaveOrUpdateOrCommitInfo;
import com.alnelix.report2.ui.create.presenter.SaveOrUpdataOrCommitPresenter;
import com.alnelix.report2.ui.details.presenter.RecallPresenter;
import com.alnelix.report2.ui.details.presenter.ReportInfoPresenter;
import com.alnelix.report2.ui.multi.activity.MultiActivity;
import com.alnelix.report2.ui.radio.activity.RadioActivity;
import com.alnelix.report2.util.PublicData;
import com.alnelix.report2.util.ToastUtil;
import com.alnelix.view.ExpandableLinearLayout;
import com.alnelix.view.SmoothEditText;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One onClick handles the buttons, the picker rows, the edit toggle and the share icon by
 * comparing view ids, so every registered view goes through the same chain of checks.
 */
public class DetailsTopicActivity extends BaseActivity implements View.OnClickListener {


    private Button btn_left;
    private Button btn_right;
    private Button btn_middle;
    private ExpandableLinearLayout expandableLinearLayout;
    /**
     * Toggled by the extra-info row. The layout listener reads it and scrolls to the bottom of the
     * info block only while it is true.
     */
    private boolean isExpand;
    private ImageView arrow_updown;
    private LinearLayout ll_extrainfo;
    private LinearLayout ll_category;
    private LinearLayout ll_checkaddress;
    private LinearLayout ll_reportsource;
    private LinearLayout ll_importance;
    private LinearLayout ll_starttime;
    private LinearLayout ll_endtime;
    private LinearLayout ll_reprottime;
    private LinearLayout ll_channel;
    private LinearLayout ll_btn;
    private LinearLayout ll_prepush;
    private LinearLayout ll_info;
    private TextView text_address;
    private TextView text_newsclass;
    private TextView text_reportsource;
    private TextView text_import;
    private TextView text_starttime;
    private TextView text_endtime;
    private TextView text_reprottime;
    private TextView text_channel;
    /**
     * Epoch milliseconds for the happen-time range. 0 means unset, and the date dialog's order
     * checks rely on that. They are set from the loaded strings or from dialog picks.
     */
    private long startTime;
    private long endTime;
    private ImageView btn_back;
    private EditText ed_newssource;
    private EditText ed_link;
    private EditText ed_telep;
    /**
     * Each picker field comes as a key/name pair. The key is what the payload sends, and the name
     * is what the TextView shows. Loaded keys are turned into names through the parallel key and
     * name lists in PublicData.
     */
    private String newsClassKey;
    private String newsClassName;
    private String reportSourceKey;
    private String reportSourceName;
    private String importKey;
    private String importName;
    private String channelKey;
    private String channelName;
    private TextView text_title;
    private EditText ed_addtitle;
    private SmoothEditText ed_addcontent;
    private TextView tv_prepush;
    private ScrollView sv;
    /**
     * Edit mode flag, flipped by the preview icon. It drives setClickTrueOrFalse and decides
     * whether btn_middle commits or selects when the status is "0".
     */
    private boolean isEditor;
    private ImageView preview;
    /**
     * Either copied field by field from the loaded topic, or rebuilt by the prepush picker with
     * only an id and a name. It is sent only when tv_prepush shows text.
     */
    private SaveOrUpdateOrCommitInfo.PrePushColumnBean prePushColumnBean;
    /**
     * Place text and coordinates as strings. They come from the loaded topic or from the location
     * result (request 1017) and are sent to the server unchanged, null included.
     */
    private String address;
    private String longitude;
    private String latitude;
    private TextView tv_topicStatu;
    private ImageView arrow1, arrow2, arrow3, arrow4, arrow5, arrow6, arrow7, arrow8;
    /**
     * Status code string from the server, compared as "1", "2" or "0". It stays null until the
     * fetch returns, and the share handler checks it to ignore taps before the load finishes.
     */
    private String topicStatus;
    private LinearLayout ll_to;
    private TextView tv_to;
    private ImageView iv_share;
    /**
     * Default to empty strings, so a share made before the title or content arrives sends empty
     * text rather than null.
     */
    private String shareContent = "";
    private String shareHeader = "";
    private String topicGuid;
    private String topicType;
    private Switch switch_zhengli;
    /**
     * "1" or "0". It is set from the loaded topic and then by the switch listener, sent in the
     * payload, and checked before a topic may be selected.
     */
    private String isTidy;
    /**
     * The loaded topic. It stays null until the fetch succeeds. saveOrUpdataOrCommit and the
     * status "2" branch of setClickTrueOrFalse read it, so both must run only after setListBean.
     */
    private MainResp.ListBean listBean;


    /**
     * Binds every view and listener, then starts the topic fetch. The form stays blank until that
     * fetch calls back, because no field is filled here.
     */
    @Override
    protected void initView() {

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before closing, so it does not stay on screen over the
                // previous activity.
                hintKb();
                finish();
            }
        });

        sv = (ScrollView) findViewById(R.id.sv);
        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        // The listener stays registered for every layout pass of ll_info. While the section is
        // expanded, each relayout scrolls the ScrollView down by ll_info's height, so newly
        // revealed rows come into view.
        ll_info.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isExpand) {
                            sv.smoothScrollTo(0, ll_info.getHeight());
                        }
                    }
                });

        text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("报题详情");

        ed_addtitle = (EditText) findViewById(R.id.ed_addtitle);
        ed_addcontent = (SmoothEditText) findViewById(R.id.ed_addcontent);
        text_address = (TextView) findViewById(R.id.text_address);
        tv_prepush = (TextView) findViewById(R.id.tv_prepush);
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
        btn_middle = (Button) findViewById(R.id.btn_middle);
        btn_middle.setOnClickListener(this);

        ll_prepush = (LinearLayout) findViewById(R.id.ll_prepush);
        ll_prepush.setOnClickListener(this);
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

        arrow1 = (ImageView) findViewById(R.id.arrow1);
        arrow2 = (ImageView) findViewById(R.id.arrow2);
        arrow3 = (ImageView) findViewById(R.id.arrow3);
        arrow4 = (ImageView) findViewById(R.id.arrow4);
        arrow5 = (ImageView) findViewById(R.id.arrow5);
        arrow6 = (ImageView) findViewById(R.id.arrow6);
        arrow7 = (ImageView) findViewById(R.id.arrow7);
        arrow8 = (ImageView) findViewById(R.id.arrow8);

        ll_to = (LinearLayout) findViewById(R.id.ll_to);
        tv_to = (TextView) findViewById(R.id.tv_to);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        // The share icon is visible from the start. Its click branch only acts once topicStatus
        // has been loaded.
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(this);

        // Without a "topicGuid" extra no request is made, and the screen stays empty and locked
        // only by its layout defaults.
        topicGuid = getIntent().getStringExtra("topicGuid");
        if (null != topicGuid) {
            // The presenter delivers the parsed topic to onNext, which stores it and fills the
            // form. Errors go to the listener's default handling.
            ReportInfoPresenter reportInfoPresenter = new ReportInfoPresenter(new HttpOnNextListener<MainResp.ListBean>() {
                @Override
                public void onNext(MainResp.ListBean bean) {
                    setListBean(bean);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
            }, this, topicGuid);
            // Starts the request. The result arrives later through the callback, so nothing after
            // this line can rely on listBean.
            reportInfoPresenter.getTopicInfoByGuid();


        }
        // Maps the switch to "1" or "0". setChecked in initData fires this listener only when the
        // state actually changes, and either way isTidy ends up equal to the loaded value.
        switch_zhengli = (Switch) findViewById(R.id.switch_zhengli);
        switch_zhengli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    isTidy = "0";
                } else {
                    isTidy = "1";
                }
            }
        });


    }

    /**
     * Stores the topic before calling initData, because initData and the methods it calls read the
     * field rather than a parameter.
     */
    private void setListBean(MainResp.ListBean listBean) {
        this.listBean = listBean;
        initData();
    }

    /**
     * Paints the status badge, hides the edit toggle when the user may not edit, locks the form,
     * then copies each non-empty server field into its view. Key-coded fields are turned into
     * display names through PublicData's parallel lists.
     */
    private void initData() {
        if (listBean != null) {
            // Read first because the badge, the button setup in setClickTrueOrFalse and later
            // clicks all branch on it.
            topicStatus = listBean.getTopicStatus();


            Log.d("aqdsafasf", "  " + topicGuid);
            //   1 已保存  2 待选择  0 已选择
            if ("1".equals(topicStatus)) {
                tv_topicStatu.setText("已保存");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_save));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_save));
            }

            if ("2".equals(topicStatus)) {
                tv_topicStatu.setText("待选择");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_wait));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_wait));

                //拟报栏目不在用户栏目内或无编辑权限时隐藏编辑按钮
                if (!(PublicData.getInstance().getUserColumnsNames().contains(listBean.getPrePushColumnStr())
                        && PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITUNSELECTED"))) {
                    preview.setVisibility(View.GONE);
                }

            }
            if ("0".equals(topicStatus)) {
                tv_topicStatu.setText("已选择");
                tv_topicStatu.setTextColor(getResources().getColor(R.color.color_check));
                tv_topicStatu.setBackground(getResources().getDrawable(R.drawable.shape_check));

                // Same rule as for status "2": the edit toggle stays only when the user's column
                // names contain the topic's pre-push column string and the user also holds the
                // edit-unselected permission.
                if (!(PublicData.getInstance().getUserColumnsNames().contains(listBean.getPrePushColumnStr())
                        && PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITUNSELECTED"))) {
                    preview.setVisibility(View.GONE);
                }


                //报题已选用
                ll_to.setVisibility(View.VISIBLE);
                // The row is shown for every selected topic, but its text is set only when the
                // reserved value is non-empty. Otherwise it keeps its layout default.
                if (!TextUtils.isEmpty(listBean.getTopicReserved0())) {
                    tv_to.setText(listBean.getTopicReserved0());
                }
            }

            //设置不可编辑状态
            setClickTrueOrFalse(false);

            // Title and content also become the share header and body, so sharing uses the loaded
            // values, not later edits.
            if (!TextUtils.isEmpty(listBean.getTopicTitle())) {

                shareHeader = listBean.getTopicTitle();
                ed_addtitle.setText(listBean.getTopicTitle());
            }
            if (!TextUtils.isEmpty(listBean.getTopicContent())) {
                shareContent = listBean.getTopicContent();
                ed_addcontent.setText(listBean.getTopicContent());
            }
            // Coordinates are read only when the place text is non-empty. A topic with coordinates
            // but no place leaves latitude and longitude null.
            if (!TextUtils.isEmpty(listBean.getTopicHapplace())) {
                address = listBean.getTopicHapplace();
                latitude = listBean.getTopicLatitude();
                longitude = listBean.getTopicLongitude();
                text_address.setText(address);
            }

            // The check is on the column string, but the copy reads getPrePushColumn(). All seven
            // column fields are copied, so a save without re-picking sends the full column back.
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
            if (!TextUtils.isEmpty(listBean.getTopicNewsClass())) {
                newsClassKey = listBean.getTopicNewsClass();
                // Key to name goes through the same index in the two lists. For example, keys [a,
                // b, c] and names [x, y, z] with key b give index 1 and show y.
                newsClassName = PublicData.getInstance().getNewsClassNames().get(PublicData.getInstance().getNewsClassKeys().indexOf(newsClassKey));
                text_newsclass.setText(newsClassName);
            }
            if (!TextUtils.isEmpty(listBean.getTopicNewsSource())) {
                ed_newssource.setText(listBean.getTopicNewsSource());
            }
            if (!TextUtils.isEmpty(listBean.getTopicSource())) {
                reportSourceKey = listBean.getTopicSource();
                reportSourceName = PublicData.getInstance().getTopicSourceNames().get(PublicData.getInstance().getTopicSourceKeys().indexOf(reportSourceKey));
                text_reportsource.setText(reportSourceName);
            }
            if (!TextUtils.isEmpty(listBean.getTopicImportant())) {
                importKey = listBean.getTopicImportant();
                importName = PublicData.getInstance().getImportNames().get(PublicData.getInstance().getImportKeys().indexOf(importKey));
                text_import.setText(importName);
            }
            if (!TextUtils.isEmpty(listBean.getTopicLinkman())) {
                ed_link.setText(listBean.getTopicLinkman());
            }
            if (!TextUtils.isEmpty(listBean.getTopicTelephone())) {
                ed_telep.setText(listBean.getTopicTelephone());
            }
            // Parsed with the same "yyyy-MM-dd HH:mm" pattern the dialog writes. On a parse
            // failure startTime keeps its prior value (0 at first), while the raw text is still
            // shown, so the order checks treat the start as unset.
            if (!TextUtils.isEmpty(listBean.getTopicHaptimeStart())) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    startTime = formatter.parse(listBean.getTopicHaptimeStart()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                text_starttime.setText(listBean.getTopicHaptimeStart());
            }
            if (!TextUtils.isEmpty(listBean.getTopicHaptimeEnd())) {

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    endTime = formatter.parse(listBean.getTopicHaptimeEnd()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                text_endtime.setText(listBean.getTopicHaptimeEnd());
            }
            if (!TextUtils.isEmpty(listBean.getTopicPlanReptime())) {
                text_reprottime.setText(listBean.getTopicPlanReptime());
            }
            if (!TextUtils.isEmpty(listBean.getTopicPlanChannel())) {
                channelKey = listBean.getTopicPlanChannel();
                // Channel keys are stored comma-separated. Each key is mapped to its name and
                // appended with a trailing comma, which the substring then drops. For example,
                // "k1,k3" builds "n1,n3," and shows "n1,n3".
                String[] split = channelKey.split(",");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    stringBuilder.append(PublicData.getInstance().getPushChannelNames().get(PublicData.getInstance().getPushChannelKeys().indexOf(split[i])));
                    stringBuilder.append(",");
                }
                channelName = stringBuilder.substring(0, stringBuilder.length() - 1);
                text_channel.setText(channelName);
            }
            // The server value is used as is, then mirrored onto the switch.
            isTidy = listBean.getIsTidy();
            if (isTidy.equals("1")) {
                switch_zhengli.setChecked(true);
            } else {
                switch_zhengli.setChecked(false);
            }

        }
    }

    /**
     * Layout used by the base activity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.r_activity_details;
    }

    /**
     * Hides the keyboard only when the input method is active and a focused view has a window
     * token. Otherwise it does nothing.
     */
    private void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Clears focus from both text boxes first, so the caret and keyboard target are released
     * before any picker opens. Then it checks each id in turn; the branches are separate ifs, and
     * each view id matches only one.
     */
    @Override
    public void onClick(View v) {
        ed_addtitle.clearFocus();
        ed_addcontent.clearFocus();
        if (v.getId() == R.id.ll_extrainfo) {
            // Flips the section state, then updates the layout and the arrow icon to match.
            isExpand = !isExpand;
            expandableLinearLayout.setExpanded(isExpand);
            arrow_updown.setImageResource((isExpand) ? R.drawable.up : R.drawable.down);
        }
        // The same number goes out as the "code" extra and as the request code, so the picker's
        // reply lands in the 1007 branch of onActivityResult. The current choice is passed as
        // "radio", or "无" when nothing is set.
        if (v.getId() == R.id.ll_prepush) {
            Intent it = new Intent(this, RadioActivity.class);
            if (!TextUtils.isEmpty(tv_prepush.getText().toString().trim())) {
                it.putExtra("radio", tv_prepush.getText().toString().trim());
            } else {
                it.putExtra("radio", "无");
            }
            it.putExtra("code", 1007);
            startActivityForResult(it, 1007);
        }
        //新闻分类
        if (v.getId() == R.id.ll_category) {
            // Unlike the other single pickers, no "radio" extra is sent when the class is empty.
            Intent it = new Intent(this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_newsclass.getText().toString().trim())) {
                it.putExtra("radio", text_newsclass.getText().toString().trim());
            }
            it.putExtra("code", 1011);
            startActivityForResult(it, 1011);
        }
        if (v.getId() == R.id.ll_checkaddress) {
            // Opens the location screen by its action string. Current coordinates are passed only
            // when both are known. The reply is handled under request 1017.
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
            }
            intent.setAction("activity.SZLocationActivity.action");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, 1017);
        }
        if (v.getId() == R.id.ll_reportsource) {
            Intent it = new Intent(this, RadioActivity.class);
            it.putExtra("code", 1012);
            if (!TextUtils.isEmpty(text_reportsource.getText().toString().trim())) {
                it.putExtra("radio", text_reportsource.getText().toString().trim());

            } else {
                it.putExtra("radio", "无");
            }
            startActivityForResult(it, 1012);
        }
        if (v.getId() == R.id.ll_importance) {
            Intent it = new Intent(this, RadioActivity.class);
            it.putExtra("code", 1013);
            if (!TextUtils.isEmpty(text_import.getText().toString().trim())) {
                it.putExtra("radio", text_import.getText().toString().trim());
            } else {
                it.putExtra("radio", "无");
            }
            startActivityForResult(it, 1013);
        }
        // The int key tells the shared dialog which field to validate and fill: 1 start, 2 end, 3
        // planned report time.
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
            // The multi picker gets the current comma-joined names as "multi", and it replies with
            // result code 1006 under request 1014.
            Intent it = new Intent(this, MultiActivity.class);
            if (!TextUtils.isEmpty(text_channel.getText().toString().trim())) {
                it.putExtra("multi", text_channel.getText().toString().trim());
            }
            it.putExtra("code", 1014);
            startActivityForResult(it, 1014);
        }

        // With status "1" it saves as a draft. With status "2" it asks the server to withdraw the
        // topic. setClickTrueOrFalse shows this button for status "2" only to the creator outside
        // edit mode.
        if (v.getId() == R.id.btn_left) {
            if ("1".equals(topicStatus)) {
                saveOrUpdataOrCommit("DRAFT");
            }
            if ("2".equals(topicStatus)) {
                RecallPresenter recallPresenter = new RecallPresenter(DetailsTopicActivity.this, topicGuid);
                recallPresenter.withdrawTopic();
            }
        }
        // With status "1" it commits. With status "2" it opens ChooseActivity with the whole
        // topic, but only if it is marked tidy; otherwise it shows a toast and stays.
        if (v.getId() == R.id.btn_right) {
            if ("1".equals(topicStatus)) {
                saveOrUpdataOrCommit("COMMIT");
            }
            if ("2".equals(topicStatus)) {
                if (isTidy.equals("1")) {
                    Intent it = new Intent(DetailsTopicActivity.this, ChooseActivity.class);
                    it.putExtra("listBean", listBean);
                    startActivityForResult(it, 1018);
                } else {
                    ToastUtil.showShort(DetailsTopicActivity.this, "该报题还未整理，不能生成选题");
                }
            }
        }
        // With status "2" this button is visible only in edit mode and commits the edits. With
        // status "0" it commits while editing, and otherwise runs the same tidy-gated select as
        // btn_right.
        if (v.getId() == R.id.btn_middle) {
            if ("2".equals(topicStatus)) {
                saveOrUpdataOrCommit("COMMIT");
            }
            if ("0".equals(topicStatus)) {
                if (isEditor) {
                    saveOrUpdataOrCommit("COMMIT");
                } else {
                    if (isTidy.equals("1")) {
                        Intent it = new Intent(DetailsTopicActivity.this, ChooseActivity.class);
                        it.putExtra("listBean", listBean);
                        startActivityForResult(it, 1018);
                    } else {
                        ToastUtil.showShort(DetailsTopicActivity.this, "该报题还未整理，不能生成选题");
                    }
                }
            }
        }
        // Each tap flips edit mode, swaps the icon and reapplies the permission-limited lock state
        // along with the button layout.
        if (v.getId() == R.id.preview) {
            isEditor = !isEditor;
            preview.setImageResource(isEditor ? R.drawable.bjok : R.drawable.ic_editor_report);
            setClickTrueOrFalse(isEditor);
        }

        // Builds a share attachment from the loaded guid, header and content. The status string is
        // parsed as the work type, so "0", "1" or "2" become 0, 1 or 2. The share screen is
        // reached by action, and its reply comes back under request 101.
        if (v.getId() == R.id.iv_share && topicStatus != null) {
            DefaultCustomAttachment defaultCustomAttachment = new DefaultCustomAttachment();
            defaultCustomAttachment.setCustomType(1);
            defaultCustomAttachment.setWorkId(topicGuid);
            defaultCustomAttachment.setTitle(shareHeader);
            defaultCustomAttachment.setContent(shareContent);
            defaultCustomAttachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
            defaultCustomAttachment.setWorkType(Integer.parseInt(topicStatus));
            Intent intent = new Intent();
            intent.setAction("activity.SZShareBaseActivity.action");
            intent.putExtra("attachment", defaultCustomAttachment);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * isDraft is "DRAFT" or "COMMIT". Title and content must be non-empty, and the pre-push column
     * only matters for commits; a failed check shows a toast and sends nothing. On success the
     * screen reports result 1018 and closes. On a false status it shows a toast and stays open.
     */
    private void saveOrUpdataOrCommit(String isDraft) {
        SaveOrUpdateOrCommitInfo saveOrUpdateOrCommitInfo = new SaveOrUpdateOrCommitInfo();

        saveOrUpdateOrCommitInfo.setTopicCreator(listBean.getTopicCreator());
        saveOrUpdateOrCommitInfo.setTopicCreatorId(listBean.getTopicCreatorId());

        // No parent guid, and the guid of the loaded topic, so the payload refers to this existing
        // topic.
        saveOrUpdateOrCommitInfo.setParentTopicGuid("");
        saveOrUpdateOrCommitInfo.setTopicGuid(listBean.getTopicGuid());
        saveOrUpdateOrCommitInfo.setIsDraft(isDraft);
        saveOrUpdateOrCommitInfo.setMobile(true);

        if (!TextUtils.isEmpty(ed_addtitle.getText().toString().trim())) {
            saveOrUpdateOrCommitInfo.setTopicTitle(ed_addtitle.getText().toString().trim());
        } else {
            ToastUtil.showToastInCenter(DetailsTopicActivity.this, "添加标题不能为空");
            return;
        }
        if (!TextUtils.isEmpty(ed_addcontent.getText().toString().trim())) {
            saveOrUpdateOrCommitInfo.setTopicContent(ed_addcontent.getText().toString().trim());
        } else {
            ToastUtil.showToastInCenter(DetailsTopicActivity.this, "添加内容不能为空");
            return;
        }
        // For a draft with no column, setPrePushColumn is skipped and the field stays at the
        // model's default.
        if (!TextUtils.isEmpty(tv_prepush.getText().toString().trim())) {
            saveOrUpdateOrCommitInfo.setPrePushColumn(prePushColumnBean);
        } else {
            if ("COMMIT".equals(isDraft)) {
                ToastUtil.showToastInCenter(DetailsTopicActivity.this, "拟报栏目不能为空");
                return;
            }
        }
        saveOrUpdateOrCommitInfo.setTopicLatitude(latitude);

        saveOrUpdateOrCommitInfo.setIsTidy(isTidy);

        saveOrUpdateOrCommitInfo.setTopicLongitude(longitude);
        saveOrUpdateOrCommitInfo.setTopicHapplace(address);
        saveOrUpdateOrCommitInfo.setTopicHaptimeStart(TextUtils.isEmpty(text_starttime.getText().toString().trim()) ? "" : text_starttime.getText().toString().trim());
        saveOrUpdateOrCommitInfo.setTopicHaptimeEnd(TextUtils.isEmpty(text_endtime.getText().toString().trim()) ? "" : text_endtime.getText().toString().trim());
        saveOrUpdateOrCommitInfo.setTopicPlanReptime(TextUtils.isEmpty(text_reprottime.getText().toString().trim()) ? "" : text_reprottime.getText().toString().trim());
        // Picker fields send the stored key when the view shows text, and an empty string
        // otherwise. Choosing "无" clears the text, so "" is sent even though the key field still
        // holds the picker's returned key.
        saveOrUpdateOrCommitInfo.setTopicImportant(TextUtils.isEmpty(text_import.getText().toString().trim()) ? "" : importKey);
        saveOrUpdateOrCommitInfo.setTopicLinkman(TextUtils.isEmpty(ed_link.getText().toString().trim()) ? "" : ed_link.getText().toString().trim());
        saveOrUpdateOrCommitInfo.setTopicNewsClass(TextUtils.isEmpty(text_newsclass.getText().toString().trim()) ? "" : newsClassKey);
        saveOrUpdateOrCommitInfo.setTopicNewsSource(TextUtils.isEmpty(ed_newssource.getText().toString().trim()) ? "" : ed_newssource.getText().toString().trim());
        saveOrUpdateOrCommitInfo.setTopicPlanChannel(TextUtils.isEmpty(text_channel.getText().toString().trim()) ? "" : channelKey);
        saveOrUpdateOrCommitInfo.setTopicSource(TextUtils.isEmpty(text_reportsource.getText().toString().trim()) ? "" : reportSourceKey);
        saveOrUpdateOrCommitInfo.setTopicTelephone(TextUtils.isEmpty(ed_telep.getText().toString().trim()) ? "" : ed_telep.getText().toString().trim());
        // Topic type is always sent as "0" from this screen.
        saveOrUpdateOrCommitInfo.setTopicType("0");

        // The request body is the Gson JSON of the model, and it is also logged under this tag.
        Gson gson = new Gson();
        String jsonObject = gson.toJson(saveOrUpdateOrCommitInfo);
        Log.d("Report_Json_", jsonObject);

        SaveOrUpdataOrCommitPresenter saveOrUpdataOrCommitPresenter = new SaveOrUpdataOrCommitPresenter(new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity baseResultEntity) {
                // Success is judged by the entity's status flag. The 1018 result is the same code
                // this screen passes upward when ChooseActivity finishes.
                if (baseResultEntity.isStatus()) {
                    ToastUtil.showShort(DetailsTopicActivity.this, "保存或更新报题成功");
                    setResult(1018);
                    finish();
                } else {
                    ToastUtil.showShort(DetailsTopicActivity.this, "保存或更新报题失败");
                }
            }
        }, DetailsTopicActivity.this, jsonObject);
        saveOrUpdataOrCommitPresenter.saveOrCommitTopic();


    }

    /*
    key == 1:开始时间   key == 2：结束时间   key == 3：拟报道时间
     */
    private void showDatePickDialog(final int key) {
        // Bottom-anchored, full-width picker for date and time, with a year range limit of 5. The
        // title follows key, and onSure validates and writes only the field key selects.
        final DatePickDialog dialog = new DatePickDialog(DetailsTopicActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        if (key == 1) {
            dialog.setTitle("开始时间");
        } else if (key == 2) {
            dialog.setTitle("结束时间");
        } else if (key == 3) {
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
                if (key == 1) {
                    // The start may not be after a known end. endTime 0 means no end, so any start
                    // passes. For example, with an end at 10:00, a start of 11:00 is rejected and
                    // nothing changes.
                    if (endTime != 0 && date.getTime() > endTime) {
                        ToastUtil.showShort(DetailsTopicActivity.this, "开始时间不能大于结束时间");
                    } else {
                        startTime = date.getTime();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String format = formatter.format(date);
                        text_starttime.setText(format);
                    }

                }
                if (key == 2) {
                    // The end may not be before startTime. With no start set, startTime is 0, so
                    // any real date passes.
                    if (date.getTime() < startTime) {
                        ToastUtil.showShort(DetailsTopicActivity.this, "结束时间不能小于开始时间");
                    } else {
                        endTime = date.getTime();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String format = formatter.format(date);
                        text_endtime.setText(format);
                    }
                }
                // The planned report time has no ordering rule. It is only formatted and shown.
                if (key == 3) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String format = formatter.format(date);
                    text_reprottime.setText(format);
                }
            }
        });
        dialog.show();
    }

    /**
     * b is the requested edit state. Each field group follows b only when the user holds that
     * group's permission; without it the group is locked whatever b is. The pre-push row follows b
     * for every user. The buttons are then laid out by topicStatus.
     */
    private void setClickTrueOrFalse(boolean b) {
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITBASIC")) {
            ll_category.setClickable(b);
            arrow2.setVisibility(b ? View.VISIBLE : View.GONE);
            ll_starttime.setClickable(b);
            ll_endtime.setClickable(b);
            arrow3.setVisibility(b ? View.VISIBLE : View.GONE);
            arrow4.setVisibility(b ? View.VISIBLE : View.GONE);
        } else {
            ll_category.setClickable(false);
            arrow2.setVisibility(View.GONE);
            ll_starttime.setClickable(false);
            ll_endtime.setClickable(false);
            arrow3.setVisibility(View.GONE);
            arrow4.setVisibility(View.GONE);
        }
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITTITLECONTENT")) {
            ed_addtitle.setCursorVisible(b);
            ed_addtitle.setFocusable(b);
            ed_addtitle.setFocusableInTouchMode(b);
            ed_addcontent.setCursorVisible(b);
            ed_addcontent.setFocusable(b);
            ed_addcontent.setFocusableInTouchMode(b);
        } else {
            ed_addtitle.setCursorVisible(false);
            ed_addtitle.setFocusable(false);
            ed_addtitle.setFocusableInTouchMode(false);
            ed_addcontent.setCursorVisible(false);
            ed_addcontent.setFocusable(false);
            ed_addcontent.setFocusableInTouchMode(false);
        }
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITADDITION")) {
            ll_checkaddress.setClickable(b);
            ll_reportsource.setClickable(b);
            ed_newssource.setCursorVisible(b);
            ed_newssource.setFocusable(b);
            ed_newssource.setFocusableInTouchMode(b);
            arrow5.setVisibility(b ? View.VISIBLE : View.GONE);
            ll_importance.setClickable(b);
            arrow6.setVisibility(b ? View.VISIBLE : View.GONE);
            ed_link.setCursorVisible(b);
            ed_link.setFocusable(b);
            ed_link.setFocusableInTouchMode(b);
            ed_telep.setCursorVisible(b);
            ed_telep.setFocusable(b);
            ed_telep.setFocusableInTouchMode(b);
            ll_reprottime.setClickable(b);
            ll_channel.setClickable(b);
            arrow7.setVisibility(b ? View.VISIBLE : View.GONE);
            arrow8.setVisibility(b ? View.VISIBLE : View.GONE);
        } else {
            ll_checkaddress.setClickable(false);
            ed_newssource.setCursorVisible(false);
            ed_newssource.setFocusable(false);
            ed_newssource.setFocusableInTouchMode(false);
            ll_reportsource.setClickable(false);
            arrow5.setVisibility(View.GONE);
            ll_importance.setClickable(false);
            arrow6.setVisibility(View.GONE);
            ed_link.setCursorVisible(false);
            ed_link.setFocusable(false);
            ed_link.setFocusableInTouchMode(false);
            ed_telep.setCursorVisible(false);
            ed_telep.setFocusable(false);
            ed_telep.setFocusableInTouchMode(false);
            ll_reprottime.setClickable(false);
            ll_channel.setClickable(false);
            arrow7.setVisibility(View.GONE);
            arrow8.setVisibility(View.GONE);
        }
        ll_prepush.setClickable(b);
        arrow1.setVisibility(b ? View.VISIBLE : View.GONE);

        if ("1".equals(topicStatus)) {

            // Status "1": save and commit show only while editing, and the middle button is
            // hidden.
            btn_left.setVisibility(b ? View.VISIBLE : View.GONE);
            btn_right.setVisibility(b ? View.VISIBLE : View.GONE);
            btn_middle.setVisibility(View.GONE);


        }
        if ("2".equals(topicStatus)) {
            btn_left.setText("撤回");
            btn_right.setText("选用");
            // listBean must already be set here, since this line reads its creator id to compare
            // with the logged-in user.
            if (PublicData.getInstance().getUserId().equals(listBean.getTopicCreatorId())) {
                //登录人即报题创建人时，非编辑状态下可撤回
                btn_left.setVisibility(b ? View.GONE : View.VISIBLE);
            } else {
                btn_left.setVisibility(View.GONE);
            }
            // Select needs the select-button permission and is hidden while editing. The middle
            // button, set next, commits edits and shows only while editing.
            if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_SELECTBUTTON")) {
                btn_right.setVisibility(b ? View.GONE : View.VISIBLE);
            } else {
                btn_right.setVisibility(View.GONE);
            }
            btn_middle.setVisibility(b ? View.VISIBLE : View.GONE);
        }
        // Status "0": the middle button reads as submit while editing and as select otherwise.
        // With the select permission it is always shown; without it, it shows only while editing,
        // to submit.
        if ("0".equals(topicStatus)) {

            btn_middle.setText(b ? "提交" : "选用");
            if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_SELECTBUTTON")) {
                btn_middle.setVisibility(View.VISIBLE);
            } else {
                btn_middle.setVisibility(b ? View.VISIBLE : View.GONE);
            }


        }
        // The tidy switch is tappable only with the mark permission and only in edit mode.
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_MARK") && b) {
            switch_zhengli.setClickable(true);

        } else {
            switch_zhengli.setClickable(false);
        }

    }

    /**
     * Single pickers reply with result 1005 plus "key" and "check" extras. A "check" of "无" clears
     * the text and restores the hint, and any other value is shown as the selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1005) {
            if (requestCode == 1007 && data != null) {
                String key = data.getStringExtra("key");
                String check = data.getStringExtra("check");
                //点击了无
                if ("无".equals(check)) {
                    tv_prepush.setText("");
                    tv_prepush.setHint("选择拟报栏目");
                } else {
                    // A new bean holding only id and name replaces the loaded one, so the other
                    // column fields are not sent after a re-pick.
                    prePushColumnBean = new SaveOrUpdateOrCommitInfo.PrePushColumnBean();
                    prePushColumnBean.setColumnId(key);
                    prePushColumnBean.setColumnName(check);
                    tv_prepush.setText(check);
                }


            }
            if (requestCode == 1011 && data != null) {
                newsClassKey = data.getStringExtra("key");
                newsClassName = data.getStringExtra("check");
                if ("无".equals(newsClassName)) {
                    text_newsclass.setText("");
                    text_newsclass.setHint("选择新闻类别");
                } else {
                    text_newsclass.setText(newsClassName);
                }

            }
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
        // Empty or missing id lists clear the channel text and restore the hint. Otherwise the
        // keys and names are joined with commas. Clearing leaves channelKey unchanged, but the
        // payload sends "" because the text is empty.
        if (resultCode == 1006 && requestCode == 1014 && data != null) {


            ArrayList<String> keyList = data.getStringArrayListExtra("idList");
            ArrayList<String> checkList = data.getStringArrayListExtra("checkList");

            if (keyList != null && keyList.size() > 0) {
                channelKey = getString(keyList);
                channelName = getString(checkList);
                text_channel.setText(channelName);
            } else {
                text_channel.setText("");
                text_channel.setHint("选择发布渠道");
            }
        }

        // The location screen replies with result code 0. A null intent is ignored, and otherwise
        // the place and both coordinates are replaced together.
        if (requestCode == 1017 && resultCode == 0) {
            if (data == null) {
                return;
            }
            address = data.getStringExtra("Snippet");
            latitude = data.getStringExtra("Latitude");
            longitude = data.getStringExtra("Longitude");

            text_address.setText(address);
        }
        // When ChooseActivity finishes with 1018, this screen passes the same code up and closes.
        if (requestCode == 1018 && resultCode == 1018) {
            setResult(1018);
            finish();
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            ToastUtil.showShort(DetailsTopicActivity.this, "分享成功");
        }


    }

    /**
     * Joins items with commas by appending each with a comma and cutting off the last one. For
     * example, [a, b] builds "a,b," and returns "a,b".
     */
    private String getString(ArrayList<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            stringBuilder.append(",");
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }


}
