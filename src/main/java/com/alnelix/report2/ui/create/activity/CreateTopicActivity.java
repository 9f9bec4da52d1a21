/*
 * Builds and submits a new topic report from a form screen, first gating which rows can be edited
 * by permission strings held in PublicData. Taps are routed by view id in onClick, which opens
 * single-choice, multi-choice or location activities, or a date dialog. Picked results come back
 * through onActivityResult, keyed by request code. Each pick stores a key in a field and shows a
 * name in a text view. When the user saves or commits, saveOrUpdataOrCommit reads both: it sends a
 * stored key only while the matching text view is non-empty, so the fields and text views must be
 * kept in step. The form is then serialized with Gson and handed to a presenter, whose callback
 * closes the screen on success.
 */
package com.alnelix.report2.ui.create.activity;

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
import com.alnelix.report2.R;
import com.alnelix.report2.base.BaseActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreateTopicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row arrows that are hidden in initView when the user lacks the matching edit permission, so
     * rows without a click listener show no arrow.
     */
    private ImageView btn_back;
    private ImageView arrow1;
    private ImageView arrow2;
    private ImageView arrow3;
    private ImageView arrow4;
    private ImageView arrow5;
    private ImageView arrow6;
    private ImageView arrow7;

    private TextView text_title;
    private EditText ed_addtitle;
    private SmoothEditText ed_addcontent;
    private TextView text_address;
    private TextView tv_prepush;
    private TextView text_newsclass;
    private TextView text_reportsource;
    private TextView text_import;
    private TextView text_starttime;
    private TextView text_endtime;
    private TextView text_reprottime;
    private TextView text_channel;

    private EditText ed_newssource;
    private EditText ed_link;
    private EditText ed_telep;

    private ScrollView sv;
    private LinearLayout ll_info;

    private LinearLayout ll_extrainfo;
    private ImageView arrow_updown;
    private ExpandableLinearLayout expandableLinearLayout;
    /**
     * Toggled in onClick for the extra-info row and read by the global layout listener to decide
     * whether to auto-scroll.
     */
    private boolean isExpand = false;

    private Button btn_left;
    private Button btn_right;

    /**
     * Set only from the location result (request 1017); they go into the payload unchanged, so
     * they stay null when no location was picked.
     */
    private String latitude;
    private String longitude;
    private String address;
    /**
     * Keys returned by the pickers are kept apart from the displayed names; only the keys are
     * sent, and only while the matching text view shows something.
     */
    private String newsClassKey;
    private String newsClassName;
    private String reportSourceKey;
    private String reportSourceName;
    /**
     * Epoch millis of the chosen start and end times; 0 means not chosen yet, which the date
     * dialog's order checks rely on.
     */
    private long startTime;
    private long endTime;
    private String importKey;
    private String importName;
    private String channelKey;
    private String channelName;
    /**
     * Built when a column is picked (request 1007) and not cleared when the none choice comes
     * back; save ignores it whenever tv_prepush is empty.
     */
    private SaveOrUpdateOrCommitInfo.PrePushColumnBean prePushColumnBean;

    private LinearLayout ll_prepush;
    private LinearLayout ll_category;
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

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKb();//隐藏键盘
                finish();
            }
        });

        sv = (ScrollView) findViewById(R.id.sv);
        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        ViewTreeObserver vto2 = ll_info.getViewTreeObserver();
        // Runs on every layout pass. While the extra-info section is open and no field in ll_info
        // has focus, it scrolls to the bottom of ll_info so the newly shown fields come into view.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand && ll_info.findFocus() == null) {
                    sv.smoothScrollTo(0, ll_info.getHeight());
                }
            }
        });

        text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("新建报题");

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

        //根据权限加载布局
        ll_prepush = (LinearLayout) findViewById(R.id.ll_prepush);
        ll_prepush.setOnClickListener(this);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        ll_checkaddress = (LinearLayout) findViewById(R.id.ll_checkaddress);
        ll_reportsource = (LinearLayout) findViewById(R.id.ll_reportsource);
        ll_importance = (LinearLayout) findViewById(R.id.ll_importance);
        ll_starttime = (LinearLayout) findViewById(R.id.ll_starttime);
        ll_endtime = (LinearLayout) findViewById(R.id.ll_endtime);
        ll_reprottime = (LinearLayout) findViewById(R.id.ll_reprottime);
        ll_channel = (LinearLayout) findViewById(R.id.ll_channel);

        arrow1 = (ImageView) findViewById(R.id.arrow1);
        arrow2 = (ImageView) findViewById(R.id.arrow2);
        arrow3 = (ImageView) findViewById(R.id.arrow3);
        arrow4 = (ImageView) findViewById(R.id.arrow4);
        arrow5 = (ImageView) findViewById(R.id.arrow5);
        arrow6 = (ImageView) findViewById(R.id.arrow6);
        arrow7 = (ImageView) findViewById(R.id.arrow7);

        // Without the basic-edit permission, the category, start-time and end-time rows get no
        // listener at all, so tapping them does nothing; hiding their arrows is the visual cue.
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITBASIC")) {
            ll_category.setOnClickListener(this);
            ll_starttime.setOnClickListener(this);
            ll_endtime.setOnClickListener(this);
        }else {
            arrow1.setVisibility(View.GONE);  //新闻分类
            arrow2.setVisibility(View.GONE);  //开始时间
            arrow3.setVisibility(View.GONE);  //结束时间
        }

        // Without this permission, title and content cannot take focus and so cannot be typed
        // into; text passed in the intent below is still shown.
        if (!PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITTITLECONTENT")) {
            ed_addtitle.setCursorVisible(false);
            ed_addtitle.setFocusable(false);
            ed_addtitle.setFocusableInTouchMode(false);
            ed_addcontent.setCursorVisible(false);
            ed_addcontent.setFocusable(false);
            ed_addcontent.setFocusableInTouchMode(false);
        }

        // The addition permission gates five picker rows: source, importance, report time, channel
        // and location. Without it, the three free-text fields (news source, link, telephone) are
        // made non-focusable as well.
        if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_EDITADDITION")) {
            ll_reportsource.setOnClickListener(this);
            ll_importance.setOnClickListener(this);
            ll_reprottime.setOnClickListener(this);
            ll_channel.setOnClickListener(this);
            ll_checkaddress.setOnClickListener(this);
        }else {
            arrow4.setVisibility(View.GONE);        //报题来源
            ed_newssource.setCursorVisible(false);
            ed_newssource.setFocusable(false);
            ed_newssource.setFocusableInTouchMode(false);
            arrow5.setVisibility(View.GONE);
            ed_link.setCursorVisible(false);
            ed_link.setFocusable(false);
            ed_link.setFocusableInTouchMode(false);
            ed_telep.setCursorVisible(false);
            ed_telep.setFocusable(false);
            ed_telep.setFocusableInTouchMode(false);
            arrow6.setVisibility(View.GONE);        //计划上报通道
            arrow7.setVisibility(View.GONE);        //定位信息
        }
        //加载传入的内容和标题
        Intent intent2 = getIntent();
        // Extras are applied only when non-empty, so a missing title or content leaves the field
        // as laid out.
        if (!TextUtils.isEmpty(intent2.getStringExtra("content"))) {
            ed_addcontent.setText(intent2.getStringExtra("content"));
        }
        if (!TextUtils.isEmpty(intent2.getStringExtra("title"))) {
            ed_addtitle.setText(intent2.getStringExtra("title"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.r_activity_create;
    }

    //隐藏键盘
    private void hintKb() {
        // Hides the soft keyboard only when the input method is active and a focused view with a
        // window token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        //清除输入框焦点
        ed_addtitle.clearFocus();
        // Focus is cleared before routing, which matters to the layout listener in initView: it
        // scrolls only while nothing inside ll_info holds focus.
        ed_addcontent.clearFocus();

        if (v.getId() == R.id.ll_extrainfo) {
            // Flips the section state and keeps the expandable layout and the up/down arrow in
            // agreement with isExpand.
            isExpand = !isExpand;
            expandableLinearLayout.setExpanded(isExpand);
            arrow_updown.setImageResource(isExpand ? R.drawable.up : R.drawable.down);
        }

        //拟报送栏目、新闻分类、报题来源、重要性、通道  点击跳转单选多选
        if (v.getId() == R.id.ll_prepush) {
            // The current choice is passed as the "radio" preselection, or the none string when
            // empty. The request code is also sent as the "code" extra, so the picker and
            // onActivityResult agree on which list this is.
            Intent intent = new Intent(CreateTopicActivity.this, RadioActivity.class);
            if (!TextUtils.isEmpty(tv_prepush.getText().toString().trim())) {
                intent.putExtra("radio", tv_prepush.getText().toString().trim());
            } else {
                intent.putExtra("radio", "无");
            }
            intent.putExtra("code", 1007);
            startActivityForResult(intent, 1007);
        }
        if (v.getId() == R.id.ll_category) {
            // Unlike the other single-choice rows, an empty category sends no "radio" extra at all
            // rather than the none string.
            Intent intent = new Intent(CreateTopicActivity.this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_newsclass.getText().toString().trim())) {
                intent.putExtra("radio", text_newsclass.getText().toString().trim());
            }
            intent.putExtra("code", 1011);
            startActivityForResult(intent, 1011);
        }

        if (v.getId() == R.id.ll_checkaddress) {
            // Opens location picking through an implicit action. Earlier coordinates are passed
            // back only when both are set, and the answer is handled under request 1017.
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
            Intent intent = new Intent(CreateTopicActivity.this, RadioActivity.class);
            if (!TextUtils.isEmpty(text_reportsource.getText().toString().trim())) {
                intent.putExtra("radio", text_reportsource.getText().toString().trim());
            } else {
                intent.putExtra("radio", "无");
            }
            intent.putExtra("code", 1012);
            startActivityForResult(intent, 1012);
        }
        if (v.getId() == R.id.ll_importance) {
            Intent intent = new Intent(CreateTopicActivity.this, RadioActivity.class);
            intent.putExtra("code", 1013);
            if (!TextUtils.isEmpty(text_import.getText().toString().trim())) {
                intent.putExtra("radio", text_import.getText().toString().trim());
            } else {
                intent.putExtra("radio", "无");
            }
            startActivityForResult(intent, 1013);
        }
        if (v.getId() == R.id.ll_starttime) {
            // Types 1, 2 and 3 choose the dialog title and which field its confirm callback
            // writes.
            showDatePickDialog(1);
        }
        if (v.getId() == R.id.ll_endtime) {
            showDatePickDialog(2);
        }
        if (v.getId() == R.id.ll_reprottime) {
            showDatePickDialog(3);
        }
        if (v.getId() == R.id.ll_channel) {
            // Opens the multi-choice picker with the current comma-joined channel names as the
            // "multi" preselection; its result arrives with request code 1014.
            Intent intent = new Intent(CreateTopicActivity.this, MultiActivity.class);
            if (!TextUtils.isEmpty(text_channel.getText().toString().trim())) {
                intent.putExtra("multi", text_channel.getText().toString().trim());
            }
            intent.putExtra("code", 1014);
            startActivityForResult(intent, 1014);
        }

        //保存草稿  直接提交  调接口
        if (v.getId() == R.id.btn_left) {
            //DRAFT草稿  COMMIT 提交
            saveOrUpdataOrCommit("DRAFT");
        }
        if (v.getId() == R.id.btn_right) {
            saveOrUpdataOrCommit("COMMIT");
        }

    }

    /**
     * Validates in nested order: title, then content, then pre-push column. Only a commit needs a
     * column. For example, a draft with an empty column skips setPrePushColumn and is still sent,
     * while a commit stops with a toast and sends nothing. Each failed check shows its own
     * centered toast.
     */
    private void saveOrUpdataOrCommit(final String isDraft) {
        SaveOrUpdateOrCommitInfo info = new SaveOrUpdateOrCommitInfo();
        Log.d("GGADG__",PublicData.getInstance().getTopicCreator());
        info.setTopicCreator(PublicData.getInstance().getTopicCreator());  //创建人
        info.setTopicCreatorId(PublicData.getInstance().getUserId());  //创建人ID
        // Empty parent and topic ids mark a brand-new topic with no parent, as the inline notes
        // say.
        info.setParentTopicGuid("");    //空表示无父报题
        info.setTopicGuid("");          //空表示为新建
        info.setIsDraft(isDraft);       //表示是草稿还是直接提交
        info.setMobile(true);           //直接认true
        if (!TextUtils.isEmpty(ed_addtitle.getText().toString().trim())) {
            info.setTopicTitle(ed_addtitle.getText().toString().trim());  //标题
            if (!TextUtils.isEmpty(ed_addcontent.getText().toString().trim())) {
                info.setTopicContent(ed_addcontent.getText().toString().trim()); //内容不能为空
                if (!TextUtils.isEmpty(tv_prepush.getText().toString().trim())) {  //拟报送栏目
                    info.setPrePushColumn(prePushColumnBean);
                } else {
                    if ("COMMIT".equals(isDraft)) {
                        ToastUtil.showToastInCenter(CreateTopicActivity.this, "拟报栏目不能为空");
                        return;
                    }
                }
                // Location values are copied as-is and may be null if no location was picked.
                info.setTopicLatitude(latitude);
                info.setTopicLongitude(longitude);
                info.setTopicHapplace(address);
                // Times are sent as the displayed "yyyy-MM-dd HH:mm" strings, not as the millis
                // kept in startTime and endTime.
                info.setTopicHaptimeStart(TextUtils.isEmpty(text_starttime.getText().toString().trim()) ? "" : text_starttime.getText().toString().trim());
                info.setTopicHaptimeEnd(TextUtils.isEmpty(text_endtime.getText().toString().trim()) ? "" : text_endtime.getText().toString().trim());
                info.setTopicPlanReptime(TextUtils.isEmpty(text_reprottime.getText().toString().trim()) ? "" : text_reprottime.getText().toString().trim());
                // For picker-backed values, an empty text view sends "" and otherwise sends the
                // stored key. For example, choosing none for importance clears text_import, so ""
                // goes out even though importKey still holds whatever key came back with that
                // choice.
                info.setTopicImportant(TextUtils.isEmpty(text_import.getText().toString().trim()) ? "" : importKey);
                info.setTopicLinkman(TextUtils.isEmpty(ed_link.getText().toString().trim()) ? "" : ed_link.getText().toString().trim());
                info.setTopicNewsClass(TextUtils.isEmpty(text_newsclass.getText().toString().trim()) ? "" : newsClassKey);
                info.setTopicNewsSource(TextUtils.isEmpty(ed_newssource.getText().toString().trim()) ? "" : ed_newssource.getText().toString().trim());
                info.setTopicPlanChannel(TextUtils.isEmpty(text_channel.getText().toString().trim()) ? "" : channelKey);   //计划上报通道
                info.setTopicSource(TextUtils.isEmpty(text_reportsource.getText().toString().trim()) ? "" : reportSourceKey);  //报题来源
                info.setTopicTelephone(TextUtils.isEmpty(ed_telep.getText().toString().trim()) ? "" : ed_telep.getText().toString().trim());
                info.setTopicType("0");     //报题类型
                Gson gson = new Gson();
                // The presenter receives the serialized JSON string, not the info object, so later
                // changes to info would not reach the request.
                String strInfo = gson.toJson(info);
                Log.d("GGADG__", strInfo);
                // On a true status, result code 1018 is set before finishing so the caller can
                // tell a saved topic apart; on failure the screen stays open with the form intact
                // for another try.
                SaveOrUpdataOrCommitPresenter presenter = new SaveOrUpdataOrCommitPresenter(new HttpOnNextListener<BaseResultEntity>() {
                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        if (baseResultEntity.isStatus()) {
                            ToastUtil.showShort(CreateTopicActivity.this, "保存或更新报题成功");
                            setResult(1018);
                            finish();
                        } else {
                            ToastUtil.showShort(CreateTopicActivity.this, "保存或更新报题失败");
                        }
                    }
                }, CreateTopicActivity.this, strInfo);
                // The request starts only here, after all validation has passed.
                presenter.saveOrCommitTopic();
            } else {
                ToastUtil.showToastInCenter(CreateTopicActivity.this, "添加内容不能为空");
            }
        } else {
            ToastUtil.showToastInCenter(CreateTopicActivity.this, "添加标题不能为空");
        }
    }

    //时间选择对话框  1开始时间   2结束时间  3拟报道时间
    private void showDatePickDialog(final int type) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.setYearLimt(5);
        if (type == 1) {
            dialog.setTitle("开始时间");
        } else if (type == 2) {
            dialog.setTitle("结束时间");
        } else if (type == 3) {
            dialog.setTitle("拟报道时间");
        }
        dialog.setType(DateType.TYPE_ALL);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (type == 1) {
                    if (endTime != 0 && date.getTime() > endTime) {
                        ToastUtil.showShort(CreateTopicActivity.this, "开始时间不能大于结束时间");
                    } else {
                        startTime = date.getTime();
                        text_starttime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                    }
                }
                if (type == 2) {
                    if (date.getTime() < startTime) {
                        ToastUtil.showShort(CreateTopicActivity.this, "结束时间不能小于开始时间");
                    } else {
                        endTime = date.getTime();
                        text_endtime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                    }
                }
                if (type == 3) {
                    text_reprottime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1005) {
            // Choosing none clears the text and restores the hint; the old bean is left but is no
            // longer sent, because save checks tv_prepush.
            if (requestCode == 1007 && data != null) {
                String key = data.getStringExtra("key");
                String check = data.getStringExtra("check");
                if ("无".equals(check)) {
                    tv_prepush.setText("");
                    tv_prepush.setHint("选择拟报栏目");
                } else {
                    prePushColumnBean = new SaveOrUpdateOrCommitInfo.PrePushColumnBean();
                    prePushColumnBean.setColumnId(key);
                    prePushColumnBean.setColumnName(check);
                    tv_prepush.setText(check);
                }
            }
            if (requestCode == 1011 && data != null) {
                // Key and name are stored even for the none choice; clearing the text view is what
                // makes save send "" instead of that key.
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

        // Selected ids and names arrive as parallel lists and are joined into channelKey and
        // channelName. An empty or missing id list clears the text, so save sends "" while
        // channelKey keeps its old value.
        if (resultCode == 1006 && requestCode == 1014) {
            if (data != null) {
                ArrayList<String> ids = data.getStringArrayListExtra("idList");
                ArrayList<String> checks = data.getStringArrayListExtra("checkList");
                if (ids != null && ids.size() > 0) {
                    channelKey = getString(ids);
                    channelName = getString(checks);
                    text_channel.setText(channelName);
                } else {
                    text_channel.setText("");
                    text_channel.setHint("选择发布渠道");
                }
            }
        }

        // The location picker answers with result code 0. The extras use capitalized keys, and the
        // "Snippet" text becomes both the stored address and the shown address.
        if (requestCode == 1017 && resultCode == 0) {
            if (data == null) {
                return;
            }
            address = data.getStringExtra("Snippet");
            latitude = data.getStringExtra("Latitude");
            longitude = data.getStringExtra("Longitude");

            text_address.setText(address);
        }
    }

    //从list中取出字符串  然后用逗号分割
    private String getString(ArrayList<String> strings) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            str.append(strings.get(i));
            str.append(",");
        }
        return str.substring(0, str.length() - 1);
    }


}
