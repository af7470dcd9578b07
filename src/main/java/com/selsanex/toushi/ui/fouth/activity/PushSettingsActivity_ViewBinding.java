/*
 * Generated ButterKnife binder for PushSettingsActivity: it looks up each annotated view in the
 * layout by id, casts it to the field's type and assigns it to the activity. The back and history
 * views also get debounced click listeners that forward to the activity's onClick. unbind reverses
 * this by nulling the fields and clearing those two listeners, and it may run only once.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class PushSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already cleared.
     */
    private PushSettingsActivity target;

    /**
     * The two clickable views are kept so unbind can remove the listeners set on them.
     */
    private View backIvView;
    private View pushHistoryView;

    @UiThread
    public PushSettingsActivity_ViewBinding(PushSettingsActivity target) {
        // Single-argument form: searches the activity's whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushSettingsActivity_ViewBinding(final PushSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the id is missing from the layout; the description string names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backIvView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before passing
        // one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looks up the view and casts it to the field type in one call; a wrong view class fails
        // here rather than at first use.
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.push_tv_turn_off_title = Utils.findRequiredViewAsType(source, R.id.push_tv_turn_off_title, "field 'push_tv_turn_off_title'", TextView.class);
        target.push_remark_tv_turn_off = Utils.findRequiredViewAsType(source, R.id.push_remark_tv_turn_off, "field 'push_remark_tv_turn_off'", TextView.class);
        target.push_time_tv_turn_off = Utils.findRequiredViewAsType(source, R.id.push_time_tv_turn_off, "field 'push_time_tv_turn_off'", TextView.class);
        target.weight_push = Utils.findRequiredViewAsType(source, R.id.weight_push, "field 'weight_push'", TextView.class);
        target.push_vip = Utils.findRequiredViewAsType(source, R.id.push_vip, "field 'push_vip'", TextView.class);
        target.push_channel = Utils.findRequiredViewAsType(source, R.id.push_channel, "field 'push_channel'", TextView.class);
        target.push_night = Utils.findRequiredViewAsType(source, R.id.push_night, "field 'push_night'", TextView.class);
        view = Utils.findRequiredView(source, R.id.push_history, "field 'push_history' and method 'onClick'");
        target.push_history = Utils.castView(view, R.id.push_history, "field 'push_history'", TextView.class);
        pushHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.switch_open_or_off = Utils.findRequiredViewAsType(source, R.id.switch_open_or_off, "field 'switch_open_or_off'", Switch.class);
        target.vip_switch = Utils.findRequiredViewAsType(source, R.id.vip_switch, "field 'vip_switch'", Switch.class);
        target.channel_switch = Utils.findRequiredViewAsType(source, R.id.channel_switch, "field 'channel_switch'", Switch.class);
        target.night_switch = Utils.findRequiredViewAsType(source, R.id.night_switch, "field 'night_switch'", Switch.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PushSettingsActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.head_title = null;
        target.push_tv_turn_off_title = null;
        target.push_remark_tv_turn_off = null;
        target.push_time_tv_turn_off = null;
        target.weight_push = null;
        target.push_vip = null;
        target.push_channel = null;
        target.push_night = null;
        target.push_history = null;
        target.switch_open_or_off = null;
        target.vip_switch = null;
        target.channel_switch = null;
        target.night_switch = null;

        // Clearing these listeners stops them from keeping a reference to the activity through
        // target.
        backIvView.setOnClickListener(null);
        backIvView = null;
        pushHistoryView.setOnClickListener(null);
        pushHistoryView = null;
    }
}
