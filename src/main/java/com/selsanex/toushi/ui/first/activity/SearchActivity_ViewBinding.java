/*
 * Connects SearchActivity's @BindView fields to the views of a layout and routes four of them to
 * its onClick. The constructor looks up each id in the source view and fails if a required one is
 * missing. For the back, delete-history, refresh and search views it installs a debouncing
 * listener that forwards to target.onClick. Those four views are also kept here so unbind can
 * detach their listeners after the target's fields have been set to null.
 */
package com.selsanex.toushi.ui.first.activity;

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

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchActivity target;

  /**
   * Held separately because unbind nulls the target's fields before it clears these listeners.
   */
  private View backIvView;

  private View deleteHistoryView;

  private View refreshView;

  private View searchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.edittext_search = Utils.findRequiredViewAsType(source, R.id.edittext_search, "field 'edittext_search'", EditText.class);
    // Clickable views are looked up untyped and then cast, so the plain view can be saved for
    // unbind; the description string names both the field and onClick for error messages.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.all_search_listview = Utils.findRequiredViewAsType(source, R.id.all_search_listview, "field 'all_search_listview'", ListView.class);
    target.link_word_listview = Utils.findRequiredViewAsType(source, R.id.link_word_listview, "field 'link_word_listview'", ListView.class);
    target.search_history_listview_input = Utils.findRequiredViewAsType(source, R.id.search_history_listview_input, "field 'search_history_listview_input'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.search_channel_iv = Utils.findRequiredViewAsType(source, R.id.search_channel_iv, "field 'search_channel_iv'", ImageView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.search_type_hot = Utils.findRequiredViewAsType(source, R.id.search_type_hot, "field 'search_type_hot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_history, "field 'delete_history' and method 'onClick'");
    target.delete_history = Utils.castView(view, R.id.delete_history, "field 'delete_history'", TextView.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.search_equ_ll = Utils.findRequiredViewAsType(source, R.id.search_equ_ll, "field 'search_equ_ll'", LinearLayout.class);
    target.search_top_ll = Utils.findRequiredViewAsType(source, R.id.search_top_ll, "field 'search_top_ll'", LinearLayout.class);
    target.search_type_ll = Utils.findRequiredViewAsType(source, R.id.search_type_ll, "field 'search_type_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'll_refresh' and method 'onClick'");
    target.ll_refresh = Utils.castView(view, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext_search = null;
    target.tv_search = null;
    target.all_search_listview = null;
    target.link_word_listview = null;
    target.search_history_listview_input = null;
    target.back_iv = null;
    target.search_channel_iv = null;
    target.head_title = null;
    target.search_type_hot = null;
    target.delete_history = null;
    target.search_equ_ll = null;
    target.search_top_ll = null;
    target.search_type_ll = null;
    target.ll_refresh = null;

    // Each anonymous listener captures target, so clearing them keeps the views from holding the
    // activity after unbind.
    searchView.setOnClickListener(null);
    searchView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
