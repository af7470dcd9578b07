/*
 * Converts the dp radius to pixels once, at construction, and rounds each bitmap's corners by that
 * many pixels. equals, hashCode and the disk cache key all depend on the pixel radius, so Glide
 * treats two transforms with the same radius as the same and reuses their cached results.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds an image's corners by a radius given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        // Converted once, at construction: 8 dp at density 3 gives 24 pixels.
        radius = DensityUtil.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the corners are rounded on the bitmap at the size
        // it arrives.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Equality on the pixel radius lets Glide's memory cache match requests that use equal
        // transforms.
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Built from the same string as the disk cache key, so hashCode stays consistent with
        // equals.
        return ("RoundedCornersTransform" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key must change whenever the result changes; including the radius keeps
        // images with different corners apart on disk.
        messageDigest.update(("RoundedCornersTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
