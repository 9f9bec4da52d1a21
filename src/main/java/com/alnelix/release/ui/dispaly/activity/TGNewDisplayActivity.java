/*
 * Edits one release manuscript in the inherited rich-text editor and moves it through save,
 * submit, sign-off (item_qianfa) and audit by chaining presenter callbacks. Loading waits until
 * the editor web view reports ready. It then loads either the server record for mainGuid, together
 * with its audit history, or a local draft row. The editor HTML read back after loading becomes
 * the baseline that the back button compares against. Save, submit, sign-off and audit all start
 * in saveOrSubmit, which stores an action code in record and saves; saveComplete reloads,
 * dispalyComplete fetches the censor strategy, and censorStrategyComplete uses record to choose
 * the next request. Picker screens report back through onActivityResult into shared fields and
 * into whichever dialog field et_person or et_target points to at that moment.
 */
package com.alnelix.release.ui.dispaly.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.presenter.LockOrUnLockListener;
import com.alnelix.common.entity.presenter.LockOrUnLockPresenter;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.preview.activity.PreviewActivity;
import com.alnelix.common.ui.resource.activity.ResourceActivity;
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
import com.alnelix.release.ui.dispaly.view.TGHistortyDialog;
import com.alnelix.release.ui.targetsystem.activity.TGTargetSystemActivity;
import com.alnelix.release.ui.targetsystem.model.TGTargetSystemInfo;
import com.alnelix.release.ui.targetsystem.persenter.TGTargetSystemListener;
import com.alnelix.release.ui.targetsystem.persenter.TGTargetSystemPersenter;
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.RotateDialog;
import com.eltalor.mricheditor.RichEditorCallback;
import com.eltalor.richeditor.RichEditorActivity;
import com.eltalor.richeditor.interfaces.OnWebViewCompleteListener;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each presenter is built with this activity as its listener, so every network result returns to
 * one of the callback methods below. The callbacks share the state fields declared here.
 */
public class TGNewDisplayActivity extends RichEditorActivity implements View.OnClickListener, TGSaveListener, TGDisplayListener, TGCensorStrategyListener, OnWebViewCompleteListener, TGCanAuditListener, TGSubmitListener, TGBatchListener, LockOrUnLockListener, TGTargetSystemListener, TGAuditListener, TGCensorTargetListener, TGHistoryListener {

    private ImageView iv_back;
    private ImageView iv_action_add;
    private ImageView iv_photo;
    private ImageView iv_setting;
    private EditText et_header;
    private TextView tv_column;
    private ImageView iv_alter;
    private ImageView iv_share;
    private ImageView action_audit_history;
    private TextView tv_upload;
    /**
     * Latest snapshot of the editor HTML. onClick refreshes it before acting on any click, and it
     * starts as the "content" intent extra. On back, a value of "<p><br></p>" counts as an empty
     * editor.
     */
    private String html = "";
    /**
     * -1 means the screen was not opened from a local draft row. saveComplete deletes the draft
     * row and resets this to -1 after a successful server save.
     */
    private int draftBoxId = -1;//草稿箱id

    /**
     * Created lazily in initData. Dismissal is spread over the failure callbacks and the last
     * callback of each chain, so every dismiss call checks it for null first.
     */
    private RotateDialog mDialog;
    private TGSavePresenter savePresenter;
    private TGDisplayPresenter displayPresenter;
    private TGCensorStrategyPresenter censorStrategyPresenter;
    private TGCanAuditPresenter canAuditPresenter;
    private TGSubmitPresenter submitPresenter;
    private TGBatchPresenter batchPresenter;
    private LockOrUnLockPresenter lockOrUnLockPresenter;
    private TGTargetSystemPersenter targetSystemPersenter;
    private TGAuditPresenter auditPresenter;
    private TGCensorTargetPresenter censorTargetPresenter;
    private TGHistoryPresenter historyPresenter;
    /**
     * Set after a save that keeps the screen open, so that leaving without further changes still
     * returns result 1001.
     */
    private boolean isModify;
    /**
     * Assigned only when the history request returns a non-empty list, which is also the only case
     * that makes action_audit_history visible.
     */
    private TGHistoryInfo historyInfo;
    /**
     * Local draft store, backed by a SQLite helper created with the name "release". It is keyed by
     * row id and can also be checked and deleted by mainGuid.
     */
    private DraftBoxOperator operator;

    /**
     * The release and main fields below mirror the server record. dispalyComplete fills them,
     * normalising null to "", and saveOrSubmit sends them back unchanged except for the title,
     * column and content.
     */
    private String realeaseGuid = "";//通稿id;
    private String mainHeader = "";//标题
    private String mainTextContent = "";//内容
    private String releaseEyebrowHead = "";//引题
    private String realeaseLowImage = "";//低分辨率图片
    private String realeaseSourceUrl = "";//指向地址
    private String realeaseSubtitle = "";//副标题

    private String hjColumnId = "";//互斥栏目id
    private String hjColumnName = "";//互斥栏目名称
    private String isAuto = "";//是否为自动生成
    private String mainAuthor = "";//署名作者
    private String mainChosenType = "";//精选类型
    private String mainColumnId = "";//栏目id
    private String mainColumnName = "";//栏目名称
    private String mainCreateUserId = "";//发布人id
    private String mainCreateTime = "";//发布时间
    private String mainCreateUserName = "";//发布人名称
    private String mainFolderId = "";//文件夹id
    private String mainFolderName = "";//文件夹名称
    /**
     * Compared with 0, 1, 2 and 3 in showMenu and targetSystemComplete. Only status 1 triggers the
     * can-audit check and can show the audit item.
     */
    private int mainStatus;//稿件状态
    /**
     * Read from the server and passed only to the share attachment; saveOrSubmit always sends type
     * 4 instead.
     */
    private int mainType;//稿件类型
    private String mainGuid = "";//对象唯一guid
    private String mainKeyWords = "";//关键字
    private String mainLastModifier = "";//最后编辑人
    private String mainLastModifyTime = "";//最后一次修改时间
    private String mainResourcesId = "";//来源id
    private String mainSources = "";//来源名称
    private String mainSubmitTime = "";//提交时间
    /**
     * Baseline editor HTML taken after a load. Back compares the current html against it to decide
     * whether there are unsaved changes.
     */
    private String releaseH5Content = "";//html
    private String mainSummary = "";//摘要
    private String mainSystemId = "";//系统id

    /**
     * True only while a save started from the back sheet is in flight. saveComplete then closes
     * the screen, and saveFail or a blocked saveOrSubmit resets it.
     */
    private boolean clickBack;
    /**
     * Taken from the first censor strategy entry, or 0 when there is none. When non-zero, the
     * submit and sign-off dialogs also ask for an auditor; censorTargetComplete and
     * censorTargetFail test for exactly 1.
     */
    private int cstIsNominator;
    /**
     * Result of the can-audit request. Together with mainStatus == 1, it decides whether the audit
     * menu item is shown.
     */
    private boolean canAudit;
    /**
     * Display name of the first censor target, or "" when the request fails or returns no entries.
     */
    private String censorTarget;
    /**
     * Action code set by saveOrSubmit: 0 save, 1 submit, 2 item_qianfa, 3 audit. It survives the
     * reload after a save, so censorStrategyComplete knows which follow-up request to send.
     */
    private int record;

    /**
     * Both point at the field in the dialog inflated most recently. onActivityResult writes the
     * picked person (request 1004) or targets (request 1007) into whichever instance is current.
     */
    private EditText et_person;
    private EditText et_target;
    /**
     * Set from the CensorPersonActivity result and cleared to "" before each dialog that asks for
     * a person, so a person picked for an earlier dialog is not sent again.
     */
    private String personId;
    private String personName;
    private String targetName;
    /**
     * JSON array string of the chosen target ids, for example ["t1","t2"]. Dialogs reset it to
     * "[]" before opening, and the 1007 result overwrites it.
     */
    private String targetId;
    /**
     * All targets returned for this manuscript and column. targetSystemComplete rebuilds both
     * lists, index for index, and they are passed to TGTargetSystemActivity as the choices.
     */
    private ArrayList<String> targetIds = new ArrayList<>();
    private ArrayList<String> targetNames = new ArrayList<>();

    /**
     * Builds the header bar into head_l and binds its buttons. It creates the draft store and one
     * presenter per server call, then reads the launch extras. Loading itself waits for
     * OnWebViewComplete, because content can only be inserted once the editor is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.head_l);
        View title = View.inflate(this,R.layout.g_activity_display_head, null );

        linearLayout.addView(title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_action_add = (ImageView) findViewById(R.id.iv_action_add);
        iv_action_add.setOnClickListener(this);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        et_header = (EditText) findViewById(R.id.et_header);
        // While the title field has focus, the inherited flag isOtherFoucs is true and the
        // formatting toolbar mtool_l is hidden. The toolbar returns when focus leaves the title.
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
        ((TextView)findViewById(R.id.tv_title)).setText("通稿");
        tv_column = (TextView) findViewById(R.id.tv_column);
        tv_column.setOnClickListener(this);
        iv_alter = (ImageView) findViewById(R.id.iv_alter);
        iv_alter.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        action_audit_history = (ImageView) findViewById(R.id.action_audit_history);
        action_audit_history.setOnClickListener(this);

        tv_upload=findViewById(R.id.tv_upload);
        operator=new DraftBoxOperator(this,new DraftBoxSQLiteOpenHelper(this,"release"));
        //presenter
        lockOrUnLockPresenter =  new LockOrUnLockPresenter(this) ;
        savePresenter = new TGSavePresenter(this);
        displayPresenter = new TGDisplayPresenter(this);
        censorStrategyPresenter = new TGCensorStrategyPresenter(this);
        canAuditPresenter = new TGCanAuditPresenter(this);
        submitPresenter = new TGSubmitPresenter(this);
        batchPresenter = new TGBatchPresenter(this);
        targetSystemPersenter = new TGTargetSystemPersenter(this);
        auditPresenter = new TGAuditPresenter(this);
        censorTargetPresenter = new  TGCensorTargetPresenter(this);
        historyPresenter = new TGHistoryPresenter(this);
        // mainGuid selects an existing server record. title and content prefill the title field
        // and the html field. A draftBoxId other than -1 marks a local draft, and the share button
        // is hidden for it.
        if (getIntent() != null){
            String mainGuid = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(mainGuid)){
                this.mainGuid = mainGuid;
            }
            String header = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(header)){
                et_header.setText(header);
            }
            String content = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(content)){
                html = content;
            }
            draftBoxId = getIntent().getIntExtra("draftBoxId", -1);
            if(draftBoxId !=-1){
                iv_share.setVisibility(View.GONE);
            }
        }
        // Registers for the editor-ready event so that OnWebViewComplete can insert the loaded
        // content.
        setToolButtom("tg");
        setOnWebViewCompleteListener(this);

    }

    /**
     * Runs once the editor can accept HTML. The three checks are independent. With mainGuid
     * present, the server load runs, and dispalyComplete applies any draft afterwards. A draft
     * alone is restored here. A non-empty content extra is inserted in addition to either.
     */
    @Override
    public void OnWebViewComplete() {
        if (!TextUtils.isEmpty(mainGuid)){
            initData();
        }
        // Draft-only case, with no server record yet: title, column and content come from the
        // stored row.
        if(TextUtils.isEmpty(mainGuid) && draftBoxId !=-1){
            DraftBoxBean bean= operator.queryOne(draftBoxId);
            mainHeader=bean.getTitle();
            et_header.setText(mainHeader);
            mainColumnName=bean.getColumnName();
            mainColumnId=bean.getColumnId();
            tv_column.setText(mainColumnName);
            mRichEditorAction.insertHtml(bean.getContent());
            // The content read back after insertion becomes the back-button baseline, so an
            // unedited draft is not reported as changed.
            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                @Override
                public void getHtml(String html) {
                    releaseH5Content = html;
                }
            });
        }
        if(!TextUtils.isEmpty(html)){
            mRichEditorAction.insertHtml(html);
        }
    }

    /**
     * Shows the spinner unless the activity is finishing, then starts the record load and the
     * history load together. The display chain closes the spinner in displayFail or in a later
     * callback of the chain.
     */
    private void initData() {
        if (mDialog == null){
            mDialog = new RotateDialog(this);
        }
        if (!this.isFinishing()){
            mDialog.show();
        }
        Map<String,String> map = new HashMap<>();
        map.put("mainGuid",mainGuid);
        displayPresenter.dispaly(map);
        historyPresenter.history(mainGuid);
    }

    /**
     * Every registered view lands here. The editor HTML is read asynchronously first, so each
     * action sees current content, and the callback posts the real work back to the UI thread
     * before switching on the clicked view.
     */
    @Override
    public void onClick(View v) {
        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(String html) {
                TGNewDisplayActivity.this.html = html;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (v.getId()){
                            case R.id.iv_back:
                                // Something is present when the title is non-empty, the column
                                // label is non-empty, or the html is anything other than the
                                // empty-editor markup. If nothing is present, the screen closes
                                // without asking.
                                if ( !TextUtils.isEmpty(et_header.getText().toString())
                                        ||!TextUtils.isEmpty(tv_column.getText().toString())
                                        ||!html.equals("<p><br></p>")){

                                    // Unchanged means the title, the column label and the editor
                                    // HTML all equal the values captured at load. Example:
                                    // reopening a saved record and pressing back without edits
                                    // closes directly, returning 1001 only if a save happened
                                    // earlier in this session.
                                    if (mainHeader.equals(et_header.getText().toString()) && mainColumnName.equals(tv_column.getText().toString())
                                            && releaseH5Content.equals(html)){
                                        if (isModify){
                                            setResult(1001);
                                        }
                                        finish();

                                    }else {
                                        // The sheet always offers a server save. It requires a
                                        // non-blank title, and clickBack makes saveComplete close
                                        // the screen once the save succeeds.
                                        ActionSheetDialog dialog = new ActionSheetDialog(TGNewDisplayActivity.this).builder()
                                                .setCancelable(true)
                                                .setCanceledOnTouchOutside(false)
                                                .addSheetItem("保存", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                                                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"请输入标题");
                                                            return;
                                                        }
                                                        clickBack = true;
                                                        saveOrSubmit(0);
                                                    }
                                                });
                                        //如果mainguid为空，代表为新建
                                        if (TextUtils.isEmpty(mainGuid)){
                                            // Keeps the current title, column and HTML in the
                                            // local draft store instead of the server. It is
                                            // refused while the upload label is visible, which the
                                            // upload callbacks show during an upload.
                                            dialog.addSheetItem("保存草稿", ActionSheetDialog.SheetItemColor.YELLOW, new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    if(tv_upload.getVisibility()==View.VISIBLE){
                                                        ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"正在上传中暂无法操作");
                                                    }else{
                                                        DraftBoxBean bean=new DraftBoxBean();
                                                        bean.setGuid(mainGuid);
                                                        bean.setTitle(et_header.getText().toString().trim());
                                                        bean.setColumnName(tv_column.getText().toString());
                                                        bean.setColumnId(mainColumnId);
                                                        bean.setContent(html);
                                                        bean.setTime(System.currentTimeMillis());
                                                        // The sheet was built while mainGuid was empty, so
                                                        // this normally takes the first branch: the creator
                                                        // comes from the UTF-8-decoded user name in
                                                        // PublicData. If decoding throws, the stack trace is
                                                        // printed and the creator stays unset.
                                                        if(TextUtils.isEmpty(mainGuid)){
                                                            try {
                                                                bean.setCreateId(URLDecoder.decode(PublicData.getInstance().getName(), "UTF-8"));
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }else{
                                                            bean.setCreateId(mainCreateUserName);
                                                        }
                                                        bean.setCreateTime(mainCreateTime);
                                                        bean.setStatus(mainStatus);
                                                        // A draft opened from the store is updated in place
                                                        // by row id; otherwise a new row is inserted. Either
                                                        // way, result 1001 is returned before closing.
                                                        if (draftBoxId !=-1){
                                                            bean.setId(draftBoxId);
                                                            operator.update(bean);
                                                        }else {
                                                            operator.insert(bean);
                                                        }
                                                        setResult(1001);
                                                        finish();
                                                    }

                                                }
                                            });
                                            // Closes without saving and without returning a
                                            // result.
                                            dialog.addSheetItem("不保存", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    finish();
                                                }
                                            });
                                        }
                                        dialog.show();
                                    }
                                }
                                else
                                {
                                    finish();
                                }
                                break;
                            case R.id.iv_setting:
                                showMenu();
                                break;
                            case R.id.tv_column:
                                // The column picker answers with result code 1003, which
                                // onActivityResult uses to set mainColumnId and the label.
                                startActivityForResult(new Intent(TGNewDisplayActivity.this,ColumnActivity.class),1003);
                                break;
                            case R.id.iv_action_add:
                                // The resource server address is looked up first. The first
                                // returned parameter value is stored in PublicData before
                                // ResourceSelectActivity opens, with multi-select and non-image
                                // items allowed, under request 1006.
                                if (FastClickUtils.isFastClick()){
                                    NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl()).getResourceUrl("PUB_CFB_SERVER").enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                                        @Override
                                        public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                                            // A non-200 response, a null body, a false status and
                                            // an empty list all end in the same toast, and the
                                            // picker does not open.
                                            if (response.code() == 200){
                                                if (response.body() != null){
                                                    if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0 ){
                                                        PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());

                                                        Intent intent = new Intent(TGNewDisplayActivity.this, ResourceSelectActivity.class);
                                                        intent.putExtra("isMulti", true);
                                                        intent.putExtra("isPicOnly", false);
                                                        startActivityForResult(intent,1006);

                                                    }else {
                                                        ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"无法获取资源路径");
                                                    }

                                                }else {
                                                    ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"无法获取资源路径");
                                                }
                                            }else {
                                                ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"无法获取资源路径");
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"无法获取资源路径");

                                        }
                                    });

                                }
                                break;
                            // Picking from the device is refused during an upload. The images
                            // chosen here are uploaded in onActivityResult under request 1018.
                            case R.id.iv_photo:
                                if(tv_upload.getVisibility()==View.VISIBLE){
                                    ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"正在上传中暂无法操作");
                                }else{
                                    // The global ImageLoader is set up once, only if nothing has
                                    // initialised it yet, with disk caching, a default placeholder
                                    // for loading, empty and failed images, and RGB_565 bitmaps.
                                    if (!ImageLoader.getInstance().isInited()){
                                        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                                                .cacheOnDisk(true)
                                                .showImageOnLoading(R.drawable.default_image)
                                                .showImageForEmptyUri(R.drawable.default_image)
                                                .showImageOnFail(R.drawable.default_image)
                                                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                                .bitmapConfig(Bitmap.Config.RGB_565).build();
                                        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(TGNewDisplayActivity.this)
                                                .defaultDisplayImageOptions(defaultOptions)
                                                .build();
                                        ImageLoader.getInstance().init(configuration);
                                    }
                                    Intent intentPickImg = new Intent(TGNewDisplayActivity.this, PickImageActivity.class);
                                    // Up to 9 items, selection mode 1; the result comes back as
                                    // request 1018.
                                    intentPickImg.putExtra("imgNum", 9);
                                    intentPickImg.putExtra("SELECT_MODE", 1);
                                    startActivityForResult(intentPickImg, 1018);
                                }
                                break;
                            case R.id.iv_alter:
                                if(tv_upload.getVisibility()==View.VISIBLE){
                                    ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"正在上传中暂无法进入详情");
                                }else{
                                    // Details need a saved record. Returning with result 1002
                                    // makes onActivityResult reset record and reload.
                                    if (TextUtils.isEmpty(mainGuid)){
                                        ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"新建稿件后才可查看详情");
                                    }else {
                                        Intent intent = new Intent(TGNewDisplayActivity.this,TGDetailActivity.class);
                                        intent.putExtra("mainGuid",mainGuid);
                                        startActivityForResult(intent,1002);
                                    }
                                }
                                break;
                            case R.id.iv_share:
                                // All three checks use values from the last server load, not the
                                // live editor. The title and content must have been saved, and
                                // mainTextContent is the stripped plain text the server returned.
                                if (TextUtils.isEmpty(mainHeader)){
                                    ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"标题为空不可分享");
                                }else if (TextUtils.isEmpty(mainTextContent)){
                                    ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"内容为空不可分享");
                                }else if (TextUtils.isEmpty(mainGuid)){
                                    ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"新建后才可分享");
                                }else {
                                    // The attachment carries custom type 3, the record id, title,
                                    // plain text, base URL and type, and it is sent through an
                                    // implicit action intent. RESULT_OK for request 1010 produces
                                    // the success toast.
                                    DefaultCustomAttachment attachment = new DefaultCustomAttachment();
                                    attachment.setCustomType(3);
                                    attachment.setWorkId(mainGuid);
                                    attachment.setTitle(mainHeader);
                                    attachment.setContent(mainTextContent);
                                    attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
                                    attachment.setWorkType(mainType);
                                    Intent intent = new Intent();
                                    intent.setAction("activity.SZShareBaseActivity.action");
                                    intent.putExtra("attachment",attachment);
                                    startActivityForResult(intent,1010);
                                }
                                break;
                            case R.id.action_audit_history:
                                // The button only becomes visible after historySucess stores a
                                // non-empty history, and that history is what this dialog shows.
                                TGHistortyDialog.show(TGNewDisplayActivity.this,historyInfo.getData());
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Inflates g_redact_menu and only ever makes items visible and enabled. An item whose
     * condition fails keeps whatever state the menu resource gives it, so each condition below is
     * the sole way to show that item.
     */
    private void showMenu() {
        final PopupMenu popupMenu = new PopupMenu(TGNewDisplayActivity.this, iv_setting);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.g_redact_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            // Saving only needs the write privilege.
            if (menu.getItem(i).getItemId() == R.id.item_save) {
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setEnabled(true);
                }
            }
            // Submit needs the write privilege, status 0 or 3, and either a new manuscript or the
            // current user as creator. Example: status 1 under review hides it, and so does status
            // 0 when another user created the record.
            if (menu.getItem(i).getItemId() == R.id.item_submit) {
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")){
                    if (mainStatus == 0 || mainStatus == 3)  {
                        if (TextUtils.isEmpty(mainGuid) || PublicData.getInstance().getId().equals(mainCreateUserId)){
                            menu.getItem(i).setVisible(true);
                            menu.getItem(i).setEnabled(true);
                        }
                    }
                }
            }
            // Sign-off needs the distribute privilege plus either a new manuscript, or the current
            // user as creator with status 0, 2 or 3. Unlike submit, status 2 qualifies here.
            if (menu.getItem(i).getItemId() == R.id.item_qianfa) {
                if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DISTRIBUTE")){
                    if (TextUtils.isEmpty(mainGuid) || (PublicData.getInstance().getId().equals(mainCreateUserId)
                            && (mainStatus == 0 || mainStatus == 2 || mainStatus == 3))){
                        menu.getItem(i).setVisible(true);
                        menu.getItem(i).setEnabled(true);
                    }
                }
            }
            // Audit needs status 1 and a true result from the can-audit request made during the
            // last load.
            if (menu.getItem(i).getItemId() == R.id.item_audit) {
                if (mainStatus == 1){
                    if (canAudit){
                        menu.getItem(i).setVisible(true);
                        menu.getItem(i).setEnabled(true);
                    }
                }
            }
            // Preview is shown without conditions.
            if (menu.getItem(i).getItemId() == R.id.item_preview) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every branch returns true, so the click is always consumed. Save checks only the
                // title. Submit, sign-off and audit also need non-empty html and a column id; an
                // editor holding only empty markup still passes the html check.
                int id = item.getItemId();
                switch (id) {
                    case R.id.item_save:
                        if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"请输入标题");
                            return true;
                        }
                        saveOrSubmit(0);
                        return true;
                    case R.id.item_submit:
                        if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"请输入标题");
                            return true;
                        }
                        if (TextUtils.isEmpty(html)) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this, "请输入内容");
                            return true;
                        }
                        if (TextUtils.isEmpty(mainColumnId)) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this, "请选择栏目");
                            return true;
                        }

                        saveOrSubmit(1);
                        return true;
                    case R.id.item_qianfa:
                        if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"请输入标题");
                            return true;
                        }
                        if (TextUtils.isEmpty(html)) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this, "请输入内容");
                            return true;
                        }
                        if (TextUtils.isEmpty(mainColumnId)) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this, "请选择栏目");
                            return true;
                        }
                        saveOrSubmit(2);
                        return true;
                    case R.id.item_audit:
                        if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"请输入标题");
                            return true;
                        }
                        if (TextUtils.isEmpty(html)) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this, "请输入内容");
                            return true;
                        }
                        if (TextUtils.isEmpty(mainColumnId)) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this, "请选择栏目");
                            return true;
                        }
                        saveOrSubmit(3);
                        return true;
                    // Uses the html snapshot taken when the settings button was clicked, plus the
                    // trimmed title.
                    case R.id.item_preview:
                        Intent intent = new Intent();
                        intent.setClass(TGNewDisplayActivity.this, PreviewActivity.class);
                        intent.putExtra("html",html);
                        intent.putExtra("header",et_header.getText().toString().trim());
                        startActivity(intent);
                        return true;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Only a plain save (record 0) shows a toast; for submit, sign-off and audit the chain
     * continues silently. The local draft for this manuscript is dropped, the guid is taken from
     * the response, and an unlock is sent. Then the screen either closes (a back-sheet save) or
     * reloads, and the reload ends in censorStrategyComplete acting on record.
     */
    @Override
    public void saveComplete(TGSaveInfo info) {
        if (record == 0){
            if (TextUtils.isEmpty(info.getMsg())){
                ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"新增/修改通稿稿件成功");
            }else {
                ToastUtil.showToastInCenter(TGNewDisplayActivity.this,info.getMsg());
            }
        }
        // A draft opened by row id is deleted and forgotten. Otherwise, any draft stored under the
        // current mainGuid is deleted, so the saved server copy is not shadowed by an old draft.
        if(draftBoxId !=-1){
            operator.delete(draftBoxId);
            draftBoxId = -1;
        }else{
            if (!TextUtils.isEmpty(mainGuid)){
                if(operator.checkIsDataAlreadyInDBorNot(mainGuid)){
                    operator.delete(mainGuid);
                }
            }
        }
        // A new manuscript gets its guid here, so the reload, the unlock and every later request
        // use the server id.
        mainGuid = info.getData().getMainGuid();
        Map<String,String> map = new HashMap<>();
        map.put("mainGuid",mainGuid);
        map.put("lockOrUnlock","false");
        lockOrUnLockPresenter.lockOrUnlock(map);
        if (clickBack){
            setResult(1001);
            finish();
        }else {
            isModify = true;
            initData();
        }

    }

    /**
     * Shows the server message or a default one. clickBack is reset so that a later save from the
     * menu does not close the screen.
     */
    @Override
    public void saveFail(String msg) {
        if (TextUtils.isEmpty(msg)){
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"新增/修改通稿稿件失败");
        }else {
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,msg);
        }
        clickBack = false;
    }

    /**
     * Copies the record into the fields, with null strings turned into "" so that the equals
     * checks on back and the request fields see no nulls. Then it fills the title, column and
     * editor and starts the censor strategy request. With null info or null data, nothing changes
     * and no further request is made.
     */
    @Override
    public void dispalyComplete(TGDisplayInfo info) {
        if (info != null){
            if (info.getData() != null){
                mainType = info.getData().getMainType();
                mainHeader = info.getData().getMainHeader() == null ? "" :info.getData().getMainHeader();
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
                mainGuid = info.getData().getMainGuid() == null ? "" : info.getData().getMainGuid();
                mainKeyWords = info.getData().getMainKeyWords() == null ? "" : info.getData().getMainKeyWords();
                mainResourcesId = info.getData().getMainResourcesId() == null ? "" : info.getData().getMainResourcesId();
                mainSources = info.getData().getMainSources() == null ? "" : info.getData().getMainSources();
                mainSummary = info.getData().getMainSummary() == null ? "" : info.getData().getMainSummary();
                mainSystemId = info.getData().getMainSystemId() == null ? "" : info.getData().getMainSystemId();
                mainStatus = info.getData().getMainStatus();
                // An opened draft overrides the server title, column and content in both the
                // fields and the editor. The other metadata still comes from the server record.
                if(draftBoxId!=-1){
                    DraftBoxBean bean= operator.queryOne(draftBoxId);
                    mainHeader=bean.getTitle();
                    et_header.setText(mainHeader);
                    mainColumnName=bean.getColumnName();
                    mainColumnId=bean.getColumnId();
                    tv_column.setText(mainColumnName);
                    mRichEditorAction.insertHtml(bean.getContent());
                }else{
                    et_header.setText(mainHeader);
                    tv_column.setText(mainColumnName);
                    // The server HTML may be null; it is inserted only when present.
                    releaseH5Content = info.getData().getReleaseH5Content();
                    if (releaseH5Content != null){
                        mRichEditorAction.insertHtml(releaseH5Content);
                    }
                }
                // Read back after insertion, so the baseline is what the editor itself serialises,
                // and an unedited record compares equal on back.
                mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                    @Override
                    public void getHtml(String html) {
                        releaseH5Content = html;
                    }
                });
                censorStrategyPresenter.censorStrategy(mainGuid);
            }

        }

    }

    @Override
    public void displayFail(String msg) {
        if (mDialog != null){
            mDialog.dismiss();
        }
    }

    /**
     * Closes the spinner and records whether an auditor must be chosen. It then acts on record: 1
     * submits, 2 loads the sign-off targets, 3 loads the censor target, and anything else only
     * checks audit rights when status is 1.
     */
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<TGCensorStragyInfo>> info) {
        if (mDialog != null){
            mDialog.dismiss();
        }
        if (info.getData() != null && info.getData().size() != 0){
            cstIsNominator = info.getData().get(0).getCstIsNominator();
        }else {
            cstIsNominator = 0;
        }
        // Without a nominator, the submit request goes out directly with no targets and no
        // auditor. Otherwise, a dialog collects the auditor first.
        if (record == 1){//提交
            if (cstIsNominator == 0 ){
                Map<String,String> map = new HashMap<>();
                map.put("mainGuid",mainGuid);
                map.put("targetSystemIds","[]");
                map.put("censorAuditor","");
                map.put("censorAuditorId","");
                submitPresenter.submit(map);
            }else {
                personId = "";
                personName = "";
                AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
                View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_submit, null);
                TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
                tv_title.setText("提交");
                et_person = (EditText) dialogView.findViewById(R.id.et_person);
                // Not focusable, so a tap opens CensorPersonActivity (request 1004) instead of the
                // keyboard. The result fills this field together with personName and personId.
                et_person.setFocusable(false);
                et_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TGNewDisplayActivity.this,CensorPersonActivity.class);
                        intent.putExtra("mainGuid",mainGuid);
                        intent.putExtra("columnId",mainColumnId);
                        startActivityForResult(intent,1004);
                    }
                });
                Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
                Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
                final Dialog dialog = builder.create();
                // The dialog is shown before its window content is replaced with the custom
                // layout.
                dialog.show();
                dialog.getWindow().setContentView(dialogView);
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the displayed name is checked; personId arrives with it from the
                        // same picker result.
                        if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"审核人不能为空");
                            return;
                        }
                        Map<String,String> map = new HashMap<>();
                        map.put("mainGuid",mainGuid);
                        map.put("targetSystemIds","[]");
                        map.put("censorAuditor",personName);
                        map.put("censorAuditorId",personId);
                        submitPresenter.submit(map);
                        dialog.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
        // This chain is separate from the record 1 block above, so records 0 and 1 both reach the
        // final else branch. Record 2 asks for the targets allowed for this manuscript and column;
        // record 3 asks for the censor target with mbtStatus -1.
        if (record == 2) { //签发
            Map<String,String> map = new HashMap<>();
            map.put("mainGuid",mainGuid);
            map.put("columnId",mainColumnId);
            targetSystemPersenter.targetSystem(map);
        }else if (record == 3) {//审核
            Map<String,String> map = new HashMap<>();
            map.put("mainGuid",mainGuid);
            map.put("mbtStatus","-1");
            censorTargetPresenter.censorTarget(map);
        }else {
            // Only status 1 needs the can-audit answer. Both can-audit callbacks close the
            // spinner.
            if (mainStatus == 1){
                canAuditPresenter.canAudit(mainGuid);
            }else {
                if (mDialog != null){
                    mDialog.dismiss();
                }
            }

        }
    }

    /**
     * The toast appears only for submit, sign-off and audit. For a plain save or reload, the
     * failure just closes the spinner, and the action chain ends here.
     */
    @Override
    public void censorStrategyFail() {
        if (mDialog != null){
            mDialog.dismiss();
        }
        if (record == 2 || record == 1 || record == 3){
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"审核策略不存在,无法执行");
        }



    }

    /**
     * Stores the server's yes or no for auditing; showMenu reads it.
     */
    @Override
    public void canAuditComplete(TGCanAuditInfo info) {
        canAudit = info.isStatus();
        if (mDialog != null){
            mDialog.dismiss();
        }

    }

    /**
     * A failed check counts as no audit rights, which hides the audit menu item.
     */
    @Override
    public void canAuditFail() {
        canAudit = false;
        if (mDialog != null){
            mDialog.dismiss();
        }

    }

    /**
     * Submission ends the screen: a toast with the server message or a default text, then result
     * 1001 and finish.
     */
    @Override
    public void submitComplete(TGSubmitInfo info) {
        if (mDialog != null){
            mDialog.dismiss();
        }
        if (TextUtils.isEmpty(info.getMsg())){
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"提交成功");
        }else {
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,info.getMsg());
        }
        setResult(1001);
        finish();

    }

    /**
     * The screen stays open on failure, so the user can retry.
     */
    @Override
    public void submitFail(String msg) {
        if (mDialog != null){
            mDialog.dismiss();
        }
        if (TextUtils.isEmpty(msg)){
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"提交失败");
        }else {
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,msg);
        }
    }

    /**
     * Refused while an upload is running, and clickBack is cleared so that a pending back-sheet
     * request does not close the screen later. Otherwise, the action code is stored before the
     * save, and the request combines the loaded metadata with the live title, column label and
     * editor HTML.
     */
    private void saveOrSubmit(int record) {
        if (tv_upload.getVisibility() == View.VISIBLE){
            clickBack=false;
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"正在上传中暂无法操作");
            return;
        }
        this.record = record;
        TGSaveReq saveReq = new TGSaveReq();
        saveReq.setMainAuthor(mainAuthor);
        saveReq.setMainChosenType(mainChosenType);
        saveReq.setMainColumnId(mainColumnId);
        // The column name comes from the label and the id from mainColumnId. Both are set together
        // by the 1003 picker result, by a load and by a draft restore.
        saveReq.setMainColumnName(tv_column.getText().toString());
        saveReq.setMainCreateUserId(mainCreateUserId);
        saveReq.setMainCreateUserName(mainCreateUserName);
        saveReq.setMainFolderId(mainFolderId);
        saveReq.setMainFolderName(mainFolderName);
        saveReq.setMainGuid(mainGuid);
        saveReq.setMainHeader(et_header.getText().toString().trim());
        saveReq.setMainIsDeleted(1);
        saveReq.setMainKeyWords(mainKeyWords);
        saveReq.setMainResourcesId(mainResourcesId);
        saveReq.setMainSources(mainSources);
        saveReq.setMainStatus(mainStatus);
        saveReq.setMainSummary(mainSummary);
        saveReq.setMainSystemId(mainSystemId);
        // The plain-text copy is the HTML with its markup removed. After a reload, this is what
        // the share checks and sends.
        saveReq.setMainTextContent(Html2TextUtil.StripHT(html));
        saveReq.setMainType(4);
        saveReq.setReleaseEyebrowHead(releaseEyebrowHead);
        saveReq.setReleaseGuid(realeaseGuid);
        saveReq.setReleaseH5Content(html);
        saveReq.setReleaseLowImage(realeaseLowImage);
        saveReq.setReleaseSourceUrl(realeaseSourceUrl);
        saveReq.setReleaseSubtitle(realeaseSubtitle);
        saveReq.setTenantId(PublicData.getInstance().getTenantId());

        savePresenter.save(saveReq);
    }

    /**
     * 进入预发布
     */
    private void enterLPrePub(String resourceType) {
        Intent intent = new Intent(this, ResourceActivity.class);
        intent.putExtra("code", resourceType);
        startActivityForResult(intent,1006);
    }

    /**
     * Each branch matches both the request and result codes, except 1018, which checks only the
     * request code. The 1004 and 1007 branches write into the dialog fields that were current when
     * the picker opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == 1003){
            if (data == null){
                return;
            }
            // Picked column id and label, shown in tv_column; they are saved only on the next
            // save.
            mainColumnId = data.getStringExtra("columnId");
            Log.d("columnId__",mainColumnId);
            tv_column.setText(data.getStringExtra("columnName"));
        }
        if(requestCode == 1004 && resultCode == 1004){
            if (data == null){
                return;
            }
            // The picked auditor's name and id both feed the next submit, batch or audit request.
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            et_person.setText(personName);
        }
        if(requestCode == 1006 && resultCode == 1006){
            if (data == null){
                return;
            }
            // Each returned URL is inserted by file type, images as images and videos as videos.
            // Paths of other types are not inserted.
            ArrayList<String> paths =  data.getStringArrayListExtra("resourceUrl");
            for (int i=0; i < paths.size(); i++){
                String path = paths.get(i);
                if (MediaFile.isImageFileType(path)){
                    mRichEditorAction.insertImageUrl(path);
                }

                MediaFile.isAudioFileType(path);
                if (MediaFile.isVideoFileType(path)){
                    mRichEditorAction.insertVideo(path);
                }
            }

        }
        if(requestCode ==  1007 && resultCode == 1007){
            if (data == null){
                return;
            }
            // Both lists are stored as JSON arrays, and the names are shown comma-joined. Example:
            // ids [a,b] give targetId ["a","b"], and names [X,Y] display as "X,Y".
            ArrayList<String> ids = data.getStringArrayListExtra("idList");
            ArrayList<String> names = data.getStringArrayListExtra("checkList");
            Gson gson = new Gson();
            targetId = gson.toJson(ids);
            targetName = gson.toJson(names);
            et_target.setText(getString(names));
        }
        // Coming back from the detail screen clears the action code, so the reload only refreshes
        // fields and checks audit rights instead of repeating a submit or sign-off.
        if (requestCode == 1002 && resultCode == 1002){
            record = 0;
            initData();
        }
        if (requestCode == 1010 && resultCode == RESULT_OK){
            ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"分享成功");
        }
        // Picked local files go into the editor first and are uploaded afterwards. Videos also get
        // a 325x224 thumbnail file that is inserted with the video and appended to the upload
        // list. Example: picking a.jpg and b.mp4 with thumbnail t.jpg uploads [a.jpg, b.mp4,
        // t.jpg].
        if(requestCode == 1018){//多媒体添加
            if (data == null){
                return;
            }
            final ArrayList<String> files = data.getStringArrayListExtra("files");
            final ArrayList<String> arrayList=new ArrayList<>();
            if (files.size() == 0) return ;
            for ( String path: files) {
                //插入图片和视频
                if (MediaFile.isImageFileType(path)){
                    mRichEditorAction.insertImageUrl(path);
                }
                if (MediaFile.isVideoFileType(path)){
                    String framePath=FrameFileUtil.getVideoThumbnailFile(path,325,224, MediaStore.Images.Thumbnails.MINI_KIND);
                    if (framePath !=null){
                        arrayList.add(framePath);
                    }
                    mRichEditorAction.insertVideo(framePath,path);
                }
                MediaFile.isAudioFileType(path);
            }
            if(arrayList.size()!=0){
                files.addAll(arrayList);
            }
           UploadManager.init().upload(
                    TGNewDisplayActivity.this,
                    files,
                    new UploadListener() {
                        // count is the 1-based position of the finished file in files. Its local
                        // path in the current HTML is replaced by the uploaded path and reinserted
                        // on the UI thread. Example: count 2 swaps the b.mp4 path. The label hides
                        // when count reaches files.size().
                        @Override
                        public void uploadCallBack(final String path, final int count) {
                            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                                @Override
                                public void getHtml(String html) {
                                    String htmlResult=html.replace(files.get(count-1),path);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRichEditorAction.insertHtml(htmlResult);
                                        }
                                    });
                                }
                            });
                            if(files.size()==count){
                                tv_upload.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void uploadProgress(final String path,final int progress) {
                            if(progress<=files.size()){
                                tv_upload.setVisibility(View.VISIBLE);
                                tv_upload.setText("正在上传("+progress+"/"+files.size()+")第"+progress+"个已经上传"+path);
                            }else{
                                tv_upload.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void uploadFail(final int count) {
                            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                                @Override
                                public void getHtml(String html) {
                                    String htmlResult=html.replace(files.get(count-1),"");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRichEditorAction.insertHtml(htmlResult);
                                        }
                                    });
                                }
                            });
                            if(files.size()==count){
                                tv_upload.setVisibility(View.GONE);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Sends the hardware back key through the same path as the back icon, so the unsaved-change
     * check and save sheet apply there too.
     */
    @Override
    public void onBackPressed() {
        onClick(iv_back);
    }

    /**
     * End of the sign-off batch: a toast, result 1001, then finish.
     */
    @Override
    public void batchComplete(TGBatchInfo info) {
        if (mDialog != null){
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"签发稿件成功");
        setResult(1001);
        finish();
    }

    /**
     * The screen stays open after a failed sign-off.
     */
    @Override
    public void batchFail() {
        if (mDialog != null){
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"签发稿件失败");
    }

    /**
     * Rebuilds the target lists from the response, then chooses among four flows. Status other
     * than 0 or 3 uses the batch sign-off request; status 0 or 3 goes through submit with
     * targetSystemIds. In each case, a non-zero cstIsNominator adds an auditor field to the
     * dialog.
     */
    @Override
    public void targetSystemComplete(TGTargetSystemInfo info) {
        if (mDialog != null){
            mDialog.dismiss();
        }
        targetIds.clear();
        targetNames.clear();
        if (info != null){
            if (info.getData() != null && info.getData().size() != 0){
                List<TGTargetSystemInfo.DataBean> data = info.getData();
                for (TGTargetSystemInfo.DataBean bean:data){
                    targetIds.add(bean.getCreTargetGuid());
                    targetNames.add(bean.getCreTargetName());
                }
            }
        }
        if (mainStatus != 0 && mainStatus != 3){
            // No targets means nothing can be signed off here. Otherwise, the target-only dialog
            // requires a target selection before sending the batch.
            if (cstIsNominator == 0){
                if (targetIds.size() == 0){
                    ToastUtil.showToast(TGNewDisplayActivity.this,"没有签发目标,无法执行");
                }else {
                    targetId = "[]";
                    targetName = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
                    View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_target = (EditText) dialogView.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGNewDisplayActivity.this,TGTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids",targetIds);
                            intent.putStringArrayListExtra("names",targetNames);
                            startActivityForResult(intent,1007);
                        }
                    });
                    Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(dialogView);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(et_target.getText().toString())) {
                                ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"签发目标不能为空");
                                return;
                            }
                            Map<String,String> map = new HashMap<>();
                            // The batch request takes a JSON array of ids, here holding just this
                            // one; a guid g is sent as ["g"].
                            String[] mainGuids = {mainGuid};
                            map.put("mainGuids",new Gson().toJson(mainGuids));
                            map.put("targetIds",targetId);
                            map.put("censorAuditor","");
                            map.put("censorAuditorId","");
                            batchPresenter.batch(map);
                            dialog.dismiss();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }else {
                // With a nominator, the dialog asks for both targets and an auditor, and both are
                // required before the batch request goes out.
                personId = "";
                personName = "";
                targetId = "[]";
                targetName = "";
                if (targetIds.size() == 0){
                    ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"没有签发目标,无法执行");
                    if (mDialog != null){
                        mDialog.dismiss();
                    }
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
                    View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_person = (EditText) dialogView.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGNewDisplayActivity.this,CensorPersonActivity.class);
                            intent.putExtra("mainGuid",mainGuid);
                            intent.putExtra("columnId",mainColumnId);
                            startActivityForResult(intent,1004);
                        }
                    });
                    et_target = (EditText) dialogView.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGNewDisplayActivity.this,TGTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids",targetIds);
                            intent.putStringArrayListExtra("names",targetNames);
                            startActivityForResult(intent,1007);
                        }
                    });
                    Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(dialogView);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(et_target.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"签发目标不能为空");
                                return;
                            }

                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"审核人不能为空");
                                return;
                            }
                            Map<String,String> map = new HashMap<>();
                            String[] mainGuids = {mainGuid};
                            map.put("mainGuids",new Gson().toJson(mainGuids));
                            map.put("targetIds",targetId);
                            map.put("censorAuditor",personName);
                            map.put("censorAuditorId",personId);
                            batchPresenter.batch(map);
                            dialog.dismiss();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

            }

        }else {
            // For status 0 or 3 without a nominator, an empty target list submits straight away
            // with "[]". Otherwise, the dialog lets the user pick targets, but it does not require
            // them, so confirming with no selection sends "[]".
            if (cstIsNominator == 0){
                if (targetIds.size() == 0){
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("targetSystemIds","[]");
                    map.put("censorAuditor","");
                    map.put("censorAuditorId","");
                    submitPresenter.submit(map);
                }else {
                    targetId = "[]";
                    targetName = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
                    View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_target = (EditText) dialogView.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGNewDisplayActivity.this,TGTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids",targetIds);
                            intent.putStringArrayListExtra("names",targetNames);
                            startActivityForResult(intent,1007);
                        }
                    });
                    Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(dialogView);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String,String> map = new HashMap<>();
                            map.put("mainGuid",mainGuid);
                            map.put("targetSystemIds",targetId);
                            map.put("censorAuditor","");
                            map.put("censorAuditorId","");
                            submitPresenter.submit(map);
                            dialog.dismiss();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }else {
                // For status 0 or 3 with a nominator, the auditor is always required. Without
                // targets, the person-only submit layout is used; with targets, both fields are
                // shown, but only the person is checked.
                personId = "";
                personName = "";
                targetId = "[]";
                targetName = "";
                if (targetIds.size() == 0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
                    View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_submit, null);
                    TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_person = (EditText) dialogView.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGNewDisplayActivity.this,CensorPersonActivity.class);
                            intent.putExtra("mainGuid",mainGuid);
                            intent.putExtra("columnId",mainColumnId);
                            startActivityForResult(intent,1004);
                        }
                    });
                    Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(dialogView);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"审核人不能为空");
                                return;
                            }
                            Map<String,String> map = new HashMap<>();
                            map.put("mainGuid",mainGuid);
                            map.put("targetSystemIds","[]");
                            map.put("censorAuditor",personName);
                            map.put("censorAuditorId",personId);
                            submitPresenter.submit(map);
                            dialog.dismiss();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
                    View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_person = (EditText) dialogView.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGNewDisplayActivity.this,CensorPersonActivity.class);
                            intent.putExtra("mainGuid",mainGuid);
                            intent.putExtra("columnId",mainColumnId);
                            startActivityForResult(intent,1004);
                        }
                    });
                    et_target = (EditText) dialogView.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TGNewDisplayActivity.this,TGTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids",targetIds);
                            intent.putStringArrayListExtra("names",targetNames);
                            startActivityForResult(intent,1007);
                        }
                    });
                    Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(dialogView);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"审核人不能为空");
                                return;
                            }
                            Map<String,String> map = new HashMap<>();
                            map.put("mainGuid",mainGuid);
                            map.put("targetSystemIds",targetId);
                            map.put("censorAuditor",personName);
                            map.put("censorAuditorId",personId);
                            submitPresenter.submit(map);
                            dialog.dismiss();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Failing to load targets stops the sign-off chain with a toast.
     */
    @Override
    public void targetSystemFail() {
        if (mDialog != null){
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"获取签发目标失败");
    }

    /**
     * The audit result ends the screen: it shows the server message, or an empty toast when there
     * is none, then returns 1001.
     */
    @Override
    public void auditComplete(TGAuditInfo info) {
        if (mDialog != null){
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGNewDisplayActivity.this,info.getMsg() == null ? "":info.getMsg());
        setResult(1001);
        finish();

    }

    /**
     * The screen stays open after a failed audit, so the user can retry.
     */
    @Override
    public void auditFail() {
        if (mDialog != null){
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(TGNewDisplayActivity.this,"操作失败");

    }

    /**
     * Joins the names with commas, then cuts off the final comma. Example: [A, B] builds "A,B,"
     * and returns "A,B".
     */
    private String getString(ArrayList<String> data) {
        StringBuilder result = new StringBuilder();
        for (int i = 0;i < data.size();i ++){
            result.append(data.get(i)).append(",");
        }
        return result.substring(0,result.length() - 1);
    }

    /**
     * Shows the first target name, or "" when there is none, in an audit dialog. Both buttons send
     * an audit: confirm sends censorResultType 2 and cancel sends 3, each with the trimmed
     * opinion. With cstIsNominator equal to 1, the dialog also offers an optional nominator picked
     * through request 1004.
     */
    @Override
    public void censorTargetComplete(TGCensorTargetInfo info) {
        if (mDialog != null){
            mDialog.dismiss();
        }
        if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() != 0){
            censorTarget = info.getData().getList().get(0).getManuscriptTargetName();
        }else {
            censorTarget = "";
        }
        if (cstIsNominator == 1){
            personId = "";
            personName = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
            View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = (TextView) dialogView.findViewById(R.id.tv_censortarget);

            tv_censortarget.setText(censorTarget);
            et_person = (EditText) dialogView.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TGNewDisplayActivity.this,CensorPersonActivity.class);
                    intent.putExtra("mainGuid",mainGuid);
                    intent.putExtra("columnId",mainColumnId);
                    startActivityForResult(intent,1004);
                }
            });
            final EditText ed_suggestion = (EditText) dialogView.findViewById(R.id.ed_suggestion);
            Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            // An AlertDialog whose content has no focusable view gets FLAG_ALT_FOCUSABLE_IM, which
            // keeps the soft keyboard away from views set in later. Clearing it lets the opinion
            // field take input.
            if (Build.VERSION.SDK_INT >= 19) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(dialogView);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("nominator",personName);
                    map.put("nominatorId",personId);
                    map.put("censorResultType","2");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button records result type 3 on the server instead of simply
                    // closing the dialog.
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("nominator",personName);
                    map.put("nominatorId",personId);
                    map.put("censorResultType","3");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
            View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = (TextView) dialogView.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            final EditText ed_suggestion = (EditText) dialogView.findViewById(R.id.ed_suggestion);
            Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            if (Build.VERSION.SDK_INT >= 19) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(dialogView);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("nominator","");
                    map.put("nominatorId","");
                    map.put("censorResultType","2");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("nominator","");
                    map.put("nominatorId","");
                    map.put("censorResultType","3");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Same audit dialogs as censorTargetComplete but with an empty target name, so a failed target
     * lookup still lets the user audit.
     */
    @Override
    public void censorTargetFail() {
        if (mDialog != null){
            mDialog.dismiss();
        }
        censorTarget = "";
        if (cstIsNominator == 1){
            personId = "";
            personName = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
            View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = (TextView) dialogView.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            et_person = (EditText) dialogView.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TGNewDisplayActivity.this,CensorPersonActivity.class);
                    intent.putExtra("mainGuid",mainGuid);
                    intent.putExtra("columnId",mainColumnId);
                    startActivityForResult(intent,1004);
                }
            });
            final EditText ed_suggestion = (EditText) dialogView.findViewById(R.id.ed_suggestion);
            Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            if (Build.VERSION.SDK_INT >= 19) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(dialogView);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("nominator",personName);
                    map.put("nominatorId",personId);
                    map.put("censorResultType","2");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("nominator",personName);
                    map.put("nominatorId",personId);
                    map.put("censorResultType","3");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(TGNewDisplayActivity.this);
            View dialogView = LayoutInflater.from(TGNewDisplayActivity.this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = (TextView) dialogView.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            final EditText ed_suggestion = (EditText) dialogView.findViewById(R.id.ed_suggestion);
            Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            if (Build.VERSION.SDK_INT >= 19) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(dialogView);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("nominator","");
                    map.put("nominatorId","");
                    map.put("censorResultType","2");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,String> map = new HashMap<>();
                    map.put("mainGuid",mainGuid);
                    map.put("nominator","");
                    map.put("nominatorId","");
                    map.put("censorResultType","3");
                    map.put("censorOpinion",TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "":ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The history button is shown only for a non-empty list, and that list is kept for the dialog
     * it opens.
     */
    @Override
    public void historySucess(TGHistoryInfo info) {
        if (info.getData() != null && info.getData().size() != 0){
            historyInfo = info;
            action_audit_history.setVisibility(View.VISIBLE);
        }else {
            action_audit_history.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the history button when history cannot be loaded.
     */
    @Override
    public void historyFail() {
        action_audit_history.setVisibility(View.GONE);
    }

    /**
     * Callbacks for the unlock sent after each save; nothing here depends on the result.
     */
    @Override
    public void lockSuccess() {

    }

    @Override
    public void lockFail() {

    }
}
