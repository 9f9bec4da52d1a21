/*
 * Hosts a two-page editor for one manuscript and carries it through loading, local draft storage,
 * server save and the submit, batch and audit requests that can follow a save. On start it either
 * fetches an existing manuscript by mainGuid, then its history and, for status 1, whether the user
 * may audit it, or fills its fields from a local draft row or intent extras and builds the pages
 * at once. The public fields hold the last loaded or saved copy, and isNotChange compares that
 * copy with the editors to decide whether leaving needs a prompt. Every save, submit, batch or
 * audit action starts with a server save in handle; saveComplete then chains to the strategy,
 * target and action calls according to the recorded choose value, sharing one spinner dialog along
 * the way.
 */
package com.alnelix.release.ui.dispaly.activity;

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
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.box.db.TGBoxBean;
import com.alnelix.release.ui.box.db.TGBoxOperator;
import com.alnelix.release.ui.box.db.TGBoxSQLiteOpenHelper;
import com.alnelix.release.ui.dispaly.fragment.TGInfoEditorFragment;
import com.alnelix.release.ui.dispaly.fragment.TGMatterEditorFragment;
import com.alnelix.release.ui.dispaly.model.TGAuditInfo;
import com.alnelix.release.ui.dispaly.model.TGBatchInfo;
import com.alnelix.release.ui.dispaly.model.TGCanAuditInfo;
import com.alnelix.release.ui.dispaly.model.TGCensorStragyInfo;
import com.alnelix.release.ui.dispaly.model.TGCensorTargetInfo;
import com.alnelix.release.ui.dispaly.model.TGDisplayInfo;
import com.alnelix.release.ui.dispaly.model.TGHistoryInfo;
import com.alnelix.release.ui.dispaly.model.TGSaveInfo;
import com.alnelix.release.ui.dispaly.model.TGSaveReq;
import com.alnelix.release.ui.dispaly.model.TGSubmitInfo;
import com.alnelix.release.ui.dispaly.presenter.TGAuditListener;
import com.alnelix.release.ui.dispaly.presenter.TGAuditPresenter;
import com.alnelix.release.ui.dispaly.presenter.TGBatchListener;
import com.alnelix.release.ui.dispaly.presenter.TGBatchPresenter;
import com.alnelix.release.ui.dispaly.presenter.TGCanAuditListener;
import com.alnelix.release.ui.dispaly.presenter.TGCanAuditPresenter;
import com.alnelix.release.ui.dispaly.presenter.TGCensorStrategyListener;
import com.alnelix.release.ui.dispaly.presenter.TGCensorStrategyPresenter;
import com.alnelix.release.ui.dispaly.presenter.TGCensorTargetListener;
import com.alnelix.release.ui.dispaly.presenter.TGCensorTargetPresenter;
import com.alnelix.release.ui.dispaly.presenter.TGDisplayListener;
import com.alnelix.release.ui.dispaly.presenter.TGDisplayPresenter;
import com.alnelix.release.ui.dispaly.presenter.TGHistoryListener;
import com.alnelix.release.ui.dispaly.presenter.TGHistoryPresenter;
import com.alnelix.release.ui.dispaly.presenter.TGSaveListener;
import com.alnelix.release.ui.dispaly.presenter.TGSavePresenter;
import com.alnelix.release.ui.dispaly.presenter.TGSubmitListener;
import com.alnelix.release.ui.dispaly.presenter.TGSubmitPresenter;
import com.alnelix.release.ui.history.activity.TGHistoryActivity;
import com.alnelix.release.ui.targetsystem.model.TGTargetSystemInfo;
import com.alnelix.release.ui.targetsystem.persenter.TGTargetSystemListener;
import com.alnelix.release.ui.targetsystem.persenter.TGTargetSystemPersenter;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.base.ViewPagerAdapter;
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
 * Each presenter built in onCreate receives this activity and reports back through the matching
 * listener methods below, so every network step continues in a callback instead of returning a
 * value, and the order of steps lives in which callback starts the next request.
 */
public class TGCreateActivity extends BaseActivity implements View.OnClickListener ,TGDisplayListener,
        TGHistoryListener,TGCanAuditListener, TGSaveListener,LockOrUnLockListener, TGCensorStrategyListener,TGSubmitListener, TGTargetSystemListener,TGBatchListener,TGCensorTargetListener,TGAuditListener {
    /**
     * Baseline copy of the manuscript, set from intent extras, a draft row, the display response
     * or the save response. Both server responses turn null into an empty string, so after either
     * of them these fields are non-null when isNotChange calls equals on them.
     */
    public String realeaseGuid = "";
    public String mainHeader = "";
    public String mainTextContent = "";
    public String releaseEyebrowHead = "";
    public String realeaseLowImage = "";
    public String realeaseSourceUrl = "";
    public String realeaseSubtitle = "";
    public String isAuto = "";
    public String mainAuthor = "";
    public String mainChosenType = "";
    public String mainColumnId = "";
    public String mainColumnName = "";
    public String mainCreateUserId = "";
    public String mainCreateTime = "";
    public String mainCreateUserName = "";
    public String mainFolderId = "";
    public String mainFolderName = "";
    public String mainGuid = "";
    public String mainKeyWords = "";
    public String mainLastModifier = "";
    public String mainLastModifyTime = "";
    public String mainResourcesId = "";
    public String mainSources = "";
    public String mainSubmitTime = "";
    public String releaseH5Content = "";
    public String mainSummary = "";
    public String mainSystemId ="";
    /**
     * Read from the server and passed to the share attachment; handle does not send it back and
     * fixes the request type at 4 instead.
     */
    public int mainType;
    /**
     * Stays 0 for a new manuscript, so showPopu's submit rule, which requires status 0 or 3, lets
     * a new manuscript through.
     */
    public int mainStatus;
    /**
     * Assigned only when the history response has at least one entry, so null means there is no
     * history and the history menu item is not shown.
     */
    public TGHistoryInfo historyInfo;

    ImageView iv_back;
    ImageView iv_setting;
    XTabLayout tab;
    ViewPager viewPager;
    private List<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;
    private TGMatterEditorFragment matterFragment;
    private TGInfoEditorFragment infoFragment;
    private TGBoxOperator operator;
    /**
     * Draft row id from the intent, -1 when the screen was not opened from a draft. It decides
     * update versus insert when a draft is saved, and whether a successful server save deletes the
     * row and closes the screen.
     */
    private int boxId;
    /**
     * Becomes true after any successful server save; leaving later with no further edits still
     * reports result 1001 to the caller.
     */
    private boolean isSave;
    /**
     * Set only by the save button of the leave dialog so that saveComplete closes the screen after
     * a choose 0 save; saveFail clears it so that a later menu save keeps the screen open.
     */
    private boolean isFinish;
    /**
     * Editor HTML captured at the start of each onClick. handle, isNotChange, the draft save and
     * the preview all read this copy rather than asking the editor again.
     */
    private String html = "";
    /**
     * Menu dialog rebuilt by each showPopu call; the menu branches of onClick dismiss it, so those
     * branches assume showPopu has run.
     */
    private Dialog popu;
    /**
     * Spinner shared by the loading chain and the save chain; created lazily and shown only while
     * the activity is not finishing.
     */
    private RotateDialog mDialog;
    /**
     * Result of the canAudit query; showPopu shows the audit item only when this is true for an
     * existing status 1 manuscript.
     */
    private boolean canAudit;
    private TGSavePresenter savePresenter;
    private LockOrUnLockPresenter lockOrUnLockPresenter;
    private TGSubmitPresenter submitPresenter;
    private TGCensorStrategyPresenter censorStrategyPresenter;
    private TGDisplayPresenter displayPresenter;
    private TGAuditPresenter auditPresenter;
    private TGHistoryPresenter historyPresenter;
    private TGCanAuditPresenter canAuditPresenter;
    private TGTargetSystemPersenter targetSystemPersenter;
    private TGBatchPresenter batchPresenter;
    private TGCensorTargetPresenter censorTargetPresenter;
    /**
     * Action requested by the last handle call. 0 means save only; 1 leads to submit, 2 to the
     * target lookup and then submit or batch, 3 to the audit dialog. saveComplete and
     * censorStrategyComplete branch on it.
     */
    private int choose;
    /**
     * Taken from the first strategy entry, 0 when the strategy list is empty. Any non-zero value
     * makes the submit and batch dialogs ask for an auditor, while censorTargetComplete checks for
     * exactly 1.
     */
    private int cstIsNominator;
    /**
     * Auditor picked in CensorPersonActivity; both are reset to empty each time a strategy
     * arrives, so a pick from an earlier attempt is not sent again.
     */
    private String personName = "";
    private String personId = "";
    /**
     * Points at the auditor field of whichever dialog last bound it. onActivityResult writes the
     * picked name here, and confirm buttons read its text at click time.
     */
    TextView tv_auditor;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        // The storage permission request is made before any view is looked up, on every creation
        // of the screen.
        checkPermission();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tab = (XTabLayout) findViewById(R.id.tab);
        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        displayPresenter = new TGDisplayPresenter(this);
        savePresenter = new TGSavePresenter(this);
        lockOrUnLockPresenter = new LockOrUnLockPresenter(this);
        submitPresenter = new TGSubmitPresenter(this);
        censorStrategyPresenter = new TGCensorStrategyPresenter(this);
        canAuditPresenter = new TGCanAuditPresenter(this);
        historyPresenter = new TGHistoryPresenter(this);
        targetSystemPersenter = new TGTargetSystemPersenter(this);
        batchPresenter = new TGBatchPresenter(this);
        censorTargetPresenter = new TGCensorTargetPresenter(this);
        auditPresenter = new TGAuditPresenter(this);
        // Local draft storage; the same operator serves queryOne, insert, updata and delete on
        // draft rows by id.
        operator = new TGBoxOperator(new TGBoxSQLiteOpenHelper(this));
        // Extras: mainGuid selects an existing manuscript, title and content seed a new one, boxId
        // selects a draft row. Missing or empty extras leave the empty-string defaults in place.
        if(getIntent()!=null){
            String mainGuid = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(mainGuid)) {
                this.mainGuid = mainGuid;
            }
            String title = getIntent().getStringExtra("title");
            String content = getIntent().getStringExtra("content");
            if(!TextUtils.isEmpty(title)){
                this.mainHeader = title;
            }
            if(!TextUtils.isEmpty(content)){
                this.releaseH5Content = content;
            }
            // -1 when the extra is absent, which initData and the save paths read as not opened
            // from a draft.
            boxId = getIntent().getIntExtra("boxId",-1);
            // initData runs only inside this check, so the pages are never built without it.
            initData();
        }

    }

    /**
     * Two ways to get the pages built. With a mainGuid the pages wait for the network chain
     * dispaly, history, and for status 1 canAudit, with the spinner up throughout. Without one,
     * draft values, if any, overwrite the title and content taken from the extras, and the pages
     * are built immediately. Example: title extra "A" with boxId 5 ends with mainHeader equal to
     * the header stored in row 5.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mainGuid)) {
            //已有稿件标识时获取详情
            if (mDialog == null) {
                mDialog = new RotateDialog(this);
            }
            // Showing a dialog on a finishing activity is skipped to avoid attaching a window to
            // an activity that is going away.
            if(!isFinishing()){
                mDialog.show();
            }
            Map<String, String> params = new HashMap<>();
            params.put("mainGuid", mainGuid);
            displayPresenter.dispaly(params);
        } else {
            //如果是新建要把草稿箱的字段赋值
            if (boxId != -1) {
                // Copies only the fields that the draft save writes, so guid, status and creator
                // stay at their new-manuscript defaults.
                TGBoxBean bean = operator.queryOne(boxId);
                mainHeader = bean.getMainHeader();
                releaseH5Content = bean.getReleaseH5Content();
                mainColumnId = bean.getMainColumnId();
                mainColumnName = bean.getMainColumnName();
                realeaseLowImage = bean.getReleaseLowImage();
                realeaseSubtitle = bean.getReleaseSubtitle();
                releaseEyebrowHead = bean.getReleaseEyebrowHead();
                mainFolderId = bean.getMainFolderId();
                mainFolderName = bean.getMainFolderName();
                realeaseSourceUrl = bean.getReleaseSourceUrl();
                mainSources = bean.getMainSources();
                mainKeyWords = bean.getMainKeyWords();
                mainAuthor = bean.getMainAuthor();
                mainSummary = bean.getMainSummary();
            }
            initFragment();
        }
    }

    /**
     * Copies the server record into the baseline with null turned into "", then asks for history
     * whether or not the entity or its data was null, so the pages still get built. The spinner
     * stays up; historySucess or historyFail decides when it goes.
     */
    @Override
    public void dispalyComplete(TGDisplayInfo entity) {
        if (entity != null && entity.getData() != null) {
            mainType = entity.getData().getMainType();
            mainHeader = entity.getData().getMainHeader() == null ? "" : entity.getData().getMainHeader();
            mainTextContent = entity.getData().getMainTextContent() == null ? "" : entity.getData().getMainTextContent();
            releaseEyebrowHead = entity.getData().getReleaseEyebrowHead()==null ? "":entity.getData().getReleaseEyebrowHead();
            realeaseGuid = entity.getData().getReleaseGuid()==null ? "":entity.getData().getReleaseGuid();
            realeaseLowImage = entity.getData().getReleaseLowImage() ==null ? "":entity.getData().getReleaseLowImage();
            realeaseSourceUrl = entity.getData().getReleaseSourceUrl()==null ? "":entity.getData().getReleaseSourceUrl();
            realeaseSubtitle = entity.getData().getReleaseSubtitle()==null ? "":entity.getData().getReleaseSubtitle();
            mainAuthor = entity.getData().getMainAuthor()==null ? "":entity.getData().getMainAuthor();
            mainChosenType = entity.getData().getMainChosenType()==null ? "":entity.getData().getMainChosenType();
            mainColumnId = entity.getData().getMainColumnId()==null ? "":entity.getData().getMainColumnId();
            mainColumnName = entity.getData().getMainColumnName()==null ? "":entity.getData().getMainColumnName();
            mainCreateUserId = entity.getData().getMainCreateUserId()==null ? "":entity.getData().getMainCreateUserId();
            mainCreateTime = entity.getData().getMainCreateTime()==null ? "":entity.getData().getMainCreateTime();
            mainCreateUserName = entity.getData().getMainCreateUserName()==null ? "":entity.getData().getMainCreateUserName();
            mainFolderId = entity.getData().getMainFolderId()==null ? "":entity.getData().getMainFolderId();
            mainFolderName = entity.getData().getMainFolderName()==null ? "":entity.getData().getMainFolderName();
            // mainGuid is replaced by the server's value, and the history and canAudit requests
            // that follow use this copy.
            mainGuid = entity.getData().getMainGuid()==null ? "":entity.getData().getMainGuid();
            mainKeyWords = entity.getData().getMainKeyWords()==null ? "":entity.getData().getMainKeyWords();
            mainResourcesId = entity.getData().getMainResourcesId()==null ? "":entity.getData().getMainResourcesId();
            mainSources = entity.getData().getMainSources()==null ? "":entity.getData().getMainSources();
            mainSummary = entity.getData().getMainSummary()==null ? "":entity.getData().getMainSummary();
            mainSystemId = entity.getData().getMainSystemId()==null ? "":entity.getData().getMainSystemId();
            releaseH5Content = entity.getData().getReleaseH5Content()==null ? "":entity.getData().getReleaseH5Content();
            mainStatus = entity.getData().getMainStatus();
        }
        historyPresenter.history(mainGuid);
    }

    /**
     * Without a loaded record there is nothing to edit, so the spinner is dismissed, a toast is
     * shown and the screen closes with no result set.
     */
    @Override
    public void displayFail(String msg) {
        if(mDialog!=null){
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this,"获取稿件详情失败");
        finish();
    }

    /**
     * Keeps the history only when it has entries, builds the pages, and for status 1 leaves the
     * spinner up until the canAudit answer arrives; any other status ends the loading chain here.
     */
    @Override
    public void historySucess(TGHistoryInfo entity) {
        if (entity.getData() != null && entity.getData().size() != 0) {
            historyInfo = entity;
        }
        initFragment();
        if(mainStatus==1) {
            canAuditPresenter.canAudit(mainGuid);
        }else {
            if(mDialog!=null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Same continuation as historySucess, leaving historyInfo null so the history item is hidden.
     */
    @Override
    public void historyFail() {
        initFragment();
        if(mainStatus==1){
           canAuditPresenter.canAudit(mainGuid);
        }else{
            if(mDialog!=null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Stores whether the current user may audit and ends the spinner; it is also reached after a
     * save that left the manuscript at status 1.
     */
    @Override
    public void canAuditComplete(TGCanAuditInfo entity) {
        canAudit = entity.isStatus();
        if(mDialog!=null) {
            mDialog.dismiss();
        }
    }

    /**
     * Treats a failed query as no audit right, which hides the audit item in showPopu.
     */
    @Override
    public void canAuditFail() {
        canAudit = false;
        if(mDialog!=null) {
            mDialog.dismiss();
        }
    }

    /**
     * Creates fresh body and info pages and attaches them to the pager with two tab titles.
     * onClick, handle, saveComplete and isNotChange read editor views and fields straight from
     * these two fragments, so those paths depend on this having run.
     */
    private void initFragment() {
        matterFragment = new TGMatterEditorFragment();
        infoFragment = new TGInfoEditorFragment();
        fragments = new ArrayList<>();
        fragments.add(matterFragment);
        fragments.add(infoFragment);
        String[] titles = new String[]{"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Links the tab strip to the pager so each tab title maps to the fragment at the same
        // index.
        tab.setupWithViewPager(viewPager);
    }


    /**
     * Every click, including back and each menu item, first asks the rich editor for its current
     * HTML; the branch runs only in the callback, once html holds the fresh content. Checks below
     * therefore see the editor as it is at click time, not as it was when the page was built.
     */
    @Override
    public void onClick(final View v) {
        matterFragment.mRichEditorAction.refreshHtml(matterFragment.mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(String html) {
                TGCreateActivity.this.html = html;
                // The branch is posted with runOnUiThread because it creates dialogs and reads
                // views, which must happen on the UI thread whatever thread delivers getHtml.
                TGCreateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int viewId = v.getId();
                        if (viewId == R.id.iv_back) {
                                // Nothing changed since the last load or save: close at once,
                                // reporting 1001 only if a server save happened during this visit.
                                if(isNotChange()){
                                    if(isSave){
                                        setResult(1001);
                                    }
                                    finish();
                                }else {
                                    // Leave prompt shown as a bottom sheet. An existing manuscript
                                    // gets the server save row and a new one the local draft row;
                                    // discard and cancel are always present.
                                    View dialogView = View.inflate(TGCreateActivity.this, R.layout.g_dialog_back, null);
                                    final Dialog dialog = new Dialog(TGCreateActivity.this, R.style.BottomDialog);
                                    TextView tv_savedraft = (TextView) dialogView.findViewById(R.id.tv_savedraft);
                                    View v_savedraft = dialogView.findViewById(R.id.v_savedraft);
                                    TextView tv_save = (TextView) dialogView.findViewById(R.id.tv_save);
                                    View v_save = dialogView.findViewById(R.id.v_save);
                                    if(!TextUtils.isEmpty(mainGuid)){
                                        tv_savedraft.setVisibility(View.GONE);
                                        v_savedraft.setVisibility(View.GONE);
                                    }else{
                                        tv_save.setVisibility(View.GONE);
                                        v_save.setVisibility(View.GONE);
                                    }
                                    TextView tv_abandon = (TextView) dialogView.findViewById(R.id.tv_abandon);
                                    TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                                    tv_savedraft.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Snapshot of the editors as a draft row stamped with
                                            // the current time. Column, folder, author, summary
                                            // and image come from infoFragment fields; the text
                                            // fields come from its views.
                                            TGBoxBean bean = new TGBoxBean();
                                            bean.setMainHeader(matterFragment.et_head.getText().toString());
                                            bean.setReleaseH5Content(html);
                                            bean.setMainColumnId(infoFragment.mainColumnId);
                                            bean.setMainColumnName(infoFragment.mainColumnName);
                                            bean.setReleaseLowImage(infoFragment.realeaseLowImage);
                                            bean.setReleaseSubtitle(infoFragment.et_subhead.getText().toString());
                                            bean.setReleaseEyebrowHead(infoFragment.et_browhead.getText().toString());
                                            bean.setMainFolderId(infoFragment.mainFolderId);
                                            bean.setMainFolderName(infoFragment.mainFolderName);
                                            bean.setReleaseSourceUrl(infoFragment.et_link.getText().toString());
                                            bean.setMainSources(infoFragment.et_source.getText().toString());
                                            bean.setMainKeyWords(infoFragment.et_keyword.getText().toString());
                                            bean.setMainAuthor(infoFragment.mainAuthor);
                                            bean.setMainSummary(infoFragment.mainSummary);
                                            bean.setTime(System.currentTimeMillis());
                                            // Opened from a draft: overwrite that row. Otherwise a
                                            // new row is inserted, so saving twice from a new
                                            // manuscript leaves two rows.
                                            if(boxId!=-1){
                                                //是从草稿箱里面过来的就要进行修改
                                                bean.setId(boxId);
                                                operator.updata(bean);
                                            }else{
                                                //不是从草稿箱里面过来的就要进行新增
                                                operator.insert(bean);
                                            }
                                            // The caller gets 1001 after a draft save as well, the
                                            // same code used after server saves.
                                            setResult(1001);
                                            finish();
                                        }
                                    });
                                    tv_save.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // isFinish makes saveComplete close the screen once
                                            // the server save succeeds. Unlike the menu save, this
                                            // path does not check for an empty title.
                                            isFinish = true;
                                            handle(0);
                                        }
                                    });
                                    tv_abandon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Discard closes without saving and without setting a
                                            // result.
                                            finish();
                                        }
                                    });
                                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setContentView(dialogView);

                                    // Zero padding, full width, content height and bottom gravity
                                    // make the dialog sit as a sheet along the bottom edge.
                                    Window dialogWindow = dialog.getWindow();
                                    if (dialogWindow != null) {
                                        View decorView = dialogWindow.getDecorView();
                                        decorView.setPadding(0, 0, 0, 0);
                                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                        lp.height = (ViewGroup.LayoutParams.WRAP_CONTENT);
                                        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
                                        lp.gravity = Gravity.BOTTOM;
                                        dialogWindow.setAttributes(lp);
                                    }
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelable(true);
                                    dialog.show();
                                }
                        } else if (viewId == R.id.iv_setting) {
                                // Builds and opens the action menu; its items come back to this
                                // method with their own ids.
                                showPopu();
                        } else if (viewId == R.id.t_yulan) {
                                // Preview receives the current editor values, except image and
                                // column name, which come from the baseline fields. Status and
                                // creator are passed only for an existing manuscript; a new one
                                // sends -1 and empty strings.
                                Intent intent = new Intent(TGCreateActivity.this, TGPreviewActivity.class);
                                intent.putExtra("mainHeader",matterFragment.et_head.getText().toString());
                                intent.putExtra("releaseH5Content",html);
                                intent.putExtra("realeaseLowImage",realeaseLowImage);
                                intent.putExtra("mainColumnName",mainColumnName);
                                intent.putExtra("realeaseSubtitle",infoFragment.et_subhead.getText().toString());
                                intent.putExtra("releaseEyebrowHead",infoFragment.et_browhead.getText().toString());
                                intent.putExtra("mainFolderName",infoFragment.mainFolderName);
                                intent.putExtra("realeaseSourceUrl",infoFragment.et_link.getText().toString());
                                intent.putExtra("mainSources",infoFragment.et_source.getText().toString());
                                intent.putExtra("mainKeyWords",infoFragment.et_keyword.getText().toString());
                                intent.putExtra("mainAuthor",infoFragment.mainAuthor);
                                intent.putExtra("mainSummary",infoFragment.et_summary.getText().toString());
                                if(!TextUtils.isEmpty(mainGuid)){
                                    intent.putExtra("mainStatus",mainStatus);
                                    intent.putExtra("mainCreateUserName",mainCreateUserName);
                                    intent.putExtra("mainCreateTime",mainCreateTime);
                                }else{
                                    intent.putExtra("mainStatus",-1);
                                    intent.putExtra("mainCreateUserName","");
                                    intent.putExtra("mainCreateTime","");
                                }
                                startActivity(intent);
                                popu.dismiss();
                        } else if (viewId == R.id.t_baocun) {
                                // A plain save needs only a title; body and column may be empty.
                                if(TextUtils.isEmpty(matterFragment.et_head.getText().toString())){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请输入标题");
                                    popu.dismiss();
                                    return;
                                }
                                handle(0);
                                popu.dismiss();
                        } else if (viewId == R.id.t_tijiao) {
                                // Submit checks title, then body HTML, then column, stopping at
                                // the first missing one. Example: title filled and body empty
                                // shows the content toast, closes the menu and sends nothing.
                                if(TextUtils.isEmpty(matterFragment.et_head.getText().toString())){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请输入标题");
                                    popu.dismiss();
                                    return;
                                }
                                if(TextUtils.isEmpty(html)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请输入内容");
                                    popu.dismiss();
                                    return;
                                }
                                if(TextUtils.isEmpty(infoFragment.mainColumnId)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请选择栏目");
                                    popu.dismiss();
                                    return;
                                }
                                handle(1);
                                popu.dismiss();
                        } else if (viewId == R.id.t_qianfa) {
                                if(TextUtils.isEmpty(matterFragment.et_head.getText().toString())){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请输入标题");
                                    popu.dismiss();
                                    return;
                                }
                                if(TextUtils.isEmpty(html)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请输入内容");
                                    popu.dismiss();
                                    return;
                                }
                                if(TextUtils.isEmpty(infoFragment.mainColumnId)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请选择栏目");
                                    popu.dismiss();
                                    return;
                                }
                                handle(2);
                                popu.dismiss();
                        } else if (viewId == R.id.t_shenhe) {
                                if(TextUtils.isEmpty(matterFragment.et_head.getText().toString())){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请输入标题");
                                    popu.dismiss();
                                    return;
                                }
                                if(TextUtils.isEmpty(html)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请输入内容");
                                    popu.dismiss();
                                    return;
                                }
                                if(TextUtils.isEmpty(infoFragment.mainColumnId)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"请选择栏目");
                                    popu.dismiss();
                                    return;
                                }
                                handle(3);
                                popu.dismiss();
                        } else if (viewId == R.id.t_lishi) {
                                // The history item is visible only when historyInfo has entries,
                                // so the extra holds a non-empty history here.
                                Intent intent2 = new Intent(TGCreateActivity.this, TGHistoryActivity.class);
                                intent2.putExtra("historyInfo", historyInfo);
                                startActivity(intent2);
                                popu.dismiss();
                        } else if (viewId == R.id.t_fenxiang) {
                                // Share checks use the baseline fields, so unsaved edits to title
                                // or body are neither required nor sent, and a new manuscript
                                // needs a save first to get a mainGuid. These early returns leave
                                // the menu open.
                                if(TextUtils.isEmpty(mainGuid)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"新建保存后才可分享");
                                    return;
                                }
                                if(TextUtils.isEmpty(mainHeader)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"标题为空不可分享");
                                    return;
                                }
                                if(TextUtils.isEmpty(releaseH5Content)){
                                    ToastUtil.showToastInCenter(TGCreateActivity.this,"内容为空不可分享");
                                    return;
                                }
                                // The attachment carries the guid, title, the server's plain-text
                                // copy of the body, PublicData's URL and the manuscript type.
                                DefaultCustomAttachment attachment = new DefaultCustomAttachment();
                                attachment.setCustomType(3);
                                attachment.setWorkId(mainGuid);
                                attachment.setTitle(mainHeader);
                                attachment.setContent(mainTextContent);
                                attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
                                attachment.setWorkType(mainType);
                                Intent intent = new Intent();
                                // Started by action string rather than by class; request code 1010
                                // is matched in onActivityResult to show a success toast.
                                intent.setAction("activity.SZShareBaseActivity.action");
                                intent.putExtra("attachment", attachment);
                                startActivityForResult(intent, 1010);
                                popu.dismiss();
                        } else if (viewId == R.id.t_shanchu) {
                                // Deletion asks for confirmation first. The positive button sends
                                // the guid as a one-element JSON array, e.g. guid abc becomes
                                // ["abc"], to logicDelManuscript.
                                AlertDialog.Builder builder = new AlertDialog.Builder(TGCreateActivity.this);
                                builder.setTitle("确定删除?")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The Retrofit service is obtained from NetClient
                                                // for each delete, with a HeaderInterceptor and
                                                // PublicData's base URL.
                                                TGHttpPostInteface postInteface = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                                String[] mainGuids = new String[]{mainGuid};
                                                Gson gson = new Gson();
                                                String str = gson.toJson(mainGuids);
                                                postInteface.logicDelManuscript(str).enqueue(new Callback<DeleteInfo>() {
                                                    @Override
                                                    public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                                        // Only HTTP 200 with a body whose status is true
                                                        // counts as deleted and closes the screen with 1001;
                                                        // every other response and any failure only shows a
                                                        // toast.
                                                        if (response.code()==200&&response.body() != null) {
                                                            if (response.body().isStatus()) {
                                                                ToastUtil.showToastInCenter(TGCreateActivity.this, "删除成功");
                                                                TGCreateActivity.this.setResult(1001);
                                                                finish();
                                                            } else {
                                                                ToastUtil.showToastInCenter(TGCreateActivity.this, "删除失败");
                                                            }
                                                        } else {
                                                            ToastUtil.showToastInCenter(TGCreateActivity.this, "删除失败");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                                        ToastUtil.showToastInCenter(TGCreateActivity.this, "删除失败");
                                                    }
                                                });

                                            }
                                        }).setNegativeButton("取消", null);
                                builder.create().show();
                                popu.dismiss();
                        }
                    }
                });
            }
        });
    }
    /**
     * Rebuilds the action menu each time it opens, so visibility follows the current status,
     * privileges, canAudit and history. Preview, save and share are set visible unconditionally;
     * the other items are switched to visible only when their rule holds, and otherwise keep the
     * visibility their layout gives them.
     */
    private void showPopu() {
        View dialogView = View.inflate(this, R.layout.g_popu, null);
        TextView t_yulan = (TextView) dialogView.findViewById(R.id.t_yulan);
        View v_yulan = dialogView.findViewById(R.id.v_yulan);
        TextView t_baocun = (TextView) dialogView.findViewById(R.id.t_baocun);
        View v_baocun = dialogView.findViewById(R.id.v_baocun);
        TextView t_tijiao = (TextView) dialogView.findViewById(R.id.t_tijiao);
        View v_tijiao = dialogView.findViewById(R.id.v_tijiao);
        TextView t_qianfa = (TextView) dialogView.findViewById(R.id.t_qianfa);
        View v_qianfa = dialogView.findViewById(R.id.v_qianfa);
        TextView t_shenhe = (TextView) dialogView.findViewById(R.id.t_shenhe);
        View v_shenhe = dialogView.findViewById(R.id.v_shenhe);
        TextView t_lishi  = (TextView) dialogView.findViewById(R.id.t_lishi);
        View v_lishi = dialogView.findViewById(R.id.v_lishi);
        TextView t_fenxiang = (TextView) dialogView.findViewById(R.id.t_fenxiang);
        View v_fenxiang = dialogView.findViewById(R.id.v_fenxiang);
        TextView t_shanchu = (TextView) dialogView.findViewById(R.id.t_shanchu);
        View v_shanchu = dialogView.findViewById(R.id.v_shanchu);
        //预览永远有
        t_yulan.setVisibility(View.VISIBLE);
        v_yulan.setVisibility(View.VISIBLE);
        //保存永远有
        t_baocun.setVisibility(View.VISIBLE);
        v_baocun.setVisibility(View.VISIBLE);
        //提交需要权限，且是新建稿件或本人创建的稿件
        if(PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")&&(mainStatus==0||mainStatus==3)){
            if(TextUtils.isEmpty(mainGuid)||PublicData.getInstance().getId().equals(mainCreateUserId)){
                t_tijiao.setVisibility(View.VISIBLE);
                v_tijiao.setVisibility(View.VISIBLE);
            }
        }
        //签发需要权限，且是新建稿件或本人创建的稿件
        if(PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE")){
            // Unlike submit, a new manuscript qualifies regardless of status, and status 2 also
            // qualifies for the creator.
            if(TextUtils.isEmpty(mainGuid)||(PublicData.getInstance().getId().equals(mainCreateUserId)&&(mainStatus==0||mainStatus==2||mainStatus==3))){
                t_qianfa.setVisibility(View.VISIBLE);
                v_qianfa.setVisibility(View.VISIBLE);
            }
        }
        //已有稿件、状态为1且当前用户可审核时才显示审核
        if(!TextUtils.isEmpty(mainGuid)&&mainStatus==1){
            if(canAudit){
                t_shenhe.setVisibility(View.VISIBLE);
                v_shenhe.setVisibility(View.VISIBLE);
            }
        }
        //没有历史记录就不显示
        if(historyInfo!=null&&historyInfo.getData().size()>0){
            t_lishi.setVisibility(View.VISIBLE);
            v_lishi.setVisibility(View.VISIBLE);
        }
        t_fenxiang.setVisibility(View.VISIBLE);
        v_fenxiang.setVisibility(View.VISIBLE);
        // Delete appears only for existing manuscripts: for the creator holding write privilege at
        // status 0 or 3, or for anyone holding PID_CMEDIT_DELALLSCRIPTS at any status.
        if(!TextUtils.isEmpty(mainGuid)&&((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")&&
                PublicData.getInstance().getId().equals(mainCreateUserId)&&(mainStatus==0||mainStatus==3))
        || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS"))){
            t_shanchu.setVisibility(View.VISIBLE);
            v_shanchu.setVisibility(View.VISIBLE);
        }
        // Every item uses this activity as listener, so a menu choice goes through the HTML fetch
        // in onClick before its branch runs.
        t_yulan.setOnClickListener(this);
        t_baocun.setOnClickListener(this);
        t_tijiao.setOnClickListener(this);
        t_qianfa.setOnClickListener(this);
        t_shenhe.setOnClickListener(this);
        t_lishi.setOnClickListener(this);
        t_fenxiang.setOnClickListener(this);
        t_shanchu.setOnClickListener(this);
        // Placed at the top end of the screen without dimming; lp.y takes the settings icon's
        // vertical position in the window, e.g. an icon at y 72 gives a menu offset of 72 from the
        // top.
        popu = new Dialog(this, R.style.PopuDialog);
        popu.setContentView(dialogView);
        Window mWindow = popu.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setGravity(Gravity.END | Gravity.TOP);
        int[] location = new int[2];
        iv_setting.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        lp.y = location[1]; //设置Y偏移
        mWindow.setAttributes(lp);
        popu.setCanceledOnTouchOutside(true);
        popu.setCancelable(true);
        popu.show();
    }

    /**
     * Starts every server write. It records choose for the callbacks, then builds the request from
     * three sources: editor views, infoFragment fields, and baseline fields for identity such as
     * guid, release guid, creator, status, system and resources. For a new manuscript mainGuid is
     * still empty here; saveComplete stores the guid the server returns, which every later step
     * sends.
     */
    private void handle(int choose) {
        if(mDialog==null){
            mDialog = new RotateDialog(this);
        }
        if(!isFinishing()){
            mDialog.show();
        }
        this.choose = choose;
        TGSaveReq req = new TGSaveReq();
        req.setMainAuthor(infoFragment.mainAuthor);
        req.setMainChosenType(this.mainChosenType);
        req.setMainColumnId(infoFragment.mainColumnId);
        req.setMainColumnName(infoFragment.mainColumnName);
        req.setMainCreateUserId(this.mainCreateUserId);
        req.setMainCreateUserName(this.mainCreateUserName);
        req.setMainFolderId(infoFragment.mainFolderId);
        req.setMainFolderName(infoFragment.mainFolderName);
        req.setMainGuid(this.mainGuid);
        req.setMainHeader(matterFragment.et_head.getText().toString());
        req.setMainIsDeleted(1);
        req.setMainKeyWords(infoFragment.et_keyword.getText().toString());
        req.setMainResourcesId(this.mainResourcesId);
        req.setMainSources(infoFragment.et_source.getText().toString());
        req.setMainStatus(this.mainStatus);
        req.setMainSummary(infoFragment.et_summary.getText().toString());
        req.setMainSystemId(this.mainSystemId);
        // The plain-text body is derived from the same HTML captured in onClick, so both forms
        // describe the same editor state.
        req.setMainTextContent(Html2TextUtil.StripHT(this.html));
        // Type and deleted flag are fixed values rather than copied from the loaded record.
        req.setMainType(4);
        req.setReleaseEyebrowHead(infoFragment.et_browhead.getText().toString());
        req.setReleaseGuid(this.realeaseGuid);
        req.setReleaseH5Content(html);
        req.setReleaseLowImage(infoFragment.realeaseLowImage);
        req.setReleaseSourceUrl(infoFragment.et_link.getText().toString());
        req.setReleaseSubtitle(infoFragment.et_subhead.getText().toString());
        req.setTenantId(PublicData.getInstance().getTenantId());
        // The spinner shown above stays up until saveFail, a choose 0 completion, or a later step
        // in the chain dismisses it.
        savePresenter.save(req);
    }

    /**
     * Replaces the baseline with the saved record so isNotChange compares against it from now on,
     * refreshes both pages and marks isSave. It then sends a lock call and, for status 1,
     * refreshes canAudit. choose 0 ends here; other choices drop the draft row and continue to the
     * strategy lookup with the spinner still up.
     */
    @Override
    public void saveComplete(TGSaveInfo entity) {
        mainType = entity.getData().getMainType();
        mainHeader = entity.getData().getMainHeader()==null ? "":entity.getData().getMainHeader();
        mainTextContent = entity.getData().getMainTextContent()==null ? "":entity.getData().getMainTextContent();
        releaseEyebrowHead = entity.getData().getReleaseEyebrowHead()==null ? "":entity.getData().getReleaseEyebrowHead();
        realeaseGuid = entity.getData().getReleaseGuid()==null ? "":entity.getData().getReleaseGuid();
        realeaseLowImage = entity.getData().getReleaseLowImage()==null ? "":entity.getData().getReleaseLowImage();
        realeaseSourceUrl = entity.getData().getReleaseSourceUrl()==null ? "":entity.getData().getReleaseSourceUrl();
        realeaseSubtitle = entity.getData().getReleaseSubtitle()==null ? "":entity.getData().getReleaseSubtitle();
        mainAuthor = entity.getData().getMainAuthor()==null ? "":entity.getData().getMainAuthor();
        mainChosenType = entity.getData().getMainChosenType()==null ? "":entity.getData().getMainChosenType();
        mainColumnId = entity.getData().getMainColumnId()==null ? "":entity.getData().getMainColumnId();
        mainColumnName = entity.getData().getMainColumnName()==null ? "":entity.getData().getMainColumnName();
        mainCreateUserId = entity.getData().getMainCreateUserId()==null ? "":entity.getData().getMainCreateUserId();
        mainCreateTime = entity.getData().getMainCreateTime()==null ? "":entity.getData().getMainCreateTime();
        mainCreateUserName = entity.getData().getMainCreateUserName()==null ? "":entity.getData().getMainCreateUserName();
        mainFolderId = entity.getData().getMainFolderId()==null ? "":entity.getData().getMainFolderId();
        mainFolderName = entity.getData().getMainFolderName()==null ? "":entity.getData().getMainFolderName();
        mainGuid = entity.getData().getMainGuid()==null ? "":entity.getData().getMainGuid();
        mainKeyWords = entity.getData().getMainKeyWords()==null ? "":entity.getData().getMainKeyWords();
        mainResourcesId = entity.getData().getMainResourcesId()==null ? "":entity.getData().getMainResourcesId();
        mainSources = entity.getData().getMainSources()==null ? "":entity.getData().getMainSources();
        mainSummary = entity.getData().getMainSummary()==null ? "":entity.getData().getMainSummary();
        mainSystemId = entity.getData().getMainSystemId()==null ? "":entity.getData().getMainSystemId();
        releaseH5Content = entity.getData().getReleaseH5Content()==null ? "":entity.getData().getReleaseH5Content();
        mainStatus = entity.getData().getMainStatus();
        // Both pages reload after the baseline fields are replaced, so what they show follows the
        // saved record.
        matterFragment.refreshHtml();
        infoFragment.initData();
        isSave = true;
        //保存成功后调用加解锁接口
        Map<String, String> params2 = new HashMap<>();
        params2.put("mainGuid",mainGuid);
        params2.put("lockOrUnlock","false");
        lockOrUnLockPresenter.lockOrUnlock(params2);
        //状态为1时重新查询是否可审核
        if(mainStatus==1)
            canAuditPresenter.canAudit(mainGuid);
        // Plain save: dismiss the spinner and show the server's message, or a default one when it
        // is empty.
        if(choose==0){
            if(mDialog!=null){
                mDialog.dismiss();
            }
            if(TextUtils.isEmpty(entity.getMsg())){
                ToastUtil.showToastInCenter(TGCreateActivity.this,"新增/修改通稿稿件成功");
            }else{
                ToastUtil.showToastInCenter(TGCreateActivity.this,entity.getMsg());
            }
            //退出时选择保存或者是从草稿箱过来的，保存成功之后关闭页面
            if(isFinish||boxId!=-1) {
                //如果是从草稿箱过来，在这个界面保存了，就要把原来草稿箱的内容清除
                if(boxId!=-1){
                    operator.delete(boxId);
                }
                setResult(1001);
                finish();
            }
        }else{
            // The draft row is removed as soon as the server save succeeds, before the strategy,
            // target or action step runs, so a later failure there leaves no local draft behind.
            if(boxId!=-1){
                operator.delete(boxId);
            }
            //提交/签发/审核前先查询审核策略
            censorStrategyPresenter.censorStrategy(mainGuid);
        }

    }

    /**
     * Ends the chain with the server message or a default toast; clearing isFinish keeps a later
     * menu save from closing the screen.
     */
    @Override
    public void saveFail(String msg) {
        if(mDialog!=null){
            mDialog.dismiss();
        }
        if(TextUtils.isEmpty(msg)){
            ToastUtil.showToastInCenter(TGCreateActivity.this,"新增/修改通稿稿件失败");
        }else{
            ToastUtil.showToastInCenter(TGCreateActivity.this,msg);
        }
        isFinish = false;

    }

    /**
     * Neither lock callback changes state; saving proceeds the same whatever the lock call
     * returns.
     */
    @Override
    public void lockSuccess() {

    }

    @Override
    public void lockFail() {

    }


    /**
     * Reads whether an auditor must be named, then resets any earlier auditor pick. choose 1
     * dismisses the spinner and submits or asks for an auditor; choose 2 and 3 start another
     * lookup and leave the spinner for its callback.
     */
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<TGCensorStragyInfo>> entity) {
        if(entity.getData()!=null&&entity.getData().size()!=0){
            cstIsNominator = entity.getData().get(0).getCstIsNominator();
        }else{
            cstIsNominator = 0;
        }
        personName = "";
        personId = "";
        //1（提交）/ 2（签发）/3（审核）
        if(choose==1){
            if(mDialog!=null){
                mDialog.dismiss();
            }
            //不需要设置审核人时直接提交，否则弹框选择审核人
            if(cstIsNominator==0){
                Map<String, String> params = new HashMap<>();
                params.put("mainGuid",this.mainGuid);
                params.put("targetSystemIds","[]");
                params.put("censorAuditor","");
                params.put("censorAuditorId","");
                submitPresenter.submit(params);
            }else{
                // Auditor dialog: tapping the field opens CensorPersonActivity with guid and
                // column, request 1004, and onActivityResult fills tv_auditor. Confirm is blocked
                // while the field is blank, then sends personName and personId with no targets.
                final Dialog dialog = new Dialog(TGCreateActivity.this, R.style.FullscreenDialog);
                View view = View.inflate(TGCreateActivity.this, R.layout.g_tijiao_dialog, null);
                tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
                tv_auditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TGCreateActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(tv_auditor.getText().toString().trim())){
                            ToastUtil.showToastInCenter(TGCreateActivity.this,"审核人不能为空");
                        }else {
                            Map<String, String> params = new HashMap<>();
                            params.put("mainGuid",mainGuid);
                            params.put("targetSystemIds","[]");
                            params.put("censorAuditor",personName);
                            params.put("censorAuditorId",personId);
                            submitPresenter.submit(params);
                            dialog.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.show();
            }

        }else if(choose==2){
            Map<String, String> params = new HashMap<>();
            params.put("mainGuid",this.mainGuid);
            //按栏目查询签发目标
            params.put("columnId",this.mainColumnId);
            targetSystemPersenter.targetSystem(params);
        }else if(choose==3){
            Map<String, String> params = new HashMap <>();
            params.put("mainGuid", mainGuid);
            // Filter value passed as given; the reply decides nothing here except closing the
            // spinner and opening the audit dialog.
            params.put("mbtStatus","-1");
            censorTargetPresenter.censorTarget(params);

        }
    }

    /**
     * Stops the chain after a successful save: the record is already stored, but no submit, batch
     * or audit request is made.
     */
    @Override
    public void censorStrategyFail() {
        if(mDialog!=null){
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGCreateActivity.this,"审核策略不存在,无法执行");
    }

    /**
     * A successful submit reports 1001 and closes the screen; the server's message takes
     * precedence over the default toast.
     */
    @Override
    public void submitComplete(TGSubmitInfo entity) {
        if(TextUtils.isEmpty(entity.getMsg())){
            ToastUtil.showToastInCenter(TGCreateActivity.this,"提交成功");
        }else{
            ToastUtil.showToastInCenter(TGCreateActivity.this,entity.getMsg());
        }
        setResult(1001);
        finish();
    }

    /**
     * The screen stays open; retrying from the menu goes through handle again, so the manuscript
     * is saved once more before the next submit.
     */
    @Override
    public void submitFail(String msg) {
        if(TextUtils.isEmpty(msg)){
            ToastUtil.showToastInCenter(TGCreateActivity.this,"提交失败");
        }else{
            ToastUtil.showToastInCenter(TGCreateActivity.this,msg);
        }
    }

    /**
     * Turns the target list into parallel lists, ids and names, matched by index, then opens one
     * of several flows. Status 0 or 3 goes the submit route, which may send no targets; any other
     * status goes the batch route, which needs at least one. Inside each route cstIsNominator
     * decides whether an auditor is also required.
     */
    @Override
    public void targetSystemComplete(TGTargetSystemInfo entity) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Current selection, kept in tap order; final so that the item and confirm listeners of
        // the dialog can change and read it.
        final List<String> id = new ArrayList<>();
        final List<String> name = new ArrayList<>();
        if(entity!=null&&entity.getData()!=null&&entity.getData().size()!=0){
            for(TGTargetSystemInfo.DataBean bean:entity.getData()){
                ids.add(bean.getCreTargetGuid());
                names.add(bean.getCreTargetName());
            }
        }
        if(mDialog!=null){
            mDialog.dismiss();
        }
        //状态为0或3时走提交，否则走批量签发
        if(mainStatus==0||mainStatus==3){
            //是否需要设置签发人(0: 否, 1: 是)
            if(cstIsNominator==0){
                // No targets and no auditor required: submit immediately, with no dialog.
                if(ids.size()==0){
                    Map<String, String> params = new HashMap<>();
                    params.put("mainGuid",this.mainGuid);
                    params.put("targetSystemIds","[]");
                    params.put("censorAuditor","");
                    params.put("censorAuditorId","");
                    submitPresenter.submit(params);
                }else{
                    final Dialog dialog = new Dialog(TGCreateActivity.this, R.style.FullscreenDialog);
                    View view = View.inflate(TGCreateActivity.this, R.layout.g_qianfa2_dialog, null);
                    final ListView listView = (ListView) view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(TGCreateActivity.this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    MultipleChoiceAdapter adapter = new MultipleChoiceAdapter(TGCreateActivity.this,names);
                    listView.setAdapter(adapter);
                    // The list's checked state after the tap decides add or remove, and removal is
                    // by value. Example: targets t1, t2, t3; tapping t3, then t1, then t3 again
                    // leaves id as [t1], and confirm sends ["t1"].
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                            SparseBooleanArray ab = listView.getCheckedItemPositions();
                            if (ab.get(position)) {
                                id.add(ids.get(position));
                                name.add(names.get(position));
                            } else {
                                id.remove(ids.get(position));
                                name.remove(names.get(position));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // This confirm sends whatever is selected, including nothing, which serialises
                    // to "[]".
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> params = new HashMap<>();
                            params.put("mainGuid",TGCreateActivity.this.mainGuid);
                            String str = new Gson().toJson(id);
                            params.put("targetSystemIds", str);
                            params.put("censorAuditor","");
                            params.put("censorAuditorId","");
                            submitPresenter.submit(params);
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(view);
                    dialog.show();
                }

            }else{
                // Auditor required and no targets: the dialog asks only for an auditor and submits
                // with "[]".
                if(ids.size()==0){
                    final Dialog dialog = new Dialog(TGCreateActivity.this, R.style.FullscreenDialog);
                    View view = View.inflate(TGCreateActivity.this, R.layout.g_qianfa3_dialog, null);
                    tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGCreateActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGCreateActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> params = new HashMap<>();
                                params.put("mainGuid",TGCreateActivity.this.mainGuid);
                                params.put("targetSystemIds", "[]");
                                params.put("censorAuditor",personName);
                                params.put("censorAuditorId",personId);
                                submitPresenter.submit(params);
                                dialog.dismiss();
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(view);
                    dialog.show();
                }else{
                    // Auditor required with targets: confirm checks only that an auditor is
                    // filled; the target selection may be empty.
                    final Dialog dialog = new Dialog(TGCreateActivity.this, R.style.FullscreenDialog);
                    View view = View.inflate(TGCreateActivity.this, R.layout.g_qianfa_dialog, null);
                    final ListView listView = (ListView) view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(TGCreateActivity.this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    MultipleChoiceAdapter adapter = new MultipleChoiceAdapter(TGCreateActivity.this,names);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                            SparseBooleanArray ab = listView.getCheckedItemPositions();
                            if (ab.get(position)) {
                                id.add(ids.get(position));
                                name.add(names.get(position));
                            } else {
                                id.remove(ids.get(position));
                                name.remove(names.get(position));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGCreateActivity.this, "审核人不能为空");
                            } else {
                                Gson gson = new Gson();
                                String str = gson.toJson(id);
                                Map<String, String> params = new HashMap<>();
                                params.put("mainGuid",TGCreateActivity.this.mainGuid);
                                params.put("targetSystemIds", str);
                                params.put("censorAuditor",personName);
                                params.put("censorAuditorId",personId);
                                submitPresenter.submit(params);
                                dialog.dismiss();
                            }
                        }
                    });
                    // tv_auditor is bound after the confirm listener is set, which works because
                    // that listener reads the field when clicked, by which time it points at this
                    // dialog's view.
                    tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGCreateActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });

                    dialog.setContentView(view);
                    dialog.show();
                }
            }
        }else{
            //是否需要设置签发人(0: 否, 1: 是)
            if(cstIsNominator==0){
                // The batch route cannot run without targets, so it stops with a toast; the
                // spinner was already dismissed above.
                if(ids.size()==0){
                    ToastUtil.showToast(TGCreateActivity.this,"没有签发目标,无法执行");
                }else{
                    final Dialog dialog = new Dialog(TGCreateActivity.this, R.style.FullscreenDialog);
                    View view = View.inflate(TGCreateActivity.this, R.layout.g_qianfa2_dialog, null);
                    final ListView listView = (ListView) view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(TGCreateActivity.this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    MultipleChoiceAdapter adapter = new MultipleChoiceAdapter(TGCreateActivity.this,names);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                            SparseBooleanArray ab = listView.getCheckedItemPositions();
                            if (ab.get(position)) {
                                id.add(ids.get(position));
                                name.add(names.get(position));
                            } else {
                                id.remove(ids.get(position));
                                name.remove(names.get(position));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Batch confirm requires at least one selected target; guids go as a
                    // one-element array, e.g. mainGuids ["abc"] with targetIds ["t1","t2"].
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (id.size() == 0) {
                                ToastUtil.showToastInCenter(TGCreateActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String str = gson.toJson(id);
                                Map<String, String> params = new HashMap<>();
                                params.put("mainGuids", gson.toJson(new String[]{TGCreateActivity.this.mainGuid}));
                                params.put("targetIds",str);
                                params.put("censorAuditor","");
                                params.put("censorAuditorId","");
                                batchPresenter.batch(params);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setContentView(view);
                    dialog.show();
                }
            }else{
                if(ids.size()==0){
                    ToastUtil.showToast(TGCreateActivity.this,"没有签发目标,无法执行");
                }else{
                    final Dialog dialog = new Dialog(TGCreateActivity.this, R.style.FullscreenDialog);
                    View view = View.inflate(TGCreateActivity.this, R.layout.g_qianfa_dialog, null);
                    final ListView listView = (ListView) view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(TGCreateActivity.this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    MultipleChoiceAdapter adapter = new MultipleChoiceAdapter(TGCreateActivity.this,names);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                            SparseBooleanArray ab = listView.getCheckedItemPositions();
                            if (ab.get(position)) {
                                id.add(ids.get(position));
                                name.add(names.get(position));
                            } else {
                                id.remove(ids.get(position));
                                name.remove(names.get(position));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Both an auditor and at least one target are required, and the auditor is
                    // checked first.
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGCreateActivity.this, "审核人不能为空");
                            } else if (id.size() == 0) {
                                ToastUtil.showToastInCenter(TGCreateActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String str = gson.toJson(id);
                                Map<String, String> params = new HashMap<>();
                                params.put("mainGuids", gson.toJson(new String[]{TGCreateActivity.this.mainGuid}));
                                params.put("targetIds", str);
                                params.put("censorAuditor",personName);
                                params.put("censorAuditorId",personId);
                                batchPresenter.batch(params);
                                dialog.dismiss();
                            }
                        }
                    });
                    tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGCreateActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });

                    dialog.setContentView(view);
                    dialog.show();
                }
            }
        }

    }

    /**
     * Ends the chain with a toast; the save itself has already succeeded.
     */
    @Override
    public void targetSystemFail() {
        if(mDialog!=null){
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGCreateActivity.this,"获取签发目标失败");
    }

    /**
     * A successful batch reports 1001 and closes, the same way as submit and audit.
     */
    @Override
    public void batchComplete(TGBatchInfo batchInfo) {
        ToastUtil.showToastInCenter(TGCreateActivity.this,"签发稿件成功");
        setResult(1001);
        finish();
    }

    /**
     * The screen stays open, so the user can retry from the menu, which saves again first.
     */
    @Override
    public void batchFail() {
        ToastUtil.showToastInCenter(TGCreateActivity.this,"签发稿件失败");
    }

    /**
     * Opens the audit dialog after the lookup; only cstIsNominator 1 adds an auditor picker. In
     * both layouts tv_cancel sends censorResultType "3" and tv_sure sends "2", together with the
     * trimmed opinion. Neither button checks the auditor field, so the nominator values may still
     * be the empty strings set in censorStrategyComplete.
     */
    @Override
    public void censorTargetComplete(TGCensorTargetInfo entity) {
        String manuscriptTargetNames = "";
        if(entity.getData()!=null&&entity.getData().getList()!=null&&entity.getData().getList().size()!=0){
            manuscriptTargetNames = entity.getData().getList().get(0).getManuscriptTargetName();
        }
        if(mDialog!=null){
            mDialog.dismiss();
        }
        //是否需要设置签发人(0: 否, 1: 是)
        if(cstIsNominator==1){
                final Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                View view = View.inflate(this, R.layout.g_shenhe2_dialog, null);
                tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
                tv_auditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TGCreateActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                final EditText et_yijian = (EditText) view.findViewById(R.id.et_yijian);
                view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap<>();
                        params.put("mainGuid", TGCreateActivity.this.mainGuid);
                        params.put("nominator",personName);
                        params.put("nominatorId",personId);
                        params.put("censorResultType","3");
                        // A blank or whitespace-only opinion is sent as an empty string, never
                        // with surrounding spaces.
                        String censorOpinion = TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim();
                        params.put("censorOpinion",censorOpinion);
                        auditPresenter.audit(params);
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Map<String, String> params = new HashMap<>();
                        params.put("mainGuid", TGCreateActivity.this.mainGuid);
                        params.put("nominator",personName);
                        params.put("nominatorId",personId);
                        params.put("censorResultType","2");
                        String censorOpinion = TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim();
                        params.put("censorOpinion",censorOpinion);
                        auditPresenter.audit(params);
                        dialog.dismiss();
                    }
                });
                // java.util.Objects exists only from API 19, hence the version check; clearing
                // FLAG_ALT_FOCUSABLE_IM lets the opinion field in the dialog work with the soft
                // keyboard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
                dialog.setContentView(view);
                dialog.show();
        }else{
                // Without an auditor requirement the nominator fields are always sent empty.
                final Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                View view = View.inflate(this, R.layout.g_shenhe_dialog, null);
                final EditText et_yijian = (EditText) view.findViewById(R.id.et_yijian);
                view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap<>();
                        params.put("mainGuid", TGCreateActivity.this.mainGuid);
                        params.put("nominator","");
                        params.put("nominatorId","");
                        params.put("censorResultType","3");
                        String censorOpinion = TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim();
                        params.put("censorOpinion",censorOpinion);
                        auditPresenter.audit(params);
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Map<String, String> params = new HashMap<>();
                        params.put("mainGuid", TGCreateActivity.this.mainGuid);
                        params.put("nominator","");
                        params.put("nominatorId","");
                        params.put("censorResultType","2");
                        String censorOpinion = TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim();
                        params.put("censorOpinion",censorOpinion);
                        auditPresenter.audit(params);
                        dialog.dismiss();
                    }
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
                dialog.setContentView(view);
                dialog.show();

        }
    }

    /**
     * Builds the same two audit dialogs as censorTargetComplete, so the audit can still be sent
     * when the lookup fails; only the spinner handling is shared.
     */
    @Override
    public void censorTargetFail() {
        if(mDialog!=null){
            mDialog.dismiss();
        }
        if(cstIsNominator==1){
            final Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            tv_auditor = (TextView) view.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent (TGCreateActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            final EditText et_yijian = (EditText) view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("mainGuid", TGCreateActivity.this.mainGuid);
                    params.put("nominator",personName);
                    params.put("nominatorId",personId);
                    params.put("censorResultType","3");
                    String censorOpinion = TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim();
                    params.put("censorOpinion",censorOpinion);
                    auditPresenter.audit(params);
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("mainGuid", TGCreateActivity.this.mainGuid);
                    params.put("nominator",personName);
                    params.put("nominatorId",personId);
                    params.put("censorResultType","2");
                    String censorOpinion = TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim();
                    params.put("censorOpinion",censorOpinion);
                    auditPresenter.audit(params);
                    dialog.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(view);
            dialog.show();
        }else{
            final Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe_dialog, null);
            final EditText et_yijian = (EditText) view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("mainGuid", TGCreateActivity.this.mainGuid);
                    params.put("nominator","");
                    params.put("nominatorId","");
                    params.put("censorResultType","3");
                    String censorOpinion = TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim();
                    params.put("censorOpinion",censorOpinion);
                    auditPresenter.audit(params);
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, String> params = new HashMap<>();
                    params.put("mainGuid", TGCreateActivity.this.mainGuid);
                    params.put("nominator","");
                    params.put("nominatorId","");
                    params.put("censorResultType","2");
                    String censorOpinion = TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim();
                    params.put("censorOpinion",censorOpinion);
                    auditPresenter.audit(params);
                    dialog.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * Shows the server message or a default one when it is null, reports 1001 and closes.
     */
    @Override
    public void auditComplete(TGAuditInfo entity) {
        ToastUtil.showToastInCenter(TGCreateActivity.this,entity.getMsg()==null? "审核请求成功":entity.getMsg());
        setResult(1001);
        finish();
    }

    /**
     * The screen stays open so the audit can be retried through the menu.
     */
    @Override
    public void auditFail() {
        ToastUtil.showToastInCenter(TGCreateActivity.this,"审核请求失败");
    }

    /**
     * The back key goes through the same HTML fetch and change check as the back icon. super is
     * not called, so the screen closes only along the paths of that branch.
     */
    @Override
    public void onBackPressed() {
        onClick(iv_back);
    }


    /**
     * 判断标题、正文、图片、栏目、副标题、眉头、链接、来源、关键字、作者、摘要、文件夹是否都未修改
     */
    private boolean isNotChange() {

        // The baseline is whatever the last intent, draft, load or save set, and html comes from
        // the fetch in onClick; any one difference returns false. Names of column and folder are
        // not compared, only their ids. Example: after a save, with no further edits and the
        // server returning the same values, back closes at once.
        if(mainHeader.equals(matterFragment.et_head.getText().toString())
            &&releaseH5Content.equals(html)
            &&realeaseLowImage.equals(infoFragment.realeaseLowImage)
            &&mainColumnId.equals(infoFragment.mainColumnId)
            &&realeaseSubtitle.equals(infoFragment.et_subhead.getText().toString())
            &&releaseEyebrowHead.equals(infoFragment.et_browhead.getText().toString())
            &&realeaseSourceUrl.equals(infoFragment.et_link.getText().toString())
            &&mainSources.equals(infoFragment.et_source.getText().toString())
            &&mainKeyWords.equals(infoFragment.et_keyword.getText().toString())
            &&mainAuthor.equals(infoFragment.mainAuthor)
            &&mainSummary.equals(infoFragment.et_summary.getText().toString())
            &&mainFolderId.equals(infoFragment.mainFolderId)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Request 1004 with result 1004 carries the picked auditor; null data is ignored and leaves
     * the previous pick. The name is also written into tv_auditor so that the confirm checks see
     * it. Request 1010 with RESULT_OK only shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1004&&resultCode==1004){
            if(data==null){
                return;
            }
            personName  = data.getStringExtra("name");
            personId  = data.getStringExtra("id");
            tv_auditor.setText(personName);

        }
        if (1010 == requestCode && RESULT_OK == resultCode) {
            ToastUtil.showToastInCenter(this,"分享成功");
        }
    }
    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 1 when it is not granted; the request is
     * made whatever the rationale check returns. Exceptions are printed and swallowed, so onCreate
     * continues either way.
     */
    private void checkPermission() {
        try {
            int i = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (i != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
