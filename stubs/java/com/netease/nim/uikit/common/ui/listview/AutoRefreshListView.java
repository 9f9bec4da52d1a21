/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/** A list that asks for more rows when it is scrolled to its start or end (as its mode says). */
public class AutoRefreshListView extends ListView {

    public enum Mode {
        START, END, BOTH
    }

    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }

    private Mode mode = Mode.START;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean hasMore = true;

    public AutoRefreshListView(Context context) {
        super(context);
        init();
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE || refreshing || !hasMore || refreshListener == null) return;
                if (mode != Mode.START && getLastVisiblePosition() >= getCount() - 1) {
                    refreshListener.onRefreshFromEnd();
                } else if (mode != Mode.END && getFirstVisiblePosition() == 0) {
                    refreshListener.onRefreshFromStart();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void onRefreshStart(Mode mode) {
        refreshing = true;
    }

    /** A load brought count rows of the requestCount asked for: fewer means there are no more. */
    public void onRefreshComplete(int count, int requestCount, boolean needReset) {
        refreshing = false;
        hasMore = count >= requestCount;
    }
}
