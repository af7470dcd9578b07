/*
 * Connects ThirdFragment to its layout. The constructor finds each required view by id, casts it
 * to the field's type and stores it. For the search row, the recruit row and the search text it
 * also installs a debounced click listener that forwards to target.onClick. Those three views are
 * kept in this object so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.selsanex.toushi.ui.third;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class ThirdFragment_ViewBinding implements Unbinder {
  private ThirdFragment target;

  /**
   * Held only so unbind can remove the click listener set on the same view.
   */
  private View thirdSearchLlView;

  private View recruitLlView;

  private View searchEditView;

  @UiThread
  public ThirdFragment_ViewBinding(final ThirdFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the raw view is also needed to attach the click
    // listener; the description names both the field and the method for the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.third_search_ll, "field 'third_search_ll' and method 'onClick'");
    target.third_search_ll = Utils.castView(view, R.id.third_search_ll, "field 'third_search_ll'", LinearLayout.class);
    thirdSearchLlView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, and all
    // three listeners call the same onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.recruit_ll, "field 'recruit_ll' and method 'onClick'");
    target.recruit_ll = Utils.castView(view, R.id.recruit_ll, "field 'recruit_ll'", LinearLayout.class);
    recruitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_search, "field 'edittext_search' and method 'onClick'");
    target.edittext_search = Utils.castView(view, R.id.edittext_search, "field 'edittext_search'", TextView.class);
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining views need no listener, so each is found and type-checked in a single call.
    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.third_search_ll_father = Utils.findRequiredViewAsType(source, R.id.third_search_ll_father, "field 'third_search_ll_father'", LinearLayout.class);
    target.third_shadow = Utils.findRequiredViewAsType(source, R.id.third_shadow, "field 'third_shadow'", ImageView.class);
    target.third_top = Utils.findRequiredViewAsType(source, R.id.third_top, "field 'third_top'", LinearLayout.class);
    target.no_data_refresh = Utils.findRequiredViewAsType(source, R.id.no_data_refresh, "field 'no_data_refresh'", TextView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
    target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdFragment target = this.target;
    // Throws on a second call, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.third_search_ll = null;
    target.recruit_ll = null;
    target.edittext_search = null;
    target.subscribe_rl = null;
    target.smartRefreshLayout = null;
    target.third_search_ll_father = null;
    target.third_shadow = null;
    target.third_top = null;
    target.no_data_refresh = null;
    target.no_data_rl = null;
    target.details_iv = null;
    target.loading_ll_details = null;

    // Listeners are detached from the held views after the fragment fields are cleared, and these
    // fields are nulled too, so this binding keeps no view references.
    thirdSearchLlView.setOnClickListener(null);
    thirdSearchLlView = null;
    recruitLlView.setOnClickListener(null);
    recruitLlView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
  }
}
