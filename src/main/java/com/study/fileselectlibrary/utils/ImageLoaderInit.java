package com.study.fileselectlibrary.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;

public class ImageLoaderInit {
    public static void initImageLoader(Context context) {
        // Only the first call builds and applies a configuration; later calls keep it.
        if (!ImageLoaderWrapper.isInitialized()) {
            e_2 config = new e_2.b(context).K(280, 280)
                    .R(5).v().P(QueueProcessingType.LIFO).t();
            d_2.x().C(config);
        }
    }
}
