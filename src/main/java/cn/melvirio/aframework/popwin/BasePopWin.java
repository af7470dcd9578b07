/*
 * Base for pop-up windows that build their PopupWindow once, then show it below an anchor, dismiss
 * it and pass on dismissal; buildPopupWindow gives subclasses a ready full-width window to return
 * from onCreatePopupWindow.
 */
package cn.melvirio.aframework.popwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.melvirio.aframework.listener.EventCallback;

/**
 * Base of the app's pop-up windows. The subclass builds its window in onCreatePopupWindow, which
 * runs once, in the constructor.
 */
public abstract class BasePopWin {

    protected Context context;
    protected EventCallback callback;
    protected PopupWindow popupWindow;

    public BasePopWin(Context context, EventCallback callback) {
        this.context = context;
        this.callback = callback;
        // The subclass hook runs inside this constructor, so the subclass's own fields are still
        // unassigned there; only context and callback, set just above, are usable in it.
        popupWindow = onCreatePopupWindow(context);
    }

    public abstract PopupWindow onCreatePopupWindow(Context context);

    /** A full-width, focusable window around view that closes on an outside touch. */
    public PopupWindow buildPopupWindow(View view) {
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background must be set for outside touches to dismiss the window on older platform
        // releases; transparent keeps the view's own look.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        return window;
    }

    public void showBelow(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPop() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }
}
