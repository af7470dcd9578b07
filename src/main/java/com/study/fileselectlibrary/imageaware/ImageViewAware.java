/*
 * Adapts an ImageView to the image loader's ImageAware interface while holding the view only
 * through a weak reference, so a pending load does not keep a discarded view alive. Size queries
 * fall back in turn from the measured size, to the layout params, to the view's max width or
 * height read by reflection. This gives the loader a target size for decoding. Bitmaps pass
 * through BitmapUtils.adjustBitmap with the stored image URI before they are shown.
 */
package com.study.fileselectlibrary.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.study.fileselectlibrary.utils.BitmapUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ImageViewAware implements com.nostra13.universalimageloader.core.imageaware.ImageAware {

    /**
     * When true, the measured size is used first unless the layout param is wrap_content.
     */
    protected boolean checkActualSize;

    protected Reference<ImageView> imageViewRef;

    /**
     * Set only by the URI constructor; it stays null when the boolean constructor is called
     * directly.
     */
    private String imageUri;

    public ImageViewAware(ImageView imageView, String imgUri) {
        this(imageView, false);
        imageUri = imgUri;
    }

    public ImageViewAware(ImageView imageView, boolean checkActualSize) {
        this.imageViewRef = new WeakReference<>(imageView);
        this.checkActualSize = checkActualSize;
    }

    // Reads a private int field of ImageView (e.g. mMaxWidth) via reflection
    private static int getMaxFieldValue(Object object, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            // Values of zero or less and Integer.MAX_VALUE count as no limit and give 0.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
        }
        return value;
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isCollected() {
        // Becomes true once the view has been garbage-collected, which tells the loader the target
        // is gone.
        return imageViewRef.get() == null;
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            return ViewScaleType.fromImageView(imageView);
        }
        return null;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        // Returns false whether or not the bitmap was set.
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            Bitmap b = BitmapUtils.adjustBitmap(bitmap, imageUri);
            imageView.setImageBitmap(b);
        }
        return false;
    }

    @Override
    public ImageView getWrappedView() {
        return imageViewRef.get();
    }

    @Override
    public int getHeight() {
        ImageView imageView = imageViewRef.get();
        int height = 0;
        if (imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // -2 is WRAP_CONTENT. With checkActualSize false and params.height 200, the result is
            // 200; with params.height -1 (MATCH_PARENT), it falls through to mMaxHeight.
            if (checkActualSize && params != null && params.height != -2) {
                height = imageView.getHeight();
            }

            if (height <= 0 && params != null) {
                height = params.height;
            }

            if (height <= 0) {
                height = getMaxFieldValue(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public int getId() {
        ImageView imageView = (ImageView) this.imageViewRef.get();
        // Keyed by the view's hash, so two wrappers around one ImageView share an id; once the
        // view is collected, the wrapper's own hash is used.
        return imageView == null ? super.hashCode() : imageView.hashCode();
    }

    @Override
    public int getWidth() {
        ImageView imageView = imageViewRef.get();
        int width = 0;
        if (imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Same fallback order as getHeight: measured width, then params.width, then mMaxWidth.
            if (checkActualSize && params != null && params.width != -2) {
                width = imageView.getWidth();
            }

            if (width <= 0 && params != null) {
                width = params.width;
            }

            if (width <= 0) {
                width = getMaxFieldValue(imageView, "mMaxWidth");
            }
        }
        return width;
    }
}
