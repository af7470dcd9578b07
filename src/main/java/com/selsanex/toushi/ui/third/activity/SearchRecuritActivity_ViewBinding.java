/*
 * Attaches SearchRecuritActivity's five view fields from a root view, and sends clicks on
 * tv_search and back_iv to the activity's onClick through DebouncingOnClickListener, which drops
 * rapid repeat clicks. The binder keeps the target and both clickable views so that unbind can
 * null the fields and detach the listeners. unbind may run only once per binding, because a second
 * call finds target already cleared and throws.
 */
package com.selsanex.toushi.ui.third.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class SearchRecuritActivity_ViewBinding implements Unbinder {
  private SearchRecuritActivity target;

  private View tvSearchView;

  private View backIvView;

  @UiThread
  public SearchRecuritActivity_ViewBinding(SearchRecuritActivity target) {
    // Binds against the activity window's decor view, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRecuritActivity_ViewBinding(final SearchRecuritActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw when the id is missing from the layout, so every id here
    // must exist in the bound layout.
    target.edittext_search = Utils.findRequiredViewAsType(source, R.id.edittext_search, "field 'edittext_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    // Kept only so unbind can remove this listener later.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_recurit_listview = Utils.findRequiredViewAsType(source, R.id.search_recurit_listview, "field 'search_recurit_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecuritActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields on an
    // activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext_search = null;
    target.tv_search = null;
    target.search_recurit_listview = null;
    target.back_iv = null;
    target.head_title = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
