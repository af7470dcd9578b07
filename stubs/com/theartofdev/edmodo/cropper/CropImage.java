// Stand-in for Android-Image-Cropper (not served): reads the result the crop screen sends back.
// The crop screen puts the Uri of the cropped image in its result intent under CROP_IMAGE_EXTRA_RESULT.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    /** The result of the crop screen, null when it sent none (e.g. the user went back). */
    public static ActivityResult getActivityResult(Intent data) {
        // Reads a Uri under the key, while the library stores a parcelable ActivityResult there
        // instead.
        Uri uri = data != null ? data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
        return uri != null ? new ActivityResult(uri) : null;
    }

    public static final class ActivityResult extends CropImageView.CropResult {

        ActivityResult(Uri uri) {
            super(uri);
        }
    }
}
