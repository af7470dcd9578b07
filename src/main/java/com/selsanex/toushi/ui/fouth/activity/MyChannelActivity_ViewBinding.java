/*
 * Looks up each of MyChannelActivity's bound views in a source view, stores them in the activity's
 * fields, and routes clicks on back_iv and edit_tv through one shared debouncing listener to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the source, so
 * it can only find views once the content view is set. unbind undoes the work: it nulls every
 * field, detaches both listeners and refuses to run a second time.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.DragGridView;
import com.selsanex.toushi.widget.MyGridView;

/**
 * Binds MyChannelActivity's @BindView fields and sends back_iv and edit_tv clicks to its onClick.
 */
public class MyChannelActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is the check that stops a second unbind.
     */
    private MyChannelActivity target;
    /**
     * Kept so unbind can detach the click listener; the matching field on the target is nulled on
     * its own.
     */
    private View backView;
    private View editView;

    @UiThread
    public MyChannelActivity_ViewBinding(MyChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChannelActivity_ViewBinding(final MyChannelActivity target, View source) {
        this.target = target;
        // Both views share this one listener, and each accepted click calls target.onClick with
        // the clicked view, so onClick must tell them apart by id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // findRequiredView throws if the id is absent, naming the field and method in its message;
        // the raw View is kept for the listener while castView checks its type for the field.
        backView = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(backView, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backView.setOnClickListener(click);
        // findRequiredViewAsType does lookup and cast in one step, so a missing view or a wrong
        // type fails here at binding rather than later at first use.
        target.my_subscribe_lanmu_gridview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_lanmu_gridview, "field 'my_subscribe_lanmu_gridview'", MyGridView.class);
        target.my_subscribe_vip_gridview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_vip_gridview, "field 'my_subscribe_vip_gridview'", MyGridView.class);
        target.my_subscribe_area_gridview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_area_gridview, "field 'my_subscribe_area_gridview'", MyGridView.class);
        target.my_subscribe_searchkey_gridview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_searchkey_gridview, "field 'my_subscribe_searchkey_gridview'", MyGridView.class);
        target.my_subscribe_reclyview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_reclyview, "field 'my_subscribe_reclyview'", RecyclerView.class);
        target.click_entry_channel = Utils.findRequiredViewAsType(source, R.id.click_entry_channel, "field 'click_entry_channel'", TextView.class);
        editView = Utils.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'onClick'");
        target.edit_tv = Utils.castView(editView, R.id.edit_tv, "field 'edit_tv'", TextView.class);
        editView.setOnClickListener(click);
        target.move_gridview = Utils.findRequiredViewAsType(source, R.id.move_gridview, "field 'move_gridview'", DragGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChannelActivity target = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.back_iv = null;
        target.my_subscribe_lanmu_gridview = null;
        target.my_subscribe_vip_gridview = null;
        target.my_subscribe_area_gridview = null;
        target.my_subscribe_searchkey_gridview = null;
        target.my_subscribe_reclyview = null;
        target.click_entry_channel = null;
        target.edit_tv = null;
        target.move_gridview = null;
        // Detaching the listeners drops their reference back to the activity before the views are
        // released.
        backView.setOnClickListener(null);
        backView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
