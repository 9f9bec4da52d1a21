// Stand-in for SmartRefreshLayout 1.x (not served here): marks a view a refresh layout shows on top
// while it refreshes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
