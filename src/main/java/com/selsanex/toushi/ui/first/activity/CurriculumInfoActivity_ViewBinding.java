/*
 * Binds the fourteen views that CurriculumInfoActivity reads onto its fields and sends clicks on
 * three of them to the activity's onClick. The constructor must run before the activity touches
 * any of these fields. unbind reverses everything and may be called only once. After unbind, both
 * the fields and the listeners are cleared, so the views no longer lead back to the activity.
 */
package com.selsanex.toushi.ui.first.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.video.MyJzvdStd;

/**
 * Binds CurriculumInfoActivity's views and routes clicks on back_iv, curriculum_info_pay and
 * curriculum_info_open_vip to onClick. unbind releases all of them.
 */
public class CurriculumInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how a second unbind is
   * detected.
   */
  private CurriculumInfoActivity target;

  /**
   * Holds the views that got a click listener, so unbind can remove exactly those listeners.
   */
  private View[] clickViews;

  @UiThread
  public CurriculumInfoActivity_ViewBinding(CurriculumInfoActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurriculumInfoActivity_ViewBinding(final CurriculumInfoActivity target, View source) {
    this.target = target;
    // Utils.findRequiredViewAsType fails as soon as an id is missing or its view has another type,
    // so a layout change that drops one of these ids breaks binding at startup.
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.curriculum_above_ll = Utils.findRequiredViewAsType(source, R.id.curriculum_above_ll, "field 'curriculum_above_ll'", LinearLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", MyJzvdStd.class);
    target.curriculum_info_title = Utils.findRequiredViewAsType(source, R.id.curriculum_info_title, "field 'curriculum_info_title'", TextView.class);
    target.curriculum_info_synopsis = Utils.findRequiredViewAsType(source, R.id.curriculum_info_synopsis, "field 'curriculum_info_synopsis'", TextView.class);
    target.curriculum_info_open_vip = Utils.findRequiredViewAsType(source, R.id.curriculum_info_open_vip, "field 'curriculum_info_open_vip'", TextView.class);
    target.curriculum_info_watch_state = Utils.findRequiredViewAsType(source, R.id.curriculum_info_watch_state, "field 'curriculum_info_watch_state'", TextView.class);
    target.curriculum_info_rl = Utils.findRequiredViewAsType(source, R.id.curriculum_info_rl, "field 'curriculum_info_rl'", RecyclerView.class);
    target.curriculum_info_bottom_ll = Utils.findRequiredViewAsType(source, R.id.curriculum_info_bottom_ll, "field 'curriculum_info_bottom_ll'", LinearLayout.class);
    target.curriculum_info_price = Utils.findRequiredViewAsType(source, R.id.curriculum_info_price, "field 'curriculum_info_price'", TextView.class);
    target.curriculum_info_pay = Utils.findRequiredViewAsType(source, R.id.curriculum_info_pay, "field 'curriculum_info_pay'", TextView.class);
    target.curriculum_info_webview = Utils.findRequiredViewAsType(source, R.id.curriculum_info_webview, "field 'curriculum_info_webview'", WebView.class);
    // All three views share one handler; the activity's onClick must tell them apart by view id.
    clickViews = new View[]{target.back_iv, target.curriculum_info_pay, target.curriculum_info_open_vip};
    for (View view : clickViews) {
      // Butterknife's debouncing listener drops a repeat click that comes before the previous one
      // has been handled, so a quick double tap on pay runs onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so a repeated call fails at the check
    // above.
    this.target = null;
    // Removing the listeners drops the anonymous classes that capture the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    // After this point, any code in the activity that still reads these fields gets null.
    target.back_iv = null;
    target.head_title = null;
    target.curriculum_above_ll = null;
    target.mVideoPlayer = null;
    target.curriculum_info_title = null;
    target.curriculum_info_synopsis = null;
    target.curriculum_info_open_vip = null;
    target.curriculum_info_watch_state = null;
    target.curriculum_info_rl = null;
    target.curriculum_info_bottom_ll = null;
    target.curriculum_info_price = null;
    target.curriculum_info_pay = null;
    target.curriculum_info_webview = null;
  }
}
