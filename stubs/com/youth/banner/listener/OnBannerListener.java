// Stand-in for the Banner 1.4 library (not served at that version): told which page of a banner was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the clicked page's item in the list given to setImages. */
    void OnBannerClick(int position);
}
