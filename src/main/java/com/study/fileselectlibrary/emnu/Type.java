/*
 * Each constant carries the drawable that FileListAdapter uses as the icon of file rows, read
 * through the public iconResId field.
 */
package com.study.fileselectlibrary.emnu;

import com.study.fileselectlibrary.R;

/**
 * The kind of files a list tab shows; it picks the icon of their rows.
 */
public enum Type {
    AUDIO(R.drawable.shape_solid_green_2dp),
    DOCUMENT(R.drawable.shape_solid_red_5dp),
    OTHER(R.drawable.shape_solid_gray_5dp);

    public final int iconResId;

    Type(int iconResId) {
        this.iconResId = iconResId;
    }
}
