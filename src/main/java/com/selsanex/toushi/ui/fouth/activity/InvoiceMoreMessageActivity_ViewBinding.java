/*
 * Binds InvoiceMoreMessageActivity's view fields to the views with matching ids and routes clicks
 * on the back and save views to its onClick. The constructor looks up each view, checks its type
 * and stores it on the target. It also keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every reference and may run only once.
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

public class InvoiceMoreMessageActivity_ViewBinding implements Unbinder {
    private InvoiceMoreMessageActivity target;

    private View backView;
    private View saveView;

    @UiThread
    public InvoiceMoreMessageActivity_ViewBinding(InvoiceMoreMessageActivity target) {
        // The one-argument form searches the window's decor view, so the activity's layout must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceMoreMessageActivity_ViewBinding(final InvoiceMoreMessageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backView = view;
        // The listener's doClick passes the clicked view on, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.invoice_more_open_bank = Utils.findRequiredViewAsType(source, R.id.invoice_more_open_bank, "field 'invoice_more_open_bank'", EditText.class);
        target.invoice_et_bank_code = Utils.findRequiredViewAsType(source, R.id.invoice_et_bank_code, "field 'invoice_et_bank_code'", EditText.class);
        target.invoice_et_phone = Utils.findRequiredViewAsType(source, R.id.invoice_et_phone, "field 'invoice_et_phone'", EditText.class);
        target.invoice_et_area = Utils.findRequiredViewAsType(source, R.id.invoice_et_area, "field 'invoice_et_area'", EditText.class);
        view = Utils.findRequiredView(source, R.id.invoice_more_tv_save, "field 'invoice_more_tv_save' and method 'onClick'");
        target.invoice_more_tv_save = Utils.castView(view, R.id.invoice_more_tv_save, "field 'invoice_more_tv_save'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceMoreMessageActivity target = this.target;
        // A second call finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.head_title = null;
        target.invoice_more_open_bank = null;
        target.invoice_et_bank_code = null;
        target.invoice_et_phone = null;
        target.invoice_et_area = null;
        target.invoice_more_tv_save = null;


        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;


    }
}
