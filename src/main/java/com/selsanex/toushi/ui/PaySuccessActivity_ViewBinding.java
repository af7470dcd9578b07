/*
 * Binds PaySuccessActivity's four view fields and sends taps on the back icon, back text and
 * invoice link to its onClick. Construction finds and type-checks each view under a root and
 * stores the three clickable views privately. unbind may run once: it nulls the activity fields,
 * then removes and releases the listeners.
 */
package com.selsanex.toushi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View backIvView;

  private View backTextView;

  private View lookInvoiceView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException, with the quoted
    // string naming the field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // All three debouncing listeners forward to the same onClick, which picks the action by view
    // id; a tap arriving before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_text, "field 'back_text' and method 'onClick'");
    target.back_text = Utils.castView(view, R.id.back_text, "field 'back_text'", TextView.class);
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_invoice, "field 'look_invoice' and method 'onClick'");
    target.look_invoice = Utils.castView(view, R.id.look_invoice, "field 'look_invoice'", TextView.class);
    lookInvoiceView = view;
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.back_text = null;
    target.look_invoice = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
    lookInvoiceView.setOnClickListener(null);
    lookInvoiceView = null;
  }
}
