/*
 * A Dialog that reports touches outside its window to an optional listener, then handles the touch
 * as a plain Dialog would, so cancel-on-outside-touch still works. A touch counts as outside when
 * it is an ACTION_OUTSIDE event or a press beyond the decor view's bounds.
 */
package cn.melvirio.aframework.dialog;

import android.content.Context;
import android.view.MotionEvent;

import android.app.Dialog;

/**
 * The dialog that BaseDialog builds. It tells a listener when the user touches outside it.
 */
public class OutsideTouchDialog extends Dialog {

    private OnOutsideTouchListener listener;

    public OutsideTouchDialog(Context context) {
        super(context);
    }

    public void setOnOutsideTouchListener(OnOutsideTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && (event.getAction() == MotionEvent.ACTION_OUTSIDE || isOutside(event))) {
            listener.onOutsideTouch();
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutside(MotionEvent event) {
        // Only the initial press counts, so moves and releases never report.
        if (event.getAction() != MotionEvent.ACTION_DOWN || getWindow() == null) {
            return false;
        }
        int x = (int) event.getX(), y = (int) event.getY();
        android.view.View decor = getWindow().getDecorView();
        // Coordinates are relative to the window: with a decor 864 wide, a press at x 900 or x -5
        // is outside, one at x 864 is not.
        return x < 0 || y < 0 || x > decor.getWidth() || y > decor.getHeight();
    }

    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }
}
