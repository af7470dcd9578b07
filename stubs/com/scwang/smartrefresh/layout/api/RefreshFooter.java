// Stand-in for SmartRefreshLayout 1.1 (not served at that version): a view shown below the content while pulling up / loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded; returns whether the footer shows that. */
    boolean setNoMoreData(boolean noMoreData);
}
