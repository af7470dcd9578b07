/*
 * Binds the lottery screen's views to the activity's fields and sends taps on the back icon and
 * the my-bag text to the activity's single onClick. The constructor looks up every view once; if
 * an id is missing from the layout, binding fails with a message naming the field. unbind undoes
 * all of it in reverse and may run only once per binding.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.LotteryView;

public class LuckDrawActivity_ViewBinding implements Unbinder {
    private LuckDrawActivity target;
    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * activity's own fields have been nulled.
     */
    private View backIvView;
    private View luckDrawMyBagView;

    @UiThread
    public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
        // The window's decor view is the root, so the lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuckDrawActivity_ViewBinding(final LuckDrawActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backIvView = view;
        // The debouncing listener drops taps that come right after another one. Both clickable
        // views call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lotteryView, "field 'lotteryView'", LotteryView.class);
        target.luck_draw_count = Utils.findRequiredViewAsType(source, R.id.luck_draw_count, "field 'luck_draw_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.luck_draw_my_bag, "field 'luck_draw_my_bag' and method 'onClick'");
        target.luck_draw_my_bag = Utils.castView(view, R.id.luck_draw_my_bag, "field 'luck_draw_my_bag'", TextView.class);
        luckDrawMyBagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.luck_draw_rule = Utils.findRequiredViewAsType(source, R.id.luck_draw_rule, "field 'luck_draw_rule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckDrawActivity target = this.target;
        // A second unbind throws instead of doing nothing. Clearing target first marks this
        // binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.head_title = null;
        target.lotteryView = null;
        target.luck_draw_count = null;
        target.luck_draw_my_bag = null;
        target.luck_draw_rule = null;

        // Listeners are removed through the saved views because the matching activity fields are
        // already null at this point.
        backIvView.setOnClickListener(null);
        backIvView = null;
        luckDrawMyBagView.setOnClickListener(null);
        luckDrawMyBagView = null;
    }
}
