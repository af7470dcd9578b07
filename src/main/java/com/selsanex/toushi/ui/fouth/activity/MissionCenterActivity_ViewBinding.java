package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.MyGridView;

/**
 * Binds MissionCenterActivity's annotated fields and its onClick handler to views. unbind()
 * reverses both.
 */
public class MissionCenterActivity_ViewBinding implements Unbinder {
  private MissionCenterActivity target;

  private View backView;

  private View integralInfoView;

  private View integralShopView;

  private View signinInstructionsView;

  @UiThread
  public MissionCenterActivity_ViewBinding(MissionCenterActivity target) {
    // This form looks views up from the window's decor view, so it must run after the content
    // layout has been set. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionCenterActivity_ViewBinding(final MissionCenterActivity target, View source) {
    this.target = target;

    View view;
    // Four views get both a field and a click listener. Their ids match the @OnClick list on
    // onClick. Each view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_info_text, "field 'integral_info_text' and method 'onClick'");
    target.integral_info_text = Utils.castView(view, R.id.integral_info_text, "field 'integral_info_text'", TextView.class);
    integralInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_shop_text, "field 'integral_shop_text' and method 'onClick'");
    target.integral_shop_text = Utils.castView(view, R.id.integral_shop_text, "field 'integral_shop_text'", TextView.class);
    integralShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Required lookups throw when the layout lacks the id or the view has another type. Every
    // bound field must therefore exist in the layout.
    target.my_integral_value = Utils.findRequiredViewAsType(source, R.id.my_integral_value, "field 'my_integral_value'", TextView.class);
    target.integral_today_add = Utils.findRequiredViewAsType(source, R.id.integral_today_add, "field 'integral_today_add'", TextView.class);
    target.integral_todady_add_text = Utils.findRequiredViewAsType(source, R.id.integral_todady_add_text, "field 'integral_todady_add_text'", TextView.class);
    target.singin_days_count = Utils.findRequiredViewAsType(source, R.id.singin_days_count, "field 'singin_days_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signin_instructions, "field 'signin_instructions' and method 'onClick'");
    target.signin_instructions = Utils.castView(view, R.id.signin_instructions, "field 'signin_instructions'", ImageView.class);
    signinInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.coutinuity_signin_days = Utils.findRequiredViewAsType(source, R.id.coutinuity_signin_days, "field 'coutinuity_signin_days'", TextView.class);
    target.signin_table = Utils.findRequiredViewAsType(source, R.id.signin_table, "field 'signin_table'", MyGridView.class);
    target.read_add_finish = Utils.findRequiredViewAsType(source, R.id.read_add_finish, "field 'read_add_finish'", TextView.class);
    target.read_add_rl = Utils.findRequiredViewAsType(source, R.id.read_add_rl, "field 'read_add_rl'", RelativeLayout.class);
    target.read_day_value = Utils.findRequiredViewAsType(source, R.id.read_day_value, "field 'read_day_value'", TextView.class);
    target.share_add_rl = Utils.findRequiredViewAsType(source, R.id.share_add_rl, "field 'share_add_rl'", RelativeLayout.class);
    target.share_add_finish = Utils.findRequiredViewAsType(source, R.id.share_add_finish, "field 'share_add_finish'", TextView.class);
    target.comment_add_rl = Utils.findRequiredViewAsType(source, R.id.comment_add_rl, "field 'comment_add_rl'", RelativeLayout.class);
    target.comment_add_finish = Utils.findRequiredViewAsType(source, R.id.comment_add_finish, "field 'comment_add_finish'", TextView.class);
    target.comment_day_value = Utils.findRequiredViewAsType(source, R.id.comment_day_value, "field 'comment_day_value'", TextView.class);
    target.online_add_rl = Utils.findRequiredViewAsType(source, R.id.online_add_rl, "field 'online_add_rl'", RelativeLayout.class);
    target.online_add_finish = Utils.findRequiredViewAsType(source, R.id.online_add_finish, "field 'online_add_finish'", TextView.class);
    target.online_day_value = Utils.findRequiredViewAsType(source, R.id.online_day_value, "field 'online_day_value'", TextView.class);
    target.watch_make_rl = Utils.findRequiredViewAsType(source, R.id.watch_make_rl, "field 'watch_make_rl'", RelativeLayout.class);
    target.make_integral_rl = Utils.findRequiredViewAsType(source, R.id.make_integral_rl, "field 'make_integral_rl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionCenterActivity target = this.target;
    // Unbinding is allowed only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call stops at the check above.
    this.target = null;

    target.back_iv = null;
    target.integral_info_text = null;
    target.integral_shop_text = null;
    target.my_integral_value = null;
    target.integral_today_add = null;
    target.integral_todady_add_text = null;
    target.singin_days_count = null;
    target.signin_instructions = null;
    target.coutinuity_signin_days = null;
    target.signin_table = null;
    target.read_add_finish = null;
    target.read_add_rl = null;
    target.read_day_value = null;
    target.share_add_rl = null;
    target.share_add_finish = null;
    target.comment_add_rl = null;
    target.comment_add_finish = null;
    target.comment_day_value = null;
    target.online_add_rl = null;
    target.online_add_finish = null;
    target.online_day_value = null;
    target.watch_make_rl = null;
    target.make_integral_rl = null;

    // Click listeners are removed so the bound views stop referencing the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    integralInfoView.setOnClickListener(null);
    integralInfoView = null;
    integralShopView.setOnClickListener(null);
    integralShopView = null;
    signinInstructionsView.setOnClickListener(null);
    signinInstructionsView = null;
  }
}
