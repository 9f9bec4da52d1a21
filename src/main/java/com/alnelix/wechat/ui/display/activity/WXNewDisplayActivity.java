/*
 * Runs a rich-text editor screen for one article: it creates a new one, reopens a server copy by
 * mainGuid, or restores a local draft by draftBoxId, then saves it, drafts it locally, submits it,
 * publishes (signs off) it or audits it. Each action first saves through WXSavePresenter with the
 * field record set to 0 to 3. saveComplete reloads through initData, and censorStrategyComplete
 * reads record to choose the next request. The result of that request opens a dialog and ends in
 * submit, batch or audit. Shared fields such as mainGuid, mainStatus, cstIsNominator, the picked
 * auditor and the picked targets carry state from one asynchronous callback to the next. Every
 * presenter reports back through this activity's *Complete and *Fail methods.
 */
package com.alnelix.wechat.ui.display.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.RotateDialog;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXAuditInfo;
import com.alnelix.wechat.ui.display.model.WXBatchInfo;
import com.alnelix.wechat.ui.display.model.WXCanAuditInfo;
import com.alnelix.wechat.ui.display.model.WXCensorStragyInfo;
import com.alnelix.wechat.ui.display.model.WXCensorTargetInfo;
import com.alnelix.wechat.ui.display.model.WXDisplayInfo;
import com.alnelix.wechat.ui.display.model.WXHistoryInfo;
import com.alnelix.wechat.ui.display.model.WXSaveInfo;
import com.alnelix.wechat.ui.display.model.WXSaveReq;
import com.alnelix.wechat.ui.display.model.WXSubmitInfo;
import com.alnelix.wechat.ui.display.presenter.WXAuditListener;
import com.alnelix.wechat.ui.display.presenter.WXAuditPresenter;
import com.alnelix.wechat.ui.display.presenter.WXBatchListener;
import com.alnelix.wechat.ui.display.presenter.WXBatchPresenter;
import com.alnelix.wechat.ui.display.presenter.WXCanAuditListener;
import com.alnelix.wechat.ui.display.presenter.WXCanAuditPresenter;
import com.alnelix.wechat.ui.display.presenter.WXCensorStrategyListener;
import com.alnelix.wechat.ui.display.presenter.WXCensorStrategyPresenter;
import com.alnelix.wechat.ui.display.presenter.WXCensorTargetListener;
import com.alnelix.wechat.ui.display.presenter.WXCensorTargetPresenter;
import com.alnelix.wechat.ui.display.presenter.WXDisplayListener;
import com.alnelix.wechat.ui.display.presenter.WXDisplayPresenter;
import com.alnelix.wechat.ui.display.presenter.WXHistoryListener;
import com.alnelix.wechat.ui.display.presenter.WXHistoryPresenter;
import com.alnelix.wechat.ui.display.presenter.WXSaveListener;
import com.alnelix.wechat.ui.display.presenter.WXSavePresenter;
import com.alnelix.wechat.ui.display.presenter.WXSubmitListener;
import com.alnelix.wechat.ui.display.presenter.WXSubmitPresenter;
import com.alnelix.wechat.ui.display.view.WXHistortyDialog;
import com.alnelix.wechat.ui.targetsystem.activity.WXTargetSystemActivity;
import com.alnelix.wechat.ui.targetsystem.model.WXTargetSystemInfo;
import com.alnelix.wechat.ui.targetsystem.persenter.WXTargetSystemListener;
import com.alnelix.wechat.ui.targetsystem.persenter.WXTargetSystemPersenter;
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
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 微信稿件新的显示界面
 */
public class WXNewDisplayActivity extends RichEditorActivity implements OnWebViewCompleteListener, View.OnClickListener, WXSaveListener, WXDisplayListener
                                                                        , WXCensorStrategyListener, WXCanAuditListener, WXSubmitListener, WXBatchListener, LockOrUnLockListener
                                                                        , WXTargetSystemListener, WXAuditListener, WXCensorTargetListener,WXHistoryListener{
    private ImageView iv_back;//返回
    private ImageView iv_alter;//详情
    private ImageView iv_share;//分享
    private ImageView iv_setting;//设置
    private TextView tv_column;//栏目名称
    /**
     * Title input. Its text is checked against mainHeader to detect unsaved changes, and it is
     * sent trimmed as the header on every save.
     */
    private EditText et_header;

    /**
     * Each presenter is built in onCreate with this activity as its listener, so every network
     * result comes back through the matching *Complete or *Fail callback of this class, on the
     * activity instance that sent the request.
     */
    private LockOrUnLockPresenter lockOrUnLockPresenter;
    private WXSavePresenter savePresenter;
    private WXDisplayPresenter displayPresenter;
    private WXCensorStrategyPresenter censorStrategyPresenter;
    private WXCanAuditPresenter canAuditPresenter;
    private WXSubmitPresenter submitPresenter;
    private WXBatchPresenter batchPresenter;
    private WXTargetSystemPersenter targetSystemPersenter;
    private WXAuditPresenter auditPresenter;
    private WXCensorTargetPresenter censorTargetPresenter;
    private WXHistoryPresenter historyPresenter;

    /**
     * Latest HTML snapshot of the editor. At start it holds the "content" extra, which is inserted
     * once the web view is ready. After that, every onClick overwrites it with a fresh refreshHtml
     * read, so the menu checks, preview and saves all use the text as it was at the last tap.
     */
    private String html = "";

    /**
     * Row id of the local draft this screen was opened from. -1 means "not from a draft".
     * saveComplete resets it to -1 after the draft row is deleted, so later saves neither delete
     * it again nor show the draft content again.
     */
    private int draftBoxId = -1;
    /**
     * Local draft store opened on a database helper created with the name "wechat". It is used to
     * read, insert, update and delete draft rows keyed by row id or by guid.
     */
    private DraftBoxOperator operator;

    /**
     * Busy spinner created lazily in initData. Most callbacks dismiss it when their step ends,
     * with a null check because some may arrive before initData has ever run.
     */
    private RotateDialog mDialog;

    private String wcGuid = "";
    /**
     * Header as last loaded from the server or the draft. The back handler compares it with the
     * title box to decide whether anything changed.
     */
    private String mainHeader = "";
    private String mainTextContent = "";
    private String wcLowImage = "";
    private String wcSourceUrl = "";
    private String wcNickname = "";
    private String isAuto = "";
    private int wcLowImageH5;
    private String mainAuthor = "";
    private String mainChosenType = "";
    /**
     * Type read from the server record. It is only passed on to the share attachment, while saves
     * always send type 1.
     */
    private int mainType;
    private String mainColumnId = "";
    private String mainColumnName = "";
    private String mainCreateUserId = "";
    private String mainCreateTime = "";
    private String mainCreateUserName = "";
    private String mainFolderId = "";
    private String mainFolderName = "";
    private String mainGuid = "";
    private String mainKeyWords = "";
    private String mainResourcesId = "";
    private String mainSources = "";
    private String mainSummary = "";
    private String mainSystemId = "";
    /**
     * Server workflow status. Its values 0 to 3 control which menu items showMenu offers, whether
     * canAudit is queried (1), and whether targetSystemComplete goes down the submit path (0 or 3)
     * or the batch path (anything else).
     */
    private int mainStatus;
    /**
     * Baseline HTML as serialized by the editor right after loading. The back handler compares it
     * with the fresh snapshot, so both sides go through the same refreshHtml serialization and
     * unchanged content compares equal.
     */
    private String wcH5Content = "";
    /**
     * Set only by the "save" item of the back sheet, so that saveComplete finishes the screen
     * instead of reloading it. It is cleared when the save is blocked or fails, so a later
     * successful save does not close the screen unexpectedly.
     */
    private boolean clickBack;

    /**
     * Which action started the current save: 0 plain save, 1 submit, 2 publish, 3 audit. It
     * survives the save and reload, and censorStrategyComplete and censorStrategyFail branch on
     * it.
     */
    private int record;

    /**
     * Becomes true after a successful save that did not close the screen. Leaving later without
     * further edits then still returns result 1001, so the caller learns the article changed.
     */
    private boolean isModify;

    /**
     * True when opened with the "isCombination" extra. It hides sharing and removes submit,
     * publish and audit from the settings menu.
     */
    private boolean isCombination;

    /**
     * Last non-empty audit history. It is set only in historySucess, which is also the only place
     * that makes the history button visible.
     */
    private WXHistoryInfo historyInfo;
    private ImageView action_audit_history;

    /**
     * Wires the header views and click listeners, creates every presenter, and reads the launch
     * extras. Loading the article itself is left to OnWebViewComplete, because the editor cannot
     * take content before its page is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout head_l = (LinearLayout) findViewById(R.id.head_l);  //Head部分
        View head_v = View.inflate(this, R.layout.g_activity_display_head, null);
        head_l.addView(head_v);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        et_header = (EditText) findViewById(R.id.et_header);
        // While the title field has focus, mtool_l is hidden and isOtherFoucs is set, and both are
        // restored when focus leaves. Both members come from the base editor activity.
        et_header.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isOtherFoucs = hasFocus;
                if (hasFocus){
                    mtool_l.setVisibility(View.GONE);
                }else {
                    mtool_l.setVisibility(View.VISIBLE);
                }
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("微信稿");
        tv_column = (TextView) findViewById(R.id.tv_column);
        tv_column.setOnClickListener(this);
        iv_alter = (ImageView) findViewById(R.id.iv_alter);
        iv_alter.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        iv_action_add = (ImageView) findViewById(R.id.iv_action_add);
        iv_action_add.setOnClickListener(this);

        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);

        action_audit_history = (ImageView) findViewById(R.id.action_audit_history);
        action_audit_history.setOnClickListener(this);


        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        tv_upload = (TextView) findViewById(R.id.tv_upload);

        // Drafts for this screen live in their own database helper instance named "wechat",
        // separate from any other helper.
        operator = new DraftBoxOperator(this, new DraftBoxSQLiteOpenHelper(this, "wechat"));
        lockOrUnLockPresenter = new LockOrUnLockPresenter(this);
        savePresenter = new WXSavePresenter(this);
        displayPresenter = new WXDisplayPresenter(this);
        censorStrategyPresenter = new WXCensorStrategyPresenter(this);
        canAuditPresenter = new WXCanAuditPresenter(this);
        submitPresenter = new WXSubmitPresenter(this);
        batchPresenter = new WXBatchPresenter(this);
        targetSystemPersenter = new WXTargetSystemPersenter(this);
        auditPresenter = new WXAuditPresenter(this);
        censorTargetPresenter = new WXCensorTargetPresenter(this);
        historyPresenter = new WXHistoryPresenter(this);
        // Launch extras: mainGuid reopens a server article, title and content pre-fill a new one,
        // isCombination limits actions, and draftBoxId restores a local draft. Sharing is hidden
        // for both combination articles and drafts.
        if(getIntent() != null) {
            String mainGuid = getIntent().getStringExtra("mainGuid");
            if(!TextUtils.isEmpty(mainGuid)) {
                this.mainGuid = mainGuid;
            }

            //接收传入的标题
            String title = getIntent().getStringExtra("title");
            if(!TextUtils.isEmpty(title)) {
                et_header.setText(title);
            }

            //接收传入的内容
            String htmlString = getIntent().getStringExtra("content");
            if(!TextUtils.isEmpty(htmlString)) {
                this.html = htmlString;
            }

            isCombination = getIntent().getBooleanExtra("isCombination",false);
            if(isCombination){
                iv_share.setVisibility(View.GONE);
            }

            // getIntExtra falls back to -1, the same sentinel the field uses for "no draft", so a
            // missing extra leaves draft handling off.
            draftBoxId = getIntent().getIntExtra("draftBoxId", -1);
            if(draftBoxId != -1) {
                iv_share.setVisibility(View.GONE);
            }
        }

        // Loading is triggered later by the web view completion listener registered right after
        // this call. Inserting HTML here, before the page has loaded, would have nowhere to go.
        setToolButtom("wx");

        //为WebView设置加载完成监听
        setOnWebViewCompleteListener(this);
    }

    /**
     * Fills the editor once its page is ready. A non-empty guid starts the network load. A draft
     * id with no guid restores title, column and body from the local database and records the
     * re-serialized body as the baseline. Any "content" extra is then inserted as well.
     */
    @Override
    public void OnWebViewComplete() {
        //重新编辑稿件时
        if(!TextUtils.isEmpty(mainGuid)) {
            //网络请求获取详情
            initData();
        }


        //处理草稿
        if(TextUtils.isEmpty(mainGuid) && draftBoxId != -1) {
            // Draft restore copies title and column into the baseline fields too, so leaving right
            // away without edits counts as "unchanged" in the back handler.
            DraftBoxBean bean = operator.queryOne(draftBoxId);
            //设置标题
            mainHeader = bean.getTitle();
            et_header.setText(mainHeader);
            //设置栏目
            mainColumnName = bean.getColumnName();
            mainColumnId = bean.getColumnId();
            tv_column.setText(mainColumnName);
            //设置内容
            mRichEditorAction.insertHtml(bean.getContent());
            // Reads the body back after insertion so that wcH5Content holds the editor's own
            // serialization of the draft rather than the raw stored string.
            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                @Override
                public void getHtml(String html) {
                    wcH5Content = html;
                }
            });
        }

        //插入传入的内容
        if (!TextUtils.isEmpty(html)) {
            // Runs independently of the branches above. Any non-empty "content" extra is inserted
            // on top of whatever was loaded.
            mRichEditorAction.insertHtml(html);
        }
    }

    /**
     * 获取详情
     */
    private void initData() {
        // Starts a full reload of the server copy: the spinner stays up until the censor strategy
        // step (or a failure) dismisses it. The audit history is requested in parallel, and its
        // result only toggles the history button.
        if (mDialog == null) {
            mDialog = new RotateDialog(this);
        }
        if (!isFinishing()) {
            mDialog.show();
        }
        // The display callback eventually asks for the censor strategy, and that is the step that
        // acts on record. So reloading here is what moves a pending submit, publish or audit
        // forward after a save.
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", mainGuid);
        displayPresenter.dispaly(map);

        historyPresenter.history(mainGuid);
    }

    /**
     * Handles every header and toolbar tap. It first pulls the current HTML from the editor
     * asynchronously, stores it in html, and only then switches on the tapped view. So every
     * branch, and the menu opened from iv_setting, sees the content as it was at the moment of the
     * tap.
     */
    @Override
    public void onClick(View view) {
        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(String html) {
                WXNewDisplayActivity.this.html = html;
                // The listener's thread is not fixed here, so the view work is posted with
                // runOnUiThread before touching widgets or starting activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (view.getId()) {
                            case R.id.iv_back://返回
                                // A screen with no title, no column text and only the editor's
                                // empty paragraph markup "<p><br></p>" is treated as untouched and
                                // closed without a prompt or a result.
                                if(TextUtils.isEmpty(et_header.getText().toString()) && TextUtils.isEmpty(tv_column.getText().toString()) && html.equals("<p><br></p>")){
                                    finish();
                                }else {
                                    // Unchanged means the title, the column label and the
                                    // re-serialized body all equal their loaded baselines. The
                                    // result 1001 is still sent if an earlier save in this session
                                    // succeeded (isModify).
                                    if(mainHeader.equals(et_header.getText().toString())&& mainColumnName.equals(tv_column.getText().toString())
                                            && wcH5Content.equals(html)){
                                        if(isModify) {
                                            WXNewDisplayActivity.this.setResult(1001);
                                        }
                                        finish();
                                    }else {
                                        // When something differs, the user chooses: save to the
                                        // server, save a local draft (offered only for articles
                                        // that have no guid yet), or leave without saving.
                                        ActionSheetDialog dialog = new ActionSheetDialog(WXNewDisplayActivity.this)
                                                .builder()
                                                .setCancelable(true)
                                                .setCanceledOnTouchOutside(false)
                                                .addSheetItem("保存", ActionSheetDialog.SheetItemColor.BLACK,
                                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                                            @Override
                                                            public void onClick(int which) {
                                                                if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                                                                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请输入标题");
                                                                    return;
                                                                }
                                                                // Marks this save as coming from the back sheet, so
                                                                // saveComplete closes the screen with result 1001
                                                                // instead of reloading.
                                                                clickBack = true;
                                                                saveOrSubmit(0);
                                                            }
                                                        });
                                        if(TextUtils.isEmpty(mainGuid)) {
                                            dialog.addSheetItem("保存草稿", ActionSheetDialog.SheetItemColor.YELLOW,
                                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                                        @Override
                                                        public void onClick(int which) {
                                                            // A visible upload banner means local image paths
                                                            // are still being swapped for uploaded URLs. The
                                                            // same check blocks server saves, details and new
                                                            // photo picks.
                                                            if (tv_upload.getVisibility() == View.VISIBLE) {
                                                                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "正在上传中暂无法操作");
                                                                return;
                                                            }
                                                            // The draft takes the title, column and body from
                                                            // the UI and the column id from the field. The
                                                            // timestamp is the current time in milliseconds, and
                                                            // the status and create time are the loaded values.
                                                            DraftBoxBean bean = new DraftBoxBean();
                                                            bean.setGuid(mainGuid);
                                                            bean.setTitle(et_header.getText().toString().trim());
                                                            bean.setColumnName(tv_column.getText().toString());
                                                            bean.setColumnId(mainColumnId);
                                                            bean.setContent(html);
                                                            bean.setTime(System.currentTimeMillis());
                                                            bean.setCreateTime(mainCreateTime);
                                                            // This item is only offered when mainGuid is empty,
                                                            // so the first branch runs here: the creator is the
                                                            // current user name after URL-decoding it as UTF-8.
                                                            // A decoding failure only prints the stack trace and
                                                            // leaves the creator unset.
                                                            if (TextUtils.isEmpty(mainGuid)) {
                                                                try {
                                                                    bean.setCreateId(URLDecoder.decode(PublicData.getInstance().getName(), "UTF-8"));
                                                                } catch (UnsupportedEncodingException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                bean.setCreateId(mainCreateUserName);
                                                            }
                                                            bean.setStatus(mainStatus);
                                                            // A screen opened from a draft overwrites that same
                                                            // row, and anything else adds a new row. Either way
                                                            // the caller gets 1001 so it can refresh its list.
                                                            if (draftBoxId != -1) {
                                                                bean.setId(draftBoxId);
                                                                operator.update(bean);
                                                            } else {
                                                                operator.insert(bean);
                                                            }

                                                            setResult(1001);
                                                            finish();
                                                        }
                                                    });
                                        }
                                        // "Don't save" closes without setting a result, so the
                                        // caller sees its default result.
                                        dialog.addSheetItem("不保存", ActionSheetDialog.SheetItemColor.BLACK,
                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        finish();
                                                    }
                                                });
                                        dialog.show();


                                    }
                                }
                                break;

                            case R.id.iv_setting://设置
                                showMenu();
                                break;

                            case R.id.tv_column://选择栏目
                                // The column picker answers with result code 1003, and
                                // onActivityResult takes the id and name from it.
                                Intent intent = new Intent(WXNewDisplayActivity.this, ColumnActivity.class);
                                startActivityForResult(intent, 1003);
                                break;
                            case R.id.iv_action_add://添加素材
                                // The resource picker only opens when FastClickUtils.isFastClick()
                                // returns true; on any other return the tap is dropped.
                                if(!FastClickUtils.isFastClick()){
                                    return;
                                }
                                // The resource server URL is fetched first and stored in
                                // PublicData before ResourceSelectActivity opens. An HTTP code
                                // other than 200, an empty body, a false status, an empty list or
                                // a network failure all end in the same toast and no picker.
                                NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                                        .getResourceUrl("PUB_CFB_SERVER")
                                        .enqueue(new retrofit2.Callback<BaseResultEntity<List<FastUrlData>>>() {
                                            @Override
                                            public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                                                if(response.code() == 200 && response.body() != null) {
                                                    if(response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0) {
                                                        // Only the first returned entry is used. Its
                                                        // parameter value becomes the resource URL for the
                                                        // picker, which is started with multi-select and not
                                                        // limited to pictures.
                                                        PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                                                        Intent intent1 = new Intent(WXNewDisplayActivity.this, ResourceSelectActivity.class);
                                                        intent1.putExtra("isMulti", true);
                                                        intent1.putExtra("isPicOnly", false);
                                                        startActivityForResult(intent1, 1006);
                                                    }else {
                                                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "无法获取资源路径");
                                                    }
                                                }else {
                                                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "无法获取资源路径");
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                                                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "无法获取资源路径");
                                            }
                                        });
                                break;

                            case R.id.iv_alter://详情
                                // Details need a server guid, and a running upload blocks them.
                                // The details screen answers with 1002, which triggers a reload in
                                // onActivityResult.
                                if (tv_upload.getVisibility() == View.VISIBLE) {
                                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "正在上传中暂无法进入详情");
                                    return;
                                }
                                if(TextUtils.isEmpty(mainGuid)) {
                                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "新建稿件后才可查看详情");
                                    return;
                                }
                                Intent intent1 = new Intent(WXNewDisplayActivity.this, WXDetailActivity.class);
                                intent1.putExtra("mainGuid", mainGuid);
                                startActivityForResult(intent1, 1002);
                                break;

                            case R.id.iv_share://分享
                                // Share checks use the server-loaded header and text, not the
                                // current editor content, so unsaved edits are never shared. A new
                                // article has to be saved before it can be shared.
                                if(TextUtils.isEmpty(mainHeader)) {
                                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "标题为空不可分享");
                                    return;
                                }
                                if(TextUtils.isEmpty(mainTextContent)) {
                                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "内容为空不可分享");
                                    return;
                                }
                                if(TextUtils.isEmpty(mainGuid)) {
                                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "新建后才可分享");
                                    return;
                                }
                                // The attachment carries the guid, header, plain text, base URL
                                // and type. It is handed to the activity registered for the
                                // "activity.SZShareBaseActivity.action" intent action, and a
                                // RESULT_OK reply shows the success toast.
                                DefaultCustomAttachment attachment = new DefaultCustomAttachment();
                                attachment.setCustomType(6);
                                attachment.setWorkId(mainGuid);
                                attachment.setTitle(mainHeader);
                                attachment.setContent(mainTextContent);
                                attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
                                attachment.setWorkType(mainType);

                                Intent intent2 = new Intent();
                                intent2.setAction("activity.SZShareBaseActivity.action");
                                intent2.putExtra("attachment", attachment);

                                startActivityForResult(intent2, 1010);
                                break;

                            case R.id.action_audit_history://审核记录

                                // historyInfo is assigned only when a non-empty history arrives,
                                // which is also when this button becomes visible.
                                WXHistortyDialog.show(WXNewDisplayActivity.this,historyInfo.getData());

                                break;

                            case R.id.iv_photo:
                                if (tv_upload.getVisibility() == View.VISIBLE) {
                                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "正在上传中暂无法操作");
                                    return;
                                }
                                // ImageLoader is configured once per process, with a shared
                                // placeholder for loading, empty and failed images, disk caching
                                // and RGB_565 decoding, before the picker that relies on it opens.
                                if (!ImageLoader.getInstance().isInited()) {
                                    DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                                            .cacheOnDisk(true)      //设置下载的图片是否缓存在SD卡中
                                            .showImageOnLoading(R.drawable.default_image)  //设置图片在加载中显示的图片
                                            .showImageForEmptyUri(R.drawable.default_image)  //设置图片Uri为空或是错误的时候显示的图片
                                            .showImageOnFail(R.drawable.default_image)       //设置图片加载/解码过程中错误时候显示的图片
                                            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//设置图片以如何的编码方式显示
                                            .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的解码类型
                                            .build();     //设置显示参数
                                    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(WXNewDisplayActivity.this)
                                            .defaultDisplayImageOptions(defaultOptions)
                                            .build();     //使用构建好的配置创建ImageLoaderConfiguration对象
                                    ImageLoader.getInstance().init(config);

                                }

                                // The picker allows up to 9 files with SELECT_MODE 2, and its
                                // reply is handled under request 1018 whatever the result code.
                                Intent imageintent1 = new Intent(WXNewDisplayActivity.this, PickImageActivity.class);
                                imageintent1.putExtra("imgNum", 9);//最多可选多少张
                                imageintent1.putExtra("SELECT_MODE", 2);//单选还是多选
                                startActivityForResult(imageintent1, 1018);
                                break;


                        }
                    }
                });
            }
        });

    }

    /**
     * Builds one save request from the loaded fields plus the current title, column label and
     * HTML, and sends it. The record argument is kept in the field, so the callbacks after the
     * save know whether to stop there (0) or go on to submit (1), publish (2) or audit (3).
     */
    private void saveOrSubmit(int record) {
        // Saving while an upload is still running would store local file paths, so it is refused.
        // clickBack is reset so a back-sheet save that never happened cannot close the screen
        // later.
        if(tv_upload.getVisibility() == View.VISIBLE) {
            clickBack = false;
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "正在上传中暂无法操作");
            return;
        }
        WXSaveReq req = new WXSaveReq();
        this.record = record;

        req.setMainAuthor(mainAuthor);
        req.setMainColumnId(mainColumnId);
        // The column name is taken from the label, not mainColumnName, because a new pick only
        // updates the label and mainColumnId.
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
        // Two forms of the same body are sent: the plain text made by Html2TextUtil.StripHT from
        // the snapshot, and the full HTML.
        req.setMainTextContent(Html2TextUtil.StripHT(html));  //去掉Html链接文本内容
        req.setMainType(1);
        req.setTenantId(PublicData.getInstance().getTenantId());
        req.setWcGuid(wcGuid);
        req.setWcH5Content(html);  //web文本内容
        req.setWcLowImage(wcLowImage);
        req.setWcLowImageH5(wcLowImageH5);
        req.setWcNickname(wcNickname);
        req.setWcSourceUrl(wcSourceUrl);

        // The reply arrives in saveComplete or saveFail.
        savePresenter.save(req);
    }

    /**
     * Opens the resource picker filtered by the given code. Its reply uses the same request code
     * 1006 as the toolbar picker, so inserts are handled the same way.
     */
    private void enterLPrePub(String resType) {
        Intent intent1 = new Intent(this, ResourceSelectActivity.class);
        intent1.putExtra("code", resType);
        startActivityForResult(intent1, 1006);
    }

    /**
     * Builds the settings popup from the menu resource and turns items on by privilege, status and
     * ownership. Items that fail their rule keep whatever state the menu resource gives them,
     * since only the passing case is set here.
     */
    private void showMenu() {
        PopupMenu popupMenu = new PopupMenu(this, iv_setting);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.g_redact_menu, menu);
        // Example: a user holding PID_CMEDIT_WRITESCRIPTS who created a status-3 article that is
        // not a combination sees save and submit. Publish also needs PID_CMEDIT_DISTRIBUTE, and
        // preview is always shown.
        for (int i = 0; i < menu.size(); i++) {
            // 显示保存
            if (menu.getItem(i).getItemId() == R.id.item_save) {
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }

            // 显示提交
            if (menu.getItem(i).getItemId() == R.id.item_submit) {
                // Submit needs the write privilege, status 0 or 3, and either a new article or the
                // current user being the creator, and it never appears for combinations.
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")
                        && (mainStatus == 0 || mainStatus == 3) &&
                        (TextUtils.isEmpty(mainGuid) || PublicData.getInstance().getId().equals(mainCreateUserId)) &&!isCombination
                        ) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }

            // 显示签发
            if (menu.getItem(i).getItemId() == R.id.item_qianfa) {
                // Since && binds tighter than ||, a new article (empty guid) qualifies for publish
                // at any status. An existing one needs the current user to be the creator and
                // status 0, 2 or 3. All cases also need the distribute privilege and not a
                // combination.
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE") &&
                        ((TextUtils.isEmpty(mainGuid) ||
                                PublicData.getInstance().getId().equals(mainCreateUserId) && (mainStatus == 0 || mainStatus == 2 || mainStatus == 3)))&&!isCombination)
                     {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }

            // 显示审核
            if (menu.getItem(i).getItemId() == R.id.item_audit) {
                // Audit appears only for status 1, when the canAudit query has answered true, and
                // for non-combination articles.
                if (mainStatus == 1 && canAudit && !isCombination) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }

            // 显示预览
            if (menu.getItem(i).getItemId() == R.id.item_preview) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }

        // Each action checks its inputs and then saves with its own record code. The html used
        // here is the snapshot taken by the settings tap that opened this menu.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int clickId = menuItem.getItemId();
                // 保存
                if (clickId == R.id.item_save) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请输入标题");
                        return true;
                    }
                    saveOrSubmit(0);

                }

                // 提交
                if (clickId == R.id.item_submit) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请输入标题");
                        return true;
                    }
                    // Submit, publish and audit all require a title, body, column id and thumbnail
                    // (wcLowImage) before the save is sent. A plain save only needs a title.
                    if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请输入内容");
                        return true;
                    }
                    if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请选择栏目");
                        return true;
                    }
                    if(TextUtils.isEmpty(wcLowImage)){
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "缩略图不可为空");
                        return true;
                    }
                    // Record 1: after the save and reload, censorStrategyComplete runs the submit
                    // flow.
                    saveOrSubmit(1);
                }

                // 签发
                if (clickId == R.id.item_qianfa) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请输入标题");
                        return true;
                    }
                    if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请输入内容");
                        return true;
                    }
                    if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请选择栏目");
                        return true;
                    }
                    if(TextUtils.isEmpty(wcLowImage)){
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "缩略图不可为空");
                        return true;
                    }
                    // Record 2: after the save and reload, censorStrategyComplete asks for publish
                    // targets.
                    saveOrSubmit(2);

                }

                // 审核
                if (clickId == R.id.item_audit) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请输入标题");
                        return true;
                    }
                    if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请输入内容");
                        return true;
                    }
                    if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "请选择栏目");
                        return true;
                    }
                    if(TextUtils.isEmpty(wcLowImage)){
                        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "缩略图不可为空");
                        return true;
                    }
                    // Record 3: after the save and reload, censorStrategyComplete asks for the
                    // censor target and opens the audit dialog.
                    saveOrSubmit(3);
                }

                // 预览
                if (clickId == R.id.item_preview) {
                    // Preview shows the current snapshot and title without saving anything.
                    Intent intent = new Intent(WXNewDisplayActivity.this, PreviewActivity.class);
                    intent.putExtra("html", html);
                    intent.putExtra("header", et_header.getText().toString().trim());
                    startActivity(intent);
                }

                // Every click counts as handled, including the ones stopped by a validation toast.
                return true;
            }
        });

        popupMenu.show();


    }

    /**
     * Runs after every successful save, whatever the record. It cleans up local drafts, adopts the
     * server guid, asks to unlock the article, and then either closes (back-sheet save) or
     * reloads, and the reload carries on with the action in record.
     */
    @Override
    public void saveComplete(WXSaveInfo wxSaveInfo) {
        // Only a plain save shows a toast here. Submit, publish and audit report at the end of
        // their own chain.
        if(record == 0) {
            if(TextUtils.isEmpty(wxSaveInfo.getMsg())) {
                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "新增/修改微信稿件成功");
            }else {
                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, wxSaveInfo.getMsg());
            }
        }

        //如果是草稿，保存成功后删除本地草稿
        if(draftBoxId != -1) {
            // Once the server has the article, the local copy is dropped: by row id when opened
            // from a draft (and the id reset to -1), otherwise by guid if a draft with that guid
            // exists.
            operator.delete(draftBoxId);
            draftBoxId = -1;
        }else {
            if(!TextUtils.isEmpty(mainGuid) &&operator.checkIsDataAlreadyInDBorNot(mainGuid)) {
                operator.delete(mainGuid);
            }
        }

        //保存后解锁稿件
        mainGuid = wxSaveInfo.getData().getMainGuid();
        // A first save of a new article gets its guid from this reply. From here on the reload,
        // the unlock and any submit, publish or audit all use it.
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", mainGuid);
        map.put("lockOrUnlock", "false");//解锁
        lockOrUnLockPresenter.lockOrUnlock(map);

        //区分保存是因为点击具体保存导致的还是点击返回时先保存在返回导致的
        if(clickBack) {
            // A back-sheet save ends the screen here with 1001, so no reload or follow-up action
            // runs.
            this.setResult(1001);
            this.finish();
        }else {
            // Staying on screen: isModify makes a later exit return 1001, and initData reloads the
            // saved copy and passes the pending record on.
            isModify = true;
            initData();
        }
    }

    /**
     * Shows the server message, or a default text when it is empty. The chain stops here, so
     * nothing further happens for record.
     */
    @Override
    public void saveFail(String msg) {
        if(TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "新增/修改微信稿件失败");
        }else {
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, msg);
        }
        // Reset so that a later successful save started from the menu does not close the screen as
        // if it came from the back sheet.
        clickBack = false;
    }

    /**
     * Copies the server record into the fields, with every string field turned from null into ""
     * so later equals() checks and the save request never see null. It shows title, column and
     * body, records the editor's serialization as the baseline, and then requests the censor
     * strategy, whose callback continues the flow.
     */
    @Override
    public void dispalyComplete(WXDisplayInfo info) {
        // An empty reply stops the chain here, and the spinner is not dismissed on this path.
        if (info == null || info.getData() == null) return;
        mainType = info.getData().getMainType();
        mainHeader = info.getData().getMainHeader() == null ? "" : info.getData().getMainHeader();
        mainTextContent = info.getData().getMainTextContent() == null ? "" : info.getData().getMainTextContent();
        wcGuid = info.getData().getWcGuid() == null ? "" : info.getData().getWcGuid();
        wcLowImage = info.getData().getWcLowImage() == null ? "" : info.getData().getWcLowImage();
        wcSourceUrl = info.getData().getWcSourceUrl() == null ? "" : info.getData().getWcSourceUrl();
        wcNickname = info.getData().getWcNickname() == null ? "" : info.getData().getWcNickname();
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
        // The int fields are copied as they are, because they have no null case.
        mainStatus = info.getData().getMainStatus();
        wcLowImageH5 = info.getData().getWcLowImageH5();
        //设置标题
        if (draftBoxId != -1) {
            // When both a guid and a draft id were given, the draft's title, column and body
            // replace the server values on screen and in the baselines. The other server fields
            // stay as loaded.
            DraftBoxBean bean = operator.queryOne(draftBoxId);
            //设置标题
            mainHeader = bean.getTitle();
            et_header.setText(mainHeader);
            //设置栏目
            mainColumnName = bean.getColumnName();
            mainColumnId = bean.getColumnId();
            tv_column.setText(mainColumnName);
            //设置内容
            mRichEditorAction.insertHtml(bean.getContent());
        } else {
            // Server copy on screen. The body is only inserted when the server returned any HTML.
            et_header.setText(mainHeader);
            //设置栏目
            tv_column.setText(mainColumnName);

            wcH5Content = info.getData().getWcH5Content();
            //设置内容
            if(!TextUtils.isEmpty(wcH5Content)) {
                mRichEditorAction.insertHtml(wcH5Content);
            }
        }
        // The editor's serialization replaces the raw server HTML as the baseline, so the back
        // handler compares like with like. The censor strategy request below it continues the
        // flow.
        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(String html) {
                wcH5Content = html;
            }
        });

        //获取审核策略
        censorStrategyPresenter.censorStrategy(mainGuid);

    }

    /**
     * A failed detail load only hides the spinner. The fields keep their previous values and the
     * pending record is not acted on.
     */
    @Override
    public void displayFail(String msg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Taken from the first strategy entry, and 0 when no strategy is returned. Submit and publish
     * treat 0 as "no auditor to choose" and anything else as "auditor required", while the audit
     * dialogs only treat 1 as requiring a next auditor.
     */
    private int cstIsNominator;
    /**
     * Second step of every reload. It sets cstIsNominator and then acts on record: submit (1), ask
     * for publish targets (2), ask for the audit target (3). Record 1 and any other value also
     * reach the final else, which asks whether the user can audit when the status is 1.
     */
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<WXCensorStragyInfo>> wxCensorStragyInfo) {
        if (mDialog != null) {
            mDialog.dismiss();
        }


        if(wxCensorStragyInfo.getData() == null || wxCensorStragyInfo.getData().size() == 0) {  //如果没有审核策略
            cstIsNominator = 0;
        }else {
            cstIsNominator = wxCensorStragyInfo.getData().get(0).getCstIsNominator();
        }

        //提交
        if(record == 1) {
            // With no auditor needed, the submit goes straight out with an empty JSON target list
            // "[]" and blank auditor fields.
            if(cstIsNominator == 0) { //策略中无审核
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainGuid);
                map.put("targetSystemIds", "[]");
                map.put("censorAuditor", "");
                map.put("censorAuditorId", "");
                submitPresenter.submit(map);
            }else {
                // The auditor is cleared before the dialog opens, so a choice from an earlier
                // dialog cannot leak into this submit. et_person is re-pointed at this dialog's
                // field, where onActivityResult 1004 writes the chosen name.
                personId = "";
                personName = "";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_submit, null);
                TextView titleTxt = (TextView) view2.findViewById(R.id.dialog_title);
                titleTxt.setText("提交");
                et_person = (EditText) view2.findViewById(R.id.et_person);
                et_person.setFocusable(false);
                et_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(WXNewDisplayActivity.this, CensorPersonActivity.class);
                        intent1.putExtra("mainGuid",mainGuid);
                        intent1.putExtra("columnId",mainColumnId);
                        startActivityForResult(intent1, 1004);
                    }
                });

                Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
                Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
                final Dialog dialog = builder.create();
                dialog.show();
                dialog.setContentView(view2);

                //确定按钮事件
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming needs an auditor. The picked name and id come from
                        // CensorPersonActivity through request 1004.
                        if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "审核人不能为空");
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
                //取消按钮事件
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }

        //签发
        if(record == 2) {
            // Publish goes on in targetSystemComplete, which needs the list of targets allowed for
            // this article's column.
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mainColumnId", mainColumnId);
            targetSystemPersenter.targetSystem(map);
        }
        //审核
        else if(record == 3){

            // Audit goes on in censorTargetComplete or censorTargetFail. Both open the pass/reject
            // dialog.
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(map);

        }else {

            //查看是否可审核
            if(mainStatus == 1) {
                // Status 1 is the only state where audit can be offered, so only then is the
                // server asked. canAuditComplete stores the answer for showMenu and hides the
                // spinner.
                canAuditPresenter.canAudit(mainGuid);
            }else {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

        }
    }

    /**
     * Without a strategy, submit, publish and audit cannot continue. A plain save or the first
     * load fails silently apart from hiding the spinner.
     */
    @Override
    public void censorStrategyFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (record == 2 || record == 1 || record == 3) {
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "审核策略不存在,无法执行");
        }
    }

    /**
     * Result of the last canAudit query. It stays false until a query succeeds and is reset to
     * false when a query fails, and showMenu reads it for the audit item.
     */
    private boolean canAudit;
    /**
     * Stores whether the current user may audit this status-1 article and ends the loading started
     * by initData.
     */
    @Override
    public void canAuditComplete(WXCanAuditInfo wxCanAuditInfo) {
        canAudit = wxCanAuditInfo.isStatus();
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
     * A successful submit closes the screen with 1001 after showing the server message, or a
     * default text when it is empty.
     */
    @Override
    public void submitComplete(WXSubmitInfo wxSubmitInfo) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if(TextUtils.isEmpty(wxSubmitInfo.getMsg())) {
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "提交成功");
        }else {
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, wxSubmitInfo.getMsg());
        }
        WXNewDisplayActivity.this.setResult(1001);
        WXNewDisplayActivity.this.finish();
    }

    /**
     * A failed submit keeps the screen open with the saved copy. Submitting again starts with a
     * new save.
     */
    @Override
    public void submitFail(String msg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if(TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "提交失败");
        }else {
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, msg);
        }
    }

    /**
     * Widgets and picks shared between the dialogs and onActivityResult. The dialog fields are
     * replaced each time a dialog is built, so results always land in the most recent dialog.
     */
    private ImageView iv_action_add;
    /**
     * Auditor field of whichever submit, publish or audit dialog was built last. onActivityResult
     * 1004 writes the chosen name into it.
     */
    private EditText et_person;
    private EditText et_target;
    /**
     * Auditor chosen through CensorPersonActivity. Each dialog that needs one resets both values
     * to "" first, so they start out null only before the first dialog.
     */
    private String personId;
    private String personName;
    /**
     * JSON array of the chosen target ids, for example ["a","b"]. Each dialog resets it to "[]" so
     * that a dialog confirmed with no pick sends an empty list.
     */
    private String targetId;
    private String targetName;
    private ImageView iv_photo;
    private TextView tv_upload;

    /**
     * Routes every picker reply by request code, and all except the photo picker also require a
     * matching result code. The data==null guards return from the whole method, which is harmless
     * here because only one request code matches each call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //栏目
        if (requestCode == 1003 && resultCode == 1003) {
            if(data == null) return;

            // Only the id field and the label are updated, not mainColumnName, so the back handler
            // sees the new label as a change.
            mainColumnId = data.getStringExtra("columnId");
            Log.d("columnId__", mainColumnId);
            tv_column.setText(data.getStringExtra("columnName"));
        }
        //审核人
        if (requestCode == 1004 && resultCode == 1004) {
            if(data == null) return;

            // The name and id go into fields read by the confirm buttons of the open dialog, and
            // the name is shown in et_person.
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            et_person.setText(personName);
        }
        //素材
        if (requestCode == 1006 && resultCode == 1006) {
            if(data == null) return;
            // Each returned URL is inserted by type: images as images, videos as video elements.
            // Other files are skipped.
            ArrayList<String> resUrlList = data.getStringArrayListExtra("resourceUrl");
            for (int i = 0; i < resUrlList.size(); i++) {
                String resUrl = resUrlList.get(i);
                Log.d("TGAGA__", resUrl);

                if (MediaFile.isImageFileType(resUrl)) {
                    mRichEditorAction.insertImageUrl(resUrl);
                }

                // The audio check's result is discarded, so audio files are not inserted.
                MediaFile.isAudioFileType(resUrl);
                if (MediaFile.isVideoFileType(resUrl)) {//如果是视频
                    Log.d("NewDisplayActivity__",resUrl);
                    mRichEditorAction.insertVideo(resUrl);
                }
            }
        }
        //签发
        if (requestCode == 1007 && resultCode == 1007) {
            if(data == null) return;
            ArrayList<String> idLists = data.getStringArrayListExtra("idList");
            ArrayList<String> checkList = data.getStringArrayListExtra("checkList");
            Gson gson = new Gson();
            // Gson turns the lists into JSON arrays, for example ids ["a","b"] become the string
            // ["a","b"]. These values feed the "targetIds" or "targetSystemIds" keys of the
            // confirm buttons.
            targetId = gson.toJson(idLists);
            targetName = gson.toJson(checkList);
            // The field shows the names joined by commas, for example ["A","B"] becomes "A,B".
            et_target.setText(getString(checkList));
        }
        //详情
        if (requestCode == 1002 && resultCode == 1002) {
            // record is reset to 0 first, so the reload after returning from details only
            // refreshes the screen and does not repeat a submit, publish or audit.
            record = 0;
            initData();
        }

        //分享
        if(requestCode == 1010 && resultCode == RESULT_OK) {
            ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "分享成功");
        }

        //照片
        if (requestCode == 1018) {
            // The photo reply is used whatever the result code, as long as data and a non-empty
            // "files" list come back.
            if(data == null) return;
            final ArrayList<String> files = data.getStringArrayListExtra("files");
            if (files.size() == 0) return;
            // The local paths go into the editor at once, so the user sees the pictures right
            // away. The upload below later swaps each path for its uploaded URL.
            for (String resUrl : files) {
                if (MediaFile.isImageFileType(resUrl)) {//如果是图片
                    mRichEditorAction.insertImageUrl(resUrl);
                }
                if (MediaFile.isVideoFileType(resUrl)) {//如果是视频
                    mRichEditorAction.insertVideo(resUrl);
                }
                MediaFile.isAudioFileType(resUrl);
            }

            //上传图片步骤
            UploadManager.init().upload(WXNewDisplayActivity.this, files, new UploadListener() {
                // The callback count is the 1-based position of the finished file, so
                // files.get(count - 1) is its local path. Example: with 3 files, count 2 replaces
                // every occurrence of files[1] in the re-read HTML with the returned URL and
                // inserts the result.
                @Override
                public void uploadCallBack(final String url, final int count) {
                    //上传完成后替换本地路径
                    mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                        @Override
                        public void getHtml(String html) {
                            final String finalHtml = html.replace(files.get(count - 1), url);
                            // The replaced HTML is pushed back into the editor on the UI thread,
                            // because the listener's thread is not fixed here.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRichEditorAction.insertHtml(finalHtml);
                                }
                            });
                        }
                    });
                    // The banner, which also serves as the busy flag for saves, drafts and
                    // details, is hidden only when the last file (count == files.size()) reports.
                    if(files.size() == count) {
                        tv_upload.setVisibility(View.GONE);
                    }
                }

                @Override
                public void uploadProgress(String fileName, int count) {
                    // Example: count 2 of 3 shows "正在上传(2/3)" plus the file name. A count past the
                    // list size hides the banner instead.
                    if (count <= files.size()) {
                        tv_upload.setVisibility(View.VISIBLE);
                        tv_upload.setText("正在上传("+count+"/"+files.size()+")"+"第"+count+"个已经上传"+fileName);
                    } else {
                        tv_upload.setVisibility(View.GONE);
                    }
                }

                @Override
                public void uploadFail(final int count) {
                    mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                        @Override
                        public void getHtml(String html) {
                            // A failed file's local path is removed from the HTML instead of
                            // replaced, so no broken local reference is left in the saved content.
                            final String finalHtml = html.replace(files.get(count - 1), "");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRichEditorAction.insertHtml(finalHtml);
                                }
                            });
                        }
                    });
                    if(files.size() == count) {
                        tv_upload.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * The hardware back key goes through the same snapshot and unsaved-changes logic as the header
     * back icon.
     */
    @Override
    public void onBackPressed() {
        onClick(iv_back);
    }

    /**
     * Batch publish success closes the screen with 1001. The publish dialogs are left to close
     * with the activity.
     */
    @Override
    public void batchComplete(WXBatchInfo wxBatchInfo) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "签发稿件成功");
        WXNewDisplayActivity.this.setResult(1001);
        WXNewDisplayActivity.this.finish();
    }

    /**
     * On failure the dialog stays open, so the user can change the targets and confirm again.
     */
    @Override
    public void batchFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "签发稿件失败");
    }


    /**
     * Targets offered to WXTargetSystemActivity, with ids and names kept at the same index. They
     * are rebuilt on every target request.
     */
    private ArrayList<String> targetIds = new ArrayList<>();
    private ArrayList<String> targetNames = new ArrayList<>();
    /**
     * The unlock request sent after each save has no success or failure handling here.
     */
    @Override
    public void lockSuccess() {
    }

    @Override
    public void lockFail() {
    }

    /**
     * Third step of publish (record 2). It collects the allowed targets and opens a dialog.
     * Articles not at status 0 or 3 are published through the batch request. At status 0 or 3 the
     * publish goes through the submit request with the chosen targets, and cstIsNominator decides
     * whether an auditor must be picked as well.
     */
    @Override
    public void targetSystemComplete(WXTargetSystemInfo wxTargetSystemInfo) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // Cleared before filling, so repeated publish attempts do not pile up duplicate choices.
        targetIds.clear();//每次都清空一下数据，避免重复选取
        targetNames.clear();//每次都清空一下数据，避免重复选取

        if(wxTargetSystemInfo != null && wxTargetSystemInfo.getData() != null && wxTargetSystemInfo.getData().getWechatTargetList() != null
                && wxTargetSystemInfo.getData().getWechatTargetList().size() != 0) {
            // The first list's targets go in first and the second list's after them. Ids and names
            // are appended in pairs, so their indexes always match.
            for (WXTargetSystemInfo.DataBean.WechatTargetListBean wechatTargetListBean : wxTargetSystemInfo.getData().getWechatTargetList()) {
                targetIds.add(wechatTargetListBean.getWcTargetGuid());
                targetNames.add(wechatTargetListBean.getWcTargetName());
            }
        }

        if(wxTargetSystemInfo != null && wxTargetSystemInfo.getData() != null && wxTargetSystemInfo.getData().getCreTargetList() != null
                && wxTargetSystemInfo.getData().getCreTargetList().size() != 0) {
            for (WXTargetSystemInfo.DataBean.CreTargetListBean creTargetListBean : wxTargetSystemInfo.getData().getCreTargetList()) {
                targetIds.add(creTargetListBean.getCreTargetGuid());
                targetNames.add(creTargetListBean.getCreTargetName());
            }
        }


        // Example: status 2 with a strategy value of 0 and two targets opens the target-only
        // dialog and sends a batch request. Status 0 with no targets and a value of 0 submits at
        // once with "[]".
        if(mainStatus != 0 && mainStatus != 3) {//非保存与不通过状态走批量签发
            if(cstIsNominator == 0) {//策略中无审核
                // Batch publish cannot go ahead without any target, so the user only gets a toast.
                if(targetIds.size() == 0) { //没有签发目标
                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "没有签发目标,无法执行");
                }else {

                    // Picks are reset so that an old selection from an earlier dialog is not sent
                    // again. The confirm button also checks the target field, so an empty pick
                    // cannot be sent.
                    targetId = "[]";
                    targetName = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
                    final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView titleTxt = (TextView) view2.findViewById(R.id.dialog_title);
                    titleTxt.setText("签发");

                    et_target = (EditText) view2.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WXNewDisplayActivity.this, WXTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });


                    Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
                    Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(view2);

                    //确定按钮事件
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(TextUtils.isEmpty(et_target.getText().toString())){
                                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "签发目标不能为空");
                            }else {
                                // Batch requests take a JSON array of guids, here a one-element
                                // array holding mainGuid, plus the target id JSON.
                                Map<String, String> map = new HashMap<>();
                                String[] strings = {mainGuid};
                                map.put("mainGuids", new Gson().toJson(strings));
                                map.put("targetIds", targetId);
                                map.put("censorAuditor", "");
                                map.put("censorAuditorId", "");
                                batchPresenter.batch(map);
                            }
                        }
                    });
                    //取消按钮事件
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            }else {  //策略中有审核
                // With an auditor required, both the auditor and the targets are reset before
                // checking for targets.
                personId = "";
                personName = "";
                targetId = "[]";
                targetName = "";
                // No targets: toast and hide the spinner, with no dialog.
                if(targetIds.size() == 0) { //没有签发目标

                    ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "没有签发目标,无法执行");

                    if(mDialog != null) {
                        mDialog.dismiss();
                    }

                }else {

                    // Dialog with both an auditor picker (request 1004) and a target picker
                    // (request 1007). Confirming checks the target first and then the auditor.
                    AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
                    final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView titleTxt = (TextView) view2.findViewById(R.id.dialog_title);
                    titleTxt.setText("签发");
                    et_person = (EditText) view2.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(WXNewDisplayActivity.this, CensorPersonActivity.class);
                            intent1.putExtra("mainGuid",mainGuid);
                            intent1.putExtra("columnId",mainColumnId);
                            startActivityForResult(intent1, 1004);
                        }
                    });

                    et_target = (EditText) view2.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WXNewDisplayActivity.this, WXTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });

                    Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
                    Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(view2);

                    //确定按钮事件
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(TextUtils.isEmpty(et_target.getText().toString().trim())){
                                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "签发目标不能为空");
                            }else if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                String[] strings = {mainGuid};
                                map.put("mainGuids", new Gson().toJson(strings));
                                map.put("targetIds", targetId);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                batchPresenter.batch(map);
                            }
                        }
                    });
                    //取消按钮事件
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        }else {  //保存与不通过状态走提交弹出框的签发模式
            // Status 0 or 3 goes through the submit request, with the chosen targets sent as
            // "targetSystemIds".
            Log.d("cstIsNominator__",""+cstIsNominator);

            if(cstIsNominator == 0) {//策略中无审核
                // Without targets and without an auditor there is nothing to choose, so the submit
                // goes straight out with an empty target list.
                if(targetIds.size() == 0) { //没有签发目标，直接提交
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("targetSystemIds", "[]");
                    map.put("censorAuditor", "");
                    map.put("censorAuditorId", "");
                    submitPresenter.submit(map);

                }else {  //有签发目标
                    targetId = "[]";
                    targetName = "";

                    AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
                    final View view2 = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView titleTxt = (TextView) view2.findViewById(R.id.dialog_title);
                    titleTxt.setText("签发");
                    et_target = (EditText) view2.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WXNewDisplayActivity.this, WXTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
                    Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();

                    dialog.show();
                    dialog.getWindow().setContentView(view2);

                    //确定按钮事件
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // This confirm has no empty-field check, so confirming without a
                                // pick sends the reset value "[]".
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", targetId);
                                map.put("censorAuditor", "");
                                map.put("censorAuditorId", "");
                                submitPresenter.submit(map);
                                dialog.dismiss();
                        }
                    });

                    //取消按钮事件
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            }else {  //策略中有审核
                // Auditor required: both picks are reset, and the dialog shown depends on whether
                // any targets exist.
                personId = "";
                personName = "";
                targetId = "[]";
                targetName = "";
                if(targetIds.size() == 0) { //没有签发目标
                    // No targets: only the auditor is asked for. Submitting sends "[]" as targets
                    // together with the chosen auditor.
                    AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
                    final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_submit, null);
                    TextView titleTxt = (TextView) view2.findViewById(R.id.dialog_title);
                    titleTxt.setText("签发");
                    et_person = (EditText) view2.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(WXNewDisplayActivity.this, CensorPersonActivity.class);
                            intent1.putExtra("mainGuid",mainGuid);
                            intent1.putExtra("columnId",mainColumnId);
                            startActivityForResult(intent1, 1004);
                        }
                    });

                    Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
                    Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.setContentView(view2);

                    //确定按钮事件
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The auditor is required. On success the screen is closed by
                            // submitComplete, not by this button.
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", "[]");
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                            }
                        }
                    });
                    //取消按钮事件
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });


                }else {//有签发目标，走提交模式进行签发
                    // Targets exist: both the auditor and target pickers are shown, but only the
                    // auditor is checked before submitting.
                    AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
                    final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView titleTxt = (TextView) view2.findViewById(R.id.dialog_title);
                    titleTxt.setText("签发");
                    et_person = (EditText) view2.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(WXNewDisplayActivity.this, CensorPersonActivity.class);
                            intent1.putExtra("mainGuid",mainGuid);
                            intent1.putExtra("columnId",mainColumnId);
                            startActivityForResult(intent1, 1004);
                        }
                    });

                    et_target = (EditText) view2.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WXNewDisplayActivity.this, WXTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });

                    Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
                    Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(view2);

                    //确定按钮事件
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The targets are not checked here, so confirming without a target
                            // pick submits with "[]".
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", targetId);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                            }
                        }
                    });
                    //取消按钮事件
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }

            }

        }
    }

    /**
     * Without a target list, publish cannot go on. The saved copy stays on screen.
     */
    @Override
    public void targetSystemFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "获取签发目标失败");
    }


    /**
     * An audit decision always closes the screen with 1001 after showing the server message, or
     * nothing when the message is null.
     */
    @Override
    public void auditComplete(WXAuditInfo wxAuditInfo) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, wxAuditInfo.getMsg() == null?"":wxAuditInfo.getMsg());
        WXNewDisplayActivity.this.setResult(1001);
        WXNewDisplayActivity.this.finish();
    }

    /**
     * The audit dialog has already been dismissed by then, so auditing again starts with a new
     * save.
     */
    @Override
    public void auditFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(WXNewDisplayActivity.this, "操作失败");
    }



    /**
     * Joins the list with commas. Each item is followed by "," and the trailing one is cut off,
     * for example ["A","B"] gives "A,B," and then "A,B". An empty list returns "" before the
     * substring, which would otherwise run with a negative end.
     */
    private String getString(ArrayList<String> strings) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            sb.append(strings.get(i));
            sb.append(",");
        }

        if (sb.length() == 0) {
            return "";
        }

        return sb.substring(0, sb.length() - 1);

    }


    /**
     * Name of the first entry returned by the censor target request, or "" when none is returned
     * or the request fails. It is shown read-only in the audit dialog.
     */
    private String censorTarget;
    /**
     * Third step of audit (record 3). It shows the target name and an opinion box. The confirm
     * button sends result type "2" (pass) and the cancel button sends "3" (reject), so cancel is
     * itself a decision and not a way out. Objects.requireNonNull needs API 19, which is why this
     * method is marked KITKAT.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void censorTargetComplete(WXCensorTargetInfo wxCensorTargetInfo) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // A null data object, null list or empty list all give an empty target label, and the
        // dialog still opens.
        if(wxCensorTargetInfo.getData() == null || wxCensorTargetInfo.getData().getList() == null || wxCensorTargetInfo.getData().getList().size() == 0) {
            censorTarget = "";
        }else {
            censorTarget = wxCensorTargetInfo.getData().getList().get(0).getManuscriptTargetName();
        }

        //策略不存在和策略不要审核人时   直接弹出一个带有审核意见的提交对话框
        if(cstIsNominator == 1) {//策略要审核人
            // Value 1 adds a next-auditor picker, and its choice is sent as nominator. Any other
            // value, including the 0 used when no strategy exists, sends blank nominator fields.
            personId = "";
            personName = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
            final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = (TextView) view2.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            et_person = (EditText) view2.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(WXNewDisplayActivity.this, CensorPersonActivity.class);
                    intent1.putExtra("mainGuid",mainGuid);
                    intent1.putExtra("columnId",mainColumnId);
                    startActivityForResult(intent1, 1004);
                }
            });

            final EditText ed_suggestion = (EditText) view2.findViewById(R.id.ed_suggestion);

            Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
            Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            // An AlertDialog window can keep FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard
            // away from the view set afterwards. Clearing it lets the opinion box take input.
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(view2);

            //确定按钮事件
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // No nominator check here: confirming without a pick sends the "" values set
                    // when the dialog opened.
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    //通过
                    map.put("censorResultType","2");
                    // The opinion is sent trimmed, and an empty box sends "".
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim())?"":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();

            }
            });
            //取消按钮事件
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The cancel button sends a rejection with the same opinion and nominator
                    // fields.
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    //不通过
                    map.put("censorResultType","3");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim())?"":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });

        }else {//策略不要审核人（包括不存在策略）
            // No-nominator dialog: same pass/reject buttons, with the nominator fields always
            // blank.
            AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
            final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = (TextView) view2.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            final EditText ed_suggestion = (EditText) view2.findViewById(R.id.ed_suggestion);
            Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
            Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(view2);

            //确定按钮事件
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    //通过
                    map.put("censorResultType","2");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim())?"":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();

                }
            });
            //取消按钮事件
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    //不通过
                    map.put("censorResultType","3");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim())?"":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * Same dialogs as censorTargetComplete, but with an empty target label, so the audit can still
     * be decided when the target lookup fails.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void censorTargetFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // Cleared so the label does not show a target left over from an earlier lookup.
        censorTarget = "";

        //策略不存在和策略不要审核人时   直接弹出一个带有审核意见的提交对话框
        if(cstIsNominator == 1) {//策略要审核人
            personId = "";
            personName = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
            final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = (TextView) view2.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            et_person = (EditText) view2.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(WXNewDisplayActivity.this, CensorPersonActivity.class);
                    intent1.putExtra("mainGuid",mainGuid);
                    intent1.putExtra("columnId",mainColumnId);
                    startActivityForResult(intent1, 1004);
                }
            });

            final EditText ed_suggestion = (EditText) view2.findViewById(R.id.ed_suggestion);

            Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
            Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(view2);

            //确定按钮事件
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    //通过
                    map.put("censorResultType","2");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim())?"":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();

                }
            });
            //取消按钮事件
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    //不通过
                    map.put("censorResultType","3");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim())?"":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });

        }else {//策略不要审核人（包括不存在策略）
            AlertDialog.Builder builder = new AlertDialog.Builder(WXNewDisplayActivity.this);
            final View view2 = LayoutInflater.from(WXNewDisplayActivity.this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = (TextView) view2.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            final EditText ed_suggestion = (EditText) view2.findViewById(R.id.ed_suggestion);
            Button sure = (Button) view2.findViewById(R.id.dialog_btn_sure);
            Button cancle = (Button) view2.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(view2);

            //确定按钮事件
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    //通过
                    map.put("censorResultType","2");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim())?"":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();

                }
            });
            //取消按钮事件
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    //不通过
                    map.put("censorResultType","3");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim())?"":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });

        }
    }


    /**
     * Shows the history button only for a non-empty history. The stored historyInfo is kept from
     * any earlier non-empty reply when a later one is empty.
     */
    @Override
    public void historySucess(WXHistoryInfo wxHistoryInfo) {


        if(wxHistoryInfo.getData() == null || wxHistoryInfo.getData().size() == 0) {
            action_audit_history.setVisibility(View.GONE);
        }else {
            historyInfo = wxHistoryInfo;
            action_audit_history.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A failed history request hides the button, so the button never opens after a failure on this
     * load.
     */
    @Override
    public void historyFail() {
        action_audit_history.setVisibility(View.GONE);
    }
}
