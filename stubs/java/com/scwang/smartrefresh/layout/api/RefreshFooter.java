// Stand-in for SmartRefreshLayout 1.x (not served here): marks a view a refresh layout shows at the
// bottom while it loads more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
