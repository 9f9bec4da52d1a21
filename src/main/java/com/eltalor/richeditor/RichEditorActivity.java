/*
 * Hosts a rich-text editor: a WebView loads a bundled HTML page, and native toolbar and popup
 * buttons send formatting commands through a RichEditorAction that wraps that WebView. The page
 * reports style changes back through a JavaScript object registered as MRichEditor; each report
 * replaces currentStyle and refreshes the popup button icons. The heading and color buttons read
 * currentStyle to decide whether to apply a format or toggle it off. A keyboard height observer
 * sizes a placeholder frame to the keyboard and shows the toolbar only while the keyboard is up.
 * When the page finishes loading, an optional listener is notified and the action object is marked
 * ready.
 */
package com.eltalor.richeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.alnelix.bizbase.base.BaseActivity;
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
 * Suppresses the lint warning for enabling JavaScript, which the MRichEditor bridge needs in order
 * to call back into this activity.
 */
@SuppressLint("SetJavaScriptEnabled")
public class RichEditorActivity extends BaseActivity implements KeyboardHeightObserver {
    private static final int REQUEST_CODE_CHOOSE = 0;
    private String TAG = "RichEditorActivity";
    private String htmlContent = "<p>请输入内容...</p>";
    FrameLayout flAction;
    WebView mWebView;
    protected LinearLayout mtool_l;
    public RichEditorAction mRichEditorAction;
    protected RichEditorCallback mRichEditorCallback;
    private EditorMenuFragment mEditorMenuFragment;
    private KeyboardHeightProvider keyboardHeightProvider;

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
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Hyperlink dialog, built once in initView and shown again on each link tap, so its input
     * fields are cleared before every show.
     */
    private AlertDialog dialog;

    public void requestPower() {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.INTERNET)) {
                    ActivityCompat.requestPermissions(this, new String[]{permissions[i]}, 1);
                }
            }

        }
    }
    /**
     * Optional callback fired when the page reaches full load progress; it may stay null, and the
     * progress handler checks for that.
     */
    private OnWebViewCompleteListener listener;
    public void setOnWebViewCompleteListener(OnWebViewCompleteListener listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens; space for the keyboard
        // is reserved separately by sizing flAction in onKeyboardHeightChanged.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initImageLoader();
        initView();
        requestPower();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_editor;
    }

    private ImageButton h1_btn;
    private ImageButton h2_btn;
    private ImageButton h3_btn;
    private ImageButton h4_btn;
    private ImageButton italic_btn;
    private ImageButton red_btn;
    private ImageButton blue_btn;
    private ImageButton blod_btn;

    private BubblePopupWindow leftTopWindow;
    private View bubbleView;

    /**
     * Latest style reported by the page, or null before the first report; the toggle buttons treat
     * null as "not applied".
     */
    private FontStyle currentStyle;
    /**
     * Lowercase hex strings compared with equals, so the toggles only match when rgbToHex returns
     * this exact form, for example "#ff0000" but not "#FF0000".
     */
    private String redcolor = "#ff0000";
    private String bluecolor = "#0000ff";
    private String blackcolor = "#000000";


    private void initView() {
        // Init the WebView
        flAction = (FrameLayout) findViewById(R.id.fl_action);
        mtool_l = (LinearLayout) findViewById(R.id.tool_l);

        mWebView = (WebView) findViewById(R.id.wv_container);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loads every navigated URL in this same WebView and returns true to mark the
                // navigation as handled, so links never leave the editor for another app.
                webView.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mRichEditorCallback = new MRichEditorCallback();
        // Registered before the page is loaded so the injected MRichEditor object is already
        // present when the editor page first runs its script.
        mWebView.addJavascriptInterface(mRichEditorCallback, "MRichEditor");
        mWebView.loadUrl("file:///android_asset/richEditor.html");
        mRichEditorAction = new RichEditorAction(mWebView);
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Posting queues the keyboard provider's start on the UI thread, so it runs after onCreate
        // returns and the view hierarchy is in place.
        findViewById(R.id.fl_container).post(new Runnable() {
            public void run() {
                keyboardHeightProvider.start();
            }
        });
        // The bubble popup holds the bold, italic, heading and color buttons; its view is inflated
        // without a parent and attached only through setBubbleView.
        leftTopWindow=new BubblePopupWindow(this);
        LayoutInflater inflater=LayoutInflater.from(this);
        bubbleView=inflater.inflate(R.layout.tools, null);
        leftTopWindow.setBubbleView(bubbleView);
        blod_btn = (ImageButton) bubbleView.findViewById(R.id.blod);
        italic_btn = (ImageButton) bubbleView.findViewById(R.id.italic);
        h1_btn = (ImageButton) bubbleView.findViewById(R.id.h1);
        h2_btn = (ImageButton) bubbleView.findViewById(R.id.h2);
        h3_btn = (ImageButton) bubbleView.findViewById(R.id.h3);
        h4_btn = (ImageButton) bubbleView.findViewById(R.id.h4);
        red_btn = (ImageButton) bubbleView.findViewById(R.id.red);
        blue_btn = (ImageButton) bubbleView.findViewById(R.id.blue);
        blod_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mRichEditorAction.bold();
            }
        });
        bubbleView.findViewById(R.id.italic).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mRichEditorAction.italic();
            }
        });
        bubbleView.findViewById(R.id.h1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentStyle is set only by the first style notification from the page; until
                // then it is null and H1 is applied. If the block is already H1 it toggles back to
                // a paragraph, otherwise it applies H1.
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
                // Toggle: if the current text color converts to "#ff0000" it is reset to black,
                // otherwise red is applied, including when no style has been reported yet.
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
        findViewById(R.id.iv_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gets the trigger button's screen position so the popup can be pointed at its
                // horizontal center; for a button at x=300 that is 80 wide, the offset is 80/2 +
                // 300 = 340.
                int[] location = new int[2];
                findViewById(R.id.iv_a).getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                leftTopWindow.show(findViewById(R.id.tool_l),Gravity.TOP,findViewById(R.id.iv_a).getWidth()/2+x);
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("插入超链接");
        View mView = inflater.inflate(R.layout.dialog_edit_hyperlink, null);
        builder.setView(mView);
        final EditText address = (EditText) mView.findViewById(R.id.d_address);
        final EditText text = (EditText) mView.findViewById(R.id.d_display_text);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String address_str = address.getText().toString().trim();
                String text_str = text.getText().toString().trim();
                // Both fields are trimmed and passed unchanged, even when empty; note the order is
                // display text first, then address.
                mRichEditorAction.createLink(text_str, address_str);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog = builder.create();

        findViewById(R.id.iv_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the fields left over from the previous link so each insertion starts
                // blank.
                address.setText("");
                text.setText("");
                dialog.show();
            }
        });
        findViewById(R.id.iv_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRichEditorAction.undo();
            }
        });
        findViewById(R.id.iv_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditorAction.redo();
            }
        });
        findViewById(R.id.iv_showkeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts while the keyboard is reported as showing, hiding it together with the
                // formatting popup; when the keyboard is down the tap does nothing.
                if(isKeyboardShowing){
                    KeyboardUtils.hideSoftInput(RichEditorActivity.this);
                    leftTopWindow.dismiss();
                }

            }
        });

    }

    private void initImageLoader(){

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    protected boolean isOtherFoucs;
    private boolean isKeyboardShowing;


    //把文件转换成base64类型
    private static String encodeFileToBase64Binary(String fileName)
    {

        byte[] encoded = Base64.encode(FileIOUtil.readFile2BytesByStream(fileName),
                Base64.NO_WRAP);
        return new String(encoded);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Observer is attached only between onResume and onPause, so keyboard height callbacks are
        // ignored while the activity is not in the foreground.
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
        // An INVISIBLE frame still reserves the keyboard's height; switching it to GONE on pause
        // releases that space so the layout does not keep a gap.
        if (flAction.getVisibility() == View.INVISIBLE) {
            flAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard provider started in initView and dismisses the link dialog in case
        // it is still showing.
        keyboardHeightProvider.close();
        dialog.dismiss();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Prints the previous keyboard state, because the flag is updated only on the next line.
        Log.i("TAG", "#######################:" + isKeyboardShowing);
        isKeyboardShowing = height > 0;
        if (height != 0) {
            // Sets the frame to the keyboard's height but keeps it INVISIBLE, so it takes up
            // layout space under the content without drawing anything.
            flAction.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = flAction.getLayoutParams();
            layoutParams.height = height;
            flAction.setLayoutParams(layoutParams);
            performInputSpaceAndDel();
        } else {
            // When the keyboard closes, an INVISIBLE placeholder is collapsed to GONE; a frame
            // already made VISIBLE elsewhere is left as it is.
            if (flAction.getVisibility() != View.VISIBLE) {
                flAction.setVisibility(View.GONE);
            }

        }

        // The toolbar shows only while the keyboard is up and isOtherFoucs is false; in every
        // other case the toolbar and the formatting popup are hidden together.
        if (isKeyboardShowing && !isOtherFoucs) {
            mtool_l.setVisibility(View.VISIBLE);
        } else {
            mtool_l.setVisibility(View.GONE);
            leftTopWindow.dismiss();
        }
    }

    private void performInputSpaceAndDel() {
        // Runs on a separate thread because Instrumentation's synchronous key injection waits on
        // the main thread and cannot be called from it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 100 ms before typing so the layout change made for the keyboard can
                    // take effect first.
                    Thread.sleep(100);
                    Instrumentation inst = new Instrumentation();
                    // Space followed by delete leaves the text unchanged while still sending real
                    // key input to the focused view.
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_SPACE);
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DEL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private RichEditorCallback.OnGetHtmlListener onGetHtmlListener = new RichEditorCallback.OnGetHtmlListener() {
        @Override
        public void getHtml(String html) {
            if (TextUtils.isEmpty(html)) {
                Toast.makeText(RichEditorActivity.this, "Empty Html String", Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(RichEditorActivity.this, html, Toast.LENGTH_LONG).show();
        }
    };

    class MRichEditorCallback extends RichEditorCallback {

        @Override
        public void notifyFontStyleChange(ActionType actionType, String value, FontStyle fontStyle) {
            Log.i(TAG, "type:" + actionType + " value:" + value);
            // Stored before the icons are refreshed, so the toggle buttons always test against the
            // most recent reported style.
            currentStyle = fontStyle;
            RichEditorActivity.this.toolsNotifyFontStyleChange(actionType,value);

        }
    }

    public void frontHChanges() {
    }

    public void toolsNotifyFontStyleChange(ActionType actionType, String value) {
        // Maps one style report to popup icon states; types without a case here, such as the
        // justify or list types, change no icons.
        switch (actionType) {
            case FORE_COLOR:
                String rgb;
                rgb = EditorMenuFragment.rgbToHex(value);
                // At most one of red and blue is highlighted; any other color, for example
                // "#000000", switches both icons to their off state.
                if (rgb.equals(redcolor)) {
                    red_btn.setImageDrawable(getResources().getDrawable(R.drawable.red_yes));
                    blue_btn.setImageDrawable(getResources().getDrawable(R.drawable.blue_no));
                } else if (rgb.equals(bluecolor)) {
                    red_btn.setImageDrawable(getResources().getDrawable(R.drawable.red_no));
                    blue_btn.setImageDrawable(getResources().getDrawable(R.drawable.blue_yes));
                } else {
                    red_btn.setImageDrawable(getResources().getDrawable(R.drawable.red_no));
                    blue_btn.setImageDrawable(getResources().getDrawable(R.drawable.blue_no));
                }
                break;
            case H1:
                // Boolean.valueOf is true only for "true" in any letter case, so null or any other
                // string shows the off icon.
                h1_btn.setImageDrawable(getResources().getDrawable(Boolean.valueOf(value)?R.drawable.h1_yes:R.drawable.h1_no));
                break;
            case H2:
                h2_btn.setImageDrawable(getResources().getDrawable(Boolean.valueOf(value)?R.drawable.h2_yes:R.drawable.h2_no));
                break;
            case H3:
                h3_btn.setImageDrawable(getResources().getDrawable(Boolean.valueOf(value)?R.drawable.h3_yes:R.drawable.h3_no));
                break;
            case H4:
                h4_btn.setImageDrawable(getResources().getDrawable(Boolean.valueOf(value)?R.drawable.h4_yes:R.drawable.h4_no));
                break;
            case BOLD:
                blod_btn.setImageDrawable(getResources().getDrawable(Boolean.valueOf(value)?R.drawable.blod_yes:R.drawable.blod_no));
                break;
            case ITALIC:
                italic_btn.setImageDrawable(getResources().getDrawable(Boolean.valueOf(value)?R.drawable.italic_yes:R.drawable.italic_no));
                break;
            // These inline formats, and plain NORMAL, clear all four heading icons instead of
            // setting their own.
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


        }
    }

    /**
     * Hides toolbar buttons by type: "cms", "wx" and "tg" drop the link and tag buttons, and "tv"
     * drops the add, style, link and photo buttons; any other value changes nothing. type must not
     * be null.
     */
    protected void setToolButtom(String type) {
        if(type.equals("cms")||type.equals("wx")||type.equals("tg")){
            findViewById(R.id.iv_link).setVisibility(View.GONE);
            findViewById(R.id.iv_tag).setVisibility(View.GONE);
        }
        if(type.equals("tv")){
            findViewById(R.id.iv_action_add).setVisibility(View.GONE);
            findViewById(R.id.iv_a).setVisibility(View.GONE);
            findViewById(R.id.iv_link).setVisibility(View.GONE);
            findViewById(R.id.iv_photo).setVisibility(View.GONE);
        }
    }


    /**
     * Adapter that routes menu actions carrying a value, such as colors, font family, size and
     * line height, to the RichEditorAction passed in.
     */
    public class MOnActionPerformListener implements OnActionPerformListener {

        private RichEditorAction mRichEditorAction;

        public MOnActionPerformListener(RichEditorAction mRichEditorAction) {
            this.mRichEditorAction = mRichEditorAction;
        }

        @Override
        public void onActionPerform(ActionType actionType, Object... value) {

            // With no action object, every action is dropped.
            if (mRichEditorAction == null) {
                return;
            }
            String strValue = null;
            // Only the first argument is used and it must be a String; extra arguments are
            // ignored, and with none the value stays null.
            if (value != null && value.length > 0) {
                strValue = (String) value[0];
            }

            switch (actionType) {

                //文字颜色
                case FORE_COLOR:
                    mRichEditorAction.foreColor(strValue);
                    break;


                case LINE_HEIGHT:
                    // Line height and size parse the string with Double.valueOf, so the value must
                    // be a numeric string, for example "1.5" or "18"; null or other text throws
                    // before any command is sent.
                    mRichEditorAction.lineHeight(Double.valueOf(strValue));
                    break;
                //背景颜色
                case BACK_COLOR:
                    mRichEditorAction.backColor(strValue);
                    break;
                //字体families
                case FAMILY:
                    mRichEditorAction.fontName(strValue);
                    break;
                //文字大小
                case SIZE:
                    mRichEditorAction.fontSize(Double.valueOf(strValue));
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Impl ChromeClient
     */
    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Reaching 100 means the editor page has fully loaded; the lower progress values are
            // ignored.
            if (i == 100) {
                if (mWebView.getX5WebViewExtension() != null) {
                    Log.i("NEWS_html", "X5 CORE loaded");
                }
                // The listener runs before the action object is flagged ready, so at that moment
                // setReady(true) has not yet been called.
                if(listener != null){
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
