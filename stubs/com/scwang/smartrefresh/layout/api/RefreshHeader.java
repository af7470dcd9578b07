// Stand-in for SmartRefreshLayout 1.1 (not served at that version): a view shown above the content while pulling down / refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
