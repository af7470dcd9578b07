package com.study.fileselectlibrary.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.j.f;

public class ImageLoaderWrapper {

    /**
     * This instance is captured once, when the class loads, and every method here acts on that
     * same object.
     */
    private static d_2 imageLoader = d_2.x();

    public static boolean isInitialized() {
        return imageLoader.D();
    }

    public static void stop() {
        imageLoader.f();
    }

    public static void destroy() {
        imageLoader.i();
    }

    public static void displayImage(String uri, com.nostra13.universalimageloader.core.k.a imageAware, int defRes) {
        // A new options object is built on every call, with defRes passed to three of its builder
        // steps.
        c_2 options = new c_2.b().Q(defRes).M(defRes).O(defRes).w(true)
                .y(false).t(Bitmap.Config.RGB_565).E(new f()).u();
        imageLoader.q(uri, imageAware, options);
    }

    public static d_2 getImageLoader() {
        return imageLoader;
    }

    public static void pauseLoading() {
        imageLoader.N();
    }

    public static void resumeLoading() {
        imageLoader.O();
    }

    public static void clearMemoryCache() {
        imageLoader.Q();
    }


}
