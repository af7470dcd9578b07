/*
 * Keeps a view's layout height equal to the bottom edge of the window's visible display frame. The
 * value is recomputed on every global layout pass, so the view shrinks when that frame shrinks and
 * grows back when it recovers. attachTo creates an instance that is kept reachable only through
 * the layout listener it registers, and nothing removes that listener. hasNavigationBar is a
 * separate static check that combines a framework resource with a system property.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

public class LayoutHeightAdjuster {

    private View contentView;
    /**
     * Starts at 0, so the first layout pass with a nonzero frame bottom always applies a height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private LayoutHeightAdjuster(View content) {
        contentView = content;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // The view must already have layout params, meaning it has a parent. If they are null, the
        // first callback throws when it sets the height.
        frameLayoutParams = contentView.getLayoutParams();
    }

    public static void attachTo(View content) {
        new LayoutHeightAdjuster(content);
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasSoftwareKeys = false;
        Resources resources = context.getResources();
        // The framework bool resource is the starting value. The "qemu.hw.mainkeys" system
        // property, read by reflection, overrides it: "1" forces false and "0" forces true. Any
        // other value, or a reflection failure, keeps the resource value.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasSoftwareKeys = resources.getBoolean(id);
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasSoftwareKeys = false;
            } else if ("0".equals(navBarOverride)) {
                hasSoftwareKeys = true;
            }
        } catch (Exception e) {
            // 读取系统属性失败时沿用资源中的配置
        }

        return hasSoftwareKeys;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Returns the frame's bottom coordinate, not its height. With a frame from top 63 to
        // bottom 1200, the view is sized to 1200.
        return (r.bottom);
    }

    private void adjustContentHeight() {
        int usableHeightNow = computeUsableHeight();
        // requestLayout triggers another global layout pass. Acting only on a changed value is
        // what stops that from looping.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            contentView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
