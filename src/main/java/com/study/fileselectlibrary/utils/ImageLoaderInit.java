/*
 * Configures the global ImageLoader singleton once. Cached bitmaps are capped at 280 by 280, only
 * one size per image is kept in memory, and tasks run most-recent-first. If the loader is already
 * initialized, the first configuration stays in place.
 */
package com.study.fileselectlibrary.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderInit {
    public static void initImageLoader(Context context) {
        if (!ImageLoaderWrapper.isInitialized()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(280, 280)
                    .threadPriority(5).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO).build();
            ImageLoader.getInstance().init(config);
        }
    }
}
