/*
 * Binds InvitationRiteActivity's annotated fields to views in its layout and sends clicks on five
 * of them to the activity's single onClick, which switches on the view id. Each lookup fails with
 * an error naming the field when the id is absent. The one-argument constructor searches from the
 * window's decor view. The five clickable views are also kept in their own fields, so unbind can
 * remove their listeners after it clears all thirteen view fields; unbind works only once.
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
import com.selsanex.toushi.widget.MyListView;
import com.selsanex.toushi.widget.RecyclerCoverFlow;

public class InvitationRiteActivity_ViewBinding implements Unbinder {
  private InvitationRiteActivity target;

  /**
   * Each of these five fields holds a clickable view so unbind can clear its listener; the
   * matching activity fields are already nulled by that point.
   */
  private View viewBackIv;

  private View viewInvitationHistory;

  private View viewIvHelp;

  private View viewInvitationRules;

  private View viewInvitationRegisterGetVip;

  @UiThread
  public InvitationRiteActivity_ViewBinding(InvitationRiteActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRiteActivity_ViewBinding(final InvitationRiteActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, because the untyped view is also
    // needed to attach the listener; display-only fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // All five listeners forward to the same onClick; the debouncing base filters rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and cast in one step, with no listener.
    target.get_vip_days = Utils.findRequiredViewAsType(source, R.id.get_vip_days, "field 'get_vip_days'", TextView.class);
    target.invitation_register_counts = Utils.findRequiredViewAsType(source, R.id.invitation_register_counts, "field 'invitation_register_counts'", TextView.class);
    target.invitation_pay_counts = Utils.findRequiredViewAsType(source, R.id.invitation_pay_counts, "field 'invitation_pay_counts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_history, "field 'invitation_history' and method 'onClick'");
    target.invitation_history = Utils.castView(view, R.id.invitation_history, "field 'invitation_history'", LinearLayout.class);
    viewInvitationHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'onClick'");
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", TextView.class);
    viewIvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_rules, "field 'invitation_rules' and method 'onClick'");
    target.invitation_rules = Utils.castView(view, R.id.invitation_rules, "field 'invitation_rules'", TextView.class);
    viewInvitationRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_register_get_vip, "field 'invitation_register_get_vip' and method 'onClick'");
    target.invitation_register_get_vip = Utils.castView(view, R.id.invitation_register_get_vip, "field 'invitation_register_get_vip'", TextView.class);
    viewInvitationRegisterGetVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blank_tv = Utils.findRequiredViewAsType(source, R.id.blank_tv, "field 'blank_tv'", TextView.class);
    target.invitation_above_ll = Utils.findRequiredViewAsType(source, R.id.invitation_above_ll, "field 'invitation_above_ll'", LinearLayout.class);
    target.explain_invitation_lv = Utils.findRequiredViewAsType(source, R.id.explain_invitation_lv, "field 'explain_invitation_lv'", MyListView.class);
    target.invitation_rl = Utils.findRequiredViewAsType(source, R.id.invitation_rl, "field 'invitation_rl'", RecyclerCoverFlow.class);
    target.toobar_text = Utils.findRequiredViewAsType(source, R.id.toobar_text, "field 'toobar_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRiteActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout.
    target.back_iv = null;
    target.get_vip_days = null;
    target.invitation_register_counts = null;
    target.invitation_pay_counts = null;
    target.invitation_history = null;
    target.iv_help = null;
    target.invitation_rules = null;
    target.invitation_register_get_vip = null;
    target.blank_tv = null;
    target.invitation_above_ll = null;
    target.explain_invitation_lv = null;
    target.invitation_rl = null;
    target.toobar_text = null;

    // Listeners are removed through the saved views, because the activity fields above are already
    // null.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewInvitationHistory.setOnClickListener(null);
    viewInvitationHistory = null;
    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
    viewInvitationRules.setOnClickListener(null);
    viewInvitationRules = null;
    viewInvitationRegisterGetVip.setOnClickListener(null);
    viewInvitationRegisterGetVip = null;
  }
}
