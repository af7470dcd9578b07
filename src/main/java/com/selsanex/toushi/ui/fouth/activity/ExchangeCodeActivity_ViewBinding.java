/*
 * Connects ExchangeCodeActivity's view fields and click handling to its layout. The constructor
 * finds each required view under source and casts it into the activity's field. The three
 * clickable views are also kept here, each with a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by clearing the activity fields and the listeners, and it
 * throws IllegalStateException if called a second time.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class ExchangeCodeActivity_ViewBinding implements Unbinder {
    private ExchangeCodeActivity target;

    private View backIvView;
    private View exchangeRecordView;
    private View exchangeView;

    @UiThread
    public ExchangeCodeActivity_ViewBinding(ExchangeCodeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeCodeActivity_ViewBinding(final ExchangeCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backIvView = view;
        // The debouncing listener filters rapid repeated clicks and passes the view to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_record, "field 'tv_exchange_record' and method 'onClick'");
        target.tv_exchange_record = Utils.castView(view, R.id.tv_exchange_record, "field 'tv_exchange_record'", TextView.class);
        exchangeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // et_exchange has no click handler, so it is found and cast in one call and no view
        // reference is kept for unbind.
        target.et_exchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'et_exchange'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange' and method 'onClick'");
        target.tv_exchange = Utils.castView(view, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeCodeActivity target = this.target;
        // Nulling target first makes a second unbind fail fast instead of working on already
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.tv_exchange_record = null;
        target.et_exchange = null;
        target.tv_exchange = null;

        // Removing the listeners from the kept views stops later clicks from calling into the
        // released activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
        exchangeRecordView.setOnClickListener(null);
        exchangeRecordView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}
