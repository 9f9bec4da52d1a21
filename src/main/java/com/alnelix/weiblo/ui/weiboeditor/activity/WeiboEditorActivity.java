/*
 * Edits one short-post manuscript (title, column, text, one picture) and moves it through save,
 * submit, sign-off (签发) and audit. Each menu action validates the fields and calls save(record);
 * saveComplete stores the returned mainGuid and unlocks it, then either finishes (when saving from
 * the back sheet) or reloads through initData. From there, detailComplete refreshes the fields and
 * asks for the censor strategy, and censorStrategyComplete uses the stored record to pick the next
 * request or dialog. Child screens started with request codes 1003, 1004, 1006 and 1007 return the
 * column, reviewer, picture and target ids through onActivityResult into shared fields that the
 * open dialog's confirm button reads. Drafts of new manuscripts are kept in a local SQLite store
 * created with the name "weibo".
 */
package com.alnelix.weiblo.ui.weiboeditor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.draftbox.DraftBoxBean;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.presenter.LockOrUnLockListener;
import com.alnelix.common.entity.presenter.LockOrUnLockPresenter;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.mediapicker.common.MediaFile;
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.RotateDialog;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.targetsystem.activity.WBTargetSystemActivity;
import com.alnelix.weiblo.ui.targetsystem.model.WBTargetSystemInfo;
import com.alnelix.weiblo.ui.targetsystem.persenter.WBTargetSystemListener;
import com.alnelix.weiblo.ui.targetsystem.persenter.WBTargetSystemPersenter;
import com.alnelix.weiblo.ui.weiboeditor.model.WBAuditInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBBatchInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCanAuditInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorStragyInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorTargetInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBDetailInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBHistoryInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveReq;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSubmitInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBUrlInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBAuditListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBAuditPresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBBatchListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBBatchPresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCanAuditListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCanAuditPresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCensorStrategyListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCensorStrategyPresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCensorTargetListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCensorTargetPresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBDetailListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBDetailPresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBHistoryListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBHistoryPresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBSaveListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBSavePresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBSubmitListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBSubmitPresenter;
import com.alnelix.weiblo.ui.weiboeditor.view.WBHistortyDialog;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//微博编辑器
public class WeiboEditorActivity extends BaseActivity implements View.OnClickListener ,WBDetailListener, WBCensorStrategyListener, WBCanAuditListener, WBSubmitListener, WBBatchListener, LockOrUnLockListener, WBAuditListener, WBSaveListener, WBTargetSystemListener, WBCensorTargetListener,WBHistoryListener {

    private RelativeLayout backButton;//返回按钮
    private RelativeLayout rl_pic;
    private ImageView iv_setting;//设置按钮
    private ImageView iv_alter;//信息按钮
    private EditText et_header;//标题
    private EditText et_content;//内容
    private TextView tv_column;//栏目
    private ImageView iv_pic;//图片
    private ImageView iv_delete;//删除图片
    private ImageView iv_select_file_weibo;//选择图片
    private ImageView iv_link;//短链
    private ImageView iv_jianpan;//键盘
    private TextView tv_content_num;//输入字数
    private ImageView iv_back;//返回按钮
    private ImageView iv_share;//分享按钮
    private ImageView action_audit_history;//审核历史记录

    /**
     * Set in censorStrategyComplete from the first strategy entry, or 0 when the list is null or
     * empty. The submit, sign-off and audit dialogs read it to decide whether a reviewer must be
     * chosen.
     */
    private int cstIsNominator;//是否有审核人  0：否     1：是
    /**
     * Filled by censorTargetComplete from the first list entry's target name, or "" when there is
     * none or the request failed. It is only shown as text in the audit dialog.
     */
    private String censorTarget;//审核目标

    /**
     * -1 means the screen was not opened from the draft box. Any other value is the local row id,
     * used to load the draft in initData and detailComplete, to update it from the back sheet, and
     * to delete it after a successful save.
     */
    private int draftBoxId = -1;//草稿箱主键id
    private String isAuto = "";

    //稿件信息
    private String mainAuthor = "";
    private String mainChosenType = "";
    private String mainColumnId = "";
    private String mainColumnName = "";
    private String mainCreateUserId = "";
    private String mainCreateTime = "";
    private String mainCreateUserName = "";
    private String mainFolderId = "";
    private String mainFolderName = "";
    /**
     * An empty value marks a manuscript that does not exist on the server yet. It comes from the
     * launch intent, the detail response or the save response. It decides whether initData loads
     * detail, and whether the details, share and local-draft options are allowed.
     */
    private String mainGuid = "";
    private String mainHeader = "";
    /**
     * Comes from the detail response and is only used as the share work type; save() always sends
     * its own fixed type instead.
     */
    private int mainType;//内容类型
    /**
     * Compared with 0, 1, 2 and 3 in the menu and in targetSystemComplete. Status 1 is the only
     * value for which the audit item can show and the canAudit check is requested.
     */
    private int mainStatus;//稿件状态

    /**
     * Holds the server text and serves two purposes: the share button sends it, and onBackPressed
     * compares the field against it to decide whether anything was edited.
     */
    private String mainTextContent = "";
    private String mainKeyWords = "";
    private String mainResourcesId = "";
    private String mainSources = "";
    private String mainSummary = "";
    private String mainSystemId = "";

    private String mbGuid = "";
    /**
     * URL of the single picture. It is set from the detail response or the picker result (1006)
     * and cleared to "" by the delete button. Whatever it holds is sent by save().
     */
    private String mbLowImage = "";//图片路径

    /**
     * Spinner created lazily on the first reload and reused afterwards. Nearly every presenter
     * callback dismisses it, so a chain of requests shows one continuous spinner.
     */
    private RotateDialog mDialog;
    /**
     * Becomes true after a save that reloads instead of finishing. onBackPressed then returns
     * result 1001 even when the fields match the server copy.
     */
    private boolean isModify;//用来判断是不是修改过数据
    /**
     * Written by save() and read later by censorStrategyComplete and censorStrategyFail. Because
     * those run after a save and reload round trip, this field is how the chosen action survives
     * that trip.
     */
    private int record;//0保存 1提交 2签发 3审核
    /**
     * targetIds and targetNames are parallel lists rebuilt on each targetSystemComplete. They are
     * handed to the target picker, which returns the chosen subset under request 1007.
     */
    private ArrayList<String> targetIds = new ArrayList<>();
    private ArrayList<String> targetNames = new ArrayList<>();
    /**
     * Result of the canAudit request. Together with mainStatus == 1 it decides whether the audit
     * menu item is shown.
     */
    private boolean canAudit;//是否可以进行审核

    /**
     * Kept only when the history response has entries; the history button is made visible in that
     * same case.
     */
    private WBHistoryInfo historyInfo;
    /**
     * Points at the reviewer field of whichever dialog was inflated last. The 1004 result writes
     * the chosen reviewer's name into it.
     */
    private EditText et_person;//审核人编辑框
    /**
     * personName and personId are cleared before each reviewer dialog opens and filled from the
     * 1004 result. Confirm buttons send them as the auditor or nominator.
     */
    private String personName;//审核人名字
    private String personId;//审核人id
    /**
     * Receives the comma-joined names of the chosen targets from the 1007 result. Some confirm
     * buttons check it to make sure at least one target was picked.
     */
    private EditText et_target;//签发目标系统编辑框
    /**
     * JSON array text of the chosen target ids, produced by Gson from the 1007 result. It is reset
     * to "[]" before each target dialog, so confirming without picking sends an empty array.
     */
    private String targetId;//签发目标系统id
    /**
     * Local draft store, used for queryOne, insert, update and delete by row id or by guid.
     */
    private DraftBoxOperator operator;


    private WBDetailPresenter detailPresenter;//详情
    private WBCensorStrategyPresenter censorStrategyPresenter;//审核策略
    private WBCanAuditPresenter canAuditPresenter;//是否可以审核
    private WBSubmitPresenter submitPresenter;//提交
    private WBBatchPresenter batchPresenter;//签发
    private LockOrUnLockPresenter lockOrUnLockPresenter;//解锁
    private WBAuditPresenter auditPresenter;//审核
    private WBSavePresenter savePresenter;//保存
    private WBTargetSystemPersenter targetSystemPersenter;//签发目标系统
    private WBCensorTargetPresenter censorTargetPresenter;//审核目标
    /**
     * Set when the user picks "保存" in the back sheet, which makes saveComplete finish the screen
     * instead of reloading. saveFail resets it, so a later menu save reloads normally.
     */
    private boolean clickBack;
    private WBHistoryPresenter historyPresenter;//历史信息

    @Override
    protected int setLayoutId() {
        return R.layout.wb_activity_editor;
    }

    /**
     * Binds views and listeners and creates one presenter per server call, each with this activity
     * as the listener. It then reads the launch extras and calls initData, which needs the
     * presenters and the draft store to exist already.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //    ActionBar
        Toolbar mainToolbar = findViewById(R.id.toolbar_tv_redact);
        setSupportActionBar(mainToolbar);
        setTitle("");


        rl_pic = findViewById(R.id.rl_pic);
        iv_setting = findViewById(R.id.iv_setting);
        iv_alter = findViewById(R.id.iv_alter);
        et_header = findViewById(R.id.et_header);
        et_content = findViewById(R.id.et_content);
        tv_column = findViewById(R.id.tv_column);
        iv_pic = findViewById(R.id.iv_pic);
        iv_delete = findViewById(R.id.iv_delete);
        iv_select_file_weibo = findViewById(R.id.iv_select_file_weibo);
        iv_link = findViewById(R.id.iv_link);
        iv_jianpan = findViewById(R.id.iv_jianpan);
        tv_content_num = findViewById(R.id.tv_content_num);
        iv_back = findViewById(R.id.iv_back);
        iv_alter.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_column.setOnClickListener(this);
        iv_select_file_weibo.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_jianpan.setOnClickListener(this);
        iv_link.setOnClickListener(this);
        action_audit_history=findViewById(R.id.action_audit_history);
//        显示审核历史
        action_audit_history.setOnClickListener(this);



        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);


        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows 140 minus the current length without clamping. For example, 150 characters
            // display "还可以输入-10字".
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tv_content_num.setText("还可以输入" + (140 - length) + "字");
            }
        });
        // Opens the local draft store through a helper created with the name "weibo"; back-sheet
        // drafts and draft-box loads both use it.
        operator = new DraftBoxOperator(this,new DraftBoxSQLiteOpenHelper(this,"weibo"));

        // Every presenter reports back through the matching *Complete / *Fail methods of this
        // class, which continue the request chain.
        lockOrUnLockPresenter = new LockOrUnLockPresenter(this);
        auditPresenter = new WBAuditPresenter(this);//审核结果通知
        batchPresenter = new WBBatchPresenter(this);//签发
        canAuditPresenter = new WBCanAuditPresenter(this);//是否可以审核
        detailPresenter = new WBDetailPresenter(this);//稿件详情
        censorStrategyPresenter = new WBCensorStrategyPresenter(this);//审核策略
        savePresenter = new WBSavePresenter(this);//保存
        submitPresenter = new WBSubmitPresenter(this);//提交
        targetSystemPersenter = new WBTargetSystemPersenter(this);//签发目标系统
        censorTargetPresenter = new WBCensorTargetPresenter(this);//审核目标
        historyPresenter=new WBHistoryPresenter(this);//历史记录

        //   接收在线稿件传过来的信息
        Intent intent = getIntent();
        if (intent != null) {
            // mainGuid is replaced only by a non-empty extra, so a new manuscript keeps "" and
            // takes the draft or blank path in initData.
            String temp = intent.getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(temp)) {
                mainGuid = temp;
            }
//          标题
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                et_header.setText(title);
            }
//            内容
            String content = intent.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                et_content.setText(content);
            }
//            草稿箱id
            draftBoxId = intent.getIntExtra("draftBoxId", -1);
            if (draftBoxId != -1) {
                iv_share.setVisibility(View.GONE);
            }


        }
        initData();
    }

    /**
     * Loads the screen for the current mainGuid. With a guid, it shows the spinner and requests
     * detail and audit history, and the callbacks fill the views. Without one, it copies title,
     * column and text from the local draft when draftBoxId is set. It is called again after each
     * non-back save and after returning from the detail screen.
     */
    private void initData() {

        if (!TextUtils.isEmpty(mainGuid)) {
            if (mDialog == null) {
                mDialog = new RotateDialog(this);
            }
            // Showing a dialog while the activity is already finishing is avoided; the presenters
            // are still asked for data.
            if (!WeiboEditorActivity.this.isFinishing()) {
                mDialog.show();
            }

            // Detail and history are requested at the same time. detailComplete continues the
            // chain by requesting the censor strategy, and historySucess only toggles the history
            // button.
            detailPresenter.detail(mainGuid);//稿件详情
            historyPresenter.history(mainGuid);//审核历史
        }
//        新增稿件不调接口，从草稿箱直接显示标题、栏目、内容
        if (TextUtils.isEmpty(mainGuid)) {
            if (draftBoxId != -1) {
                // Title and column name are also stored in mainHeader and mainColumnName, so
                // onBackPressed treats an unedited draft title and column as unchanged.
                // mainTextContent stays "", so non-empty draft text counts as an edit.
                DraftBoxBean bean = operator.queryOne(draftBoxId);
                mainHeader=bean.getTitle();
                et_header.setText(mainHeader);
                mainColumnName=bean.getColumnName();
                mainColumnId=bean.getColumnId();
                tv_column.setText(mainColumnName);
                et_content.setText(bean.getContent());
            }
        }
    }


    /**
     * Only switches items on; items not matched here keep the state given by the menu resource. It
     * runs again whenever invalidateOptionsMenu is called after detailComplete, canAuditComplete
     * or canAuditFail, so the items follow the latest mainStatus, mainCreateUserId and canAudit.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.g_redact_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
//            保存
            if (menu.getItem(i).getItemId() == R.id.item_save && PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }

//            提交
            if (menu.getItem(i).getItemId() == R.id.item_submit && PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                // Submit needs the write privilege, status 0 or 3, and either a new manuscript or
                // one created by the current user.
                if (mainStatus == 0 || mainStatus == 3) {
                    if (TextUtils.isEmpty(mainGuid) || PublicData.getInstance().getId().equals(mainCreateUserId)) {
                        menu.getItem(i).setVisible(true);
                        menu.getItem(i).setEnabled(true);
                    }
                }

            }

//            签发
            if (menu.getItem(i).getItemId() == R.id.item_qianfa && PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE")) {
                // Since && binds tighter than ||, a new manuscript (empty guid) passes with any
                // status. An existing one must be the current user's and have status 0, 2 or 3.
                if (TextUtils.isEmpty(mainGuid) || PublicData.getInstance().getId().equals(mainCreateUserId)
                        && (mainStatus == 0 || mainStatus == 2|| mainStatus == 3)) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }

//            审核
            if (menu.getItem(i).getItemId() == R.id.item_audit) {
                // Audit needs no privilege check here: status 1 plus a true canAudit from the
                // canAudit request is enough.
                if (mainStatus == 1 && canAudit) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }
        }
        return true;
    }

    //    当menu的选项被点击的时候触发
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

//       保存
        if (id == R.id.item_save) {
            if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                ToastUtil.showToastInCenter(this, "请输入标题");
                return true;
            }
            // For example, save(0) leads to saveComplete, then initData, detailComplete and
            // censorStrategyComplete; with record 0 the chain ends at the canAudit check.
            save(0);
        }

//        提交
        if (id == R.id.item_submit) {
            if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                ToastUtil.showToastInCenter(this, "请输入标题");
                return true;
            }

            if (TextUtils.isEmpty(mainColumnId)) {

                ToastUtil.showToastInCenter(this, "请选择栏目");
                return true;
            }
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                ToastUtil.showToastInCenter(this, "请输入内容");
                return true;
            }

            // save(1): after the reload, censorStrategyComplete either submits at once (no
            // reviewer) or opens the reviewer dialog.
            save(1);
        }


//        签发
        if (id == R.id.item_qianfa) {
            if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                ToastUtil.showToastInCenter(this, "请输入标题");
                return true;
            }

            if (TextUtils.isEmpty(mainColumnId)) {
                ToastUtil.showToastInCenter(this, "请选择栏目");
                return true;
            }
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                ToastUtil.showToastInCenter(this, "请输入内容");
                return true;
            }

            // save(2): after the reload, censorStrategyComplete requests the target systems, and
            // targetSystemComplete opens the matching dialog.
            save(2);
        }

//        审核
        if (id == R.id.item_audit) {
            if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                ToastUtil.showToastInCenter(this, "请输入标题");
                return true;
            }

            if (TextUtils.isEmpty(mainColumnId)) {
                ToastUtil.showToastInCenter(this, "请选择栏目");
                return true;
            }
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                ToastUtil.showToastInCenter(this, "请输入内容");
                return true;
            }

            // save(3): after the reload, censorStrategyComplete requests the censor target, and
            // censorTargetComplete opens the pass/reject dialog.
            save(3);
        }
        // True is returned for every item, including ones not handled above.
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if, which works because each view has a distinct
        // id; a handler that returns early skips only the checks below it.
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {//返回
            onBackPressed();
        }
        if (viewId == R.id.iv_select_file_weibo) {//添加图片
            selectImage();
        }
        if (viewId == R.id.iv_delete) {//删除图片
            iv_pic.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
            // Clearing the URL makes the next save send an empty picture; only the views and this
            // field change here.
            mbLowImage="";
        }
        if (viewId == R.id.iv_alter) {//稿件按钮，点击之后打开稿件详情页面
            // The detail screen needs a server guid. Its result code 1002 resets record and
            // reloads the manuscript in onActivityResult.
            if (TextUtils.isEmpty(mainGuid)) {
                ToastUtil.showToastInCenter(this, "新建稿件后才可查看详情");
                return;
            } else {
                Intent intentMain = new Intent(this, WBDetailActivity.class);
                intentMain.putExtra("mainGuid", mainGuid);
                startActivityForResult(intentMain, 1002);
            }
        }
        if (viewId == R.id.tv_column) {//选择栏目
            Intent intentColumn = new Intent(this, ColumnActivity.class);
            // The column picker replies with result code 1003, carrying columnId and columnName.
            startActivityForResult(intentColumn, 1003);
        }

        if (viewId == R.id.iv_jianpan) {//切换键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard: it is shown if hidden and hidden if shown.
            Objects.requireNonNull(imm).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Lets the user paste a link and has the server convert it. On success, the returned msg
        // is appended to the post text and the dialog closes. On any failure a toast appears and
        // the dialog stays open so the link can be retried.
        if (viewId == R.id.iv_link) {//短链接
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.wb_dialog_link, null);
            EditText et_link = dialogView.findViewById(R.id.et_link);
            final Button sureButton = dialogView.findViewById(R.id.dialog_btn_sure);
            final Button cancelButton = dialogView.findViewById(R.id.dialog_btn_cancel);

            final Dialog dialog = builder.create();
            dialog.show();
            // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM by default, which keeps the keyboard
            // from opening for an EditText set in later. Clearing the flag lets the link field
            // take input.
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The custom view replaces the window content after show(), so the builder's default
            // layout is not used.
            dialog.getWindow().setContentView(dialogView);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });

            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank link only closes the dialog and no request is made.
                    if (TextUtils.isEmpty(et_link.getText().toString().trim())) {
                        dialog.dismiss();
                    } else {
                        // This call goes to PublicData's base URL, while selectImage uses getUrl.
                        Call<WBUrlInfo> call = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl()).changeVideoUrl(et_link.getText().toString().trim());
                        call.enqueue(new Callback<WBUrlInfo>() {
                            @Override
                            public void onResponse(Call<WBUrlInfo> call, Response<WBUrlInfo> response) {
                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        if (response.body().isStatus()) {
                                            // The converted link is appended to whatever text is
                                            // already there, and the cursor moves to the end.
                                            et_content.setText(et_content.getText().toString() + response.body().getMsg());
                                            et_content.setSelection(et_content.getText().toString().length());
                                            dialog.dismiss();
                                        } else {
                                            ToastUtil.showToastInCenter(WeiboEditorActivity.this, "转换短链接异常");
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(WeiboEditorActivity.this, "转换短链接异常");
                                    }
                                } else {
                                    ToastUtil.showToastInCenter(WeiboEditorActivity.this, "转换短链接异常");
                                }
                            }

                            @Override
                            public void onFailure(Call<WBUrlInfo> call, Throwable t) {
                                ToastUtil.showToastInCenter(WeiboEditorActivity.this, "转换短链接异常");
                            }
                        });
                    }

                }
            });
        }

        if (viewId == R.id.iv_share) {//    这里调用分享
            // The title, text and guid checks use the values from the last detail load, not the
            // current fields. Unsaved edits are therefore not shared, and a new manuscript cannot
            // be shared at all.
            if (TextUtils.isEmpty(mainHeader)) {
                ToastUtil.showToastInCenter(this, "标题为空不可分享");
                return;
            }
            if (TextUtils.isEmpty(mainTextContent)) {
                ToastUtil.showToastInCenter(this, "内容为空不可分享");
                return;
            }

            if (TextUtils.isEmpty(mainGuid)) {
                ToastUtil.showToastInCenter(this, "新建后才可分享");
                return;
            }

            DefaultCustomAttachment shareData = new DefaultCustomAttachment();
            shareData.setCustomType(5);
            shareData.setWorkId(mainGuid);
            shareData.setTitle(mainHeader);
            shareData.setContent(mainTextContent);
            shareData.setWorkBaseUrl(PublicData.getInstance().getUrl());
            shareData.setWorkType(mainType);
            Intent intent = new Intent();
            // Starts an implicit action with the attachment. A RESULT_OK reply to request 1010
            // shows "分享成功" in onActivityResult.
            intent.setAction("activity.SZShareBaseActivity.action");
            intent.putExtra("attachment", shareData);
            startActivityForResult(intent, 1010);
        }
        //点击弹出审核历史记录
        if (viewId == R.id.action_audit_history) {
            // The history button is made visible only when historySucess stored a non-empty
            // historyInfo.
            WBHistortyDialog.show(this,historyInfo.getData());
        }
    }

    //    选择图片
    private void selectImage() {

        Call<BaseResultEntity<List<FastUrlData>>> call = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl()).getResourceUrl("PUB_CFB_SERVER");
        call.enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().isStatus()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().size() != 0) {
                                    PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                                    Intent intent = new Intent(WeiboEditorActivity.this, ResourceSelectActivity.class);
                                    intent.putExtra("isMulti", false);//单选
                                    intent.putExtra("isPicOnly", true);

                                    startActivityForResult(intent, 1006);

                                } else {
                                    ToastUtil.showToastInCenter(WeiboEditorActivity.this, "无法获取资源路径");
                                }
                            } else {
                                ToastUtil.showToastInCenter(WeiboEditorActivity.this, "无法获取资源路径");
                            }
                        } else {
                            ToastUtil.showToastInCenter(WeiboEditorActivity.this, "无法获取资源路径");
                        }
                    } else {
                        ToastUtil.showToastInCenter(WeiboEditorActivity.this, "无法获取资源路径");
                    }
                } else {
                    ToastUtil.showToastInCenter(WeiboEditorActivity.this, "无法获取资源路径");
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                ToastUtil.showToastInCenter(WeiboEditorActivity.this, "无法获取资源路径");
            }
        });

    }

    //   详情请求成功
    @Override
    public void detailComplete(WBDetailInfo info) {
        if (info != null) {
            if (info.getData() != null) {
                mainType = info.getData().getMainType();
                mainTextContent = TextUtils.isEmpty(info.getData().getMainTextContent()) ? "" : info.getData().getMainTextContent();
                mainAuthor = TextUtils.isEmpty(info.getData().getMainAuthor()) ? "" : info.getData().getMainAuthor();
                mainChosenType = TextUtils.isEmpty(info.getData().getMainChosenType()) ? "" : info.getData().getMainChosenType();
                mainColumnId = TextUtils.isEmpty(info.getData().getMainColumnId()) ? "" : info.getData().getMainColumnId();
                mainColumnName = TextUtils.isEmpty(info.getData().getMainColumnName()) ? "" : info.getData().getMainColumnName();
                mainCreateUserId = TextUtils.isEmpty(info.getData().getMainCreateUserId()) ? "" : info.getData().getMainCreateUserId();
                mainCreateTime = TextUtils.isEmpty(info.getData().getMainCreateTime()) ? "" : info.getData().getMainCreateTime();
                mainCreateUserName = TextUtils.isEmpty(info.getData().getMainCreateUserName()) ? "" : info.getData().getMainCreateUserName();
                mainFolderId = TextUtils.isEmpty(info.getData().getMainFolderId()) ? "" : info.getData().getMainFolderId();
                mainFolderName = TextUtils.isEmpty(info.getData().getMainFolderName()) ? "" : info.getData().getMainFolderName();
                // The guid from the response replaces the one used for the request; the
                // censor-strategy call below uses this value.
                mainGuid = TextUtils.isEmpty(info.getData().getMainGuid()) ? "" : info.getData().getMainGuid();
                mainHeader = TextUtils.isEmpty(info.getData().getMainHeader()) ? "" : info.getData().getMainHeader();
                mainKeyWords = TextUtils.isEmpty(info.getData().getMainKeyWords()) ? "" : info.getData().getMainKeyWords();
                mainResourcesId = TextUtils.isEmpty(info.getData().getMainResourcesId()) ? "" : info.getData().getMainResourcesId();
                mainSources = TextUtils.isEmpty(info.getData().getMainSources()) ? "" : info.getData().getMainSources();
                mainSummary = TextUtils.isEmpty(info.getData().getMainSummary()) ? "" : info.getData().getMainSummary();
                mainSystemId = TextUtils.isEmpty(info.getData().getMainSystemId()) ? "" : info.getData().getMainSystemId();
                mbGuid = TextUtils.isEmpty(info.getData().getMbGuid()) ? "" : info.getData().getMbGuid();
                mbLowImage = info.getData().getMbLowImage();
                mainStatus = info.getData().getMainStatus();
//                如果是从草稿箱进来的时候，标题、栏目、内容全用草稿箱里的
                if (draftBoxId != -1) {
                    DraftBoxBean bean = operator.queryOne(draftBoxId);
                    mainHeader=bean.getTitle();
                    et_header.setText(mainHeader);
                    mainColumnName=bean.getColumnName();
                    mainColumnId=bean.getColumnId();
                    tv_column.setText(mainColumnName);
                    et_content.setText(bean.getContent());
                    // Moves the cursor to the end of the loaded text.
                    et_content.setSelection(et_content.getText().toString().length());
                } else {
                    et_header.setText(mainHeader);
                    tv_column.setText(mainColumnName);
                    et_content.setText(mainTextContent);
                    et_content.setSelection(et_content.getText().toString().length());
                }
                // TextUtils.isEmpty also covers a null URL from the response, in which case the
                // picture views keep their current visibility.
                if (!TextUtils.isEmpty(mbLowImage)) {
                    iv_pic.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(mbLowImage).into(iv_pic);
                }
                censorStrategyPresenter.censorStrategy(mainGuid);
//                根据权限重新绘制Menu
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void detailFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    //    审核结果通知成功
    @Override
    public void auditComplete(WBAuditInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, info.getMsg() == null ? "" : info.getMsg());
        setResult(1001);
        finish();
    }

    //    审核结果通知失败
    @Override
    public void auditFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "操作失败");
    }

    //签发成功
    @Override
    public void batchComplete(WBBatchInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    //签发失败
    @Override
    public void batchFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "签发稿件失败");

    }

    //    判断能不能审核成功
    @Override
    public void canAuditComplete(WBCanAuditInfo info) {
        canAudit = info.isStatus();
        if (mDialog != null) {
            mDialog.dismiss();
        }
//        根据权限重新绘制Menu
        invalidateOptionsMenu();
    }

    //    判断能不能审核失败
    @Override
    public void canAuditFail() {
        // A failed check is treated as "cannot audit", and the menu is redrawn without the audit
        // item.
        canAudit = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }
//        根据权限重新绘制Menu
        invalidateOptionsMenu();
    }

    //    判断有没有审核人成功
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<WBCensorStragyInfo>> info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // When no strategy entry comes back, no reviewer is needed and cstIsNominator is 0.
        if (info.getData() == null || info.getData().size() == 0) {
            cstIsNominator = 0;
        } else {
            cstIsNominator = info.getData().get(0).getCstIsNominator();
        }

//          record==1(提交)
        if (record == 1) {
//            如果有审核人再走流程，无审核人直接提交.
            if (cstIsNominator == 0) {
//                提交
                Map<String, String> temp0 = new HashMap<>();
                temp0.put("mainGuid", mainGuid);
                temp0.put("targetSystemIds", "");
                temp0.put("censorAuditor", "");
                temp0.put("censorAuditorId", "");
                submitPresenter.submit(temp0);

            } else {
                // Clearing the old reviewer makes the confirm button require a fresh pick from
                // this dialog.
                personId = "";
                personName = "";
                AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
                View dialogView0 = LayoutInflater.from(this).inflate(R.layout.g_dialog_submit, null);
                TextView tv_title0 = dialogView0.findViewById(R.id.dialog_title);
                tv_title0.setText("提交");
                et_person = dialogView0.findViewById(R.id.et_person);
                // Making the field non-focusable turns it into a button that opens the reviewer
                // picker; request 1004 returns the name and id.
                et_person.setFocusable(false);
                et_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentPerson = new Intent(WeiboEditorActivity.this, CensorPersonActivity.class);
                        intentPerson.putExtra("mainGuid", mainGuid);
                        intentPerson.putExtra("columnId", mainColumnId);
                        startActivityForResult(intentPerson, 1004);
                    }
                });
                final Button sureButton0 = dialogView0.findViewById(R.id.dialog_btn_sure);
                final Button cancelButton0 = dialogView0.findViewById(R.id.dialog_btn_cancel);

                final Dialog dialog0 = builder0.create();
                dialog0.show();
                dialog0.getWindow().setContentView(dialogView0);
                sureButton0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button checks the displayed name. The sent values are
                        // personName and personId, which the 1004 result fills together with the
                        // field.
                        if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(WeiboEditorActivity.this, "审核人不能为空");
                        } else {
                            Map<String, String> temp0 = new HashMap<>();
                            temp0.put("mainGuid", mainGuid);
                            temp0.put("targetSystemIds", "");
                            temp0.put("censorAuditor", personName);
                            temp0.put("censorAuditorId", personId);
                            submitPresenter.submit(temp0);
                            dialog0.dismiss();
                        }

                    }
                });

                cancelButton0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog0.dismiss();
                    }
                });
            }
        }

        //          record==2(签发)
        if (record == 2) {
            // Sign-off first needs the list of target systems for this manuscript and column;
            // targetSystemComplete continues the flow.
            Map<String, String> temp1 = new HashMap<>();
            temp1.put("mainGuid", mainGuid);
            temp1.put("columnId", mainColumnId);
            targetSystemPersenter.targetSystem(temp1);//签发目标系统
        } else if (record == 3) {
            //          record==3(审核)
            Map<String, String> temp2 = new HashMap<>();
            // Audit first asks for the censor target; censorTargetComplete then opens the
            // pass/reject dialog.
            temp2.put("mainGuid", mainGuid);
            temp2.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(temp2);
        } else {
            //          canAudit 是否可以审核
            if (mainStatus == 1) {
                canAuditPresenter.canAudit(mainGuid);
            } else {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

        }
    }

    //    判断有没有审核人失败
    @Override
    public void censorStrategyFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // A failed strategy request only warns when the user asked for submit, sign-off or audit;
        // a plain save reload stays silent.
        if (record == 2 || record == 1 || record == 3) {
            ToastUtil.showToastInCenter(this, "审核策略不存在,无法执行");
        }

    }

    //    保存稿件成功
    @Override
    public void saveComplete(WBSaveInfo info) {
        if (record == 0) {
            if (TextUtils.isEmpty(info.getMsg())) {
                ToastUtil.showToastInCenter(this, "新增/修改网页稿件成功");
            } else {
                ToastUtil.showToastInCenter(this, info.getMsg());
            }
        }

        // 删除对应的草稿，如果有guid，则从草稿箱删除该稿件的草稿
        if(draftBoxId != -1) {
            operator.delete(draftBoxId);
            draftBoxId = -1;
        }else if(!TextUtils.isEmpty(mainGuid) && operator.checkIsDataAlreadyInDBorNot(mainGuid)) {
            operator.delete(mainGuid);
        }

        // For a new manuscript, this is the moment it gets its guid. Every later request in the
        // chain uses it.
        mainGuid = info.getData().getMainGuid();

//        保存之后直接调解锁接口
        Map<String, String> temp = new HashMap<>();
        temp.put("mainGuid", mainGuid);
        // As the comment above says, "false" asks the server to unlock the manuscript right after
        // saving. The lock callbacks do nothing, so the result is not checked.
        temp.put("lockOrUnlock", "false");
        lockOrUnLockPresenter.lockOrUnlock(temp);


        // When the save came from the back sheet, the screen finishes with result 1001. Otherwise
        // it reloads, and the reload carries on with the stored record.
        if (clickBack) {
            setResult(1001);
            finish();
        } else {
            isModify = true;
            initData();
        }
    }

    //    保存稿件失败
    @Override
    public void saveFail(String error) {
        // Resetting clickBack makes a later menu save reload instead of finishing.
        clickBack = false;
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showToastInCenter(this, "新增/修改网页稿件失败");
        } else {
            ToastUtil.showToastInCenter(this, error);
        }
    }

    //    解锁成功
    @Override
    public void lockSuccess() {

    }

    //  解锁失败
    @Override
    public void lockFail() {
    }

    //   提交成功
    @Override
    public void submitComplete(WBSubmitInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        if (TextUtils.isEmpty(info.getMsg())) {
            ToastUtil.showToastInCenter(this, "提交成功");
        } else {
            ToastUtil.showToastInCenter(this, info.getMsg());

        }
        setResult(1001);
        finish();
    }

    //提交失败
    @Override
    public void submitFail(String error) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showToastInCenter(this, "提交失败");
        } else {
            ToastUtil.showToastInCenter(this, error);
        }
    }


    //    保存
    private void save(int record) {
        this.record = record;
        WBSaveReq bean = new WBSaveReq();
        bean.setMainAuthor(mainAuthor);
        bean.setMainColumnId(mainColumnId);
        // The column name is read from the TextView, so the name shown is the name saved.
        bean.setMainColumnName(TextUtils.isEmpty(tv_column.getText().toString().trim()) ? "" : tv_column.getText().toString().trim());
        bean.setMainCreateUserId(mainCreateUserId);
        bean.setMainCreateUserName(mainCreateUserName);
        bean.setMainFolderId(mainFolderId);
        bean.setMainFolderName(mainFolderName);
        bean.setMainGuid(mainGuid);
        bean.setMainHeader(et_header.getText().toString().trim());
        bean.setMainIsDeleted(1);
        bean.setMainKeyWords(mainKeyWords);
        bean.setMainResourcesId(mainResourcesId);
        bean.setMainSources(mainSources);
        bean.setMainStatus(mainStatus);
        bean.setMainSummary(mainSummary);
        bean.setMainSystemId(mainSystemId);
        bean.setMainTextContent(TextUtils.isEmpty(et_content.getText().toString().trim()) ? "" : et_content.getText().toString().trim());
        bean.setMainType(2);
        bean.setMbGuid(mbGuid);
        bean.setMbLowImage(mbLowImage);
        bean.setTenantId(PublicData.getInstance().getTenantId());

        savePresenter.save(bean);

    }

    /**
     * Each child screen answers with a result code equal to its request code, and both must match
     * for a branch to run. A null data intent ends the method early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == 1003) {
            if (data == null) {
                return;
            }
            // The column id comes from the picker and is what the submit, sign-off and audit
            // checks test for emptiness.
            mainColumnId = data.getStringExtra("columnId");
            Log.d("columnId__",mainColumnId);
            tv_column.setText(data.getStringExtra("columnName"));
        }

        if (requestCode == 1004 && resultCode == 1004) {
            if (data == null) {
                return;
            }
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            // Writes into the reviewer field of the most recently opened dialog, where its confirm
            // button reads it.
            et_person.setText(personName);
        }

        //选择图片返回的资源地址
        if (requestCode == 1006 && resultCode == 1006) {
            if (data == null) {
                return;
            }
            // Every returned URL is tried in turn: each image URL replaces the picture, and each
            // non-image shows a toast. With several images, the last one wins.
            ArrayList<String> resourceUrl = data.getStringArrayListExtra("resourceUrl");
            for (int i = 0; i < resourceUrl.size(); i++) {
                String address = resourceUrl.get(i);
                if (MediaFile.isImageFileType(address)) {
                    iv_pic.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(address).into(iv_pic);
                    mbLowImage = address;
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToastInCenter(this, "请重新选择图片类型文件");
                }

            }
        }

        if (requestCode == 1007 && resultCode == 1007) {
            if (data == null) {
                return;
            }
            ArrayList<String> idList = data.getStringArrayListExtra("idList");
            ArrayList<String> checkList = data.getStringArrayListExtra("checkList");
            Gson gson = new Gson();
            // Turns the id list into JSON. For example, ids a and b become ["a","b"], which is
            // sent as-is as targetSystemIds or targetIds.
            targetId = gson.toJson(idList);
            // The names are shown comma-joined, for example "A,B".
            et_target.setText(getString(checkList));
        }

        if (requestCode == 1002 && resultCode == 1002) {
            // Resetting record to 0 makes the reload after the detail screen end at the canAudit
            // check instead of replaying the last action.
            record = 0;
            initData();
        }
        if(requestCode==1010&&resultCode==RESULT_OK){
            ToastUtil.showToastInCenter(this,"分享成功");
        }
    }

    //签发目标系统
    @Override
    public void targetSystemComplete(WBTargetSystemInfo info) {
        // The lists are cleared first so repeated sign-offs don't append duplicates.
        targetIds.clear();
        targetNames.clear();
        if (info != null) {
            if (info.getData() != null) {
                if (info.getData().getMicroblogTargetList() != null) {
                    if (info.getData().getMicroblogTargetList().size() != 0) {
                        // Microblog targets are added first, then the second target list, so the
                        // picker shows them in that order.
                        for (WBTargetSystemInfo.DataBean.MicroblogTargetListBean bean : info.getData().getMicroblogTargetList()) {
                            targetIds.add(bean.getMicroblogTargetGuid());
                            targetNames.add(bean.getMicroblogTargetName());
                        }
                    }
                }
            }
        }
        if (info != null) {
            if (info.getData() != null) {
                if (info.getData().getCreTargetList() != null) {
                    if (info.getData().getCreTargetList().size() != 0) {
                        for (WBTargetSystemInfo.DataBean.CreTargetListBean bean : info.getData().getCreTargetList()) {
                            targetIds.add(bean.getCreTargetGuid());
                            targetNames.add(bean.getCreTargetName());
                        }
                    }
                }
            }
        }

//          mainStatus ==0,撤稿-->草稿  3,审核不通过-->草稿  可用提交
        if (mainStatus == 0 || mainStatus == 3) {
//            如果有审核人再走流程，无审核人直接提交
            if (cstIsNominator == 0) {
                //          目标系统有几个就是几个，或者不选
                if (targetIds.size() == 0) {
                    Map<String, String> temp0 = new HashMap<>();
                    temp0.put("mainGuid", mainGuid);
                    temp0.put("targetSystemIds", "[]");
                    temp0.put("censorAuditor", "");
                    temp0.put("censorAuditorId", "");
                    //                提交
                    submitPresenter.submit(temp0);
                } else {
                    // "[]" is the value sent if the user confirms without opening the target
                    // picker.
                    targetId = "[]";
                    AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
                    View dialogView0 = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView tv_title0 = dialogView0.findViewById(R.id.dialog_title);
                    tv_title0.setText("签发");

                    et_target = dialogView0.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentTarget = new Intent(WeiboEditorActivity.this, WBTargetSystemActivity.class);
                            intentTarget.putStringArrayListExtra("ids", targetIds);
                            intentTarget.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intentTarget, 1007);

                        }
                    });
                    final Button sureButton0 = dialogView0.findViewById(R.id.dialog_btn_sure);
                    final Button cancelButton0 = dialogView0.findViewById(R.id.dialog_btn_cancel);

                    final Dialog dialog0 = builder0.create();
                    dialog0.show();
                    dialog0.getWindow().setContentView(dialogView0);


                    // This confirm does no check, so submitting with no target picked is allowed
                    // here.
                    sureButton0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> temp0 = new HashMap<>();
                            temp0.put("mainGuid", mainGuid);
                            temp0.put("targetSystemIds", targetId);
                            temp0.put("censorAuditor", "");
                            temp0.put("censorAuditorId", "");
                            //                提交
                            submitPresenter.submit(temp0);
                            dialog0.dismiss();
                        }
                    });

                    cancelButton0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//                            取消时关闭弹框
                            dialog0.dismiss();
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }

                        }
                    });
                }


            } else {
                personId = "";
                personName = "";
                // Reviewer and targets are cleared so the dialog starts empty. In the no-target
                // case below, "[]" is sent literally.
                targetId = "[]";

                //          目标系统有几个就是几个，或者不选
                if (targetIds.size() == 0) {
                    AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
                    View dialogView0 = LayoutInflater.from(this).inflate(R.layout.g_dialog_submit, null);
                    TextView tv_title0 = dialogView0.findViewById(R.id.dialog_title);
                    tv_title0.setText("签发");
                    et_person = dialogView0.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentPerson = new Intent(WeiboEditorActivity.this, CensorPersonActivity.class);
                            intentPerson.putExtra("mainGuid", mainGuid);
                            intentPerson.putExtra("columnId", mainColumnId);
                            startActivityForResult(intentPerson, 1004);

                        }
                    });
                    final Button sureButton0 = dialogView0.findViewById(R.id.dialog_btn_sure);
                    final Button cancelButton0 = dialogView0.findViewById(R.id.dialog_btn_cancel);

                    final Dialog dialog0 = builder0.create();
                    dialog0.show();
                    dialog0.getWindow().setContentView(dialogView0);
                    sureButton0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the reviewer is required in this dialog, since there are no
                            // targets to choose.
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboEditorActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> temp0 = new HashMap<>();
                                temp0.put("mainGuid", mainGuid);
                                temp0.put("targetSystemIds", "[]");
                                temp0.put("censorAuditor", personName);
                                temp0.put("censorAuditorId", personId);
                                submitPresenter.submit(temp0);
                            }

                        }
                    });

                    cancelButton0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//                            取消时关闭弹框
                            dialog0.dismiss();
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }

                        }
                    });

                } else {
                    // With both targets and a reviewer, the dialog has two picker fields. The
                    // confirm button requires only the reviewer; targets may stay "[]".
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    View dialogView1 = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView tv_title1 = dialogView1.findViewById(R.id.dialog_title);
                    tv_title1.setText("签发");
                    et_person = dialogView1.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentPerson = new Intent(WeiboEditorActivity.this, CensorPersonActivity.class);
                            intentPerson.putExtra("mainGuid", mainGuid);
                            intentPerson.putExtra("columnId", mainColumnId);
                            startActivityForResult(intentPerson, 1004);

                        }
                    });
                    et_target = dialogView1.findViewById(R.id.et_target);
                    et_target.setFocusable(false);

                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentTarget = new Intent(WeiboEditorActivity.this, WBTargetSystemActivity.class);
                            intentTarget.putStringArrayListExtra("ids", targetIds);
                            intentTarget.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intentTarget, 1007);

                        }
                    });
                    final Button sureButton1 = dialogView1.findViewById(R.id.dialog_btn_sure);
                    final Button cancelButton1 = dialogView1.findViewById(R.id.dialog_btn_cancel);

                    final Dialog dialog1 = builder1.create();
                    dialog1.show();
                    dialog1.getWindow().setContentView(dialogView1);

                    sureButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboEditorActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> temp1 = new HashMap<>();
                                temp1.put("mainGuid", mainGuid);
                                temp1.put("targetSystemIds", targetId);
                                temp1.put("censorAuditor", personName);
                                temp1.put("censorAuditorId", personId);
                                submitPresenter.submit(temp1);
                            }

                        }
                    });

                    cancelButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//                            取消时关闭弹框
                            dialog1.dismiss();
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }

                        }
                    });
                }

            }
        } else {
//            签发：目标系统必选，有审核人时还需选择审核人
            if (cstIsNominator == 0) {
                // Sign-off cannot proceed without a target system, so an empty list only shows a
                // toast.
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    targetId = "[]";
                    AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
                    View dialogView0 = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView tv_title0 = dialogView0.findViewById(R.id.dialog_title);
                    tv_title0.setText("签发");

                    et_target = dialogView0.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentTarget = new Intent(WeiboEditorActivity.this, WBTargetSystemActivity.class);
                            intentTarget.putStringArrayListExtra("ids", targetIds);
                            intentTarget.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intentTarget, 1007);
                        }
                    });
                    final Button sureButton0 = dialogView0.findViewById(R.id.dialog_btn_sure);
                    final Button cancelButton0 = dialogView0.findViewById(R.id.dialog_btn_cancel);

                    final Dialog dialog0 = builder0.create();
                    dialog0.show();
                    dialog0.getWindow().setContentView(dialogView0);


                    sureButton0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shown target names must be non-empty, which happens only after a
                            // 1007 pick. This keeps targetId from being sent as "[]".
                            if (TextUtils.isEmpty(et_target.getText().toString())) {
                                ToastUtil.showToastInCenter(WeiboEditorActivity.this, "签发目标不能为空");
                            } else {
                                Map<String, String> temp0 = new HashMap<>();
                                // The batch call takes an array of guids. Here it holds one, for
                                // example ["abc"] for guid abc.
                                String[] mainGuids = {mainGuid};
                                temp0.put("mainGuids", new Gson().toJson(mainGuids));
                                temp0.put("targetIds", targetId);
                                temp0.put("censorAuditor", "");
                                temp0.put("censorAuditorId", "");
                                batchPresenter.batch(temp0);
                            }
                        }
                    });

                    cancelButton0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//                            取消时关闭弹框
                            dialog0.dismiss();
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }

                        }
                    });
                }


            } else {
                personId = "";
                personName = "";
                targetId = "[]";

                // The toast fires before any dialog opens, and the spinner is closed here too.
                if (targetIds.size() == 0) {
                    ToastUtil.showToastInCenter(this, "没有签发目标,无法执行");
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    View dialogView1 = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView tv_title1 = dialogView1.findViewById(R.id.dialog_title);
                    tv_title1.setText("签发");
                    et_person = dialogView1.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentPerson = new Intent(WeiboEditorActivity.this, CensorPersonActivity.class);
                            intentPerson.putExtra("mainGuid", mainGuid);
                            intentPerson.putExtra("columnId", mainColumnId);
                            startActivityForResult(intentPerson, 1004);

                        }
                    });
                    et_target = dialogView1.findViewById(R.id.et_target);
                    et_target.setFocusable(false);

                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentTarget = new Intent(WeiboEditorActivity.this, WBTargetSystemActivity.class);
                            intentTarget.putStringArrayListExtra("ids", targetIds);
                            intentTarget.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intentTarget, 1007);

                        }
                    });
                    final Button sureButton1 = dialogView1.findViewById(R.id.dialog_btn_sure);
                    final Button cancelButton1 = dialogView1.findViewById(R.id.dialog_btn_cancel);

                    final Dialog dialog1 = builder1.create();
                    dialog1.show();
                    dialog1.getWindow().setContentView(dialogView1);

                    sureButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Targets are checked before the reviewer, so a missing target is
                            // reported first.
                            if (TextUtils.isEmpty(et_target.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboEditorActivity.this, "签发目标不能为空");
                            } else if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboEditorActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> temp1 = new HashMap<>();
                                String[] mainGuids = {mainGuid};
                                temp1.put("mainGuids", new Gson().toJson(mainGuids));
                                temp1.put("targetIds", targetId);
                                temp1.put("censorAuditor", personName);
                                temp1.put("censorAuditorId", personId);
                                batchPresenter.batch(temp1);
                            }

                        }
                    });

                    cancelButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
//                            取消时关闭弹框
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }

                        }
                    });
                }


            }
        }
    }

    //签发目标系统失败
    @Override
    public void targetSystemFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取签发目标失败");
    }

    //    数据从集合中变为逗号分隔的字符串
    private String getString(ArrayList<String> names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i));
            sb.append(",");
        }
        if (sb.length() == 0) {
            return "";
        }

        return sb.substring(0, sb.length() - 1);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void censorTargetComplete(WBCensorTargetInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // A null data object or an empty list both give an empty target name.
        if (info.getData() == null) {
            censorTarget = "";
        } else {
            if (info.getData().getList() == null || info.getData().getList().size() == 0) {
                censorTarget = "";
            } else {
                censorTarget = info.getData().getList().get(0).getManuscriptTargetName();
            }
        }

//            cstIsNominator=1 时需要弹框选择审核人
        if (cstIsNominator == 1) {
            personId = "";
            personName = "";
//          输入的是审核意见
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            View dialogView2 = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censorTarget = dialogView2.findViewById(R.id.tv_censortarget);
            tv_censorTarget.setText(censorTarget);

            et_person = dialogView2.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentPerson = new Intent(WeiboEditorActivity.this, CensorPersonActivity.class);
                    intentPerson.putExtra("mainGuid", mainGuid);
                    intentPerson.putExtra("columnId", mainColumnId);
                    startActivityForResult(intentPerson, 1004);

                }
            });

            final EditText ed_suggestion = dialogView2.findViewById(R.id.ed_suggestion);
            final Button sureButton2 = dialogView2.findViewById(R.id.dialog_btn_sure);
            final Button cancelButton2 = dialogView2.findViewById(R.id.dialog_btn_cancel);

            final Dialog dialog = builder2.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Unlike the link dialog, this sets the content on the Dialog itself; the keyboard
            // flag is cleared first so the opinion field can type.
            dialog.setContentView(dialogView2);
            sureButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No empty-reviewer check is made, so a pass can be sent with whatever
                    // personName and personId hold, possibly "".
                    Map<String, String> temp2 = new HashMap<>();
                    temp2.put("mainGuid", mainGuid);
                    //                        审核人
                    temp2.put("nominator", personName);
                    temp2.put("nominatorId", personId);
                    //                        审核结果状态(2通过  3退稿)
                    temp2.put("censorResultType", "2");
                    //                        审核意见
                    temp2.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditPresenter.audit(temp2);

                    dialog.dismiss();
                }
            });

            cancelButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> temp2 = new HashMap<>();
                    temp2.put("mainGuid", mainGuid);
                    //                        审核人
                    temp2.put("nominator", personName);
                    temp2.put("nominatorId", personId);
                    //                        审核结果状态(2通过  3退稿)
                    temp2.put("censorResultType", "3");
                    //                        审核意见
                    temp2.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditPresenter.audit(temp2);


                    dialog.dismiss();
                }
            });
        } else {
//          输入的是审核意见
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            View dialogView2 = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censorTarget = dialogView2.findViewById(R.id.tv_censortarget);
            tv_censorTarget.setText(censorTarget);
            final EditText ed_suggestion = dialogView2.findViewById(R.id.ed_suggestion);
            final Button sureButton2 = dialogView2.findViewById(R.id.dialog_btn_sure);
            final Button cancelButton2 = dialogView2.findViewById(R.id.dialog_btn_cancel);

            final Dialog dialog = builder2.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(dialogView2);
            sureButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> temp2 = new HashMap<>();
                    temp2.put("mainGuid", mainGuid);
                    //                        无审核人
                    temp2.put("nominator", "");
                    temp2.put("nominatorId", "");
                    //                        审核结果状态(2通过  3退稿)
                    temp2.put("censorResultType", "2");
                    //                        审核意见
                    temp2.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(temp2);


                    dialog.dismiss();
                }
            });

            cancelButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> temp2 = new HashMap<>();
                    temp2.put("mainGuid", mainGuid);
                    //                        无审核人
                    temp2.put("nominator", "");
                    temp2.put("nominatorId", "");
                    //                        审核结果状态(2通过  3退稿)
                    temp2.put("censorResultType", "3");
                    //                        审核意见
                    temp2.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(temp2);

                    dialog.dismiss();
                }
            });

        }


    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void censorTargetFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        censorTarget = "";
//            cstIsNominator=1 时需要弹框选择审核人
        if (cstIsNominator == 1) {
            personId = "";
            personName = "";
//          输入的是审核意见
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            View dialogView2 = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censorTarget = dialogView2.findViewById(R.id.tv_censortarget);
            tv_censorTarget.setText(censorTarget);

            et_person = dialogView2.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentPerson = new Intent(WeiboEditorActivity.this, CensorPersonActivity.class);
                    intentPerson.putExtra("mainGuid", mainGuid);
                    intentPerson.putExtra("columnId", mainColumnId);
                    startActivityForResult(intentPerson, 1004);

                }
            });

            final EditText ed_suggestion = dialogView2.findViewById(R.id.ed_suggestion);
            final Button sureButton2 = dialogView2.findViewById(R.id.dialog_btn_sure);
            final Button cancelButton2 = dialogView2.findViewById(R.id.dialog_btn_cancel);

            final Dialog dialog = builder2.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(dialogView2);
            sureButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> temp2 = new HashMap<>();
                    temp2.put("mainGuid", mainGuid);
                    //                        审核人
                    temp2.put("nominator", personName);
                    temp2.put("nominatorId", personId);
                    //                        审核结果状态(2通过  3退稿)
                    temp2.put("censorResultType", "2");
                    //                        审核意见
                    temp2.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditPresenter.audit(temp2);


                    dialog.dismiss();
                }
            });

            cancelButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> temp2 = new HashMap<>();
                    temp2.put("mainGuid", mainGuid);
                    //                        审核人
                    temp2.put("nominator", personName);
                    temp2.put("nominatorId", personId);
                    //                        审核结果状态(2通过  3退稿)
                    temp2.put("censorResultType", "3");
                    //                        审核意见
                    temp2.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditPresenter.audit(temp2);


                    dialog.dismiss();
                }
            });

        } else {
//          输入的是审核意见
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            View dialogView2 = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censorTarget = dialogView2.findViewById(R.id.tv_censortarget);
            tv_censorTarget.setText(censorTarget);
            final EditText ed_suggestion = dialogView2.findViewById(R.id.ed_suggestion);
            final Button sureButton2 = dialogView2.findViewById(R.id.dialog_btn_sure);
            final Button cancelButton2 = dialogView2.findViewById(R.id.dialog_btn_cancel);

            final Dialog dialog = builder2.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(dialogView2);
            sureButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> temp2 = new HashMap<>();
                    temp2.put("mainGuid", mainGuid);
                    //                        无审核人
                    temp2.put("nominator", "");
                    temp2.put("nominatorId", "");
                    //                        审核结果状态(2通过  3退稿)
                    temp2.put("censorResultType", "2");
                    //                        审核意见
                    temp2.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(temp2);


                    dialog.dismiss();
                }
            });

            cancelButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> temp2 = new HashMap<>();
                    temp2.put("mainGuid", mainGuid);
                    //                        无审核人
                    temp2.put("nominator", "");
                    temp2.put("nominatorId", "");
                    //                        审核结果状态(2通过  3退稿)
                    temp2.put("censorResultType", "3");
                    //                        审核意见
                    temp2.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(temp2);

                    dialog.dismiss();
                }
            });

        }


    }

    @Override
    public void historySucess(WBHistoryInfo info) {
        if(info.getData()==null||info.getData().size()==0){
            action_audit_history.setVisibility(View.GONE);
        }else{
            historyInfo=info;
            action_audit_history.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void historyFail() {
        action_audit_history.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        /*没有数据直接返回*/
        if (TextUtils.isEmpty(et_content.getText().toString())
                && TextUtils.isEmpty(tv_column.getText().toString())
                && TextUtils.isEmpty(et_header.getText().toString())) {
            finish();
        } else {
            /*编辑后的内容与编辑之前的相同，则按返回键不存草稿*/
            if (mainTextContent.equals(et_content.getText().toString())
                    && mainColumnName.equals(tv_column.getText().toString())
                    && mainHeader.equals(et_header.getText().toString())) {
                if (isModify)// 保存过修改内容，则刷新列表
                {
                    setResult(1001);
                }
                finish();
            } else {
                /*提示用户进行过编辑*/
                ActionSheetDialog sheetDialog = new ActionSheetDialog(this).builder().
                        setCancelable(true).
                        setCanceledOnTouchOutside(false).addSheetItem("保存", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(WeiboEditorActivity.this, "请输入标题");
                            return;
                        }
                        // Setting clickBack before save(0) makes saveComplete finish the screen
                        // rather than reload it.
                        clickBack = true;
                        save(0);
                    }
                });

                /*有guid的不可以存草稿*/
                if (TextUtils.isEmpty(mainGuid)) {
                    sheetDialog.addSheetItem("保存草稿", ActionSheetDialog.SheetItemColor.YELLOW, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            DraftBoxBean bean = new DraftBoxBean();
                            bean.setGuid(mainGuid);
                            bean.setTitle(et_header.getText().toString().trim());
                            bean.setColumnName(tv_column.getText().toString());
                            bean.setColumnId(mainColumnId);
                            bean.setContent(et_content.getText().toString());
                            bean.setTime(System.currentTimeMillis());
                            bean.setStatus(mainStatus);
                            // Inside this branch the guid is empty, so the creator shown is the
                            // logged-in user's name, URL-decoded as UTF-8.
                            if (TextUtils.isEmpty(mainGuid)) {
                                try {
                                    bean.setCreateId(URLDecoder.decode(PublicData.getInstance().getName(), "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                bean.setCreateId(mainCreateUserName);
                            }

                            bean.setCreateTime(mainCreateTime);

                            // 从草稿箱进来的则更新，否则插入
                            if(draftBoxId != -1) {
                                bean.setId(draftBoxId);
                                operator.update(bean);
                            }else{
                                operator.insert(bean);
                            }

                            // Result 1001 tells the caller to refresh after a draft has been
                            // written.
                            setResult(1001);
                            finish();
                        }
                    });
                }

                sheetDialog.addSheetItem("不保存", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Discarding leaves without returning a result code.
                        finish();
                    }
                });
                sheetDialog.show();
            }

        }
    }
}
