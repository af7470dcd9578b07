/*
 * Rotates a decoded bitmap to match the orientation tag of its source file, which it reads through
 * ExifInterface.
 */
package com.study.fileselectlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /**
     * Turns a decoded photo upright by the EXIF orientation of the file at path. Without a path,
     * EXIF data or a rotation, the bitmap is returned as it is.
     */
    public static Bitmap adjustBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        int degrees;
        try {
            // Only the three plain rotations are handled. Mirrored and transposed orientations
            // fall to default and come back unrotated, and so does a file whose tag can't be read.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        // createBitmap with this matrix returns a new bitmap whose sides swap for 90 and 270
        // degrees, so 4000x3000 becomes 3000x4000. The filter flag smooths the resample, and the
        // input bitmap is not changed.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
