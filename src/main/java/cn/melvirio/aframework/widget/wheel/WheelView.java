/*
 * Draws five rows of adapter text centred on the current index, turns each finished drag into a
 * clamped index change and then notifies its listeners. The adapter and label only affect drawing,
 * and setting an adapter resets the index to 0.
 */
package cn.melvirio.aframework.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.melvirio.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.melvirio.aframework.widget.wheel.listener.OnWheelChangedListener;

/**
 * A vertical wheel of text items: the current item sits in the middle with its label, and a drag
 * moves the selection by one item per row dragged. Only the user's drags tell the listeners;
 * setCurrentItem does not.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private String label;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Row height is twice the text size in pixels; e.g. at density 3 the 16sp text is 48px,
        // rows are 96px and the view 480px tall.
        itemHeight = (int) (paint.getTextSize() * 2);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamps into 0..count-1; e.g. 12 with 10 items becomes 9, and with no adapter or no items
        // the index is 0.
        currentItem = Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always five rows, whatever the parent asks; the width spec passes through.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        // Baseline that centres the text's ascent-to-descent box on the view's middle; ascent is
        // negative, so this moves the baseline down.
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            CharSequence text = adapter.getItemText(currentItem + offset);
            // Indexes outside the adapter give null, so rows past either end stay blank.
            if (text == null) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            String shown = offset == 0 && label != null ? text + label : text.toString();
            canvas.drawText(shown, getWidth() / 2f, centerY + offset * itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Returning true on down is what keeps the later events of the gesture coming
                // here.
                return true;
            case MotionEvent.ACTION_UP:
                int old = currentItem;
                // Rows moved is the drag distance over row height, rounded; e.g. with 96px rows a
                // 200px upward drag gives +2.
                setCurrentItem(currentItem + Math.round((downY - event.getY()) / itemHeight));
                // Compared after clamping, so a drag past an end that leaves the index unchanged
                // notifies no one.
                if (old != currentItem) {
                    for (OnWheelChangedListener listener : listeners) {
                        listener.onChanged(this, old, currentItem);
                    }
                }
                return true;
            default:
                // Move events are consumed but do nothing, so the wheel redraws only when the
                // finger lifts.
                return true;
        }
    }
}
