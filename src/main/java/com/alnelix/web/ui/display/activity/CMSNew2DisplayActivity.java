/*
 * Loads one manuscript by its mainGuid, shows it in two tabs, and runs the actions offered in a
 * settings menu. Loading is a callback chain that shares the spinner mDialog: initData requests
 * the details, dispalyComplete stores them in the public fields and requests history, and the
 * history callbacks build the tabs and, only when mainStatus is 1, ask whether the user may audit.
 * Each menu action that goes through handle first fetches the censor strategy, whose
 * cstIsNominator decides whether a dialog must collect an auditor picked in CensorPersonActivity
 * (request 1004). The follow-up requests then go to the submit, batch or audit presenters. Each
 * successful action sets result 1001 and finishes, so the caller learns that the manuscript
 * changed.
 */
package com.alnelix.web.ui.display.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.fragment.CMSInfoFragment;
import com.alnelix.web.ui.display.fragment.CMSMatterFragment;
import com.alnelix.web.ui.display.model.CMSAuditInfo;
import com.alnelix.web.ui.display.model.CMSBatchInfo;
import com.alnelix.web.ui.display.model.CMSCanAuditInfo;
import com.alnelix.web.ui.display.model.CMSCensorStragyInfo;
import com.alnelix.web.ui.display.model.CMSCensorTargetInfo;
import com.alnelix.web.ui.display.model.CMSDisplayInfo;
import com.alnelix.web.ui.display.model.CMSHistoryInfo;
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
import com.alnelix.web.ui.display.presenter.CMSSubmitListener;
import com.alnelix.web.ui.display.presenter.CMSSubmitPresenter;
import com.alnelix.web.ui.history.activity.CMSHistoryActivity;
import com.alnelix.web.ui.targetsystem.model.CMSTargetSystemInfo;
import com.alnelix.web.ui.targetsystem.persenter.CMSTargetSystemListener;
import com.alnelix.web.ui.targetsystem.persenter.CMSTargetSystemPersenter;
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
 * The activity is the listener for every presenter it creates, so each request reports back
 * through one of the callback methods below, and those callbacks start the next request
 * themselves.
 */
public class CMSNew2DisplayActivity extends BaseActivity implements View.OnClickListener,
        CMSDisplayListener
        , CMSHistoryListener,
        CMSCanAuditListener, CMSCensorStrategyListener, CMSSubmitListener, CMSTargetSystemListener
        , CMSBatchListener, CMSCensorTargetListener, CMSCMSAuditListener {

    /**
     * These views are looked up in onCreate. iv_setting opens the action menu and is hidden when
     * the screen is opened with isRecycleBin set, so in that mode no menu action can be reached.
     */
    ImageView iv_back;
    XTabLayout tab;
    ImageView iv_setting;
    ViewPager viewPager;
    /**
     * The list is rebuilt on each initFragment call, and its order must match the titles array
     * used there.
     */
    private List<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;
    /**
     * The menu dialog is created fresh by showPopu. The menu-item branches of onClick dismiss it,
     * so those ids can only be clicked after showPopu has assigned it.
     */
    private Dialog popu;
    private CMSDisplayPresenter displayPresenter;
    /**
     * The manuscript's string fields start as "". dispalyComplete replaces every null string from
     * the server with "", so the isEmpty checks and request maps built from these fields get ""
     * rather than null.
     */
    public String cmsGuid = "";
    public String cmsLowImage = "";
    public String cmsSourceUrl = "";
    public String cmsSubtitle = "";
    public String hjColumnId = "";
    public String hjColumnName = "";
    public String mainAuthor = "";
    public String mainChosenType = "";
    public String mainColumnId = "";
    public String mainColumnName = "";
    public String mainCreateUserId = "";
    public String mainCreateTime = "";
    public String mainCreateUserName = "";
    public String mainFolderId = "";
    public String mainFolderName = "";
    /**
     * This holds the intent's mainGuid until the details arrive, and is then overwritten with the
     * server's value. A null value from the server becomes "", and the later requests are then
     * sent with "".
     */
    public String mainGuid = "";
    public String mainKeyWords = "";
    public String mainResourcesId = "";
    public String mainSources = "";
    public String mainSummary = "";
    public String mainSystemId = "";
    public String mainHeader = "";
    public String mainTextContent = "";
    public String cmsH5Content = "";
    /**
     * These stay 0 until the details load. mainStatus controls which menu items appear, whether
     * the audit permission is queried, and which branch targetSystemComplete takes.
     */
    public int mainType;
    public int hjIsComment;
    public int mainStatus;
    private CMSHistoryPresenter historyPresenter;
    /**
     * This is assigned only when the history list is non-empty, so a null value means that no
     * history entries were loaded.
     */
    public CMSHistoryInfo historyInfo;
    private CMSCanAuditPresenter canAuditPresenter;
    /**
     * This stays false unless canAuditComplete reports true. It is queried only for mainStatus 1,
     * and showPopu reads it to decide whether to show t_shenhe.
     */
    private boolean canAudit;
    private CMSCensorStrategyPresenter censorStrategyPresenter;
    private CMSSubmitPresenter submitPresenter;
    /**
     * The value comes from the first censor strategy entry, or 0 when there is none. The submit
     * and target branches compare it with 0, but the audit branch compares it with 1. Any other
     * value therefore gets the auditor dialogs in the first two and the plain dialog in the third.
     */
    private int cstIsNominator;
    private CMSBatchPresenter batchPresenter;
    private CMSTargetSystemPersenter targetSystemPersenter;
    private CMSAuditPresenter auditPresenter;
    private CMSCensorTargetPresenter censorTargetPresenter;
    /**
     * This is the action code (1, 2 or 3) stored by handle and read by censorStrategyComplete to
     * pick the follow-up request.
     */
    private int choose;
    /**
     * This field is reassigned whenever a dialog with an auditor field is built. onActivityResult
     * writes the chosen name into whichever field was assigned last.
     */
    TextView tv_auditor;
    /**
     * These are cleared in censorStrategyComplete before each action and filled from the request
     * 1004 result. An auditor picked for an earlier action is therefore not reused.
     */
    private String personId = "";
    private String personName = "";
    /**
     * This is a lazily created spinner shared by the load chain and by handle. Each path ends by
     * dismissing it, either in a failure callback or just before a dialog appears.
     */
    private RotateDialog mDialog;
    CMSInfoFragment infoFragment;
    CMSMatterFragment matterFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tab = findViewById(R.id.tab);
        iv_setting = findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        // Each presenter gets this activity as its listener, which is how the callback methods
        // below are reached.
        displayPresenter = new CMSDisplayPresenter(this);
        censorStrategyPresenter = new CMSCensorStrategyPresenter(this);
        canAuditPresenter = new CMSCanAuditPresenter(this);
        submitPresenter = new CMSSubmitPresenter(this);
        batchPresenter = new CMSBatchPresenter(this);
        targetSystemPersenter = new CMSTargetSystemPersenter(this);
        auditPresenter = new CMSAuditPresenter(this);
        censorTargetPresenter = new CMSCensorTargetPresenter(this);
        historyPresenter = new CMSHistoryPresenter(this);
        // If the mainGuid extra is missing or empty, mainGuid stays "", and the details request is
        // still sent with that value.
        if (getIntent() != null) {
            String intentGuid = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(intentGuid)) {
                mainGuid = intentGuid;
            }
            // isRecycleBin only hides the settings icon. Loading proceeds the same way either way.
            boolean intentIsRecycleBin = getIntent().getBooleanExtra("isRecycleBin", false);
            if (intentIsRecycleBin) {
                iv_setting.setVisibility(View.GONE);
            }
            initData();
        }

    }

    /**
     * This starts the load chain. showing the spinner is skipped when the activity is already
     * finishing, because a dialog cannot be shown for a window that is closing. The spinner stays
     * up until the chain reaches displayFail, a history callback with mainStatus other than 1, or
     * a can-audit callback.
     */
    private void initData() {
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        if (!isFinishing()) {
            mDialog.show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", mainGuid);
        displayPresenter.dispaly(map);
    }

    /**
     * The method copies every field from the response, turning null strings into "", while the int
     * fields are copied directly. When info or its data is null, all fields keep their previous
     * values and the history request still goes out, using the mainGuid from the intent.
     */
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
            mainCreateUserName = info.getData().getMainCreateUserName() == null ? "" : info.getData().getMainCreateUserName();
            mainFolderId = info.getData().getMainFolderId() == null ? "" : info.getData().getMainFolderId();
            mainFolderName = info.getData().getMainFolderName() == null ? "" : info.getData().getMainFolderName();
            mainGuid = info.getData().getMainGuid() == null ? "" : info.getData().getMainGuid();
            mainKeyWords = info.getData().getMainKeyWords() == null ? "" : info.getData().getMainKeyWords();
            mainResourcesId = info.getData().getMainResourcesId() == null ? "" : info.getData().getMainResourcesId();
            mainSources = info.getData().getMainSources() == null ? "" : info.getData().getMainSources();
            mainSummary = info.getData().getMainSummary() == null ? "" : info.getData().getMainSummary();
            mainSystemId = info.getData().getMainSystemId() == null ? "" : info.getData().getMainSystemId();
            cmsH5Content = info.getData().getCmsH5Content() == null ? "" : info.getData().getCmsH5Content();
            mainStatus = info.getData().getMainStatus();
        }
        // History is requested only after the details are stored. That way it uses the server's
        // mainGuid, and mainStatus is already known when the history callback decides whether to
        // query audit permission.
        historyPresenter.history(mainGuid);
    }

    /**
     * The server message is ignored. The user sees a fixed toast and the screen closes, because
     * without details nothing can be shown.
     */
    @Override
    public void displayFail(String msg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取稿件详情失败");
        finish();
    }

    /**
     * An empty history list leaves historyInfo as it was (null on the first load), which keeps the
     * history menu item hidden. The tabs are built here, after the details are stored. With
     * mainStatus 1 the spinner stays up for the can-audit request; with any other status, for
     * example 0, it is dismissed here.
     */
    @Override
    public void historySucess(CMSHistoryInfo info) {
        if (info.getData() != null) {
            if (info.getData().size() != 0) {
                historyInfo = info;
            }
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
     * This follows the same path as historySucess without storing history, so the screen still
     * opens when history cannot be fetched.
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

    /**
     * The method stores the server's answer for showPopu and ends the load chain by closing the
     * spinner.
     */
    @Override
    public void canAuditComplete(CMSCanAuditInfo info) {
        canAudit = info.isStatus();
        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    /**
     * A failed permission query is treated as "cannot audit", which keeps the audit menu item
     * hidden.
     */
    @Override
    public void canAuditFail() {
        canAudit = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }


    }

    /**
     * Two new fragments are created on each call. The titles are matched to the fragments by
     * index, so the first tab shows matterFragment and the second shows infoFragment.
     */
    private void initFragment() {
        matterFragment = new CMSMatterFragment();
        infoFragment = new CMSInfoFragment();
        fragments = new ArrayList<>();
        fragments.add(matterFragment);
        fragments.add(infoFragment);
        String[] titles = {"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
//tablayout与ViewPager联动
        tab.setupWithViewPager(viewPager);
    }

    /**
     * This one listener serves the two toolbar icons and every menu item inflated in showPopu,
     * which register this activity as their click listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_setting) {
            showPopu();
        } else if (id == R.id.t_bianji) {
            Intent intent = new Intent(this, CMSCreateActivity.class);
            intent.putExtra("mainGuid", mainGuid);
            startActivityForResult(intent, 1001);
            popu.dismiss();
        } else if (id == R.id.t_tijiao) {
            if (FastClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(cmsH5Content)) {
                    ToastUtil.showToastInCenter(this, "请输入内容");
                    popu.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(this, "请选择栏目");
                    popu.dismiss();
                    return;
                }
                handle(1);
            }
            popu.dismiss();
        } else if (id == R.id.t_qianfa) {
            if (FastClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(cmsH5Content)) {
                    ToastUtil.showToastInCenter(this, "请输入内容");
                    popu.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(this, "请选择栏目");
                    popu.dismiss();
                    return;
                }
                handle(2);
            }
            popu.dismiss();
        } else if (id == R.id.t_shenhe) {
            if (FastClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(cmsH5Content)) {
                    ToastUtil.showToastInCenter(this, "请输入内容");
                    popu.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(this, "请选择栏目");
                    popu.dismiss();
                    return;
                }
                handle(3);
            }
            popu.dismiss();
        } else if (id == R.id.t_lishi) {
            Intent intent2 = new Intent(this, CMSHistoryActivity.class);
            intent2.putExtra("historyInfo", historyInfo);
            startActivity(intent2);
            popu.dismiss();
        } else if (id == R.id.t_fenxiang) {
            if (TextUtils.isEmpty(cmsH5Content)) {
                ToastUtil.showToastInCenter(this, "内容为空不可分享");
                return;
            }
            DefaultCustomAttachment attachment = new DefaultCustomAttachment();
            attachment.setCustomType(4);
            attachment.setWorkId(mainGuid);
            attachment.setTitle(mainHeader);
            attachment.setContent(mainTextContent);
            attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
            attachment.setWorkType(mainType);
            Intent intent3 = new Intent();
            intent3.setAction("activity.SZShareBaseActivity.action");
            intent3.putExtra("attachment", attachment);
            startActivityForResult(intent3, 1010);
            popu.dismiss();
        } else if (id == R.id.t_shanchu) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("确定删除?")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // The client is built on each confirmation, using the base URL and header
                        // interceptor from PublicData.
                        CMSHttpPostInteface httpPost = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                        // The endpoint takes a JSON array of ids. Gson turns a mainGuid of "abc"
                        // into ["abc"], so only this one manuscript is sent.
                        String[] strings = {mainGuid};
                        httpPost.logicDelManuscript(new Gson().toJson(strings)).enqueue(new Callback<DeleteInfo>() {
                            @Override
                            public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                // Success requires HTTP 200, a body, and status true. A 200 body
                                // whose status is false matches neither branch, so no toast
                                // appears and the screen stays open.
                                if (response.code() == 200 && response.body() != null) {
                                    if (response.body().isStatus()) {
                                        ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "删除成功");
                                        setResult(1001);
                                        finish();
                                    }
                                } else {
                                    ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "删除失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                // A transport failure shows the same toast as an error response.
                                ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "删除失败");
                            }
                        });

                    }).setNegativeButton("取消", null);
            // The menu is dismissed right after the alert is shown. The alert is a separate dialog
            // and stays until the user answers it.
            AlertDialog delDialog = builder.create();
            delDialog.show();
            popu.dismiss();
        }

    }

    /**
     * The spinner is shown and the action code stored, then the censor strategy is requested
     * first, because all three actions depend on its cstIsNominator value.
     */
    private void handle(int type) {
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        if (!isFinishing()) {
            mDialog.show();
        }
        this.choose = type;
        censorStrategyPresenter.censorStrategy(mainGuid);
    }

    /**
     * Only the first strategy entry counts. An empty or null list gives cstIsNominator 0, which is
     * the path where no auditor is chosen.
     */
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<CMSCensorStragyInfo>> info) {
        if (info.getData() != null && info.getData().size() != 0) {
            cstIsNominator = info.getData().get(0).getCstIsNominator();
        } else {
            cstIsNominator = 0;
        }
        // The previous auditor choice is cleared so that this action's dialogs start with no
        // auditor selected.
        personName = "";
        personId = "";
        // For action 1 the spinner closes here, because the next step is either an immediate
        // submit or a dialog waiting for the user.
        if (choose == 1) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Without a nominator the manuscript is submitted at once, with an empty target list
            // "[]" and an empty auditor.
            if (cstIsNominator == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainGuid);
                map.put("targetSystemIds", "[]");
                map.put("censorAuditor", "");
                map.put("censorAuditorId", "");
                submitPresenter.submit(map);
            } else {
                // With a nominator, a dialog collects the auditor. tv_auditor is pointed at this
                // dialog's field so that the request 1004 result shows up here.
                Dialog d = new Dialog(this, R.style.FullscreenDialog);
                View view = View.inflate(this, R.layout.g_tijiao_dialog, null);

                tv_auditor = view.findViewById(R.id.tv_auditor);
                tv_auditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CMSNew2DisplayActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                TextView tv_sure = view.findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The auditor text is filled only by onActivityResult, so the user has to
                        // pick someone in CensorPersonActivity before the submit goes out.
                        if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "审核人不能为空");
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
                // Closing the dialog drops the action without a request. The spinner is already
                // dismissed.
                view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });
                d.setContentView(view);
                d.show();
            }
        } else if (choose == 2) {
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("columnId", mainColumnId);
            targetSystemPersenter.targetSystem(map);
        } else if (choose == 3) {
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(map);
        }
    }

    /**
     * The action chosen in handle stops here, and choose keeps its value until the next handle
     * call replaces it.
     */
    @Override
    public void censorStrategyFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "审核策略不存在,无法执行");
    }

    /**
     * The server's message is used when present, otherwise a fixed toast. Result 1001 tells the
     * caller that the manuscript changed.
     */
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

    /**
     * The screen stays open after a failed submit, so the user can reopen the menu and try again.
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
     * The CMS and CRE target lists are merged into parallel id and name lists, CMS entries first.
     * For example, CMS [A] and CRE [B, C] give ids [A, B, C] with names in the same order, so a
     * list position indexes both. checkIds and checkNames are captured by the dialog listeners
     * below and hold the current selection.
     */
    @Override
    public void targetSystemComplete(CMSTargetSystemInfo info) {

        List<String> targetIds = new ArrayList<>();
        List<String> targetNames = new ArrayList<>();
        List<String> checkIds = new ArrayList<>();
        List<String> checkNames = new ArrayList<>();

        if (info != null) {
            if (info.getData() != null)
                if (info.getData().getCmsTargetList() != null) {
                    if (info.getData().getCmsTargetList().size() != 0) {
                        for (CMSTargetSystemInfo.DataBean.CmsTargetListBean bean : info.getData().getCmsTargetList()) {
                            targetIds.add(bean.getCmsTargetGuid());
                            targetNames.add(bean.getCmsTargetName());
                        }
                    }
                }
        }
        if (info != null) {
            if (info.getData() != null)
                if (info.getData().getCreTargetList() != null) {
                    if (info.getData().getCreTargetList().size() != 0) {
                        for (CMSTargetSystemInfo.DataBean.CreTargetListBean bean : info.getData().getCreTargetList()) {
                            targetIds.add(bean.getCreTargetGuid());
                            targetNames.add(bean.getCreTargetName());
                        }
                    }
                }
        }
        // The spinner is closed before any dialog or direct submit, since the rest of the flow
        // waits on the user or on a new request.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Any status other than 0 or 3 goes through batchPresenter and needs at least one target.
        // Status 0 or 3 goes through submitPresenter and also works with no targets. For example,
        // status 2 with no targets only shows a toast, while status 0 with no targets and no
        // nominator submits directly.
        if (mainStatus != 0 && mainStatus != 3) {
            if (cstIsNominator == 0) {
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    // This layout has no auditor field, so the signing only needs checked targets.
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    ListView listView = view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetNames));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // AbsListView updates the checked state before calling the item click
                            // listener, so this reads the state after the tap. A checked row
                            // appends its id and name, and an unchecked row removes the first
                            // equal string from each list.
                            if (listView.getCheckedItemPositions().get(position)) {
                                checkIds.add(targetIds.get(position));
                                checkNames.add(targetNames.get(position));
                            } else {
                                checkIds.remove(targetIds.get(position));
                                checkNames.remove(targetNames.get(position));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Signing without a checked target is refused, and the dialog stays
                            // open for another try.
                            if (checkIds.size() == 0) {
                                ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String ids = gson.toJson(checkIds);
                                Map<String, String> map = new HashMap<>();
                                // The batch endpoint takes a JSON array of guids even for one
                                // manuscript, for example ["abc"], and the checked ids are encoded
                                // the same way, for example ["A","C"].
                                map.put("mainGuids", gson.toJson(new String[]{mainGuid}));
                                map.put("targetIds", ids);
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
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    // This layout adds an auditor field. The tv_sure listener reads tv_auditor
                    // only when it is clicked, which is after the field is assigned further down,
                    // so it reads this dialog's field.
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    ListView listView = view.findViewById(R.id.listView);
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
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The auditor is checked before the targets, so with both missing only
                            // the auditor toast appears.
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "审核人不能为空");
                            } else {
                                if (checkIds.size() == 0) {
                                    ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "签发目标不能为空");
                                } else {
                                    Gson gson = new Gson();
                                    String ids = gson.toJson(checkIds);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("mainGuids", gson.toJson(new String[]{mainGuid}));
                                    map.put("targetIds", ids);
                                    map.put("censorAuditor", personName);
                                    map.put("censorAuditorId", personId);
                                    batchPresenter.batch(map);
                                    d.dismiss();
                                }
                            }
                        }
                    });
                    tv_auditor = view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CMSNew2DisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    d.setContentView(view);
                    d.show();
                }
            }

        } else {
            // Status 0 or 3: targets are optional here, and the request goes through
            // submitPresenter under the key targetSystemIds instead of the batch request.
            if (cstIsNominator == 0) {
                // With no targets and no nominator there is nothing to choose, so the manuscript
                // is submitted at once, as in action 1.
                if (targetIds.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("targetSystemIds", "[]");
                    map.put("censorAuditor", "");
                    map.put("censorAuditorId", "");
                    submitPresenter.submit(map);
                } else {
                    // The submit button does not require a selection. With nothing checked, Gson
                    // encodes the empty list as "[]".
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    ListView listView = view.findViewById(R.id.listView);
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
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            String ids = gson.toJson(checkIds);
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", ids);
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
                // No targets but a nominator is required: the dialog asks only for the auditor and
                // submits "[]" as the targets.
                if (targetIds.size() == 0) {
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa3_dialog, null);
                    tv_auditor = view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CMSNew2DisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "审核人不能为空");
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
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });
                    d.setContentView(view);
                    d.show();
                } else {
                    // Targets and a nominator: the auditor is required, while target selection is
                    // optional and sends "[]" when nothing is checked.
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    ListView listView = view.findViewById(R.id.listView);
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
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CMSNew2DisplayActivity.this, "审核人不能为空");
                            } else {
                                Gson gson = new Gson();
                                String ids = gson.toJson(checkIds);
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", ids);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                                d.dismiss();
                            }

                        }
                    });
                    // tv_auditor is assigned after the tv_sure listener, which is fine because
                    // that listener reads the field only at click time.
                    tv_auditor = view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CMSNew2DisplayActivity.this, CensorPersonActivity.class);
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
    }

    /**
     * The spinner closes and a toast is shown. No dialog opens, so the action ends here.
     */
    @Override
    public void targetSystemFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取签发目标失败");
    }

    /**
     * After a successful batch, result 1001 is set and the screen closes, as after a submit.
     */
    @Override
    public void batchComplete(CMSBatchInfo info) {
        ToastUtil.showToastInCenter(this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    /**
     * The screen stays open after a failed batch, so the action can be retried from the menu.
     */
    @Override
    public void batchFail() {
        ToastUtil.showToastInCenter(this, "签发稿件失败");
    }

    /**
     * The title uses the target name of the first list entry, or just the fixed prefix when the
     * list is empty. A cstIsNominator of exactly 1 gives the layout with an auditor picker, whose
     * choice is sent as nominator and nominatorId. Unlike the submit dialogs, no auditor is
     * required here, so both may be sent as "". tv_cancel sends censorResultType "3" and tv_sure
     * sends "2".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void censorTargetComplete(CMSCensorTargetInfo info) {
        String manuscriptTargetName = "";
        if (info.getData() != null) {
            if (info.getData().getList() != null) {
                if (info.getData().getList().size() != 0) {
                    manuscriptTargetName = info.getData().getList().get(0).getManuscriptTargetName();
                }
            }
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (cstIsNominator == 1) {
            Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText("审核意见 " + manuscriptTargetName);
            tv_auditor = view.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CMSNew2DisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            EditText et_yijian = view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    // The expression always yields the trimmed opinion text, because an empty
                    // trimmed string is also "". Both buttons send it.
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });

            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            // java.util.Objects exists only from API 19, hence the version check. requireNonNull
            // throws if the dialog has no window. Clearing FLAG_ALT_FOCUSABLE_IM lets the opinion
            // EditText bring up the soft keyboard.
            if (Build.VERSION.SDK_INT >= 19) {
                Objects.requireNonNull(d.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            d.setContentView(view);
            d.show();
        } else {

            // Without a nominator, the same two buttons send empty nominator fields.
            Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe_dialog, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText("审核意见 " + manuscriptTargetName);
            EditText et_yijian = view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });

            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });

            if (Build.VERSION.SDK_INT >= 19) {
                Objects.requireNonNull(d.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            d.setContentView(view);
            d.show();
        }
    }

    /**
     * When the censor target cannot be fetched, the user still gets the opinion dialogs. The only
     * difference from the success path is that the title is not set, so the layout's own title
     * text stays.
     */
    @Override
    public void censorTargetFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (cstIsNominator == 1) {
            Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            tv_auditor = view.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CMSNew2DisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            EditText et_yijian = view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();

                }
            });

            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            // As in the success path, the check guards the API 19 Objects call and the flag is
            // cleared so the keyboard can appear.
            if (Build.VERSION.SDK_INT >= 19) {
                Objects.requireNonNull(d.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            d.setContentView(view);
            d.show();
        } else {

            Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe_dialog, null);
            EditText et_yijian = view.findViewById(R.id.et_yijian);
            view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });

            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });

            if (Build.VERSION.SDK_INT >= 19) {
                Objects.requireNonNull(d.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            d.setContentView(view);
            d.show();
        }
    }

    /**
     * Only a null message falls back to the fixed text. An empty message is shown as it is, unlike
     * submitComplete, which uses isEmpty.
     */
    @Override
    public void auditComplete(CMSAuditInfo info) {
        ToastUtil.showToastInCenter(this, info.getMsg() == null ? "审核请求成功" : info.getMsg());
        setResult(1001);
        finish();
    }

    /**
     * The dialog has already been dismissed, so a failed audit leaves only the toast and the menu
     * for another try.
     */
    @Override
    public void auditFail() {
        ToastUtil.showToastInCenter(this, "审核请求失败");
    }

    /**
     * A fresh menu is inflated on each open. The edit and share items are always made visible.
     * Submit needs PID_CMEDIT_WRITESCRIPTS, creator identity and status 0 or 3. Sign needs
     * PID_CMEDIT_DISTRIBUTE, creator identity and status 0, 2 or 3. Audit needs status 1 and
     * canAudit. History needs loaded entries. Delete needs either the submit conditions or
     * PID_CMEDIT_DELALLSCRIPTS alone. For example, a non-creator holding PID_CMEDIT_DELALLSCRIPTS
     * sees delete even at status 1.
     */
    private void showPopu() {
        View view = View.inflate(this, R.layout.g_popu, null);
        TextView t_bianji = view.findViewById(R.id.t_bianji);
        View v_bianji = view.findViewById(R.id.v_bianji);
        TextView t_tijiao = view.findViewById(R.id.t_tijiao);
        View v_tijiao = view.findViewById(R.id.v_tijiao);
        TextView t_qianfa = view.findViewById(R.id.t_qianfa);
        View v_qianfa = view.findViewById(R.id.v_qianfa);
        TextView t_shenhe = view.findViewById(R.id.t_shenhe);
        View v_shenhe = view.findViewById(R.id.v_shenhe);
        TextView t_lishi = view.findViewById(R.id.t_lishi);
        View v_lishi = view.findViewById(R.id.v_lishi);
        TextView t_fenxiang = view.findViewById(R.id.t_fenxiang);
        View v_fenxiang = view.findViewById(R.id.v_fenxiang);
        TextView t_shanchu = view.findViewById(R.id.t_shanchu);
        View v_shanchu = view.findViewById(R.id.v_shanchu);
        t_bianji.setVisibility(View.VISIBLE);
        v_bianji.setVisibility(View.VISIBLE);
        t_fenxiang.setVisibility(View.VISIBLE);
        v_fenxiang.setVisibility(View.VISIBLE);
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {

            if (mainStatus == 0 || mainStatus == 3) {
                // The current user id from PublicData is compared with the creator id stored from
                // the details.
                if (PublicData.getInstance().getId().equals(mainCreateUserId)) {
                    t_tijiao.setVisibility(View.VISIBLE);
                    v_tijiao.setVisibility(View.VISIBLE);
                }
            }
        }
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE")) {
            if (PublicData.getInstance().getId().equals(mainCreateUserId)) {
                if (mainStatus == 0 || mainStatus == 2 || mainStatus == 3) {
                    t_qianfa.setVisibility(View.VISIBLE);
                    v_qianfa.setVisibility(View.VISIBLE);
                }
            }
        }
        if (mainStatus == 1) {
            if (canAudit) {
                t_shenhe.setVisibility(View.VISIBLE);
                v_shenhe.setVisibility(View.VISIBLE);
            }
        }
        if (historyInfo != null) {
            if (historyInfo.getData().size() > 0) {
                t_lishi.setVisibility(View.VISIBLE);
                v_lishi.setVisibility(View.VISIBLE);
            }
        }
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
            if (PublicData.getInstance().getId().equals(mainCreateUserId)) {
                if (mainStatus == 0 || mainStatus == 3) {
                    t_shanchu.setVisibility(View.VISIBLE);
                    v_shanchu.setVisibility(View.VISIBLE);
                }
            }
        }
        // This privilege shows delete regardless of creator or status, overriding the earlier
        // check.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")) {
            t_shanchu.setVisibility(View.VISIBLE);
            v_shanchu.setVisibility(View.VISIBLE);
        }


        // Listeners are set on every item, but items the layout keeps hidden cannot be tapped, so
        // onClick only receives the items made visible above.
        t_bianji.setOnClickListener(this);
        t_tijiao.setOnClickListener(this);
        t_qianfa.setOnClickListener(this);
        t_shenhe.setOnClickListener(this);
        t_lishi.setOnClickListener(this);
        t_fenxiang.setOnClickListener(this);
        t_shanchu.setOnClickListener(this);
        // The menu is drawn without dimming and anchored to the top-end corner. Its y offset is
        // the settings icon's top in window coordinates; with the icon's top at 72 px, for
        // example, params.y is 72 and the menu starts level with the icon.
        popu = new Dialog(this, R.style.PopuDialog);
        popu.setContentView(view);
        Window dialogWindow = popu.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.END | Gravity.TOP);
        int[] location = new int[2];
        iv_setting.getLocationInWindow(location);
        params.y = location[1];
        dialogWindow.setAttributes(params);
        // Touching outside or pressing back closes the menu without running any action.
        popu.setCanceledOnTouchOutside(true);
        popu.setCancelable(true);
        popu.show();

    }


    /**
     * Three request codes are handled here. 1001 with result 1001 comes back from the editor and
     * is passed on to the caller before this screen closes. 1004 with result 1004 carries the
     * auditor picked in CensorPersonActivity. 1010 with RESULT_OK comes back from the share
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }

        if (requestCode == 1004 && resultCode == 1004) {
            // A missing result intent leaves the previous auditor choice untouched. The early
            // return also skips the later checks, which use different request codes anyway.
            if (data == null) return;
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            // The chosen name goes into the most recently built auditor field, whose non-empty
            // text is what the dialogs' confirm buttons check.
            tv_auditor.setText(personName);
        }
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            ToastUtil.showToastInCenter(this, "分享成功");
        }
    }
}
