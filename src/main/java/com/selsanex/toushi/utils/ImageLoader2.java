/*
 * Every public method ends in one of two Glide calls: a plain load, or a load with RequestOptions.
 * The placeholder variants build options that use the same drawable while loading and on error, so
 * a failed load keeps showing the placeholder. The display and displayImage methods, the
 * four-argument loadImage and loadImageWithDefault only forward to those two calls.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide, optionally with a placeholder shown until and instead of the
 * image.
 */
public class ImageLoader2 {

    /**
     * Created eagerly and holds no state, so the one instance can be shared freely.
     */
    private static final ImageLoader2 instance = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    public void loadImage(Context context, String url, ImageView view) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(view);
    }

    public void loadImage(Context context, String url, ImageView view, int placeholder) {
        loadImageWithPlaceholder(context, url, view, placeholder);
    }

    public void loadImageWithOptions(Context context, String url, ImageView view, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(view);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        // The same drawable is set as both placeholder and error image.
        loadImageWithOptions(context, url, view, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    public void loadImageWithDefault(Context context, String url, ImageView view, int placeholder) {
        loadImageWithPlaceholder(context, url, view, placeholder);
    }

    public void display(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public void display(Context context, String url, ImageView view, int placeholder) {
        loadImageWithPlaceholder(context, url, view, placeholder);
    }

    public void displayImage(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }
}
