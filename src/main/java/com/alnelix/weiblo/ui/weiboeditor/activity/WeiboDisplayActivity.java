/*
 * Shows one manuscript, picked by the "mainGuid" intent extra, and runs the submit, batch and
 * audit flows for it. Loading is a chain of callbacks: initData shows the spinner and asks for the
 * detail, detailComplete copies the fields and asks for the history, and the history callbacks
 * build the two-tab pager. When mainStatus is 1 the history callbacks also ask whether the user
 * may audit, and the spinner closes at the end of whichever branch runs. The settings menu calls
 * handle(choose), which first fetches the censor strategy; the strategy callback then branches on
 * the stored choose into a submit, target-system or censor-target request, whose callbacks open
 * dialogs that send the final request. Successful delete, submit, batch and audit calls set result
 * 1001 and finish, and an auditor picked in CensorPersonActivity returns through onActivityResult
 * into personName, personId and tv_auditor.
 */
package com.alnelix.weiblo.ui.weiboeditor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.base.ViewPagerAdapter;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.history.activity.WeiboHistoryActivity;
import com.alnelix.weiblo.ui.targetsystem.model.WBTargetSystemInfo;
import com.alnelix.weiblo.ui.targetsystem.persenter.WBTargetSystemListener;
import com.alnelix.weiblo.ui.targetsystem.persenter.WBTargetSystemPersenter;
import com.alnelix.weiblo.ui.weiboeditor.fragment.WeiboInfoFragment;
import com.alnelix.weiblo.ui.weiboeditor.fragment.WeiboMatterFragment;
import com.alnelix.weiblo.ui.weiboeditor.model.WBAuditInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBBatchInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCanAuditInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorStragyInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorTargetInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBDetailInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBHistoryInfo;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements each presenter's listener interface, so every network result arrives as a method call
 * here. The fields below are the state those callbacks share: the copied manuscript fields, the
 * strategy flag, the current choose and the picked auditor. Each callback relies on the earlier
 * steps of the chain having already filled those fields.
 */
@SuppressWarnings("ALL")
public class WeiboDisplayActivity extends BaseActivity implements View.OnClickListener, WBDetailListener, WBHistoryListener, WBCanAuditListener, WBCensorStrategyListener, WBSubmitListener, WBTargetSystemListener, WBBatchListener, WBAuditListener, WBCensorTargetListener {
    /**
     * These four views are looked up right after super.onCreate, so the layout from setLayoutId
     * must contain iv_back, tab, iv_setting and viewPager, or the lookups return null and the
     * following calls throw.
     */
    ViewPager viewPager;
    ImageView iv_back;
    XTabLayout tab;
    ImageView iv_setting;
    /**
     * The adapter, list and both fragments are replaced each time initFragment runs, and it runs
     * once per history callback.
     */
    private ViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private WeiboMatterFragment matterFragment;
    private WeiboInfoFragment infoFragment;
    /**
     * Spinner created lazily by initData or handle and reused for the whole activity; every
     * callback that ends a request chain checks it for null before dismissing it.
     */
    private RotateDialog mDialog;
    /**
     * Each presenter is built with this activity as its listener, so a call such as
     * detailPresenter.detail reports back through detailComplete or detailFail below.
     */
    private WBAuditPresenter auditPresenter;
    private WBBatchPresenter batchPresenter;
    private WBCanAuditPresenter canAuditPresenter;
    private WBDetailPresenter detailPresenter;
    private WBHistoryPresenter historyPresenter;
    private WBCensorStrategyPresenter censorStrategyPresenter;
    private WBSubmitPresenter submitPresenter;
    private WBTargetSystemPersenter targetSystemPersenter;
    private WBCensorTargetPresenter censorTargetPresenter;
    /**
     * Copied from the detail response and passed as the work type when the share attachment is
     * built.
     */
    public int mainType;
    /**
     * Stays 0 until the detail arrives. It decides which menu rows are shown, whether the audit
     * permission is requested, and which half of targetSystemComplete runs (0 or 3 versus any
     * other value).
     */
    public int mainStatus;//稿件状态
    /**
     * Holds whichever auditor text view was built last by a dialog; onActivityResult writes the
     * picked name into it, and the confirm buttons read it at click time.
     */
    TextView tv_auditor;//审核员
    /**
     * Only set when mainStatus is 1, by canAuditComplete or canAuditFail. Otherwise it stays false
     * and the audit row never appears.
     */
    private boolean canAudit;

    /**
     * Layout hook for BaseActivity; the ids looked up in onCreate must exist in this layout.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    /**
     * Every field starts as an empty string, so the TextUtils.isEmpty checks in onClick are
     * meaningful even before the detail loads. detailComplete overwrites them with an empty-string
     * fallback, except mbLowImage, which is copied as returned and may be null.
     */
    public String isAuto = "", mainAuthor = "", mainChosenType = "", mainColumnId = "", mainColumnName = "", mainCreateUserId = "", mainCreateTime = "", mainCreateUserName = "", mainFolderId = "", mainFolderName = "", mainGuid = "", mainHeader = "", mainTextContent = "", mainKeyWords = "", mainResourcesId = "", mainSources = "", mainSummary = "", mainSystemId = "", mbGuid = "", mbLowImage = "";

    /**
     * Wires the views and builds all presenters before initData runs, because the load chain calls
     * detailPresenter first and the later callbacks use the other presenters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tab = findViewById(R.id.tab);
        iv_setting = findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        auditPresenter = new WBAuditPresenter(this);
        batchPresenter = new WBBatchPresenter(this);
        canAuditPresenter = new WBCanAuditPresenter(this);
        detailPresenter = new WBDetailPresenter(this);
        censorStrategyPresenter = new WBCensorStrategyPresenter(this);
        submitPresenter = new WBSubmitPresenter(this);
        targetSystemPersenter = new WBTargetSystemPersenter(this);
        censorTargetPresenter = new WBCensorTargetPresenter(this);
        historyPresenter = new WBHistoryPresenter(this);
        if (getIntent() != null) {
            // This local shadows the field; only a non-empty extra replaces the field, so a
            // missing extra leaves mainGuid as an empty string for the detail request.
            String mainGuid = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(mainGuid)) {
                this.mainGuid = mainGuid;
            }
            // When opened from the recycle bin, the settings icon is hidden, so none of the menu
            // actions (edit, submit, delete and so on) can be reached.
            Boolean isRecycleBin = getIntent().getBooleanExtra("isRecycleBin", false);
            if (isRecycleBin) {
                iv_setting.setVisibility(View.GONE);
            }
            // Loading starts only when an intent is present; without one, no request is made and
            // the pager is never built.
            initData();
        }
    }

    /**
     * Starts the load chain. The isFinishing guard keeps the spinner from being shown on an
     * activity that is already closing.
     */
    private void initData() {
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        if (!isFinishing()) {
            mDialog.show();
        }
        // The chain continues in detailComplete or detailFail.
        detailPresenter.detail(mainGuid);
    }

    @Override
    public void detailComplete(WBDetailInfo detailInfo) {
        if (detailInfo != null && detailInfo.getData() != null) {
            mainType = detailInfo.getData().getMainType();
            mainTextContent = TextUtils.isEmpty(detailInfo.getData().getMainTextContent()) ? "" : detailInfo.getData().getMainTextContent();
            mainAuthor = TextUtils.isEmpty(detailInfo.getData().getMainAuthor()) ? "" : detailInfo.getData().getMainAuthor();
            mainChosenType = TextUtils.isEmpty(detailInfo.getData().getMainChosenType()) ? "" : detailInfo.getData().getMainChosenType();
            mainColumnId = TextUtils.isEmpty(detailInfo.getData().getMainColumnId()) ? "" : detailInfo.getData().getMainColumnId();
            mainColumnName = TextUtils.isEmpty(detailInfo.getData().getMainColumnName()) ? "" : detailInfo.getData().getMainColumnName();
            mainCreateUserId = TextUtils.isEmpty(detailInfo.getData().getMainCreateUserId()) ? "" : detailInfo.getData().getMainCreateUserId();
            mainCreateTime = TextUtils.isEmpty(detailInfo.getData().getMainCreateTime()) ? "" : detailInfo.getData().getMainCreateTime();
            mainCreateUserName = TextUtils.isEmpty(detailInfo.getData().getMainCreateUserName()) ? "" : detailInfo.getData().getMainCreateUserName();
            mainFolderId = TextUtils.isEmpty(detailInfo.getData().getMainFolderId()) ? "" : detailInfo.getData().getMainFolderId();
            mainFolderName = TextUtils.isEmpty(detailInfo.getData().getMainFolderName()) ? "" : detailInfo.getData().getMainFolderName();
            mainGuid = TextUtils.isEmpty(detailInfo.getData().getMainGuid()) ? "" : detailInfo.getData().getMainGuid();
            mainHeader = TextUtils.isEmpty(detailInfo.getData().getMainHeader()) ? "" : detailInfo.getData().getMainHeader();
            mainKeyWords = TextUtils.isEmpty(detailInfo.getData().getMainKeyWords()) ? "" : detailInfo.getData().getMainKeyWords();
            mainResourcesId = TextUtils.isEmpty(detailInfo.getData().getMainResourcesId()) ? "" : detailInfo.getData().getMainResourcesId();
            mainSources = TextUtils.isEmpty(detailInfo.getData().getMainSources()) ? "" : detailInfo.getData().getMainSources();
            mainSummary = TextUtils.isEmpty(detailInfo.getData().getMainSummary()) ? "" : detailInfo.getData().getMainSummary();
            mainSystemId = TextUtils.isEmpty(detailInfo.getData().getMainSystemId()) ? "" : detailInfo.getData().getMainSystemId();
            mbGuid = TextUtils.isEmpty(detailInfo.getData().getMbGuid()) ? "" : detailInfo.getData().getMbGuid();
            // Assigned without the empty-string fallback, so this can be null.
            mbLowImage = detailInfo.getData().getMbLowImage();
            mainStatus = detailInfo.getData().getMainStatus();
        }
        // Called unconditionally so that the pager is still built and the spinner still closed
        // when the detail carried no data.
        historyPresenter.history(mainGuid);
    }

    @Override
    public void detailFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取稿件详情失败");
        finish();
    }

    /**
     * Stays null unless a history response with at least one entry arrives; the history menu row
     * is shown only when this is set.
     */
    private WBHistoryInfo historyInfo;

    @Override
    public void historySucess(WBHistoryInfo historyInfo) {
        if (historyInfo.getData() != null && historyInfo.getData().size() != 0) {
            this.historyInfo = historyInfo;
        }
        // The pager is built only here and in historyFail, after detailComplete has filled the
        // manuscript fields.
        initFragment();
        // Only status 1 needs the permission check, and the spinner stays up until canAudit
        // reports back; every other status ends the load here.
        if (mainStatus == 1) {
            canAuditPresenter.canAudit(mainGuid);
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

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
    public void canAuditComplete(WBCanAuditInfo canAuditInfo) {
        canAudit = canAuditInfo.isStatus();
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_setting) {
            showPopu();
        } else if (id == R.id.t_bianji) {
            // Opens the editor with request code 1001; onActivityResult finishes this screen when
            // the editor also returns 1001.
            Intent intent = new Intent(this, WeiboCreateActivity.class);
            intent.putExtra("mainGuid", mainGuid);
            startActivityForResult(intent, 1001);
            popu.dismiss();
        } else if (id == R.id.t_tijiao) {
            // The three workflow rows act only when FastClickUtils.isFastClick returns true. Each
            // requires non-empty content and a non-empty column before handle runs, so an unloaded
            // or incomplete manuscript never reaches the strategy request.
            if (FastClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(mainTextContent)) {
                    ToastUtil.showToastInCenter(this, "请编辑内容");
                    popu.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(this, "请设置栏目");
                    popu.dismiss();
                    return;
                }
                // choose 1 leads censorStrategyComplete into its submit branch.
                handle(1);
            }
            popu.dismiss();
        } else if (id == R.id.t_qianfa) {
            if (FastClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(mainTextContent)) {
                    ToastUtil.showToastInCenter(this, "请编辑内容");
                    popu.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(this, "请设置栏目");
                    popu.dismiss();
                    return;
                }
                // choose 2 leads censorStrategyComplete to the target-system request.
                handle(2);
            }
            popu.dismiss();
        } else if (id == R.id.t_shenhe) {
            if (FastClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(mainTextContent)) {
                    ToastUtil.showToastInCenter(this, "请编辑内容");
                    popu.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(this, "请设置栏目");
                    popu.dismiss();
                    return;
                }
                // choose 3 leads censorStrategyComplete to the censor-target request and then to
                // the audit dialogs.
                handle(3);
            }
            popu.dismiss();
        } else if (id == R.id.t_lishi) {
            // The row is visible only when historyInfo holds a non-empty list, so the history
            // screen receives that loaded response.
            Intent intent1 = new Intent(this, WeiboHistoryActivity.class);
            intent1.putExtra("historyInfo", historyInfo);
            startActivity(intent1);
            popu.dismiss();
        } else if (id == R.id.t_fenxiang) {
            // Sharing needs non-empty content. The attachment carries custom type 5, the guid,
            // header, content, base URL and mainType, and is sent through an implicit intent by
            // action name; request code 1010 is checked in onActivityResult.
            if (TextUtils.isEmpty(mainTextContent)) {
                ToastUtil.showToastInCenter(this, "内容为空不可分享");
                popu.dismiss();
                return;
            }
            DefaultCustomAttachment defaultCustomAttachment = new DefaultCustomAttachment();
            defaultCustomAttachment.setCustomType(5);
            defaultCustomAttachment.setWorkId(mainGuid);
            defaultCustomAttachment.setTitle(mainHeader);
            defaultCustomAttachment.setContent(mainTextContent);
            defaultCustomAttachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
            defaultCustomAttachment.setWorkType(mainType);
            Intent shareIntent = new Intent();
            shareIntent.setAction("activity.SZShareBaseActivity.action");
            shareIntent.putExtra("attachment", defaultCustomAttachment);
            startActivityForResult(shareIntent, 1010);
            popu.dismiss();
        } else if (id == R.id.t_shanchu) {
            // Deleting asks for confirmation first. Only the positive button sends the request;
            // the negative button has no listener and just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("确定删除?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Builds the Retrofit service on the spot, with HeaderInterceptor and
                            // the base URL from PublicData.
                            WBHttpPostInteface inteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                            // The delete endpoint takes a JSON array of guids; for mainGuid "g1"
                            // the body value is ["g1"].
                            String[] ids = {mainGuid};
                            String json = new Gson().toJson(ids);
                            inteface.logicDelManuscript(json).enqueue(new Callback<DeleteInfo>() {
                                @Override
                                public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                    // Success needs HTTP 200, a non-null body and a true status;
                                    // every other outcome, including a transport failure, shows
                                    // the same failure toast and keeps the screen open.
                                    if (response.code() == 200 && response.body() != null) {
                                        if (response.body().isStatus()) {
                                            ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "删除成功");
                                            // Result 1001 is the same code that submit, batch and
                                            // audit success return to the caller.
                                            setResult(1001);
                                            finish();
                                        } else {
                                            ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "删除失败");
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                    ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "删除失败");
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The popup closes right away while the confirmation dialog stays up.
            popu.dismiss();
        }
    }

    /**
     * Rebuilt on every showPopu call; onClick dismisses whichever instance is current.
     */
    private Dialog popu;

    /**
     * Inflates a new menu each time, so row visibility is recomputed from the current mainStatus,
     * canAudit, historyInfo, privileges and user id. Edit and share are always shown; the other
     * rows start in whatever state the layout defines and are made visible only when their
     * condition holds.
     */
    private void showPopu() {
        View popuView = View.inflate(this, R.layout.g_popu, null);
        TextView t_bianji = popuView.findViewById(R.id.t_bianji);
        View v_bianji = popuView.findViewById(R.id.v_bianji);
        TextView t_tijiao = popuView.findViewById(R.id.t_tijiao);
        View v_tijiao = popuView.findViewById(R.id.v_tijiao);
        TextView t_qianfa = popuView.findViewById(R.id.t_qianfa);
        View v_qianfa = popuView.findViewById(R.id.v_qianfa);
        TextView t_shenhe = popuView.findViewById(R.id.t_shenhe);
        View v_shenhe = popuView.findViewById(R.id.v_shenhe);
        TextView t_lishi = popuView.findViewById(R.id.t_lishi);
        View v_lishi = popuView.findViewById(R.id.v_lishi);
        TextView t_fenxiang = popuView.findViewById(R.id.t_fenxiang);
        View v_fenxiang = popuView.findViewById(R.id.v_fenxiang);
        TextView t_shanchu = popuView.findViewById(R.id.t_shanchu);
        View v_shanchu = popuView.findViewById(R.id.v_shanchu);
        t_bianji.setVisibility(View.VISIBLE);
        v_bianji.setVisibility(View.VISIBLE);
        t_fenxiang.setVisibility(View.VISIBLE);
        v_fenxiang.setVisibility(View.VISIBLE);
        // The row that calls handle(1) needs the WRITESCRIPTS privilege, a status of 0 or 3, and
        // the current user as creator. For example, the creator viewing a status-2 manuscript does
        // not see it.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && (mainStatus == 0 || mainStatus == 3) && PublicData.getInstance().getId().equals(mainCreateUserId)) {
            t_tijiao.setVisibility(View.VISIBLE);
            v_tijiao.setVisibility(View.VISIBLE);
        }
        // The row that calls handle(2) needs the DISTRIBUTE privilege and the creator, and it also
        // allows status 2.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE") && PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 2 || mainStatus == 3)) {
            t_qianfa.setVisibility(View.VISIBLE);
            v_qianfa.setVisibility(View.VISIBLE);
        }

        // The audit row needs status 1 and a true result from the permission check made during
        // loading.
        if (mainStatus == 1 && canAudit) {
            t_shenhe.setVisibility(View.VISIBLE);
            v_shenhe.setVisibility(View.VISIBLE);
        }
        if (historyInfo != null && historyInfo.getData().size() > 0) {
            t_lishi.setVisibility(View.VISIBLE);
            v_lishi.setVisibility(View.VISIBLE);
        }
        // Because && binds tighter than ||, this reads as (WRITESCRIPTS and creator and status 0
        // or 3) or DELALLSCRIPTS. A user holding DELALLSCRIPTS therefore sees delete for any
        // status and any creator.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 3) || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")) {
            t_shanchu.setVisibility(View.VISIBLE);
            v_shanchu.setVisibility(View.VISIBLE);
        }
        // Listeners are attached to every row; the rows that stayed hidden cannot be tapped, so
        // their branches in onClick are unreachable for this popup.
        t_bianji.setOnClickListener(this);
        t_tijiao.setOnClickListener(this);
        t_qianfa.setOnClickListener(this);
        t_shenhe.setOnClickListener(this);
        t_lishi.setOnClickListener(this);
        t_fenxiang.setOnClickListener(this);
        t_shanchu.setOnClickListener(this);
        // The popup sits at the top end of the window, without the dim layer, with its y offset
        // set to the settings icon's y position in the window so it opens level with the icon.
        // Touching outside it or pressing back cancels it.
        popu = new Dialog(this, R.style.PopuDialog);
        popu.setContentView(popuView);
        Window window = popu.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.TOP | Gravity.END);
        int[] location = new int[2];
        iv_setting.getLocationInWindow(location);
        layoutParams.y = location[1];
        window.setAttributes(layoutParams);
        popu.setCanceledOnTouchOutside(true);
        popu.setCancelable(true);
        popu.show();
    }

    /**
     * The two titles match the fragment order: matterFragment first, infoFragment second.
     */
    private void initFragment() {
        matterFragment = new WeiboMatterFragment();
        infoFragment = new WeiboInfoFragment();
        fragments = new ArrayList<>();
        fragments.add(matterFragment);
        fragments.add(infoFragment);
        String[] stringArray = new String[]{"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, stringArray);
        viewPager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewPager);
    }

    /**
     * choose must be stored before the strategy request is sent, because censorStrategyComplete
     * reads it to pick the next step. The spinner shown here is closed by whichever callback ends
     * that step.
     */
    private void handle(int choose) {
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        if (!isFinishing()) {
            mDialog.show();
        }
        this.choose = choose;
        censorStrategyPresenter.censorStrategy(mainGuid);
    }

    /**
     * Read from the first strategy entry; a missing or empty list gives 0. Every dialog branch
     * below checks it.
     */
    private int cstIsNominator;//1--审核 0-- 不审核

    @Override
    public void censorStrategyComplete(BaseResultEntity<List<WBCensorStragyInfo>> baseResultEntity) {
        if (baseResultEntity.getData() != null && baseResultEntity.getData().size() != 0) {
            cstIsNominator = baseResultEntity.getData().get(0).getCstIsNominator();
        } else {
            cstIsNominator = 0;
        }
        personName = "";
        personId = "";
        // For choose 1 the spinner closes here. Without an auditor step the manuscript is
        // submitted at once with an empty target list "[]" and blank auditor fields; with one, a
        // dialog first collects the auditor.
        if (choose == 1) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (cstIsNominator == 0) {
                Map<String, String> maps = new HashMap<>();
                maps.put("mainGuid", mainGuid);
                maps.put("targetSystemIds", "[]");
                maps.put("censorAuditor", "");
                maps.put("censorAuditorId", "");
                submitPresenter.submit(maps);
            } else {
                Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
                View dialogView = View.inflate(this, R.layout.g_tijiao_dialog, null);
                tv_auditor = dialogView.findViewById(R.id.tv_auditor);
                // Opens the auditor picker with the guid and column; its answer comes back as
                // request 1004.
                tv_auditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WeiboDisplayActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check reads the text shown in tv_auditor, which onActivityResult
                        // fills from the picker, while the request itself sends personName and
                        // personId.
                        if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "审核人不能为空");
                        } else {
                            Map<String, String> maps = new HashMap<>();
                            maps.put("mainGuid", mainGuid);
                            maps.put("targetSystemIds", "[]");
                            maps.put("censorAuditor", personName);
                            maps.put("censorAuditorId", personId);
                            submitPresenter.submit(maps);
                            dialog.dismiss();
                        }
                    }
                });
                dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(dialogView);
                dialog.show();
            }
        } else if (choose == 2) {
            Map<String, String> maps = new HashMap<>();
            maps.put("mainGuid", mainGuid);
            maps.put("columnId", mainColumnId);
            targetSystemPersenter.targetSystem(maps);
        } else if (choose == 3) {
            Map<String, String> maps = new HashMap<>();
            maps.put("mainGuid", mainGuid);
            maps.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(maps);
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
    public void submitComplete(WBSubmitInfo submitInfo) {
        if (TextUtils.isEmpty(submitInfo.getMsg())) {
            ToastUtil.showToastInCenter(this, "提交成功");
        } else {
            ToastUtil.showToastInCenter(this, submitInfo.getMsg());
        }
        //返回
        setResult(1001);
        finish();
    }

    @Override
    public void submitFail(String string) {
        if (TextUtils.isEmpty(string)) {
            ToastUtil.showToastInCenter(this, "提交失败");
        } else {
            ToastUtil.showToastInCenter(this, string);
        }
    }

    /**
     * Set only by handle, to 1, 2 or 3; any other value makes censorStrategyComplete do nothing
     * after resetting the auditor fields.
     */
    private int choose;

    @Override
    public void targetSystemComplete(WBTargetSystemInfo info) {
        final ArrayList<String> targetIds = new ArrayList<>();
        final ArrayList<String> targetNames = new ArrayList<>();
        // Collects the ids and names the user ticks, in tap order; each branch below fills these
        // through its list's item-click listener.
        final ArrayList<String> checkTargetIds = new ArrayList<>();
        final ArrayList<String> checkTargetNames = new ArrayList<>();
        if (info != null && info.getData() != null && info.getData().getMicroblogTargetList() != null && info.getData().getMicroblogTargetList().size() != 0) {
            for (WBTargetSystemInfo.DataBean.MicroblogTargetListBean bean : info.getData().getMicroblogTargetList()) {
                targetIds.add(bean.getMicroblogTargetGuid());
                targetNames.add(bean.getMicroblogTargetName());
            }
        }
        if (info != null && info.getData() != null && info.getData().getCreTargetList() != null && info.getData().getCreTargetList().size() != 0) {
            for (WBTargetSystemInfo.DataBean.CreTargetListBean bean : info.getData().getCreTargetList()) {
                targetIds.add(bean.getCreTargetGuid());
                targetNames.add(bean.getCreTargetName());
            }
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Status 0 or 3 sends a submit, optionally with targets; any other status sends a batch,
        // which needs at least one target.
        if (mainStatus == 0 || mainStatus == 3) {
            if (cstIsNominator == 0) {//提交
                // With no targets and no auditor step there is nothing to ask, so the submit is
                // sent immediately.
                if (targetIds.size() == 0) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("targetSystemIds", "[]");
                    maps.put("censorAuditor", "");
                    maps.put("censorAuditorId", "");
                    submitPresenter.submit(maps);
                } else {
                    final Dialog dialog = new Dialog(WeiboDisplayActivity.this, R.style.FullscreenDialog);
                    View dialogView = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    final ListView listView = dialogView.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    // Rows show targetNames, so row positions line up with targetIds.
                    MultipleChoiceAdapter choiceAdapter = new MultipleChoiceAdapter(WeiboDisplayActivity.this, targetNames);
                    listView.setAdapter(choiceAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                            // By the time the listener runs, the list has already toggled the row,
                            // so a checked position adds the pair and an unchecked one removes the
                            // first equal entry.
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkTargetIds.add(targetIds.get(position));
                                checkTargetNames.add(targetNames.get(position));
                            } else {
                                checkTargetIds.remove(targetIds.get(position));
                                checkTargetNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This confirm allows an empty selection, which is sent as "[]".
                            String json = new Gson().toJson(checkTargetIds);
                            Map<String, String> maps = new HashMap<>();
                            maps.put("mainGuid", mainGuid);
                            maps.put("targetSystemIds", json);
                            maps.put("censorAuditor", "");
                            maps.put("censorAuditorId", "");
                            submitPresenter.submit(maps);
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            } else {//提交->审核
                // An auditor step with no targets shows only the auditor picker, and the request
                // carries an empty target list.
                if (targetIds.size() == 0) {
                    final Dialog dialog = new Dialog(WeiboDisplayActivity.this, R.style.FullscreenDialog);
                    View dialogView = View.inflate(this, R.layout.g_qianfa3_dialog, null);
                    tv_auditor = dialogView.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WeiboDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> maps = new HashMap<>();
                                maps.put("mainGuid", mainGuid);
                                maps.put("targetSystemIds", "[]");
                                maps.put("censorAuditor", personName);
                                maps.put("censorAuditorId", personId);
                                submitPresenter.submit(maps);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else {
                    // Targets plus an auditor step: the confirm requires an auditor but accepts an
                    // empty target selection.
                    final Dialog dialog = new Dialog(WeiboDisplayActivity.this, R.style.FullscreenDialog);
                    View dialogView = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    final ListView listView = dialogView.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    MultipleChoiceAdapter choiceAdapter = new MultipleChoiceAdapter(WeiboDisplayActivity.this, targetNames);
                    listView.setAdapter(choiceAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkTargetIds.add(targetIds.get(position));
                                checkTargetNames.add(targetNames.get(position));
                            } else {
                                checkTargetIds.remove(targetIds.get(position));
                                checkTargetNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "审核人不能为空");
                            } else {
                                String json = new Gson().toJson(checkTargetIds);
                                Map<String, String> maps = new HashMap<>();
                                maps.put("mainGuid", mainGuid);
                                maps.put("targetSystemIds", json);
                                maps.put("censorAuditor", personName);
                                maps.put("censorAuditorId", personId);
                                submitPresenter.submit(maps);
                                dialog.dismiss();
                            }
                        }
                    });
                    // tv_auditor is assigned after the confirm listener is set; that works because
                    // the listener reads the field when it is clicked, not when it is created.
                    tv_auditor = dialogView.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WeiboDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            }
        } else {
            // Batch path without an auditor step: no targets means nothing can be sent, so only a
            // toast appears.
            if (cstIsNominator == 0) {//签发
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    final Dialog dialog = new Dialog(WeiboDisplayActivity.this, R.style.FullscreenDialog);
                    View dialogView = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    final ListView listView = dialogView.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    MultipleChoiceAdapter choiceAdapter = new MultipleChoiceAdapter(WeiboDisplayActivity.this, targetNames);
                    listView.setAdapter(choiceAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkTargetIds.add(targetIds.get(position));
                                checkTargetNames.add(targetNames.get(position));
                            } else {
                                checkTargetIds.remove(targetIds.get(position));
                                checkTargetNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The batch needs at least one ticked target.
                            if (checkTargetIds.size() == 0) {
                                ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String json = gson.toJson(checkTargetIds);
                                // The batch takes JSON arrays. For guid "g1" with targets t1 and
                                // t3 ticked, mainGuids is ["g1"] and targetIds is ["t1","t3"].
                                String[] ids = {mainGuid};
                                String json2 = gson.toJson(ids);
                                Map<String, String> maps1 = new HashMap<>();
                                maps1.put("mainGuids", json2);
                                maps1.put("targetIds", json);
                                maps1.put("censorAuditor", "");
                                maps1.put("censorAuditorId", "");
                                batchPresenter.batch(maps1);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
            } else {
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    final Dialog dialog = new Dialog(WeiboDisplayActivity.this, R.style.FullscreenDialog);
                    View dialogView = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    final ListView listView = dialogView.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    MultipleChoiceAdapter choiceAdapter = new MultipleChoiceAdapter(WeiboDisplayActivity.this, targetNames);
                    listView.setAdapter(choiceAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkTargetIds.add(targetIds.get(position));
                                checkTargetNames.add(targetNames.get(position));
                            } else {
                                checkTargetIds.remove(targetIds.get(position));
                                checkTargetNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The auditor is checked before the targets, so a missing auditor is
                            // reported first.
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "审核人不能为空");
                            } else if (checkTargetIds.size() == 0) {
                                ToastUtil.showToastInCenter(WeiboDisplayActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String json = gson.toJson(checkTargetIds);
                                String[] ids = {mainGuid};
                                String json2 = gson.toJson(ids);
                                Map<String, String> maps = new HashMap<>();
                                maps.put("mainGuids", json2);
                                maps.put("targetIds", json);
                                maps.put("censorAuditor", personName);
                                maps.put("censorAuditorId", personId);
                                batchPresenter.batch(maps);
                                dialog.dismiss();
                            }
                        }
                    });
                    tv_auditor = dialogView.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WeiboDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    dialog.setContentView(dialogView);
                    dialog.show();
                }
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
    public void batchComplete(WBBatchInfo info) {
        ToastUtil.showToastInCenter(this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    @Override
    public void batchFail() {
        ToastUtil.showToastInCenter(this, "签发稿件失败");
    }

    @Override
    public void censorTargetComplete(WBCensorTargetInfo info) {
        if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() != 0) {
            info.getData().getList().get(0).getManuscriptTargetName();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // With cstIsNominator 1 the dialog also offers the auditor picker and sends personName and
        // personId as the nominator. Neither button checks that someone was picked, so both can
        // send empty strings.
        if (cstIsNominator == 1) {
            final Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View dialogView = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            tv_auditor = dialogView.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WeiboDisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            final EditText et_yijian = dialogView.findViewById(R.id.et_yijian);
            dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // tv_cancel sends censorResultType "3" and tv_sure sends "2". Both send the trimmed
            // opinion, or an empty string when it is blank.
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("nominator", personName);
                    maps.put("nominatorId", personId);
                    maps.put("censorResultType", "3");
                    maps.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(maps);
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("nominator", personName);
                    maps.put("nominatorId", personId);
                    maps.put("censorResultType", "2");
                    maps.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(maps);
                    dialog.dismiss();
                }
            });
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method so
            // et_yijian can take keyboard input. The API 19 guard matches java.util.Objects, which
            // first appears at that level.
            if (Build.VERSION.SDK_INT>=19) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(dialogView);
            dialog.show();
        } else {
            // Without the auditor step the nominator fields are always sent as empty strings.
            final Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View dialogView = View.inflate(this, R.layout.g_shenhe_dialog, null);
            final EditText et_yijian = dialogView.findViewById(R.id.et_yijian);
            dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("nominator", "");
                    maps.put("nominatorId", "");
                    maps.put("censorResultType", "3");
                    maps.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(maps);
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("nominator", "");
                    maps.put("nominatorId", "");
                    maps.put("censorResultType", "2");
                    maps.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(maps);
                    dialog.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT>=19) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }

    @Override
    public void censorTargetFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (cstIsNominator == 1) {
            final Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View dialogView = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            tv_auditor = dialogView.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WeiboDisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            final EditText et_yijian = dialogView.findViewById(R.id.et_yijian);
            dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("nominator", personName);
                    maps.put("nominatorId", personId);
                    maps.put("censorResultType", "3");
                    maps.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(maps);
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("nominator", personName);
                    maps.put("nominatorId", personId);
                    maps.put("censorResultType", "2");
                    maps.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(maps);
                    dialog.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT>=19) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(dialogView);
            dialog.show();
        } else {
            final Dialog dialog = new Dialog(this, R.style.FullscreenDialog);
            View dialogView = View.inflate(this, R.layout.g_shenhe_dialog, null);
            final EditText et_yijian = dialogView.findViewById(R.id.et_yijian);
            dialogView.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("nominator", "");
                    maps.put("nominatorId", "");
                    maps.put("censorResultType", "3");
                    maps.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(maps);
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mainGuid", mainGuid);
                    maps.put("nominator", "");
                    maps.put("nominatorId", "");
                    maps.put("censorResultType", "2");
                    maps.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(maps);
                    dialog.dismiss();
                }
            });
            if (Build.VERSION.SDK_INT>=19) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }

    @Override
    public void auditComplete(WBAuditInfo info) {
        ToastUtil.showToastInCenter(this, info.getMsg() == null ? "审核请求成功" : info.getMsg());
        setResult(1001);
        finish();
    }

    @Override
    public void auditFail() {
        ToastUtil.showToastInCenter(this, "审核请求失败");
    }

    /**
     * Filled from the picker's result in onActivityResult and cleared by censorStrategyComplete;
     * the dialog buttons read them when clicked.
     */
    private String personName = "", personId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the editor reports a change, this screen passes 1001 on and closes instead of
        // reloading.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
        if (requestCode == 1004 && resultCode == 1004) {
            // A picker result without data leaves the earlier auditor values untouched.
            if (data == null) {
                return;
            }
            // Both values are kept for the next request, and the name is shown in the most
            // recently built tv_auditor, which is the text the confirm buttons check.
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            tv_auditor.setText(personName);
        }
        // Only RESULT_OK from the share screen counts as success; any other result is ignored.
        if (requestCode == 1010&& resultCode == RESULT_OK) {
            ToastUtil.showToastInCenter(this, "分享成功");
        }
    }
}
