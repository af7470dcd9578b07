/*
 * Binds the activity's three views by id into its fields and routes clicks on the back arrow and
 * the edit button to its onClick through debouncing listeners. The two clickable views are kept
 * here so that unbind can detach their listeners; unbind also clears every bound field so the
 * activity stops referring to the views.
 */
package com.selsanex.toushi.ui.first.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.MyGridView;

public class MySubscribleActivity_ViewBinding implements Unbinder {
    private MySubscribleActivity target;

    private View backIvView;
    private View editTvView;

    @UiThread
    public MySubscribleActivity_ViewBinding(MySubscribleActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySubscribleActivity_ViewBinding(final MySubscribleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'onClick'");
        target.edit_tv = Utils.castView(view, R.id.edit_tv, "field 'edit_tv'", TextView.class);
        editTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.my_subscribe_searchkey_gridview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_searchkey_gridview, "field 'my_subscribe_searchkey_gridview'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySubscribleActivity target = this.target;
        // A second call to unbind throws, because target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back_iv = null;
        target.edit_tv = null;
        target.my_subscribe_searchkey_gridview = null;

        // Clearing the listeners removes the callbacks that call target.onClick, so clicks after
        // unbinding do not reach the activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
        editTvView.setOnClickListener(null);
        editTvView = null;

        this.target = null;
    }
}
