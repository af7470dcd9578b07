/*
 * Copies a view's current drawing into a new ARGB_8888 bitmap; capture is the same call under a
 * shorter name.
 */
package com.selsanex.toushi.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view, as it is laid out now, into a new bitmap.
 */
public class ViewCaptureUtils {

    public static Bitmap captureView(View view) {
        // Each side is at least 1 because createBitmap rejects a zero width or height, so a view
        // not yet laid out gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap capture(View view) {
        return captureView(view);
    }
}
