// Stand-in for Android-Image-Cropper (not served). The app uses only the result type of a crop,
// not the cropping view itself.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    /** The outcome of a crop: where the cropped image was written. */
    public static class CropResult {

        /**
         * Holds only the Uri, while the library's CropResult also holds the error and the source
         * image.
         */
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
