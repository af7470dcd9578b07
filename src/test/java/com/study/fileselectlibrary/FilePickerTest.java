/*
 * Runs the file picker's two screens under Robolectric against a fake media provider that serves
 * files written to external storage. Each test starts AllFileActivity and builds LocalFileActivity
 * from the intent it started for a result. It ticks rows in the picture grid and the document
 * list, then hands the picker's result back to AllFileActivity to check what that returns. Intents
 * cross between the screens through a Parcel both ways, as they would between processes. The media
 * list is filled in setup, and a test may add files to it before opening the picker.
 */
package com.study.fileselectlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.study.fileselectlibrary.bean.FileItem;

import cn.melvirio.aframework.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A caller opens the picker for a result and gets back the files the user ticked. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    /** The device's media index over files this test writes to the shared storage. */
    private final List<String[]> media = new ArrayList<>();

    @Before
    public void putFilesOnTheDevice() throws Exception {
        // Two images and two other files. Each is 2048 zero bytes, so its size on disk equals the
        // _size the provider reports.
        for (String[] f : new String[][]{{"b.jpg", "image/jpeg"}, {"a.png", "image/png"},
                {"plan.pdf", "application/pdf"}, {"song.mp3", "audio/mpeg"}}) {
            File file = new File(Environment.getExternalStorageDirectory(), f[0]);
            // The storage folder may not exist yet in a fresh sandbox; mkdirs does nothing when it
            // already does.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[2048]);
            // Each entry holds name, path and MIME type, which the provider reads by index.
            media.add(new String[]{f[0], file.getPath(), f[1]});
        }
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String[] m : media) {
                    // An image query is recognised by "images" in its URI path and gets every
                    // image/ type. Any other query matches a file only when its MIME type is among
                    // the selection args: if the args list only application/pdf, only plan.pdf is
                    // returned. The sort argument is ignored, so rows come in the order they were
                    // added.
                    if (uri.getPath().contains("images") ? m[2].startsWith("image/") : Arrays.asList(args).contains(m[2])) {
                        // Values for columns the picker did not ask for in its projection are
                        // dropped by MatrixCursor.
                        cursor.newRow().add("_display_name", m[0]).add("_data", m[1]).add("_size", 2048).add("date_modified", 1700000000);
                    }
                }
                return cursor;
            }
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** The image loader is one for the process: its late pictures must not land in the next test. */
    @org.junit.After
    public void stopTheImageLoader() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
    }

    @Test
    public void ticksAPictureAndADocumentAndGetsBothBack() {
        // The callers build a bare intent (limit 1); "max" is the picker's own extra for more.
        AllFileActivity all = Robolectric.buildActivity(AllFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllFileActivity.class).putExtra("max", 2)).setup().get();
        LocalFileActivity local = openMine(all);
        // Fragment 0 holds the pictures grid and fragment 1 the documents list.
        AdapterView<?> pictures = local.fragments.get(0).getView().findViewById(R.id.gv);
        // The rows arrive after setup returns, so the count is polled. Position 0 is b.jpg, since
        // the provider keeps the order the files were added.
        Loop.until(() -> pictures.getCount() == 2);
        tick(pictures, 0);
        ((TabLayout) local.findViewById(R.id.tl)).getTabAt(1).select();
        AdapterView<?> documents = local.fragments.get(1).getView().findViewById(R.id.lv);
        // The document list is expected to hold only plan.pdf; song.mp3's audio type is not among
        // the document query's types.
        Loop.until(() -> documents.getCount() == 1);
        tick(documents, 0);
        // The title counts ticks across both tabs: one picture plus one document makes 2.
        assertEquals("已选2个", ((TextView) local.findViewById(R.id.tv_title)).getText().toString());
        // A third tick over the limit of 2 is refused with a toast. The result below still holds
        // only the first two files.
        tick(pictures, 1);
        assertEquals("发送文件数量不可超过2个！", ShadowToast.getTextOfLatestToast());

        local.findViewById(R.id.bt_send).performClick();
        // Sending sets the local screen's result, and returnTo delivers it to the first screen,
        // which then finishes with 200.
        returnTo(all, local);
        assertTrue(all.isFinishing());
        assertEquals(200, shadowOf(all).getResultCode());
        List<FileItem> files = shadowOf(all).getResultIntent().getParcelableArrayListExtra("file");
        // Files come back in the order they were ticked: the picture first, then the document.
        assertEquals(Arrays.asList("b.jpg", "plan.pdf"), Arrays.asList(files.get(0).getName(), files.get(1).getName()));
        assertEquals(2048, files.get(1).getFileSize());
    }

    @Test
    public void withNothingTickedSendStaysOff() {
        AllFileActivity all = Robolectric.buildActivity(AllFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllFileActivity.class)).setup().get();
        LocalFileActivity local = openMine(all);
        // Each screen shows its own header only, with no action bar above it.
        assertNull(all.getSupportActionBar());
        assertNull(local.getSupportActionBar());
        assertEquals("我的文件", ((TextView) local.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(local.findViewById(R.id.bt_send).isEnabled());
        // Leaves without sending. The first screen gets the result but stays open with its own
        // send button off.
        local.findViewById(R.id.tv_back).performClick();
        returnTo(all, local);
        assertFalse(all.isFinishing());
        assertFalse(all.findViewById(R.id.bt_send).isEnabled());
    }

    @Test
    public void wordAndExcelDocumentsAreListed() throws Exception {
        // These files go only into this test's list, since each test has its own instance.
        for (String[] f : new String[][]{{"cv.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"sheet.xls", "application/vnd.ms-excel"}}) {
            File file = new File(Environment.getExternalStorageDirectory(), f[0]);
            Files.write(file.toPath(), new byte[2048]);
            media.add(new String[]{f[0], file.getPath(), f[1]});
        }
        AllFileActivity all = Robolectric.buildActivity(AllFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllFileActivity.class)).setup().get();
        LocalFileActivity local = openMine(all);
        ((TabLayout) local.findViewById(R.id.tl)).getTabAt(1).select();
        AdapterView<?> documents = local.fragments.get(1).getView().findViewById(R.id.lv);
        // Three documents: plan.pdf, cv.docx and sheet.xls.
        Loop.until(() -> documents.getCount() == 3);
    }

    private static LocalFileActivity openMine(AllFileActivity all) {
        all.findViewById(R.id.rl_mine).performClick();
        // peek leaves the intent queued, so returnTo can later take the same intent with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(all).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LocalFileActivity.class, parcelled(intent)).setup().get();
    }

    private static void returnTo(AllFileActivity all, Activity child) {
        // receiveResult matches the request intent to the one started for a result, so the result
        // reaches the right request code.
        shadowOf(all).receiveResult(shadowOf(all).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), parcelled(shadowOf(child).getResultIntent()));
    }

    /** Android hands intents between activities as parcels: neither side shares the other's lists. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel is rewound before reading; without this, createFromParcel would start reading
        // at the end of what was written.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private static void tick(AdapterView<?> list, int position) {
        // The row view is made fresh by the adapter and is never attached; position doubles as the
        // row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
