/*
 * Binds InvoiceInfoActivity's twenty-one annotated fields to views found under a root view, and
 * wires back_iv, invoice_restart_make and invoice_bad to the activity's onClick. Each lookup
 * requires its id to be present and casts the view to the field's type. The three clickable views
 * are also kept in private fields, because unbind nulls the target's fields before it detaches
 * their listeners. unbind then clears the target reference, so a second call throws.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses to run again.
   */
  private InvoiceInfoActivity target;

  /**
   * These three views are the only ones with click listeners, so they are the only ones unbind has
   * to detach.
   */
  private View backIvView;

  private View invoiceRestartMakeView;

  private View invoiceBadView;

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    // With no root given, the window decor view is searched, so the activity's content must
    // already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoActivity_ViewBinding(final InvoiceInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw an error that names the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores clicks until the one it handled has been posted back to the
    // main thread, then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The following views have no click handler, so each is found and cast in one call.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.iv_invoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'iv_invoice'", ImageView.class);
    target.invoice_commit = Utils.findRequiredViewAsType(source, R.id.invoice_commit, "field 'invoice_commit'", TextView.class);
    target.invoice_tv_money = Utils.findRequiredViewAsType(source, R.id.invoice_tv_money, "field 'invoice_tv_money'", TextView.class);
    target.invoice_tv_rise = Utils.findRequiredViewAsType(source, R.id.invoice_tv_rise, "field 'invoice_tv_rise'", TextView.class);
    target.invoice_tv_duty_paragraph = Utils.findRequiredViewAsType(source, R.id.invoice_tv_duty_paragraph, "field 'invoice_tv_duty_paragraph'", TextView.class);
    target.invoice_tv_time = Utils.findRequiredViewAsType(source, R.id.invoice_tv_time, "field 'invoice_tv_time'", TextView.class);
    target.dialog_invoice_tv_name = Utils.findRequiredViewAsType(source, R.id.dialog_invoice_tv_name, "field 'dialog_invoice_tv_name'", TextView.class);
    target.dialog_invoice_tv_phone = Utils.findRequiredViewAsType(source, R.id.dialog_invoice_tv_phone, "field 'dialog_invoice_tv_phone'", TextView.class);
    target.invoice_tv_address = Utils.findRequiredViewAsType(source, R.id.invoice_tv_address, "field 'invoice_tv_address'", TextView.class);
    target.invoice_tv_state = Utils.findRequiredViewAsType(source, R.id.invoice_tv_state, "field 'invoice_tv_state'", TextView.class);
    target.dialog_invoice_ll_order_num = Utils.findRequiredViewAsType(source, R.id.dialog_invoice_ll_order_num, "field 'dialog_invoice_ll_order_num'", LinearLayout.class);
    target.invoice_tv_order_num = Utils.findRequiredViewAsType(source, R.id.invoice_tv_order_num, "field 'invoice_tv_order_num'", TextView.class);
    target.dialog_invoice_ll_reason = Utils.findRequiredViewAsType(source, R.id.dialog_invoice_ll_reason, "field 'dialog_invoice_ll_reason'", LinearLayout.class);
    target.invoice_tv_reason = Utils.findRequiredViewAsType(source, R.id.invoice_tv_reason, "field 'invoice_tv_reason'", TextView.class);
    // onClick handles this button and invoice_bad the same way, by opening the invoice form.
    view = Utils.findRequiredView(source, R.id.invoice_restart_make, "field 'invoice_restart_make' and method 'onClick'");
    target.invoice_restart_make = Utils.castView(view, R.id.invoice_restart_make, "field 'invoice_restart_make'", TextView.class);
    invoiceRestartMakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_bad, "field 'invoice_bad' and method 'onClick'");
    target.invoice_bad = Utils.castView(view, R.id.invoice_bad, "field 'invoice_bad'", TextView.class);
    invoiceBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are the three row containers the activity hides when name, phone or province is empty.
    target.invoice_ll_name = Utils.findRequiredViewAsType(source, R.id.invoice_ll_name, "field 'invoice_ll_name'", LinearLayout.class);
    target.invoice_ll_phone = Utils.findRequiredViewAsType(source, R.id.invoice_ll_phone, "field 'invoice_ll_phone'", LinearLayout.class);
    target.invoice_ll_address = Utils.findRequiredViewAsType(source, R.id.invoice_ll_address, "field 'invoice_ll_address'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeat call fails at the check above.
    this.target = null;

    // Nulling each bound field stops the activity from referencing its views after unbind.
    target.back_iv = null;
    target.head_title = null;
    target.iv_invoice = null;
    target.invoice_commit = null;
    target.invoice_tv_money = null;
    target.invoice_tv_rise = null;
    target.invoice_tv_duty_paragraph = null;
    target.invoice_tv_time = null;
    target.dialog_invoice_tv_name = null;
    target.dialog_invoice_tv_phone = null;
    target.invoice_tv_address = null;
    target.invoice_tv_state = null;
    target.dialog_invoice_ll_order_num = null;
    target.invoice_tv_order_num = null;
    target.dialog_invoice_ll_reason = null;
    target.invoice_tv_reason = null;
    target.invoice_restart_make = null;
    target.invoice_bad = null;
    target.invoice_ll_name = null;
    target.invoice_ll_phone = null;
    target.invoice_ll_address = null;

    // Each listener is removed through the kept view, since the target's matching fields are
    // already null.
    backIvView.setOnClickListener(null);
    backIvView = null;
    invoiceRestartMakeView.setOnClickListener(null);
    invoiceRestartMakeView = null;
    invoiceBadView.setOnClickListener(null);
    invoiceBadView = null;
  }
}
