/*
 * Finds the LinearLayout that holds the activity's content view and reads its bottom margin.
 * findContentParent resolves the Activity behind a context, walks up from android.R.id.content and
 * returns the first LinearLayout ancestor that is not a FitWindowsLinearLayout. hasBottomMargin
 * and getBottomMargin then read that layout's bottomMargin, treating a missing layout as 0.
 */
package com.selsanex.toushi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.FitWindowsLinearLayout;

/**
 * 获取内容区域父布局的底部边距
 **/
public class WindowInsetsHelper {
    public static boolean hasBottomMargin(Context context) {
        ViewGroup contentParent = findContentParent(context);
        int bottomMargin = 0;
        if (contentParent != null) {
            // The layout params must be MarginLayoutParams; any other type throws
            // ClassCastException, which nothing here catches.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentParent
                    .getLayoutParams();
            bottomMargin = marginLayoutParams.bottomMargin;
        }
        return bottomMargin != 0;
    }

    //返回android.R.id.content向上第一个不是FitWindowsLinearLayout的LinearLayout父布局
    private static ViewGroup findContentParent(Context context) {
        try {
            // When no Activity lies behind the context, getActivity returns null and the getWindow
            // call throws; the catch below turns that into a null result.
            if (getWindowOf(context) != null) {
                ViewGroup decorView = (ViewGroup) getWindowOf(context).getDecorView();
                //这个content确定是decorView的子view
                View content = getActivityOrAppCompat(context).findViewById(android.R.id.content);
                ViewGroup contentParent = null;
                while (content != null) {
                    // Stops once the current view is a direct child of the decor view, so the
                    // decor itself is never returned. E.g. for content → FitWindowsLinearLayout →
                    // FrameLayout → LinearLayout → decor, the FitWindowsLinearLayout is skipped,
                    // the FrameLayout is not a LinearLayout, and the LinearLayout under the decor
                    // is returned.
                    if (content.getParent() == decorView) {
                        break;
                    }
                    if (content.getParent() instanceof LinearLayout) {
                        if (!(content.getParent() instanceof FitWindowsLinearLayout)) {
                            contentParent = (ViewGroup) content.getParent();
                            break;
                        }
                    }
                    ViewParent vp;
                    if ((vp = content.getParent()) instanceof ViewGroup) {
                        content = (ViewGroup) vp;
                    } else {
                        break;
                    }
                }
                return contentParent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Activity getActivityOrAppCompat(Context context) {
        if (getAppCompatActivity(context) != null) {
            return getAppCompatActivity(context);
        } else {
            return getActivity(context);
        }
    }

    /**
     * Unwraps only ContextThemeWrapper layers, while getActivity unwraps any ContextWrapper;
     * getActivityOrAppCompat and getWindowOf try this one first and fall back to getActivity.
     */
    private static AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }


    /**
     * Returns 0 both when the margin is zero and when no matching layout is found.
     */
    public static int getBottomMargin(Context context) {
        ViewGroup contentParent = findContentParent(context);
        int topMargin = 0;
        if (contentParent != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentParent
                    .getLayoutParams();
            topMargin = marginLayoutParams.bottomMargin;
        }
        return topMargin;
    }

    private static Window getWindowOf(Context context) {
        if (getAppCompatActivity(context) != null) {
            return getAppCompatActivity(context).getWindow();
        } else {
            return getActivity(context).getWindow();
        }
    }

    private static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
