/*
 * Hosts a rich-text editor whose document lives in a WebView showing a bundled HTML page, with
 * native buttons sending formatting commands through a RichEditorAction bound to that WebView.
 * State comes back from the page through a JavaScript bridge: MRichEditorCallback stores the
 * latest FontStyle in currentStyle and calls toolsNotifyFontStyleChange to swap the bubble popup's
 * on/off icons. The toggle buttons read currentStyle to decide whether to apply a format or remove
 * it. A KeyboardHeightProvider reports the soft-keyboard height to onKeyboardHeightChanged, which
 * sizes a spacer panel and shows or hides the toolbar. initView creates the WebView, provider,
 * panel and dialog, so it must run in onViewCreated before onResume, onPause or onDestroy use
 * them.
 */
package com.eltalor.richeditor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseFragment;
import com.eltalor.mricheditor.ActionType;
import com.eltalor.mricheditor.FontStyle;
import com.eltalor.mricheditor.RichEditorAction;
import com.eltalor.mricheditor.RichEditorCallback;
import com.eltalor.richeditor.fragment.EditorMenuFragment;
import com.eltalor.richeditor.interfaces.OnActionPerformListener;
import com.eltalor.richeditor.interfaces.OnWebViewCompleteListener;
import com.eltalor.richeditor.keyboard.KeyboardHeightObserver;
import com.eltalor.richeditor.keyboard.KeyboardHeightProvider;
import com.eltalor.richeditor.keyboard.KeyboardUtils;
import com.eltalor.richeditor.util.FileIOUtil;
import com.eltalor.richeditor.widget.BubblePopupWindow;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Arrays;
import java.util.List;

/**
 * Keyboard height reports reach this fragment only while it is resumed, because onResume registers
 * it as the observer and onPause clears it.
 */
public class RichEditorFragment extends BaseFragment implements KeyboardHeightObserver {

    private static final int REQUEST_CODE_CHOOSE = 0;

    private String TAG = "RichEditorActivity";

    protected WebView mWebView;
    /**
     * Protected flag read by onKeyboardHeightChanged: when true, the toolbar stays hidden even
     * while the keyboard is showing.
     */
    protected boolean isOtherFoucs;

    /**
     * Created in initView right after the page load starts, and marked ready only when
     * CustomWebChromeClient sees progress reach 100.
     */
    public RichEditorAction mRichEditorAction;

    /**
     * Registered on the page under the JavaScript name MRichEditor, so page scripts call it to
     * report style changes.
     */
    public RichEditorCallback mRichEditorCallback;

    private String htmlContent = "<p>请输入内容...</p>";

    /**
     * Paired by position with mActionTypeIconList: entry i of each list belongs to the same
     * action, so both lists must keep the same 25 entries in the same order.
     */
    private List<ActionType> mActionTypeList = Arrays.asList(
            ActionType.BOLD,
            ActionType.ITALIC,
            ActionType.UNDERLINE,
            ActionType.STRIKETHROUGH,
            ActionType.SUBSCRIPT,
            ActionType.SUPERSCRIPT,
            ActionType.NORMAL,
            ActionType.H1,
            ActionType.H2,
            ActionType.H3,
            ActionType.H4,
            ActionType.H5,
            ActionType.H6,
            ActionType.INDENT,
            ActionType.OUTDENT,
            ActionType.JUSTIFY_LEFT,
            ActionType.JUSTIFY_CENTER,
            ActionType.JUSTIFY_RIGHT,
            ActionType.JUSTIFY_FULL,
            ActionType.ORDERED,
            ActionType.UNORDERED,
            ActionType.LINE,
            ActionType.BLOCK_CODE,
            ActionType.BLOCK_QUOTE,
            ActionType.CODE_VIEW
    );

    private List<Integer> mActionTypeIconList = Arrays.asList(
            R.drawable.ic_format_bold,
            R.drawable.ic_format_italic,
            R.drawable.ic_format_underlined,
            R.drawable.ic_format_strikethrough,
            R.drawable.ic_format_subscript,
            R.drawable.ic_format_superscript,
            R.drawable.ic_format_para,
            R.drawable.ic_format_h1,
            R.drawable.ic_format_h2,
            R.drawable.ic_format_h3,
            R.drawable.ic_format_h4,
            R.drawable.ic_format_h5,
            R.drawable.ic_format_h6,
            R.drawable.ic_format_indent_decrease,
            R.drawable.ic_format_indent_increase,
            R.drawable.ic_format_align_left,
            R.drawable.ic_format_align_center,
            R.drawable.ic_format_align_right,
            R.drawable.ic_format_align_justify,
            R.drawable.ic_format_list_numbered,
            R.drawable.ic_format_list_bulleted,
            R.drawable.ic_line,
            R.drawable.ic_code_block,
            R.drawable.ic_format_quote,
            R.drawable.ic_code_review
    );


    private View view;
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Spacer sized to the keyboard height. INVISIBLE means it still reserves that space under the
     * keyboard; GONE means it takes none.
     */
    FrameLayout flAction;
    protected LinearLayout mtool_l;
    private EditorMenuFragment mEditorMenuFragment;

    private OnWebViewCompleteListener listener;
    private View bubbleView;
    private BubblePopupWindow leftTopWindow;
    /**
     * Buttons inside the bubble popup; toolsNotifyFontStyleChange swaps their icons to show the
     * current style.
     */
    private ImageButton blod_btn, italic_btn, h1_btn, h2_btn, h3_btn, h4_btn, red_btn, blue_btn;
    /**
     * Last FontStyle reported by the page. It is null until the first notification, so every
     * toggle handler checks it for null first.
     */
    private FontStyle currentStyle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // Pan rather than resize, so the keyboard does not shrink the window; the keyboard's
        // height is reserved by flAction in onKeyboardHeightChanged.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initImageLoader();

        // initView creates mWebView, flAction, keyboardHeightProvider and dialog, so it must run
        // before anything else touches them.
        initView();

        requestPower();

        int tempt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());

    }

    /**
     * The listener is called from CustomWebChromeClient each time page progress reports 100. A
     * listener set after that point gets no call until progress reaches 100 again.
     */
    public void setOnWebViewCompleteListener(OnWebViewCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * requestPower checks and requests each entry on its own.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE

    };

    /**
     * 请求授权
     */
    public void requestPower() {
        //检查该权限是否已经获取
        for (int i = 0; i < permissions.length; i++) {
            // Each missing permission gets its own request with code 1, so one denial does not
            // stop the loop from asking for the rest.
            int checkPermission = ContextCompat.checkSelfPermission(mActivity, permissions[i]);
            //如果没有授予该权限，就去提示用户请求
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.INTERNET)) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{permissions[i]}, 1);
                }
            }
        }

    }

    /**
     * Hides toolbar buttons by mode: "cms", "wx" and "tg" hide the link and tag buttons, "tv"
     * hides the add, style-popup, link and photo buttons, and any other mode leaves all of them
     * visible. It uses view, so call it only after onViewCreated. A null mode throws.
     */
    protected void setToolButtom(String mode) {
        if (mode.equals("cms") || mode.equals("wx") || mode.equals("tg")) {
            view.findViewById(R.id.iv_link).setVisibility(View.GONE);
            view.findViewById(R.id.iv_tag).setVisibility(View.GONE);

        }
        if (mode.equals("tv")) {
            view.findViewById(R.id.iv_action_add).setVisibility(View.GONE);
            view.findViewById(R.id.iv_a).setVisibility(View.GONE);
            view.findViewById(R.id.iv_link).setVisibility(View.GONE);
            view.findViewById(R.id.iv_photo).setVisibility(View.GONE);
        }
    }

    private void initView() {

        flAction = (FrameLayout) view.findViewById(R.id.fl_action);
        mtool_l = (LinearLayout) view.findViewById(R.id.tool_l);
        mWebView = (WebView) view.findViewById(R.id.wv_container);

        // Every navigation is loaded inside this same WebView, and returning true stops the
        // default handling.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new CustomWebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mRichEditorCallback = new RichEditorFragment.MRichEditorCallback();
        // Added before loadUrl so the page sees MRichEditor from its first load; an object added
        // later appears only after a reload.
        mWebView.addJavascriptInterface(mRichEditorCallback, "MRichEditor");
        mWebView.loadUrl("file:///android_asset/richEditor.html");

        mRichEditorAction = new RichEditorAction(mWebView);


        keyboardHeightProvider = new KeyboardHeightProvider(mActivity);

        // post defers start() until the container is attached to a window and the current layout
        // pass has run.
        view.findViewById(R.id.fl_container).post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });


        // Popup of style buttons that the iv_a button shows above the toolbar.
        leftTopWindow = new BubblePopupWindow(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        bubbleView = inflater.inflate(R.layout.tools, null);
        leftTopWindow.setBubbleView(bubbleView);


        blod_btn = (ImageButton) bubbleView.findViewById(R.id.blod);
        italic_btn = (ImageButton) bubbleView.findViewById(R.id.italic);
        h1_btn = (ImageButton) bubbleView.findViewById(R.id.h1);
        h2_btn = (ImageButton) bubbleView.findViewById(R.id.h2);
        h3_btn = (ImageButton) bubbleView.findViewById(R.id.h3);
        h4_btn = (ImageButton) bubbleView.findViewById(R.id.h4);
        red_btn = (ImageButton) bubbleView.findViewById(R.id.red);
        blue_btn = (ImageButton) bubbleView.findViewById(R.id.blue);

        blod_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditorAction.bold();
            }
        });

        bubbleView.findViewById(R.id.italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditorAction.italic();
            }
        });
        bubbleView.findViewById(R.id.h1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: pressing the heading that is already the current block turns it back
                // into a normal paragraph. Until the page has sent a style notification,
                // currentStyle is null and the heading is applied.
                if (currentStyle != null && currentStyle.getFontBlock() == ActionType.H1) {
                    mRichEditorAction.formatPara();
                } else {
                    mRichEditorAction.formatH1();
                }
            }
        });
        bubbleView.findViewById(R.id.h2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currentStyle != null && currentStyle.getFontBlock() == ActionType.H2) {
                    mRichEditorAction.formatPara();
                } else {
                    mRichEditorAction.formatH2();
                }
            }
        });
        bubbleView.findViewById(R.id.h3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStyle != null && currentStyle.getFontBlock() == ActionType.H3) {
                    mRichEditorAction.formatPara();
                } else {
                    mRichEditorAction.formatH3();
                }
            }
        });
        bubbleView.findViewById(R.id.h4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStyle != null && currentStyle.getFontBlock() == ActionType.H4) {
                    mRichEditorAction.formatPara();
                } else {
                    mRichEditorAction.formatH4();
                }
            }
        });
        bubbleView.findViewById(R.id.red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing red when the reported color already converts to redcolor sets black
                // instead, so the button works as an on/off switch. String.equals is
                // case-sensitive, so this matches only if rgbToHex returns the same lower-case
                // form.
                if (currentStyle != null && EditorMenuFragment.rgbToHex(currentStyle.getFontForeColor()).equals(redcolor)) {
                    mRichEditorAction.foreColor(blackcolor);
                } else {
                    mRichEditorAction.foreColor(redcolor);
                }
            }
        });
        bubbleView.findViewById(R.id.blue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStyle != null && EditorMenuFragment.rgbToHex(currentStyle.getFontForeColor()).equals(bluecolor)) {
                    mRichEditorAction.foreColor(blackcolor);
                } else {
                    mRichEditorAction.foreColor(bluecolor);
                }
            }
        });


        view.findViewById(R.id.iv_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                view.findViewById(R.id.iv_a).getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                // Anchors the popup to the toolbar's top edge, centred on the iv_a button at its
                // screen x plus half its width. For example, x 300 and width 80 give 340.
                leftTopWindow.show(view.findViewById(R.id.tool_l), Gravity.TOP, x + view.findViewById(R.id.iv_a).getWidth() / 2);
            }
        });

        // Built once and reused. The iv_link handler clears both fields before each show, so
        // earlier input never carries over.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("插入超链接");
        View linkContent = inflater.inflate(R.layout.dialog_edit_hyperlink, null);
        builder.setView(linkContent);
        final EditText address = (EditText) linkContent.findViewById(R.id.d_address);
        final EditText text = (EditText) linkContent.findViewById(R.id.d_display_text);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String addre = address.getText().toString().trim();
                String texts = text.getText().toString().trim();

                // Both values are trimmed and passed as display text first, then address.
                mRichEditorAction.createLink(texts, addre);
            }

        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog = builder.create();

        view.findViewById(R.id.iv_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address.setText("");
                text.setText("");
                dialog.show();

            }
        });

        view.findViewById(R.id.iv_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditorAction.undo();
            }
        });
        view.findViewById(R.id.iv_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditorAction.redo();
            }
        });

        view.findViewById(R.id.iv_showkeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the keyboard, so it does nothing while the keyboard is already down.
                // The popup is dismissed as well because it is anchored to the toolbar, which
                // hides with the keyboard.
                if (isKeyboardShowing) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    leftTopWindow.dismiss();
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private static String encodeFileToBase64Binary(String fileName) {
        byte[] bs = FileIOUtil.readFile2BytesByStream(fileName);
        byte[] encode = Base64.encode(bs, Base64.NO_WRAP);
        return new String(encode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause clears this observer again, so height reports stop while the fragment is not
        // resumed.
        keyboardHeightProvider.setKeyboardHeightObserver(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
        // A panel left INVISIBLE, still reserving keyboard space, collapses to GONE on pause so no
        // empty gap remains.
        if (flAction.getVisibility() == View.INVISIBLE) {
            flAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the provider started in initView and dismisses the shared link dialog.
        keyboardHeightProvider.close();
        dialog.dismiss();
    }

    /**
     * Set on each keyboard height report and read by the iv_showkeyboard handler.
     */
    private boolean isKeyboardShowing;

    @Override
    public void onKeyboardHeightChanged(int height, int i1) {
        // Logs the value from the previous report, since it is updated on the next line.
        Log.i("TAG", "#######################:" + isKeyboardShowing);
        isKeyboardShowing = height > 0;
        // A nonzero height turns flAction into an invisible spacer of that height; an 800 px
        // keyboard gives an 800 px panel. On zero, a panel that is not VISIBLE collapses to GONE,
        // while a VISIBLE panel keeps its space.
        if (height != 0) {
            flAction.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = flAction.getLayoutParams();
            layoutParams.height = height;
            flAction.setLayoutParams(layoutParams);
            performInputSpaceAndDel();
        } else {
            if (flAction.getVisibility() != View.VISIBLE) {
                flAction.setVisibility(View.GONE);
            }

        }
        // The toolbar shows only while the keyboard is up and isOtherFoucs is false; otherwise the
        // toolbar and its popup are both hidden.
        if (isKeyboardShowing && !isOtherFoucs) {
            mtool_l.setVisibility(View.VISIBLE);
        } else {
            mtool_l.setVisibility(View.GONE);
            leftTopWindow.dismiss();
        }

    }

    // 模拟输入一个空格再删除
    private void performInputSpaceAndDel() {
        // Runs on a background thread because Instrumentation.sendKeyDownUpSync waits for each
        // event and may not be called on the main thread. The events are sent 100 ms after the
        // height report, and the space is deleted straight away, so the text ends up unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_SPACE);
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DEL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Maps value-carrying actions to RichEditorAction calls. Only the first param is used, and it
     * is cast to String. SIZE and LINE_HEIGHT parse it with Double.valueOf, so "1.5" becomes 1.5,
     * while a null or non-numeric param throws. Other action types are ignored, and so is any call
     * when the action object is null.
     */
    public class MOnActionPerformListener implements OnActionPerformListener {
        private RichEditorAction mRichEditorAction;

        public MOnActionPerformListener(RichEditorAction richEditorAction) {
            mRichEditorAction = richEditorAction;
        }

        @Override
        public void onActionPerform(ActionType actionType, Object... params) {
            if (mRichEditorAction == null) {
                return;
            }
            String param = null;
            if (params != null && params.length > 0) {
                param = (String) params[0];
            }

            switch (actionType) {
                case SIZE:
                    mRichEditorAction.fontSize(Double.valueOf(param));
                    break;
                case FORE_COLOR:
                    mRichEditorAction.foreColor(param);
                    break;
                case LINE_HEIGHT:
                    mRichEditorAction.lineHeight(Double.valueOf(param));
                    break;
                case BACK_COLOR:
                    mRichEditorAction.backColor(param);
                    break;
                case FAMILY:
                    mRichEditorAction.fontName(param);
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Lower-case hex strings compared with rgbToHex output in the red and blue handlers and in
     * toolsNotifyFontStyleChange.
     */
    private String redcolor = "#ff0000";
    private String bluecolor = "#0000ff";
    private String blackcolor = "#000000";

    public void frontHChanges() {


    }

    /**
     * Swaps icons for one button group per notification. For BOLD, ITALIC and H1 to H4, value is
     * read with Boolean.valueOf, which gives true only for "true" in any case and false for
     * anything else, including null. UNDERLINE, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH and NORMAL
     * reset all four heading icons to off.
     */
    public void toolsNotifyFontStyleChange(ActionType actionType, String value) {
        switch (actionType) {
            case BOLD:
                if (Boolean.valueOf(value)) {
                    blod_btn.setImageDrawable(getResources().getDrawable(R.drawable.blod_yes));
                } else {
                    blod_btn.setImageDrawable(getResources().getDrawable(R.drawable.blod_no));
                }
                break;
            case ITALIC:
                if (Boolean.valueOf(value)) {
                    italic_btn.setImageDrawable(getResources().getDrawable(R.drawable.italic_yes));
                } else {
                    italic_btn.setImageDrawable(getResources().getDrawable(R.drawable.italic_no));
                }
                break;
            case FORE_COLOR:
                // The red and blue icons exclude each other: a matching color lights one and
                // clears the other, and any other color clears both.
                String valuestr = EditorMenuFragment.rgbToHex(value);
                if (valuestr.equals(redcolor)) {
                    red_btn.setImageDrawable(getResources().getDrawable(R.drawable.red_yes));
                    blue_btn.setImageDrawable(getResources().getDrawable(R.drawable.blue_no));
                } else if (valuestr.equals(bluecolor)) {
                    red_btn.setImageDrawable(getResources().getDrawable(R.drawable.red_no));
                    blue_btn.setImageDrawable(getResources().getDrawable(R.drawable.blue_yes));
                } else {
                    red_btn.setImageDrawable(getResources().getDrawable(R.drawable.red_no));
                    blue_btn.setImageDrawable(getResources().getDrawable(R.drawable.blue_no));
                }
                break;
            case UNDERLINE:
            case SUBSCRIPT:
            case SUPERSCRIPT:
            case STRIKETHROUGH:
            case NORMAL:
                h1_btn.setImageDrawable(getResources().getDrawable(R.drawable.h1_no));
                h2_btn.setImageDrawable(getResources().getDrawable(R.drawable.h2_no));
                h3_btn.setImageDrawable(getResources().getDrawable(R.drawable.h3_no));
                h4_btn.setImageDrawable(getResources().getDrawable(R.drawable.h4_no));
                break;
            case H1:
                if (Boolean.valueOf(value)) {
                    h1_btn.setImageDrawable(getResources().getDrawable(R.drawable.h1_yes));
                } else {
                    h1_btn.setImageDrawable(getResources().getDrawable(R.drawable.h1_no));
                }
                break;
            case H2:
                if (Boolean.valueOf(value)) {
                    h2_btn.setImageDrawable(getResources().getDrawable(R.drawable.h2_yes));
                } else {
                    h2_btn.setImageDrawable(getResources().getDrawable(R.drawable.h2_no));
                }
                break;
            case H3:
                if (Boolean.valueOf(value)) {
                    h3_btn.setImageDrawable(getResources().getDrawable(R.drawable.h3_yes));
                } else {
                    h3_btn.setImageDrawable(getResources().getDrawable(R.drawable.h3_no));
                }
                break;
            case H4:
                if (Boolean.valueOf(value)) {
                    h4_btn.setImageDrawable(getResources().getDrawable(R.drawable.h4_yes));
                } else {
                    h4_btn.setImageDrawable(getResources().getDrawable(R.drawable.h4_no));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the page HTML in a long toast, or a fixed message when it is null or empty.
     */
    private RichEditorCallback.OnGetHtmlListener onGetHtmlListener = new RichEditorCallback.OnGetHtmlListener() {
        @Override
        public void getHtml(String html) {
            if (TextUtils.isEmpty(html)) {
                Toast.makeText(mActivity, "Empty Html String", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(mActivity, html, Toast.LENGTH_LONG).show();
        }
    };

    private void initImageLoader() {
    }

    /**
     * Called from the page through the MRichEditor bridge. currentStyle is stored before the icons
     * refresh, so the toggle handlers act on the same state the icons show.
     */
    class MRichEditorCallback extends RichEditorCallback {
        @Override
        public void notifyFontStyleChange(ActionType actionType, String value, FontStyle style) {

            Log.i(TAG, "type:" + actionType + " value:" + value);
            currentStyle = style;
            toolsNotifyFontStyleChange(actionType, value);
        }
    }

    private AlertDialog dialog;

    /**
     * Treats progress 100 as the page being loaded: it notifies the optional listener and marks
     * mRichEditorAction ready. Both steps repeat each time progress reports 100.
     */
    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (i == 100) {
                if (mWebView.getX5WebViewExtension() != null) {
                    Log.i("NEWS_html", "X5 CORE loaded");
                }
                if (listener != null) {
                    listener.OnWebViewComplete();
                }
                mRichEditorAction.setReady(true);

            }

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }


    }

}
