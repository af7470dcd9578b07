// Stand-in for SmartRefreshLayout 1.1 (not served at that version): the handle a header/footer gets on the layout that holds it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
