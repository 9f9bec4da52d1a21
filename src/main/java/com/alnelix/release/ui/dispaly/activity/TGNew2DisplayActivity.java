/*
 * Shows one manuscript in two tabs (body and info) and runs the submit, sign-off, audit, history,
 * share, edit and delete actions from a settings menu. Loading is a callback chain: initData asks
 * displayPresenter for the details, dispalyComplete copies them into the public fields and
 * requests history, the history callback builds the tab fragments, and only for mainStatus 1 a
 * can-audit check follows; the spinner mDialog is dismissed where the chain ends. Submit, sign-off
 * and audit all pass through handle, which stores the choice in choose and fetches the censor
 * strategy; censorStrategyComplete then branches into a direct submit, a target-system lookup or a
 * censor-target lookup, and the dialogs those open make the final presenter call. An auditor
 * picked in CensorPersonActivity returns through onActivityResult request 1004 into personName,
 * personId and whichever dialog last assigned tv_auditor, and every successful change ends with
 * setResult(1001) and finish.
 */
package com.alnelix.release.ui.dispaly.activity;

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
import com.alnelix.common.entity.presenter.LockOrUnLockPresenter;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.fragment.TGInfoFragment;
import com.alnelix.release.ui.dispaly.fragment.TGMatterFragment;
import com.alnelix.release.ui.dispaly.model.TGAuditInfo;
import com.alnelix.release.ui.dispaly.model.TGBatchInfo;
import com.alnelix.release.ui.dispaly.model.TGCanAuditInfo;
import com.alnelix.release.ui.dispaly.model.TGCensorStragyInfo;
import com.alnelix.release.ui.dispaly.model.TGCensorTargetInfo;
import com.alnelix.release.ui.dispaly.model.TGDisplayInfo;
import com.alnelix.release.ui.dispaly.model.TGHistoryInfo;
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
import com.alnelix.release.ui.dispaly.presenter.TGSavePresenter;
import com.alnelix.release.ui.dispaly.presenter.TGSubmitListener;
import com.alnelix.release.ui.dispaly.presenter.TGSubmitPresenter;
import com.alnelix.release.ui.history.activity.TGHistoryActivity;
import com.alnelix.release.ui.targetsystem.model.TGTargetSystemInfo;
import com.alnelix.release.ui.targetsystem.persenter.TGTargetSystemListener;
import com.alnelix.release.ui.targetsystem.persenter.TGTargetSystemPersenter;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.base.ViewPagerAdapter;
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

/*
    新稿件详情
 */
public class TGNew2DisplayActivity extends BaseActivity implements View.OnClickListener, TGDisplayListener, TGCensorStrategyListener, TGCanAuditListener, TGHistoryListener, TGSubmitListener, TGTargetSystemListener, TGBatchListener, TGCensorTargetListener, TGAuditListener {

    /**
     * Tab strip bound to viewPager in initFragment, so it stays empty until the history callback
     * has run.
     */
    XTabLayout tab;
    ImageView iv_back;
    ImageView iv_setting;
    ViewPager viewPager;
    /**
     * Loading spinner shared by the load chain and the action chains; it is created lazily in
     * initData or handle, and the callback that ends a chain dismisses it.
     */
    private RotateDialog mDialog;
    /**
     * The two tab pages; the list is rebuilt on each initFragment call, and its order must match
     * the titles array there.
     */
    private List<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Both fragments are null until initFragment runs, which happens only after the display and
     * history requests have answered.
     */
    TGMatterFragment matterFragment;
    TGInfoFragment infoFragment;

    /**
     * Stays false unless mainStatus is 1 and canAuditComplete reports true; showPopu shows the
     * audit item only when this is set.
     */
    private boolean canAudit;//是否可以审核
    /**
     * Settings menu dialog, created anew on each showPopu; the menu branches of onClick dismiss
     * it, so they rely on showPopu having run first.
     */
    private Dialog popu;
    /**
     * Which action handle started: 1 submit, 2 sign-off, 3 audit. It is kept in a field because
     * censorStrategyComplete receives no such argument; a second handle call before the callback
     * overwrites it.
     */
    private int choose;
    /**
     * Each presenter is built in onCreate with this activity as listener, so its results come back
     * through the callback methods below.
     */
    private TGAuditPresenter auditPresenter;
    private TGCensorTargetPresenter censorTargetPresenter;
    private TGBatchPresenter batchPresenter;
    private TGTargetSystemPersenter targetSystemPersenter;
    private TGSavePresenter savePresenter;
    private TGDisplayPresenter displayPresenter;
    private TGCensorStrategyPresenter censorStrategyPresenter;
    private TGCanAuditPresenter canAuditPresenter;
    private TGHistoryPresenter historyPresenter;
    /**
     * Set only when the history response has at least one entry, so it is null after an empty or
     * failed history request; the history menu item and TGHistoryActivity both use it.
     */
    public TGHistoryInfo historyInfo;
    private TGSubmitPresenter submitPresenter;
    private LockOrUnLockPresenter lockOrUnLockPresenter;
    /**
     * Read from the first censor strategy entry, 0 when the list is null or empty. The submit and
     * sign-off flows ask for an auditor whenever it is not 0, while the audit dialogs show the
     * nominator picker only when it is exactly 1.
     */
    private int cstIsNominator;
    /**
     * personId and personName hold the auditor chosen in CensorPersonActivity;
     * censorStrategyComplete clears them on every action start, so a pick from an earlier dialog
     * is not resent.
     */
    private String personId = "";
    private String personName = "";
    /**
     * Reassigned by every dialog that has an auditor field; onActivityResult writes the picked
     * name into whichever instance was assigned last, and the confirm buttons read it at click
     * time.
     */
    TextView tv_auditor;
    /**
     * This field and those below are copied from the display response in dispalyComplete with null
     * turned into "", so later isEmpty and equals checks and the request maps never meet null.
     * They are public, so code holding this activity can read them.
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
    /**
     * Starts from the intent extra and is then replaced by the value in the display response; a
     * response without a guid leaves it "" for every later request.
     */
    public String mainGuid = "";
    public String mainKeyWords = "";
    public String mainLastModifier = "";
    public String mainLastModifyTime = "";
    public String mainResourcesId = "";
    public String mainSources = "";
    public String mainSubmitTime = "";
    /**
     * An empty value blocks submit, sign-off, audit and share in onClick.
     */
    public String releaseH5Content = "";
    public String mainSummary = "";
    public String mainSystemId = "";
    /**
     * mainStatus picks menu entries and flows: 0 or 3 allow owner submit and owner delete, 0, 2 or
     * 3 allow sign-off, 1 enables the can-audit check and the audit item.
     */
    public int mainType;
    public int mainStatus;

    /**
     * Layout resource handed to BaseActivity; onCreate then looks up iv_back, tab, iv_setting and
     * viewPager in it.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back and settings both route to onClick, which tells them apart by view id.
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tab = findViewById(R.id.tab);
        iv_setting = findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);

        // Presenters are created before initData, which uses displayPresenter straight away.
        submitPresenter = new TGSubmitPresenter(this);
        displayPresenter = new TGDisplayPresenter(this);
        censorStrategyPresenter = new TGCensorStrategyPresenter(this);
        canAuditPresenter = new TGCanAuditPresenter(this);
        historyPresenter = new TGHistoryPresenter(this);
        targetSystemPersenter = new TGTargetSystemPersenter(this);
        batchPresenter = new TGBatchPresenter(this);
        censorTargetPresenter = new TGCensorTargetPresenter(this);
        auditPresenter = new TGAuditPresenter(this);

        if (getIntent() != null) {
            // A missing or empty extra leaves mainGuid at "", and the detail request is then sent
            // with an empty guid.
            String mainGuid_ = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(mainGuid_))
                mainGuid = mainGuid_;
            // Items opened from the recycle bin get no settings button, so none of the menu
            // actions can start from here.
            boolean isRecycleBin = getIntent().getBooleanExtra("isRecycleBin", false);
            if (isRecycleBin) {
                iv_setting.setVisibility(View.GONE);
            }
            // Loading starts only when an intent is present; without one the screen stays blank
            // with no spinner.
            initData();
        }
    }

    /**
     * Starts the load chain; the spinner shown here stays up until displayFail, the history
     * callbacks or the can-audit callbacks dismiss it.
     */
    private void initData() {// 获取稿件详情
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        // Showing a dialog on an activity that is already finishing can fail because its window is
        // going away, so the spinner is skipped then while the request still goes out.
        if (!this.isFinishing())
            mDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", mainGuid);
        displayPresenter.dispaly(map);
    }

    /**
     * When info or its data is null, nothing is copied and the fields keep their earlier values,
     * yet history is still requested so the screen continues to load.
     */
    @Override
    public void dispalyComplete(TGDisplayInfo info) {
        if (info != null && info.getData() != null) {
            mainType = info.getData().getMainType();
            mainHeader = info.getData().getMainHeader() == null ? "" : info.getData().getMainHeader();
            mainTextContent = info.getData().getMainTextContent() == null ? "" : info.getData().getMainTextContent();
            releaseEyebrowHead = info.getData().getReleaseEyebrowHead() == null ? "" : info.getData().getReleaseEyebrowHead();
            realeaseGuid = info.getData().getReleaseGuid() == null ? "" : info.getData().getReleaseGuid();
            realeaseLowImage = info.getData().getReleaseLowImage() == null ? "" : info.getData().getReleaseLowImage();
            realeaseSourceUrl = info.getData().getReleaseSourceUrl() == null ? "" : info.getData().getReleaseSourceUrl();
            realeaseSubtitle = info.getData().getReleaseSubtitle() == null ? "" : info.getData().getReleaseSubtitle();
            mainAuthor = info.getData().getMainAuthor() == null ? "" : info.getData().getMainAuthor();
            mainChosenType = info.getData().getMainChosenType() == null ? "" : info.getData().getMainChosenType();
            mainColumnId = info.getData().getMainColumnId() == null ? "" : info.getData().getMainColumnId();
            mainColumnName = info.getData().getMainColumnName() == null ? "" : info.getData().getMainColumnName();
            mainCreateUserId = info.getData().getMainCreateUserId() == null ? "" : info.getData().getMainCreateUserId();
            mainCreateTime = info.getData().getMainCreateTime() == null ? "" : info.getData().getMainCreateTime();
            mainCreateUserName = info.getData().getMainCreateUserName() == null ? "" : info.getData().getMainCreateUserName();
            mainFolderId = info.getData().getMainFolderId() == null ? "" : info.getData().getMainFolderId();
            mainFolderName = info.getData().getMainFolderName() == null ? "" : info.getData().getMainFolderName();
            // mainGuid is overwritten here, so all later requests use the guid the server returned
            // rather than the intent extra.
            mainGuid = info.getData().getMainGuid() == null ? "" : info.getData().getMainGuid();
            mainKeyWords = info.getData().getMainKeyWords() == null ? "" : info.getData().getMainKeyWords();
            mainResourcesId = info.getData().getMainResourcesId() == null ? "" : info.getData().getMainResourcesId();
            mainSources = info.getData().getMainSources() == null ? "" : info.getData().getMainSources();
            mainSummary = info.getData().getMainSummary() == null ? "" : info.getData().getMainSummary();
            mainSystemId = info.getData().getMainSystemId() == null ? "" : info.getData().getMainSystemId();
            releaseH5Content = info.getData().getReleaseH5Content() == null ? "" : info.getData().getReleaseH5Content();
            mainStatus = info.getData().getMainStatus();
        }
        // History is requested whether or not details arrived; the next step of the chain is
        // historySucess or historyFail.
        historyPresenter.history(mainGuid);
    }

    /**
     * Failing to load details ends the screen: spinner closed, toast shown, activity finished
     * without a result code.
     */
    @Override
    public void displayFail(String msg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "获取稿件详情失败");
        finish();
    }

    /**
     * info must be non-null here, since getData is called on it directly. An empty list leaves
     * historyInfo null, which hides the history menu item.
     */
    @Override
    public void historySucess(TGHistoryInfo info) {
        if (info.getData() != null) {
            if (info.getData().size() != 0) {
                historyInfo = info;
            }
        }
        initFragment();
        // Only status 1 needs the can-audit answer, so only then does the chain go on and keep the
        // spinner up; for any other status the chain ends here.
        if (mainStatus == 1) {
            canAuditPresenter.canAudit(mainGuid);
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Same path as historySucess without storing history, so a failed history call still shows the
     * tabs and still runs the audit check.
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
     * Last step of the load chain for status 1; the server's status flag becomes canAudit, which
     * showPopu reads later.
     */
    @Override
    public void canAuditComplete(TGCanAuditInfo info) {
        canAudit = info.isStatus();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * A failed check is treated as no audit right, so the audit item stays hidden.
     */
    @Override
    public void canAuditFail() {
        canAudit = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /*
        初始化Fragment
     */
    private void initFragment() {
        // Fragments are built only after the display and history callbacks, so the public fields
        // already hold the loaded values when the pages are created.
        matterFragment = new TGMatterFragment();
        infoFragment = new TGInfoFragment();
        fragments = new ArrayList<>();
        fragments.add(matterFragment);
        fragments.add(infoFragment);

        // Titles map to the fragments list by position: index 0 the body page, index 1 the info
        // page.
        String[] strings = {"正文", "信息"};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, strings);
        viewPager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back and settings buttons and every popup menu item, since
        // showPopu registers this activity on all of them.
        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            finish();
        } else if (id == R.id.iv_setting) {//设置
            showPopu();
        } else if (id == R.id.t_bianji) {//编辑
            // Request 1001 is matched in onActivityResult: when the editor answers 1001, this
            // screen passes 1001 on and closes.
            Intent intent0 = new Intent(TGNew2DisplayActivity.this, TGCreateActivity.class);
            intent0.putExtra("mainGuid", mainGuid);
            startActivityForResult(intent0, 1001);
            popu.dismiss();
        } else if (id == R.id.t_tijiao) {//提交
            // The action runs only when FastClickUtils.isFastClick returns true; the menu is
            // dismissed in either case.
            if (FastClickUtils.isFastClick()) {
                // Submit needs both HTML content and a column; a failed check dismisses the menu
                // and stops before handle, so no spinner or request starts.
                if (TextUtils.isEmpty(releaseH5Content)) {
                    ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "请编辑内容");
                    popu.dismiss();
                    return;
                } else if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "请设置栏目");
                    popu.dismiss();
                    return;
                }
                handle(1);
            }
            popu.dismiss();
        } else if (id == R.id.t_qianfa) {//签发
            // Sign-off applies the same content and column checks as submit before handle(2).
            if (FastClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(releaseH5Content)) {
                    ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "请编辑内容");
                    popu.dismiss();
                    return;
                } else if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "请设置栏目");
                    popu.dismiss();
                    return;
                }
                handle(2);
            }
            popu.dismiss();
        } else if (id == R.id.t_shenhe) {//审核
            // Audit applies the same content and column checks before handle(3).
            if (FastClickUtils.isFastClick()) {
                if (TextUtils.isEmpty(releaseH5Content)) {
                    ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "请编辑内容");
                    popu.dismiss();
                    return;
                } else if (TextUtils.isEmpty(mainColumnId)) {
                    ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "请设置栏目");
                    popu.dismiss();
                    return;
                }
                handle(3);
            }
            popu.dismiss();
        } else if (id == R.id.t_lishi) {//历史版本
            // The history item is made visible only when historyInfo has entries, so this extra is
            // set whenever the item can be tapped.
            Intent intent4 = new Intent(this, TGHistoryActivity.class);
            intent4.putExtra("historyInfo", historyInfo);
            startActivity(intent4);
            popu.dismiss();
        } else if (id == R.id.t_fenxiang) {//分享
            // Sharing an empty manuscript is refused before any attachment is built.
            if (TextUtils.isEmpty(releaseH5Content)) {
                ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "内容为空不可分享");
                popu.dismiss();
                return;
            }
            // The attachment carries the guid, title, plain text, base URL and type of this
            // manuscript; it goes to an activity resolved by the action string, and request 1010
            // with RESULT_OK produces the success toast.
            DefaultCustomAttachment attachment = new DefaultCustomAttachment();
            attachment.setCustomType(3);
            attachment.setWorkId(mainGuid);
            attachment.setTitle(mainHeader);
            attachment.setContent(mainTextContent);
            attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
            attachment.setWorkType(mainType);
            Intent intent = new Intent();
            intent.setAction("activity.SZShareBaseActivity.action");
            intent.putExtra("attachment", attachment);
            startActivityForResult(intent, 1010);
            popu.dismiss();
        } else if (id == R.id.t_shanchu) {//删除
            // Deletion needs a confirmation; the popup menu is dismissed right after the dialog
            // shows, before the user answers.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("确定删除?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete call goes straight through a Retrofit interface from
                            // NetClient rather than a presenter, so its success and failure are
                            // handled in the anonymous callback below.
                            TGHttpPostInteface hPostInteface = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                            // The server takes a JSON array of guids: a guid of "g1" is sent as
                            // ["g1"].
                            List<String> ids = new ArrayList<>();
                            ids.add(mainGuid);
                            hPostInteface.logicDelManuscript(new Gson().toJson(ids)).enqueue(new Callback<DeleteInfo>() {
                                @Override
                                public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                    // Success needs HTTP 200, a body, and status true. Anything
                                    // else shows the failure toast and leaves the screen open.
                                    if (response.code() == 200 && response.body() != null) {
                                        if (response.body().isStatus()) {
                                            ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "删除成功");
                                            // 1001 is the result code this screen returns after
                                            // every successful change (delete, submit, sign-off,
                                            // audit) and the code it expects back from the editor.
                                            setResult(1001);
                                            finish();
                                        } else {
                                            ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "删除失败");
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                    // Network or conversion failures show the same toast as a
                                    // rejected delete and leave the screen open.
                                    ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "删除失败");
                                }
                            });
                        }
                    }).setNegativeButton("取消", null);
            builder.create().show();

            popu.dismiss();
        }
    }

    /*
        提交 签发 审核前的操作
     */
    private void handle(int choose) {
        // The spinner stays up through the strategy request and, for choices 2 and 3, through the
        // following lookup; for choice 1 it is dismissed in censorStrategyComplete.
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        if (!this.isFinishing())
            mDialog.show();
        this.choose = choose;
        // The continuation depends on this.choose being set before the request, since
        // censorStrategyComplete branches on it.
        censorStrategyPresenter.censorStrategy(mainGuid);
    }

    /**
     * Only the first strategy entry counts: data [ {cstIsNominator: 1}, {cstIsNominator: 0} ]
     * gives 1, and a null or empty list gives 0.
     */
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<TGCensorStragyInfo>> info) {
        if (info.getData() != null) {
            if (info.getData().size() != 0) {
                cstIsNominator = info.getData().get(0).getCstIsNominator();
            } else {
                cstIsNominator = 0;
            }
        } else {
            cstIsNominator = 0;
        }

        // Clearing the picked auditor here means every dialog opened below starts with no auditor
        // chosen.
        personName = "";
        personId = "";
        // For submit no further lookup follows, so the spinner closes now; choices 2 and 3 keep it
        // for their next request.
        if (choose == 1) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Without an auditor step the submit goes out at once with an empty target array "[]"
            // and empty auditor fields.
            if (cstIsNominator == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainGuid);
                map.put("targetSystemIds", "[]");
                map.put("censorAuditor", "");
                map.put("censorAuditorId", "");
                submitPresenter.submit(map);
            } else {
                // Auditor dialog for submit: tapping tv_auditor opens CensorPersonActivity with
                // request 1004, and its result fills tv_auditor, personName and personId in
                // onActivityResult.
                Dialog d = new Dialog(this, R.style.FullscreenDialog);
                View view = View.inflate(this, R.layout.g_tijiao_dialog, null);
                tv_auditor = view.findViewById(R.id.tv_auditor);
                tv_auditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TGNew2DisplayActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check reads the label text rather than personId, so the dialog can
                        // be confirmed only after onActivityResult has written a name into
                        // tv_auditor.
                        if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "审核人不能为空");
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
        } else if (choose == 2) {
            // Sign-off continues in targetSystemComplete with the targets available for the
            // manuscript's column.
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("columnId", mainColumnId);
            targetSystemPersenter.targetSystem(map);
        } else if (choose == 3) {
            // Audit continues in censorTargetComplete or censorTargetFail; both open the audit
            // dialog.
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(map);
        }
    }

    /**
     * Without a strategy the chosen action is dropped; the spinner is closed and nothing else is
     * sent.
     */
    @Override
    public void censorStrategyFail(){
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "审核策略不存在,无法执行");
    }

    /*
        提交
     */
    @Override
    public void submitComplete(TGSubmitInfo info) {
        if (TextUtils.isEmpty(info.getMsg())) {
            ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "提交成功");
        } else {
            ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, info.getMsg());
        }
        setResult(1001);
        finish();
    }

    /**
     * The screen stays open after a failed submit, so the menu can be used again.
     */
    @Override
    public void submitFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "提交失败");
        } else {
            ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, msg);
        }
    }

    /**
     * Target ids and names are collected into parallel lists in server order, so index i in
     * targetId and targetName describes the same target; chooseId and chooseName gather the ticked
     * ones.
     */
    @Override
    public void targetSystemComplete(TGTargetSystemInfo info) {
        List<String> targetId = new ArrayList<>();
        List<String> targetName = new ArrayList<>();
        List<String> chooseId = new ArrayList<>();
        List<String> chooseName = new ArrayList<>();
        if (info != null) {
            if (info.getData() != null) {
                if (info.getData().size() != 0) {
                    for (TGTargetSystemInfo.DataBean dataBean : info.getData()) {
                        targetId.add(dataBean.getCreTargetGuid());
                        targetName.add(dataBean.getCreTargetName());
                    }
                }
            }
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Status 0 and 3 take the submit path further down, which sends targetSystemIds through
        // submitPresenter; any other status signs off through batchPresenter with the mainGuids
        // and targetIds keys.
        if (mainStatus != 0 && mainStatus != 3) {
            if (cstIsNominator == 0) {
                // Without targets a sign-off is impossible, so only a toast is shown and nothing
                // is sent.
                if (targetId.size() == 0) {
                    ToastUtil.showToast(TGNew2DisplayActivity.this, "没有签发目标,无法执行");
                } else {
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    ListView listView = view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetName));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The list's checked state is read after the tap: a checked row adds
                            // the target at that position and an unchecked one removes it by
                            // value, so tapping row 1 twice adds and then removes targetId.get(1).
                            if (listView.getCheckedItemPositions().get(position)) {
                                chooseId.add(targetId.get(position));
                                chooseName.add(targetName.get(position));
                            } else {
                                chooseId.remove(targetId.get(position));
                                chooseName.remove(targetName.get(position));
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
                            // This dialog has no auditor field, so at least one ticked target is
                            // the only requirement.
                            if (chooseId.size() == 0) {
                                ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "签发目标不能为空");
                            } else {
                                // Both values go as JSON arrays: guid "g1" with targets "t1" and
                                // "t2" sends mainGuids ["g1"] and targetIds ["t1","t2"].
                                Gson gson = new Gson();
                                String target = gson.toJson(chooseId);
                                Map<String, String> map = new HashMap<>();
                                String[] mainGuidS = new String[1];
                                mainGuidS[0] = mainGuid;
                                String mainGuids = gson.toJson(mainGuidS);
                                map.put("mainGuids", mainGuids);
                                map.put("targetIds", target);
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
                // Sign-off with an auditor step: this layout has both the target list and an
                // auditor field.
                if (targetId.size() == 0) {
                    ToastUtil.showToast(TGNew2DisplayActivity.this, "没有签发目标,无法执行");
                } else {
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    ListView listView = view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetName));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                chooseId.add(targetId.get(position));
                                chooseName.add(targetName.get(position));
                            } else {
                                chooseId.remove(targetId.get(position));
                                chooseName.remove(targetName.get(position));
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
                            // Both an auditor name and at least one target are needed before the
                            // batch request is sent.
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "审核人不能为空");
                            } else if (chooseId.size() == 0) {
                                ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "签发目标不能为空");
                            } else {
                                Gson gson = new Gson();
                                String target = gson.toJson(chooseId);
                                Map<String, String> map = new HashMap<>();
                                String[] mainGuidS = new String[1];
                                mainGuidS[0] = mainGuid;
                                String mainGuids = gson.toJson(mainGuidS);
                                map.put("mainGuids", mainGuids);
                                map.put("targetIds", target);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                batchPresenter.batch(map);
                                d.dismiss();
                            }
                        }
                    });
                    // tv_auditor is reassigned after the confirm listener is set but before the
                    // dialog shows; the listener reads the field at click time, so it sees this
                    // dialog's label.
                    tv_auditor = view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TGNew2DisplayActivity.this, CensorPersonActivity.class);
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
            // Submit path for status 0 or 3 without an auditor step: with no targets available the
            // request goes out at once with "[]".
            if (cstIsNominator == 0) {
                if (targetId.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("targetSystemIds", "[]");
                    map.put("censorAuditor", "");
                    map.put("censorAuditorId", "");
                    submitPresenter.submit(map);
                } else {
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa2_dialog, null);
                    ListView listView = view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetName));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                chooseId.add(targetId.get(position));
                                chooseName.add(targetName.get(position));
                            } else {
                                chooseId.remove(targetId.get(position));
                                chooseName.remove(targetName.get(position));
                            }
                        }
                    });
                    view.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                    // This confirm sets no minimum, so an empty selection is sent as "[]".
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Gson gson = new Gson();
                            String target = gson.toJson(chooseId);
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", target);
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
                // Auditor required but no targets exist: this dialog shows only the auditor field
                // and sends targetSystemIds "[]".
                if (targetId.size() == 0) {
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa3_dialog, null);
                    tv_auditor = view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TGNew2DisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(tv_auditor.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "审核人不能为空");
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
                } else {
                    // Auditor required and targets available: the auditor must be chosen, while
                    // the target selection may stay empty and is then sent as "[]".
                    Dialog d = new Dialog(this, R.style.FullscreenDialog);
                    View view = View.inflate(this, R.layout.g_qianfa_dialog, null);
                    ListView listView = view.findViewById(R.id.listView);
                    listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new MultipleChoiceAdapter(this, targetName));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (listView.getCheckedItemPositions().get(position)) {
                                chooseId.add(targetId.get(position));
                                chooseName.add(targetName.get(position));
                            } else {
                                chooseId.remove(targetId.get(position));
                                chooseName.remove(targetName.get(position));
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
                                ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "审核人不能为空");
                            } else {
                                Gson gson = new Gson();
                                String target = gson.toJson(chooseId);
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", target);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                                d.dismiss();
                            }
                        }
                    });
                    // As in the sign-off dialog, tv_auditor is taken from this layout before show,
                    // so the confirm check and onActivityResult both use this dialog's label.
                    tv_auditor = view.findViewById(R.id.tv_auditor);
                    tv_auditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TGNew2DisplayActivity.this, CensorPersonActivity.class);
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
     * A failed lookup ends the sign-off or submit attempt; nothing is sent and the screen stays.
     */
    @Override
    public void targetSystemFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "获取签发目标失败");
    }

    /**
     * A successful batch sign-off returns 1001 and closes the screen.
     */
    @Override
    public void batchComplete(TGBatchInfo info) {
        ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    @Override
    public void batchFail() {
        ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "签发稿件失败");
    }

    /**
     * The audit dialog opens whatever the target response holds; the first entry's target name is
     * read into a local but does not affect which dialog opens.
     */
    @Override
    public void censorTargetComplete(TGCensorTargetInfo info) {
        String targetId = "";
        if (info.getData() != null) {
            if (info.getData().getList() != null) {
                if (info.getData().getList().size() != 0) {
                    targetId = info.getData().getList().get(0).getManuscriptTargetName();
                }
            }
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // With the nominator flag at exactly 1 the dialog offers an auditor picker; the two
        // buttons send the same map except censorResultType, "3" for tv_cancel and "2" for
        // tv_sure.
        if (cstIsNominator == 1) {
            Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe2_dialog, null);
            tv_auditor = view.findViewById(R.id.tv_auditor);
            tv_auditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TGNew2DisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            EditText et_yijian = view.findViewById(R.id.et_yijian);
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
                    // No auditor check is made before sending here; if none was picked, personName
                    // and personId are still the "" set in censorStrategyComplete.
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    // The opinion is sent trimmed, and blank input is sent as "".
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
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
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
                    auditPresenter.audit(map);
                    d.dismiss();
                }
            });
            // Only on API 19 and later, the dialog window's FLAG_ALT_FOCUSABLE_IM is cleared so
            // the opinion field can work with the soft keyboard; requireNonNull throws at once if
            // the dialog has no window.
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
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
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
     * A failed target lookup opens the same audit dialogs as the success path, so the audit can
     * still be sent.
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
                    Intent intent = new Intent(TGNew2DisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            EditText et_yijian = view.findViewById(R.id.et_yijian);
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
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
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
        } else {
            Dialog d = new Dialog(this, R.style.FullscreenDialog);
            View view = View.inflate(this, R.layout.g_shenhe_dialog, null);
            EditText et_yijian = view.findViewById(R.id.et_yijian);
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
                    map.put("censorOpinion", TextUtils.isEmpty(et_yijian.getText().toString().trim()) ? "" : et_yijian.getText().toString().trim());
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
     * The server message is shown when it is not null; a null message falls back to the default
     * text before returning 1001.
     */
    @Override
    public void auditComplete(TGAuditInfo info) {
        ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, info.getMsg() == null ? "审核请求成功" : info.getMsg());
        setResult(1001);
        finish();
    }

    /**
     * The screen stays open after a failed audit, so the action can be retried from the menu.
     */
    @Override
    public void auditFail() {
        ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "审核请求失败");
    }

    /*
        显示操作菜单
     */
    private void showPopu() {
        // The menu is inflated anew on each open, so visibility always reflects the current
        // status, privileges and history. Edit and share are always made visible; any item whose
        // condition fails keeps the visibility it has in the layout.
        View view = View.inflate(this, R.layout.g_popu, null);
        TextView tvBianji = view.findViewById(R.id.t_bianji);
        View vBianji = view.findViewById(R.id.v_bianji);
        TextView tvTijiao = view.findViewById(R.id.t_tijiao);
        View vTijiao = view.findViewById(R.id.v_tijiao);
        TextView tvQianfa = view.findViewById(R.id.t_qianfa);
        View vQianfa = view.findViewById(R.id.v_qianfa);
        TextView tvShenhe = view.findViewById(R.id.t_shenhe);
        View vShenhe = view.findViewById(R.id.v_shenhe);
        TextView tvLishi = view.findViewById(R.id.t_lishi);
        View vLishi = view.findViewById(R.id.v_lishi);
        TextView tvFenxiang = view.findViewById(R.id.t_fenxiang);
        View vFenxiang = view.findViewById(R.id.v_fenxiang);
        TextView tvShanchu = view.findViewById(R.id.t_shanchu);
        View vShanchu = view.findViewById(R.id.v_shanchu);

        tvBianji.setVisibility(View.VISIBLE);
        vBianji.setVisibility(View.VISIBLE);
        tvFenxiang.setVisibility(View.VISIBLE);
        vFenxiang.setVisibility(View.VISIBLE);

        // Submit needs the write privilege, status 0 or 3, and the signed-in user's id equal to
        // the creator id.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && (mainStatus == 0 || mainStatus == 3) && PublicData.getInstance().getId().equals(mainCreateUserId)) {
            tvTijiao.setVisibility(View.VISIBLE);
            vTijiao.setVisibility(View.VISIBLE);
        }

        // Sign-off needs the distribute privilege, the creator as current user, and status 0, 2 or
        // 3.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE") && PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 2 || mainStatus == 3)) {
            tvQianfa.setVisibility(View.VISIBLE);
            vQianfa.setVisibility(View.VISIBLE);
        }
        // Audit is offered only for status 1 once the can-audit check returned true.
        if (mainStatus == 1 && canAudit) {
            tvShenhe.setVisibility(View.VISIBLE);
            vShenhe.setVisibility(View.VISIBLE);
        }
        // getData is called without a null check; historyInfo is set only from a response whose
        // data was non-null and non-empty.
        if (historyInfo != null) {
            if (historyInfo.getData().size() > 0) {
                tvLishi.setVisibility(View.VISIBLE);
                vLishi.setVisibility(View.VISIBLE);
            }
        }

        // && binds tighter than ||, so delete shows either for the creator with write privilege
        // and status 0 or 3, or for anyone holding the delete-all privilege, whatever the status.
        if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 3) || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")) {
            tvShanchu.setVisibility(View.VISIBLE);
            vShanchu.setVisibility(View.VISIBLE);
        }

        // Hidden items get the listener too, but they cannot be tapped while hidden.
        tvBianji.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        tvQianfa.setOnClickListener(this);
        tvShenhe.setOnClickListener(this);
        tvLishi.setOnClickListener(this);
        tvFenxiang.setOnClickListener(this);
        tvShanchu.setOnClickListener(this);

        // The menu is a dialog without dimming, pinned to the top-right corner; its y offset is
        // the settings icon's top in the window, so an icon at y 120 puts the menu top at 120.
        popu = new Dialog(this, R.style.PopuDialog);
        popu.setContentView(view);
        Window window = popu.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.TOP | Gravity.END);
        int[] location = new int[2];
        iv_setting.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        params.y = location[1];
        window.setAttributes(params);
        // Touching outside or pressing back closes the menu without running any action.
        popu.setCanceledOnTouchOutside(true);
        popu.setCancelable(true);
        popu.show();
    }

    /*
        编辑、选择审核人、分享的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 answered with 1001 from the editor passes 1001 on and closes this screen,
        // so the caller reloads instead of showing stale details.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
        // Auditor pick: a null intent is ignored. A missing extra yields a null name or id, which
        // then goes into the request maps as null.
        if (requestCode == 1004 && resultCode == 1004) {
            if (data == null)
                return;
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            // Writes into the dialog that last assigned tv_auditor; the confirm checks read this
            // label, so setting it here is what lets them pass.
            tv_auditor.setText(personName);
        }
        // Only RESULT_OK from the share screen shows the success toast; other results are ignored.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            ToastUtil.showToastInCenter(TGNew2DisplayActivity.this, "分享成功");
        }
    }

}
