/*
 * Looks up the search screen's views in a given root and stores them in the matching fields of a
 * SearchMonitorActivity. Four of those views (tv_search, search_monitor_title,
 * search_monitor_hot_switch, delete_history) also get debounced click listeners that all forward
 * to the activity's single onClick. The constructor does all binding at once. unbind must be
 * called at most once: it nulls every field, then detaches the four listeners, and a second call
 * throws.
 */
package com.selsanex.toushi.ui.monitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class SearchMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is what marks the bindings as cleared.
   */
  private SearchMonitorActivity target;

  /**
   * Raw view references are kept separately from the target's fields so that unbind can still
   * remove listeners after those fields are nulled.
   */
  private View tvSearchView;

  private View searchTitleView;

  private View searchHotSwitchView;

  private View deleteHistoryView;

  @UiThread
  public SearchMonitorActivity_ViewBinding(SearchMonitorActivity target) {
    // The window's decor view is the root, so lookups search the activity's whole window; the
    // content layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMonitorActivity_ViewBinding(final SearchMonitorActivity target, View source) {
    this.target = target;

    View view;
    target.edittext_search = Utils.findRequiredViewAsType(source, R.id.edittext_search, "field 'edittext_search'", EditText.class);
    // The view is fetched untyped first because the same instance is both cast into the field and
    // given a listener; the description string names the field and method for the error message if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // A debouncing listener drops a second tap that arrives before the first click has been
    // released, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same onClick, so the activity has to tell them apart
        // by the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.all_search_listview = Utils.findRequiredViewAsType(source, R.id.all_search_listview, "field 'all_search_listview'", ListView.class);
    target.search_history_listview_input = Utils.findRequiredViewAsType(source, R.id.search_history_listview_input, "field 'search_history_listview_input'", ListView.class);
    target.toobar_text = Utils.findRequiredViewAsType(source, R.id.toobar_text, "field 'toobar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_monitor_title, "field 'search_monitor_title' and method 'onClick'");
    target.search_monitor_title = Utils.castView(view, R.id.search_monitor_title, "field 'search_monitor_title'", TextView.class);
    searchTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_channel_iv = Utils.findRequiredViewAsType(source, R.id.search_channel_iv, "field 'search_channel_iv'", ImageView.class);
    target.search_type_hot = Utils.findRequiredViewAsType(source, R.id.search_type_hot, "field 'search_type_hot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_monitor_hot_switch, "field 'search_monitor_hot_switch' and method 'onClick'");
    target.search_monitor_hot_switch = Utils.castView(view, R.id.search_monitor_hot_switch, "field 'search_monitor_hot_switch'", TextView.class);
    searchHotSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_history, "field 'delete_history' and method 'onClick'");
    target.delete_history = Utils.castView(view, R.id.delete_history, "field 'delete_history'", TextView.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_equ_ll = Utils.findRequiredViewAsType(source, R.id.search_equ_ll, "field 'search_equ_ll'", LinearLayout.class);
    target.search_top_ll = Utils.findRequiredViewAsType(source, R.id.search_top_ll, "field 'search_top_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMonitorActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext_search = null;
    target.tv_search = null;
    target.all_search_listview = null;
    target.search_history_listview_input = null;
    target.toobar_text = null;
    target.search_monitor_title = null;
    target.search_channel_iv = null;
    target.search_type_hot = null;
    target.search_monitor_hot_switch = null;
    target.delete_history = null;
    target.search_equ_ll = null;
    target.search_top_ll = null;

    // The stored references are used because the target's matching fields were nulled just above.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    searchTitleView.setOnClickListener(null);
    searchTitleView = null;
    searchHotSwitchView.setOnClickListener(null);
    searchHotSwitchView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
