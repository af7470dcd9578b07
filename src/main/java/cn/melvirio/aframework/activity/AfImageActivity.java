/*
 * Drives image picking for the screens that subclass it: onCreate builds the upload dialog and its
 * listener, the listener records the choice in pendingAction and starts the camera or album for a
 * result, and onActivityResult turns a successful result into one onImageSelected call with a URI,
 * a file path and a decoded bitmap. cameraFile and cameraUri carry the camera target between those
 * two steps.
 */
package cn.melvirio.aframework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.melvirio.aframework.dialog.UploadImgDialog;
import cn.melvirio.aframework.presenter.BasePresenter;

/**
 * A screen that lets the user take a photo or pick one from the album, through the upload dialog,
 * and hands the chosen image to onImageSelected. The camera writes to a file of the app's external
 * cache, shared through the manifest's FileProvider; an album picture is handed on as a copy in the
 * app's cache, so the screens never write over the user's own file.
 */
public abstract class AfImageActivity<P extends BasePresenter> extends AfActivity<P> {

    protected static final int REQUEST_CAMERA = 10;
    protected static final int REQUEST_ALBUM = 11;

    /** The upload dialog, under both names the screens use. */
    protected UploadImgDialog uploader, tag;
    /** 1 after the camera was chosen, 2 after the album. */
    protected int pendingAction;
    private File cameraFile;
    private Uri cameraUri;

    /**
     * Returns null when the stream cannot be opened or read, and BitmapFactory returns null for
     * content it cannot decode, so callers must handle null.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields point at the same dialog, so a listener set through either applies to it.
        uploader = tag = new UploadImgDialog(this);
        uploader.setOnUploadImgListener(new UploadImgDialog.OnUploadImgListener() {
            @Override
            public void onSelect(int flag) {
                pendingAction = flag;
                // Flag 1 means camera; any other flag opens the album.
                if (flag == 1) {
                    // Named by the current time in milliseconds, so each shot gets a new file; the
                    // authority must match the provider in the manifest, or getUriForFile throws.
                    cameraFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                    cameraUri = FileProvider.getUriForFile(AfImageActivity.this, getPackageName() + ".fileprovider", cameraFile);
                    // The write grant lets the camera app store the photo through the content URI.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results return without calling onImageSelected.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // cameraFile is set only by onSelect in this instance, so a camera result arriving without
        // it is dropped.
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            onImageSelected(cameraUri, cameraFile.getPath(), BitmapFactory.decodeFile(cameraFile.getPath()));
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The copy goes to the internal cache under a millisecond name, streamed in 8 KB
            // blocks; a read or write failure is printed and the call below still runs.
            File copy = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bitmap is decoded from the original URI, which opens it a second time, not from
            // the copy.
            onImageSelected(uri, copy.getPath(), decodeBitmapFromUri(this, uri));
        }
    }

    public abstract void onImageSelected(Uri uri, String path, Bitmap bitmap);

    public abstract void onBitmapResult(Bitmap bitmap);
}
