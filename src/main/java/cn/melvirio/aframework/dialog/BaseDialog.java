/*
 * Gives dialogs a common life cycle: the constructor asks the subclass for its Dialog through
 * createDialog, then hooks the window's decor view so the object is on the event bus exactly while
 * the window is attached. The createWindow family builds that Dialog as an OutsideTouchDialog with
 * a transparent background, dimmed backdrop and the chosen gravity, size and animation.
 */
package cn.melvirio.aframework.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.melvirio.aframework.listener.EventCallback;

/**
 * Base of the app's dialogs. The subclass builds its views and window in createDialog, which runs
 * once, in the constructor; showDialog and dismissDialog then show and hide that window. While the
 * window shows, the dialog is registered on the event bus.
 */
public abstract class BaseDialog implements View.OnClickListener {

    protected Context context;
    protected Dialog dialog;
    protected EventCallback callbackListener;

    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, EventCallback callbackListener) {
        this.context = context;
        this.callbackListener = callbackListener;
        // createDialog runs from this constructor, before any subclass field initializers, so it
        // can rely only on context, callbackListener and its arguments; a null result turns show,
        // dismiss and setOnDismissListener into no-ops.
        dialog = createDialog(context);
        if (dialog != null) {
            // A dialog with @Subscribe methods gets events while its window shows, however it closes.
            dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    app.event.bus.EventBus.getDefault().register(BaseDialog.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    app.event.bus.EventBus.getDefault().unregister(BaseDialog.this);
                }
            });
        }
    }

    public abstract Dialog createDialog(Context context);

    /**
     * Puts view in a window at gravity with the given animation style, size and dim amount behind
     * it.
     */
    public Dialog createWindow(View view, Context context, int gravity, int animationStyle, int width, int height, float dimAmount) {
        OutsideTouchDialog dialog = new OutsideTouchDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The transparent background leaves only the content view's own background visible, with
        // no default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setWindowAnimations(animationStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
        // The dim amount takes effect only with this flag; 0.5 darkens the screen behind by half.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    public Dialog createMatchWidthDialog(View view, Context context, int gravity, int animationStyle) {
        return createWindow(view, context, gravity, animationStyle,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.5f);
    }

    public Dialog createBottomDialog(View view, Context context) {
        // Full width, content height, at the bottom, sliding in like the keyboard.
        return createMatchWidthDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    public Dialog createCenterDialog(View view, Context context) {
        // Width is four fifths of the screen width in pixels, by integer division: 1080 gives 864.
        return createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Dialog,
                context.getResources().getDisplayMetrics().widthPixels * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT, 0.5f);
    }

    /**
     * Both dimensions wrap the content.
     */
    public Dialog createDefaultDialog(View view, Context context) {
        return createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Dialog,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.5f);
    }

    /** Shows the window unless it is showing or its activity is finishing. */
    public void showDialog() {
        // Skipping a dialog already showing makes repeated show calls harmless.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        // A finishing activity's window is going away, so the dialog is not shown over it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void show() {
        showDialog();
    }

    public void dismissDialog() {
        // Does nothing when the window is hidden or was never built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            // Replaces any listener set earlier, since a Dialog holds one dismiss listener.
            dialog.setOnDismissListener(listener);
        }
    }

    public void setOnCallbackListener(EventCallback callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void onClick(View v) {
    }
}
