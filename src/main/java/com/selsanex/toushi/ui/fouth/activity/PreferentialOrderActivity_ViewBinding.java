/*
 * Connects the activity's view fields to views found by id under a root view, and sends clicks on
 * four of them to the activity's onClick. Each of those four is looked up once as a plain View,
 * cast into its field, kept in a private field and given a debouncing listener. unbind undoes
 * this: it clears the target, nulls every bound field, then detaches and drops the four listeners.
 * A second call to unbind throws.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class PreferentialOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PreferentialOrderActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the
   * activity's fields have already been nulled.
   */
  private View backView;

  private View makeVoiceView;

  private View addAddressView;

  private View stateView;

  @UiThread
  public PreferentialOrderActivity_ViewBinding(PreferentialOrderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. Every
    // required id must already be in the content layout when this runs, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferentialOrderActivity_ViewBinding(final PreferentialOrderActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate here so the same view instance both fills the field and
    // receives the listener. The description string goes into the exception message if the id is
    // missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, then calls
    // doClick, which passes the view to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.make_voice_tv, "field 'make_voice_tv' and method 'onClick'");
    target.make_voice_tv = Utils.castView(view, R.id.make_voice_tv, "field 'make_voice_tv'", TextView.class);
    makeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.preferential_order_specifications = Utils.findRequiredViewAsType(source, R.id.preferential_order_specifications, "field 'preferential_order_specifications'", TextView.class);
    target.preferential_order_gift = Utils.findRequiredViewAsType(source, R.id.preferential_order_gift, "field 'preferential_order_gift'", TextView.class);
    target.preferential_order_time = Utils.findRequiredViewAsType(source, R.id.preferential_order_time, "field 'preferential_order_time'", TextView.class);
    target.preferential_order_money = Utils.findRequiredViewAsType(source, R.id.preferential_order_money, "field 'preferential_order_money'", TextView.class);
    target.preferential_order_address_ll = Utils.findRequiredViewAsType(source, R.id.preferential_order_address_ll, "field 'preferential_order_address_ll'", RelativeLayout.class);
    target.preferential_order_name = Utils.findRequiredViewAsType(source, R.id.preferential_order_name, "field 'preferential_order_name'", TextView.class);
    target.preferential_order_phone = Utils.findRequiredViewAsType(source, R.id.preferential_order_phone, "field 'preferential_order_phone'", TextView.class);
    target.preferential_order_address = Utils.findRequiredViewAsType(source, R.id.preferential_order_address, "field 'preferential_order_address'", TextView.class);
    target.recive_address_tv = Utils.findRequiredViewAsType(source, R.id.recive_address_tv, "field 'recive_address_tv'", TextView.class);
    target.preferential_order_stats_buy_tv = Utils.findRequiredViewAsType(source, R.id.preferential_order_stats_buy_tv, "field 'preferential_order_stats_buy_tv'", TextView.class);
    target.preferential_order_rl = Utils.findRequiredViewAsType(source, R.id.preferential_order_rl, "field 'preferential_order_rl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.preferential_order_add_address_ll, "field 'preferential_order_add_address_ll' and method 'onClick'");
    target.preferential_order_add_address_ll = Utils.castView(view, R.id.preferential_order_add_address_ll, "field 'preferential_order_add_address_ll'", LinearLayout.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.preferential_order_state, "field 'preferential_order_state' and method 'onClick'");
    target.preferential_order_state = Utils.castView(view, R.id.preferential_order_state, "field 'preferential_order_state'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.preferential_order_recive_state_rl = Utils.findRequiredViewAsType(source, R.id.preferential_order_recive_state_rl, "field 'preferential_order_recive_state_rl'", RelativeLayout.class);
    target.preferential_order_ll = Utils.findRequiredViewAsType(source, R.id.preferential_order_ll, "field 'preferential_order_ll'", LinearLayout.class);
    target.preferential_order_num = Utils.findRequiredViewAsType(source, R.id.preferential_order_num, "field 'preferential_order_num'", TextView.class);
    target.preferential_order_recive_state = Utils.findRequiredViewAsType(source, R.id.preferential_order_recive_state, "field 'preferential_order_recive_state'", TextView.class);
    target.preferential_order_num_copy = Utils.findRequiredViewAsType(source, R.id.preferential_order_num_copy, "field 'preferential_order_num_copy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferentialOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.back_iv = null;
    target.head_title = null;
    target.make_voice_tv = null;
    target.preferential_order_specifications = null;
    target.preferential_order_gift = null;
    target.preferential_order_time = null;
    target.preferential_order_money = null;
    target.preferential_order_address_ll = null;
    target.preferential_order_name = null;
    target.preferential_order_phone = null;
    target.preferential_order_address = null;
    target.recive_address_tv = null;
    target.preferential_order_stats_buy_tv = null;
    target.preferential_order_rl = null;
    target.preferential_order_add_address_ll = null;
    target.preferential_order_state = null;
    target.preferential_order_recive_state_rl = null;
    target.preferential_order_ll = null;
    target.preferential_order_num = null;
    target.preferential_order_recive_state = null;
    target.preferential_order_num_copy = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target; the kept views are then cleared too.
    backView.setOnClickListener(null);
    backView = null;
    makeVoiceView.setOnClickListener(null);
    makeVoiceView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    stateView.setOnClickListener(null);
    stateView = null;
  }
}
