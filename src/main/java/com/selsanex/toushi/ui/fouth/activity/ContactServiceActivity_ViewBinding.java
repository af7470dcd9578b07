/*
 * Wires the views of a ContactServiceActivity layout into the activity's fields and sends taps on
 * the back icon to the activity's onClick. The constructor does all the binding at once: it looks
 * each view up by id under a root view and assigns it. unbind reverses that by clearing the fields
 * and the back icon's listener, and it may run only once.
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
import com.selsanex.toushi.widget.TBSWebView;

public class ContactServiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the bound fields can be nulled; null afterwards marks this binding
   * as already cleared.
   */
  private ContactServiceActivity target;

  /**
   * Kept only so unbind can later detach the click listener from the back icon.
   */
  private View viewBackIv;

  @UiThread
  public ContactServiceActivity_ViewBinding(ContactServiceActivity target) {
    // The window's decor view is the search root, so the activity's content layout must already be
    // set, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactServiceActivity_ViewBinding(final ContactServiceActivity target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the exception message thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // The debouncing wrapper ignores a repeat tap that arrives before the previous one has been
    // handled, then forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contact_phone'", TextView.class);
    target.contact_call = Utils.findRequiredViewAsType(source, R.id.contact_call, "field 'contact_call'", ImageView.class);
    target.contact_mishu = Utils.findRequiredViewAsType(source, R.id.contact_mishu, "field 'contact_mishu'", TextView.class);
    target.QRcode_tv = Utils.findRequiredViewAsType(source, R.id.QRcode_tv, "field 'QRcode_tv'", TextView.class);
    target.contact_copy = Utils.findRequiredViewAsType(source, R.id.contact_copy, "field 'contact_copy'", ImageView.class);
    target.QRcode_iv = Utils.findRequiredViewAsType(source, R.id.QRcode_iv, "field 'QRcode_iv'", ImageView.class);
    // The field name differs from its id here, web_view being found by tbs_webview, so renaming
    // either side means updating this lookup.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.tbs_webview, "field 'web_view'", TBSWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactServiceActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.contact_phone = null;
    target.contact_call = null;
    target.contact_mishu = null;
    target.QRcode_tv = null;
    target.contact_copy = null;
    target.QRcode_iv = null;
    target.web_view = null;

    // Detaching the listener drops the anonymous class's reference to the activity held through
    // the view.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
