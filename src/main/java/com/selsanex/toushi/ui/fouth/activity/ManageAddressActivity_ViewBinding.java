/*
 * Binds the eight annotated views of ManageAddressActivity by id and forwards clicks on the back
 * button, submit button, set-later link and region field to its onClick. Those four views are also
 * kept here so unbind can remove their listeners after nulling the activity's fields. unbind may
 * run only once; a second call throws.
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

public class ManageAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ManageAddressActivity target;

  private View viewBackIv;

  private View viewSubmit;

  private View viewSetAddressLater;

  private View viewRegion;

  @UiThread
  public ManageAddressActivity_ViewBinding(ManageAddressActivity target) {
    // Searches the whole window from its decor view, so each id only has to exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageAddressActivity_ViewBinding(final ManageAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing, and castView below throws when the view has the wrong type,
    // so layout mismatches fail while binding.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener ignores further debounced clicks until its reset, posted to the main
    // thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_submit, "field 'address_submit' and method 'onClick'");
    target.address_submit = Utils.castView(view, R.id.address_submit, "field 'address_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_address_later, "field 'set_address_later' and method 'onClick'");
    target.set_address_later = Utils.castView(view, R.id.set_address_later, "field 'set_address_later'", TextView.class);
    viewSetAddressLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain inputs are looked up and type-checked in one call and need no listener.
    target.address_et_name = Utils.findRequiredViewAsType(source, R.id.address_et_name, "field 'address_et_name'", EditText.class);
    target.address_et_phone = Utils.findRequiredViewAsType(source, R.id.address_et_phone, "field 'address_et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_et_region, "field 'address_et_region' and method 'onClick'");
    // The region field is a click-enabled TextView; the activity fills its text from the selector
    // dialog.
    target.address_et_region = Utils.castView(view, R.id.address_et_region, "field 'address_et_region'", TextView.class);
    viewRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.address_et_address = Utils.findRequiredViewAsType(source, R.id.address_et_address, "field 'address_et_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageAddressActivity target = this.target;
    // A second unbind call fails here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.address_submit = null;
    target.set_address_later = null;
    target.address_et_name = null;
    target.address_et_phone = null;
    target.address_et_region = null;
    target.address_et_address = null;

    // Removing the listeners drops the anonymous listener objects that hold the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSetAddressLater.setOnClickListener(null);
    viewSetAddressLater = null;
    viewRegion.setOnClickListener(null);
    viewRegion = null;
  }
}
