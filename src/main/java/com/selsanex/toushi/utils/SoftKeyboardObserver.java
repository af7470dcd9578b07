/*
 * Infers soft keyboard show and hide from changes in the height of the activity window's visible
 * display frame, measured on every global layout of the decor view. The first layout only records
 * a baseline. After that, a shrink of more than 200 px reports keyBoardShow and a growth of more
 * than 200 px reports keyBoardHide, each with the difference in pixels. attach builds an observer,
 * which stays reachable through its registered layout listener, and hands it the listener.
 */
package com.selsanex.toushi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardObserver {
    private View rootView;
    /**
     * Zero means no baseline yet. A frame height of 0 would keep every pass on the initialization
     * branch.
     */
    int previousHeight;
    private SoftKeyboardListener listener;

    public SoftKeyboardObserver(Activity act) {
        rootView = act.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();//这个相当于布局高度
                System.out.println(height + "");
                if (previousHeight == 0) {//第一次，初始化previousHeight
                    previousHeight = height;
                    return;
                }
                if (previousHeight == height) return;//和上一次一样，不做处理
                // The 200 px threshold is in raw pixels, independent of screen density. Smaller
                // changes do not move the baseline, so several small steps add up until the total
                // passes 200. Example: baseline 1800 and height 1000 give keyBoardShow(800) and a
                // new baseline of 1000; returning to 1800 gives keyBoardHide(800).
                if (previousHeight - height > 200) {//缩小
                    if (listener != null)
                        listener.keyBoardShow(previousHeight - height);
                    previousHeight = height;
                } else if (height - previousHeight > 200) {
                    if (listener != null)
                        listener.keyBoardHide(height - previousHeight);
                    previousHeight = height;
                }
            }
        });
    }

    public static void attach(Activity act, SoftKeyboardListener listener) {
        new SoftKeyboardObserver(act).setOnSoftKeyBoardChangeListener(listener);
    }

    /**
     * Set right after construction. Layout callbacks run on later passes, and the null check
     * covers any that find no listener.
     */
    private void setOnSoftKeyBoardChangeListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }

    //回调的数据结构
    public interface SoftKeyboardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
