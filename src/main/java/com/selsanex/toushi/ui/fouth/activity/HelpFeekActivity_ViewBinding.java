/*
 * Binds the four views of HelpFeekActivity into its fields and routes clicks on three of them to
 * its onClick. The constructor looks each view up by id and casts it, and keeps the clickable ones
 * so unbind can detach their listeners. unbind clears the target's fields and listeners and throws
 * if it is called a second time.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class HelpFeekActivity_ViewBinding implements Unbinder {
  private HelpFeekActivity target;

  /**
   * Saved clickable views let unbind detach their listeners after the target's fields have been
   * nulled.
   */
  private View viewXieyi;

  private View viewAboutus;

  private View viewBackIv;

  @UiThread
  public HelpFeekActivity_ViewBinding(HelpFeekActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFeekActivity_ViewBinding(final HelpFeekActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException naming
    // this field, so the failure shows up at bind time.
    view = Utils.findRequiredView(source, R.id.settings_usersafe_xieyi, "field 'settings_usersafe_xieyi' and method 'onClick'");
    target.settings_usersafe_xieyi = Utils.castView(view, R.id.settings_usersafe_xieyi, "field 'settings_usersafe_xieyi'", RelativeLayout.class);
    viewXieyi = view;
    // All three listeners forward to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_usersafe_aboutus, "field 'settings_usersafe_aboutus' and method 'onClick'");
    target.settings_usersafe_aboutus = Utils.castView(view, R.id.settings_usersafe_aboutus, "field 'settings_usersafe_aboutus'", RelativeLayout.class);
    viewAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // head_title has no click handler, so it is only stored on the target and not kept for unbind.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeekActivity target = this.target;
    // The target is nulled first, so a repeated unbind throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settings_usersafe_xieyi = null;
    target.settings_usersafe_aboutus = null;
    target.back_iv = null;
    target.head_title = null;

    // Each listener captures the activity, so it is removed to stop the view keeping the activity
    // reachable.
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewAboutus.setOnClickListener(null);
    viewAboutus = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
