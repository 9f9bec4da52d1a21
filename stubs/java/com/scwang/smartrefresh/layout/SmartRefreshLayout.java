/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): a FrameLayout
 * around its content child. autoRefresh() (what a pull down does) and autoLoadMore() (what reaching
 * the bottom does) call the refresh and load-more listeners on the main thread's next turn;
 * finishRefresh/finishLoadMore end them (on the main thread). The header shows while a refresh runs, the footer while a
 * load-more runs. No load-more starts while load-more is off or there is no more data, and nothing
 * starts while a refresh or load-more is running.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only autoRefresh and autoLoadMore start a refresh or a load-more here, because no touch or
 * scroll is handled: a pull down or reaching the bottom of the content does nothing. That is
 * unlike the library, where dragging the content down starts a refresh and reaching the end can
 * start a load-more. The header and footer are only shown or hidden, never dragged or animated.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private Integer primaryColor;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            show(header, false);
        }
    };
    private final Runnable endLoadMore = new Runnable() {
        @Override
        public void run() {
            loading = false;
            show(footer, false);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer written in the layout takes its place beside the content.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                setRefreshHeader((RefreshHeader) child);
            } else if (child instanceof RefreshFooter && footer == null) {
                setRefreshFooter((RefreshFooter) child);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (footer == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        header = place(header, (View) refreshHeader, Gravity.TOP, refreshing);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        footer = place(footer, (View) refreshFooter, Gravity.BOTTOM, loading);
        return this;
    }

    private View place(View old, View part, int gravity, boolean visible) {
        if (old != null && old != part) {
            removeView(old);
        }
        if (part.getParent() == this) {
            ((LayoutParams) part.getLayoutParams()).gravity = gravity;
            part.bringToFront();
        } else {
            if (part.getParent() != null) {
                ((ViewGroup) part.getParent()).removeView(part);
            }
            addView(part, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        if (primaryColor != null) {
            part.setBackgroundColor(primaryColor);
        }
        show(part, visible);
        return part;
    }

    private static void show(View part, boolean visible) {
        if (part != null) {
            part.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The first colour is the background of the header and footer. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            primaryColor = ContextCompat.getColor(getContext(), colorIds[0]);
            for (View part : new View[]{header, footer}) {
                if (part != null) {
                    part.setBackgroundColor(primaryColor);
                }
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        show(header, true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        show(footer, true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        end(endRefresh, delayed);
        return this;
    }

    /** Success or failure only changes what the library's header says; here both end the refresh. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        end(endLoadMore, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(0);
    }

    private void end(Runnable ending, int delayed) {
        handler.removeCallbacks(ending);
        // a caller off the main thread (a presenter's worker) ends it on the main thread
        if (delayed > 0 || Looper.myLooper() != Looper.getMainLooper()) {
            handler.postDelayed(ending, delayed);
        } else {
            ending.run();
        }
    }
}
