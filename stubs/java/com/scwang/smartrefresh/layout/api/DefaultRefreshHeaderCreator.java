// Stand-in for SmartRefreshLayout 1.x (not served here): makes the header of a refresh layout that
// was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
