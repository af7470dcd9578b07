// Stand-in for SmartRefreshLayout 1.1 (not served at that version): how a header/footer says it is placed; this stand-in moves every style with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
