/*
 * Drives the framework's dialogs under Robolectric. Each test shows them on a real
 * AppCompatActivity, finds their views through the most recently shown dialog, works them with
 * clicks or synthetic drags, and stores what their callbacks report in dispatched. Picker
 * callbacks pass their values as an argument array, so the assertions index into the stored
 * entries. Idling the main looper between steps runs posted work, such as wheel scrolling, before
 * a result is read.
 */
package cn.melvirio.aframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.melvirio.aframework.dialog.DateTimePickerDialog;
import cn.melvirio.aframework.dialog.HintDialog;
import cn.melvirio.aframework.dialog.LoadingDialog;
import cn.melvirio.aframework.dialog.MapNavigationDialog;
import cn.melvirio.aframework.dialog.StringWheelDialog;
import cn.melvirio.aframework.dialog.UploadImgDialog;
import cn.melvirio.aframework.listener.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class FrameworkDialogsTest {

    /**
     * Built fresh in setUp for every test, so dialogs from one test never share an activity with
     * another.
     */
    private AppCompatActivity activity;
    /**
     * Callbacks append their argument arrays here. JUnit makes a new instance for each test
     * method, so the list starts empty in every test.
     */
    private final List<Object[]> dispatched = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Looks only in the latest dialog, so a test must read a dialog's views before another dialog
     * is shown.
     */
    private View shown(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Drags a wheel up by the given number of rows, as a finger would. */
    private void dragUp(View wheel, int rows) {
        wheel.measure(0, 0);
        // The measured height is taken as five rows, so one row is a fifth of it; measure(0, 0)
        // passes unspecified specs and lets the wheel report its natural height.
        float step = wheel.getMeasuredHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // Down on the fourth row and up the given number of rows higher, with the same timestamp.
        // For rows 2 on a 500-pixel wheel the finger goes from y 400 to y 200.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, step * 4, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, step * (4 - rows), 0));
    }

    @Test
    public void dateTimePickerReturnsPickedDateWithinRange() {
        DateTimePickerDialog picker = new DateTimePickerDialog(activity, (type, args) -> dispatched.add(args), 7);
        picker.setRange("2024-01-15", "2024-03-10");
        picker.setTitleAndDate("开始日期", "2024-02-20");
        // Runs the main looper's posted and delayed work, up to a second ahead, before the title
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("开始日期", ((TextView) shown(R.id.tv_dialog_title)).getText().toString());

        // Moving the month wheel to March keeps the day inside the range's last day.
        dragUp(shown(R.id.mWheelView2), 1);
        // Runs the wheel's posted work so the confirm click reads the settled month.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown(R.id.tv_dialog_confirm).performClick();
        // The start day 20 is past the last allowed day of the range's final month, the 10th, so
        // the result is the range's end itself.
        assertEquals("2024-03-10", dispatched.get(0)[0]);

        // A date past the range is clamped to its end.
        picker.setTitleAndDate("开始日期", "2025-06-01");
        // No drag or idle happens here, so the clamped value must already be in place when
        // setTitleAndDate returns.
        shown(R.id.tv_dialog_confirm).performClick();
        assertEquals("2024-03-10", dispatched.get(1)[0]);
    }

    @Test
    public void dateTimePickerKeepsTheLastDayInRangeWhenTheYearChanges() {
        DateTimePickerDialog picker = new DateTimePickerDialog(activity, (type, args) -> dispatched.add(args), 7);
        picker.setRange("2023-01-01", "2024-04-30");
        picker.setTitleAndDate("开始日期", "2023-12-31");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Moving to 2024 brings the month back to April, the range's last month, and the 31st to its 30th.
        dragUp(shown(R.id.mWheelView1), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown(R.id.tv_dialog_confirm).performClick();
        assertEquals("2024-04-30", dispatched.get(0)[0]);
    }

    @Test
    public void stringWheelReturnsChosenStringAndNothingForEmptyList() {
        // The listener also checks the type, so a wrong type fails inside the callback during the
        // click.
        StringWheelDialog wheel = new StringWheelDialog(activity, (type, args) -> {
            assertEquals(3, type);
            dispatched.add(args);
        }, 3);
        wheel.setTitleAndItems("学历", Arrays.asList("本科", "硕士", "博士"));
        // Two rows up from the initial item selects the third one, index 2.
        dragUp(shown(R.id.mWheelView), 2);
        shown(R.id.tv_dialog_confirm).performClick();
        // The argument array holds the index and then the string, so both are compared as one
        // list.
        assertEquals(Arrays.asList(2, "博士"), Arrays.asList(dispatched.get(0)));
        // Confirming with a choice also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With an empty list confirm reports nothing, so the count stays at the one earlier entry.
        wheel.setTitleAndItems("学历", new ArrayList<>());
        shown(R.id.tv_dialog_confirm).performClick();
        assertEquals(1, dispatched.size());
    }

    @Test
    public void mapNavigationOpensChosenMapWithConvertedPoints() {
        MapNavigationDialog dialog = new MapNavigationDialog(activity);
        dialog.setOnMapNavigationListener(map -> dispatched.add(new Object[]{map}));
        dialog.setNavigationData(39.915, 116.404, "起点", 31.230, 121.474, "终点");
        shown(R.id.tv_gaode_map).performClick();

        assertEquals(2, dispatched.get(0)[0]);
        // The click also starts an activity whose data URI uses the amapuri scheme; Robolectric
        // records the start instead of launching it.
        Uri uri = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("amapuri", uri.getScheme());
        // Recomputes the converted start point with the same MapUtils call, so the query parameter
        // is checked against it without repeating the formula.
        double[] start = cn.melvirio.aframework.response.MapUtils.toGaodeCoordinate(39.915, 116.404);
        assertEquals(String.valueOf(start[0]), uri.getQueryParameter("slat"));
        // The converted latitude must differ from the input and still lie within 0.01 degrees of
        // it, which shows a conversion ran and stayed close.
        assertTrue(Math.abs(start[0] - 39.915) < 0.01 && start[0] != 39.915);
    }

    @Test
    public void uploadChooserReportsAlbumAndCloses() {
        UploadImgDialog dialog = new UploadImgDialog(activity);
        dialog.setOnUploadImgListener(flag -> dispatched.add(new Object[]{flag}));
        dialog.showDialog();
        Dialog window = ShadowDialog.getLatestDialog();
        // Choosing the album reports flag 2, sets the dialog's public selected field and closes
        // the window.
        window.findViewById(R.id.tv_upload_from_album).performClick();
        assertEquals(2, dispatched.get(0)[0]);
        assertTrue(dialog.selected);
        assertFalse(window.isShowing());
    }

    @Test
    public void hintDialogShowsTextsAndReportsButtonsAndLoadingComesAndGoes() {
        final List<String> outcome = new ArrayList<>();
        // The callback labels onSuccess as the cancel button and onFailure as confirm, so the
        // single expected entry shows that the confirm click reached onFailure.
        new HintDialog(activity).showAllButtons("取消", "好的", "标题", "内容", new ResultCallback() {
            @Override
            public void onSuccess() {
                outcome.add("cancel button");
            }

            @Override
            public void onFailure() {
                outcome.add("confirm button");
            }
        });
        // Checks that the message and the confirm label were placed in their own views.
        assertEquals("内容", ((TextView) shown(R.id.tv_hint_message)).getText().toString());
        assertEquals("好的", ((TextView) shown(R.id.tv_hint_confirm)).getText().toString());
        shown(R.id.tv_hint_confirm).performClick();
        assertEquals(Arrays.asList("confirm button"), outcome);

        // getInstance is called twice here, and dismiss on the second call's result must hide the
        // ProgressDialog that the first call showed.
        LoadingDialog.getInstance().show(activity, "加载中");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        LoadingDialog.getInstance().dismiss();
        assertFalse(progress.isShowing());
    }
}
