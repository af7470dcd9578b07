/*
 * Binds the invoice screen's views into MakeInvoiceActivity fields and routes their events to that
 * activity. The constructor looks up each view by id under a root view, checks its type and stores
 * it on the target. Views that take input events are also kept in private fields here, with a
 * listener that forwards to target.onClick or target.onCheckedChanged. unbind undoes all of this:
 * it nulls the target's fields and detaches every listener, and it may succeed only once per
 * binding.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class MakeInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been released.
   */
  private MakeInvoiceActivity target;

  /**
   * Each view that receives a listener is kept in one of these fields so unbind can detach it
   * after the activity's own fields are nulled.
   */
  private View viewBackIv;

  private View viewIvShare;

  private View viewRadioCompany;

  private View viewRadioPersonself;

  private View viewChooseMessageCompany;

  private View viewChooseMessagePersonself;

  private View viewCommit;

  private View viewRegion;

  @UiThread
  public MakeInvoiceActivity_ViewBinding(MakeInvoiceActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeInvoiceActivity_ViewBinding(final MakeInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent instead of returning null; the description
    // string only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a layout change of view type fails
    // at bind time rather than later.
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores further debounced clicks
    // until a reset posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click-enabled view on this screen calls the same target.onClick, which has to tell
        // them apart by the clicked view's id.
        target.onClick(v);
      }
    });
    // Views without handlers are looked up and type-checked in one call and are not kept
    // privately, since unbind has no listener to remove from them.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    // Although named like an image, iv_share is checked as a TextView, so the layout must supply a
    // TextView or a subclass for this id.
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", TextView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio buttons use a plain OnCheckedChangeListener with no debouncing; it fires on every
    // change of checked state, so target.onCheckedChanged also receives isChecked false when a
    // button is unchecked. The CompoundButton cast below works because castView has just confirmed
    // a RadioButton.
    view = Utils.findRequiredView(source, R.id.invocie_radio_company, "field 'invocie_radio_company' and method 'onCheckedChanged'");
    target.invocie_radio_company = Utils.castView(view, R.id.invocie_radio_company, "field 'invocie_radio_company'", RadioButton.class);
    viewRadioCompany = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_radio_personself, "field 'invoice_radio_personself' and method 'onCheckedChanged'");
    target.invoice_radio_personself = Utils.castView(view, R.id.invoice_radio_personself, "field 'invoice_radio_personself'", RadioButton.class);
    viewRadioPersonself = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.invoice_et_rise = Utils.findRequiredViewAsType(source, R.id.invoice_et_rise, "field 'invoice_et_rise'", EditText.class);
    target.invoice_company = Utils.findRequiredViewAsType(source, R.id.invoice_company, "field 'invoice_company'", LinearLayout.class);
    target.invoice_et_duty_paragraph = Utils.findRequiredViewAsType(source, R.id.invoice_et_duty_paragraph, "field 'invoice_et_duty_paragraph'", EditText.class);
    target.invoice_et_more_text = Utils.findRequiredViewAsType(source, R.id.invoice_et_more_text, "field 'invoice_et_more_text'", TextView.class);
    // The two chooser views, the commit button and the region field follow the same pattern as
    // back_iv: keep the view, then attach a debounced click forwarder.
    view = Utils.findRequiredView(source, R.id.invoice_iv_choosemessage_company, "field 'invoice_iv_choosemessage_company' and method 'onClick'");
    target.invoice_iv_choosemessage_company = Utils.castView(view, R.id.invoice_iv_choosemessage_company, "field 'invoice_iv_choosemessage_company'", TextView.class);
    viewChooseMessageCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invoice_personself = Utils.findRequiredViewAsType(source, R.id.invoice_personself, "field 'invoice_personself'", LinearLayout.class);
    target.invocie_et_remarks = Utils.findRequiredViewAsType(source, R.id.invocie_et_remarks, "field 'invocie_et_remarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoice_iv_choosemessage_personself, "field 'invoice_iv_choosemessage_personself' and method 'onClick'");
    target.invoice_iv_choosemessage_personself = Utils.castView(view, R.id.invoice_iv_choosemessage_personself, "field 'invoice_iv_choosemessage_personself'", TextView.class);
    viewChooseMessagePersonself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invoice_tv_total_price = Utils.findRequiredViewAsType(source, R.id.invoice_tv_total_price, "field 'invoice_tv_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoice_commit, "field 'invoice_commit' and method 'onClick'");
    target.invoice_commit = Utils.castView(view, R.id.invoice_commit, "field 'invoice_commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invoice_et_name = Utils.findRequiredViewAsType(source, R.id.invoice_et_name, "field 'invoice_et_name'", EditText.class);
    target.invoice_et_phone = Utils.findRequiredViewAsType(source, R.id.invoice_et_phone, "field 'invoice_et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invoice_et_region, "field 'invoice_et_region' and method 'onClick'");
    // The region field is bound as a click-enabled TextView, not an EditText like the neighbouring
    // inputs.
    target.invoice_et_region = Utils.castView(view, R.id.invoice_et_region, "field 'invoice_et_region'", TextView.class);
    viewRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invoice_et_address = Utils.findRequiredViewAsType(source, R.id.invoice_et_address, "field 'invoice_et_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeInvoiceActivity target = this.target;
    // A second unbind call fails here rather than repeating the clean-up on state that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into its view tree.
    target.back_iv = null;
    target.head_title = null;
    target.iv_share = null;
    target.invocie_radio_company = null;
    target.invoice_radio_personself = null;
    target.invoice_et_rise = null;
    target.invoice_company = null;
    target.invoice_et_duty_paragraph = null;
    target.invoice_et_more_text = null;
    target.invoice_iv_choosemessage_company = null;
    target.invoice_personself = null;
    target.invocie_et_remarks = null;
    target.invoice_iv_choosemessage_personself = null;
    target.invoice_tv_total_price = null;
    target.invoice_commit = null;
    target.invoice_et_name = null;
    target.invoice_et_phone = null;
    target.invoice_et_region = null;
    target.invoice_et_address = null;

    // Removing the listeners also releases the anonymous listener objects, each of which holds a
    // reference to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    ((CompoundButton) viewRadioCompany).setOnCheckedChangeListener(null);
    viewRadioCompany = null;
    ((CompoundButton) viewRadioPersonself).setOnCheckedChangeListener(null);
    viewRadioPersonself = null;
    viewChooseMessageCompany.setOnClickListener(null);
    viewChooseMessageCompany = null;
    viewChooseMessagePersonself.setOnClickListener(null);
    viewChooseMessagePersonself = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRegion.setOnClickListener(null);
    viewRegion = null;
  }
}
