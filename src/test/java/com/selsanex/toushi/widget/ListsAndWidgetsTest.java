/*
 * Builds list pieces and widgets by hand inside a bare Activity, lays them out at 1080×1920, and
 * drives them with synthetic touch events and by advancing the main looper's clock. drag is public
 * and static because VipZoneJobsTest also uses it, to pull a screen's list to refresh.
 */
package com.selsanex.toushi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.SearchHistoryAdapter;
import com.selsanex.toushi.bean.BannerList;
import com.selsanex.toushi.utils.BannerImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list pieces every screen stands on: an adapter, pull to refresh, the banner and two widgets. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndWidgetsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void show(View view) {
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 1920));
        // setContentView does not lay the view out by itself. Measuring and laying out here gives
        // every child a position before touch events are dispatched.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A one-finger vertical drag at x 500, from fromY to toY. */
    public static void drag(View view, float fromY, float toY) {
        // All three events share the down time t, with the move 50 ms and the up 100 ms after it.
        // For example, drag(view, 100, 700) is a 600 px pull downward.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void historyAdapterShowsItsItemsAndPullToRefreshAsksForNewOnes() {
        SmartRefreshLayout refresh = new SmartRefreshLayout(activity);
        ListView list = new ListView(activity);
        // The row for "全国 芯片" is expected to show only "芯片", the word after the space.
        list.setAdapter(new SearchHistoryAdapter(activity, new ArrayList<>(Arrays.asList("北京 新能源", "全国 芯片")), 1));
        refresh.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A one-element array lets the lambda count, since it can only capture effectively final
        // locals.
        final int[] refreshes = {0};
        refresh.setOnRefreshListener(layout -> refreshes[0]++);
        show(refresh);
        assertEquals("芯片", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_search_text)).getText().toString());

        drag(refresh, 100, 700);
        // Advancing one second lets the refresh animation run and the listener fire once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, refreshes[0]);
        // Switches the footer to its no-more-data text, which is then found by walking every
        // TextView in the layout.
        refresh.finishLoadMoreWithNoMoreData();
        assertTrue(textsIn(refresh).contains("没有更多数据了"));
    }

    @Test
    public void bannerPagesThroughTheServersImagesAndReportsTheTappedOne() {
        List<BannerList.BannerBean> beans = new ArrayList<>();
        for (String title : new String[]{"第一条", "第二条"}) {
            BannerList.BannerBean bean = new BannerList.BannerBean();
            bean.title = title;
            beans.add(bean);
        }
        com.youth.banner.Banner banner = new com.youth.banner.Banner(activity);
        final int[] tapped = {-1};
        banner.setImages(beans).setImageLoader(new BannerImageLoader(beans)).setOnBannerListener(position -> tapped[0] = position);
        FrameLayout root = new FrameLayout(activity);
        root.addView(banner);
        show(root);
        banner.start();
        ViewPager pager = findPager(banner);
        assertEquals(0, pager.getCurrentItem());
        // 2100 ms is just past the banner's default 2000 ms autoplay delay, so exactly one page
        // turn is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void codeButtonCountsDownAndFontSliderReportsItsStep() {
        TextView button = new TextView(activity);
        // Counts down from 60 seconds in 1-second ticks. After 2 seconds the label shows the
        // seconds-left suffix, and the button stays unclickable until the count ends.
        new CountDownTimerUtils(button, 60000, 1000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
        assertFalse(button.isClickable());

        FontSizeView slider = new FontSizeView(activity, null);
        final int[] step = {-1};
        slider.setChangeCallbackListener(position -> step[0] = position);
        FrameLayout root = new FrameLayout(activity);
        root.addView(slider, new FrameLayout.LayoutParams(1000, 120));
        show(root);
        long t = SystemClock.uptimeMillis();
        // A single UP event at x 990 on the 1000 px slider, near its right end, is expected to
        // report step 3.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 990, 60, 0));
        assertEquals(3, step[0]);
    }

    /**
     * Searches only the banner's direct children, not deeper levels.
     */
    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) return (ViewPager) group.getChildAt(i);
        }
        throw new AssertionError("no pager");
    }

    /**
     * Collects texts depth first, each parent before its children.
     */
    private static List<String> textsIn(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(textsIn(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
