/*
 * Connects PushHistoryActivity's annotated fields to views found by id under a root view. Taps on
 * the back button and on the push-settings text reach the activity's onClick, each through a
 * debouncing listener that ignores quick repeat taps. The smartRefreshLayout field is bound to the
 * view with id mSmartRefreshLayout1, so here the field name and the id differ. unbind nulls every
 * field, removes both click listeners, and throws if the bindings were already cleared.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class PushHistoryActivity_ViewBinding implements Unbinder {
    private PushHistoryActivity target;

    /**
     * These two fields keep the clickable views reachable after the target's fields are nulled, so
     * unbind can detach their listeners.
     */
    private View backIvView;
    private View pushSettingsTvView;

    @UiThread
    public PushHistoryActivity_ViewBinding(PushHistoryActivity target) {
        // Looks up ids from the window's decor view, which covers the whole layout set by the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushHistoryActivity_ViewBinding(final PushHistoryActivity target, View source) {
        this.target = target;

        // One local variable is reused for both clickable views; each is also copied into its own
        // field for later cleanup.
        View view;
        // Throws when the layout lacks this id, and the message names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.push_settings_tv, "field 'push_settings_tv' and method 'onClick'");
        target.push_settings_tv = Utils.castView(view, R.id.push_settings_tv, "field 'push_settings_tv'", TextView.class);
        pushSettingsTvView = view;
        // Both clickable views call the single onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views have no click handling and are only located and cast to the field's
        // type, failing if the id is missing or the type does not match.
        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushHistoryActivity target = this.target;
        // A null target means unbind already ran; it is cleared straight after, so a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.head_title = null;
        target.push_settings_tv = null;
        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.no_data_rl = null;
        target.details_iv = null;
        target.loading_ll_details = null;

        // Detached through the stored views, since the target's matching fields were already set
        // to null above.
        backIvView.setOnClickListener(null);
        backIvView = null;
        pushSettingsTvView.setOnClickListener(null);
        pushSettingsTvView = null;
    }
}
