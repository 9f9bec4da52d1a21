/*
 * Runs a two-tab manuscript editor, with a rich-text body tab and an info tab. It fills the tabs
 * from the server detail when a mainGuid arrives, from a local draft row when a boxId arrives, or
 * otherwise only from title and content extras. Loading is a chain of presenter callbacks:
 * dispalyComplete, then history, then canAudit when the status is 1. Save, submit, sign-off and
 * audit all start in handle, which saves first. saveComplete then either stops, for a plain save,
 * or asks for the censor strategy and continues to submit, batch or audit dialogs. The public
 * fields hold the last loaded or saved values, and isNotChange compares them with the fragment
 * widgets. The fields choose, cstIsNominator, personName and personId carry the user's choices
 * across these asynchronous callbacks.
 */
package com.alnelix.web.ui.display.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.adapter.MultipleChoiceAdapter;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.entity.presenter.LockOrUnLockListener;
import com.alnelix.common.entity.presenter.LockOrUnLockPresenter;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.util.Html2TextUtil;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.box.db.CMSBoxBean;
import com.alnelix.web.ui.box.db.CMSBoxOperator;
import com.alnelix.web.ui.box.db.CMSBoxSQLiteOpenHelper;
import com.alnelix.web.ui.display.fragment.CMSInfoEditorFragment;
import com.alnelix.web.ui.display.fragment.CMSMatterEditorFragment;
import com.alnelix.web.ui.display.model.CMSAuditInfo;
import com.alnelix.web.ui.display.model.CMSBatchInfo;
import com.alnelix.web.ui.display.model.CMSCanAuditInfo;
import com.alnelix.web.ui.display.model.CMSCensorStragyInfo;
import com.alnelix.web.ui.display.model.CMSCensorTargetInfo;
import com.alnelix.web.ui.display.model.CMSDisplayInfo;
import com.alnelix.web.ui.display.model.CMSHistoryInfo;
import com.alnelix.web.ui.display.model.CMSSaveInfo;
import com.alnelix.web.ui.display.model.CMSSaveReq;
import com.alnelix.web.ui.display.model.CMSSubmitInfo;
import com.alnelix.web.ui.display.presenter.CMSAuditPresenter;
import com.alnelix.web.ui.display.presenter.CMSBatchListener;
import com.alnelix.web.ui.display.presenter.CMSBatchPresenter;
import com.alnelix.web.ui.display.presenter.CMSCMSAuditListener;
import com.alnelix.web.ui.display.presenter.CMSCanAuditListener;
import com.alnelix.web.ui.display.presenter.CMSCanAuditPresenter;
import com.alnelix.web.ui.display.presenter.CMSCensorStrategyListener;
import com.alnelix.web.ui.display.presenter.CMSCensorStrategyPresenter;
import com.alnelix.web.ui.display.presenter.CMSCensorTargetListener;
import com.alnelix.web.ui.display.presenter.CMSCensorTargetPresenter;
import com.alnelix.web.ui.display.presenter.CMSDisplayListener;
import com.alnelix.web.ui.display.presenter.CMSDisplayPresenter;
import com.alnelix.web.ui.display.presenter.CMSHistoryListener;
import com.alnelix.web.ui.display.presenter.CMSHistoryPresenter;
import com.alnelix.web.ui.display.presenter.CMSSaveListener;
import com.alnelix.web.ui.display.presenter.CMSSavePresenter;
import com.alnelix.web.ui.display.presenter.CMSSubmitListener;
import com.alnelix.web.ui.display.presenter.CMSSubmitPresenter;
import com.alnelix.web.ui.history.activity.CMSHistoryActivity;
import com.alnelix.web.ui.targetsystem.model.CMSTargetSystemInfo;
import com.alnelix.web.ui.targetsystem.persenter.CMSTargetSystemListener;
import com.alnelix.web.ui.targetsystem.persenter.CMSTargetSystemPersenter;
import com.eltalor.mricheditor.RichEditorCallback;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for every presenter it creates, so each network result comes
 * back into one of the Complete or Fail methods below. Those methods then start the next request,
 * show a dialog, or finish the screen.
 */
public class CMSCreateActivity extends BaseActivity
        implements View.OnClickListener, CMSDisplayListener, CMSHistoryListener, CMSCanAuditListener, CMSSaveListener,
        LockOrUnLockListener,
        CMSCensorStrategyListener, CMSSubmitListener, CMSBatchListener, CMSTargetSystemListener, CMSCMSAuditListener,
        CMSCensorTargetListener {
    /**
     * These are bound in onCreate. iv_back and iv_setting send clicks to onClick, and
     * onBackPressed reuses iv_back so that the back key takes the same path.
     */
    ImageView iv_back;
    XTabLayout tab;
    ImageView iv_setting;
    ViewPager viewPager;

    /**
     * Both fragments are created in initFragment and then read directly by onClick, handle and
     * isNotChange, through their widgets and public fields. Code that touches them must run after
     * initFragment has built them.
     */
    CMSMatterEditorFragment matterFragment;
    CMSInfoEditorFragment infoFragment;

    /**
     * This is the loading spinner. initData or handle creates it on first use, and the Complete
     * and Fail callbacks dismiss it at the end of each chain.
     */
    private RotateDialog mDialog;
    /**
     * canAuditComplete and canAuditFail set this flag. showPopu shows the audit entry only when it
     * is true and the manuscript is saved with status 1.
     */
    private boolean canAudit;// 可以审核
    /**
     * showPopu replaces this menu dialog on each call. Each menu branch in onClick dismisses it,
     * and those branches can only be reached from a menu that is showing.
     */
    private Dialog popu;
    /**
     * Only dispalyComplete and saveComplete assign this, so it stays 0 for a manuscript that has
     * never been saved. showPopu, handle and the submit and sign-off branches all test it.
     */
    public int mainStatus;// 稿件状态
    /**
     * An empty value means the manuscript does not exist on the server yet. It comes from the
     * mainGuid extra, dispalyComplete or saveComplete. Share, delete, preview and the back dialog
     * all branch on whether it is empty.
     */
    public String mainGuid = "";// 稿件ID
    public String cmsGuid = "";// CMS ID
    /**
     * These fields start as empty strings and form the baseline that isNotChange compares with
     * equals. They are filled from the draft row, dispalyComplete or saveComplete.
     */
    public String cmsLowImage = "";// 缩略图
    public String mainColumnId = "";// 栏目ID
    public String mainColumnName = "";// 栏目名称
    public String cmsSubtitle = "";// 副标题
    public String hjColumnId = "";// 互交栏目ID
    public String hjColumnName = "";// 互交栏目名称
    public String mainFolderId = "";// 专题ID
    public String mainFolderName = "";// 专题名称
    public String cmsSourceUrl = "";// 原稿链接
    public String mainSources = "";// 来源
    public String mainKeyWords = "";// 关键词
    public String mainAuthor = "";// 作者
    public String mainSummary = "";// 导语
    /**
     * This is compared as 0 or 1 against the info fragment's switch in isNotChange. Drafts and
     * save requests store the switch the same way, with checked as 1.
     */
    public int hjIsComment = 0;// 是否开启评论
    private ViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * handle records the requested action here (0, 1, 2 or 3, as listed in handle's comment).
     * saveComplete and censorStrategyComplete read it after the save returns to decide the next
     * step.
     */
    private int choose;
    public int mainType;// 稿件类型
    /**
     * This is the title baseline for isNotChange. The share branch also sends it as the attachment
     * title, so sharing uses the last loaded or saved title, not the current text in the title
     * box.
     */
    public String mainHeader = "";// 当前标题
    /**
     * This is plain text from the server. It is sent only as the share attachment content, while
     * handle rebuilds its own plain text from the current HTML.
     */
    public String mainTextContent = "";// 正文纯文本
    public String mainChosenType = "";
    /**
     * showPopu compares the creator id with the current user's id for the submit, sign-off and
     * delete entries. handle sends the creator, resource and system values back unchanged.
     */
    public String mainCreateUserId = "";
    public String mainCreateTime = "";
    public String mainCreateUserName = "";
    public String mainResourcesId = "";
    public String mainSystemId = "";
    /**
     * This is the HTML baseline that isNotChange compares with the freshly fetched html. The share
     * branch also needs it to be non-empty.
     */
    public String cmsH5Content = "";
    /**
     * This is assigned only when the server returns a non-empty list. While it is null, showPopu
     * keeps the history entry out of the menu.
     */
    public CMSHistoryInfo historyInfo;// 稿件历史信息

    /**
     * Each presenter is built in onCreate with this activity as its listener. A presenter used
     * before onCreate has run would be null.
     */
    private CMSDisplayPresenter displayPresenter;// 稿件详情P
    private CMSSavePresenter savePresenter;// 保存稿件P
    private CMSCanAuditPresenter canAuditPresenter;// 当前稿件可否通过审核P
    private CMSHistoryPresenter historyPresenter;// 当前稿件的历史消息P
    private LockOrUnLockPresenter lockOrUnLockPresenter;// 锁定解锁P

    /**
     * Every dialog that has an auditor picker reassigns this. onActivityResult writes the picked
     * name into whichever auditor field was inflated last.
     */
    TextView tv_auditor;
    /**
     * censorStrategyComplete resets these to empty at the start of each strategy flow.
     * onActivityResult fills them from the person picker (request 1004), and the submit, batch and
     * audit maps send them.
     */
    private String personName = "";
    private String personId = "";

    /**
     * saveComplete sets this after any successful save. A later back press with no changes then
     * still returns result 1001 to the caller.
     */
    private boolean isSave;
    /**
     * The back dialog's save option sets this so that saveComplete finishes the screen after a
     * plain save. saveFail clears it, so a later menu save keeps the screen open.
     */
    private boolean isFinish;

    /**
     * This holds the editor HTML fetched at the start of the current onClick. handle, isNotChange,
     * preview and the draft save all read this copy rather than asking the editor again.
     */
    private String html = "";

    private CMSCensorStrategyPresenter censorStrategyPresenter;// 审核策略
    /**
     * This comes from the first strategy entry and is 0 when the list is empty.
     * targetSystemComplete treats any nonzero value as needing an auditor, while the audit dialogs
     * test for exactly 1.
     */
    private int cstIsNominator;// 审核策略中是否有提名人  0无 1有
    private CMSSubmitPresenter submitPresenter;// 提交送审

    private CMSBatchPresenter batchPresenter;// 签发P
    private CMSTargetSystemPersenter targetSystemPersenter;// 签发目标P
    private CMSAuditPresenter auditPresenter;// 审核P
    private CMSCensorTargetPresenter censorTargetPresenter;// 审核目标P


    /**
     * This gives access to the local SQLite draft box. initData reads a row from it, the back
     * dialog inserts or updates a row, and saveComplete deletes the row once the draft is saved to
     * the server.
     */
    private CMSBoxOperator operator;
    /**
     * A value of -1 means the screen was not opened from a draft. Any other value is the draft row
     * id used for queryOne, updata and delete.
     */
    private int boxId;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The storage permission check runs before any view lookup. A failure inside it is caught
        // and logged, so creation continues either way.
        checkPermission();
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tab = (XTabLayout)findViewById(R.id.tab);
        iv_setting = (ImageView)findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);viewPager = (ViewPager)findViewById(R.id.viewPager);
        lockOrUnLockPresenter = new LockOrUnLockPresenter(this);
        savePresenter = new CMSSavePresenter(this);
        displayPresenter = new CMSDisplayPresenter(this);
        censorStrategyPresenter = new CMSCensorStrategyPresenter(this);
        canAuditPresenter = new CMSCanAuditPresenter(this);
        submitPresenter = new CMSSubmitPresenter(this);
        batchPresenter = new CMSBatchPresenter(this);
        targetSystemPersenter = new CMSTargetSystemPersenter(this);
        auditPresenter = new CMSAuditPresenter(this);
        censorTargetPresenter = new CMSCensorTargetPresenter(this);
        historyPresenter = new CMSHistoryPresenter(this);
        // The draft operator is built before initData, because the draft branch queries it
        // immediately.
        operator = new CMSBoxOperator(new CMSBoxSQLiteOpenHelper(this));


        // Each extra is applied only when it is non-empty, so missing extras leave the
        // empty-string defaults in place. For example, title "A" with no other extras gives
        // mainHeader "A" and an empty mainGuid, and with boxId -1 the fragments are then built
        // right away.
        if (getIntent() != null) {
            String mainGuidExtra = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(mainGuidExtra)) {
                mainGuid = mainGuidExtra;
            }
            String titleExtra = getIntent().getStringExtra("title");
            String contentExtra = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(titleExtra)) {
                mainHeader = titleExtra;
            }
            if (!TextUtils.isEmpty(contentExtra)) {
                cmsH5Content = contentExtra;
            }
            // The default of -1 matches the "not from a draft" value that initData, the back
            // dialog and saveComplete all test.
            boxId = getIntent().getIntExtra("boxId", -1);
            initData();
        }
    }

    /**
     * This picks the data source. A non-empty mainGuid starts the server load with a spinner, and
     * the fragments are built later in the history callbacks. Otherwise the baseline comes from
     * the draft row or only the extras, and the fragments are built here.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mainGuid)) {
            if (mDialog == null) {
                mDialog = new RotateDialog(this);
            }
            // Showing a dialog on an activity that is already finishing can fail, so the spinner
            // is shown only while the activity is still alive.
            if (!this.isFinishing()) {
                mDialog.show();
            }
            Map<String, String> map = new HashMap<>();
            // The detail request is keyed by mainGuid. dispalyComplete or displayFail receives the
            // answer.
            map.put("mainGuid", mainGuid);
            displayPresenter.dispaly(map);
        } else {
            if (boxId != -1) {
                // Every draft column is copied into the baseline fields, so isNotChange measures
                // edits against the reopened draft rather than against an empty manuscript.
                CMSBoxBean bean = operator.queryOne(boxId);
                mainHeader = bean.getMainHeader();
                cmsH5Content = bean.getCmsH5Content();
                mainColumnId = bean.getMainColumnId();
                mainColumnName = bean.getMainColumnName();
                cmsLowImage = bean.getCmsLowImage();
                cmsSubtitle = bean.getCmsSubtitle();
                hjColumnId = bean.getHjColumnId();
                hjColumnName = bean.getHjColumnName();
                mainFolderId = bean.getMainFolderId();
                mainFolderName = bean.getMainFolderName();
                cmsSourceUrl = bean.getCmsSourceUrl();
                mainSources = bean.getMainSources();
                mainKeyWords = bean.getMainKeyWords();
                mainAuthor = bean.getMainAuthor();
                mainSummary = bean.getMainSummary();
                hjIsComment = bean.getHjIsComment();
            }
            // For new or draft manuscripts no request is needed, so the tabs are built at once
            // without a spinner.
            initFragment();
        }
    }

    @Override
    public void dispalyComplete(CMSDisplayInfo info) {
        if (info != null && info.getData() != null) {
            mainType = info.getData().getMainType();
            hjIsComment = info.getData().getHjIsComment();
            mainHeader = info.getData().getMainHeader() == null ? "" : info.getData().getMainHeader();
            mainTextContent = info.getData().getMainTextContent() == null ? "" : info.getData().getMainTextContent();
            cmsGuid = info.getData().getCmsGuid() == null ? "" : info.getData().getCmsGuid();
            cmsLowImage = info.getData().getCmsLowImage() == null ? "" : info.getData().getCmsLowImage();
            cmsSourceUrl = info.getData().getCmsSourceUrl() == null ? "" : info.getData().getCmsSourceUrl();
            cmsSubtitle = info.getData().getCmsSubtitle() == null ? "" : info.getData().getCmsSubtitle();
            hjColumnId = info.getData().getHjColumnId() == null ? "" : info.getData().getHjColumnId();
            hjColumnName = info.getData().getHjColumnName() == null ? "" : info.getData().getHjColumnName();
            mainAuthor = info.getData().getMainAuthor() == null ? "" : info.getData().getMainAuthor();
            mainChosenType = info.getData().getMainChosenType() == null ? "" : info.getData().getMainChosenType();
            mainColumnId = info.getData().getMainColumnId() == null ? "" : info.getData().getMainColumnId();
            mainColumnName = info.getData().getMainColumnName() == null ? "" : info.getData().getMainColumnName();
            mainCreateUserId = info.getData().getMainCreateUserId() == null ? "" : info.getData().getMainCreateUserId();
            mainCreateTime = info.getData().getMainCreateTime() == null ? "" : info.getData().getMainCreateTime();
            mainCreateUserName =
                    info.getData().getMainCreateUserName() == null ? "" : info.getData().getMainCreateUserName();
            mainFolderId = info.getData().getMainFolderId() == null ? "" : info.getData().getMainFolderId();
            mainFolderName = info.getData().getMainFolderName() == null ? "" : info.getData().getMainFolderName();
            mainGuid = info.getData().getMainGuid() == null ? "" : info.getData().getMainGuid();
            mainKeyWords = info.getData().getMainKeyWords() == null ? "" : info.getData().getMainKeyWords();
            mainResourcesId = info.getData().getMainResourcesId() == null ? "" : info.getData().getMainResourcesId();
            mainSources = info.getData().getMainSources() == null ? "" : info.getData().getMainSources();
            mainSummary = info.getData().getMainSummary() == null ? "" : info.getData().getMainSummary();
            mainSystemId = info.getData().getMainSystemId() == null ? "" : info.getData().getMainSystemId();
            cmsH5Content = info.getData().getCmsH5Content() == null ? "" : info.getData().getCmsH5Content();
            // 稿件状态
            mainStatus = info.getData().getMainStatus();
        }
        // History is requested even when the detail had no data, so the load chain always reaches
        // a history callback and builds the fragments.
        historyPresenter.history(mainGuid);
    }

    @Override
    public void displayFail(String message) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取稿件详情失败");
        finish();
    }

    @Override
    public void historySucess(CMSHistoryInfo historyInfo) {
        // An empty list is not stored, so historyInfo stays null and the menu hides the history
        // entry.
        if (historyInfo.getData() != null && historyInfo.getData().size() != 0) {
            this.historyInfo = historyInfo;
        }
        initFragment();
        if (mainStatus == 1) {
            canAuditPresenter.canAudit(mainGuid);
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Without history the same status-based chain continues, and the fragments are still built here.
     */
    @Override
    public void historyFail() {
        initFragment();
        if (mainStatus == 1) {
            canAuditPresenter.canAudit(mainGuid);
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void canAuditComplete(CMSCanAuditInfo info) {
        canAudit = info.isStatus();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void canAuditFail() {
        canAudit = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // New fragment instances and a new adapter are created on each call. The tab titles in ss
        // line up by position with the fragments list, so the body tab is first and the info tab
        // second.
        matterFragment = new CMSMatterEditorFragment();
        infoFragment = new CMSInfoEditorFragment();
        fragments = new ArrayList<>();
        fragments.add(matterFragment);
        fragments.add(infoFragment);
        String[] ss = {"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, ss);
        viewPager.setAdapter(pagerAdapter);
        // Linking the tabs to the pager makes them show the adapter's titles and switch pages.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        matterFragment.mRichEditorAction.refreshHtml(matterFragment.mRichEditorCallback,
                new RichEditorCallback.OnGetHtmlListener() {
                    @Override
                    public void getHtml(String html) {
                        // The fetched HTML is stored before dispatch, so every branch below, and
                        // handle, sees the same snapshot.
                        CMSCreateActivity.this.html = html;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The clicked view is captured from the outer onClick parameter.
                                // Back, settings and every menu entry share this one handler and
                                // are told apart by id.
                                int id = view.getId();
                                if (id == R.id.iv_back) {// 返回按钮
                                        // When nothing differs from the baseline, the screen
                                        // closes at once. Result 1001 is returned only if a save
                                        // succeeded earlier in this session.
                                        if (isNotChange()) {
                                            if (isSave) {
                                                setResult(1001);
                                            }
                                            CMSCreateActivity.this.finish();
                                        } else {
                                            // This bottom sheet offers one save option. A saved
                                            // manuscript (non-empty mainGuid) shows the server
                                            // save and hides the draft save, and a new manuscript
                                            // shows only the local draft save.
                                            View backView = View.inflate(CMSCreateActivity.this, R.layout.g_dialog_back,
                                                    null);
                                            final Dialog d = new Dialog(CMSCreateActivity.this, R.style.BottomDialog);
                                            TextView savedraftText = backView.findViewById(R.id.tv_savedraft);
                                            View savedraftDivider = backView.findViewById(R.id.v_savedraft);
                                            TextView saveText = backView.findViewById(R.id.tv_save);
                                            View saveDivider = backView.findViewById(R.id.v_save);
                                            if (!TextUtils.isEmpty(mainGuid)) {
                                                savedraftText.setVisibility(View.GONE);
                                                savedraftDivider.setVisibility(View.GONE);
                                            } else {
                                                saveText.setVisibility(View.GONE);
                                                saveDivider.setVisibility(View.GONE);
                                            }
                                            TextView abandonText = backView.findViewById(R.id.tv_abandon);
                                            TextView cancelText = backView.findViewById(R.id.tv_cancel);
                                            savedraftText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The draft row is built from the current widgets
                                                    // and the fetched html. The column, topic, cover and
                                                    // author values are taken from the info fragment's
                                                    // fields rather than from the activity's baseline.
                                                    CMSBoxBean bean = new CMSBoxBean();
                                                    bean.setMainHeader(matterFragment.et_head.getText().toString());
                                                    bean.setCmsH5Content(html);
                                                    bean.setMainColumnId(infoFragment.mainColumnId);
                                                    bean.setMainColumnName(infoFragment.mainColumnName);
                                                    bean.setCmsLowImage(infoFragment.cmsLowImage);
                                                    bean.setCmsSubtitle(infoFragment.et_subhead.getText().toString());
                                                    bean.setHjColumnId(infoFragment.hjColumnId);
                                                    bean.setHjColumnName(infoFragment.hjColumnName);
                                                    bean.setMainFolderId(infoFragment.mainFolderId);
                                                    bean.setMainFolderName(infoFragment.mainFolderName);
                                                    bean.setCmsSourceUrl(infoFragment.et_link.getText().toString());
                                                    bean.setMainSources(infoFragment.et_source.getText().toString());
                                                    bean.setMainKeyWords(infoFragment.et_keyword.getText().toString());
                                                    bean.setMainAuthor(infoFragment.mainAuthor);
                                                    bean.setMainSummary(infoFragment.mainSummary);
                                                    bean.setHjIsComment(infoFragment.sw.isChecked() ? 1 : 0);
                                                    // The draft gets the current time in milliseconds as
                                                    // its timestamp.
                                                    bean.setTime(System.currentTimeMillis());
                                                    // A screen opened from a draft updates that same
                                                    // row. Otherwise a new row is inserted, so saving
                                                    // the same new manuscript twice from separate
                                                    // sessions creates two rows.
                                                    if (boxId != -1) {
                                                        bean.setId(boxId);
                                                        operator.updata(bean);
                                                    } else {
                                                        operator.insert(bean);
                                                    }
                                                    // The caller receives 1001 after a draft save, just
                                                    // as after a server save, and the screen closes.
                                                    setResult(1001);
                                                    CMSCreateActivity.this.finish();
                                                }
                                            });
                                            saveText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Setting isFinish before handle(0) makes
                                                    // saveComplete close the screen once the save
                                                    // succeeds. saveFail resets it and leaves the screen
                                                    // open.
                                                    isFinish = true;
                                                    handle(0);
                                                }
                                            });
                                            abandonText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Discarding closes the screen without setting a
                                                    // result.
                                                    CMSCreateActivity.this.finish();
                                                }
                                            });
                                            cancelText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    d.dismiss();
                                                }
                                            });
                                            // The sheet's window is made full width with no
                                            // padding and pinned to the bottom. Tapping outside or
                                            // pressing back dismisses it.
                                            d.setContentView(backView);
                                            Window window = d.getWindow();
                                            if (window != null) {
                                                window.getDecorView().setPadding(0, 0, 0, 0);
                                                WindowManager.LayoutParams layoutParams = window.getAttributes();
                                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                layoutParams.gravity = Gravity.BOTTOM;
                                                window.setAttributes(layoutParams);
                                            }
                                            d.setCanceledOnTouchOutside(true);
                                            d.setCancelable(true);
                                            d.show();
                                        }
                                } else if (id == R.id.iv_setting) {
                                        showPopu();
                                } else if (id == R.id.t_yulan) {
                                        // The preview gets the current widget values and the
                                        // fetched HTML. For a new manuscript it gets status -1 and
                                        // empty creator fields instead of the defaults.
                                        Intent intent = new Intent(CMSCreateActivity.this, CMSPreviewActivity.class);
                                        intent.putExtra("mainHeader", matterFragment.et_head.getText().toString());
                                        intent.putExtra("cmsH5Content", html);
                                        intent.putExtra("cmsLowImage", infoFragment.cmsLowImage);
                                        intent.putExtra("mainColumnName", infoFragment.mainColumnName);
                                        intent.putExtra("cmsSubtitle", infoFragment.et_subhead.getText().toString());
                                        intent.putExtra("hjColumnName", infoFragment.hjColumnName);
                                        intent.putExtra("mainFolderName", infoFragment.mainFolderName);
                                        intent.putExtra("cmsSourceUrl", infoFragment.et_link.getText().toString());
                                        intent.putExtra("mainSources", infoFragment.et_source.getText().toString());
                                        intent.putExtra("mainKeyWords", infoFragment.et_keyword.getText().toString());
                                        intent.putExtra("mainAuthor", infoFragment.mainAuthor);
                                        intent.putExtra("mainSummary", infoFragment.et_summary.getText().toString());
                                        intent.putExtra("hjIsComment", infoFragment.sw.isChecked() ? 1 : 0);
                                        if (!TextUtils.isEmpty(mainGuid)) {
                                            intent.putExtra("mainStatus", mainStatus);
                                            intent.putExtra("mainCreateUserName", mainCreateUserName);
                                            intent.putExtra("mainCreateTime", mainCreateTime);
                                        } else {
                                            intent.putExtra("mainStatus", -1);
                                            intent.putExtra("mainCreateUserName", "");
                                            intent.putExtra("mainCreateTime", "");
                                        }
                                        startActivity(intent);
                                        popu.dismiss();
                                } else if (id == R.id.t_baocun) {
                                        // A plain save needs only a title. Submit, sign-off and
                                        // audit also need non-empty HTML and a chosen column. For
                                        // example, a title with an empty editor can be saved but
                                        // not submitted.
                                        if (TextUtils.isEmpty(matterFragment.et_head.getText().toString())) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请输入标题");
                                            popu.dismiss();
                                            return;
                                        }
                                        handle(0);
                                        popu.dismiss();
                                } else if (id == R.id.t_tijiao) {
                                        if (TextUtils.isEmpty(matterFragment.et_head.getText().toString())) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请输入标题");
                                            popu.dismiss();
                                            return;
                                        }
                                        if (TextUtils.isEmpty(html)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请输入内容");
                                            popu.dismiss();
                                            return;
                                        }
                                        // The column check reads the info fragment's current
                                        // choice, not the activity's mainColumnId baseline.
                                        if (TextUtils.isEmpty(infoFragment.mainColumnId)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请选择栏目");
                                            popu.dismiss();
                                            return;
                                        }
                                        // handle records choose 1, so after saving,
                                        // censorStrategyComplete goes on to the submit flow.
                                        handle(1);
                                        popu.dismiss();
                                } else if (id == R.id.t_qianfa) {
                                        if (TextUtils.isEmpty(matterFragment.et_head.getText().toString())) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请输入标题");
                                            popu.dismiss();
                                            return;
                                        }
                                        if (TextUtils.isEmpty(html)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请输入内容");
                                            popu.dismiss();
                                            return;
                                        }
                                        if (TextUtils.isEmpty(infoFragment.mainColumnId)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请选择栏目");
                                            popu.dismiss();
                                            return;
                                        }
                                        // choose 2 leads, after the save and strategy lookup, to
                                        // the target-system request in censorStrategyComplete.
                                        handle(2);
                                        popu.dismiss();
                                } else if (id == R.id.t_shenhe) {
                                        if (TextUtils.isEmpty(matterFragment.et_head.getText().toString())) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请输入标题");
                                            popu.dismiss();
                                            return;
                                        }
                                        if (TextUtils.isEmpty(html)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请输入内容");
                                            popu.dismiss();
                                            return;
                                        }
                                        if (TextUtils.isEmpty(infoFragment.mainColumnId)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "请选择栏目");
                                            popu.dismiss();
                                            return;
                                        }
                                        // choose 3 leads, after the save and strategy lookup, to
                                        // the censor-target request and the audit opinion dialog.
                                        handle(3);
                                        popu.dismiss();
                                } else if (id == R.id.t_lishi) {
                                        Intent intent = new Intent(CMSCreateActivity.this, CMSHistoryActivity.class);
                                        // History is passed as an extra. The entry only appears in
                                        // the menu when historyInfo holds a non-empty list.
                                        intent.putExtra("historyInfo", historyInfo);
                                        startActivity(intent);
                                        popu.dismiss();
                                } else if (id == R.id.t_fenxiang) {
                                        // Sharing uses the saved baseline fields, not the widgets.
                                        // For example, if the title is edited after the last save,
                                        // the attachment still carries the saved mainHeader.
                                        if (TextUtils.isEmpty(mainGuid)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "新建保存后才可分享");
                                            popu.dismiss();
                                            return;
                                        }
                                        if (TextUtils.isEmpty(mainHeader)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "标题为空不可分享");
                                            popu.dismiss();
                                            return;
                                        }
                                        if (TextUtils.isEmpty(cmsH5Content)) {
                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "内容为空不可分享");
                                            popu.dismiss();
                                            return;
                                        }
                                        DefaultCustomAttachment attachment = new DefaultCustomAttachment();
                                        attachment.setCustomType(4);
                                        attachment.setWorkId(mainGuid);
                                        attachment.setTitle(mainHeader);
                                        attachment.setContent(mainTextContent);
                                        attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
                                        attachment.setWorkType(mainType);
                                        Intent intent2 = new Intent();
                                        // The share screen is reached through an implicit action
                                        // string. onActivityResult handles request 1010 and shows
                                        // a success toast when the result is RESULT_OK.
                                        intent2.setAction("activity.SZShareBaseActivity.action");
                                        intent2.putExtra("attachment", attachment);
                                        startActivityForResult(intent2, 1010);
                                        popu.dismiss();
                                } else if (id == R.id.t_shanchu) {
                                        // A confirmation dialog guards the delete. The network
                                        // interface is created only when the user confirms, and
                                        // the body is a JSON array with the single id, for example
                                        // ["g1"] for mainGuid "g1".
                                        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(CMSCreateActivity.this);
                                        builder.setTitle("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                CMSHttpPostInteface postInteface =
                                                        NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class,
                                                                new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                                String[] str = {mainGuid};
                                                String json = new Gson().toJson(str);
                                                postInteface.logicDelManuscript(json).enqueue(new Callback<DeleteInfo>() {
                                                    @Override
                                                    public void onResponse(Call<DeleteInfo> call,
                                                                           Response<DeleteInfo> response) {
                                                        // The screen closes with result 1001 only on HTTP
                                                        // 200 with a body whose status flag is true. A 200
                                                        // response with a false flag shows no toast and
                                                        // keeps the screen open.
                                                        if (response.code() == 200 && response.body() != null) {
                                                            if (response.body().isStatus()) {
                                                                ToastUtil.showToastInCenter(CMSCreateActivity.this, "删除成功");
                                                                setResult(1001);
                                                                CMSCreateActivity.this.finish();
                                                            }
                                                        } else {
                                                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "删除失败");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                                        ToastUtil.showToastInCenter(CMSCreateActivity.this, "删除失败");
                                                    }
                                                });
                                            }
                                        }).setNegativeButton("取消", null);
                                        builder.create().show();
                                        // The menu closes right away, while the confirmation
                                        // dialog stays up on its own.
                                        popu.dismiss();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 显示悬浮框
     */
    private void showPopu() {
        // The menu view is inflated fresh on each call. Preview, save and share are always made
        // visible. Every other entry becomes visible only when its rule below holds, and otherwise
        // keeps the visibility set by the layout.
        View view = View.inflate(this, R.layout.g_popu, null);
        TextView yulanText = view.findViewById(R.id.t_yulan);
        View yulanDivider = view.findViewById(R.id.v_yulan);
        TextView baocunText = view.findViewById(R.id.t_baocun);
        View baocunDivider = view.findViewById(R.id.v_baocun);
        TextView tijiaoText = view.findViewById(R.id.t_tijiao);
        View tijiaoDivider = view.findViewById(R.id.v_tijiao);
        TextView qianfaText = view.findViewById(R.id.t_qianfa);
        View qianfaDivider = view.findViewById(R.id.v_qianfa);
        TextView shenheText = view.findViewById(R.id.t_shenhe);
        View shenheDivider = view.findViewById(R.id.v_shenhe);
        TextView lishiText = view.findViewById(R.id.t_lishi);
        View lishiDivider = view.findViewById(R.id.v_lishi);
        TextView fenxiangText = view.findViewById(R.id.t_fenxiang);
        View fenxiangDivider = view.findViewById(R.id.v_fenxiang);
        TextView shanchuText = view.findViewById(R.id.t_shanchu);
        View shanchuDivider = view.findViewById(R.id.v_shanchu);
        // 预览
        yulanText.setVisibility(View.VISIBLE);
        yulanDivider.setVisibility(View.VISIBLE);
        // 保存
        baocunText.setVisibility(View.VISIBLE);
        baocunDivider.setVisibility(View.VISIBLE);
        // 分享
        fenxiangText.setVisibility(View.VISIBLE);
        fenxiangDivider.setVisibility(View.VISIBLE);
        // 提交
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && (mainStatus == 0 || mainStatus == 3) && (TextUtils.isEmpty(mainGuid) || PublicData.getInstance().getId().equals(mainCreateUserId))) {
            tijiaoText.setVisibility(View.VISIBLE);
            tijiaoDivider.setVisibility(View.VISIBLE);
        }
        // 签发
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE") && (TextUtils.isEmpty(mainGuid) || (PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 2 || mainStatus == 3)))) {
            qianfaText.setVisibility(View.VISIBLE);
            qianfaDivider.setVisibility(View.VISIBLE);
        }
        // 审核
        if (!TextUtils.isEmpty(mainGuid) && mainStatus == 1 && canAudit) {
            shenheText.setVisibility(View.VISIBLE);
            shenheDivider.setVisibility(View.VISIBLE);
        }
        // 历史
        if (historyInfo != null && historyInfo.getData().size() > 0) {
            lishiText.setVisibility(View.VISIBLE);
            lishiDivider.setVisibility(View.VISIBLE);
        }
        // 删除
        if (!TextUtils.isEmpty(mainGuid) && ((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 3)) || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS"))) {
            shanchuText.setVisibility(View.VISIBLE);
            shanchuDivider.setVisibility(View.VISIBLE);
        }
        // Every entry, hidden or not, sends clicks to this activity's onClick, which fetches the
        // HTML and then branches on the entry's id.
        yulanText.setOnClickListener(this);
        baocunText.setOnClickListener(this);
        tijiaoText.setOnClickListener(this);
        qianfaText.setOnClickListener(this);
        shenheText.setOnClickListener(this);
        lishiText.setOnClickListener(this);
        fenxiangText.setOnClickListener(this);
        shanchuText.setOnClickListener(this);

        // Each call creates a new menu dialog and stores it in popu, replacing the reference the
        // menu branches dismiss.
        popu = new Dialog(this, R.style.PopuDialog);
        popu.setContentView(view);
        Window window = popu.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置现在Dialog的弹出地方
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The menu is pinned to the top end, and its y offset is the settings icon's y position in
        // the window. For example, if the icon sits at y 120, the menu's top is placed 120 pixels
        // down.
        window.setGravity(Gravity.TOP | Gravity.END);
        //按设置按钮的位置定位
        int[] location = new int[2];
        iv_setting.getLocationInWindow(location);
        layoutParams.y = location[1];

        window.setAttributes(layoutParams);

        popu.setCanceledOnTouchOutside(true);
        popu.setCancelable(true);
        popu.show();
    }

    /**
     * 保存，提交，签发，审核
     *
     * @param choose 0保存 1提交 2签发 3审核
     */
    private void handle(int choose) {
        // Every action starts with this save. The spinner is shown, choose is recorded for
        // saveComplete and censorStrategyComplete, and the request is built from the widgets, the
        // fetched html and the fields the server returned earlier.
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        if (!this.isFinishing()) {
            mDialog.show();
        }
        this.choose = choose;
        CMSSaveReq req = new CMSSaveReq();
        // For a manuscript that has never been saved, cmsGuid and mainGuid are empty. saveComplete
        // then copies the ids from the response into the fields.
        req.setCmsGuid(cmsGuid);
        req.setCmsH5Content(html);
        req.setCmsLowImage(infoFragment.cmsLowImage);
        req.setCmsSourceUrl(infoFragment.et_link.getText().toString());
        req.setCmsSubtitle(infoFragment.et_subhead.getText().toString());
        req.setHjColumnId(infoFragment.hjColumnId);
        req.setHjColumnName(infoFragment.hjColumnName);
        req.setHjIsComment(infoFragment.sw.isChecked() ? 1 : 0);
        req.setMainAuthor(infoFragment.mainAuthor);
        req.setMainColumnId(infoFragment.mainColumnId);
        req.setMainColumnName(infoFragment.mainColumnName);
        req.setMainCreateUserId(mainCreateUserId);
        req.setMainCreateUserName(mainCreateUserName);
        req.setMainFolderId(infoFragment.mainFolderId);
        req.setMainFolderName(infoFragment.mainFolderName);
        req.setMainGuid(mainGuid);
        req.setMainHeader(matterFragment.et_head.getText().toString());
        // The deleted flag and mainType go out as fixed values. mainType is sent as 0 even when
        // dispalyComplete loaded a different type.
        req.setMainIsDeleted(1);
        req.setMainKeyWords(infoFragment.et_keyword.getText().toString());
        req.setMainResourcesId(mainResourcesId);
        req.setMainSources(infoFragment.et_source.getText().toString());
        // The current status is sent back unchanged. Any status change comes only from the
        // server's response in saveComplete.
        req.setMainStatus(mainStatus);
        req.setMainSummary(infoFragment.et_summary.getText().toString());
        req.setMainSystemId(mainSystemId);
        // The plain-text body is derived from the same HTML snapshot through
        // Html2TextUtil.StripHT, so the text and the HTML always match.
        req.setMainTextContent(Html2TextUtil.StripHT(html));
        req.setMainType(0);
        req.setTenantId(PublicData.getInstance().getTenantId());
        savePresenter.save(req);
    }

    @Override
    public void saveComplete(CMSSaveInfo info) {
        mainType = info.getData().getMainType();
        hjIsComment = info.getData().getHjIsComment();
        mainHeader = info.getData().getMainHeader() == null ? "" : info.getData().getMainHeader();
        mainTextContent = info.getData().getMainTextContent() == null ? "" : info.getData().getMainTextContent();
        cmsGuid = info.getData().getCmsGuid() == null ? "" : info.getData().getCmsGuid();
        cmsLowImage = info.getData().getCmsLowImage() == null ? "" : info.getData().getCmsLowImage();
        cmsSourceUrl = info.getData().getCmsSourceUrl() == null ? "" : info.getData().getCmsSourceUrl();
        cmsSubtitle = info.getData().getCmsSubtitle() == null ? "" : info.getData().getCmsSubtitle();
        hjColumnId = info.getData().getHjColumnId() == null ? "" : info.getData().getHjColumnId();
        hjColumnName = info.getData().getHjColumnName() == null ? "" : info.getData().getHjColumnName();
        mainAuthor = info.getData().getMainAuthor() == null ? "" : info.getData().getMainAuthor();
        mainChosenType = info.getData().getMainChosenType() == null ? "" : info.getData().getMainChosenType();
        mainColumnId = info.getData().getMainColumnId() == null ? "" : info.getData().getMainColumnId();
        mainColumnName = info.getData().getMainColumnName() == null ? "" : info.getData().getMainColumnName();
        mainCreateUserId = info.getData().getMainCreateUserId() == null ? "" : info.getData().getMainCreateUserId();
        mainCreateTime = info.getData().getMainCreateTime() == null ? "" : info.getData().getMainCreateTime();
        mainCreateUserName =
                info.getData().getMainCreateUserName() == null ? "" : info.getData().getMainCreateUserName();
        mainFolderId = info.getData().getMainFolderId() == null ? "" : info.getData().getMainFolderId();
        mainFolderName = info.getData().getMainFolderName() == null ? "" : info.getData().getMainFolderName();
        mainGuid = info.getData().getMainGuid() == null ? "" : info.getData().getMainGuid();
        mainKeyWords = info.getData().getMainKeyWords() == null ? "" : info.getData().getMainKeyWords();
        mainResourcesId = info.getData().getMainResourcesId() == null ? "" : info.getData().getMainResourcesId();
        mainSources = info.getData().getMainSources() == null ? "" : info.getData().getMainSources();
        mainSummary = info.getData().getMainSummary() == null ? "" : info.getData().getMainSummary();
        mainSystemId = info.getData().getMainSystemId() == null ? "" : info.getData().getMainSystemId();
        cmsH5Content = info.getData().getCmsH5Content() == null ? "" : info.getData().getCmsH5Content();
        // 稿件状态
        mainStatus = info.getData().getMainStatus();
        // The fragments are told to refresh only after all the fields are updated, so they can
        // read the saved values.
        matterFragment.refreshHtml();
        infoFragment.initData();
        // isSave makes a later unchanged back press return 1001.
        isSave = true;
        // An unlock request is sent with the saved mainGuid. lockSuccess and lockFail take no
        // action, so its outcome does not affect the flow.
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", mainGuid);
        map.put("lockOrUnlock", "false");
        lockOrUnLockPresenter.lockOrUnlock(map);

        // After a save that leaves status 1, the audit permission is checked again, so the next
        // showPopu reflects the new state.
        if (mainStatus == 1) {
            canAuditPresenter.canAudit(mainGuid);
        }
        // For a plain save, the spinner closes and the server's message, or a default, is shown.
        // The screen closes when the back dialog started the save or the manuscript came from a
        // draft. In that case the draft row, for example boxId 7, is deleted first.
        if (choose == 0) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (TextUtils.isEmpty(info.getMsg())) {
                ToastUtil.showToastInCenter(this, "新增/修改通稿稿件成功");
            } else {
                ToastUtil.showToastInCenter(this, info.getMsg());
            }
            if (isFinish || boxId != -1) {
                if (boxId != -1) {
                    operator.delete(boxId);
                }
                setResult(1001);
                finish();
            }
        } else {
            // 调用审核策略
            censorStrategyPresenter.censorStrategy(mainGuid);
        }
    }

    @Override
    public void saveFail(String message) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToastInCenter(this, "新增/修改通稿稿件失败");
        } else {
            ToastUtil.showToastInCenter(this, message);
        }
        isFinish = false;
    }

    @Override
    public void lockSuccess() {
    }

    @Override
    public void lockFail() {
    }

    @Override
    public void censorStrategyComplete(BaseResultEntity<List<CMSCensorStragyInfo>> entity) {
        if (entity.getData() != null && entity.getData().size() != 0) {
            cstIsNominator = entity.getData().get(0).getCstIsNominator();
        } else {
            cstIsNominator = 0;
        }
        personName = "";
        personId = "";
        // For submit without a nominator, the request goes out at once with an empty target array
        // and auditor. With a nominator, a dialog asks for an auditor first.
        if (choose == 1) {// 提交送审
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (cstIsNominator == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainGuid);
                map.put("targetSystemIds", "[]");
                map.put("censorAuditor", "");
                map.put("censorAuditorId", "");
                submitPresenter.submit(map);
            } else {
                final Dialog d = new Dialog(this, R.style.FullscreenDialog);
                View view = View.inflate(this, R.layout.g_tijiao_dialog, null);
                // tv_auditor is pointed at this dialog's field, so onActivityResult shows the
                // picked person here.
                tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
                tv_auditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The person picker gets request code 1004 with the saved mainGuid and the
                        // activity's mainColumnId, which saveComplete just refreshed.
                        Intent intent = new Intent(CMSCreateActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm button checks the visible auditor text, which only
                        // onActivityResult fills, together with personName and personId.
                        if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "审核人不能为空");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", "[]");
                            map.put("censorAuditor", personName);
                            map.put("censorAuditorId", personId);
                            submitPresenter.submit(map);
                            d.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        d.dismiss();
                    }
                });
                d.setContentView(view);
                d.show();
            }
        } else if (choose == 2) {// 签发
            // For sign-off, the spinner stays open while the target systems for the saved column
            // are fetched. targetSystemComplete receives the answer.
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("columnId", mainColumnId);
            targetSystemPersenter.targetSystem(map);
        } else if (choose == 3) {// 审核接口
            // For audit, the censor-target request is sent with the fixed mbtStatus "-1".
            // censorTargetComplete or censorTargetFail then builds the opinion dialog.
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(map);
        }
    }

    @Override
    public void censorStrategyFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "审核策略不存在,无法执行");
    }

    @Override
    public void submitComplete(CMSSubmitInfo info) {
        if (TextUtils.isEmpty(info.getMsg())) {
            ToastUtil.showToastInCenter(this, "提交成功");
        } else {
            ToastUtil.showToastInCenter(this, info.getMsg());
        }
        setResult(1001);
        finish();
    }

    @Override
    public void submitFail(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToastInCenter(this, "提交失败");
        } else {
            ToastUtil.showToastInCenter(this, message);
        }
    }

    @Override
    public void targetSystemComplete(CMSTargetSystemInfo info) {
        List<String> targetIds = new ArrayList<>();
        List<String> targetNames = new ArrayList<>();
        // These lists collect the ticked rows. They are locals captured by the dialog listeners,
        // so each call starts with an empty selection.
        List<String> checkIds = new ArrayList<>();
        List<String> checkNames = new ArrayList<>();
        if (info != null && info.getData() != null && info.getData().getCmsTargetList() != null && info.getData().getCmsTargetList().size() != 0) {
            for (CMSTargetSystemInfo.DataBean.CmsTargetListBean bean : info.getData().getCmsTargetList()) {
                targetIds.add(bean.getCmsTargetGuid());
                targetNames.add(bean.getCmsTargetName());
            }
        }
        if (info != null && info.getData() != null && info.getData().getCreTargetList() != null && info.getData().getCreTargetList().size() != 0) {
            for (CMSTargetSystemInfo.DataBean.CreTargetListBean bean : info.getData().getCreTargetList()) {
                targetIds.add(bean.getCreTargetGuid());
                targetNames.add(bean.getCreTargetName());
            }
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // Status other than 0 or 3 signs off through batchPresenter with a mainGuids array. Status
        // 0 or 3 goes through submitPresenter with targetSystemIds.
        if (mainStatus != 0 && mainStatus != 3) {// 审核通过的通稿签发
            if (cstIsNominator == 0) {
                // With no targets at all, the user only sees a toast and nothing is sent.
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    // The dialog without an auditor picker is used because the strategy has no
                    // nominator.
                    final Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    final ListView listView = (ListView) view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The list's checked state for the tapped row decides whether its id
                            // and name are added or removed. remove(Object) drops the first equal
                            // string from each list.
                            if (listView.getCheckedItemPositions().get(i)) {
                                checkIds.add(targetIds.get(i));
                                checkNames.add(targetNames.get(i));
                            } else {
                                checkIds.remove(targetIds.get(i));
                                checkNames.remove(targetNames.get(i));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A selection is required here. For example, ticking rows A and C
                            // sends targetIds ["A","C"] and mainGuids as a one-element array.
                            if (checkIds.size() == 0) {
                                ToastUtil.showToastInCenter(CMSCreateActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String checkIdsJson = gson.toJson(checkIds);
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuids", gson.toJson(new String[]{mainGuid}));
                                map.put("targetIds", checkIdsJson);
                                map.put("censorAuditor", "");
                                map.put("censorAuditorId", "");
                                batchPresenter.batch(map);
                                d.dismiss();
                            }
                        }
                    });
                    d.setContentView(view);
                    d.show();
                }
            } else {
                // With a nominator, the batch confirm needs both an auditor name and at least one
                // ticked target before it sends the picked person.
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    final Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    final ListView listView = (ListView) view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (listView.getCheckedItemPositions().get(i)) {
                                checkIds.add(targetIds.get(i));
                                checkNames.add(targetNames.get(i));
                            } else {
                                checkIds.remove(targetIds.get(i));
                                checkNames.remove(targetNames.get(i));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CMSCreateActivity.this, "审核人不能为空");
                            } else if (checkIds.size() == 0) {
                                ToastUtil.showToastInCenter(CMSCreateActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String checkIdsJson = gson.toJson(checkIds);
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuids", gson.toJson(new String[]{mainGuid}));
                                map.put("targetIds", checkIdsJson);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                batchPresenter.batch(map);
                                d.dismiss();
                            }
                        }
                    });
                    // tv_auditor is reassigned after the confirm listener is attached but before
                    // the dialog shows. By the time confirm can be tapped, it refers to this
                    // dialog's field.
                    tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CMSCreateActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    d.setContentView(view);
                    d.show();
                }
            }
        } else {// 非审核通过的通稿签发
            // With no nominator and no targets, the manuscript is submitted straight away with
            // "[]". With targets, a dialog opens whose confirm does not require a selection, so it
            // may also send "[]".
            if (cstIsNominator == 0) {
                if (targetIds.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("targetSystemIds", "[]");
                    map.put("censorAuditor", "");
                    map.put("censorAuditorId", "");
                    submitPresenter.submit(map);
                } else {
                    final Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    final ListView listView = (ListView) view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (listView.getCheckedItemPositions().get(i)) {
                                checkIds.add(targetIds.get(i));
                                checkNames.add(targetNames.get(i));
                            } else {
                                checkIds.remove(targetIds.get(i));
                                checkNames.remove(targetNames.get(i));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Gson gson = new Gson();
                            String checkIdsJson = gson.toJson(checkIds);
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", checkIdsJson);
                            map.put("censorAuditor", "");
                            map.put("censorAuditorId", "");
                            submitPresenter.submit(map);
                            d.dismiss();
                        }
                    });
                    d.setContentView(view);
                    d.show();
                }
            } else {
                // With a nominator, this dialog opens even when the target lists are empty. Its
                // confirm requires only an auditor.
                final Dialog d = new Dialog(this, R.style.FullscreenDialog);
                View view = View.inflate(this, R.layout.g_qianfa_dialog, null);
                final ListView listView = (ListView) view.findViewById(R.id.listView);
                listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                listView.setDividerHeight(1);
                listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (listView.getCheckedItemPositions().get(i)) {
                            checkIds.add(targetIds.get(i));
                            checkNames.add(targetNames.get(i));
                        } else {
                            checkIds.remove(targetIds.get(i));
                            checkNames.remove(targetNames.get(i));
                        }
                    }
                });
                view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        d.dismiss();
                    }
                });
                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(CMSCreateActivity.this, "审核人不能为空");
                        } else {
                            Gson gson = new Gson();
                            String checkIdsJson = gson.toJson(checkIds);
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", checkIdsJson);
                            map.put("censorAuditor", personName);
                            map.put("censorAuditorId", personId);
                            submitPresenter.submit(map);
                            d.dismiss();
                        }
                    }
                });
                tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
                tv_auditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CMSCreateActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                d.setContentView(view);
                d.show();
            }

        }
    }

    @Override
    public void targetSystemFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取签发目标失败");
    }

    @Override
    public void batchComplete(CMSBatchInfo info) {
        ToastUtil.showToastInCenter(this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    @Override
    public void batchFail() {
        ToastUtil.showToastInCenter(this, "签发稿件失败");
    }

    @Override
    public void censorTargetComplete(CMSCensorTargetInfo info) {
        String manuscriptTargetName = "";
        if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() != 0) {
            manuscriptTargetName = info.getData().getList().get(0)
                    .getManuscriptTargetName();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Only an exact value of 1 shows the layout with the nominator picker. In that case the
        // picked person goes into nominator and nominatorId, and otherwise both are sent empty.
        if (cstIsNominator == 1) {
            final Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText("审核意见 " + manuscriptTargetName);
            tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CMSCreateActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            final EditText et_yijian = view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    // The opinion is sent trimmed. For example, "  ok " becomes "ok", and text
                    // that is only blank becomes an empty string.
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" :
                            et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" :
                            et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard
            // for the opinion field. The SDK check guards Objects.requireNonNull, which the
            // platform only provides from KITKAT onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(d.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            d.setContentView(view);
            d.show();
        } else {
            final Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe_dialog, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText("审核意见 " + manuscriptTargetName);
            final EditText et_yijian = view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" :
                            et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" :
                            et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(d.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            d.setContentView(view);
            d.show();
        }
    }

    @Override
    public void censorTargetFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (cstIsNominator == 1) {
            final Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CMSCreateActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            final EditText et_yijian = view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" :
                            et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" :
                            et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(d.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            d.setContentView(view);
            d.show();
        } else {
            final Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe_dialog, null);
            final EditText et_yijian = view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" :
                            et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" :
                            et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(d.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            d.setContentView(view);
            d.show();
        }
    }

    @Override
    public void auditComplete(CMSAuditInfo info) {
        ToastUtil.showToastInCenter(this, info.getMsg() == null ? "审核请求成功" : info.getMsg());
        setResult(1001);
        finish();
    }

    @Override
    public void auditFail() {
        ToastUtil.showToastInCenter(this, "审核请求失败");
    }

    @Override
    public void onBackPressed() {
        onClick(iv_back);
    }

    /**
     * 标题、内容、栏目ID、封面、副标题、互交栏目ID、原稿链接、来源、关键字、作者、导语、开启评论、专题ID、
     *
     * @return
     */
    private boolean isNotChange() {
        return mainHeader.equals(matterFragment.et_head.getText().toString())
                && cmsH5Content.equals(html)
                && cmsLowImage.equals(infoFragment.cmsLowImage)
                && mainColumnId.equals(infoFragment.mainColumnId)
                && cmsSubtitle.equals(infoFragment.et_subhead.getText().toString())
                && hjColumnId.equals(infoFragment.hjColumnId)
                && cmsSourceUrl.equals(infoFragment.et_link.getText().toString())
                && mainSources.equals(infoFragment.et_source.getText().toString())
                && mainKeyWords.equals(infoFragment.et_keyword.getText().toString())
                && mainAuthor.equals(infoFragment.mainAuthor)
                && mainSummary.equals(infoFragment.et_summary.getText().toString())
                && mainFolderId.equals(infoFragment.mainFolderId)
                && hjIsComment == (infoFragment.sw.isChecked() ? 1 : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == 1004) {
            if (data == null) {
                return;
            }
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            tv_auditor.setText(personName);
        }
        // The share screen's RESULT_OK under request 1010 produces the success toast. Any other
        // result is ignored silently.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            ToastUtil.showToastInCenter(CMSCreateActivity.this, "分享成功");
        }
    }

    private void checkPermission() {
        // Write access to external storage is requested only when it is not yet granted, using
        // request code 1. Any exception is printed and swallowed, so onCreate goes on regardless.
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
