// Stand-in for SmartRefreshLayout 1.1 (not served at that version): the states a refresh layout passes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * Lacks the library's two-level states and its flags such as isOpening and isDragging.
 */
public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false),
    PullDownCanceled(true, false),
    ReleaseToRefresh(true, false),
    RefreshReleased(true, false),
    Refreshing(true, false),
    RefreshFinish(true, false),
    PullUpToLoad(false, true),
    PullUpCanceled(false, true),
    ReleaseToLoad(false, true),
    LoadReleased(false, true),
    Loading(false, true),
    LoadFinish(false, true);

    /** True for the states that concern the header (pull down, refresh). */
    public final boolean isHeader;
    /** True for the states that concern the footer (pull up, load more). */
    public final boolean isFooter;

    RefreshState(boolean isHeader, boolean isFooter) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }
}
