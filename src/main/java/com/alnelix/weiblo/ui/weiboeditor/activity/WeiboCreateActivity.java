/*
 * Edits one manuscript in two tabs, body text and info, and drives its save, submit, distribute,
 * audit, share and delete actions through a chain of presenter callbacks. An existing manuscript,
 * given by the "mainGuid" extra, is loaded in the order detail, then history, then can-audit, and
 * the tabs are built only after the history reply; a new one is prefilled from intent extras or
 * from a local draft-box row. Every action except preview, history, share and delete first saves
 * through handle, then saveComplete routes on choose to the censor-strategy request, whose
 * cstIsNominator flag picks the next request and dialog. The main* fields hold the last copy the
 * server returned, and isNotChange compares them with the fragments' current values. choose,
 * cstIsNominator and personName/personId carry state between these asynchronous callbacks.
 */
package com.alnelix.weiblo.ui.weiboeditor.activity;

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
import android.util.Log;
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
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.weiblo.ui.history.activity.WeiboHistoryActivity;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.box.db.WeiboBoxBean;
import com.alnelix.weiblo.ui.box.db.WeiboBoxOperator;
import com.alnelix.weiblo.ui.box.db.WeiboBoxSQLiteOpenHelper;
import com.alnelix.weiblo.ui.targetsystem.model.WBTargetSystemInfo;
import com.alnelix.weiblo.ui.targetsystem.persenter.WBTargetSystemListener;
import com.alnelix.weiblo.ui.targetsystem.persenter.WBTargetSystemPersenter;
import com.alnelix.weiblo.ui.weiboeditor.fragment.WeiboInfoEditorFragment;
import com.alnelix.weiblo.ui.weiboeditor.fragment.WeiboMatterEditorFragment;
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
import com.google.gson.Gson;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类描述：微博编辑页
 */
public class WeiboCreateActivity extends BaseActivity implements View.OnClickListener,
        WBDetailListener,
        WBHistoryListener,
        WBCanAuditListener,
        WBSaveListener,
        LockOrUnLockListener, WBCensorStrategyListener,
        WBSubmitListener,
        WBAuditListener,
        WBBatchListener,
        WBTargetSystemListener,
        WBCensorTargetListener {

    ImageView iv_back;
    XTabLayout tab;
    ImageView iv_setting;
    ViewPager viewPager;
    private WeiboMatterEditorFragment matterFragment;
    private WeiboInfoEditorFragment infoFragment;
    private ViewPagerAdapter pagerAdapter;
    /**
     * The main* and mb* fields hold the manuscript as last returned by the detail or save request,
     * or as prefilled from the intent or a draft row. handle copies the fields the fragments do
     * not edit straight into the save request. isNotChange compares header, content, image, column
     * and folder with the fragments' current values. All but mbLowImage are kept non-null by the
     * empty-to-"" normalisation in detailComplete and saveComplete.
     */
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
    public String mainHeader = "";
    public String mainTextContent = "";
    public String mainKeyWords = "";
    public String mainResourcesId = "";
    public String mainSources = "";
    public String mainSummary = "";
    public String mainSystemId = "";
    /**
     * Defaults to 0 for a new manuscript. At 0 the popup's submit rule can pass, and the status
     * check in targetSystemComplete treats it like 3.
     */
    public int mainStatus;
    public String mbGuid = "";
    public String mbLowImage = "";

    /**
     * Taken from the server reply and passed to the share attachment as its work type. The save
     * request does not use it: handle always sends type 2.
     */
    public int mainType;


    /**
     * Set once any save succeeds. Leaving through the back button with no unsaved edits then
     * returns result 1001 instead of no result.
     */
    private boolean isSave;
    private List<Fragment> fragments;
    private Dialog popu;
    private WBDetailPresenter detailPresenter;
    /**
     * Assigned only when the history reply has at least one entry. A null value therefore means
     * the popup hides its history entry.
     */
    private WBHistoryInfo historyInfo;
    private WBHistoryPresenter historyPresenter;
    private WBCanAuditPresenter canAuditPresenter;
    /**
     * Asked for only while mainStatus is 1 and stays false otherwise, so the audit entry in the
     * popup needs both status 1 and a true answer.
     */
    private boolean canAudit;
    private RotateDialog mDialog;
    private LockOrUnLockPresenter lockOrUnLockPresenter;
    private WBSavePresenter savePresenter;
    private WBCensorStrategyPresenter censorStrategyPresenter;
    private WBSubmitPresenter submitPresenter;
    private WBAuditPresenter auditPresenter;
    private WBBatchPresenter batchPresenter;
    private WBTargetSystemPersenter targetSystemPersenter;
    private WBCensorTargetPresenter censorTargetPresenter;
    /**
     * Auditor picked in CensorPersonActivity, returned under request 1004. censorStrategyComplete
     * resets both to "" before each submit, distribute or audit flow, so a pick from an earlier
     * flow is not reused.
     */
    private String personId = "";
    private String personName = "";
    /**
     * Points at the auditor TextView of whichever dialog was inflated most recently.
     * onActivityResult writes the picked name into it, and the confirm buttons read its text at
     * click time.
     */
    TextView tv_auditor;
    /**
     * Set when the user chooses save from the back dialog, so that a successful save also closes
     * the screen. saveFail clears it so that a later save from the popup keeps the screen open.
     */
    private boolean isFinish;
    /**
     * Action code passed to handle: 0 from tvSave, 1 from tvSubmit, 2 from tvDistribute, 3 from
     * tvAudit. It survives the asynchronous save and strategy requests and is read in saveComplete
     * and censorStrategyComplete.
     */
    private int choose;
    /**
     * Gives access to the local draft-box table. Drafts are inserted or updated from the back
     * dialog and deleted after a successful save.
     */
    private WeiboBoxOperator operator;
    /**
     * Row id of the draft this screen was opened from, or -1 when there is none. initData uses it
     * to prefill the fields, and saveComplete deletes that row after a successful save.
     */
    private int boxId;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    /**
     * The presenters must exist before initData runs, because initData calls detailPresenter
     * straight away for an existing manuscript. Intent extras are read in this order: guid, title,
     * content, then boxId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the external-storage write permission on every launch when it is not yet
        // granted; the outcome does not block the rest of onCreate.
        checkPermission();
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tab = findViewById(R.id.tab);
        iv_setting = findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);

        // Each presenter gets this activity as its listener, so every reply arrives at one of the
        // callback methods below.
        lockOrUnLockPresenter = new LockOrUnLockPresenter(this);
        auditPresenter = new WBAuditPresenter(this);
        batchPresenter = new WBBatchPresenter(this);
        canAuditPresenter = new WBCanAuditPresenter(this);
        detailPresenter = new WBDetailPresenter(this);
        censorStrategyPresenter = new WBCensorStrategyPresenter(this);
        savePresenter = new WBSavePresenter(this);
        submitPresenter = new WBSubmitPresenter(this);
        targetSystemPersenter = new WBTargetSystemPersenter(this);
        censorTargetPresenter = new WBCensorTargetPresenter(this);

        historyPresenter = new WBHistoryPresenter(this);

        operator = new WeiboBoxOperator(new WeiboBoxSQLiteOpenHelper(this));

        if (null != getIntent()) {
            String guid = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(guid)) {
                mainGuid = guid;
            }
            String title = getIntent().getStringExtra("title");
            String content = getIntent().getStringExtra("content");
            // A non-empty title or content extra overrides the empty defaults. A draft row loaded
            // in initData then overwrites both again.
            if (!TextUtils.isEmpty(title)) {
                mainHeader = title;
            }
            if (!TextUtils.isEmpty(content)) {
                mainTextContent = content;
            }
            // With no "boxId" extra this is -1, which both initData and saveComplete take to mean
            // that no draft row is involved.
            boxId = getIntent().getIntExtra("boxId", -1);
            initData();
        }
    }

    /**
     * Has two paths. With a guid it shows the spinner and requests the detail, and the tabs are
     * built later in the history callbacks. Without a guid it optionally loads the draft row and
     * builds the tabs at once. Every click handler dereferences matterFragment and infoFragment,
     * so those actions only work after initFragment has run.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mainGuid)) {
            if (null == mDialog) {
                mDialog = new RotateDialog(this);
            }
            // Skips showing the spinner once the activity is finishing, since showing a dialog at
            // that point would attach it to a window that is going away.
            if (!isFinishing()) {
                mDialog.show();
            }
            detailPresenter.detail(mainGuid);
        } else {
            if (boxId != -1) {
                // Copies the draft's header, content, image, column and folder into the fields.
                // With these values in place, a draft that is reopened and left unedited compares
                // as unchanged in isNotChange.
                WeiboBoxBean bean = operator.queryOne(boxId);
                mainHeader = bean.getMainHeader();
                mainTextContent = bean.getMainTextContent();
                mainColumnId = bean.getMainColumnId();
                mainColumnName = bean.getMainColumnName();
                mbLowImage = bean.getMbLowImage();
                mainFolderId = bean.getMainFolderId();
                mainFolderName = bean.getMainFolderName();
            }
            initFragment();
        }

    }

    /**
     * Copies every string field, turning null or empty into "" so the equals calls in isNotChange
     * have a non-null receiver. mbLowImage is copied raw and may be null, which is why isNotChange
     * compares it with TextUtils.equals. The history request is sent even when the reply or its
     * data is null, so the chain always goes on.
     */
    @Override
    public void detailComplete(WBDetailInfo wbDetailInfo) {
        if (null != wbDetailInfo && null != wbDetailInfo.getData()) {
            mainType = wbDetailInfo.getData().getMainType();
            mainTextContent = TextUtils.isEmpty(wbDetailInfo.getData().getMainTextContent()) ? "" : wbDetailInfo.getData().getMainTextContent();
            mainAuthor = TextUtils.isEmpty(wbDetailInfo.getData().getMainAuthor()) ? "" : wbDetailInfo.getData().getMainAuthor();
            mainChosenType = TextUtils.isEmpty(wbDetailInfo.getData().getMainChosenType()) ? "" : wbDetailInfo.getData().getMainChosenType();
            mainColumnId = TextUtils.isEmpty(wbDetailInfo.getData().getMainColumnId()) ? "" : wbDetailInfo.getData().getMainColumnId();
            mainColumnName = TextUtils.isEmpty(wbDetailInfo.getData().getMainColumnName()) ? "" : wbDetailInfo.getData().getMainColumnName();
            mainCreateUserId = TextUtils.isEmpty(wbDetailInfo.getData().getMainCreateUserId()) ? "" : wbDetailInfo.getData().getMainCreateUserId();
            mainCreateTime = TextUtils.isEmpty(wbDetailInfo.getData().getMainCreateTime()) ? "" : wbDetailInfo.getData().getMainCreateTime();
            mainCreateUserName = TextUtils.isEmpty(wbDetailInfo.getData().getMainCreateUserName()) ? "" : wbDetailInfo.getData().getMainCreateUserName();
            mainFolderId = TextUtils.isEmpty(wbDetailInfo.getData().getMainFolderId()) ? "" : wbDetailInfo.getData().getMainFolderId();
            mainFolderName = TextUtils.isEmpty(wbDetailInfo.getData().getMainFolderName()) ? "" : wbDetailInfo.getData().getMainFolderName();
            mainGuid = TextUtils.isEmpty(wbDetailInfo.getData().getMainGuid()) ? "" : wbDetailInfo.getData().getMainGuid();
            mainHeader = TextUtils.isEmpty(wbDetailInfo.getData().getMainHeader()) ? "" : wbDetailInfo.getData().getMainHeader();
            mainKeyWords = TextUtils.isEmpty(wbDetailInfo.getData().getMainKeyWords()) ? "" : wbDetailInfo.getData().getMainKeyWords();
            mainResourcesId = TextUtils.isEmpty(wbDetailInfo.getData().getMainResourcesId()) ? "" : wbDetailInfo.getData().getMainResourcesId();
            mainSources = TextUtils.isEmpty(wbDetailInfo.getData().getMainSources()) ? "" : wbDetailInfo.getData().getMainSources();
            mainSummary = TextUtils.isEmpty(wbDetailInfo.getData().getMainSummary()) ? "" : wbDetailInfo.getData().getMainSummary();
            mainSystemId = TextUtils.isEmpty(wbDetailInfo.getData().getMainSystemId()) ? "" : wbDetailInfo.getData().getMainSystemId();
            mbGuid = TextUtils.isEmpty(wbDetailInfo.getData().getMbGuid()) ? "" : wbDetailInfo.getData().getMbGuid();
            mbLowImage = wbDetailInfo.getData().getMbLowImage();
            mainStatus = wbDetailInfo.getData().getMainStatus();
        }
        // The next link in the load chain; the spinner stays visible until historySucess or
        // historyFail decides whether to wait for the can-audit answer.
        historyPresenter.history(mainGuid);
    }


    /**
     * Without the detail there is nothing to edit, so the screen shows a toast and closes with no
     * result.
     */
    @Override
    public void detailFail() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取稿件详情失败");
        finish();
    }

    /**
     * Builds the tabs only now, after detailComplete has filled the fields. For status 1 the
     * spinner stays up until canAuditComplete or canAuditFail; for any other status it is
     * dismissed here.
     */
    @Override
    public void historySucess(WBHistoryInfo entity) {
        if (null != entity.getData() && entity.getData().size() != 0) {
            historyInfo = entity;
        }
        initFragment();
        if (mainStatus == 1) {
            canAuditPresenter.canAudit(mainGuid);
        } else {
            if (null != mDialog) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Same as the success path but leaves historyInfo null, so the popup hides its history entry.
     */
    @Override
    public void historyFail() {
        initFragment();
        if (mainStatus == 1) {
            canAuditPresenter.canAudit(mainGuid);
        } else {
            if (null != mDialog) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Final link of the load chain. It only records whether the audit entry may be offered and
     * closes the spinner.
     */
    @Override
    public void canAuditComplete(WBCanAuditInfo info) {
        canAudit = info.isStatus();
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    /**
     * Treats a failed check as not allowed, so the audit entry stays hidden.
     */
    @Override
    public void canAuditFail() {
        canAudit = false;
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    /**
     * Creates fresh fragments on every call and installs them in the pager. Index 0 is the body
     * tab and index 1 the info tab. The tab strip then takes its two tab labels from the titles
     * array.
     */
    private void initFragment() {
        matterFragment = new WeiboMatterEditorFragment();
        infoFragment = new WeiboInfoEditorFragment();
        fragments = new ArrayList<>();
        fragments.add(matterFragment);
        fragments.add(infoFragment);
        String[] titles = {"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewPager);
    }


    /**
     * Rebuilds the popup on every tap of the settings icon, so the visibility rules below use the
     * current status, ownership, privileges and history. Example: a new manuscript (empty guid,
     * status 0) with PID_CMEDIT_WRITESCRIPTS and PID_CMEDIT_DISTRIBUTE shows preview, save, share,
     * submit and distribute. Audit and delete stay hidden because the guid is empty, and history
     * stays hidden because historyInfo is null.
     */
    private void showPopu() {
        View view = View.inflate(this, R.layout.g_popu, null);
        TextView tvPreview = view.findViewById(R.id.t_yulan);
        View vPreview = view.findViewById(R.id.v_yulan);
        TextView tvSave = view.findViewById(R.id.t_baocun);
        View vSave = view.findViewById(R.id.v_baocun);
        TextView tvSubmit = view.findViewById(R.id.t_tijiao);
        View vSubmit = view.findViewById(R.id.v_tijiao);
        TextView tvDistribute = view.findViewById(R.id.t_qianfa);
        View vDistribute = view.findViewById(R.id.v_qianfa);
        TextView tvAudit = view.findViewById(R.id.t_shenhe);
        View vAudit = view.findViewById(R.id.v_shenhe);
        TextView tvHistory = view.findViewById(R.id.t_lishi);
        View vHistory = view.findViewById(R.id.v_lishi);
        TextView tvShare = view.findViewById(R.id.t_fenxiang);
        View vShare = view.findViewById(R.id.v_fenxiang);
        TextView tvDelete = view.findViewById(R.id.t_shanchu);
        View vDelete = view.findViewById(R.id.v_shanchu);
        // Preview, save and share are made visible in every case; share itself then refuses an
        // unsaved manuscript.
        tvPreview.setVisibility(View.VISIBLE);
        vPreview.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);
        vSave.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.VISIBLE);
        vShare.setVisibility(View.VISIBLE);

        // Submit needs the write privilege and status 0 or 3. It also needs either an unsaved
        // manuscript or the current user as its creator.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
            if (mainStatus == 0 || mainStatus == 3) {
                if (TextUtils.isEmpty(mainGuid) || PublicData.getInstance().getId().equals(mainCreateUserId)) {
                    tvSubmit.setVisibility(View.VISIBLE);
                    vSubmit.setVisibility(View.VISIBLE);
                }
            }
        }

        // Distribute needs its privilege and either an unsaved manuscript or, for the creator,
        // status 0, 2 or 3. An unsaved manuscript passes regardless of status.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE")) {
            if (TextUtils.isEmpty(mainGuid) || (PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 2 || mainStatus == 3))) {
                tvDistribute.setVisibility(View.VISIBLE);
                vDistribute.setVisibility(View.VISIBLE);
            }
        }

        // Audit needs a saved manuscript in status 1 with a true can-audit answer.
        if (!TextUtils.isEmpty(mainGuid)) {
            if (mainStatus == 1 && canAudit) {
                tvAudit.setVisibility(View.VISIBLE);
                vAudit.setVisibility(View.VISIBLE);
            }
        }


        if (null != historyInfo && historyInfo.getData().size() > 0) {
            tvHistory.setVisibility(View.VISIBLE);
            vHistory.setVisibility(View.VISIBLE);
        }

        // Delete needs a saved manuscript. The user must either hold the write privilege, be its
        // creator and have status 0 or 3, or hold the delete-all privilege.
        if (!TextUtils.isEmpty(mainGuid)) {
            if (
                    (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 3))
                            || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")) {
                tvDelete.setVisibility(View.VISIBLE);
                vDelete.setVisibility(View.VISIBLE);
            }
        }

        // Every entry gets this activity as its click listener whether or not it was made visible;
        // onClick tells them apart by view id.
        tvPreview.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvDistribute.setOnClickListener(this);
        tvAudit.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvDelete.setOnClickListener(this);


        // Uses a plain Dialog as a drop-down menu. It is pinned to the top end with no dimming,
        // and its y offset is the settings icon's window y coordinate, so the menu starts level
        // with the icon.
        popu = new Dialog(this, R.style.PopuDialog);
        popu.setContentView(view);
        Window window = popu.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.END | Gravity.TOP);
        int[] location = new int[2];
        //获取在当前窗体内的绝对坐标
        iv_setting.getLocationInWindow(location);
        lay.y = location[1];
        window.setAttributes(lay);
        popu.setCanceledOnTouchOutside(true);//外部点击取消
        popu.setCancelable(true);//可以用“返回键”取消
        popu.show();
    }

    /**
     * Handles the back icon, the settings icon and every popup entry by view id. The hardware back
     * key also arrives here through onBackPressed.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // With no unsaved edits the screen closes at once, returning 1001 only if a save happened.
        // Otherwise a bottom sheet offers save, abandon or cancel.
        if (viewId == R.id.iv_back) {
            if (isNotChange()) {
                if (isSave) {
                    setResult(1001);
                }
                finish();
            } else {

                View inflate1 = View.inflate(this, R.layout.g_dialog_back, null);
                Dialog dialog = new Dialog(this, R.style.BottomDialog);
                TextView savedraft = inflate1.findViewById(R.id.tv_savedraft);
                View vSaveDraft = inflate1.findViewById(R.id.v_savedraft);
                TextView save = inflate1.findViewById(R.id.tv_save);
                View vSave = inflate1.findViewById(R.id.v_save);
                // A saved manuscript offers saving to the server; a new one offers saving a local
                // draft instead. Exactly one of the two is visible.
                if (!TextUtils.isEmpty(mainGuid)) {
                    savedraft.setVisibility(View.GONE);
                    vSaveDraft.setVisibility(View.GONE);
                } else {
                    save.setVisibility(View.GONE);
                    vSave.setVisibility(View.GONE);
                }
                TextView abandon = inflate1.findViewById(R.id.tv_abandon);
                TextView cancel = inflate1.findViewById(R.id.tv_cancel);
                // Stores the editors' current values in the draft box. It updates the original row
                // when the screen came from a draft and inserts a new row otherwise. It then
                // returns 1001 and closes without any network call.
                savedraft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WeiboBoxBean bean = new WeiboBoxBean();
                        bean.setMainHeader(matterFragment.et_head.getText().toString());
                        bean.setMainTextContent(matterFragment.et_content.getText().toString());
                        bean.setMbLowImage(matterFragment.mbLowImage);
                        bean.setMainFolderId(infoFragment.mainFolderId);
                        bean.setMainFolderName(infoFragment.mainFolderName);
                        bean.setMainColumnId(infoFragment.mainColumnId);
                        bean.setMainColumnName(infoFragment.mainColumnName);
                        bean.setTime(System.currentTimeMillis());
                        if (boxId != -1) {
                            bean.setId(boxId);
                            operator.updata(bean);
                        } else {
                            operator.insert(bean);
                        }
                        setResult(1001);
                        finish();
                    }
                });
                // Marks isFinish before saving so that saveComplete closes the screen; if the save
                // fails, saveFail clears the mark and the screen stays open.
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isFinish = true;
                        handle(0);

                    }
                });
                // Closes without saving and without setting a result.
                abandon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(inflate1);
                Window window = dialog.getWindow();
                if (null != window) {
                    View decorView = window.getDecorView();
                    decorView.setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    window.setAttributes(lp);
                }
                dialog.setCanceledOnTouchOutside(true);//外部点击取消
                dialog.setCancelable(true);//可以用“返回键”取消
                dialog.show();
            }
        } else if (viewId == R.id.iv_setting) {
            showPopu();
        } else if (viewId == R.id.t_yulan) {
            // Preview reads the live editor and info-tab values, not the last saved copy. A new
            // manuscript sends an empty creator name and status -1.
            Intent intent1 = new Intent(this, WeiboPerviewActivity.class);
            intent1.putExtra("mainColumnName", infoFragment.mainColumnName);
            intent1.putExtra("mainFolderName", infoFragment.mainFolderName);
            intent1.putExtra("mainHeader", matterFragment.et_head.getText().toString());
            intent1.putExtra("mainTextContent", matterFragment.et_content.getText().toString());
            intent1.putExtra("mbLowImage", matterFragment.mbLowImage);
            if (!TextUtils.isEmpty(mainGuid)) {
                intent1.putExtra("mainCreateUserName", mainCreateUserName);
                intent1.putExtra("mainStatus", mainStatus);
            } else {
                intent1.putExtra("mainCreateUserName", "");
                intent1.putExtra("mainStatus", -1);

            }
            startActivity(intent1);
            popu.dismiss();
        } else if (viewId == R.id.t_baocun) {

            // Saving needs only a title. Submit, distribute and audit below also need content and
            // a chosen column, and each check dismisses the popup before returning.
            if (TextUtils.isEmpty(matterFragment.et_head.getText().toString())) {
                ToastUtil.showToastInCenter(this, "请输入标题");
                popu.dismiss();
                return;
            }
            handle(0);
            popu.dismiss();
        } else if (viewId == R.id.t_tijiao) {
            if (TextUtils.isEmpty(matterFragment.et_head.getText().toString())) {
                ToastUtil.showToastInCenter(this, "请输入标题");
                popu.dismiss();
                return;
            }
            if (TextUtils.isEmpty(matterFragment.et_content.getText().toString())) {
                ToastUtil.showToastInCenter(this, "请输入内容");
                popu.dismiss();
                return;
            }
            if (TextUtils.isEmpty(infoFragment.mainColumnId)) {
                ToastUtil.showToastInCenter(this, "请选择栏目");
                popu.dismiss();
                return;
            }
            // Saves first; the submit flow goes on in saveComplete once the server has stored the
            // current text.
            handle(1);
            popu.dismiss();
        } else if (viewId == R.id.t_qianfa) {
            if (TextUtils.isEmpty(matterFragment.et_head.getText().toString())) {
                ToastUtil.showToastInCenter(this, "请输入标题");
                popu.dismiss();
                return;
            }
            if (TextUtils.isEmpty(matterFragment.et_content.getText().toString())) {
                ToastUtil.showToastInCenter(this, "请输入内容");
                popu.dismiss();
                return;
            }
            if (TextUtils.isEmpty(infoFragment.mainColumnId)) {
                ToastUtil.showToastInCenter(this, "请选择栏目");
                popu.dismiss();
                return;
            }
            handle(2);
            popu.dismiss();
        } else if (viewId == R.id.t_shenhe) {
            if (TextUtils.isEmpty(matterFragment.et_head.getText().toString())) {
                ToastUtil.showToastInCenter(this, "请输入标题");
                popu.dismiss();
                return;
            }
            if (TextUtils.isEmpty(matterFragment.et_content.getText().toString())) {
                ToastUtil.showToastInCenter(this, "请输入内容");
                popu.dismiss();
                return;
            }
            if (TextUtils.isEmpty(infoFragment.mainColumnId)) {
                ToastUtil.showToastInCenter(this, "请选择栏目");
                popu.dismiss();
                return;
            }
            handle(3);
            popu.dismiss();
        } else if (viewId == R.id.t_lishi) {
            // historyInfo is non-null here, because the popup only shows this entry when the
            // history list had entries.
            Intent intent2 = new Intent(this, WeiboHistoryActivity.class);
            intent2.putExtra("historyInfo", historyInfo);
            startActivity(intent2);
            popu.dismiss();
        } else if (viewId == R.id.t_fenxiang) {
            // Share uses the last saved header and content, not the editor text. A manuscript must
            // therefore have been saved, with non-empty title and content, before it can be
            // shared, and unsaved edits are not included.
            if (TextUtils.isEmpty(mainGuid)) {
                ToastUtil.showToastInCenter(this, "新建保存后才可分享");
                return;
            }
            if (TextUtils.isEmpty(mainHeader)) {
                ToastUtil.showToastInCenter(this, "标题为空不可分享");
                return;
            }
            if (TextUtils.isEmpty(mainTextContent)) {
                ToastUtil.showToastInCenter(this, "内容为空不可分享");
                return;
            }
            DefaultCustomAttachment attachment = new DefaultCustomAttachment();
            attachment.setCustomType(5);
            attachment.setWorkId(mainGuid);
            attachment.setTitle(mainHeader);
            attachment.setContent(mainTextContent);
            attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
            attachment.setWorkType(mainType);
            Intent intent = new Intent();
            // Launches the share screen by implicit action with request 1010; onActivityResult
            // shows the success toast when that screen returns RESULT_OK.
            intent.setAction("activity.SZShareBaseActivity.action");
            intent.putExtra("attachment", attachment);
            startActivityForResult(intent, 1010);
            popu.dismiss();
        } else if (viewId == R.id.t_shanchu) {
            // Asks for confirmation first; the popup is dismissed at once while the confirmation
            // dialog stays open.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("确定删除?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WBHttpPostInteface httpInteface = NetClient.getInstance().initLocationManager(
                                    WBHttpPostInteface.class,
                                    new HeaderInterceptor(),
                                    PublicData.getInstance().getBaseUrl());
                            // The service takes a JSON array of ids; a guid g1 is sent as ["g1"].
                            String[] ids = new String[]{mainGuid};
                            Gson gson = new Gson();
                            String toJson = gson.toJson(ids);
                            httpInteface.logicDelManuscript(toJson).enqueue(new retrofit2.Callback<DeleteInfo>() {
                                @Override
                                public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                    // Counts as deleted only with HTTP 200, a body, and a true
                                    // status in that body. Only then does the screen return 1001
                                    // and close; every other outcome shows a failure toast and
                                    // stays.
                                    if (response.code() == 200 && null != response.body()) {
                                        if (response.body().isStatus()) {
                                            ToastUtil.showToastInCenter(WeiboCreateActivity.this, "删除成功");
                                            setResult(1001);
                                            finish();
                                        } else {
                                            ToastUtil.showToastInCenter(WeiboCreateActivity.this, "删除失败");
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(WeiboCreateActivity.this, "删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                    ToastUtil.showToastInCenter(WeiboCreateActivity.this, "删除失败");
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", null);
            builder.create().show();
            popu.dismiss();
        }
    }


    /**
     * Every save, submit, distribute and audit starts here, with the spinner shown and the action
     * code stored. The request merges three sources: column and folder from the info tab, header,
     * content and image from the body tab, and the remaining fields from the last server copy. The
     * save request always sends type 2 and an is-deleted value of 1.
     */
    private void handle(int choose) {
        if (null == mDialog) {
            mDialog = new RotateDialog(this);
        }
        if (!isFinishing()) {
            mDialog.show();
        }
        this.choose = choose;
        WBSaveReq req = new WBSaveReq();
        req.setMainAuthor(mainAuthor);
        req.setMainColumnId(infoFragment.mainColumnId);
        req.setMainColumnName(infoFragment.mainColumnName);
        req.setMainCreateUserId(mainCreateUserId);
        req.setMainCreateUserName(mainCreateUserName);
        req.setMainFolderId(infoFragment.mainFolderId);
        req.setMainFolderName(infoFragment.mainFolderName);
        req.setMainGuid(mainGuid);
        req.setMainHeader(matterFragment.et_head.getText().toString());
        req.setMainIsDeleted(1);
        req.setMainKeyWords(mainKeyWords);
        req.setMainResourcesId(mainResourcesId);
        req.setMainSources(mainSources);
        req.setMainStatus(mainStatus);
        req.setMainSummary(mainSummary);
        req.setMainSystemId(mainSystemId);
        req.setMainTextContent(matterFragment.et_content.getText().toString());
        req.setMainType(2);
        req.setMbGuid(mbGuid);
        req.setMbLowImage(matterFragment.mbLowImage);
        req.setTenantId(PublicData.getInstance().getTenantId());
        savePresenter.save(req);
    }

    /**
     * Refreshes the fields from the saved copy and has both tabs reload, so isNotChange afterwards
     * compares against what was saved. It then sends an unlock request with lockOrUnlock "false"
     * and, for status 1, refreshes the can-audit flag. Code 0 ends here, and codes 1 to 3 go on to
     * the censor-strategy request with the spinner still showing.
     */
    @Override
    public void saveComplete(WBSaveInfo wbSaveInfo) {
        if (null != wbSaveInfo && null != wbSaveInfo.getData()) {
            mainType = wbSaveInfo.getData().getMainType();
            mainTextContent = TextUtils.isEmpty(wbSaveInfo.getData().getMainTextContent()) ? "" : wbSaveInfo.getData().getMainTextContent();
            mainAuthor = TextUtils.isEmpty(wbSaveInfo.getData().getMainAuthor()) ? "" : wbSaveInfo.getData().getMainAuthor();
            mainChosenType = TextUtils.isEmpty(wbSaveInfo.getData().getMainChosenType()) ? "" : wbSaveInfo.getData().getMainChosenType();
            mainColumnId = TextUtils.isEmpty(wbSaveInfo.getData().getMainColumnId()) ? "" : wbSaveInfo.getData().getMainColumnId();
            mainColumnName = TextUtils.isEmpty(wbSaveInfo.getData().getMainColumnName()) ? "" : wbSaveInfo.getData().getMainColumnName();
            mainCreateUserId = TextUtils.isEmpty(wbSaveInfo.getData().getMainCreateUserId()) ? "" : wbSaveInfo.getData().getMainCreateUserId();
            mainCreateTime = TextUtils.isEmpty(wbSaveInfo.getData().getMainCreateTime()) ? "" : wbSaveInfo.getData().getMainCreateTime();
            mainCreateUserName = TextUtils.isEmpty(wbSaveInfo.getData().getMainCreateUserName()) ? "" : wbSaveInfo.getData().getMainCreateUserName();
            mainFolderId = TextUtils.isEmpty(wbSaveInfo.getData().getMainFolderId()) ? "" : wbSaveInfo.getData().getMainFolderId();
            mainFolderName = TextUtils.isEmpty(wbSaveInfo.getData().getMainFolderName()) ? "" : wbSaveInfo.getData().getMainFolderName();
            mainGuid = TextUtils.isEmpty(wbSaveInfo.getData().getMainGuid()) ? "" : wbSaveInfo.getData().getMainGuid();
            mainHeader = TextUtils.isEmpty(wbSaveInfo.getData().getMainHeader()) ? "" : wbSaveInfo.getData().getMainHeader();
            mainKeyWords = TextUtils.isEmpty(wbSaveInfo.getData().getMainKeyWords()) ? "" : wbSaveInfo.getData().getMainKeyWords();
            mainResourcesId = TextUtils.isEmpty(wbSaveInfo.getData().getMainResourcesId()) ? "" : wbSaveInfo.getData().getMainResourcesId();
            mainSources = TextUtils.isEmpty(wbSaveInfo.getData().getMainSources()) ? "" : wbSaveInfo.getData().getMainSources();
            mainSummary = TextUtils.isEmpty(wbSaveInfo.getData().getMainSummary()) ? "" : wbSaveInfo.getData().getMainSummary();
            mainSystemId = TextUtils.isEmpty(wbSaveInfo.getData().getMainSystemId()) ? "" : wbSaveInfo.getData().getMainSystemId();
            mbGuid = TextUtils.isEmpty(wbSaveInfo.getData().getMbGuid()) ? "" : wbSaveInfo.getData().getMbGuid();
            mbLowImage = wbSaveInfo.getData().getMbLowImage();
            mainStatus = wbSaveInfo.getData().getMainStatus();
        }

        infoFragment.initData();
        matterFragment.initData();
        isSave = true;
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", mainGuid);
        map.put("lockOrUnlock", "false");
        lockOrUnLockPresenter.lockOrUnlock(map);
        if (mainStatus == 1) {
            canAuditPresenter.canAudit(mainGuid);
        }
        // For a plain save, closing follows only the back-dialog save or a draft-based screen.
        // Example: opened from draft row 7, a successful save deletes row 7, returns 1001 and
        // closes.
        if (choose == 0) {
            if (null != mDialog) {
                mDialog.dismiss();
            }
            if (TextUtils.isEmpty(wbSaveInfo.getMsg())) {
                ToastUtil.showToastInCenter(this, "新增/修改通稿稿件成功");
            } else {
                ToastUtil.showToastInCenter(this, wbSaveInfo.getMsg());
            }
            if (isFinish || boxId != -1) {
                if (boxId != -1) {
                    operator.delete(boxId);
                }
                setResult(1001);
                finish();
            }

        } else {
            // The spinner is deliberately left up; censorStrategyComplete or censorStrategyFail
            // dismisses it.
            censorStrategyPresenter.censorStrategy(mainGuid);
        }

    }

    /**
     * Shows the server message when there is one, otherwise a generic failure toast.
     */
    @Override
    public void saveFail(String msg) {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(this, "新增/修改通稿稿件失败");
        } else {
            ToastUtil.showToastInCenter(this, msg);
        }
        isFinish = false;
    }


    /**
     * Replies to the unlock request sent from saveComplete need no handling.
     */
    @Override
    public void lockSuccess() {

    }

    @Override
    public void lockFail() {

    }

    /**
     * Flag from the first strategy entry, or 0 when the list is empty. At 0 the submit, distribute
     * and target dialogs work without an auditor; other values add the auditor picker. The audit
     * dialogs test for exactly 1.
     */
    private int cstIsNominator;

    /**
     * Routes on choose. For 1 it submits directly when no auditor is needed, or opens an auditor
     * dialog. For 2 it asks for the distribution targets of the current column. For 3 it asks for
     * the audit targets. Code 0 never reaches here because saveComplete stops there.
     */
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<WBCensorStragyInfo>> entity) {
        if (null != entity.getData() && entity.getData().size() != 0) {
            cstIsNominator = entity.getData().get(0).getCstIsNominator();
        } else {
            cstIsNominator = 0;
        }
        // Clears any earlier auditor pick so that a new flow starts with no auditor.
        personName = "";
        personId = "";
        if (choose == 1) {
            if (null != mDialog) {
                mDialog.dismiss();
            }
            if (cstIsNominator == 0) {
                //不指定
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainGuid);
                // "[]" is an empty JSON array of target ids, and the auditor fields are sent
                // empty.
                map.put("targetSystemIds", "[]");
                map.put("censorAuditor", "");
                map.put("censorAuditorId", "");
                submitPresenter.submit(map);
            } else {
                //提交 弹窗
                Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                View inflate1 = View.inflate(this, R.layout.g_tijiao_dialog, null);
                tv_auditor = inflate1.findViewById(R.id.tv_auditor);
                // Opens the auditor picker with request 1004. The picked name returns through
                // onActivityResult into tv_auditor, and its id into personId.
                tv_auditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WeiboCreateActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                TextView sure = inflate1.findViewById(R.id.tv_sure);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refuses to submit until an auditor name is shown; the dialog stays open
                        // so the user can pick one.
                        if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(WeiboCreateActivity.this, "审核人不能为空");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", "[]");
                            map.put("censorAuditor", personName);
                            map.put("censorAuditorId", personId);
                            submitPresenter.submit(map);
                            dialog.dismiss();
                        }
                    }
                });
                ImageView cha = inflate1.findViewById(R.id.iv_cha);
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(inflate1);
                dialog.show();

            }
        } else if (choose == 2) {
            //签发 目标
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("columnId", mainColumnId);
            targetSystemPersenter.targetSystem(map);
        } else if (choose == 3) {
            //审核 目标
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(map);
        }
    }

    /**
     * Without a strategy the flow cannot go on, so only the spinner is closed and a toast explains
     * why.
     */
    @Override
    public void censorStrategyFail() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "审核策略不存在,无法执行");
    }

    /**
     * Shows the server message or a default text, then returns 1001 and closes.
     */
    @Override
    public void submitComplete(WBSubmitInfo info) {
        if (TextUtils.isEmpty(info.getMsg())) {
            ToastUtil.showToastInCenter(this, "提交成功");
        } else {
            ToastUtil.showToastInCenter(this, info.getMsg());
        }
        setResult(1001);
        finish();
    }

    /**
     * Leaves the screen open so the user can retry from the popup.
     */
    @Override
    public void submitFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(this, "提交失败");
        } else {
            ToastUtil.showToastInCenter(this, msg);
        }
    }

    /**
     * Joins the two target lists into index-aligned id and name lists, microblog targets first.
     * Example: microblog [A, B] and cre [C] give ids [A, B, C], so tapping row 2 selects C. This
     * callback serves only the distribute action, but for status 0 or 3 it ends in a submit
     * instead of a batch distribution.
     */
    @Override
    public void targetSystemComplete(WBTargetSystemInfo wbTargetSystemInfo) {
        List<String> targetIds = new ArrayList<>();
        List<String> targetNames = new ArrayList<>();
        List<String> checkIds = new ArrayList<>();
        List<String> checkNames = new ArrayList<>();
        if (null != wbTargetSystemInfo && null != wbTargetSystemInfo.getData() && null != wbTargetSystemInfo.getData().getMicroblogTargetList() && wbTargetSystemInfo.getData().getMicroblogTargetList().size() != 0) {
            for (WBTargetSystemInfo.DataBean.MicroblogTargetListBean bean : wbTargetSystemInfo.getData().getMicroblogTargetList()) {
                targetIds.add(bean.getMicroblogTargetGuid());
                targetNames.add(bean.getMicroblogTargetName());
            }
        }
        if (null != wbTargetSystemInfo && null != wbTargetSystemInfo.getData() && null != wbTargetSystemInfo.getData().getCreTargetList() && wbTargetSystemInfo.getData().getCreTargetList().size() != 0) {
            for (WBTargetSystemInfo.DataBean.CreTargetListBean bean : wbTargetSystemInfo.getData().getCreTargetList()) {
                targetIds.add(bean.getCreTargetGuid());
                targetNames.add(bean.getCreTargetName());
            }
        }

        if (null != mDialog) {
            mDialog.dismiss();
        }
        // The status is the one refreshed by saveComplete. A status other than 0 or 3 leads to a
        // batch distribution; 0 or 3 leads to a submit carrying the chosen target ids.
        if (mainStatus != 0 && mainStatus != 3) {
            //签发
            if (cstIsNominator == 0) {
                //签发 不指定
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                    View inflate1 = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    ListView listView = inflate1.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reads the list's checked state after the tap to add or remove the
                            // matching id. remove drops the first equal string, so duplicate ids
                            // across both lists behave as one.
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkIds.add(targetIds.get(position));
                                checkNames.add(targetNames.get(position));
                            } else {
                                checkIds.remove(targetIds.get(position));
                                checkNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    ImageView cha = inflate1.findViewById(R.id.iv_cha);
                    cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView sure = inflate1.findViewById(R.id.tv_sure);
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // At least one target must be ticked before the batch request is sent.
                            if (checkIds.size() == 0) {
                                ToastUtil.showToastInCenter(WeiboCreateActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String json = gson.toJson(checkIds);
                                Map<String, String> map = new HashMap<>();
                                // The guid and the ticked ids are both sent as JSON arrays, for
                                // example ["g1"] and ["A","C"].
                                map.put("mainGuids", gson.toJson(new String[]{mainGuid}));
                                map.put("targetIds", json);
                                map.put("censorAuditor", "");
                                map.put("censorAuditorId", "");
                                batchPresenter.batch(map);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setContentView(inflate1);
                    dialog.show();
                }

            } else {
                //签发 指定
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                    View inflate1 = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    ListView listView = inflate1.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkIds.add(targetIds.get(position));
                                checkNames.add(targetNames.get(position));
                            } else {
                                checkIds.remove(targetIds.get(position));
                                checkNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    ImageView cha = inflate1.findViewById(R.id.iv_cha);
                    cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView sure = inflate1.findViewById(R.id.tv_sure);
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button checks the auditor first and the target selection
                            // second.
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboCreateActivity.this, "审核人不能为空");
                            } else {
                                if (checkIds.size() == 0) {
                                    ToastUtil.showToastInCenter(WeiboCreateActivity.this, "签发目标不能为空");
                                } else {
                                    Gson gson = new Gson();
                                    String json = gson.toJson(checkIds);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("mainGuids", gson.toJson(new String[]{mainGuid}));
                                    map.put("targetIds", json);
                                    map.put("censorAuditor", personName);
                                    map.put("censorAuditorId", personId);
                                    batchPresenter.batch(map);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                    // Assigned after the confirm listener is built; that listener reads tv_auditor
                    // only when clicked, by which time it points at this dialog's view.
                    tv_auditor = inflate1.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WeiboCreateActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    dialog.setContentView(inflate1);
                    dialog.show();
                }
            }
        } else {
            //提交
            if (cstIsNominator == 0) {
                //提交 不指定
                if (targetIds.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("targetSystemIds", "[]");
                    map.put("censorAuditor", "");
                    map.put("censorAuditorId", "");
                    submitPresenter.submit(map);
                } else {
                    //弹窗 提交设置
                    Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                    View inflate1 = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    ListView listView = inflate1.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkIds.add(targetIds.get(position));
                                checkNames.add(targetNames.get(position));
                            } else {
                                checkIds.remove(targetIds.get(position));
                                checkNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    ImageView cha = inflate1.findViewById(R.id.iv_cha);
                    cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView sure = inflate1.findViewById(R.id.tv_sure);
                    // Sends whatever is ticked, so with nothing ticked the target list is "[]".
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            String json = gson.toJson(checkIds);
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", json);
                            map.put("censorAuditor", "");
                            map.put("censorAuditorId", "");
                            submitPresenter.submit(map);
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(inflate1);
                    dialog.show();
                }

            } else {
                //提交 指定
                if (targetIds.size() == 0) {
                    Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                    View inflate1 = View.inflate(this, R.layout.g_qianfa3_dialog, null);
                    tv_auditor = inflate1.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WeiboCreateActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    ImageView cha = inflate1.findViewById(R.id.iv_cha);
                    cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView sure = inflate1.findViewById(R.id.tv_sure);
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboCreateActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", "[]");
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setContentView(inflate1);
                    dialog.show();
                } else {
                    //弹窗 提交设置
                    Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                    View inflate1 = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    ListView listView = inflate1.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkIds.add(targetIds.get(position));
                                checkNames.add(targetNames.get(position));
                            } else {
                                checkIds.remove(targetIds.get(position));
                                checkNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    ImageView cha = inflate1.findViewById(R.id.iv_cha);
                    cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView sure = inflate1.findViewById(R.id.tv_sure);
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboCreateActivity.this, "审核人不能为空");
                            } else {
                                Gson gson = new Gson();
                                String json = gson.toJson(checkIds);
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", json);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                                dialog.dismiss();
                            }
                        }
                    });
                    tv_auditor = inflate1.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WeiboCreateActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    dialog.setContentView(inflate1);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Closes the spinner and shows a toast; no dialog opens.
     */
    @Override
    public void targetSystemFail() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取签发目标失败");
    }

    /**
     * Returns 1001 and closes once the batch distribution is accepted.
     */
    @Override
    public void batchComplete(WBBatchInfo wbBatchInfo) {
        ToastUtil.showToastInCenter(this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    @Override
    public void batchFail() {
        ToastUtil.showToastInCenter(this, "签发稿件失败");
    }

    /**
     * Opens the audit dialog. A flag of 1 uses the layout with an auditor picker, and any other
     * value uses the layout without one. In both, the confirm button sends censorResultType "2"
     * and the cancel button sends "3", each with the trimmed opinion text.
     */
    @Override
    public void censorTargetComplete(WBCensorTargetInfo wbCensorTargetInfo) {
        String manuscriptTargetName = "";
        if (null != wbCensorTargetInfo.getData() && null != wbCensorTargetInfo.getData().getList() && wbCensorTargetInfo.getData().getList().size() != 0) {
            manuscriptTargetName = wbCensorTargetInfo.getData().getList().get(0).getManuscriptTargetName();
        }
        if (null != mDialog) {
            mDialog.dismiss();
        }
        if (cstIsNominator == 1) {
            //弹窗 审核
            Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View inflate1 = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            tv_auditor = inflate1.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WeiboCreateActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            EditText et_yijian = inflate1.findViewById(R.id.et_yijian);
            ImageView cha = inflate1.findViewById(R.id.iv_cha);
            cha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView cancel = inflate1.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    // Sends the picked auditor, or the "" set in censorStrategyComplete when
                    // nobody was picked; this dialog does not require a pick.
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            TextView sure = inflate1.findViewById(R.id.tv_sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            // Clears the alternate-focusable flag on the dialog window so that the opinion
            // EditText can bring up the soft keyboard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(inflate1);
            dialog.show();
        } else {
            Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View inflate1 = View.inflate(this, R.layout.g_shenhe_dialog, null);
            EditText et_yijian = inflate1.findViewById(R.id.et_yijian);
            ImageView cha = inflate1.findViewById(R.id.iv_cha);
            cha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView cancel = inflate1.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            TextView sure = inflate1.findViewById(R.id.tv_sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(inflate1);
            dialog.show();
        }
    }

    /**
     * A failed target lookup does not stop the audit: the same two dialogs open as in
     * censorTargetComplete.
     */
    @Override
    public void censorTargetFail() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        if (cstIsNominator == 1) {
            //弹窗 审核
            Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View inflate1 = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            tv_auditor = inflate1.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WeiboCreateActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            EditText et_yijian = inflate1.findViewById(R.id.et_yijian);
            ImageView cha = inflate1.findViewById(R.id.iv_cha);
            cha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView cancel = inflate1.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            TextView sure = inflate1.findViewById(R.id.tv_sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(inflate1);
            dialog.show();
        } else {
            Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View inflate1 = View.inflate(this, R.layout.g_shenhe_dialog, null);
            EditText et_yijian = inflate1.findViewById(R.id.et_yijian);
            ImageView cha = inflate1.findViewById(R.id.iv_cha);
            cha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView cancel = inflate1.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            TextView sure = inflate1.findViewById(R.id.tv_sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(inflate1);
            dialog.show();
        }
    }

    /**
     * A null message falls back to a default success text, then the screen returns 1001 and
     * closes.
     */
    @Override
    public void auditComplete(WBAuditInfo wbAuditInfo) {
        ToastUtil.showToastInCenter(this, wbAuditInfo.getMsg() == null ? "审核请求成功" : wbAuditInfo.getMsg());
        setResult(1001);
        finish();
    }

    @Override
    public void auditFail() {
        ToastUtil.showToastInCenter(this, "审核请求失败");
    }

    /**
     * A child reporting 1001 under request 1001 makes this screen pass 1001 on and close. Request
     * 1004 stores the picked auditor and shows the name in the most recently built auditor field,
     * ignoring a null intent. Request 1010 with RESULT_OK confirms a share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
        if (requestCode == 1004 && resultCode == 1004) {
            if (null == data) {
                return;
            }
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            tv_auditor.setText(personName);
        }
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            ToastUtil.showToastInCenter(this, "分享成功");
        }
    }

    /**
     * Returns true only when header, content, image, column and folder all match the last saved
     * copy. Example: a new manuscript with empty editors compares "" with "" throughout and closes
     * without a prompt. The server-side fields are non-null after normalisation, so equals is
     * called on them; the image may be null on either side, hence TextUtils.equals.
     */
    private boolean isNotChange() {
        Log.d("isNotChange__1", " " + mainHeader.equals(matterFragment.et_head.getText().toString()));
        Log.d("isNotChange__2", " " + mainTextContent.equals(matterFragment.et_content.getText().toString()));
        Log.d("isNotChange__2", " " + mbLowImage + "_" + matterFragment.mbLowImage);
        Log.d("isNotChange__3", " " + TextUtils.equals(mbLowImage, matterFragment.mbLowImage));
        Log.d("isNotChange__4", " " + mainColumnId.equals(infoFragment.mainColumnId));
        Log.d("isNotChange__5", " " + mainFolderId.equals(infoFragment.mainFolderId));
        return mainHeader.equals(matterFragment.et_head.getText().toString())
                && mainTextContent.equals(matterFragment.et_content.getText().toString())
                && TextUtils.equals(mbLowImage, matterFragment.mbLowImage)
                && mainColumnId.equals(infoFragment.mainColumnId)
                && mainFolderId.equals(infoFragment.mainFolderId);


    }

    /**
     * Routes the hardware back key through the same unsaved-changes check as the back icon.
     */
    @Override
    public void onBackPressed() {
        onClick(iv_back);
    }

    /**
     * Requests external-storage write access with request code 1 when it is missing. Any exception
     * from the check or the request is printed and swallowed, so onCreate goes on either way.
     */
    private void checkPermission() {
        try {
            int permission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
