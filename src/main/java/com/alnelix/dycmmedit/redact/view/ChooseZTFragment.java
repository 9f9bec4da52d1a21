/*
 * Text-style picker: six buttons report fixed formatting codes, and three horizontal carousels
 * report a font size, a text color and a background color. Each carousel acts only when scrolling
 * stops. It then snaps so that an item lines up with the left edge and passes the value derived
 * from that position to the listener, using the entry five-cyclic in the first visible position.
 * Each carousel starts at position 10000 and keeps its own snap flag. The listener has to be set
 * with setListener before the user touches any control, because every handler calls it directly.
 */
package com.alnelix.dycmmedit.redact.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.adapter.ColorAdapter;
import com.alnelix.dycmmedit.adapter.TextSizeAdapter;
import com.alnelix.dycmmedit.base.BaseFragment;

public class ChooseZTFragment extends BaseFragment {
    private final static String TAG = "cmtools_log";
    private boolean inited;
    /**
     * Package-visible and shared by all nine controls. No click or scroll callback checks it for
     * null.
     */
    ZTHandlerListener listener;
    private ImageView iv_jc;
    private ImageView iv_qx;
    private ImageView iv_xhx;
    private ImageView iv_zdq;
    private ImageView iv_jz;
    private ImageView iv_ydq;
    private RecyclerView rv_size;
    private RecyclerView rv_color;
    private RecyclerView rv_background_color;

    public void setListener(ZTHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public void makeToast(String s) {

    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    public static ChooseZTFragment newInstance() {
        return new ChooseZTFragment();
    }


    /**
     * Codes 1-6 belong to the buttons, which pass 0 as the second argument. Codes 7-9 belong to
     * the carousels and pass a size or an entry from ColorAdapter.colors1 or colors2.
     */
    public interface ZTHandlerListener {
        int COLOR = 8;
        int SIZE = 7;
        int BACKGROUNDCOLOR = 9;
        int JC = 1;
        int QX = 2;
        int XHX = 3;
        int ZDQ = 4;
        int JZ = 5;
        int YDQ = 6;

        void handler(int type, int color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_fragment_choose_zt;
    }

    @Override
    public void init(View view, @Nullable Bundle savedInstanceState) {
        iv_jc = (ImageView) view.findViewById(R.id.iv_jc);
        iv_qx = (ImageView) view.findViewById(R.id.iv_qx);
        iv_xhx = (ImageView) view.findViewById(R.id.iv_xhx);
        iv_zdq = (ImageView) view.findViewById(R.id.iv_zdq);
        iv_jz = (ImageView) view.findViewById(R.id.iv_jz);
        iv_ydq = (ImageView) view.findViewById(R.id.iv_ydq);

        iv_jc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(ZTHandlerListener.JC, 0);
            }
        });
        iv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(ZTHandlerListener.QX, 0);
            }
        });
        iv_xhx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(ZTHandlerListener.XHX, 0);
            }
        });
        iv_zdq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(ZTHandlerListener.ZDQ, 0);
            }
        });
        iv_jz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(ZTHandlerListener.JZ, 0);
            }
        });
        iv_ydq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(ZTHandlerListener.YDQ, 0);
            }
        });
        // Each list is looked up right before its setup, which registers a scroll listener, a
        // horizontal layout manager, an adapter and a starting position.
        rv_size = (RecyclerView) view.findViewById(R.id.rv_size);
        initRVSize();
        rv_color = (RecyclerView) view.findViewById(R.id.rv_color);
        initColor();
        rv_background_color = (RecyclerView) view.findViewById(R.id.rv_background_color);
        initBackColor();
    }

    /**
     * Set just before this list's snap scroll and cleared on an idle state.
     */
    private boolean isBySmoothScroll3;
    /**
     * The snap rule is the same in all three carousels. It differs only in the adapter type, the
     * value table, the code it reports and the flag it uses.
     */
    private void initBackColor() {
        // This adapter is built with TYPE_BACKGROUNG_COLOR, and the snap code below reports
        // values from ColorAdapter.colors2.
        ColorAdapter adapter = new ColorAdapter(getActivity(), ColorAdapter.TYPE_BACKGROUNG_COLOR);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_background_color.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only on the idle event that ends a scroll this flag does not mark.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isBySmoothScroll3) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取第一个视图的位置
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //获取第一个可见视图
                    View view = layoutManager.findViewByPosition(firstItemPosition);
                    //获取左边距
                    int left = view.getLeft();
                    //获取平移距离
                    int distance = view.getWidth();
                    // Less than half of the first item is hidden. Example: with width 100 and left
                    // -30, -50 < -30 < 0, so the list snaps back to show that item fully. A left
                    // edge of exactly 0 matches neither branch, so nothing is reported.
                    if (left > -distance / 2 && left < 0) {
                        //向左滑动，左边距大于某一个值,将向右滑动；
                        //小于控制的宽度，滑动左边距
                        int item = firstItemPosition + 2;
                        // Reports the entry two places past the first visible item. Example: first
                        // 10000 gives (10000 + 2) % 5 = 2, which is colors2[2].
                        item = item % 5;
                        listener.handler(ZTHandlerListener.BACKGROUNDCOLOR, ColorAdapter.colors2[item]);
                        isBySmoothScroll3 = true;
                        // A negative dx of left scrolls back until the first item's left edge
                        // reaches 0.
                        recyclerView.smoothScrollBy(left, 0);
                    } else if (left > -distance && left <= -distance / 2) {
                        //向右滑动，左边距小于某一个值，将向左滑动，
                        int item = firstItemPosition + 3;
                        // More than half is hidden, so the next item becomes the one at the left
                        // edge and the offset grows to 3. Example: first 10000 and left -70 give
                        // index 3.
                        item = item % 5;
                        listener.handler(ZTHandlerListener.BACKGROUNDCOLOR, ColorAdapter.colors2[item]);
                        isBySmoothScroll3 = true;
                        // left + distance is the next item's remaining offset. With left -70 and
                        // width 100 the list scrolls 30 forward.
                        recyclerView.smoothScrollBy(left + distance, 0);

                    }

                }
                // Runs in the same callback right after the block above, so it also clears a flag
                // that block has just set. After the snap finishes, the aligned item has left edge
                // 0, which neither branch accepts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBySmoothScroll3) {
                    isBySmoothScroll3 = false;
                }
            }
        });

        rv_background_color.setLayoutManager(linearLayoutManager);
        rv_background_color.setAdapter(adapter);
        // 10000 % 5 is 0, so the five-entry cycle starts at index 0. Starting far from position 0
        // leaves room to scroll left as well as right.
        rv_background_color.getLayoutManager().scrollToPosition(10000);
    }

    private boolean isBySmoothScroll2;
    /**
     * Text color carousel. Same snap rule, reporting ColorAdapter.colors1 entries under COLOR and
     * using flag isBySmoothScroll2.
     */
    private void initColor() {
        ColorAdapter adapter = new ColorAdapter(getActivity(), ColorAdapter.TYPE_COLOR);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_color.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isBySmoothScroll2) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取第一个视图的位置
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //获取第一个可见视图
                    View view = layoutManager.findViewByPosition(firstItemPosition);
                    //获取左边距
                    int left = view.getLeft();
                    //获取平移距离
                    int distance = view.getWidth();
                    if (left > -distance / 2 && left < 0) {
                        //向左滑动，左边距大于某一个值,将向右滑动；
                        //小于控制的宽度，滑动左边距
                        int item = firstItemPosition + 2;
                        // Example: first 10003 gives (10003 + 2) % 5 = 0, which is colors1[0].
                        item = item % 5;
                        listener.handler(ZTHandlerListener.COLOR, ColorAdapter.colors1[item]);
                        isBySmoothScroll2 = true;
                        recyclerView.smoothScrollBy(left, 0);
                    } else if (left > -distance && left <= -distance / 2) {
                        //向右滑动，左边距小于某一个值，将向左滑动，
                        int item = firstItemPosition + 3;
                        item = item % 5;
                        listener.handler(ZTHandlerListener.COLOR, ColorAdapter.colors1[item]);
                        isBySmoothScroll2 = true;
                        recyclerView.smoothScrollBy(left + distance, 0);

                    }

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBySmoothScroll2) {
                    isBySmoothScroll2 = false;
                }
            }
        });

        rv_color.setLayoutManager(linearLayoutManager);
        rv_color.setAdapter(adapter);
        // Position 10000 again lines the cycle up at index 0.
        rv_color.getLayoutManager().scrollToPosition(10000);

    }

    private boolean isBySmoothScroll1;

    /**
     * Size carousel. Same snap rule, but the value is computed instead of read from a table.
     */
    private void initRVSize() {
        TextSizeAdapter adapter = new TextSizeAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_size.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isBySmoothScroll1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取第一个视图的位置
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //获取第一个可见视图
                    View view = layoutManager.findViewByPosition(firstItemPosition);
                    //获取左边距
                    int left = view.getLeft();
                    //获取平移距离
                    int distance = view.getWidth();
                    if (left > -distance / 2 && left < 0) {
                        //向左滑动，左边距大于某一个值,将向右滑动；
                        //小于控制的宽度，滑动左边距
                        int item = firstItemPosition % 5;
                        // The + 2 plays the part of the color offset, + 12 moves into the size
                        // range, and values above 16 drop by 5. Cycle positions 0-4 therefore give
                        // 14, 15, 16, 12, 13. Example: first 10002 gives item 2, so 16.
                        final int size = item + 2 + 12;
                        listener.handler(ZTHandlerListener.SIZE, size > 16 ? size - 5 : size);
                        isBySmoothScroll1 = true;
                        recyclerView.smoothScrollBy(left, 0);
                    } else if (left > -distance && left <= -distance / 2) {
                        //向右滑动，左边距小于某一个值，将向左滑动，
                        int item = firstItemPosition + 1;
                        // Moves one item forward. Example: first 10002 gives item 3, so 17, which
                        // is reported as 12.
                        item = item % 5;
                        final int size = item + 2 + 12;
                        listener.handler(ZTHandlerListener.SIZE, size > 16 ? size - 5 : size);
                        isBySmoothScroll1 = true;
                        recyclerView.smoothScrollBy(left + distance, 0);

                    }

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBySmoothScroll1) {
                    isBySmoothScroll1 = false;
                }
            }
        });

        rv_size.setLayoutManager(linearLayoutManager);
        rv_size.setAdapter(adapter);
        // Starts at cycle index 0, which the rule above maps to size 14 if the user snaps without
        // moving past it.
        rv_size.getLayoutManager().scrollToPosition(10000);
    }

    public boolean getInited() {
        return inited;
    }
}
