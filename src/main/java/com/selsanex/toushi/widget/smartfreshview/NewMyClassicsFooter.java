/*
 * LinearLayout that implements the RefreshHeader interface with every callback left empty and
 * keeps no state of its own. getView and getSpinnerStyle return null, onFinish reports a 0 ms
 * delay and horizontal drag is reported as unsupported, so it draws nothing and reacts to no drag
 * or state change. Each constructor only passes its arguments to LinearLayout.
 */
package com.selsanex.toushi.widget.smartfreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class NewMyClassicsFooter extends LinearLayout implements RefreshHeader {
    public NewMyClassicsFooter(Context context) {
        super(context);
    }

    public NewMyClassicsFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMyClassicsFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewMyClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument LinearLayout constructor with defStyleRes exists only from API 21.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    @Override
    public View getView() {
        // Returns null, unlike MyRefreshHeader and MyRefreshFooter, which return themselves.
        return null;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return null;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reporting false signals that horizontal drag is not supported.
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // A 0 ms delay, the same value MyRefreshHeader returns.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

}
