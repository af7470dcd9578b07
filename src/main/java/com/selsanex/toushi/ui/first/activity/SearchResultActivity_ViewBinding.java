/*
 * Connects SearchResultActivity's annotated fields and click handler to its layout using
 * ButterKnife helpers. The constructor looks up each required view in source and assigns it to the
 * target. It attaches debouncing listeners to back_iv, tv_cancle and subscribe_ll that forward to
 * target.onClick. unbind clears every field and listener and can run only once.
 */
package com.selsanex.toushi.ui.first.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.ColorTabLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private SearchResultActivity target;

  private View viewTvCancle;

  private View viewSubscribeLl;

  private View viewBackIv;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_local_result = Utils.findRequiredViewAsType(source, R.id.tv_local_result, "field 'tv_local_result'", TextView.class);
    target.edittext_search_result = Utils.findRequiredViewAsType(source, R.id.edittext_search_result, "field 'edittext_search_result'", TextView.class);
    // The description string is used in the exception message if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    // The clickable views are kept so unbind can detach their listeners after the target fields
    // are cleared.
    viewTvCancle = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_ll, "field 'subscribe_ll' and method 'onClick'");
    target.subscribe_ll = Utils.castView(view, R.id.subscribe_ll, "field 'subscribe_ll'", LinearLayout.class);
    viewSubscribeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.sub_text = Utils.findRequiredViewAsType(source, R.id.sub_text, "field 'sub_text'", TextView.class);
    target.search_channel_iv = Utils.findRequiredViewAsType(source, R.id.search_channel_iv, "field 'search_channel_iv'", ImageView.class);
    target.sub_remind = Utils.findRequiredViewAsType(source, R.id.sub_remind, "field 'sub_remind'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'tabLayout'", ColorTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.article_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_local_result = null;
    target.edittext_search_result = null;
    target.tv_cancle = null;
    target.subscribe_ll = null;
    target.back_iv = null;
    target.head_title = null;
    target.sub_text = null;
    target.search_channel_iv = null;
    target.sub_remind = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewSubscribeLl.setOnClickListener(null);
    viewSubscribeLl = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
