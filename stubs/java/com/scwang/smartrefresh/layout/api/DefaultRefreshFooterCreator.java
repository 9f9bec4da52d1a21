// Stand-in for SmartRefreshLayout 1.x (not served here): makes the footer of a refresh layout that
// was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
