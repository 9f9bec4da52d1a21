/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.common.ui.listview;

import android.view.View;
import android.widget.ListView;

public class ListViewUtil {

    /** The tag (view holder) of the row showing the adapter's item at index, or null when it is not on screen. */
    public static Object getViewHolderByIndex(ListView listView, int index) {
        int child = index + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
        if (child < 0 || child >= listView.getChildCount()) return null;
        View view = listView.getChildAt(child);
        return view == null ? null : view.getTag();
    }

    public static void scrollToPosition(ListView listView, int position, int y) {
        listView.setSelectionFromTop(position, y);
    }
}
