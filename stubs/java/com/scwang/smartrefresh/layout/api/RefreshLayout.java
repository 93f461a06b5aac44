// Stand-in for SmartRefreshLayout's RefreshLayout: the layout handed to the refresh/load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
