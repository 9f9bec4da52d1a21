/*
 * Builds a title bar from an inflated layout. init inflates it into this AppBarLayout, looks up
 * the child views and applies the GnetAppBar XML attributes for the title, back icon and text,
 * right text and optional right icon. The showRightIcon flag read there decides which right-side
 * views the later setters and red-dot methods touch. Pressing the up button calls the registered
 * AppBarActionListener, or finishes the hosting Activity when none is set.
 */
package com.cydelix.tangmeeting.components;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.reference.skin.manager.utils.SkinResourcesUtils;
import com.cydelix.tangmeeting.R;

/**
 * 标题topbar（继承自appbarLayout）
 * 默认左侧有返回键，可配置不显示；支持右侧文字显示
 */
public class AppBar extends AppBarLayout {
    private ImageView backIv;
    private TextView backTv;
    private TextView titleTv;
    private TextView rightTv;
    private ImageView rightIv;
    /**
     * Set once in init from gnet_showRightIcon. When false, the right icon methods do nothing and
     * the red-dot methods use the dot beside the text instead.
     */
    private boolean showRightIcon = false;

    private Context mContext;
    private Toolbar mToolbar;

    /**
     * Null until setAppBarActionListener is called; while it is null the up button finishes the
     * Activity.
     */
    private AppBarActionListener appBarActionListener;

    public interface AppBarActionListener {
        void onUpButtonClicked();
    }

    public void setAppBarActionListener(AppBarActionListener appBarActionListener) {
        this.appBarActionListener = appBarActionListener;
    }

    public AppBar(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public AppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    /**
     * The lookups must come after the inflate call because the views are found among this view's
     * children. The up-button listener field is read at click time, so it may be set after
     * construction.
     */
    private void init(AttributeSet attrs) {
        // 提取布局
        LayoutInflater.from(mContext).inflate(R.layout.gnet_layout_appbar, this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        backIv = (ImageView) findViewById(R.id.id_layout_appbar_iv);
        backTv = (TextView) findViewById(R.id.appbar_up_btn);
        titleTv = (TextView) findViewById(R.id.appbar_title);
        rightTv = (TextView) findViewById(R.id.id_title_bar_right_tv);
        rightIv = (ImageView) findViewById(R.id.id_title_bar_right_iv);

        // 读取标签
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.GnetAppBar);
        // In a development tool's edit mode none of the attributes are applied, so the layout's
        // own defaults remain.
        if (!isInEditMode()) {
            String title = ta.getString(R.styleable.GnetAppBar_gnet_appBarTitleText);
            titleTv.setText(title);

            boolean needIv = ta.getBoolean(R.styleable.GnetAppBar_gnet_needBackIv, true);
            backIv.setVisibility(needIv ? View.VISIBLE : View.GONE);
            if (needIv) {
                backIv.setImageDrawable(SkinResourcesUtils.getDrawable(ta.getResourceId(R.styleable.GnetAppBar_gnet_backIv, R.drawable.gnet_ic_arrow_big)));
            }

            String backText = ta.getString(R.styleable.GnetAppBar_gnet_appBarBackText);
            // A missing or empty gnet_appBarBackText falls back to the gnet_back string.
            backTv.setText(TextUtils.isEmpty(backText) ? mContext.getString(R.string.gnet_back) : backText);

            boolean needBack = ta.getBoolean(R.styleable.GnetAppBar_gnet_needBackTv, true);
            // The gnet_needBackTv flag sets the visibility of backTv.
            backTv.setVisibility(needBack ? View.VISIBLE : View.GONE);

            String rightText = ta.getString(R.styleable.GnetAppBar_gnet_rightText);
            // With no gnet_rightText the right text view is GONE; any non-empty text makes it
            // VISIBLE.
            rightTv.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
            rightTv.setText(rightText);

            int color = ta.getColor(R.styleable.GnetAppBar_gnet_rightTextColor, SkinResourcesUtils.getColor(R.color.gnet_main_text_color));
            rightTv.setTextColor(color);

            this.showRightIcon = ta.getBoolean(R.styleable.GnetAppBar_gnet_showRightIcon, false);
            if (showRightIcon) {
                // The icon container is shown only when the attribute is true, and the icon
                // defaults to gnet_ic_info.
                findViewById(R.id.id_title_bar_right_iv_ll).setVisibility(View.VISIBLE);
                rightIv.setImageDrawable(SkinResourcesUtils.getDrawable(ta.getResourceId(R.styleable.GnetAppBar_gnet_rightIcon, R.drawable.gnet_ic_info)));
            }
        }
        ta.recycle();

        // 设置Toolbar属性
        mToolbar.setTitle("");
        // Clears the Toolbar's own title and zeroes its content insets, so the custom title and
        // buttons sit without extra padding.
        mToolbar.setContentInsetsAbsolute(0, 0);

        // 设置取消拖拽阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // An empty state set matches every state, so elevation is animated to 0 in all states
            // and the bar casts no shadow.
            stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(this, "elevation", 0));
            this.setStateListAnimator(stateListAnimator);
        }

        findViewById(R.id.toolbar_up_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the context is cast to Activity and finished, so a listener
                // must be set when the bar's context is not an Activity.
                if (appBarActionListener != null) {
                    appBarActionListener.onUpButtonClicked();
                } else {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * The same listener serves both views, but the icon receives it only when showRightIcon was
     * enabled in XML.
     */
    public void setRightBtnClickListener(OnClickListener listener) {
        if (rightTv != null) {
            rightTv.setOnClickListener(listener);
        }
        if (showRightIcon) {
            rightIv.setOnClickListener(listener);
        }
    }

    public void setRightTvTextColor(int color) {
        if (rightTv != null) {
            rightTv.setTextColor(color);
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setLeftIv(int resId) {
        backIv.setImageResource(resId);
    }

    /**
     * Picks the dot from showRightIcon. For example, with showRightIcon false only
     * id_title_bar_tv_red_dot is shown.
     */
    public void showRightRedDot() {
        if (showRightIcon) {
            findViewById(R.id.id_title_bar_iv_red_dot).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.id_title_bar_tv_red_dot).setVisibility(VISIBLE);
        }
    }

    public void hideRightRedDot() {
        if (showRightIcon) {
            findViewById(R.id.id_title_bar_iv_red_dot).setVisibility(GONE);
        } else {
            findViewById(R.id.id_title_bar_tv_red_dot).setVisibility(GONE);
        }
    }

    /**
     * Has no effect unless showRightIcon was enabled, so neither method can reveal an icon the XML
     * left off.
     */
    public void hideRightIcon() {
        if (showRightIcon) {
            findViewById(R.id.id_title_bar_right_iv_ll).setVisibility(View.GONE);
        }
    }

    public void showRightIcon() {
        if (showRightIcon) {
            findViewById(R.id.id_title_bar_right_iv_ll).setVisibility(View.VISIBLE);
        }
    }

}
