/*
 * Screen for writing and editing a web manuscript in a rich-text editor. From here the user can
 * save it to the server, keep it as a local draft, submit it for review, issue it to target
 * systems or audit it. Server work goes through presenters that report back to this activity's
 * callback methods, and these callbacks form a chain. saveOrSubmit saves, saveComplete reloads
 * through initData, dispalyComplete fetches the review strategy, and censorStrategyComplete
 * branches on record. Mutable fields such as mainGuid, mainStatus, record and cstIsNominator carry
 * state from one callback to the next, so each step relies on values set by an earlier one.
 */
package com.alnelix.web.ui.display.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alnelix.R;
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
import com.alnelix.common.ui.preview.activity.PreviewActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.upload.UploadListener;
import com.alnelix.common.upload.UploadManager;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.Html2TextUtil;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.mediapicker.common.MediaFile;
import com.alnelix.mediapicker.utils.FrameFileUtil;
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.RotateDialog;
import com.alnelix.web.entity.CMSHttpPostInteface;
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
import com.alnelix.web.ui.display.view.CMSHistortyDialog;
import com.alnelix.web.ui.targetsystem.activity.CMSTargetSystemActivity;
import com.alnelix.web.ui.targetsystem.model.CMSTargetSystemInfo;
import com.alnelix.web.ui.targetsystem.persenter.CMSTargetSystemListener;
import com.alnelix.web.ui.targetsystem.persenter.CMSTargetSystemPersenter;
import com.eltalor.mricheditor.RichEditorCallback;
import com.eltalor.richeditor.RichEditorActivity;
import com.eltalor.richeditor.interfaces.OnWebViewCompleteListener;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fields used but not declared here, such as mRichEditorAction, mRichEditorCallback, mtool_l and
 * isOtherFoucs, come from the RichEditorActivity superclass. The listener interfaces let the
 * presenters created in onCreate report their results through the callback methods below.
 */
public class CMSNewDisplayActivity extends RichEditorActivity implements View.OnClickListener, CMSSaveListener, CMSDisplayListener, CMSCensorStrategyListener, OnWebViewCompleteListener, CMSCanAuditListener, CMSSubmitListener, CMSBatchListener, LockOrUnLockListener, CMSTargetSystemListener, CMSCMSAuditListener, CMSCensorTargetListener, CMSHistoryListener {
    private ImageView iv_alter;
    private ImageView iv_share;
    private ImageView action_audit_history;
    /**
     * Used after a successful save to send an unlock request for the saved manuscript; its result
     * callbacks, lockSuccess and lockFail, do nothing on this screen.
     */
    private LockOrUnLockPresenter lockOrUnLockPresenter;
    private EditText et_header;
    private TextView tv_column;
    private CMSSavePresenter savePresenter;
    private CMSDisplayPresenter displayPresenter;
    private CMSCensorStrategyPresenter censorStrategyPresenter;
    private CMSCanAuditPresenter canAuditPresenter;
    private CMSSubmitPresenter submitPresenter;
    private CMSBatchPresenter batchPresenter;
    private CMSTargetSystemPersenter targetSystemPersenter;
    private CMSAuditPresenter auditPresenter;
    private CMSCensorTargetPresenter censorTargetPresenter;
    private CMSHistoryPresenter historyPresenter;
    /**
     * Latest editor HTML. It starts as the intent's "content" extra, then every call to onClick
     * overwrites it with the editor's current HTML before acting. saveOrSubmit sends this value,
     * and the menu checks it for emptiness.
     */
    private String html = "";
    /**
     * Row id of the local draft this screen was opened from, or -1 when it was not opened from a
     * draft. saveComplete resets it to -1 after deleting that row, so later saves do not touch the
     * draft store again.
     */
    private int draftBoxId = -1;
    /**
     * Loading spinner, created lazily by initData. Callbacks that end a request chain dismiss it,
     * and their null checks matter because some of them can run before initData has ever built it.
     */
    private RotateDialog mDialog;
    /**
     * Result of the can-audit check. showMenu offers the audit item only when this is true and
     * mainStatus is 1. A failed check resets it to false.
     */
    private boolean canAudit;
    /**
     * True when a save was started from the leave prompt, so saveComplete closes the screen
     * instead of reloading. It is cleared when the save fails or when saveOrSubmit refuses to run
     * during an upload.
     */
    private boolean clickBack;
    //草稿箱数据库操作类
    private DraftBoxOperator operator;
    /**
     * Set after a save made in place, so that a later unchanged exit still returns result 1001 to
     * the caller and the caller can refresh.
     */
    private boolean isModify;//判断修改过的标记
    /**
     * Target field of the most recently built issue dialog. The 1007 result writes the chosen
     * names into whichever dialog assigned it last.
     */
    private EditText edit_target;
    /**
     * Holds the last non-empty history response. The history icon becomes visible only when this
     * is set, and the icon's click handler reads it directly.
     */
    private CMSHistoryInfo historyInfo;
    private String censorTarget;

    /**
     * The fields from here down to mainType mirror the manuscript as last loaded by
     * dispalyComplete, with null strings turned into "". saveOrSubmit copies most of them back
     * into the save request, so fields this screen cannot edit are sent back unchanged.
     */
    private String cmsGuid = "";
    private String cmsLowImage = "";
    private String cmsSourceUrl = "";
    private String cmsSubtitle = "";
    private String hjColumnId = "";
    private String hjColumnName = "";
    private int hjIsComment;
    private String isAuto = "";
    private String mainAuthor = "";
    private String mainChosenType = "";
    private String mainColumnId = "";
    private String mainColumnName = "";
    private String mainCreateUserId = "";
    private String mainCreateTime = "";
    private String mainCreateUserName = "";
    private String mainFolderId = "";
    private String mainFolderName = "";
    private String mainGuid = "";
    private String mainKeyWords = "";
    private String mainLastModifier = "";
    private String mainLastModifyTime = "";
    private String mainResourcesId = "";
    private String mainSources = "";
    private String mainSubmitTime = "";
    private String mainSummary = "";
    private String mainSystemId = "";
    /**
     * Workflow status from the server. The code treats 1 as waiting for review and routes 0 and 3
     * through submit; the issue menu item also accepts 2.
     */
    private int mainStatus;
    private String mainHeader = "";
    private String mainTextContent = "";
    /**
     * Snapshot of the editor HTML taken right after loading. It is read back from the editor
     * rather than copied from the raw server text, so the leave check in onClick compares two
     * strings the editor produced.
     */
    private String cmsH5Content = "";
    private int mainType;

    /**
     * Values 2 and 3 are also used. After the save-and-reload chain, 2 leads to fetching issue
     * targets, 3 to fetching the audit target, and 1 to the submit step. Every value also runs the
     * can-audit check at the end of censorStrategyComplete, unless it is 2 or 3.
     */
    private int record;//记录提交的类型 0：保存  1：提交
    /**
     * personName and personId hold the auditor picked through the 1004 result. They are cleared
     * before each dialog that asks for an auditor, so a pick from an earlier dialog is not sent
     * again.
     */
    private String personName;
    private String personId;
    /**
     * Auditor field of the most recently built dialog. The 1004 result in onActivityResult writes
     * the picked name into whichever dialog assigned this field last.
     */
    private EditText et_person;
    /**
     * Review-strategy flag read from the first strategy entry; it is 0 when the strategy list is
     * empty. With 0, submit and issue go ahead without an auditor. Any other value makes those
     * dialogs ask for one, and the audit dialogs test for exactly 1.
     */
    private int cstIsNominator;
    /**
     * Parallel to targetNames: index i in both lists describes the same target.
     * targetSystemComplete refills both lists, and they are passed to the target picker as the
     * choices.
     */
    private ArrayList<String> targetIds = new ArrayList<>();//目标的id
    private ArrayList<String> targetNames = new ArrayList<>();//目标的名字
    private String targetName;//以上两个数组转json的字符串
    /**
     * Together with targetName, this holds the JSON array text Gson builds from the picker result;
     * for example ids a and b become ["a","b"]. Each issue dialog first resets it to "[]", so
     * confirming without picking sends an empty array.
     */
    private String targetId;//以上两个数组转json的字符串
    private ImageView action_add;
    private ImageView iv_photo;
    private TextView tv_upload;
    private ImageView back;
    private ImageView iv_setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call runs first because findViewById below already finds head_l, whose layout
        // is not set in this method. The header layout is then inflated into head_l, so that the
        // title field, column text and toolbar icons can be found.
        super.onCreate(savedInstanceState);

        LinearLayout head = (LinearLayout) findViewById(R.id.head_l);
        View content = View.inflate(this, R.layout.g_activity_display_head, null);
        head.addView(content);

        TextView title = (TextView) findViewById(R.id.tv_title);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        action_add = (ImageView) findViewById(R.id.iv_action_add);
        action_add.setOnClickListener(this);
        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        et_header = (EditText) findViewById(R.id.et_header);
        // Hides the editor toolbar mtool_l while the title field has focus and shows it again when
        // focus leaves. isOtherFoucs mirrors that focus state for the superclass.
        et_header.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isOtherFoucs=hasFocus;
                if (hasFocus) {
                    mtool_l.setVisibility(View.GONE);
                } else {
                    mtool_l.setVisibility(View.VISIBLE);
                }
            }
        });
        title.setText("网页稿");

        tv_column = (TextView) findViewById(R.id.tv_column);
        tv_column.setOnClickListener(this);
        iv_alter = (ImageView) findViewById(R.id.iv_alter);
        iv_alter.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        action_audit_history = (ImageView) findViewById(R.id.action_audit_history);
        action_audit_history.setOnClickListener(this);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        tv_upload = (TextView) findViewById(R.id.tv_upload);

        // Local draft store opened with a SQLite helper under the name "web". It is used to save
        // drafts from the leave prompt and to delete a draft once the server save succeeds.
        operator = new DraftBoxOperator(this, new DraftBoxSQLiteOpenHelper(this, "web"));

        // Every presenter takes this activity as its listener, so each request's outcome arrives
        // in the matching callback method further down.
        lockOrUnLockPresenter=new LockOrUnLockPresenter(this);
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

        // Optional extras: mainGuid opens a server manuscript, title prefills the header, and
        // content is kept in html for insertion later. draftBoxId opens a local draft and hides
        // the share icon, which needs a server manuscript anyway.
        if (getIntent() != null) {
            String guid = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(guid)) {
                mainGuid = guid;
            }
            String header = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(header)) {
                et_header.setText(header);
            }
            String content2 = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(content2)) {
                html = content2;
            }
            draftBoxId = getIntent().getIntExtra("draftBoxId", -1);
            if (draftBoxId != -1) {
                iv_share.setVisibility(View.GONE);
            }
        }
        // Content is not inserted here. Loading waits for OnWebViewComplete, registered on the
        // next line, which is where every insertion into the editor starts.
        setToolButtom("cms");
        setOnWebViewCompleteListener(this);
    }

    /**
     * Runs when the editor page reports it is ready. A mainGuid starts the server load chain
     * through initData. Without one, a draft id fills the header, column and body from the local
     * row, then snapshots the editor HTML into cmsH5Content for the leave check. Any intent
     * content held in html is inserted last, after either path.
     */
    @Override
    public void OnWebViewComplete() {
        if (!TextUtils.isEmpty(mainGuid)) {
            initData();
        }
        if (TextUtils.isEmpty(mainGuid) && draftBoxId != -1) {
            DraftBoxBean bean = operator.queryOne(draftBoxId);
            mainHeader = bean.getTitle();
            et_header.setText(mainHeader);
            mainColumnName = bean.getColumnName();
            mainColumnId = bean.getColumnId();
            tv_column.setText(mainColumnName);
            mRichEditorAction.insertHtml(bean.getContent());
            // refreshHtml delivers the editor's HTML through a callback. The snapshot therefore
            // lands a moment later, but before the user can press back.
            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                @Override
                public void getHtml(String html) {
                    cmsH5Content = html;
                }
            });
        }
        if (!TextUtils.isEmpty(html)) {
            mRichEditorAction.insertHtml(html);
        }
    }

    /**
     * Shows the spinner unless the activity is already finishing, since a dialog cannot attach to
     * a finishing window. It then requests the manuscript and its history at the same time.
     * dispalyComplete continues the chain, and the history result toggles the history icon on its
     * own.
     */
    private void initData() {
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        if(!this.isFinishing()) {
            mDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", mainGuid);
        displayPresenter.dispaly(map);

        //获取稿件的历史记录
        historyPresenter.history(mainGuid);
    }

    @Override
    public void onClick(final View view) {
        // Every click first pulls the editor's current HTML through refreshHtml, stores it in
        // html, and only then dispatches by view id inside runOnUiThread. Every branch therefore
        // sees fresh content, and the view changes, dialogs and activity launches below run on the
        // UI thread whichever thread delivers the HTML.
        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(final String html2) {
                CMSNewDisplayActivity.this.html = html2;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int id = view.getId();
                        if (id == R.id.iv_back) {
                            // An empty title, an empty column and the editor's empty markup
                            // "<p><br></p>" mean nothing was entered. The screen closes with no
                            // prompt and no result code.
                            if (TextUtils.isEmpty(et_header.getText().toString()) && TextUtils.isEmpty(tv_column.getText().toString()) && html2.equals("<p><br></p>")) {
                                finish();
                            } else if (mainHeader.equals(et_header.getText().toString()) && mainColumnName.equals(tv_column.getText().toString()) && cmsH5Content.equals(html2)) {
                                // Title, column and HTML all equal the load snapshot, so there is
                                // nothing to lose. The screen closes, returning 1001 only if an
                                // earlier save in this session changed the server copy.
                                if (isModify) {
                                    setResult(1001);
                                }
                                finish();
                            } else {
                                // Otherwise the prompt offers a server save, which needs a
                                // non-blank title. clickBack makes saveComplete close the screen
                                // instead of reloading it.
                                final ActionSheetDialog dialog = new ActionSheetDialog(CMSNewDisplayActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(false).addSheetItem("保存", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                                            ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请输入标题");
                                        } else {
                                            clickBack = true;
                                            saveOrSubmit(0);
                                        }
                                    }
                                });
                                //有mainGuid表示已经新建过,只需要执行保存操作
                                if (TextUtils.isEmpty(mainGuid)) {
                                    // For a manuscript not yet on the server, the prompt also
                                    // offers keeping a local draft or discarding. Choosing discard
                                    // closes the screen without touching the draft store.
                                    dialog.addSheetItem("保存草稿", ActionSheetDialog.SheetItemColor
                                            .YELLOW, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Draft saving is refused during an upload, because
                                            // the editor HTML still holds local file paths that
                                            // the upload callbacks later replace.
                                            if (tv_upload.getVisibility() == View.VISIBLE) {
                                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "正在上传中暂无法操作");
                                            } else {
                                                // Builds the draft from the live title, column text
                                                // and freshly fetched HTML. It updates the row this
                                                // screen was opened from, or inserts a new row, then
                                                // closes with 1001 so the caller can refresh its
                                                // list.
                                                DraftBoxBean bean = new DraftBoxBean();
                                                bean.setGuid(mainGuid);
                                                bean.setTitle(et_header.getText().toString().trim());
                                                bean.setColumnName(tv_column.getText().toString());
                                                bean.setColumnId(mainColumnId);
                                                bean.setContent(html2);
                                                bean.setTime(System.currentTimeMillis());
                                                if (TextUtils.isEmpty(mainGuid)) {
                                                    try {
                                                        // The creator is the current user's name,
                                                        // URL-decoded as UTF-8. If decoding throws, the
                                                        // stack trace is printed and the creator stays
                                                        // unset.
                                                        bean.setCreateId(URLDecoder.decode(PublicData.getInstance().getName(), "UTF-8"));
                                                    } catch (UnsupportedEncodingException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    bean.setCreateId(mainCreateUserName);
                                                }
                                                bean.setCreateTime(mainCreateTime);
                                                bean.setStatus(mainStatus);
                                                if (draftBoxId != -1) {
                                                    bean.setId(draftBoxId);
                                                    operator.update(bean);
                                                } else {
                                                    operator.insert(bean);
                                                }
                                                setResult(1001);
                                                finish();
                                            }
                                        }
                                    });
                                    dialog.addSheetItem("不保存", ActionSheetDialog.SheetItemColor
                                            .BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            //关闭本次操作页面
                                            finish();
                                        }
                                    });

                                }
                                dialog.show();
                            }
                        }
                        if (id == R.id.iv_setting) {
                            showMenu();
                        }
                        if (id == R.id.tv_column) {
                            startActivityForResult(new Intent(CMSNewDisplayActivity.this, ColumnActivity.class), 1003);
                        }
                        // Reached only when FastClickUtils.isFastClick() returns true for this
                        // tap. The resource picker opens only after the resource server address
                        // has been fetched and stored.
                        if (id == R.id.iv_action_add && FastClickUtils.isFastClick()) {
                            //点击新增就获取资源上传地址
                            NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl()).getResourceUrl("PUB_CFB_SERVER").enqueue(new retrofit2.Callback<BaseResultEntity<List<FastUrlData>>>() {
                                @Override
                                public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                                    if (response.code() == 200 && response.body() != null) {
                                        if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0) {
                                            PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                                            Intent intent = new Intent(CMSNewDisplayActivity.this, ResourceSelectActivity.class);
                                            intent.putExtra("isMulti", true);
                                            intent.putExtra("isPicOnly", false);
                                            startActivityForResult(intent, 1006);
                                        } else {
                                            ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "无法获取资源路径");
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "无法获取资源路径");
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable e) {
                                    ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "无法获取资源路径");
                                }
                            });
                        }
                        // Details need a saved manuscript and no running upload. Coming back with
                        // result 1002 reloads the manuscript with record set to 0.
                        if (id == R.id.iv_alter) {
                            if (tv_upload.getVisibility() == View.VISIBLE) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "正在上传中暂无法进入详情");
                            } else if (TextUtils.isEmpty(mainGuid)) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "新建稿件后才可查看详情");
                            } else {
                                Intent intent = new Intent(CMSNewDisplayActivity.this, CMSDetailActivity.class);
                                intent.putExtra("mainGuid", mainGuid);
                                startActivityForResult(intent, 1002);
                            }
                        }
                        // Sharing uses mainHeader and mainTextContent from the last server load,
                        // not the live editor, so edits that were never saved are left out. The
                        // attachment, of custom type 4, goes to an activity found by its action
                        // string under request 1010.
                        if (id == R.id.iv_share) {
                            if (TextUtils.isEmpty(mainHeader)) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "标题为空不可分享");
                            } else if (TextUtils.isEmpty(mainTextContent)) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "内容为空不可分享");
                            } else if (TextUtils.isEmpty(mainGuid)) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "新建后才可分享");
                            } else {
                                DefaultCustomAttachment attachment = new DefaultCustomAttachment();
                                attachment.setCustomType(4);
                                attachment.setWorkId(mainGuid);
                                attachment.setTitle(mainHeader);
                                attachment.setContent(mainTextContent);
                                attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
                                attachment.setWorkType(mainType);

                                Intent intent = new Intent();
                                intent.setAction("activity.SZShareBaseActivity.action");
                                intent.putExtra("attachment", attachment);
                                startActivityForResult(intent, 1010);
                            }
                        }
                        // historyInfo is set only by a non-empty history result, and that same
                        // result is what makes this icon visible.
                        if (id == R.id.action_audit_history) {
                            CMSHistortyDialog.show(CMSNewDisplayActivity.this, historyInfo.getData());
                        }
                        // Local media pick, blocked during an upload. The ImageLoader singleton is
                        // set up here if it is not set up yet, with disk caching, a default
                        // placeholder for the loading, empty and failed states, and RGB_565
                        // bitmaps.
                        if (id == R.id.iv_photo) {
                            if (tv_upload.getVisibility() == View.VISIBLE) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "正在上传中暂无法操作");
                            } else {
                                if (!ImageLoader.getInstance().isInited()) {
                                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                                            .cacheOnDisk(true)
                                            .showImageOnLoading(R.drawable.default_image)
                                            .showImageForEmptyUri(R.drawable.default_image)
                                            .showImageOnFail(R.drawable.default_image)
                                            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                            .bitmapConfig(Bitmap.Config.RGB_565)
                                            .build();
                                    //初始化mediaPick
                                    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(CMSNewDisplayActivity.this)
                                            .defaultDisplayImageOptions(options)
                                            .build();
                                    //初始化单例模式
                                    ImageLoader.getInstance().init(config);
                                }
                                // The picker is opened with imgNum 9 and SELECT_MODE 1; its result
                                // comes back under request 1018.
                                Intent intent1 = new Intent(CMSNewDisplayActivity.this, PickImageActivity.class);
                                intent1.putExtra("imgNum", 9);
                                intent1.putExtra("SELECT_MODE", 1);
                                startActivityForResult(intent1, 1018);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the popup from the menu resource and turns items on when their rule holds for the
     * current user and manuscript. Items whose rule fails keep the visibility given in the
     * resource.
     */
    private void showMenu() {
        PopupMenu popupMenu = new PopupMenu(this, iv_setting);
        Menu menu = popupMenu.getMenu();
        //新建  流程申请等 逻辑
        popupMenu.getMenuInflater().inflate(R.menu.g_redact_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            //保存
            if (menu.getItem(i).getItemId() == R.id.item_save) {
                // The save item needs only the PID_CMEDIT_WRITESCRIPTS privilege.
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }
            //提交
            if (menu.getItem(i).getItemId() == R.id.item_submit) {
                // The submit item needs the write privilege, status 0 or 3, and either a
                // manuscript not yet saved or one created by the current user.
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && (mainStatus == 0 || mainStatus == 3) && (TextUtils.isEmpty(mainGuid) || PublicData.getInstance().getId().equals(mainCreateUserId))) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }
            //签发
            if (menu.getItem(i).getItemId() == R.id.item_qianfa) {
                // The issue item needs the distribute privilege. A new manuscript qualifies at
                // once; otherwise the current user must be the creator and the status must be 0, 2
                // or 3.
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE")) {
                    //新建情况下，显示，否则是本人创建，才能操作
                    if (TextUtils.isEmpty(mainGuid) || (PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 2 || mainStatus == 3))) {
                        menu.getItem(i).setVisible(true);
                        menu.getItem(i).setEnabled(true);
                    }
                }
            }
            //审核
            if (menu.getItem(i).getItemId() == R.id.item_audit) {
                // The audit item depends on the can-audit result, which censorStrategyComplete
                // requests only when the status is 1.
                if (mainStatus == 1 && canAudit) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }
            //预览
            if (menu.getItem(i).getItemId() == R.id.item_preview) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }

        // Submit, issue and audit all need a title, content and a column. Each of them saves first
        // through saveOrSubmit, passing 1, 2 or 3, and the chain after the save uses that value to
        // pick its next request. html here is what onClick fetched when the settings icon was
        // tapped.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //必填(标题，内容，栏目)
                int menuId = item.getItemId();
                if (menuId == R.id.item_save) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请输入标题");
                        return true;
                    } else {
                        saveOrSubmit(0);
                    }
                }
                if (menuId == R.id.item_submit) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请输入标题");
                        return true;
                    } else if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请输入内容");
                        return true;
                    } else if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请选择栏目");
                        return true;
                    } else {
                        saveOrSubmit(1);
                    }
                }
                if (menuId == R.id.item_qianfa) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请输入标题");
                        return true;
                    } else if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请输入内容");
                        return true;
                    } else if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请选择栏目");
                        return true;
                    } else {
                        saveOrSubmit(2);
                    }
                }
                if (menuId == R.id.item_audit) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请输入标题");
                        return true;
                    } else if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请输入内容");
                        return true;
                    } else if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "请选择栏目");
                        return true;
                    } else {
                        saveOrSubmit(3);
                    }
                }
                // Preview sends the current HTML and trimmed title to the preview screen without
                // saving anything.
                if (menuId == R.id.item_preview) {
                    Intent intent = new Intent(CMSNewDisplayActivity.this, PreviewActivity.class);
                    intent.putExtra("html", html);
                    intent.putExtra("header", et_header.getText().toString().trim());
                    startActivity(intent);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Runs after the server accepts the save. A toast is shown only for record 0; the other values
     * go on to further requests that report their own outcome.
     */
    @Override
    public void saveComplete(CMSSaveInfo info) {
        if (record == 0) {
            if (TextUtils.isEmpty(info.getMsg())) {
                ToastUtil.showToastInCenter(this, "新增/修改网页稿件成功");
            } else {
                ToastUtil.showToastInCenter(this, info.getMsg());
            }
        }
        //保存成功后再 新建和创建稿件都是保存成功后清除草稿箱
        //把草稿箱数据存在网页稿才执行操作
        if (draftBoxId != -1) {
            // If the screen came from a draft, that row is deleted and its id forgotten. Otherwise
            // any draft stored under this guid is deleted, so a manuscript never stays both saved
            // and drafted.
            operator.delete(draftBoxId);
            draftBoxId = -1;
        } else {//删除 是一种操作（包括保存和提交） 是否存在 一种状态（草稿） 不会同事存在
            if (!TextUtils.isEmpty(mainGuid)) {
                if(operator.checkIsDataAlreadyInDBorNot(mainGuid)){
                    operator.delete(mainGuid);
                }
            }
        }
        // The guid from the response replaces mainGuid. This turns a new manuscript into an
        // existing one for every later request, the unlock below included.
        mainGuid = info.getData().getMainGuid();

        //当前稿件在新建之后又被调用了保存接口 都要执行解锁操作
        Map<String,String> map = new HashMap<>();
        // After every successful save, an unlock is sent for the saved manuscript with
        // lockOrUnlock set to "false".
        map.put("mainGuid",mainGuid);
        map.put("lockOrUnlock","false");
        lockOrUnLockPresenter.lockOrUnlock(map);

        //要不要把返回的数据加载在界面上
        if (clickBack) {
            // With clickBack set, the screen closes with 1001. Otherwise isModify is set and the
            // manuscript reloads, and the reload chain keeps the record value: for example, record
            // 1 reaches the submit step in censorStrategyComplete.
            setResult(1001);
            finish();
        } else {
            isModify = true;
            initData();
        }
    }

    /**
     * A save failure shows the server message, or a default one, and clears clickBack. This way a
     * later save that succeeds reloads the screen rather than closing it.
     */
    @Override
    public void saveFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(this, "新增/修改网页稿件失败");
        } else {
            ToastUtil.showToastInCenter(this, msg);
        }
        clickBack = false;
    }

    /**
     * Fills the cached fields and the editor from the loaded manuscript, then asks for the review
     * strategy. A null response or null data returns straight away, which ends the chain.
     */
    @Override
    public void dispalyComplete(CMSDisplayInfo cmsDisplayInfo) {
        if (cmsDisplayInfo == null || cmsDisplayInfo.getData() == null) return;
        mainType = cmsDisplayInfo.getData().getMainType();
        hjIsComment = cmsDisplayInfo.getData().getHjIsComment();
        // Each string is turned from null into "", so that the equals checks in onClick and the
        // fields of the save request never meet null.
        mainHeader = cmsDisplayInfo.getData().getMainHeader()==null?"":cmsDisplayInfo.getData().getMainHeader();
        mainTextContent = cmsDisplayInfo.getData().getMainTextContent() == null ? "" : cmsDisplayInfo.getData().getMainTextContent();
        cmsGuid = cmsDisplayInfo.getData().getCmsGuid() == null ? "" : cmsDisplayInfo.getData().getCmsGuid();
        cmsLowImage = cmsDisplayInfo.getData().getCmsLowImage() == null ? "" : cmsDisplayInfo.getData().getCmsLowImage();
        cmsSourceUrl = cmsDisplayInfo.getData().getCmsSourceUrl() == null ? "" : cmsDisplayInfo.getData().getCmsSourceUrl();
        cmsSubtitle = cmsDisplayInfo.getData().getCmsSubtitle() == null ? "" : cmsDisplayInfo.getData().getCmsSubtitle();
        hjColumnId = cmsDisplayInfo.getData().getHjColumnId() == null ? "" : cmsDisplayInfo.getData().getHjColumnId();
        hjColumnName = cmsDisplayInfo.getData().getHjColumnName() == null ? "" : cmsDisplayInfo.getData().getHjColumnName();
        mainAuthor = cmsDisplayInfo.getData().getMainAuthor() == null ? "" : cmsDisplayInfo.getData().getMainAuthor();
        mainChosenType = cmsDisplayInfo.getData().getMainChosenType() == null ? "" : cmsDisplayInfo.getData().getMainChosenType();
        mainColumnId = cmsDisplayInfo.getData().getMainColumnId() == null ? "" : cmsDisplayInfo.getData().getMainColumnId();
        mainColumnName = cmsDisplayInfo.getData().getMainColumnName() == null ? "" : cmsDisplayInfo.getData().getMainColumnName();
        mainCreateUserId = cmsDisplayInfo.getData().getMainCreateUserId() == null ? "" : cmsDisplayInfo.getData().getMainCreateUserId();
        mainCreateTime = cmsDisplayInfo.getData().getMainCreateTime() == null ? "" : cmsDisplayInfo.getData().getMainCreateTime();
        mainCreateUserName = cmsDisplayInfo.getData().getMainCreateUserName() == null ? "" : cmsDisplayInfo.getData().getMainCreateUserName();
        mainFolderId = cmsDisplayInfo.getData().getMainFolderId() == null ? "" : cmsDisplayInfo.getData().getMainFolderId();
        mainFolderName = cmsDisplayInfo.getData().getMainFolderName() == null ? "" : cmsDisplayInfo.getData().getMainFolderName();
        mainGuid = cmsDisplayInfo.getData().getMainGuid() == null ? "" : cmsDisplayInfo.getData().getMainGuid();
        mainKeyWords = cmsDisplayInfo.getData().getMainKeyWords() == null ? "" : cmsDisplayInfo.getData().getMainKeyWords();
        mainResourcesId = cmsDisplayInfo.getData().getMainResourcesId() == null ? "" : cmsDisplayInfo.getData().getMainResourcesId();
        mainSources = cmsDisplayInfo.getData().getMainSources() == null ? "" : cmsDisplayInfo.getData().getMainSources();
        mainSummary = cmsDisplayInfo.getData().getMainSummary() == null ? "" : cmsDisplayInfo.getData().getMainSummary();
        mainSystemId = cmsDisplayInfo.getData().getMainSystemId() == null ? "" : cmsDisplayInfo.getData().getMainSystemId();
        mainStatus = cmsDisplayInfo.getData().getMainStatus();
        //获取H5的内容需要特殊处理(主要是为了处理从草稿箱进入的数据)
        if (draftBoxId != -1) {
            // For a screen opened from a draft, the local draft's title, column and body take
            // priority over the server copy; the other fields still come from the server.
            DraftBoxBean bean = operator.queryOne(draftBoxId);
            mainHeader = bean.getTitle();
            et_header.setText(mainHeader);
            mainColumnName = bean.getColumnName();
            mainColumnId = bean.getColumnId();
            tv_column.setText(mainColumnName);
            mRichEditorAction.insertHtml(bean.getContent());
        } else {
            et_header.setText(mainHeader);
            tv_column.setText(mainColumnName);
            cmsH5Content = cmsDisplayInfo.getData().getCmsH5Content();
            if (cmsH5Content != null) {
                mRichEditorAction.insertHtml(cmsH5Content);
            }
        }
        // Snapshots the editor's HTML after insertion into cmsH5Content, whichever source filled
        // the editor, so the leave check in onClick compares like with like.
        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(String html) {
                cmsH5Content = html;
            }
        });
        // The next link in the chain: the strategy result decides whether an auditor is needed.
        censorStrategyPresenter.censorStrategy(mainGuid);
    }

    /**
     * A failed load stops the chain here, so no review strategy is requested; the spinner is
     * dismissed.
     */
    @Override
    public void displayFail(String msg) {
        //显示失败就不需要获取审核策略了
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Stores the strategy flag, then acts on record. With 1 and no auditor needed, it submits
     * right away with empty target and auditor fields; with 1 and an auditor needed, it opens the
     * auditor dialog. With 2 it fetches issue targets, and with 3 it fetches the audit target.
     */
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<CMSCensorStragyInfo>> info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (info.getData() == null || info.getData().size() == 0) {
            cstIsNominator = 0;
        } else {
            cstIsNominator = info.getData().get(0).getCstIsNominator();
        }
        //审批策略成功后根据请求类型在次请求接口
        if (record == 1) {
            // cstIsNominator 0 means no auditor is needed, so the submit request is sent straight
            // away with empty auditor and target fields.
            if (cstIsNominator == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainGuid);
                map.put("targetSystemIds", "");
                map.put("censorAuditor", "");
                map.put("censorAuditorId", "");
                submitPresenter.submit(map);
            } else {
                personId = "";
                personName = "";
                // Auditor dialog. The auditor field is not focusable, so tapping it opens the
                // picker under request 1004, and the result fills it in. Confirm refuses an empty
                // auditor.
                AlertDialog.Builder builder = new AlertDialog.Builder(CMSNewDisplayActivity.this);
                View inflate = LayoutInflater.from(CMSNewDisplayActivity.this).inflate(R.layout.g_dialog_submit, null);
                TextView title = (TextView) inflate.findViewById(R.id.dialog_title);
                title.setText("提交");
                et_person = (EditText) inflate.findViewById(R.id.et_person);
                et_person.setFocusable(false);
                et_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CMSNewDisplayActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
                Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
                // The dialog is shown first, then its window content is replaced with the inflated
                // layout. The buttons were looked up on that layout beforehand, so the listeners
                // set below work.
                final AlertDialog show = builder.create();
                show.show();
                show.getWindow().setContentView(inflate);
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "审核人不能为空");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", "");
                            map.put("censorAuditor", personName);
                            map.put("censorAuditorId", personId);
                            submitPresenter.submit(map);
                            show.dismiss();
                        }
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show.dismiss();
                    }
                });
            }
        }
        // This if/else chain is separate from the record 1 block above. Record 1 and record 0
        // therefore also reach the last branch, which runs the can-audit check when the status is
        // 1.
        if (record == 2) {//签发
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("columnId", mainColumnId);
            targetSystemPersenter.targetSystem(map);
        } else if (record == 3) {//获取审核目标
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(map);
        } else {//用在获取审核状态 --> 是否审到自己了
            // The can-audit check runs only for status 1; any other status just dismisses the
            // spinner and leaves canAudit unchanged.
            if (mainStatus == 1) {//只有待审才可以执行这个动作
                canAuditPresenter.canAudit(mainGuid);
            } else {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * Without a strategy, submit, issue and audit cannot go on, so a toast is shown only for
     * records 1, 2 and 3. A plain save or reload stays silent.
     */
    @Override
    public void censorStrategyFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (record == 2 || record == 1 || record == 3) {
            ToastUtil.showToastInCenter(this, "审核策略不存在,无法执行");
        }
    }

    /**
     * Stores whether the current user may audit now; showMenu reads this value when it builds the
     * audit item.
     */
    @Override
    public void canAuditComplete(CMSCanAuditInfo info) {
        //只有待审状态(1)下 才可以继续执行
        canAudit = info.isStatus();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * A failed check counts as "may not audit", which hides the audit item.
     */
    @Override
    public void canAuditFail() {
        canAudit = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * A successful submit shows the server message or a default one, then closes the screen with
     * 1001.
     */
    @Override
    public void submitComplete(CMSSubmitInfo info) {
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

    /**
     * After a failed submit the screen stays open, so the user can try again from the menu.
     */
    @Override
    public void submitFail(String msg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(this, "提交失败");
        } else {
            ToastUtil.showToastInCenter(this, msg);
        }
    }

    /**
     * Records the action for the callback chain, then builds a complete save request. It refuses
     * to run during an upload, because the HTML would still hold local file paths; it also clears
     * clickBack so that a later successful save does not close the screen.
     */
    private void saveOrSubmit(int complete) {
        if (tv_upload.getVisibility() == View.VISIBLE) {
            clickBack = false;
            ToastUtil.showToastInCenter(this, "正在上传中暂无法操作");
            return;
        }
        record = complete;
        CMSSaveReq req = new CMSSaveReq();
        req.setCmsGuid(cmsGuid);
        req.setCmsH5Content(html);
        req.setCmsLowImage(cmsLowImage);
        req.setCmsSourceUrl(cmsSourceUrl);
        req.setCmsSubtitle(cmsSubtitle);
        req.setHjColumnId(hjColumnId);
        req.setHjColumnName(hjColumnName);
        req.setHjIsComment(hjIsComment);
        req.setMainAuthor(mainAuthor);
        req.setMainColumnId(mainColumnId);
        // The column name comes from the TextView and the header from the trimmed EditText. The
        // column id comes from the field set by the load, the draft or the column picker.
        req.setMainColumnName(tv_column.getText().toString());
        req.setMainCreateUserId(mainCreateUserId);
        req.setMainCreateUserName(mainCreateUserName);
        req.setMainFolderId(mainFolderId);
        req.setMainFolderName(mainFolderName);
        req.setMainGuid(mainGuid);
        req.setMainHeader(et_header.getText().toString().trim());
        req.setMainIsDeleted(1);
        req.setMainKeyWords(mainKeyWords);
        req.setMainResourcesId(mainResourcesId);
        req.setMainSources(mainSources);
        req.setMainStatus(mainStatus);
        req.setMainSummary(mainSummary);
        req.setMainSystemId(mainSystemId);
        // The plain-text body is derived from html by Html2TextUtil.StripHT. This is the value
        // that a reload puts into mainTextContent, which sharing uses.
        req.setMainTextContent(Html2TextUtil.StripHT(html));
        req.setMainType(0);//传0即可
        req.setTenantId(PublicData.getInstance().getTenantId());
        savePresenter.save(req);
    }

    /**
     * Opens the resource picker with a code extra under the same request 1006, so its result goes
     * through the same insertion branch in onActivityResult.
     */
    private void enterLPrePub(String code) {
        Intent intent = new Intent(CMSNewDisplayActivity.this, ResourceSelectActivity.class);
        intent.putExtra("code", code);
        startActivityForResult(intent, 1006);
    }

    /**
     * Each branch matches a request code with its own result code, except 1010, which expects
     * RESULT_OK, and 1018, which ignores the result code.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The column picker returns an id and a name. The id goes into mainColumnId for requests,
        // and the name is shown and later sent as the column name.
        if (requestCode == 1003 && resultCode == 1003) {
            if (data == null) {
                return;
            }
            mainColumnId = data.getStringExtra("columnId");
            Log.d("columnId__", mainColumnId);
            tv_column.setText(data.getStringExtra("columnName"));
        }
        // The auditor picker fills personName and personId and writes the name into et_person,
        // which belongs to whichever dialog assigned it last.
        if (requestCode == 1004 && resultCode == 1004) {//审核人返回
            if (data == null) {
                return;
            }
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            et_person.setText(personName);
        }
        // Each returned resource URL is inserted as an image or a video according to its file
        // type. Types that are neither insert nothing.
        if (requestCode == 1006 && resultCode == 1006) {
            if (data == null) {
                return;
            }
            ArrayList<String> resourceUrl = data.getStringArrayListExtra("resourceUrl");
            for (int i = 0; i < resourceUrl.size(); i++) {
                String s = resourceUrl.get(i);
                if (MediaFile.isImageFileType(s)) {
                    mRichEditorAction.insertImageUrl(s);
                }
                MediaFile.isAudioFileType(s);
                if (MediaFile.isVideoFileType(s)) {
                    mRichEditorAction.insertVideo(s);
                }
            }
        }
        if (requestCode == 1007 && resultCode == 1007) {
            if (data == null) {
                return;
            }
            // The chosen ids and names arrive as lists. Gson turns them into JSON array text for
            // the request, and the names are shown joined with commas, for example [A, B] shown as
            // "A,B".
            ArrayList<String> idList = data.getStringArrayListExtra("idList");
            ArrayList<String> checkList = data.getStringArrayListExtra("checkList");

            Gson gson = new Gson();
            targetId = gson.toJson(idList);
            targetName = gson.toJson(checkList);
            edit_target.setText(getString(checkList));
        }
        // Coming back from the detail screen reloads with record 0, so the chain stops at the
        // can-audit check instead of repeating an action.
        if (requestCode == 1002 && resultCode == 1002) {
            record = 0;
            initData();
        }
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            ToastUtil.showToastInCenter(this, "分享成功");
        }
        // Local files from the media picker are inserted by their local path first, then uploaded.
        // The upload callbacks replace or remove each path in the editor HTML, and an empty list
        // returns before anything happens.
        if (requestCode == 1018) {
            if (data == null) {
                return;
            }
            ArrayList<String> files = data.getStringArrayListExtra("files");
            //因为视频上传需要截取视频帧图片所以需要在添加在处理
            ArrayList<String> videos = new ArrayList<>();
            if (files.size() == 0) return;
            for (String itemFilePath : files) {

                if (MediaFile.isImageFileType(itemFilePath)) {//图片的
                    mRichEditorAction.insertImageUrl(itemFilePath);
                }
                if (MediaFile.isVideoFileType(itemFilePath)) {//视频的
                    // Each video gets a 325 by 224 thumbnail file, which is inserted as the poster
                    // next to the video path. When the thumbnail is not null it is also queued for
                    // upload.
                    String videoThumbnailFile = FrameFileUtil.getVideoThumbnailFile(itemFilePath, 325, 224, 1);
                    if (videoThumbnailFile != null) {
                        videos.add(videoThumbnailFile);
                    }
                    mRichEditorAction.insertVideo(videoThumbnailFile, itemFilePath);
                }
                MediaFile.isAudioFileType(itemFilePath);
            }

            // Thumbnails are added after the picked files, so upload counts cover the picked files
            // first. For example, picking a.jpg and v.mp4 uploads a.jpg, v.mp4 and then v.mp4's
            // thumbnail, three items in all.
            if (videos.size() != 0) {
                files.addAll(videos);
            }
            //上传资源
            UploadManager.init().upload(CMSNewDisplayActivity.this, files, new UploadListener() {
                // While tv_upload is visible, save, draft, detail and media actions refuse to run;
                // the callbacks below hide it once the last item reports.
                @SuppressLint("SetTextI18n")
                @Override
                public void uploadProgress(final String state, final int count) {
                    // An "error" state removes the failed item's local path from the editor HTML
                    // and reinserts the result, then hides the indicator if this was the last
                    // item.
                    if ("error".equals(state)) {
                        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                            @Override
                            public void getHtml(String html) {
                                // count is 1-based, so files.get(count - 1) is the item being
                                // reported; for example, count 2 refers to the second file in the
                                // list.
                                final String finalHtml = html.replace(files.get(count - 1), "");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRichEditorAction.insertHtml(finalHtml);
                                        ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "第" + (count) + "个上传失败");
                                    }
                                });
                            }
                        });
                        if (count >= files.size()) {
                            tv_upload.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other state shows progress while count is within the list, for
                        // example "(2/3)" for the second of three items. A count past the end
                        // hides the indicator.
                        if (count <= files.size()) {
                            tv_upload.setVisibility(View.VISIBLE);
                            tv_upload.setText("正在上传(" + count + "/" + files.size() + ")" + "第" + count + "个已经上传" + state);
                        } else {
                            tv_upload.setVisibility(View.GONE);
                        }
                    }
                }

                // Swaps the item's local path in the editor HTML for its uploaded path, then
                // reinserts the HTML on the UI thread. When count equals the list size, the
                // indicator hides and the blocked actions can run again.
                @Override
                public void uploadCallBack(final String path, final int count) {
                    //回调
                    mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                        @Override
                        public void getHtml(String html) {
                            final String finalHtml = html.replace(files.get(count - 1), path);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRichEditorAction.insertHtml(finalHtml);
                                }
                            });
                        }
                    });
                    if (files.size() == count) {
                        tv_upload.setVisibility(View.GONE);
                    }
                }

                // A failed item has its local path removed from the editor HTML. The indicator
                // hides when the failure is for the last item.
                @Override
                public void uploadFail(int count) {
                    //删除所有位置
                    mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                        @Override
                        public void getHtml(String html) {
                            final String finalHtml = html.replace(files.get(count - 1), "");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRichEditorAction.insertHtml(finalHtml);
                                }
                            });
                        }
                    });

                    if (files.size() == count) {
                        tv_upload.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * The hardware back button goes through the same path as the back icon, so it gets the same
     * unsaved-changes prompt.
     */
    @Override
    public void onBackPressed() {
        onClick(back);
    }

    /**
     * A successful batch issue closes the screen with 1001.
     */
    @Override
    public void batchComplete(CMSBatchInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    /**
     * A failed batch issue only dismisses the spinner and shows a toast; the screen stays open.
     */
    @Override
    public void batchFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "签发稿件失败");
    }

    /**
     * Rebuilds the parallel target lists from the CMS targets first, then the CRE targets. It then
     * picks the issue flow by status and strategy: statuses other than 0 and 3 issue directly
     * through batchPresenter, while 0 and 3 go through submit with the targets attached.
     */
    @Override
    public void targetSystemComplete(final CMSTargetSystemInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        targetIds.clear();
        targetNames.clear();
        if (info != null && info.getData() != null) {
            if(info.getData().getCmsTargetList()!=null && info.getData().getCmsTargetList().size()!=0) {
                for (CMSTargetSystemInfo.DataBean.CmsTargetListBean bean : info.getData().getCmsTargetList()) {
                    targetIds.add(bean.getCmsTargetGuid());
                    targetNames.add(bean.getCmsTargetName());
                }
            }
        }
        if (info != null && info.getData() != null) {
            if(info.getData().getCreTargetList()!=null && info.getData().getCreTargetList().size()!=0) {
                for (CMSTargetSystemInfo.DataBean.CreTargetListBean bean : info.getData().getCreTargetList()) {
                    targetIds.add(bean.getCreTargetGuid());
                    targetNames.add(bean.getCreTargetName());
                }
            }
        }
        //重点就是这块的签发
        if (mainStatus != 0 && mainStatus != 3) {//除未提交和未通过外 直接签发
            // Direct issue: with no auditor needed, only targets are asked for; an empty target
            // list stops the flow with a toast.
            if (cstIsNominator == 0) {//免审
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(CMSNewDisplayActivity.this, "没有签发目标,无法执行");
                } else {
                    // Reset before the dialog, so that the target JSON is "[]" until the picker
                    // under 1007 returns a choice.
                    targetId = "[]";
                    targetName = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(CMSNewDisplayActivity.this);
                    View inflate = LayoutInflater.from(CMSNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView title = (TextView) inflate.findViewById(R.id.dialog_title);
                    title.setText("签发");
                    edit_target = (EditText) inflate.findViewById(R.id.et_target);
                    edit_target.setFocusable(false);
                    edit_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //TO选择签发目标
                            Intent intent = new Intent(CMSNewDisplayActivity.this, CMSTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
                    final AlertDialog show = builder.create();
                    show.show();
                    show.getWindow().setContentView(inflate);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm needs at least one target name in the field before the batch
                            // request is sent.
                            if (TextUtils.isEmpty(edit_target.getText().toString())) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "签发目标不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                // The batch request takes a JSON array of guids; for example, guid
                                // g1 is sent as ["g1"], together with the target JSON and empty
                                // auditor fields.
                                String[] mainGuids = {mainGuid};
                                map.put("mainGuids", new Gson().toJson(mainGuids));
                                map.put("targetIds", targetId);
                                map.put("censorAuditor", "");
                                map.put("censorAuditorId", "");
                                batchPresenter.batch(map);
                                show.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                }
            } else {//需审
                // Direct issue with an auditor needed: the auditor and target choices are cleared,
                // and the dialog asks for both.
                personId = "";
                personName = "";
                targetId = "[]";
                targetName = "";
                // With no targets, the flow stops with a toast and the spinner is dismissed.
                if (targetIds.size() == 0) {
                    ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "没有签发目标,无法执行");
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CMSNewDisplayActivity.this);
                    View inflate = LayoutInflater.from(CMSNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView title = (TextView) inflate.findViewById(R.id.dialog_title);
                    title.setText("签发");
                    et_person = (EditText) inflate.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //TO选择审核人
                            Intent intent = new Intent(CMSNewDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    edit_target = (EditText) inflate.findViewById(R.id.et_target);
                    edit_target.setFocusable(false);
                    edit_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //TO选择签发目标
                            Intent intent = new Intent(CMSNewDisplayActivity.this, CMSTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
                    final AlertDialog show = builder.create();
                    show.show();
                    show.getWindow().setContentView(inflate);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm checks the target first, then the auditor, and sends the
                            // batch request only when both are filled in.
                            if (TextUtils.isEmpty(edit_target.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "签发目标不能为空");
                            } else if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                String[] mainGuids = {mainGuid};
                                map.put("mainGuids", new Gson().toJson(mainGuids));
                                map.put("targetIds", targetId);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                batchPresenter.batch(map);
                                show.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                }
            }
        } else {//未提交 和未通过 提交时带上签发目标
            // Status 0 or 3 goes through submit, which carries the issue targets as
            // targetSystemIds.
            if (cstIsNominator == 0) {//免审
                // With no auditor needed and no targets to choose from, the submit request is sent
                // straight away with an empty target array.
                if (targetIds.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("targetSystemIds", "[]");
                    map.put("censorAuditor", "");
                    map.put("censorAuditorId", "");
                    submitPresenter.submit(map);
                } else {
                    // Targets exist, so a target dialog is shown and the JSON is reset to "[]".
                    targetId = "[]";
                    targetName = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(CMSNewDisplayActivity.this);
                    View inflate = LayoutInflater.from(CMSNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView title = (TextView) inflate.findViewById(R.id.dialog_title);
                    title.setText("签发");
                    edit_target = (EditText) inflate.findViewById(R.id.et_target);
                    edit_target.setFocusable(false);
                    edit_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //TO选择签发目标
                            Intent intent = new Intent(CMSNewDisplayActivity.this, CMSTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
                    final AlertDialog show = builder.create();
                    show.show();
                    show.getWindow().setContentView(inflate);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This confirm sends whatever targetId holds at the moment, which is
                            // still "[]" if the picker was never used.
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", targetId);
                            map.put("censorAuditor", "");
                            map.put("censorAuditorId", "");
                            submitPresenter.submit(map);
                            show.dismiss();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                }
            } else {//非免审 提交后指定 审核人签发
                // An auditor is needed: earlier choices are cleared. With no targets, only the
                // auditor is asked for, and the submit sends an empty target array.
                personId = "";
                personName = "";
                targetId = "[]";
                targetName = "";
                if (targetIds.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CMSNewDisplayActivity.this);
                    View inflate = LayoutInflater.from(CMSNewDisplayActivity.this).inflate(R.layout.g_dialog_submit, null);
                    TextView title = (TextView) inflate.findViewById(R.id.dialog_title);
                    title.setText("签发");
                    et_person = (EditText) inflate.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //TO选择审核人
                            Intent intent = new Intent(CMSNewDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
                    final AlertDialog show = builder.create();
                    show.show();
                    show.getWindow().setContentView(inflate);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", "[]");
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                                show.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                } else {//将签发地址和提交输入框都显示
                    // Targets exist and an auditor is needed, so the dialog shows both fields.
                    // Confirm requires the auditor, while the targets fall back to "[]".
                    AlertDialog.Builder builder = new AlertDialog.Builder(CMSNewDisplayActivity.this);
                    View inflate = LayoutInflater.from(CMSNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView title = (TextView) inflate.findViewById(R.id.dialog_title);
                    title.setText("签发");
                    et_person = (EditText) inflate.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //TO选择审核人
                            Intent intent = new Intent(CMSNewDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    edit_target = (EditText) inflate.findViewById(R.id.et_target);
                    edit_target.setFocusable(false);
                    edit_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //TO选择签发目标
                            Intent intent = new Intent(CMSNewDisplayActivity.this, CMSTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
                    final AlertDialog show = builder.create();
                    show.show();
                    show.getWindow().setContentView(inflate);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CMSNewDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", targetId);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                                show.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Failing to load targets ends the issue flow with a toast; nothing is submitted.
     */
    @Override
    public void targetSystemFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this,"获取签发目标失败");
    }

    /**
     * After an audit request finishes, the server message is shown, or an empty toast if there is
     * none, and the screen closes with 1001.
     */
    @Override
    public void auditComplete(CMSAuditInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, info.getMsg() == null ? "" : info.getMsg());
        setResult(1001);
        finish();
    }

    /**
     * A failed audit shows a toast and keeps the screen open.
     */
    @Override
    public void auditFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "操作失败");
    }

    /**
     * Joins the names by adding a comma after each one, then cutting the last character; for
     * example, [A, B] builds "A,B," and returns "A,B".
     */
    private String getString(ArrayList<String> names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i));
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Takes the target name from the first list entry, or "" when the list is missing or empty. It
     * then opens the audit dialog, which asks for an auditor when cstIsNominator is 1 and has no
     * auditor field otherwise.
     */
    @Override
    public void censorTargetComplete(CMSCensorTargetInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if(info.getData()!=null && info.getData().getList()!=null && info.getData().getList().size()!=0){
            censorTarget = info.getData().getList().get(0).getManuscriptTargetName();
        }else{
            censorTarget="";
        }
        //获取审核对象成功后根据是否需要审核来弹出对话框
        if (cstIsNominator == 1) {//需审
            //弹出提交的对话框

            personId = "";
            personName = "";
            // Audit dialog with an auditor field. The auditor is picked under request 1004, but
            // neither button checks that one was chosen, so empty strings are sent if none was.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = (TextView) inflate.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            et_person = (EditText) inflate.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //TO选择审核人
                    Intent intent = new Intent(CMSNewDisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });

            // The opinion text is trimmed before sending, and a blank opinion becomes "".
            final EditText ed_suggestion = (EditText) inflate.findViewById(R.id.ed_suggestion);
            Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
            final AlertDialog show = builder.create();
            /**
             * 设置输入法弹起，就会挤压弹出框的问题
             *
             */
            show.show();
            // AlertDialog sets FLAG_ALT_FOCUSABLE_IM on its window when it has no focusable view
            // at creation. The layout with its text fields is set afterwards, so the flag is
            // cleared here to let the soft keyboard appear for the opinion field.
            if (Build.VERSION.SDK_INT >= 19) {
                show.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            show.setContentView(inflate);
            // Confirm sends censorResultType "2" and cancel sends "3". Both buttons therefore
            // submit an audit decision; cancel is not a plain dismiss.
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    show.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    show.dismiss();
                }
            });
        } else {//免审
            // When no auditor is needed, the same audit dialog is shown without the auditor field,
            // and empty nominator fields are sent.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = (TextView) inflate.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            final EditText ed_suggestion = (EditText) inflate.findViewById(R.id.ed_suggestion);
            Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
            final AlertDialog show = builder.create();
            /**
             * 设置输入法弹起，就会挤压弹出框的问题
             *
             */
            show.show();
            if (Build.VERSION.SDK_INT >= 19) {
                show.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            show.setContentView(inflate);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    show.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    show.dismiss();
                }
            });
        }
    }

    /**
     * A failed target lookup still opens the same audit dialogs, with an empty target label, so
     * the audit can go on without it.
     */
    @Override
    public void censorTargetFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        censorTarget = "";
        if (cstIsNominator == 1) {//需审
            //弹出提交的对话框

            personId = "";
            personName = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = (TextView) inflate.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            et_person = (EditText) inflate.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //TO选择审核人
                    Intent intent = new Intent(CMSNewDisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });

            final EditText ed_suggestion = (EditText) inflate.findViewById(R.id.ed_suggestion);
            Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
            final AlertDialog show = builder.create();
            /**
             * 设置输入法弹起，就会挤压弹出框的问题
             *
             */
            show.show();
            if (Build.VERSION.SDK_INT >= 19) {
                show.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            show.setContentView(inflate);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    show.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    show.dismiss();
                }
            });
        } else {//免审
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = (TextView) inflate.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            final EditText ed_suggestion = (EditText) inflate.findViewById(R.id.ed_suggestion);
            Button btn_sure = (Button) inflate.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
            final AlertDialog show = builder.create();
            /**
             * 设置输入法弹起，就会挤压弹出框的问题
             *
             */
            show.show();
            if (Build.VERSION.SDK_INT >= 19) {
                show.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            show.setContentView(inflate);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    show.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    show.dismiss();
                }
            });
        }
    }

    /**
     * Shows the history icon only for a non-empty history and stores it for the icon's click
     * handler; an empty history hides the icon.
     */
    @Override
    public void historySucess(CMSHistoryInfo info) {
        if (info.getData() != null && info.getData().size() != 0) {
            this.historyInfo = info;
            action_audit_history.setVisibility(View.VISIBLE);
        } else {
            action_audit_history.setVisibility(View.GONE);
        }
    }

    /**
     * A failed history request hides the icon, so its click handler is never reached without data.
     */
    @Override
    public void historyFail() {
        action_audit_history.setVisibility(View.GONE);
    }

    /**
     * The unlock sent from saveComplete needs no follow-up on this screen, so neither lock
     * callback changes anything.
     */
    @Override
    public void lockSuccess() {

    }

    @Override
    public void lockFail() {

    }
}
