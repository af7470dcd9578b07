/*
 * Wires InvitationHistoryActivity's annotated fields to views in its layout and routes back-button
 * clicks to its onClick. The constructor looks up each required view by id and casts it to the
 * field's type; the one-argument form searches from the window's decor view. unbind reverses this
 * by clearing every field and the stored click listener, and it may be called only once.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class InvitationHistoryActivity_ViewBinding implements Unbinder {
  private InvitationHistoryActivity target;

  /**
   * Kept so unbind can detach the click listener it set, because the activity's own back_iv field
   * is nulled first.
   */
  private View viewBackIv;

  @UiThread
  public InvitationHistoryActivity_ViewBinding(InvitationHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationHistoryActivity_ViewBinding(final InvitationHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener filters rapid repeat taps before passing the view to onClick, where
    // the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_whole_callcard, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationHistoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
