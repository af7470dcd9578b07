/*
 * Static shortcuts to the ImageLoader singleton, plus a displayImage that builds its display
 * options on every call. ImageLoaderInit must have initialized the singleton before any image is
 * displayed.
 */
package com.study.fileselectlibrary.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoaderWrapper {

    /**
     * Captured at class load; ImageLoader.getInstance returns the same singleton used elsewhere.
     */
    private static ImageLoader imageLoader = ImageLoader.getInstance();

    public static boolean isInitialized() {
        return imageLoader.isInited();
    }

    public static void stop() {
        imageLoader.stop();
    }

    public static void destroy() {
        imageLoader.destroy();
    }

    public static void displayImage(String uri, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, int defRes) {
        // The same default resource is shown while loading, for empty URIs and on failure. Images
        // are cached only in memory and decoded as RGB_565, two bytes per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defRes).showImageForEmptyUri(defRes).showImageOnFail(defRes).cacheInMemory(true)
                .cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
        imageLoader.displayImage(uri, imageAware, options);
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void pauseLoading() {
        imageLoader.pause();
    }

    public static void resumeLoading() {
        imageLoader.resume();
    }

    public static void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }


}
