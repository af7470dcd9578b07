/*
 * Draws a track with evenly spaced dots and a larger knob on the selected one. setDefaultPosition
 * sets the step without reporting it, while a finished touch snaps to the nearest dot, redraws and
 * tells the listener. Drawing and hit testing both take their positions from stepX, so they always
 * agree.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider of four font sizes (0 small to 3 largest). A touch moves the knob to the nearest step
 * and reports it.
 */
public class FontSizeView extends View {

    /**
     * Changing this respaces the dots and also changes the range of positions reported to
     * listeners.
     */
    private static final int STEPS = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always within 0..STEPS-1: it is clamped in setDefaultPosition and picked from the steps on
     * touch.
     */
    private int position;
    private boolean night;
    private OnChangeCallbackListener listener;

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.listener = listener;
    }

    /** Selects position without reporting it; night 1 draws the track for the night theme. */
    public void setDefaultPosition(int position, int night) {
        this.position = Math.max(0, Math.min(STEPS - 1, position));
        this.night = night == 1;
        invalidate();
    }

    /**
     * Insets both ends by half the height so the knob (radius height/3) fits; with width 400 and
     * height 40 the steps fall at 20, 140, 260 and 380.
     */
    private float stepX(int step) {
        float padding = getHeight() / 2f;
        return padding + step * (getWidth() - 2 * padding) / (STEPS - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40dp of height unless the parent's spec caps or fixes it; the width takes
        // whatever the parent offers.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(night ? Color.LTGRAY : Color.DKGRAY);
        paint.setStrokeWidth(3);
        canvas.drawLine(stepX(0), y, stepX(STEPS - 1), y, paint);
        for (int i = 0; i < STEPS; i++) {
            canvas.drawCircle(stepX(i), y, 6, paint);
        }
        paint.setColor(Color.rgb(0xFF, 0x6A, 0x00));
        canvas.drawCircle(stepX(position), y, getHeight() / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift counts, so after a drag the dot nearest where the finger leaves is picked;
        // on a tie the lower step wins because the comparison is strict.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < STEPS; i++) {
                if (Math.abs(event.getX() - stepX(i)) < Math.abs(event.getX() - stepX(nearest))) {
                    nearest = i;
                }
            }
            position = nearest;
            invalidate();
            if (listener != null) {
                listener.onChangeListener(position);
            }
        }
        // Returning true for every event, DOWN included, is what keeps the later UP event coming
        // to this view.
        return true;
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }
}
