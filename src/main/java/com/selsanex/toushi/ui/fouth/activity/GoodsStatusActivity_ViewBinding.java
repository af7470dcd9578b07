/*
 * Binds the activity's views and click handlers. The constructor looks up each bound id under the
 * source view, casts the view to the field's type and assigns it to the activity's field. The four
 * clickable views also get a debouncing listener that forwards to activity.onClick, and those
 * views are kept so unbind can remove the listeners. unbind clears every field and listener, and
 * calling it a second time throws.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class GoodsStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GoodsStatusActivity activity;

  /**
   * Each of these four views is kept only so unbind can detach its click listener.
   */
  private View backView;

  private View invoiceView;

  private View regionView;

  private View submitView;

  /**
   * Binds against the window's decor view, so the content layout must already be set or the
   * lookups fail.
   */
  @UiThread
  public GoodsStatusActivity_ViewBinding(GoodsStatusActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsStatusActivity target = this.activity;
    // A second unbind, or one after a failed bind, throws here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so the binding no longer
    // holds the activity.
    this.activity = null;

    target.back_iv = null;
    target.head_title = null;
    target.tv_open_invoice = null;
    target.goods_tv_time = null;
    target.goods_tv_name = null;
    target.goods_tv_phone = null;
    target.goodstv_address = null;
    target.goodstv_region = null;
    target.goods_tv_submit = null;
    target.goods_tv_state = null;
    target.goods_tv_order_num = null;
    target.goods_tv_reason = null;
    target.goods_ll_order_num = null;
    target.goods_ll_reason = null;
    target.goods_ll_invoice = null;

    // Removing the listeners breaks their links back to the activity through their forwarding
    // code.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.invoiceView.setOnClickListener(null);
    this.invoiceView = null;
    this.regionView.setOnClickListener(null);
    this.regionView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
  }

  /**
   * Fields are filled in layout order, and the clickable views take their listener as soon as they
   * are found.
   */
  @UiThread
  public GoodsStatusActivity_ViewBinding(final GoodsStatusActivity activity, View source) {
    this.activity = activity;
    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    activity.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    this.backView = view;
    // A debouncing listener ignores further clicks until its reset runs, so a quick double tap
    // doesn't trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    activity.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_invoice, "field 'tv_open_invoice' and method 'onClick'");
    activity.tv_open_invoice = Utils.castView(view, R.id.tv_open_invoice, "field 'tv_open_invoice'", TextView.class);
    this.invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.goods_tv_time = Utils.findRequiredViewAsType(source, R.id.goods_tv_time, "field 'goods_tv_time'", TextView.class);
    activity.goods_tv_name = Utils.findRequiredViewAsType(source, R.id.goods_tv_name, "field 'goods_tv_name'", EditText.class);
    activity.goods_tv_phone = Utils.findRequiredViewAsType(source, R.id.goods_tv_phone, "field 'goods_tv_phone'", EditText.class);
    activity.goodstv_address = Utils.findRequiredViewAsType(source, R.id.goodstv_address, "field 'goodstv_address'", EditText.class);
    // The region view gets a listener like the other three clickable views, so its taps reach
    // onClick even while the view is disabled.
    view = Utils.findRequiredView(source, R.id.goodstv_region, "field 'goodstv_region' and method 'onClick'");
    activity.goodstv_region = Utils.castView(view, R.id.goodstv_region, "field 'goodstv_region'", TextView.class);
    this.regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_submit, "field 'goods_tv_submit' and method 'onClick'");
    activity.goods_tv_submit = Utils.castView(view, R.id.goods_tv_submit, "field 'goods_tv_submit'", TextView.class);
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    // The status, order and reason views and the three row layouts are bound here, though nothing
    // in the activity reads them.
    activity.goods_tv_state = Utils.findRequiredViewAsType(source, R.id.goods_tv_state, "field 'goods_tv_state'", TextView.class);
    activity.goods_tv_order_num = Utils.findRequiredViewAsType(source, R.id.goods_tv_order_num, "field 'goods_tv_order_num'", TextView.class);
    activity.goods_tv_reason = Utils.findRequiredViewAsType(source, R.id.goods_tv_reason, "field 'goods_tv_reason'", TextView.class);
    activity.goods_ll_order_num = Utils.findRequiredViewAsType(source, R.id.goods_ll_order_num, "field 'goods_ll_order_num'", LinearLayout.class);
    activity.goods_ll_reason = Utils.findRequiredViewAsType(source, R.id.goods_ll_reason, "field 'goods_ll_reason'", LinearLayout.class);
    activity.goods_ll_invoice = Utils.findRequiredViewAsType(source, R.id.goods_ll_invoice, "field 'goods_ll_invoice'", LinearLayout.class);
  }
}
