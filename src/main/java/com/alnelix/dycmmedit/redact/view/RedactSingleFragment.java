/*
 * Runs the manuscript editing screen. It loads one ManuscriptListInfo and shows it either in the
 * rich HTML editor or, for manuscript type 2, in a plain text box with a single image. Save,
 * submit, audit, upload and history requests go to RedactPresenterImpl, which answers through the
 * RedactViewInterface callbacks in this class. The keyboard height is measured from root layout
 * changes and reused to size a tool panel that takes the keyboard's place. Files picked or
 * captured come back through onActivityResult and go to upLoadFile; leaving the screen compares
 * title, column and content with their loaded values and asks whether to save when any differ.
 */
package com.alnelix.dycmmedit.redact.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.application.CMMEditManager;
import com.alnelix.dycmmedit.base.BaseActivity;
import com.alnelix.dycmmedit.base.BaseFragment;
import com.alnelix.dycmmedit.dialog.ActionSheetDialog;
import com.alnelix.dycmmedit.dialog.AuditDialog;
import com.alnelix.dycmmedit.dialog.AuditHistoryDialog;
import com.alnelix.dycmmedit.dialog.CreateManuscriptDialog;
import com.alnelix.dycmmedit.dialog.ImageDialog;
import com.alnelix.dycmmedit.dialog.SubmitDialog;
import com.alnelix.dycmmedit.http.BaseObserver;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.CensorRecordInfo;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestAuditManuscript;
import com.alnelix.dycmmedit.info.RequestSubmitManuscript;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;
import com.alnelix.dycmmedit.preview.PreviewActivity;
import com.alnelix.dycmmedit.redact.presenter.RedactPresenterImpl;
import com.alnelix.dycmmedit.search.SearchActivity;
import com.alnelix.dycmmedit.setting.SettingActivity;
import com.alnelix.dycmmedit.utils.DataHolder;
import com.alnelix.fast.utils.DisplayUtils;
import com.alnelix.dycmmedit.utils.ImageFactory;
import com.alnelix.mediapicker.common.MediaFile;
import com.alnelix.dycmmedit.utils.PermissionUtil;
import com.alnelix.dycmmedit.utils.PrivilegeUtil;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.dycmmedit.utils.TextUtilContainChinese;
import com.alnelix.fast.FastManager;
import com.alnelix.richeditor.OnceHtmlContentListener;
import com.alnelix.richeditor.RichEditor;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 编辑界面
 */
public class RedactSingleFragment extends BaseFragment implements RedactViewInterface, View.OnLayoutChangeListener, ActionSheetDialog.OnClickListener {
    private static final String TAG = "cmtools_log";

    /**
     * Request code for the column search screen. onActivityResult handles it before the file
     * codes, reads the chosen id and name, and writes them into the manuscript.
     */
    private static final int CHOOSE_COLUMN = 19863;
    /**
     * Request codes for picking or capturing media. selectFile picks the permissions to check from
     * these codes, and onActivityResult uses them to choose between the normal, weibo and
     * thumbnail upload paths.
     */
    public static final int SELECTFILE_FOR_WECHAT_THUMBNAIL_TAKE_PHOTO = 835;
    public static final int SELECTFILE_NORMAL_TAKE_PHOTO = 836;
    public static final int SELECTFILE_WEB_TAKE_VIDEO = 837;

    public static final int SELECTFILE_FOR_WEIBO_TAKE_PHOTO = 838;

    public static final int SELECTFILE_FOR_WECHAT_THUMBNAIL_CHOOSE_FILE = 839;
    public static final int SELECTFILE_WEB_CHOOSE_FILE = 840;
    public static final int SELECTFILE_FOR_WEIBO_CHOOSE_FILE = 841;

    public static final int SELECTFILE_FOR_WECHAT_CHOOSE_FILE = 827;
    //录音
    public static final int SELECTFILE_WEB_RECORD = 842;

    /**
     * Upload codes passed to upLoadFile and on to the presenter. They come back in
     * upLoadFileComplete, where they decide whether the result goes into the editor (NORMAL) or
     * into the weibo image (WEIBO).
     */
    public static final int UPLOAD_REQUESTCODE_NORMAL = 786;
    public static final int UPLOAD_REQUESTCODE_WEIBO = 787;
    public static final int UPLOAD_REQUESTCODE_WECHAT_THUMBNAIL = 788;

    private ImageView action_audit_history;
    public static String lastH5Content;
    public static String originH5Content;

    private InputMethodManager imm;

    /**
     * Set by onLayoutChange: true after the root bottom rises by more than keyHeight, false after
     * it drops back by more than keyHeight. openSetting and the keyboard button read it to decide
     * whether to toggle the keyboard.
     */
    private boolean immOpen;

    private ManuscriptListInfo manuscriptListInfo;

    private RichEditor editor;

    private EditText et_header;

    private FrameLayout fl_tool;

    private LinearLayout ll_tool_root;

    private RedactSingleActivity activity;

    /**
     * Passed to activity.back as the changed flag. It turns true for shouldRefresh, a weibo-type
     * upload, or a return from the settings screen, and the presenter can set it through
     * setHasChange.
     */
    private boolean hasChange = false;

    /**
     * 是否获取权限
     */
    private boolean hasWritePrivilege;

    /**
     * HTML taken from the editor just before back() runs; compareH5Content compares it with
     * manuscriptListInfo.h5content.
     */
    private String editorH5content = "";

    private ActionSheetDialog saveChangeDialog;

    private ActionSheetDialog uploadThumbnailDialog;

    /**
     * Editor height with no keyboard, measured on the first pre-draw minus 45dp and 2 px.
     * openSetting treats any height within 10 px of it as the expanded state.
     */
    private int editorBigHeight;

    /**
     * Editor height while the keyboard or tool panel is shown. It is computed in
     * initAfterFirstOpenKey as editorBigHeight minus keyboardHeight.
     */
    private int editorSmallHeight;

    /**
     * Height given to the tool panel fl_tool. It starts from a display-size estimate and is
     * replaced by a measured value once the keyboard first opens.
     */
    private int keyboardHeight;

    /**
     * Target files for camera captures, created by getFileByDate. onActivityResult reads them back
     * to get the captured path, because the capture intent writes to this file.
     */
    private File imageFile;
    private File videoFile;

    /**
     * Lock flag from the arguments. Save, submit and audit refuse to run when it is false, and
     * editing stays enabled only when it and write privilege are both true.
     */
    private boolean isLock;

    /**
     * Weibo text as loaded, or as the presenter last set it. back() compares it with
     * manuscriptListInfo.textcontent to spot unsaved weibo edits.
     */
    String textContent;

    private RelativeLayout rl_root;
    private Toolbar toolbar;
    private TextView tv_column;
    private EditText et_weibo;
    private TextView tv_weibo_text_count;

    /**
     * Title as loaded or as returned from settings. The empty-field fallback uses it: an untouched
     * et_header leaves title empty, and code then writes originalTitle into the header.
     */
    String originalTitle = "";

    /**
     * Trimmed text of et_header, kept current by its text watcher. An empty value means the user
     * has not typed a new title.
     */
    String title = "";

    private ImageView iv_setting,
            //微博
            iv_weibo_image, iv_camera_weibo, iv_select_file_weibo, iv_close_weibo_image,
            iv_cx,

    iv_fcx,

    iv_normal_key,

    iv_select_zt,

    iv_tool_setting_add,
            /**
             * 编辑器选中状态栏
             */
            iv_alter, iv_link, iv_topic;

    private TextView iv_tool_title;

    /**
     * Built once, when the first history response arrives. Later taps reopen the same dialog
     * instead of asking the presenter again.
     */
    private MaterialDialog historyDialog;

    private LinearLayout ll_tool_set_wb,
            ll_tool_set_normal,
            ll_editor_weibo,
            ll_editor;

    private RelativeLayout rl_weibo_image;

    private CreateManuscriptDialog dialog;

    private ChooseFileFragment chooseFileFragment;

    private ChooseZTFragment chooseZTFragment;

    String weixinImageUrl;
    /**
     * Column name at load time or after returning from settings. back() treats a null value, or
     * one that differs from the current column name, as an unsaved change.
     */
    public String olderColumn;

    private RedactPresenterImpl redactPresenter;

    private int screenHeight = 0;
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    private List<CensorRecordInfo> censorRecordInfos;

    final int OPEN_EMOJI = 123;

    /**
     * Puts the manuscript and both flags into the argument bundle. init reads them back, although
     * the manuscript itself is taken from DataHolder first.
     */
    public static RedactSingleFragment newInstance(ManuscriptListInfo manuscriptListInfo, boolean shouldRefresh, boolean isLock) {
        RedactSingleFragment redactFragment = new RedactSingleFragment();
        Bundle args = new Bundle();
        args.putSerializable("manuscriptListInfo", manuscriptListInfo);
        args.putBoolean("shouldRefresh", shouldRefresh);
        args.putBoolean("isLock", isLock);
        redactFragment.setArguments(args);
        return redactFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_fragment_redact;
    }

    /**
     * Binds the views, then resolves the manuscript from DataHolder or the arguments and overlays
     * any locally stored draft HTML. It then builds the presenter, the dialogs and the screen
     * metrics before initView wires the behaviour, so initView can rely on every field set here.
     */
    @Override
    public void init(View contentView, @Nullable Bundle savedInstanceState) {
        iv_setting = contentView.findViewById(R.id.iv_setting);
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar_tv_redact);
        iv_fcx = contentView.findViewById(R.id.iv_fcx);
        iv_cx = contentView.findViewById(R.id.iv_cx);
        iv_select_zt = contentView.findViewById(R.id.iv_select_zt);
        iv_tool_setting_add = contentView.findViewById(R.id.iv_setting_add);
        iv_normal_key = contentView.findViewById(R.id.iv_normal_key);
        editor = contentView.findViewById(R.id.editor);
        fl_tool = contentView.findViewById(R.id.fl_tool);
        et_weibo = contentView.findViewById(R.id.et_weibo);
        tv_weibo_text_count = contentView.findViewById(R.id.tv_weibo_text_count);
        iv_alter = contentView.findViewById(R.id.iv_alter);
        iv_link = contentView.findViewById(R.id.iv_link);
        iv_topic = contentView.findViewById(R.id.iv_topic);
        et_header = (EditText) contentView.findViewById(R.id.et_header);
        rl_root = (RelativeLayout) contentView.findViewById(R.id.rl_root);
        ll_tool_set_wb = (LinearLayout) contentView.findViewById(R.id.ll_tool_set_wb);
        ll_tool_set_normal = (LinearLayout) contentView.findViewById(R.id.ll_tool_set_normal);
        iv_tool_title = contentView.findViewById(R.id.iv_tool_title);
        ll_editor_weibo = (LinearLayout) contentView.findViewById(R.id.ll_editor_weibo);
        ll_editor = (LinearLayout) contentView.findViewById(R.id.ll_editor);
        iv_camera_weibo = contentView.findViewById(R.id.iv_camera_weibo);
        iv_select_file_weibo = contentView.findViewById(R.id.iv_select_file_weibo);
        iv_close_weibo_image = contentView.findViewById(R.id.iv_close_weibo_image);
        iv_weibo_image = contentView.findViewById(R.id.iv_weibo_image);
        rl_weibo_image = (RelativeLayout) contentView.findViewById(R.id.rl_weibo_image);
        tv_column = contentView.findViewById(R.id.tv_column);
        ll_tool_root = contentView.findViewById(R.id.ll_tool_root);
        ImageView iv_back = contentView.findViewById(R.id.iv_back);
        iv_setting = contentView.findViewById(R.id.iv_setting);
        permissionUtil = new PermissionUtil(getActivity(),
                this);
        // A refresh request marks the manuscript as changed from the start, so a later
        // activity.back reports a change even if nothing was edited.
        boolean shouldRefresh = getArguments().getBoolean("shouldRefresh");
        isLock = getArguments().getBoolean("isLock");
        // The manuscript comes from DataHolder under "manuscriptListInfo", where the host activity
        // keeps it; the argument bundle from newInstance stands in when DataHolder has none.
        manuscriptListInfo = (ManuscriptListInfo)
                DataHolder.getInstance().getData("manuscriptListInfo");
        if (manuscriptListInfo == null) {
            manuscriptListInfo = (ManuscriptListInfo) getArguments().getSerializable("manuscriptListInfo");
        }

        // A non-empty HTML draft stored under "<manuscriptid>_h5content" replaces the content that
        // came with the manuscript. For id "42" the key is "42_h5content"; an empty stored value
        // keeps the original.
        String h5Content = SharedPreferencesUtils.getParam(
                getContext(),
                manuscriptListInfo.manuscriptid + "_h5content",
                "");
        if (!h5Content.equals("")) {
            manuscriptListInfo.h5content = h5Content;
        }

        if (shouldRefresh) {
            hasChange = true;
        }


        originalTitle = manuscriptListInfo.header;
        // WebView remote debugging is turned on only when the app is built debuggable and the API
        // level is KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        redactPresenter = new RedactPresenterImpl(false, this);
        activity = (RedactSingleActivity) getActivity();
        // The keyboard threshold is a third of the display height; for a 1920 px display,
        // keyHeight is 640. onLayoutChange counts only larger jumps of the root bottom as the
        // keyboard opening or closing.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both action sheets report back through onSelection with the label tapped, so these label
        // strings must match the comparisons there exactly.
        saveChangeDialog = new ActionSheetDialog(getContext(), new String[]{
                "保存",
                "不保存"
        },
                this)
                .builder();
        uploadThumbnailDialog = new ActionSheetDialog(getContext(), new String[]{
                "本地",
                "拍照"
        },
                this)
                .builder();


        weixinImageUrl = manuscriptListInfo.weixinlowimage;
        textContent = manuscriptListInfo.textcontent;
        // Write privilege is privilege code 16 for this manuscript. It decides whether editing
        // controls and the save menu entry stay available.
        hasWritePrivilege = PrivilegeUtil.hasPrivilege(16, manuscriptListInfo);
        olderColumn = manuscriptListInfo.columnname;
        action_audit_history = contentView.findViewById(R.id.action_audit_history);
        // initView runs only after every field above is set, because it reads manuscriptListInfo,
        // isLock, hasWritePrivilege and the presenter.
        initView();
        action_audit_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuditHistory();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        rl_root.addOnLayoutChangeListener(this);
    }

    /**
     * Sets up the toolbar, title field, column picker, settings button and back handling. It then
     * switches on manuscripttype: type 2 gets the weibo layout, and every other type gets the rich
     * editor with its HTML loaded.
     */
    private void initView() {
        setHasOptionsMenu(true);
        // The audit history button is shown for any status other than 0.
        if (manuscriptListInfo.status != 0) {
            action_audit_history.setVisibility(View.VISIBLE);
        }
        // Keeps title in step with the header field on every change; the hint shows the saved
        // header, so the field itself starts empty.
        et_header.addTextChangedListener(new ListViewCompat(getContext()) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                title = et_header.getText().toString().trim();
            }
        });
        // The hardware back key and the toolbar arrow both capture the editor HTML first, because
        // back() compares editorH5content with the stored content.
        setBackKeyListener(new BaseActivity.BackKeyListener() {
            @Override
            public boolean onBackKeyDown() {
                editorH5content = editor.getHtml();
                Log.i(TAG, "onBackKeyDown: " + editorH5content);
                back();
                return true;
            }
        });
        tv_column.setText(manuscriptListInfo.columnname);
        // The column picker opens SearchActivity with this search type and waits for
        // CHOOSE_COLUMN. The listener may later be replaced with a toast or cleared, depending on
        // type, lock and privilege.
        final int searchType = 315;
        tv_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchType", searchType);
                startActivityForResult(intent, CHOOSE_COLUMN);
            }
        });
        // Sets the tool bar label by manuscript type: 0 web page, 1 WeChat, 2 weibo, 3 TV, 4
        // general release. Any other value leaves the label as it was.
        switch (manuscriptListInfo.manuscripttype) {
            case 0:
                iv_tool_title.setText("网页");
                break;
            case 1:
                iv_tool_title.setText("微信");
                Log.d("manuscripttype__", "微信2");
                // A type 1 manuscript with a non-zero fathersonmark is a child manuscript, and its
                // column cannot be changed; the click shows a message instead of opening the
                // picker.
                if (manuscriptListInfo.fathersonmark != 0) {
                    tv_column.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getContext(), "子稿件无法设置栏目", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                break;
            case 3:
                iv_tool_title.setText("电视");
                break;
            case 2:
                iv_tool_title.setText("微博");
                break;
            case 4:
                iv_tool_title.setText("通稿");
                break;
            default:
                break;
        }
        ((AppCompatActivity) getActivity())
                .setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.dycmmedit_path_test);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorH5content = editor.getHtml();
                back();


            }
        });
        ((AppCompatActivity) getActivity())
                .getSupportActionBar()
                .setDisplayShowTitleEnabled(false);
        et_header.setHint(manuscriptListInfo.header);

        // Before opening settings, the header is set to the typed title or else the original, and
        // the manuscript is put in DataHolder under "info". onActivityResult code 689 reads the
        // edited copy back from there.
        iv_alter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manuscriptListInfo.header = title.equals("") ? originalTitle : title;
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                DataHolder.getInstance().setData("info", manuscriptListInfo);
                intent.putExtra("hasPrivilege", hasWritePrivilege);
                intent.putExtra("isLock", isLock);
                Log.i("dyapp", "onClick: " + manuscriptListInfo);
                startActivityForResult(intent, 689);

            }
        });
        dialog = new CreateManuscriptDialog(getActivity(), manuscriptListInfo, hasWritePrivilege);
        dialog.setCreateListener(new CreateManuscriptDialog.CreateListener() {
            @Override
            public void onCreateManuscript(ManuscriptListInfo manuscriptListInfo) {
                // The dialog's create callback rejects the manuscript while its column name equals
                // the first entry of its columns list, and hides the dialog otherwise.
                if (manuscriptListInfo.columnname.equals(manuscriptListInfo.columns.get(0))) {
                    Toast.makeText(getActivity(), "所属栏目不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.hide();
                }
            }
        });
        // Type 2 uses the weibo text box and its own tool row and hides the rich editor. Every
        // other type does the reverse and also loads HTML into the editor.
        switch (manuscriptListInfo.manuscripttype) {
            case 2:
                ll_tool_set_wb.setVisibility(View.VISIBLE);
                ll_tool_set_normal.setVisibility(View.GONE);
                editor.setVisibility(View.GONE);
                ll_editor_weibo.setVisibility(View.VISIBLE);
                initWeibo();
                // Unless the manuscript is locked and the user may write, all input is disabled
                // and the column picker is detached, leaving the screen read-only.
                if (!(isLock && hasWritePrivilege)) {
                    editor.setInputEnabled(false);
                    et_header.setEnabled(false);
                    et_weibo.setEnabled(false);
                    ll_tool_set_wb.setVisibility(View.GONE);
                    tv_column.setOnClickListener(null);
                }
                break;
            default:
                ll_editor_weibo.setVisibility(View.GONE);
                ll_tool_set_wb.setVisibility(View.GONE);
                editor.setVisibility(View.VISIBLE);
                ll_tool_set_normal.setVisibility(View.GONE);
                initToolView();
                Log.i(TAG, "initView: " + manuscriptListInfo.h5content);
                // The "<manuscriptid>isUploading_editor" flag means an upload was in progress. If
                // originH5Content is already known, the last editor HTML is restored; otherwise
                // the server content is loaded, recorded as the origin, and the flag cleared.
                isUploading = SharedPreferencesUtils.getParam(
                        getContext(),
                        manuscriptListInfo.manuscriptid + "isUploading_editor",
                        false);
                if (isUploading) {
                    if (originH5Content != null) {
                        editor.setHtml(lastH5Content);
                    } else {
                        editor.setHtml(manuscriptListInfo.h5content);
                        originH5Content = manuscriptListInfo.h5content;
                        SharedPreferencesUtils.setParam(
                                getContext(),
                                manuscriptListInfo.manuscriptid + "isUploading_editor",
                                false);
                    }
                } else {
                    // originH5Content is set only once per process, so returning to the editor
                    // keeps the first loaded content as the origin that save compares against.
                    if (originH5Content == null) {
                        originH5Content = manuscriptListInfo.h5content;
                    }
                    lastH5Content = manuscriptListInfo.h5content;

                    editor.setHtml(manuscriptListInfo.h5content);
                }

                // The editor's one-time HTML callback replaces h5content only when the manuscript
                // already had content, so an empty manuscript keeps its empty value.
                editor.setOnceHtmlContentListener(new OnceHtmlContentListener() {
                    @Override
                    public void htmlContent(String content) {
                        if (!manuscriptListInfo.h5content.equals("")) {
                            Log.i(TAG, "htmlContent: " + content);
                            manuscriptListInfo.h5content = content;
                        }
                    }
                });
                editor.focusEditor();

                // Without write privilege, descendant focus is blocked in the editor so it cannot
                // be typed into. With privilege, the editor is focused again.
                if (!hasWritePrivilege) {
                    editor.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    ll_tool_set_wb.setVisibility(View.GONE);
                } else {
                    editor.focusEditor();
                }
                if (!(isLock && hasWritePrivilege)) {
                    editor.setInputEnabled(false);
                    et_header.setEnabled(false);
                    et_weibo.setEnabled(false);
                    ll_tool_set_wb.setVisibility(View.GONE);
                    tv_column.setOnClickListener(null);
                }
                break;
        }

    }

    /**
     * 打开工具箱
     */
    private void openSetting(int type) {
        // Opens the formatting panel (type 0) or the file panel (any other value) in fl_tool,
        // deciding from the measured editor height with 10 px tolerance. Near the small height
        // with the keyboard open, it pins the editor at the small height and toggles the keyboard
        // away before showing the panel. Near the small height with the keyboard closed, it only
        // swaps the panel. Near the big height, it shrinks the editor and shows the panel. Both
        // panels are created in initToolFragment, which runs after the keyboard is first detected.
        int editorHeight = ll_editor.getMeasuredHeight();
        if (editorHeight < editorSmallHeight + 10 && immOpen) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_editor.getLayoutParams();
            layoutParams.weight = 0;
            layoutParams.height = editorSmallHeight;
            ll_editor.setLayoutParams(layoutParams);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            getChildFragmentManager().
                    beginTransaction().
                    replace(R.id.fl_tool, (type == 0) ? chooseZTFragment : chooseFileFragment).
                    show((type == 0) ? chooseZTFragment : chooseFileFragment).
                    commit();
        } else if (editorHeight < editorSmallHeight + 10 && !immOpen) {
            getChildFragmentManager().
                    beginTransaction().
                    replace(R.id.fl_tool, (type == 0) ? chooseZTFragment : chooseFileFragment).
                    show((type == 0) ? chooseZTFragment : chooseFileFragment).
                    commit();
        } else if ((editorHeight < editorBigHeight + 10) && (editorHeight > editorBigHeight - 10)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_editor.getLayoutParams();
            layoutParams.weight = 0;
            layoutParams.height = editorSmallHeight;
            ll_editor.setLayoutParams(layoutParams);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_tool, (type == 0) ? chooseZTFragment : chooseFileFragment)
                    .show((type == 0) ? chooseZTFragment : chooseFileFragment)
                    .commit();
        }
    }

    /**
     * Wires the editor tool row and sets the starting panel geometry. Type 3 manuscripts get a
     * "not supported" toast on the add and formatting buttons instead of panels. Undo and redo
     * call the editor directly.
     */
    private void initToolView() {
        if (manuscriptListInfo.manuscripttype == 3) {
            iv_tool_setting_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getContext(), "该稿件类型不支持此操作", Toast.LENGTH_SHORT).show();
                }
            });
            iv_select_zt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getContext(), "该稿件类型不支持此操作", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iv_tool_setting_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSetting(1);
                }
            });
            iv_select_zt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSetting(0);
                }
            });
        }
        iv_fcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.ctrlY();
            }
        });
        iv_cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.ctrlZ();
            }
        });
        // The keyboard button toggles the keyboard only when the editor is at its small height and
        // the keyboard is closed, which is the state where a tool panel occupies that space.
        iv_normal_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int editorHeight = ll_editor.getMeasuredHeight();
                if (editorHeight < 10 + editorSmallHeight && !immOpen) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        WindowManager windowManager = getActivity().getWindow().getWindowManager();
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);

        ViewTreeObserver vto = ll_editor.getViewTreeObserver();
        // On the first pre-draw, editorBigHeight is captured as the measured editor height minus
        // 45dp and 2 px, and the listener removes itself so this runs once. Returning false
        // cancels that single draw pass.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            public boolean onPreDraw() {
                editorBigHeight = ll_editor.getMeasuredHeight();

                editorBigHeight -= DisplayUtils.dip2px(getContext(), 45);
                editorBigHeight -= 2;
                ll_editor.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        Log.i(TAG, "initToolView: " + keyboardHeight);
        // Before any real measurement, the tool panel height is estimated from the display height;
        // a 1280 px tall display gives (int)(1280 * 0.4328125) = 554.
        if (keyboardHeight == 0) {
            keyboardHeight = (int) (size.y * 0.4328125);
            Log.i(TAG, "firstinitToolView: " + keyboardHeight);
        }
        // The panel gets keyboardHeight and the tool root a matching negative bottom margin, which
        // puts the panel just below the visible area until the editor shrinks to make room for it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_tool.getLayoutParams();
        layoutParams.height = keyboardHeight;
        fl_tool.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) ll_tool_root.getLayoutParams();
        layoutParams.bottomMargin = -keyboardHeight;
        ll_tool_root.setLayoutParams(layoutParams);
    }

    /**
     * Creates the file panel and the formatting panel and maps their button codes to actions. It
     * runs from initAfterFirstOpenKey after keyboardHeight is measured, because the file panel is
     * built with that height.
     */
    private void initToolFragment() {
        chooseFileFragment = ChooseFileFragment.newInstance(manuscriptListInfo.manuscripttype, keyboardHeight);
        chooseFileFragment.setHandlerListener(new ChooseFileFragment.HandlerListener() {
            @Override
            public void handler(int code) {
                // File panel codes: 1 records audio, 2 picks files, 3 takes a photo, 4 records
                // video, 5 opens the file library. Each of the first four goes through selectFile
                // for its permission check.
                switch (code) {
                    case 1:
                        selectFile(SELECTFILE_WEB_RECORD);
                        break;
                    case 2:
                        selectFile(SELECTFILE_WEB_CHOOSE_FILE);
                        break;
                    case 3:
                        selectFile(SELECTFILE_NORMAL_TAKE_PHOTO);
                        break;
                    case 4:
                        selectFile(SELECTFILE_WEB_TAKE_VIDEO);
                        break;
                    case 5:
                        // The file library address comes from the "CFB_URL" system parameter,
                        // fetched on the io scheduler and handled on the main thread. An empty
                        // value stops with a toast. Otherwise the library is opened with the
                        // user's code and token, and its picks return to onActivityResult under
                        // request code 1003.
                        RetrofitHelper.getCloudUrlInstance(getContext())
                                .getSystemParamByCode("CFB_URL")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<JsonObject>() {
                                    @Override
                                    public void onNext(JsonObject jsonObject) {
                                        String cfbURL = jsonObject.get("data").getAsString();
                                        if (TextUtils.isEmpty(cfbURL)) {
                                            Toast.makeText(getContext(), "文件库地址配置有误", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Toast.makeText(getContext(), cfbURL, Toast.LENGTH_SHORT).show();
                                        FastManager.getInstance().
                                                initForChooseFile(
                                                        getActivity(),
                                                        RedactSingleFragment.this,
                                                        cfbURL,
                                                        PublicResource.getInstance().getUserCode(),
                                                        PublicResource.getInstance().getToken(),
                                                        new FastManager.Selecter() {
                                                            @Override
                                                            public void select(Fragment from, int requestCode) {
                                                                CMMEditManager.getInstance().getSelecter().select(from, requestCode, 9);
                                                            }
                                                        },
                                                        1003
                                                );
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(getContext(), e.getMessage() + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });

                        break;
                }
            }
        });
        chooseZTFragment = ChooseZTFragment.newInstance();
        chooseZTFragment.setListener(new ChooseZTFragment.ZTHandlerListener() {
            @Override
            public void handler(int code, int value) {
                Log.i(TAG, "handler: " + value);
                Log.i(TAG, "code: " + code);
                // Formatting codes: 1 to 3 bold, italic and underline; 4 to 6 left, centre and
                // right alignment; 7 font size; 8 text colour; 9 background colour. Any other code
                // is ignored.
                switch (code) {
                    case 1:
                        editor.bold();
                        break;
                    case 2:
                        editor.italic();
                        break;
                    case 3:
                        editor.underline();
                        break;
                    case 4:
                        editor.left();
                        break;
                    case 5:
                        editor.center();
                        break;
                    case 6:
                        editor.right();
                        break;
                    case 7:
                        // Font size values 12 to 16 map in order to the editor's five size steps;
                        // any other value does nothing.
                        if (value == 12) {
                            editor.frontSize1();
                        } else if (value == 13) {
                            editor.frontSize2();
                        } else if (value == 14) {
                            editor.frontSize3();
                        } else if (value == 15) {
                            editor.frontSize4();
                        } else if (value == 16) {
                            editor.frontSize5();
                        }
                        break;
                    case 8:
                        // The value is an ARGB int, and dropping the first two hex digits removes
                        // the alpha byte. 0xFFFF0000 gives "ffff0000", and the editor receives
                        // "#ff0000". This relies on a non-zero alpha so the hex string has all
                        // eight digits.
                        String color = Integer.toHexString(value);
                        editor.forecolor("#" + color.substring(2));
                        break;
                    case 9:
                        String backgroundColor = Integer.toHexString(value).substring(2);
                        // A background choice whose RGB is e7e5e6 is sent to the editor as
                        // "#FFFFFF"; every other colour is sent as chosen.
                        if (backgroundColor.equals("e7e5e6")) {
                            backgroundColor = "FFFFFF";
                        }
                        editor.backcolor("#" + backgroundColor);
                        break;

                }
            }
        });
    }

    //初始化微博
    private void initWeibo() {

        // Sets up the weibo editor. It shows a temporarily stored image URL if one exists, keeps a
        // live count of remaining characters out of 140, and mirrors the text into
        // manuscriptListInfo.textcontent. It also wires the link, topic, camera, file and close
        // buttons and asks the presenter for the saved weibo image.
        String imageUrl = SharedPreferencesUtils.getParam(
                getContext(),
                manuscriptListInfo.manuscriptid + "temporaryImageUrl",
                ""
        );
        if (!imageUrl.equals("")) {
            ImageLoader.getInstance().displayImage(imageUrl, iv_weibo_image);
        }
        et_weibo.addTextChangedListener(new ListViewCompat(getActivity()) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The counter is 140 minus the trimmed text length, so 150 typed characters show
                // -10; the count is only displayed, and longer input is not blocked.
                int textCount = 140 - et_weibo.getText().toString().trim().length();
                String editTextCountText = "还可以输入" + textCount + "字";
                tv_weibo_text_count.setText(editTextCountText);
                if (count == 0) {
                    et_weibo.setHint("分享身边的新鲜事...");
                }
                manuscriptListInfo.textcontent = et_weibo.getText().toString().trim();
            }
        });
        if (!manuscriptListInfo.textcontent.equals("")) {
            et_weibo.setText(manuscriptListInfo.textcontent);
        } else {
            et_weibo.setHint("分享身边的新鲜事...");
        }
        int textCount = 140 - et_weibo.getText().toString().trim().length();
        String editTextCountText = "还可以输入" + textCount + "字";
        tv_weibo_text_count.setText(editTextCountText);
        iv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkVideoUrl();
            }
        });
        iv_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        iv_camera_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFile(SELECTFILE_FOR_WEIBO_TAKE_PHOTO);
            }
        });
        iv_select_file_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFile(SELECTFILE_FOR_WEIBO_CHOOSE_FILE);
            }
        });
        iv_close_weibo_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWeiboImage();
            }
        });
        redactPresenter.getWeiboImage(manuscriptListInfo);

        // Without write privilege, removing the key listener makes the weibo text read-only, and
        // the media and link buttons lose their handlers. The close-image button keeps its
        // handler.
        if (!hasWritePrivilege) {
            et_weibo.setKeyListener(null);
            iv_link.setOnClickListener(null);
            iv_topic.setOnClickListener(null);
            iv_camera_weibo.setOnClickListener(null);
            iv_select_file_weibo.setOnClickListener(null);
        }

        WindowManager windowManager = activity.getWindowManager();
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        et_weibo.setFocusable(true);
        et_weibo.setFocusableInTouchMode(true);
        et_weibo.requestFocus();
        // The keyboard is requested one second later on a Timer thread, so the text box has had
        // time to take focus before showInputMethod runs.
        new Timer().schedule(new TimerTask() {
            public void run() {
                imm.showSoftInput(et_weibo, 0);
            }
        }, 1000);
    }

    /**
     * 添加视频链接
     */
    private void linkVideoUrl() {
        // Asks for a video address in a text dialog and hands the input, as a string, to the
        // presenter to shorten. The presenter returns the short link through insertShortLink.
        new MaterialDialog.Builder(getActivity())
                .content("请填写视频地址")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("http://", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        redactPresenter.getShortLink("" + input);
                    }
                }).positiveText("确定")
                .cancelable(true)
                .negativeText("取消")
                .show();
    }

    /**
     * Removing the weibo image clears this manuscript's pending upload missions, hides and blanks
     * the preview, and then asks the presenter to delete the stored image.
     */
    private void closeWeiboImage() {
        UploadFileManager.getInstance().clearManuscriptMission(manuscriptListInfo.manuscriptid);
        rl_weibo_image.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("", iv_weibo_image);
        redactPresenter.delWeiboImage(manuscriptListInfo);
    }

    private Spanned colorText(String message) {
        String text = String.format("<font color='#3399FF'>%1$s</font>", message);
        return Html.fromHtml(text);
    }

    /**
     * 选择文件
     * 判断权限，并选择文件
     *
     * @param requestCode 选择文件的用途
     */
    public void selectFile(final int requestCode) {
        // Checks the permissions the request needs and then starts the matching action. File picks
        // need storage, photos and videos need storage and camera, and audio needs storage and
        // microphone. A refusal shows a dialog telling the user to change the permission settings.
        // Codes outside these groups do nothing.
        if (
                requestCode == SELECTFILE_WEB_CHOOSE_FILE ||
                        requestCode == SELECTFILE_FOR_WECHAT_THUMBNAIL_CHOOSE_FILE ||
                        requestCode == SELECTFILE_FOR_WECHAT_CHOOSE_FILE ||
                        requestCode == SELECTFILE_FOR_WEIBO_CHOOSE_FILE) {
            permissionUtil.checkPermission(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    new PermissionUtil.PermissionListener() {
                        @Override
                        public void permissionAllowed() {
                            // The selecter gets 1 as its third argument for weibo manuscripts and
                            // 9 for every other type; results come back under the same request
                            // code.
                            if (manuscriptListInfo.manuscripttype == 2) {
                                CMMEditManager
                                        .getInstance()
                                        .getSelecter()
                                        .select(RedactSingleFragment.this, requestCode, 1);
                            } else {
                                CMMEditManager
                                        .getInstance()
                                        .getSelecter()
                                        .select(RedactSingleFragment.this, requestCode, 9);
                            }
                        }

                        @Override
                        public void permissionRefused() {
                            showTextDialog("提示", "没有足够的权限，请进入权限设置更改权限");

                        }
                    }
            );
        } else if (
                requestCode == SELECTFILE_NORMAL_TAKE_PHOTO ||
                        requestCode == SELECTFILE_FOR_WECHAT_THUMBNAIL_TAKE_PHOTO ||
                        requestCode == SELECTFILE_FOR_WEIBO_TAKE_PHOTO
                ) {
            permissionUtil.checkPermission(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    },
                    new PermissionUtil.PermissionListener() {
                        @Override
                        public void permissionAllowed() {
                            takePhoto(requestCode);
                        }

                        @Override
                        public void permissionRefused() {
                            showTextDialog("提示", "没有足够的权限，请进入权限设置更改权限");

                        }
                    }
            );
        } else if (requestCode == SELECTFILE_WEB_TAKE_VIDEO) {
            permissionUtil.checkPermission(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    },
                    new PermissionUtil.PermissionListener() {
                        @Override
                        public void permissionAllowed() {
                            takeVideo(requestCode);
                        }

                        @Override
                        public void permissionRefused() {
                            showTextDialog("提示", "没有足够的权限，请进入权限设置更改权限");

                        }
                    }
            );
        } else if (requestCode == SELECTFILE_WEB_RECORD) {
            permissionUtil.checkPermission(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    },
                    new PermissionUtil.PermissionListener() {
                        @Override
                        public void permissionAllowed() {
                            takeRecord(requestCode);
                        }

                        @Override
                        public void permissionRefused() {
                            showTextDialog("提示", "没有足够的权限，请进入权限设置更改权限");

                        }
                    }
            );
        }
    }

    private PermissionUtil permissionUtil;

    private boolean isUploading;
    public boolean hasOpenKey;

    /**
     * The camera app writes the photo into imageFile, a timestamped file under the images folder;
     * onActivityResult later reads this field to find it. If getFileByDate fails and returns null,
     * Uri.fromFile gets null.
     */
    private void takePhoto(int requestCode) {
        imageFile = getFileByDate("images", "jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent, requestCode);
    }

    private String getPhotoPath() {
        return Environment.getExternalStorageDirectory() + "/DCIM/";
    }

    /**
     * Same as takePhoto, but for video, with an mp4 file under the videos folder kept in
     * videoFile.
     */
    private void takeVideo(int requestCode) {
        videoFile = getFileByDate("videos", "mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Recording is handed to the manager's recorder with the host activity; setAudio is the entry
     * point that uploads a recorded file path.
     */
    private void takeRecord(int requestCode) {
        CMMEditManager.getInstance().getRecorder().record(getActivity());
    }

    /**
     * 返回
     * 如果标题修改，询问
     * 如果文本修改，询问
     */
    private void back() {
        // Decides whether leaving needs the save prompt. It checks in order: a typed title
        // different from the header, then a changed or null column, then the content. For
        // non-weibo types, HTML-like or empty content is compared through compareH5Content and
        // plain text against the editor text. Weibo leaves at once if its text is unchanged or the
        // user cannot write. Any difference shows the save or discard sheet; otherwise
        // activity.back runs with hasChange.
        boolean hasWritePrivilege = PrivilegeUtil.hasPrivilege(
                16,
                manuscriptListInfo
        );
        if (!title.equals("") && !title.equals(manuscriptListInfo.header)) {
            saveChangeDialog.show();
        } else if (olderColumn == null || !olderColumn.equals(manuscriptListInfo.columnname)) {
            saveChangeDialog.show();
        } else if (manuscriptListInfo.manuscripttype != 2) {
            // Content counts as HTML when it contains both "<" and ">", or is blank. Otherwise it
            // is treated as plain text and compared with the editor's text content.
            if (
                    (manuscriptListInfo.h5content.contains("<")
                            && manuscriptListInfo.h5content.contains(">"))
                            || manuscriptListInfo.h5content.trim().equals("")
                    ) {
                if (compareH5Content()) {
                    activity.back(manuscriptListInfo, this, hasChange);
                } else {
                    saveChangeDialog.show();
                }
            } else if (editor.getTextContent().equals(manuscriptListInfo.h5content)) {
                activity.back(manuscriptListInfo, this, hasChange);
            } else {
                saveChangeDialog.show();
            }
        } else if (
                textContent.equals(manuscriptListInfo.textcontent)
                        || !hasWritePrivilege
                ) {
            activity.back(manuscriptListInfo, this, hasChange);
        } else {
            saveChangeDialog.show();
        }
    }

    /**
     * Returns true when the stored content and the editor HTML captured before back() are equal
     * after the same normalization. back() then closes without asking.
     */
    private boolean compareH5Content() {
        Log.i(TAG, "initView: " + manuscriptListInfo.h5content);
        // Both sides are normalized the same way before comparing, so spacing, line breaks and
        // paragraph tags alone do not count as a change. The order matters: "<br/>" must be
        // removed before every "/" is stripped, or it would survive as "<br>". &nbsp; is first
        // turned into CR LF, which the next two steps delete. For example, "<p>a&nbsp;b</p>"
        // becomes "ab".
        String s2 = manuscriptListInfo.h5content.replaceAll(" ", "")
                .replaceAll("<br/>", "")
                .replaceAll("&nbsp;", "\r\n")
                .replaceAll("\r", "")
                .replaceAll("\n", "")
                .replaceAll("</p>", "")
                .replaceAll("<p>", "")
                .replaceAll("/", "")
                .trim();
        String s1 = editorH5content.replaceAll(" ", "")
                .replaceAll("<br/>", "")
                .replaceAll("&nbsp;", "\r\n")
                .replaceAll("\r", "")
                .replaceAll("\n", "")
                .replaceAll("</p>", "")
                .replaceAll("<p>", "")
                .replaceAll("/", "")
                .trim();
        Log.i(TAG, "s1: " + s1);
        Log.i(TAG, "s2: " + s2);
        return s1.equals(s2);
    }

    //    ----------------------------图片上传------------------
    public void upLoadFile(List<String> files, int uploadRequestCode) {
        // Checks the upload configuration, then sends each file to the presenter with a storage
        // directory named after the manuscript id. A storage URL carrying "?remoteRootPath=" also
        // requires the chunk info URL. A missing or empty file ends the loop, so files listed
        // after it are not sent.
        String storageURL = PublicResource.getInstance().getStorageURL();

        if (storageURL != null && !storageURL.equals("")) {
            //开始上传时检测是否带有远程目录
            if (storageURL.contains("?remoteRootPath=")) {
                //带有远程目录，但参数未配置
                if (
                        PublicResource.getInstance().getUploadTrunkInfoURL() == null
                                || PublicResource.getInstance().getUploadTrunkInfoURL().equals("")
                        ) {
                    Toast.makeText(getContext(), "上传参数配置错误,上传失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            Toast.makeText(getContext(), "上传参数配置错误,上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < files.size(); i++) {
            String file = files.get(i);
            File _file = new File(file);
            boolean exists = _file.exists();
            long length = _file.length();
            if (exists && length >= 1) {
                String directory = manuscriptListInfo.manuscriptid;
                // Under the NORMAL code, weibo manuscripts upload into "<id>_weiboLowImage" and
                // mark the manuscript changed, while other types use "<id>" alone. The WEIBO code
                // always adds the suffix, and the thumbnail code keeps the bare id; for id "42"
                // the directories are "42_weiboLowImage" and "42".
                if (uploadRequestCode == UPLOAD_REQUESTCODE_NORMAL) {
                    switch (manuscriptListInfo.manuscripttype) {
                        case 2:
                            hasChange = true;
                            directory += "_weiboLowImage";
                            break;
                        case 0:
                            directory += "";
                            break;
                        case 1:
                            directory += "";
                            break;
                        case 4:
                            directory += "";
                            break;
                        case 3:
                            directory += "";
                            break;
                        default:
                            break;
                    }
                } else if (uploadRequestCode == UPLOAD_REQUESTCODE_WEIBO) {
                    directory += "_weiboLowImage";
                }
                redactPresenter.uploadFile(
                        manuscriptListInfo.manuscripttype,
                        file,
                        directory,
                        manuscriptListInfo.manuscriptid,
                        uploadRequestCode
                );
            } else {
                return;
            }

        }
    }

    /**
     * Clears the menu before inflating so repeated calls do not add the entries twice.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.redact_menu, menu);
    }

    /**
     * Hides and disables entries that do not apply. Preview is hidden for types 2 and 3. Submit is
     * hidden for status 1 or 2 and for type 1. Audit needs status 1, audit privilege 13, and not a
     * type 1 sub-item. Thumbnail is for type 1 only, and save needs privilege 16. The settings
     * icon appears only if at least one entry stays available.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        boolean hasMenu = false;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_preview) {
                if (
                        (manuscriptListInfo.manuscripttype != 3)
                                && (manuscriptListInfo.manuscripttype != 2)
                        ) {
                    hasMenu = true;
                } else {
                    menu.getItem(i).setVisible(false);
                    menu.getItem(i).setEnabled(false);
                }
            }
            if (menu.getItem(i).getItemId() == R.id.action_submit) {
                if (
                        (manuscriptListInfo.status != 2)
                                && (manuscriptListInfo.status != 1)
                                && (manuscriptListInfo.manuscripttype != 1)
                        ) {
                    hasMenu = true;
                } else {
                    menu.getItem(i).setVisible(false);
                    menu.getItem(i).setEnabled(false);
                }
            }
            if (menu.getItem(i).getItemId() == R.id.action_audit) {
                boolean hasAuditPrivilege;
                boolean waitingAudit = manuscriptListInfo.status == 1;
                hasAuditPrivilege = PrivilegeUtil.hasPrivilege(
                        13,
                        manuscriptListInfo
                );
                // A type 1 manuscript with a non-zero arrayindex is treated as a sub-manuscript
                // and cannot be audited from here.
                boolean isSubManuscript =
                        manuscriptListInfo.manuscripttype == 1 &&
                                manuscriptListInfo.arrayindex != 0;
                if (!waitingAudit || !hasAuditPrivilege || isSubManuscript) {
                    menu.getItem(i).setVisible(false);
                    menu.getItem(i).setEnabled(false);
                } else {
                    hasMenu = true;
                }
            }
            if (menu.getItem(i).getItemId() == R.id.action_thumbnail) {
                // The thumbnail is set for WeChat manuscripts only.
                if (manuscriptListInfo.manuscripttype == 1) {
                    hasMenu = true;
                } else {
                    menu.getItem(i).setVisible(false);
                    menu.getItem(i).setEnabled(false);
                }
            }
            if (menu.getItem(i).getItemId() == R.id.action_save) {
                boolean hasSavePrivilege = PrivilegeUtil.hasPrivilege(
                        16,
                        manuscriptListInfo
                );
                if (!hasSavePrivilege) {
                    menu.getItem(i).setVisible(false);
                    menu.getItem(i).setEnabled(false);
                } else {
                    hasMenu = true;
                }
            }

        }
        if (hasMenu) {
            iv_setting.setVisibility(View.VISIBLE);
        } else {
            iv_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Routes each menu entry to its action. The thumbnail entry opens a sheet whose upload or
     * preview choice comes back through onSelection. Every selection is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            save(false);
        } else if (id == R.id.action_submit) {
            submit();
        } else if (id == R.id.action_preview) {
            actionPreviewManuscript();
        } else if (id == R.id.action_audit) {
            actionAudit();
        } else if (id == R.id.action_thumbnail) {
            new ActionSheetDialog(getContext(), new String[]{
                    "上传缩略图",
                    "预览缩略图"
            },
                    this)
                    .builder()
                    .show();
        }
        return true;
    }

    /**
     * The first tap asks the presenter for history, and setHistoryMessage answers it. After that
     * the cached dialog is shown without a new request.
     */
    private void showAuditHistory() {
        if (historyDialog == null) {
            redactPresenter.getHistoryData(
                    manuscriptListInfo
            );
        } else {
            historyDialog.show();
        }
    }

    /**
     * 处理后台传回的历史记录
     *
     * @param censorRecordInfos
     */
    @Override
    public void setHistoryMessage(List<CensorRecordInfo> censorRecordInfos) {
        // Flattens the detail entries of all records, then removes every entry with levelstate 2
        // and censorstate 1 from the records that hold it, counting removals. If every entry was
        // removed, a "no records" toast is shown and no dialog is built. Otherwise the filtered
        // records are shown and the dialog is cached.
        this.censorRecordInfos = censorRecordInfos;
        List<CensorRecordInfo.CensorDetailOpitionEntity> data = new ArrayList<>();
        for (int i = 0; i < censorRecordInfos.size(); i++) {
            data.addAll(censorRecordInfos.get(i).getCensorDetailOpition());
        }
        int total = 0;
        for (int i = 0; i < data.size(); i++
                ) {
            CensorRecordInfo.CensorDetailOpitionEntity detailOpitionEntity = data.get(i);
            if (detailOpitionEntity.getLevelstate() == 2 && detailOpitionEntity.getCensorstate() == 1) {

                for (int ii = 0; ii < censorRecordInfos.size(); ii++) {

                    int pos = censorRecordInfos.get(ii).getCensorDetailOpition().indexOf(detailOpitionEntity);
                    if (pos != -1) {
                        censorRecordInfos.get(ii).getCensorDetailOpition().remove(detailOpitionEntity);
                        total += 1;
                    }
                }
            }
        }

        if (data.size() == total) {
            Toast.makeText(getContext(), "暂时没有审核记录", Toast.LENGTH_SHORT).show();
            return;
        }
        historyDialog = new AuditHistoryDialog(activity, this.censorRecordInfos).build();
        historyDialog.show();
    }

    /**
     * Messages with no Chinese characters are replaced by a generic unknown-error text. A success
     * message for audit or submit returns straight to the list when this manuscript has a stored
     * media replacement path. Otherwise the message is shown in a modal dialog, and confirming a
     * success message returns to the list.
     */
    public void showTextDialog(String title, String message) {
        String text = message;
        if (!TextUtilContainChinese.isContainChinese(message)) {
            text = "未知错误";
        }
        String path = SharedPreferencesUtils.getParam(
                activity,
                manuscriptListInfo.manuscriptid + "ManuscriptImagePath",
                ""
        );
        if (text.equals("审核成功") || text.equals("提交稿件成功")) {
            if (!path.equals("")) {
                //如果审核通过，或者提交稿件,这跳转
                activity.back(manuscriptListInfo, this, true);
                return;
            }
        }
        String finalText = text;
        new MaterialDialog.Builder(getActivity())
                .content(text)
                .positiveText("确定")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (finalText.equals("审核成功") || finalText.equals("提交稿件成功")) {
                            activity.back(manuscriptListInfo, RedactSingleFragment.this, true);
                        }
                    }
                })
                .show();
    }

    /**
     * 弹出提交对话框
     *
     * @param userListAndTargetSystem
     */
    @Override
    public void showSubmitDialog(final UserListAndTargetSystem userListAndTargetSystem, final ManuscriptListInfo manuscriptListInfo) {
        // Builds the submit dialog and checks the request before sending. When choosing an auditor
        // is required, an empty or placeholder auditor stops with a prompt. Missing target systems
        // ask for confirmation, except for type 4, which submits without asking. A successful
        // submit dismisses the dialog.
        final SubmitDialog builder = new SubmitDialog(activity, userListAndTargetSystem, manuscriptListInfo);
        final MaterialDialog submitDialog = builder.build();
        builder.setSubmitListener(new SubmitDialog.SubmitListener() {
            @Override
            public void onSubmit(final RequestSubmitManuscript requestSubmitManuscript) {
                if (userListAndTargetSystem.showChooseAuditor) {
                    String censorAuditor = requestSubmitManuscript.getCensorAuditor();

                    if (censorAuditor == null || censorAuditor.equals("") || censorAuditor.equals("请指定审核人")) {
                        new MaterialDialog.Builder(activity)
                                .title("提示")
                                .content("您还未选择审核人")
                                .positiveColor(getResources().getColor(R.color.colorDYBlue))
                                .positiveText("确定")

                                .build()
                                .show();
                        return;
                    }
                }
                if (requestSubmitManuscript.getTargetSystemIds() == null
                        || requestSubmitManuscript.getTargetSystemIds().equals("")
                        ) {
                    if (manuscriptListInfo.manuscripttype != 4) {
                        new MaterialDialog.Builder(activity)
                                .title("提示")
                                .content("您还未选择分发目标")
                                .positiveText("继续提交")
                                .positiveColor(getResources().getColor(R.color.colorDYBlue))
                                .negativeText("返回修改")
                                .negativeColor(getResources().getColor(R.color.colorDYBlue))

                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        redactPresenter.submitManuscript(
                                                requestSubmitManuscript,
                                                manuscriptListInfo
                                        );
                                        submitDialog.dismiss();
                                    }
                                })
                                .build()
                                .show();
                        return;
                    }
                }
                redactPresenter.submitManuscript(requestSubmitManuscript, manuscriptListInfo);
                submitDialog.dismiss();

            }
        });
        submitDialog.show();

    }

    @Override
    public void showTextDialog(String message) {
        showTextDialog("提示", message);
    }

    /**
     * The audit dialog is dismissed before the presenter is called, so the result appears through
     * showTextDialog after the dialog has closed.
     */
    @Override
    public void showAuditDialog(UserListAndTargetSystem userListAndTargetSystem, ManuscriptListInfo manuscriptListInfo) {
        AuditDialog auditDialog = new AuditDialog(activity, manuscriptListInfo, userListAndTargetSystem);
        final MaterialDialog materialDialog = auditDialog.build();
        auditDialog.setListener(new AuditDialog.AuditListener() {
            @Override
            public void onAudit(ManuscriptListInfo manuscriptListInfo, RequestAuditManuscript requestAuditManuscript) {
                materialDialog.dismiss();
                redactPresenter.auditManuscript(manuscriptListInfo, requestAuditManuscript);
            }

        });
        materialDialog.show();
    }

    //---------------------action------------------------

    private void actionAudit() {
        // Audit is allowed only on a locked manuscript. The current editor HTML, text and title go
        // into the manuscript first; weibo manuscripts send empty HTML. The presenter then fetches
        // what the audit dialog needs and calls showAuditDialog.
        if (!isLock) {
            Toast.makeText(getContext(), "稿件锁定失败无法审核", Toast.LENGTH_SHORT).show();
            return;
        }
        String html = editor.getHtml();
        String text = editor.getTextContent();
        if (html == null) {
            html = "";
        }
        if (text == null) {
            text = "";
        }
        if (manuscriptListInfo.manuscripttype != 2) {
            manuscriptListInfo.h5content = html;
            manuscriptListInfo.textcontent = text;
        } else {
            manuscriptListInfo.h5content = "";
        }
        manuscriptListInfo.header = title.equals("") ? originalTitle : title;
        redactPresenter.getAuditMessage(manuscriptListInfo);
    }

    /**
     * 预览压缩图
     */
    private void actionPreviewThumbnail() {
        // The WeChat thumbnail is shown from its stored path; for type 0 the path is prefixed with
        // the stream root and a slash.
        String weixinlowimage = manuscriptListInfo.weixinlowimage;
        String urlRoot = PublicResource.getInstance().getStreamPath();

        if (manuscriptListInfo.manuscripttype == 0) {
            weixinlowimage = urlRoot + "/" + weixinlowimage;
        }

        ImageDialog imageDialog = new ImageDialog(activity, weixinlowimage);
        imageDialog.build().show();
    }

    /**
     * 预览
     */
    private void actionPreviewManuscript() {
        // The editor HTML and title are put into the manuscript only for the handoff through
        // DataHolder "info" to PreviewActivity. The old HTML is restored once the activity has
        // been started.
        String html = editor.getHtml();
        String tempHtml = manuscriptListInfo.h5content;
        manuscriptListInfo.h5content = (html == null ? "" : html);
        manuscriptListInfo.header = title.equals("") ? originalTitle : title;
        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        DataHolder.getInstance().setData("info", manuscriptListInfo);
        startActivity(intent);
        manuscriptListInfo.h5content = tempHtml;
    }

    /**
     * 提交审核
     */
    private void submit() {
        // Works like actionAudit, but asks the presenter for submit data, which leads to
        // showSubmitDialog.
        if (!isLock) {
            Toast.makeText(getContext(), "稿件锁定失败无法提交", Toast.LENGTH_SHORT).show();
            return;
        }
        String html = editor.getHtml();
        String text = editor.getTextContent();
        if (html == null) {
            html = "";
        }
        if (text == null) {
            text = "";
        }
        if (manuscriptListInfo.manuscripttype != 2) {
            manuscriptListInfo.h5content = html;
            manuscriptListInfo.textcontent = text;
        } else {
            manuscriptListInfo.h5content = "";
        }
        manuscriptListInfo.header = title.equals("") ? originalTitle : title;
        redactPresenter.getSubmitMessage(manuscriptListInfo);
    }

    /**
     * 上传缩略图
     */
    private void uploadThumbnail() {
        uploadThumbnailDialog.show();
    }

    /**
     * 保存
     */
    private void save(boolean toPreview) {
        if (!isLock) {
            Toast.makeText(getContext(), "稿件锁定失败无法保存", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!editor.canSave && 2 != manuscriptListInfo.manuscripttype) {
            Toast.makeText(getContext(), "内容非法，无法保存", Toast.LENGTH_SHORT).show();
            return;
        }
        String html = editor.getHtml();
        String text = editor.getTextContent();

        if (html == null) {
            html = "";
        }
        if (text == null) {
            text = "";
        }

        if (manuscriptListInfo.manuscripttype != 2) {
            manuscriptListInfo.h5content = html;
            manuscriptListInfo.textcontent = text;
        } else {
            manuscriptListInfo.h5content = manuscriptListInfo.textcontent;
        }
        manuscriptListInfo.header = title.equals("") ? originalTitle : title;

        if (html.contains("file://")) {
            ManuscriptListInfo originListInfo = new ManuscriptListInfo();
            String manuscriptid = manuscriptListInfo.manuscriptid;
            String updateDone = SharedPreferencesUtils.getParam(
                    getContext(), manuscriptid + "updateDone", "z");
            if (!TextUtils.equals(updateDone, "z")) {

                originH5Content = updateDone;
            }

            originListInfo.copy(manuscriptListInfo);
            originListInfo.h5content = originH5Content;
            redactPresenter.save(manuscriptListInfo, toPreview, originListInfo);
        } else {
            redactPresenter.save(manuscriptListInfo, toPreview, manuscriptListInfo);
        }
        lastH5Content = editor.getHtml();

    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    /**
     * Like showTextDialog, but as a short toast: text without Chinese characters is replaced by
     * the generic unknown-error message.
     */
    @Override
    public void makeToast(String message) {
        String text = message;
        if (!TextUtilContainChinese.isContainChinese(message)) {
            text = "未知错误";
        }

        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 上传完成回调
     * 替换图片地址
     */
    @Override
    public void upLoadFileComplete(String path, int requestCode) {
        String streamRoot = PublicResource.getInstance().getStreamPath();
        if (!streamRoot.endsWith("/")) {
            streamRoot += "/";
        }
        String manuscriptid = manuscriptListInfo.manuscriptid,
                type = "phone/",
                fileName = new File(path).getName();
        if (
                TextUtils.isEmpty(streamRoot)
                        ||
                        TextUtils.isEmpty(manuscriptid)
                ) {
            Toast.makeText(getContext(), "信息有误，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestCode == UPLOAD_REQUESTCODE_NORMAL) {
            String imgHeader = "file://";
            String tempPath = imgHeader + path;
            String newPath = streamRoot +
                    "phone//" +
                    manuscriptid + "//" +
                    fileName;

            String saveTempPath = SharedPreferencesUtils.getParam(
                    getContext(),
                    manuscriptListInfo.manuscriptid + "ManuscriptImagePath",
                    ""
            ) + "Cmtools_DYCMEdit_Manuscript_Replace_Path" + tempPath + "Replace_To" + newPath;

            // The type checks work on the file extension through MediaFile. The replacement record
            // is written for images and non-images alike, and a path matching no type is recorded
            // but not inserted.
            boolean isAudio = MediaFile.isAudioFileType(tempPath);
            boolean isVideo = MediaFile.isVideoFileType(tempPath);
            boolean isImage = MediaFile.isImageFileType(tempPath);

            if (!isImage) {
                SharedPreferencesUtils.setParam(
                        getContext(),
                        manuscriptListInfo.manuscriptid + "ManuscriptImagePath",
                        saveTempPath
                );
            }

            Log.i(TAG, "upLoadFileComplete: " + newPath);

            if (isAudio) {
                editor.insertAudio(tempPath);
                editor.focusEditor();
            }
            if (isVideo) {
                editor.insertVideo(tempPath);
                editor.focusEditor();
            }
            if (isImage) {


                SharedPreferencesUtils.setParam(
                        getContext(),
                        manuscriptListInfo.manuscriptid + "ManuscriptImagePath",
                        saveTempPath
                );
                Log.d(TAG, "upLoadFileComplete: " + editor.getHtml());
                editor.insertImage(tempPath);
                editor.focusEditor();
            }

        } else if (requestCode == UPLOAD_REQUESTCODE_WEIBO) {
            String newPath = streamRoot +
                    type +
                    manuscriptid + "_weiboLowImage/" +
                    fileName;
            rl_weibo_image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(newPath, iv_weibo_image);
        }
    }

    @Override
    public void insertImageForWeibo(String url) {
        rl_weibo_image.setVisibility(View.VISIBLE);
        String streamRoot = PublicResource.getInstance().getStreamPath();
        if (!streamRoot.endsWith("/")) {
            streamRoot += "/";
        }
        // Relative paths are prefixed with the stream root, which now ends in "/"; absolute
        // http(s) URLs are used as they are.
        if (!url.startsWith("http")) {
            url = streamRoot + url;
        }
        ImageLoader.getInstance().displayImage(url, iv_weibo_image);
    }

    @Override
    public void insertShortLink(String shortLink) {
        // The short link goes in at the start of the current selection, replacing nothing and
        // moving no other text.
        int cursorPosition = et_weibo.getSelectionStart();
        Editable editable = et_weibo.getText();
        editable.insert(cursorPosition, shortLink);
    }

    @Override
    public void setTextContent(String textcontent) {
        textContent = textcontent;
    }

    @Override
    public void setHasChange(boolean change) {
        hasChange = change;
    }

    /**
     * Keeps the field and the manuscript's weixinlowimage in step, so a later thumbnail preview or
     * save uses the new image.
     */
    @Override
    public void setWeixinImage(String weixinImageUrl) {
        this.weixinImageUrl = weixinImageUrl;
        manuscriptListInfo.weixinlowimage = weixinImageUrl;
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Used by the "don't save" choice and by the presenter: the sheet is closed first, then the
     * activity leaves with the current hasChange.
     */
    @Override
    public void goBack() {
        if (saveChangeDialog != null) {
            saveChangeDialog.dismiss();
        }
        activity.back(manuscriptListInfo, this, hasChange);
    }

    /**
     * Only root bottom changes larger than keyHeight count. A rise means the keyboard opened: the
     * first time for a non-weibo manuscript the tool layout is built, and later openings restore
     * the editor to its big height. A fall of the same size means it closed. A 1920 px screen
     * needs a change of more than 640 px, and layouts with a zero old or new bottom are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            immOpen = true;
            if (!hasOpenKey && manuscriptListInfo.manuscripttype != 2) {
                hasOpenKey = true;
                initAfterFirstOpenKey();
            } else if (hasOpenKey && manuscriptListInfo.manuscripttype != 2) {
                initOpenKey();
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

            immOpen = false;
        }
    }

    /**
     * Gives the editor its big height and weight 1, so it fills the space again instead of keeping
     * the small height a tool panel set.
     */
    private void initOpenKey() {
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) ll_editor.getLayoutParams();
        llp.height = editorBigHeight;
        llp.weight = 1;
        ll_editor.setLayoutParams(llp);
    }

    /**
     * Shows the normal tool row and, on the next pre-draw, measures the editor while the keyboard
     * is up. It keeps 70% of the height difference as keyboardHeight, stores it under
     * "keyboardHeight", sizes and hides the tool panel, and builds the panel fragments. With big
     * 1000 and measured 600, keyboardHeight becomes (int)(400 * 0.7) = 280 and editorSmallHeight
     * becomes 720.
     */
    private void initAfterFirstOpenKey() {
        ll_tool_set_normal.setVisibility(View.VISIBLE);
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        Log.i(TAG, "initAfterFirstOpenKey: " + size.y);

        ViewTreeObserver vto = ll_editor.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                editorSmallHeight = ll_editor.getMeasuredHeight();
                keyboardHeight = editorBigHeight - editorSmallHeight;
                keyboardHeight *= 0.7f;
                editorSmallHeight = editorBigHeight - keyboardHeight;
                SharedPreferencesUtils.setParam(
                        getContext(),
                        "keyboardHeight",
                        keyboardHeight
                );
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_tool.getLayoutParams();
                layoutParams.height = keyboardHeight;
                fl_tool.setLayoutParams(layoutParams);
                ll_editor.getViewTreeObserver().removeOnPreDrawListener(this);
                layoutParams = (LinearLayout.LayoutParams) ll_tool_root.getLayoutParams();
                layoutParams.bottomMargin = -keyboardHeight;
                ll_tool_root.setLayoutParams(layoutParams);
                initToolFragment();
                return false;
            }
        });

    }

    /**
     * Handles results in a fixed order. Code 1003 inserts file library picks directly; 689 takes
     * back the edited manuscript from settings; CHOOSE_COLUMN sets the column. File picks are
     * gathered, and large images are shrunk, before each code is routed to upLoadFile. Camera
     * codes add the file they wrote to; unknown codes upload nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1003 && data == null) {
            return;
        }
        if (requestCode == 1003) {
            ArrayList<String> files = data.getStringArrayListExtra("ChooseFileStringArrayList");
            for (String file :
                    files) {
                String path = file;
                boolean isAudio = MediaFile.isAudioFileType(path);
                boolean isVideo = MediaFile.isVideoFileType(path);
                boolean isImage = MediaFile.isImageFileType(path);

                if (isAudio) {
                    editor.insertAudio(path);
                    editor.focusEditor();
                }
                if (isVideo) {
                    editor.insertVideo(path);
                    editor.focusEditor();
                }
                if (isImage) {
                    editor.insertImage(path);
                    editor.focusEditor();
                }
            }
            return;
        }
        if (requestCode == 689) {
            if (data != null) {

                // The settings screen returns its copy in DataHolder "info". Copying it in,
                // clearing the title field and resetting originalTitle and olderColumn make those
                // values the new baseline for back(), and the manuscript is marked changed.
                ManuscriptListInfo listInfo = (ManuscriptListInfo) DataHolder.getInstance().getData("info");
                manuscriptListInfo.copy(listInfo);
                et_header.setText("");
                et_header.setHint(manuscriptListInfo.header);
                setWeixinImage(manuscriptListInfo.weixinlowimage);
                originalTitle = listInfo.header;
                olderColumn = listInfo.columnname;
                tv_column.setText(olderColumn);
                hasChange = true;
            }
            return;
        }
        if (requestCode == CHOOSE_COLUMN) {
            if (data != null) {
                if (data.getStringExtra("id") != null) {
                    String columnId = data.getStringExtra("id");
                    String columnName = data.getStringExtra("name");
                    manuscriptListInfo.columnname = columnName;
                    manuscriptListInfo.columnid = columnId;
                    tv_column.setText(columnName);
                }

            }
            return;
        }
        ArrayList<String> files = new ArrayList<>();
        if (
                requestCode == SELECTFILE_WEB_CHOOSE_FILE ||
                        requestCode == SELECTFILE_FOR_WECHAT_THUMBNAIL_CHOOSE_FILE ||
                        requestCode == SELECTFILE_FOR_WECHAT_CHOOSE_FILE ||
                        requestCode == SELECTFILE_FOR_WEIBO_CHOOSE_FILE
                ) {
            if (data == null) {
                return;
            }
            files.addAll(data.getStringArrayListExtra("files"));
            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i));
                String fileUrl = files.get(i);
                if (MediaFile.isImageFileType(fileUrl)) {
                    ImageFactory imageFactory = new ImageFactory();
                    Bitmap bitmap = imageFactory.getBitmap(fileUrl);

                    String compressPath =
                            getContext().getCacheDir().getPath() +
                                    "/" +
                                    new File(file.getPath()).getName();
                    // Images wider than 828 px are scaled to 828 px wide with the same aspect
                    // ratio, compressed into the cache directory under the same file name, and
                    // that path replaces the original in the list. A 1656x1000 image gets scale
                    // 0.5 and becomes 828x500; narrower images are sent unchanged.
                    if (bitmap.getWidth() > 828) {
                        try {
                            Bitmap bmp = bitmap;
                            // 得到图片的宽，高
                            int width = bmp.getWidth();
                            int height = bmp.getHeight();
                            // 按宽度 828 等比缩放
                            float scale = 828.0f / width;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scale, scale);
                            // 得到新的图片
                            Bitmap newbm = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
                            imageFactory.compressAndGenImage(newbm, compressPath, 128);
                            files.remove(i);
                            files.add(i, compressPath);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        }
        // Every pick or capture ends here. Web, record and WeChat picks upload as NORMAL, weibo
        // ones as WEIBO, and thumbnail ones as WECHAT_THUMBNAIL; camera cases add imageFile or
        // videoFile before uploading.
        switch (requestCode) {
            case SELECTFILE_FOR_WECHAT_CHOOSE_FILE:
                upLoadFile(files, RedactSingleFragment.UPLOAD_REQUESTCODE_NORMAL);
                break;
            case SELECTFILE_NORMAL_TAKE_PHOTO:
                files.add(imageFile.getPath());
                upLoadFile(files, UPLOAD_REQUESTCODE_NORMAL);
                break;
            case SELECTFILE_WEB_TAKE_VIDEO:
                files.add(videoFile.getPath());
                upLoadFile(files, UPLOAD_REQUESTCODE_NORMAL);
                break;
            case SELECTFILE_WEB_CHOOSE_FILE:
                upLoadFile(files, UPLOAD_REQUESTCODE_NORMAL);
                break;
            case SELECTFILE_WEB_RECORD:
                upLoadFile(files, UPLOAD_REQUESTCODE_NORMAL);
                break;
            case SELECTFILE_FOR_WEIBO_TAKE_PHOTO:
                files.add(imageFile.getPath());
                upLoadFile(files, UPLOAD_REQUESTCODE_WEIBO);
                break;
            case SELECTFILE_FOR_WEIBO_CHOOSE_FILE:
                upLoadFile(files, UPLOAD_REQUESTCODE_WEIBO);
                break;
            case SELECTFILE_FOR_WECHAT_THUMBNAIL_TAKE_PHOTO:
                files.add(imageFile.getPath());
                upLoadFile(files, UPLOAD_REQUESTCODE_WECHAT_THUMBNAIL);
                break;
            case SELECTFILE_FOR_WECHAT_THUMBNAIL_CHOOSE_FILE:
                upLoadFile(files, UPLOAD_REQUESTCODE_WECHAT_THUMBNAIL);
                break;

        }
    }

    /**
     * 通过时间文件名创建文件
     *
     * @param foldername
     * @param fileFormatType
     * @return
     */
    public File getFileByDate(String foldername,
                              String fileFormatType) {
        // Builds a file under the named folder of external storage. The name is the current time
        // with spaces, colons and dashes removed, a 14-digit yyyyMMddHHmmss string, plus the
        // extension. The folder is created when missing. Two calls in the same second give the
        // same name, and any exception returns null.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String currentTime = simpleDateFormat.format(new Date());
            currentTime = currentTime.replaceAll(" |:|-", "");
            String root = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + foldername + "/";
            //判断文件夹是否存在
            File file = new File(root);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filename = currentTime.toString()
                    + "." + fileFormatType;
            return new File(root, filename);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps one recorded audio path in a list and uploads it as NORMAL, so it is inserted into the
     * editor like any other media file.
     */
    public void setAudio(String data) {
        List<String> audioFiles = new ArrayList<String>();
        audioFiles.add(data);
        upLoadFile(audioFiles, UPLOAD_REQUESTCODE_NORMAL);
    }

    /**
     * One handler for every action sheet, chosen by the tapped label. Local and camera start a
     * thumbnail pick, save saves with toPreview true, don't-save leaves, the thumbnail labels
     * preview or upload, and cancel does nothing.
     */
    @Override
    public void onSelection(ActionSheetDialog dialog, String message) {
        if (message.equals("本地")) {
            selectFile(
                    SELECTFILE_FOR_WECHAT_THUMBNAIL_CHOOSE_FILE

            );
        } else if (message.equals("拍照")) {
            selectFile(SELECTFILE_FOR_WECHAT_THUMBNAIL_TAKE_PHOTO);
        } else if (message.equals("保存")) {
            save(true);
        } else if (message.equals("不保存")) {
            goBack();
        } else if (message.equals("预览缩略图")) {
            actionPreviewThumbnail();
        } else if (message.equals("上传缩略图")) {
            uploadThumbnail();
        } else if (message.equals("取消")) {

        }

    }
}
