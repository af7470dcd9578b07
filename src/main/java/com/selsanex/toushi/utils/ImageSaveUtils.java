/*
 * Reading a photo's orientation and rotating it are separate steps: the caller reads the degree
 * from the file path and passes it to rotateBitmap. Saving either writes a JPEG file to a path or
 * inserts the bitmap into the MediaStore gallery with a toast. The saveBitmap overload that takes
 * a Context saves to the gallery, not to a file. The other aliases forward unchanged.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cn.melvirio.aframework.response.ToastUtils;

/**
 * Saves bitmaps to files or to the phone's gallery, and turns photos upright.
 */
public class ImageSaveUtils {

    /** The rotation a photo's EXIF data asks for, in degrees; 0 when it has none. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as normal; flipped and transposed orientations also fall through
            // to 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file is treated as upright.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Returns the same object for 0 or null, so callers can't rely on getting a new bitmap.
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The last argument turns on filtering for smoother edges; the result is a new bitmap and
        // the input is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as a JPEG to path and returns the file, or null when it can't be written. */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // A bare file name has no parent; creating folders is skipped then, and any failure
        // surfaces as an IOException when the stream opens.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File saveBitmapFile(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path);
    }

    /** Adds the bitmap to the phone's gallery and tells the user. */
    public static void saveToGallery(Context context, Bitmap bitmap) {
        // The title comes from the current time in milliseconds; insertImage returns null on
        // failure, which picks the failure toast.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), null);
        ToastUtils.showToast(context, uri != null ? "已保存到相册" : "保存失败", false);
    }

    public static void saveToAlbum(Context context, Bitmap bitmap) {
        saveToGallery(context, bitmap);
    }

    public static void saveImage(Context context, Bitmap bitmap) {
        saveToGallery(context, bitmap);
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        saveToGallery(context, bitmap);
    }

    /** A Base64-encoded image, such as a captcha picture, as a bitmap; null when it isn't one. */
    public static Bitmap stringToBitmap(String base64) {
        try {
            // Malformed Base64 throws IllegalArgumentException and gives null; bytes that decode
            // but are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
