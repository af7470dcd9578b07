/*
 * Saves a bitmap into the device's image store, then opens a chooser to send the saved picture; if
 * saving fails, nothing is shown.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Offers an image to the apps that can share it.
 */
public class ShareImageUtils {

    public static void shareImage(Context context, Bitmap bitmap, String imagePath, String title) {
        // insertImage returns the new item's content URI as a string, or null if the store refuses
        // the image; imagePath is passed as the description argument, and title is reused as the
        // chooser title.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, imagePath);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // NEW_TASK lets a context that is not an Activity start the chooser.
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
