/*
 * Connects SearchChannelActivity's annotated fields to the views in its layout and routes clicks
 * on tv_search, back_iv and delete_history to its onClick. The constructor looks up each required
 * view under the given root and assigns it to the activity's field. It keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears every field and listener and may
 * run only once per binding.
 */
package com.selsanex.toushi.ui.first.activity;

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
import com.selsanex.toushi.widget.MyGridView;
import com.selsanex.toushi.widget.MyListView;

public class SearchChannelActivity_ViewBinding implements Unbinder {
  private SearchChannelActivity target;

  /**
   * Holds the tv_search, back_iv and delete_history views, in that field order, so that unbind can
   * remove their listeners.
   */
  private View view2131232356;

  private View view2131230923;

  private View view2131231103;

  @UiThread
  public SearchChannelActivity_ViewBinding(SearchChannelActivity target) {
    // Binds against the window's decor view, so the content layout must already be set; otherwise
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchChannelActivity_ViewBinding(final SearchChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.edittext_search = Utils.findRequiredViewAsType(source, R.id.edittext_search, "field 'edittext_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131232356 = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);

      }
    });
    target.all_search_gridview = Utils.findRequiredViewAsType(source, R.id.all_search_gridview, "field 'all_search_gridview'", MyGridView.class);
    target.search_history_listview = Utils.findRequiredViewAsType(source, R.id.search_history_listview, "field 'search_history_listview'", MyListView.class);
    target.search_history_listview_input = Utils.findRequiredViewAsType(source, R.id.search_history_listview_input, "field 'search_history_listview_input'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);

      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_history, "field 'delete_history' and method 'onClick'");
    target.delete_history = Utils.castView(view, R.id.delete_history, "field 'delete_history'", ImageView.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);

      }
    });
    target.search_equ_ll = Utils.findRequiredViewAsType(source, R.id.search_equ_ll, "field 'search_equ_ll'", LinearLayout.class);
    target.search_top_ll = Utils.findRequiredViewAsType(source, R.id.search_top_ll, "field 'search_top_ll'", LinearLayout.class);
    target.search_type_ll = Utils.findRequiredViewAsType(source, R.id.search_type_ll, "field 'search_type_ll'", LinearLayout.class);
    target.search_type_hot = Utils.findRequiredViewAsType(source, R.id.search_type_hot, "field 'search_type_hot'", TextView.class);
    target.search_channel_iv = Utils.findRequiredViewAsType(source, R.id.search_channel_iv, "field 'search_channel_iv'", ImageView.class);
    target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.channel_article = Utils.findRequiredViewAsType(source, R.id.channel_article, "field 'channel_article'", TextView.class);
    target.channel_searcy = Utils.findRequiredViewAsType(source, R.id.channel_searcy, "field 'channel_searcy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChannelActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.edittext_search = null;
    target.tv_search = null;
    target.all_search_gridview = null;
    target.search_history_listview = null;
    target.search_history_listview_input = null;
    target.back_iv = null;
    target.head_title = null;
    target.delete_history = null;
    target.search_equ_ll = null;
    target.search_top_ll = null;
    target.search_type_ll = null;
    target.search_type_hot = null;
    target.search_channel_iv = null;
    target.tv_local = null;
    target.channel_article = null;
    target.channel_searcy = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    view2131232356.setOnClickListener(null);
    view2131232356 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
