/*
 * Runs the rich-text editor screen for a TV manuscript. It loads an existing manuscript by
 * mainGuid or a local draft by draftBoxId, lets the user edit the title, column and HTML body, and
 * then saves, submits, issues (签发) or audits it. Each menu action calls saveOrSubmit, which stores
 * the requested mode in record and posts the whole manuscript. saveComplete then reloads through
 * initData, dispalyComplete checks the user's column rights, and censorStrategyComplete branches
 * on record to submit, fetch issue targets or fetch the audit target. Fields such as mainGuid,
 * mainStatus, cstIsNominator, targetId and personId carry state between these asynchronous
 * callbacks and the pickers opened with startActivityForResult.
 */
package com.alnelix.tv.ui.display.activity;

import android.content.Intent;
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
import com.alnelix.common.draftbox.DraftBoxBean;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.presenter.LockOrUnLockListener;
import com.alnelix.common.entity.presenter.LockOrUnLockPresenter;
import com.alnelix.common.ui.censorperson.activity.CensorPersonActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.util.Html2TextUtil;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.mediapicker.common.MediaFile;
import com.alnelix.tv.ui.display.model.TVAuditInfo;
import com.alnelix.tv.ui.display.model.TVBatchInfo;
import com.alnelix.tv.ui.display.model.TVCanAuditInfo;
import com.alnelix.tv.ui.display.model.TVCensorStragyInfo;
import com.alnelix.tv.ui.display.model.TVCensorTargetInfo;
import com.alnelix.tv.ui.display.model.TVDisplayInfo;
import com.alnelix.tv.ui.display.model.TVHistoryInfo;
import com.alnelix.tv.ui.display.model.TVSaveInfo;
import com.alnelix.tv.ui.display.model.TVSaveReq;
import com.alnelix.tv.ui.display.model.TVSubmitInfo;
import com.alnelix.tv.ui.display.presenter.TVAuditListener;
import com.alnelix.tv.ui.display.presenter.TVAuditPresenter;
import com.alnelix.tv.ui.display.presenter.TVBatchListener;
import com.alnelix.tv.ui.display.presenter.TVBatchPresenter;
import com.alnelix.tv.ui.display.presenter.TVCanAuditListener;
import com.alnelix.tv.ui.display.presenter.TVCanAuditPresenter;
import com.alnelix.tv.ui.display.presenter.TVCensorStrategyListener;
import com.alnelix.tv.ui.display.presenter.TVCensorStrategyPresenter;
import com.alnelix.tv.ui.display.presenter.TVCensorTargetListener;
import com.alnelix.tv.ui.display.presenter.TVCensorTargetPresenter;
import com.alnelix.tv.ui.display.presenter.TVDisplayListener;
import com.alnelix.tv.ui.display.presenter.TVDisplayPresenter;
import com.alnelix.tv.ui.display.presenter.TVHistoryListener;
import com.alnelix.tv.ui.display.presenter.TVHistoryPresenter;
import com.alnelix.tv.ui.display.presenter.TVSaveListener;
import com.alnelix.tv.ui.display.presenter.TVSavePresenter;
import com.alnelix.tv.ui.display.presenter.TVSubmitListener;
import com.alnelix.tv.ui.display.presenter.TVSubmitPresenter;
import com.alnelix.tv.ui.display.view.TVHistortyDialog;
import com.alnelix.tv.ui.radio.TagActivity;
import com.alnelix.tv.ui.targetsystem.activity.TVTargetSystemActivity;
import com.alnelix.tv.ui.targetsystem.model.TVTargetSystemInfo;
import com.alnelix.tv.ui.targetsystem.persenter.TVTargetSystemListener;
import com.alnelix.tv.ui.targetsystem.persenter.TVTargetSystemPersenter;
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.RotateDialog;
import com.eltalor.mricheditor.RichEditorCallback;
import com.eltalor.richeditor.RichEditorActivity;
import com.eltalor.richeditor.interfaces.OnWebViewCompleteListener;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 电视稿编辑
 */
public class TVNewDisplayActivity extends RichEditorActivity implements
        View.OnClickListener,
        OnWebViewCompleteListener,
        TVSaveListener,
        TVDisplayListener,
        TVCensorStrategyListener,
        TVCanAuditListener,
        TVSubmitListener,
        TVBatchListener,
        TVTargetSystemListener,
        TVAuditListener,
        TVCensorTargetListener,
        TVHistoryListener,
        LockOrUnLockListener {


    /**
     * Header controls. action_audit_history is shown or hidden by the history callbacks, depending
     * on whether the manuscript has history entries. iv_share is hidden when the screen was opened
     * from a local draft.
     */
    private ImageView iv_back, iv_alter, iv_setting, iv_share, iv_tag, action_audit_history;
    private TextView tv_column;
    private EditText et_header;
    /**
     * Body HTML. It first holds the intent's "content" until the web view is ready. After that it
     * holds the HTML read back from the editor at the start of every click. saveOrSubmit sends it,
     * and the back handler compares it with tvContentH5 to detect unsaved edits.
     */
    private String html = "";
    /**
     * Row id of the local draft in the "tv" draft database, or -1 when the screen was not opened
     * from a draft. saveComplete deletes that row and resets this field to -1. After that, a
     * reload uses the server data instead of the draft.
     */
    private int draftBoxId = -1;
    private DraftBoxOperator operator;
    /**
     * Each presenter is built with this activity as its listener. Its results come back through
     * the matching *Complete or *Fail method below, so every request ends in one of those
     * callbacks.
     */
    private TVSavePresenter savePresenter;
    private TVDisplayPresenter displayPresenter;
    private TVCensorStrategyPresenter censorStrategyPresenter;
    private TVCanAuditPresenter canAuditPresenter;
    private TVSubmitPresenter submitPresenter;
    private TVBatchPresenter batchPresenter;
    private TVTargetSystemPersenter targetSystemPersenter;
    private TVAuditPresenter auditPresenter;
    private TVCensorTargetPresenter censorTargetPresenter;
    private TVHistoryPresenter historyPresenter;
    private LockOrUnLockPresenter lockOrUnLockPresenter;
    /**
     * Manuscript fields that are echoed back in the save request. They start as empty strings, and
     * dispalyComplete turns any null it receives into "". Because of this, the equals and isEmpty
     * checks on them normally see a non-null value.
     */
    private String tvGuid = "", mainHeader = "",
            mainTextContent = "", isAuto = "", mainAuthor = "", mainChosenType = "",
            mainColumnId = "", mainColumnName = "", mainCreateUserId = "", mainCreateUserName = "";
    private String mainFolderId = "", mainFolderName = "", mainGuid = "", mainKeyWords = "",
            mainResourcesId = "", mainSources = "", mainSummary = "", mainSystemId = "";
    /**
     * record is the mode passed to saveOrSubmit: 0 save, 1 submit, 2 issue, 3 audit (the menu
     * handlers use these values). Later callbacks read it to decide the next step. mainStatus
     * comes from the server and controls which menu items show and which issue path runs.
     * cstIsNominator comes from the first censor strategy entry and chooses the dialogs that ask
     * for a reviewer.
     */
    private int mainStatus, record, mainType, cstIsNominator;
    /**
     * tvContentH5 is the editor's HTML captured right after content is loaded. It is the baseline
     * the back handler compares against. mainCreateTime is copied into drafts.
     */
    private String tvContentH5 = "", mainCreateTime = "";
    /**
     * clickBack is true when the save came from the back sheet, so saveComplete closes the screen.
     * isModify records that a save finished while the screen stayed open, so a later plain exit
     * still returns 1001. canAudit is the server answer that gates the audit menu item.
     */
    private boolean clickBack, isModify, canAudit;
    /**
     * Right string of the current column. It is the trValue of the first TV user-right entry whose
     * column id matches, or "" if none matches. It is searched with contains for tokens such as
     * TV_EDIT_OWNER, TV_EDIT_ALL, TV_COMMIT, TV_DISTRIBUTE and TV_AUDIT.
     */
    private String userRight;
    /**
     * Reviewer chosen in CensorPersonActivity (result 1004). It is cleared before each dialog that
     * asks for a reviewer, so an earlier choice is not sent by mistake.
     */
    private String personId, personName;
    /**
     * targetId is the Gson JSON array of chosen target ids, and it is reset to "[]" before each
     * target dialog. targetName is the JSON array of the chosen names. censorTarget is the text
     * shown in the audit dialog.
     */
    private String targetId, targetName, censorTarget;
    /**
     * et_person and et_target point at the fields inside whichever dialog was built most recently.
     * This lets onActivityResult write the picked reviewer or targets into the dialog that is
     * open.
     */
    private EditText et_person;
    private EditText et_target;
    /**
     * Parallel lists of selectable issue targets, so the same index pairs an id with its name.
     * targetSystemComplete rebuilds them, TV targets first and then cre targets, and they are
     * passed to TVTargetSystemActivity as "ids" and "names".
     */
    private ArrayList<String> targetIds = new ArrayList<>(), targetNames = new ArrayList<>();
    /**
     * Loading indicator. initData creates it lazily and shows it, and the callback that ends each
     * request chain dismisses it.
     */
    private RotateDialog mDialog;
    /**
     * Last history response. It is stored only when it has at least one entry, and the history
     * button displays it.
     */
    private TVHistoryInfo historyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header layout is inflated and added into head_l. Only after that are its views, such
        // as iv_back and et_header, looked up through the activity.
        View view = View.inflate(this, R.layout.g_activity_display_head, null);
        LinearLayout head_l = findViewById(R.id.head_l);
        head_l.addView(view);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        et_header = findViewById(R.id.et_header);
        // When the title field gains focus, the inherited isOtherFoucs flag is set and the editor
        // toolbar mtool_l is hidden. It is shown again when focus leaves, so the formatting tools
        // only appear while the body is being edited.
        et_header.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isOtherFoucs = hasFocus;
                if (isOtherFoucs) {
                    mtool_l.setVisibility(View.GONE);
                } else {
                    mtool_l.setVisibility(View.VISIBLE);
                }
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("电视稿");
        tv_column = findViewById(R.id.tv_column);
        tv_column.setOnClickListener(this);
        iv_setting = findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        iv_alter = findViewById(R.id.iv_alter);
        iv_alter.setOnClickListener(this);
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        iv_tag = findViewById(R.id.iv_tag);
        iv_tag.setOnClickListener(this);
        action_audit_history = findViewById(R.id.action_audit_history);
        action_audit_history.setOnClickListener(this);
        // Drafts are stored through a DraftBoxSQLiteOpenHelper created with the name "tv". The
        // draft branches of OnWebViewComplete, onClick, dispalyComplete and saveComplete all use
        // this operator.
        operator = new DraftBoxOperator(this, new DraftBoxSQLiteOpenHelper(this, "tv"));
        lockOrUnLockPresenter = new LockOrUnLockPresenter(this);
        savePresenter = new TVSavePresenter(this);
        displayPresenter = new TVDisplayPresenter(this);
        censorStrategyPresenter = new TVCensorStrategyPresenter(this);
        canAuditPresenter = new TVCanAuditPresenter(this);
        submitPresenter = new TVSubmitPresenter(this);
        batchPresenter = new TVBatchPresenter(this);
        targetSystemPersenter = new TVTargetSystemPersenter(this);
        auditPresenter = new TVAuditPresenter(this);
        censorTargetPresenter = new TVCensorTargetPresenter(this);
        historyPresenter = new TVHistoryPresenter(this);
        // The intent extras decide how the screen starts. mainGuid loads a server manuscript,
        // title and content prefill the editor, and draftBoxId loads a local draft. content is
        // only kept in html here, because OnWebViewComplete inserts it once the editor is ready.
        if (getIntent() != null) {
            String mainGuid = getIntent().getStringExtra("mainGuid");
            if (!TextUtils.isEmpty(mainGuid)) {
                this.mainGuid = mainGuid;
            }
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                et_header.setText(title);
            }
            String content = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                html = content;
            }
            // When the screen is opened from a draft, sharing is hidden. Sharing needs a saved
            // manuscript with a guid, and it sends the server-side title and content.
            draftBoxId = getIntent().getIntExtra("draftBoxId", -1);
            if (draftBoxId != -1) {
                iv_share.setVisibility(View.GONE);
            }
        }
        setToolButtom("tv");
        // All content loading waits for OnWebViewComplete, which is reached through this listener.
        // Until then, nothing is inserted into the editor.
        setOnWebViewCompleteListener(this);
    }

    @Override
    public void OnWebViewComplete() {
        // The three checks are independent. With a guid, the server manuscript is loaded. Without
        // a guid but with a draft id, the draft is loaded locally. In either case, any intent
        // content in html is inserted as well.
        if (!(TextUtils.isEmpty(mainGuid))) {
            initData();
        }
        if (TextUtils.isEmpty(mainGuid) && draftBoxId != -1) {
            // A draft is only loaded here when there is no server guid. The draft's title and
            // column become the baseline values, so the back handler sees no change until the user
            // edits them.
            DraftBoxBean bean = operator.queryOne(draftBoxId);
            mainHeader = bean.getTitle();
            et_header.setText(mainHeader);
            mainColumnName = bean.getColumnName();
            mainColumnId = bean.getColumnId();
            // 查找当前栏目对应的用户权限
            int i = -1;
            if (!(TextUtils.isEmpty(mainColumnId))) {
                for (int j = 0; j < PublicData.getInstance().getTvUserRightList().size(); j++)
                    if (PublicData.getInstance().getTvUserRightList().get(j).getTrColumnId().equals(mainColumnId)) {
                        i = j;
                        break;
                    }
            }
            if (i != -1)
                userRight = PublicData.getInstance().getTvUserRightList().get(i).getTrValue();
            else
                userRight = "";
            tv_column.setText(mainColumnName);
            mRichEditorAction.insertHtml(bean.getContent());
            // Reads the editor's HTML back after insertion and keeps it as tvContentH5. The back
            // comparison then uses the same form that refreshHtml returns in onClick.
            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                @Override
                public void getHtml(String html) {
                    tvContentH5 = html;
                }
            });
        }
        if (!(TextUtils.isEmpty(html))) {
            mRichEditorAction.insertHtml(html);
        }
    }

    /**
     * Shows the loader unless the activity is finishing. It then requests the manuscript and its
     * history together. The display result continues the save or action chain in dispalyComplete,
     * and the history result only toggles the history button.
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
        historyPresenter.history(mainGuid);

    }

    @Override
    public void onClick(View view) {
        // Every click first fetches the current HTML from the editor asynchronously and stores it
        // in html. The view-id dispatch runs afterwards on the UI thread, so all handlers below
        // see the latest body text and can safely touch views and open dialogs.
        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(String html) {
                TVNewDisplayActivity.this.html = html;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int id = view.getId();
                        // 返回
                        if (id == R.id.iv_back) {
                            // An untouched new manuscript closes at once: empty title, empty
                            // column and the editor's empty body "<p><br></p>". If the title,
                            // column and HTML still equal the loaded values, the screen closes
                            // too, returning 1001 only if a save already happened. Otherwise the
                            // unsaved-changes sheet opens.
                            if (TextUtils.isEmpty(et_header.getText().toString()) && TextUtils.isEmpty(tv_column.getText().toString()) && html.equals("<p><br></p>"))
                                finish();
                            else if (mainHeader.equals(et_header.getText().toString())
                                    && mainColumnName.equals(tv_column.getText().toString())
                                    && tvContentH5.equals(html)) {
                                if (isModify) {
                                    setResult(1001);
                                }
                                finish();
                            } else {
                                // The sheet offers "save", "save draft" (for manuscripts not yet
                                // on the server) and "don't save". Save needs a non-blank title.
                                // It sets clickBack, so saveComplete closes the screen after a
                                // successful mode-0 save.
                                ActionSheetDialog dialog =
                                        new ActionSheetDialog(TVNewDisplayActivity.this)
                                                .builder()
                                                .setCancelable(true)
                                                .setCanceledOnTouchOutside(false)
                                                .addSheetItem("保存",
                                                        ActionSheetDialog.SheetItemColor.BLACK,
                                                        new ActionSheetDialog
                                                                .OnSheetItemClickListener() {
                                                            @Override
                                                            public void onClick(int which) {
                                                                if (TextUtils.isEmpty(
                                                                        et_header
                                                                                .getText()
                                                                                .toString()
                                                                                .trim())
                                                                        ) {
                                                                    ToastUtil.showToastInCenter(
                                                                            TVNewDisplayActivity.this,
                                                                            "请输入标题");
                                                                } else {
                                                                    clickBack = true;
                                                                    saveOrSubmit(0);
                                                                }
                                                            }
                                                        });
                                // The draft option only appears while mainGuid is empty. A
                                // manuscript that already has a server guid cannot be stored as a
                                // local draft.
                                if (TextUtils.isEmpty(mainGuid)) {
                                    dialog.addSheetItem("保存草稿", ActionSheetDialog.SheetItemColor
                                            .YELLOW, new ActionSheetDialog
                                            .OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The draft is built from the current title, column
                                            // label, column id and the just-captured HTML, stamped
                                            // with the current time. The row is updated when the
                                            // screen came from a draft and inserted otherwise. The
                                            // result 1001 then closes the screen.
                                            DraftBoxBean bean = new DraftBoxBean();
                                            bean.setGuid(mainGuid);
                                            bean.setTitle(et_header.getText().toString().trim());
                                            bean.setColumnName(tv_column.getText().toString());
                                            bean.setColumnId(mainColumnId);
                                            bean.setContent(html);
                                            bean.setTime(System.currentTimeMillis());
                                            bean.setStatus(mainStatus);
                                            if (TextUtils.isEmpty(mainGuid)) {
                                                try {
                                                    // For a new manuscript, the creator is PublicData's
                                                    // name, URL-decoded as UTF-8. If decoding throws,
                                                    // the stack trace is printed and createId is left
                                                    // unset.
                                                    bean.setCreateId(URLDecoder.decode(PublicData.getInstance().getName(), "UTF-8"));
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                bean.setCreateId(mainCreateUserName);
                                            }
                                            bean.setCreateTime(mainCreateTime);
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
                                dialog.addSheetItem("不保存",
                                        ActionSheetDialog.SheetItemColor.BLACK,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                finish();
                                            }
                                        });
                                dialog.show();
                            }
                        }
                        // 设置
                        if (id == R.id.iv_setting) {
                            // Opens the action menu. Which items are enabled depends on mainStatus
                            // and canAudit, as computed in showMenu.
                            showMenu();
                        }
                        if (id == R.id.tv_column) {
                            // Column picker. A result with request and result code 1003 updates
                            // mainColumnId, the label and userRight in onActivityResult.
                            startActivityForResult(new Intent(TVNewDisplayActivity.this,
                                    ColumnActivity.class), 1003);
                        }

                        if (id == R.id.iv_tag) {
                            // Tag picker. The returned tag is appended in onActivityResult under
                            // code 1014.
                            startActivityForResult(new Intent(TVNewDisplayActivity.this,
                                    TagActivity.class), 1014);
                        }

                        if (id == R.id.iv_alter) {
                            // The detail screen needs a server guid. When it returns result code
                            // 1002, onActivityResult reloads the manuscript through initData.
                            if (TextUtils.isEmpty(mainGuid)) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "新建稿件后才可查看详情");
                            } else {
                                Intent intent = new Intent(TVNewDisplayActivity.this, TVDetailActivity.class);
                                intent.putExtra("mainGuid", mainGuid);
                                startActivityForResult(intent, 1002);
                            }
                        }
                        if (id == R.id.iv_share) {
                            // Sharing checks mainHeader and mainTextContent, which are the values
                            // loaded from the server, not the text currently in the editor. All
                            // three of header, content and guid must be present.
                            if (TextUtils.isEmpty(mainHeader)) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "标题为空不可分享");
                            } else if (TextUtils.isEmpty(mainTextContent)) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "内容为空不可分享");
                            } else if (TextUtils.isEmpty(mainGuid)) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "新建后才可分享");
                            } else {
                                // The attachment carries custom type 7, the guid, the title, the
                                // plain text, the base URL from PublicData and mainType. It is
                                // started through an implicit action with request 1010, and a
                                // RESULT_OK reply shows a toast.
                                DefaultCustomAttachment attachment = new DefaultCustomAttachment();
                                attachment.setCustomType(7);
                                attachment.setWorkId(mainGuid);
                                attachment.setTitle(mainHeader);
                                attachment.setContent(mainTextContent);
                                attachment.setWorkBaseUrl(PublicData.getInstance().getUrl());
                                attachment.setWorkType(mainType);
                                Intent intent1 = new Intent();
                                intent1.setAction("activity.SZShareBaseActivity.action");
                                intent1.putExtra("attachment", attachment);
                                startActivityForResult(intent1, 1010);
                            }
                        }
                        if (id == R.id.action_audit_history) {
                            // The button is made visible only in historySucess, after it has
                            // stored a non-empty historyInfo.
                            TVHistortyDialog.show(TVNewDisplayActivity.this,historyInfo.getData());
                        }

                    }
                });
            }
        });
    }

    private void showMenu() {
        // Inflates g_redact_menu and switches items to visible and enabled when their condition
        // holds. Save is enabled when mainStatus is not 2. Submit is enabled when the status is 0
        // or 3. Issue is enabled for a new manuscript or status 0, 2 or 3. Audit is enabled only
        // for status 1 when canAudit is true.
        PopupMenu popupMenu = new PopupMenu(this, iv_setting);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.g_redact_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.item_save && mainStatus != 2) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
            if (menu.getItem(i).getItemId() == R.id.item_submit && (mainStatus == 0 || mainStatus == 3)) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }

            if (menu.getItem(i).getItemId() == R.id.item_qianfa && (TextUtils.isEmpty(mainGuid) || mainStatus == 0 || mainStatus == 2 || mainStatus == 3)) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
            if (menu.getItem(i).getItemId() == R.id.item_audit && mainStatus == 1 && canAudit) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every action needs a non-blank title. Submit, issue and audit also need body
                // HTML and a chosen column. Each handler returns true, so the click is consumed
                // whether or not it passed.
                int id = item.getItemId();
                // 保存
                if (id == R.id.item_save) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请输入标题");
                        // With a column set, the user must be the creator with TV_EDIT_OWNER, or
                        // hold TV_EDIT_ALL. Example: userRight "TV_EDIT_OWNER,TV_COMMIT" on
                        // someone else's manuscript is refused. On a new manuscript,
                        // mainCreateUserId is "", so only TV_EDIT_ALL normally passes. Saving
                        // without a column skips this check.
                        return true;
                    } else if (!(TextUtils.isEmpty(mainColumnId)) && (
                            !(
                                    (PublicData.getInstance().getId().equals(mainCreateUserId) && userRight.contains("TV_EDIT_OWNER"))
                                            || userRight.contains("TV_EDIT_ALL")
                            )
                    )
                            ) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "您没有该栏目编写稿件的权限!");
                        return true;
                    } else {
                        // Mode 0 saves only. saveComplete shows the message and reloads the
                        // manuscript, and the chain ends after the strategy lookup.
                        saveOrSubmit(0);
                    }
                }
                // 直接提交
                if (id == R.id.item_submit) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请输入标题");
                        return true;
                    } else if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请输入内容");
                        return true;
                    } else if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请选择栏目");
                        return true;
                    } else if (!(TextUtils.isEmpty(mainColumnId)) && (
                            !(
                                    (PublicData.getInstance().getId().equals(mainCreateUserId) && userRight.contains("TV_EDIT_OWNER"))
                                            || userRight.contains("TV_EDIT_ALL")
                            )
                    )
                            ) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "您没有该栏目编写稿件的权限!");
                        return true;
                    } else {
                        // Mode 1 first saves the manuscript. After the reload, dispalyComplete
                        // checks TV_COMMIT and censorStrategyComplete performs the submit.
                        saveOrSubmit(1);
                    }

                }
                // 签发
                if (id == R.id.item_qianfa) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请输入标题");
                        return true;
                    } else if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请输入内容");
                        return true;
                    } else if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请选择栏目");
                        return true;
                    } else if (!(TextUtils.isEmpty(mainColumnId)) && (
                            !(
                                    (PublicData.getInstance().getId().equals(mainCreateUserId) && userRight.contains("TV_EDIT_OWNER"))
                                            || userRight.contains("TV_EDIT_ALL")
                            )
                    )
                            ) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "您没有该栏目编写稿件的权限!");
                        return true;
                    } else {
                        // Mode 2 saves, then dispalyComplete checks TV_DISTRIBUTE. The targets are
                        // then fetched, and targetSystemComplete issues or submits depending on
                        // mainStatus.
                        saveOrSubmit(2);

                    }


                }
                // 审核
                if (id == R.id.item_audit) {
                    if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请输入标题");
                        return true;
                    } else if (TextUtils.isEmpty(html)) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请输入内容");
                        return true;
                    } else if (TextUtils.isEmpty(mainColumnId)) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "请选择栏目");
                        return true;
                    } else if (!(TextUtils.isEmpty(mainColumnId)) && (
                            !(
                                    (PublicData.getInstance().getId().equals(mainCreateUserId) && userRight.contains("TV_EDIT_OWNER"))
                                            || userRight.contains("TV_EDIT_ALL")
                            )
                    )
                            ) {
                        ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "您没有该栏目编写稿件的权限!");
                        return true;
                    } else {
                        // Mode 3 saves, then dispalyComplete checks TV_AUDIT. The audit target is
                        // then fetched, and the audit dialog opens in censorTargetComplete or
                        // censorTargetFail.
                        saveOrSubmit(3);

                    }
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * 保存成功
     *
     * @param info 保存对象
     */
    @Override
    public void saveComplete(TVSaveInfo info) {
        // 保存
        if (record == 0) {
            // Only mode 0 shows the save message here. For the other modes, the toast comes from
            // the later submit, issue or audit callback.
            if (TextUtils.isEmpty(info.getMsg())) {
                ToastUtil.showToastInCenter(this, "新增/修改电视稿件成功");
            } else {
                ToastUtil.showToastInCenter(this, info.getMsg());
            }
        }
        // After a save, the local copy is removed. It is removed by row id when the screen came
        // from a draft, otherwise by guid if a draft is stored under it. Resetting draftBoxId
        // makes the reload show server content.
        if (draftBoxId != -1) {
            operator.delete(draftBoxId);
            draftBoxId = -1;
        } else {
            if (!TextUtils.isEmpty(mainGuid)) {
                if (operator.checkIsDataAlreadyInDBorNot(mainGuid)) {
                    operator.delete(mainGuid);
                }
            }
        }
        // The guid is taken from the response, so a newly created manuscript gets the id used by
        // every later request. The lockOrUnlock request is then sent with "false", and its
        // callbacks take no action.
        mainGuid = info.getData().getMainGuid();
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", mainGuid);
        map.put("lockOrUnlock", "false");
        lockOrUnLockPresenter.lockOrUnlock(map);
        // A save started from the back sheet closes the screen with 1001. Otherwise isModify is
        // set and initData reloads, which carries the current record into dispalyComplete.
        if (clickBack) {
            setResult(1001);
            finish();
        } else {
            isModify = true;
            initData();
        }
    }

    /**
     * 保存失败
     *
     * @param msg 失败消息
     */
    @Override
    public void saveFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(this, "新增/修改电视稿件失败");
        } else {
            ToastUtil.showToastInCenter(this, msg);
        }
        // Clearing clickBack means a later save from the menu keeps the screen open instead of
        // closing it.
        clickBack = false;
    }

    /**
     * 稿件展示成功
     *
     * @param info 稿件数据
     */
    @Override
    public void dispalyComplete(TVDisplayInfo info) {
        // Every string is copied with null replaced by "". mainGuid is also refreshed from the
        // response. mainStatus and mainType are taken as they are.
        if (info != null && info.getData() != null) {
            mainType = info.getData().getMainType();
            mainHeader = info.getData().getMainHeader() == null ? "" : info.getData().getMainHeader();
            mainTextContent = info.getData().getMainTextContent() == null ? "" : info.getData().getMainTextContent();
            tvGuid = info.getData().getTvGuid() == null ? "" : info.getData().getTvGuid();
            mainAuthor = info.getData().getMainAuthor() == null ? "" : info.getData().getMainAuthor();
            mainChosenType = info.getData().getMainChosenType() == null ? "" : info.getData().getMainChosenType();
            mainColumnId = info.getData().getMainColumnId() == null ? "" : info.getData().getMainColumnId();
            mainColumnName = info.getData().getMainColumnName() == null ? "" : info.getData().getMainColumnName();
            mainCreateUserId = info.getData().getMainCreateUserId() == null ? "" : info.getData().getMainCreateUserId();
            mainCreateUserName = info.getData().getMainCreateUserName() == null ? "" : info.getData().getMainCreateUserName();
            mainFolderId = info.getData().getMainFolderId() == null ? "" : info.getData().getMainFolderId();
            mainFolderName = info.getData().getMainFolderName() == null ? "" : info.getData().getMainFolderName();
            mainGuid = info.getData().getMainGuid() == null ? "" : info.getData().getMainGuid();
            mainKeyWords = info.getData().getMainKeyWords() == null ? "" : info.getData().getMainKeyWords();
            mainResourcesId = info.getData().getMainResourcesId() == null ? "" : info.getData().getMainResourcesId();
            mainSources = info.getData().getMainSources() == null ? "" : info.getData().getMainSources();
            mainSummary = info.getData().getMainSummary() == null ? "" : info.getData().getMainSummary();
            mainSystemId = info.getData().getMainSystemId() == null ? "" : info.getData().getMainSystemId();
            mainCreateTime = info.getData().getMainCreateTime() == null ? "" : info.getData().getMainCreateTime();
            mainStatus = info.getData().getMainStatus();
            // A draft id still set here means the draft has not been saved yet. Its title, column
            // and content then take the place of the server ones. Otherwise, the server title,
            // column and tvContentH5 fill the editor, and a null HTML body inserts nothing.
            if (draftBoxId != -1) {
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
                tvContentH5 = info.getData().getTvContentH5();
                if (tvContentH5 != null) {
                    mRichEditorAction.insertHtml(tvContentH5);
                }
            }
            // Captures the editor's HTML after loading as the new baseline, so the back handler
            // treats the freshly loaded manuscript as unchanged.
            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                @Override
                public void getHtml(String html) {
                    tvContentH5 = html;
                }
            });
            // 查找当前栏目对应的用户权限
            int i = -1;
            if (!(TextUtils.isEmpty(mainColumnId))) {
                for (int j = 0; j < PublicData.getInstance().getTvUserRightList().size(); j++)
                    if (PublicData.getInstance().getTvUserRightList().get(j).getTrColumnId().equals(mainColumnId)) {
                        i = j;
                        break;
                    }
            }
            if (i != -1)
                userRight = PublicData.getInstance().getTvUserRightList().get(i).getTrValue();
            else
                userRight = "";
            // With a column, editing stays enabled only for the owner with TV_EDIT_OWNER or a
            // holder of TV_EDIT_ALL. Other users get a locked title, a disabled editor and a
            // hidden toolbar. Without a column, the editing state is left as it is.
            if (!(TextUtils.isEmpty(mainColumnId))) {
                if ((PublicData.getInstance().getId().equals(mainCreateUserId) && userRight.contains("TV_EDIT_OWNER")) || userRight.contains("TV_EDIT_ALL")) {
                    et_header.setCursorVisible(true);
                    et_header.setFocusable(true);
                    et_header.setFocusableInTouchMode(true);
                    et_header.setClickable(true);
                    mRichEditorAction.enable();
                } else {
                    et_header.setCursorVisible(false);
                    et_header.setFocusable(false);
                    et_header.setFocusableInTouchMode(false);
                    et_header.setClickable(false);
                    mRichEditorAction.disable();
                    mtool_l.setVisibility(View.GONE);
                }
            }
            // The manuscript has already been saved at this point. A missing right only stops the
            // follow-up action: mode 1 needs TV_COMMIT, 2 needs TV_DISTRIBUTE and 3 needs
            // TV_AUDIT. The loader is closed before returning.
            if (record == 1 && !userRight.contains("TV_COMMIT")) {
                ToastUtil.showToastInCenter(this, "您没有该栏目提交稿件的权限!");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                return;
            }
            if (record == 2 && !userRight.contains("TV_DISTRIBUTE")) {
                ToastUtil.showToastInCenter(this, "您没有该栏目签发稿件的权限!");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                return;
            }
            if (record == 3 && !userRight.contains("TV_AUDIT")) {
                ToastUtil.showToastInCenter(this, "您没有该栏目审核稿件的权限!");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                return;
            }
            // Every mode that passes, including a plain save, continues with the censor strategy
            // lookup.
            censorStrategyPresenter.censorStrategy(mainGuid);
        }

    }

    /**
     * 展示失败
     *
     * @param msg 失败消息
     */
    @Override
    public void displayFail(String msg) {
        // No data is applied on failure. Only the loader is closed.
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * 审核策略成功
     *
     * @param dataBeanBaseResultEntity 审核信息
     */
    @Override
    public void censorStrategyComplete(BaseResultEntity<List<TVCensorStragyInfo>> dataBeanBaseResultEntity) {
        // An empty or missing strategy list gives cstIsNominator 0. Otherwise, the first entry's
        // value is used, and the dialogs that follow treat 0 as "no reviewer needed".
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (dataBeanBaseResultEntity.getData() == null || dataBeanBaseResultEntity.getData().size() == 0) {
            cstIsNominator = 0;
        } else
            cstIsNominator = dataBeanBaseResultEntity.getData().get(0).getCstIsNominator();
        if (record == 1) {
            // 不提名
            if (cstIsNominator == 0) {
                // Submit without a reviewer: no targets ("[]") and empty auditor fields are sent
                // at once.
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainGuid);
                map.put("targetSystemIds", "[]");
                map.put("censorAuditor", "");
                map.put("censorAuditorId", "");
                submitPresenter.submit(map);
            }
            // 提名
            else {
                // Submit with a reviewer. The reviewer field is not editable. Tapping it opens
                // CensorPersonActivity with the guid and column, and result 1004 fills et_person
                // together with personId and personName.
                personId = "";
                personName = "";
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_submit, null);
                TextView tv_title = view.findViewById(R.id.dialog_title);
                tv_title.setText("提交");
                et_person = view.findViewById(R.id.et_person);
                et_person.setFocusable(false);
                et_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TVNewDisplayActivity.this, CensorPersonActivity.class);
                        intent.putExtra("mainGuid", mainGuid);
                        intent.putExtra("columnId", mainColumnId);
                        startActivityForResult(intent, 1004);
                    }
                });
                Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
                Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                final android.app.AlertDialog dialog = builder.create();
                dialog.show();
                // setContentView is called after show so that the inflated layout replaces the
                // alert's default content.
                dialog.setContentView(view);
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The submit is sent only once a reviewer name is present, and the dialog
                        // is closed after sending.
                        if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                            ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "审核人不能为空");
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
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        }
        // Mode 2 fetches issue targets for the guid and column. Mode 3 fetches the audit target
        // with mbtStatus "-1". Every other mode, mode 1 included, lands in the last branch. There
        // the audit permission is queried for status-1 manuscripts, and the loader is closed for
        // any other status.
        if (record == 2) {
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mainColumnId", mainColumnId);
            targetSystemPersenter.targetSystem(map);
        } else if (record == 3) {
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", mainGuid);
            map.put("mbtStatus", "-1");
            censorTargetPresenter.censorTarget(map);
        } else {
            if (mainStatus == 1)
                canAuditPresenter.canAudit(mainGuid);
            else if (mDialog != null) {
                mDialog.dismiss();
            }
        }


    }

    /**
     * 审核策略失败
     */
    @Override
    public void censorStrategyFail() {
        // A failed strategy lookup shows a message only when an action (modes 1 to 3) was pending.
        // A plain save ends silently.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (record == 2 || record == 1 || record == 3)
            ToastUtil.showToastInCenter(this, "审核策略不存在,无法执行");
    }

    /**
     * 查询审核权限成功
     *
     * @param canAuditInfo 审核权限
     */
    @Override
    public void canAuditComplete(TVCanAuditInfo canAuditInfo) {
        // The stored flag is read the next time showMenu builds the audit item.
        canAudit = canAuditInfo.isStatus();
        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    /**
     * 查询审核权限失败
     */
    @Override
    public void canAuditFail() {
        // On failure, auditing is disallowed, so the audit menu item stays off.
        canAudit = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 提交成功
     *
     * @param info 提交回调
     */
    @Override
    public void submitComplete(TVSubmitInfo info) {
        // After a successful submit, the screen returns 1001 and closes. The server message is
        // shown if present, otherwise a default text.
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
     * 提交失败
     *
     * @param msg 失败消息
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
     * 保存电视稿件或者提交电视稿件
     */
    private void saveOrSubmit(int record) {
        // record must be set before the save request is sent, because saveComplete,
        // dispalyComplete and censorStrategyComplete all branch on it. The request combines the
        // stored manuscript fields with the current title and column label.
        this.record = record;
        TVSaveReq saveReq = new TVSaveReq();
        saveReq.setMainAuthor(mainAuthor);
        saveReq.setMainColumnId(mainColumnId);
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
        // The plain text is derived from the same HTML through Html2TextUtil.StripHT, so the text
        // and tvContentH5 always come from one snapshot of the body. mainType is sent as 3 and
        // mainIsDeleted as 1, regardless of their loaded values.
        saveReq.setMainTextContent(Html2TextUtil.StripHT(html));
        saveReq.setMainType(3);
        saveReq.setTenantId(PublicData.getInstance().getTenantId());
        saveReq.setTvGuid(tvGuid);
        saveReq.setTvContentH5(html);
        // The result arrives in saveComplete or saveFail.
        savePresenter.save(saveReq);
    }

    private void enterLPrePub(String type) {
        // Opens ResourceSelectActivity with the given code. Its 1006 result is handled in
        // onActivityResult, where image URLs are inserted into the editor.
        Intent intent = new Intent(this, ResourceSelectActivity.class);
        intent.putExtra("code", type);
        startActivityForResult(intent, 1006);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        int i;
        // Each block acts only when the request code and result code both match. Column selection
        // updates the id and label and recomputes userRight with the first-match lookup, so the
        // next rights check uses the new column.
        if (requestCode == 1003 && resultCode == 1003) {
            if (intent == null) {
                return;
            }
            mainColumnId = intent.getStringExtra("columnId");
            Log.d("columnId__", mainColumnId);
            tv_column.setText(intent.getStringExtra("columnName"));
            // 查找所选栏目对应的用户权限
            i = -1;
            if (!(TextUtils.isEmpty(mainColumnId))) {
                for (int j = 0; j < PublicData.getInstance().getTvUserRightList().size(); j++)
                    if (PublicData.getInstance().getTvUserRightList().get(j).getTrColumnId().equals(mainColumnId)) {
                        i = j;
                        break;
                    }
            }
            if (i != -1)
                userRight = PublicData.getInstance().getTvUserRightList().get(i).getTrValue();
            else
                userRight = "";
        }
        if (requestCode == 1004 && resultCode == 1004) {
            if (intent == null) {
                return;
            }
            // The picked reviewer is written both to the fields that the dialog's confirm button
            // reads and to the dialog's text field, which is what the non-empty check looks at.
            personName = intent.getStringExtra("name");
            personId = intent.getStringExtra("id");
            et_person.setText(personName);
        }
        if (requestCode == 1006 && resultCode == 1006) {
            if (intent == null) {
                return;
            }
            // Each returned URL is inserted only if MediaFile reports it as an image.
            ArrayList<String> resourceUrl = intent.getStringArrayListExtra("resourceUrl");
            for (i = 0; i < resourceUrl.size(); i++) {
                String url = resourceUrl.get(i);
                if (MediaFile.isImageFileType(url)) {
                    mRichEditorAction.insertImageUrl(url);
                }
                MediaFile.isAudioFileType(url);
                MediaFile.isVideoFileType(url);
            }

        }
        if (requestCode == 1007 && resultCode == 1007) {
            if (intent == null) {
                return;
            }
            // Gson turns the lists into JSON arrays. For example, ids ["t1","t2"] become the
            // string ["t1","t2"], which is sent as targetIds or targetSystemIds. The names are
            // joined with commas for display.
            ArrayList<String> idList = intent.getStringArrayListExtra("idList");
            ArrayList<String> checkList = intent.getStringArrayListExtra("checkList");
            Gson gson = new Gson();
            targetId = gson.toJson(idList);
            targetName = gson.toJson(checkList);
            et_target.setText(getString(checkList));
        }
        if (requestCode == 1002 && resultCode == 1002) {
            // Returning from the detail screen with 1002 reloads the manuscript. With record still
            // set from the last action, that action's chain runs again after the reload.
            initData();
        }

        if (requestCode == 1010 && resultCode == RESULT_OK) {
            ToastUtil.showToastInCenter(this, "分享成功");
        }

        if (requestCode == 1014 && resultCode == 1014) {
            if (intent == null) {
                return;
            }
            String tag = intent.getStringExtra("tag");
            if (!TextUtils.isEmpty(tag)) {
                // Inserts the body captured at the last click followed by the tag, but only when
                // the tag is non-empty.
                mRichEditorAction.insertHtml(html + tag);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the back icon, including the HTML refresh
        // and the unsaved-changes sheet.
        onClick(iv_back);
    }

    /**
     * 批量签发成功
     *
     * @param info 批量信息
     */
    @Override
    public void batchComplete(TVBatchInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // A successful issue closes the screen with 1001.
        ToastUtil.showToastInCenter(this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    /**
     * 批量签发失败
     */
    @Override
    public void batchFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "签发稿件失败");
    }

    /**
     * 请求目标成功
     *
     * @param targetSystemInfo 目标
     */
    @Override
    public void targetSystemComplete(TVTargetSystemInfo targetSystemInfo) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // The lists are cleared first, so every response replaces the choices instead of adding to
        // them. TV targets come first, then cre targets. A missing or empty list simply adds
        // nothing.
        targetIds.clear();
        targetNames.clear();
        if (targetSystemInfo != null && targetSystemInfo.getData() != null && targetSystemInfo.getData().getTvTargetList() != null && targetSystemInfo.getData().getTvTargetList().size() != 0)
            for (TVTargetSystemInfo.DataBean.TvTargetListBean bean : targetSystemInfo.getData().getTvTargetList()) {
                targetIds.add(bean.getTvTargetGuid());
                targetNames.add(bean.getTvTargetName());
            }
        if (targetSystemInfo != null && targetSystemInfo.getData() != null && targetSystemInfo.getData().getCreTargetList() != null && targetSystemInfo.getData().getCreTargetList().size() != 0)
            for (TVTargetSystemInfo.DataBean.CreTargetListBean bean : targetSystemInfo.getData().getCreTargetList()) {
                targetIds.add(bean.getCreTargetGuid());
                targetNames.add(bean.getCreTargetName());
            }

        // 非编辑状态,立刻签发
        if (mainStatus != 0 && mainStatus != 3) {
            // 不提名
            if (cstIsNominator == 0) {
                // For a mainStatus other than 0 or 3, the manuscript is issued in batch. With no
                // nominator and no targets, only a message is shown. Otherwise, a dialog lets the
                // user pick targets through TVTargetSystemActivity (result 1007).
                if (targetIds.size() == 0) {
                    ToastUtil.showToastInCenter(this, "没有签发目标,无法执行");
                } else {
                    // The target selection is reset to "[]", so a selection from an earlier dialog
                    // is not sent.
                    targetId = "[]";
                    targetName = "";
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView tv_title = view.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_target = view.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TVNewDisplayActivity.this, TVTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final android.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(view);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(et_target.getText().toString())) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "签发目标不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                // The batch call takes a JSON array of guids. This single
                                // manuscript is sent as a one-element array, for example ["g1"],
                                // together with the chosen targetId array and empty auditor
                                // fields.
                                String[] guids = {mainGuid};
                                Gson gson = new Gson();
                                String mainGuids = gson.toJson(guids);
                                map.put("mainGuids", mainGuids);
                                map.put("targetIds", targetId);
                                map.put("censorAuditor", "");
                                map.put("censorAuditorId", "");
                                batchPresenter.batch(map);
                                dialog.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            }
            // 提名
            else {
                // Issue with a nominator: both the reviewer and the targets are required. The
                // earlier choices are cleared first, and with no targets the action stops with a
                // message.
                personId = "";
                personName = "";
                targetId = "[]";
                targetName = "";
                if (targetIds.size() == 0) {
                    ToastUtil.showToastInCenter(this, "没有签发目标,无法执行");
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView tv_title = view.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_person = view.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 进入审核人
                            Intent intent = new Intent(TVNewDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    et_target = view.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TVNewDisplayActivity.this, TVTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final android.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(view);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The targets are checked before the reviewer, so a dialog with both
                            // fields empty reports the missing targets first.
                            if (TextUtils.isEmpty(et_target.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "签发目标不能为空");
                            } else if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                String[] guids = {mainGuid};
                                Gson gson = new Gson();
                                String mainGuids = gson.toJson(guids);
                                map.put("mainGuids", mainGuids);
                                map.put("targetIds", targetId);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                batchPresenter.batch(map);
                                dialog.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            }
        }
        // 编辑状态,发起审核
        else {
            // For status 0 or 3, the request is a submit instead of a batch issue. The chosen
            // targets are passed as targetSystemIds.
            Log.d("cstIsNominator__", cstIsNominator + "");
            // 不提名
            if (cstIsNominator == 0) {
                // With no nominator and no targets, the submit is sent at once with "[]". With
                // targets, confirming submits whatever targetId holds, which may still be "[]" if
                // none was picked.
                if (targetIds.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("targetSystemIds", "[]");
                    map.put("censorAuditor", "");
                    map.put("censorAuditorId", "");
                    submitPresenter.submit(map);
                } else {
                    targetId = "[]";
                    targetName = "";
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa2, null);
                    TextView tv_title = view.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_target = view.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TVNewDisplayActivity.this, TVTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final android.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setContentView(view);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> map = new HashMap<>();
                            map.put("mainGuid", mainGuid);
                            map.put("targetSystemIds", targetId);
                            map.put("censorAuditor", "");
                            map.put("censorAuditorId", "");
                            submitPresenter.submit(map);
                            dialog.dismiss();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            }
            // 提名
            else {
                // With a nominator, a reviewer is always required. If there are no targets, the
                // dialog only asks for the reviewer. If there are targets, it asks for both, but
                // only the reviewer field is checked before submitting.
                personId = "";
                personName = "";
                targetId = "[]";
                targetName = "";
                if (targetIds.size() == 0) {
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_submit, null);
                    TextView tv_title = view.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_person = view.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TVNewDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final android.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setContentView(view);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "审核人不能为空");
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
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa, null);
                    TextView tv_title = view.findViewById(R.id.dialog_title);
                    tv_title.setText("签发");
                    et_person = view.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 进入审核人
                            Intent intent = new Intent(TVNewDisplayActivity.this, CensorPersonActivity.class);
                            intent.putExtra("mainGuid", mainGuid);
                            intent.putExtra("columnId", mainColumnId);
                            startActivityForResult(intent, 1004);
                        }
                    });
                    et_target = view.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TVNewDisplayActivity.this, TVTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final android.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setContentView(view);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(TVNewDisplayActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid", mainGuid);
                                map.put("targetSystemIds", targetId);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitPresenter.submit(map);
                                dialog.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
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
     * 请求目标失败
     */
    @Override
    public void targetSystemFail() {
        // A failed target fetch ends the chain with a message. Nothing is submitted.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "获取签发目标失败");

    }

    /**
     * 审核成功
     *
     * @param info 审核信息
     */
    @Override
    public void auditComplete(TVAuditInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // After an audit, the screen closes with 1001, showing the server message or an empty
        // toast.
        ToastUtil.showToastInCenter(this, info.getMsg() == null ? "" : info.getMsg());
        setResult(1001);
        finish();
    }

    /**
     * 审核失败
     */
    @Override
    public void auditFail() {
        // A failed audit keeps the screen open.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, "操作失败");
    }

    /**
     * Joins the names with commas and drops the trailing comma. For example, ["A","B"] builds
     * "A,B," and returns "A,B". An empty list returns "".
     */
    private String getString(ArrayList<String> targetNames) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < targetNames.size(); i++)
            builder.append(targetNames.get(i)).append(",");
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);


    }

    /**
     * 查询审核目标成功
     *
     * @param info 审核目标
     */
    @Override
    public void censorTargetComplete(TVCensorTargetInfo info) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Only the first target's name is shown. A missing or empty list leaves the text blank.
        if (info.getData() == null || info.getData().getList() == null || info.getData().getList().size() == 0)
            censorTarget = "";
        else censorTarget = info.getData().getList().get(0).getManuscriptTargetName();
        // 提名
        if (cstIsNominator == 1) {
            personId = "";
            personName = "";
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = view.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            et_person = view.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TVNewDisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            final EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);
            Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
            final android.app.AlertDialog dialog = builder.create();
            dialog.show();
            if (Build.VERSION.SDK_INT >= 19) {
                // 允许对话框中的输入框弹出输入法
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams
                        .FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(view);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    // A blank opinion is sent as "". Otherwise, the trimmed text is sent.
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });

        }
        // 不提名
        else {
            // Without a nominator, the dialog has no reviewer field. The same two result types are
            // sent with empty nominator fields.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = view.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            final EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);
            Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
            final android.app.AlertDialog dialog = builder.create();
            dialog.show();
            if (Build.VERSION.SDK_INT >= 19) {
                // 允许对话框中的输入框弹出输入法
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams
                        .FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(view);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });


        }


    }

    /**
     * 查询审核目标失败
     */
    @Override
    public void censorTargetFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // On failure, the same audit dialogs open with an empty target label, so the user can
        // still approve or reject.
        censorTarget = "";
        // 提名
        if (cstIsNominator == 1) {
            personId = "";
            personName = "";
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = view.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            et_person = view.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TVNewDisplayActivity.this, CensorPersonActivity.class);
                    intent.putExtra("mainGuid", mainGuid);
                    intent.putExtra("columnId", mainColumnId);
                    startActivityForResult(intent, 1004);
                }
            });
            final EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);
            Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
            final android.app.AlertDialog dialog = builder.create();
            dialog.show();
            if (Build.VERSION.SDK_INT >= 19) {
                // 允许对话框中的输入框弹出输入法
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams
                        .FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(view);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });

        }
        // 不提名
        else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = view.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(censorTarget);
            final EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);
            Button btn_sure = view.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
            final android.app.AlertDialog dialog = builder.create();
            dialog.show();
            if (Build.VERSION.SDK_INT >= 19) {
                // 允许对话框中的输入框弹出输入法
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams
                        .FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(view);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainGuid", mainGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());
                    auditPresenter.audit(map);
                    dialog.dismiss();
                }
            });


        }
    }

    /**
     * 查询历史信息成功
     * @param historyInfo 历史信息
     */
    @Override
    public void historySucess(TVHistoryInfo historyInfo) {
        // The history is kept and its button shown only when the response has entries. An empty
        // list hides the button.
        if (historyInfo.getData()!=null&&historyInfo.getData().size()!=0)
        {
            this.historyInfo = historyInfo;
            action_audit_history.setVisibility(View.VISIBLE);
        } else{
            action_audit_history.setVisibility(View.GONE);
        }

    }

    /**
     * 查询历史信息失败
     *
     */
    @Override
    public void historyFail() {
        // On failure, the history button is hidden. historyInfo keeps any earlier value.
        action_audit_history.setVisibility(View.GONE);
    }

    /**
     * The unlock request sent after each save reports here and in lockFail, and neither result is
     * acted on.
     */
    @Override
    public void lockSuccess() {

    }

    @Override
    public void lockFail() {

    }
}
