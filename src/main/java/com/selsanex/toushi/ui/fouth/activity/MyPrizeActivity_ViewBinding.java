/*
 * Connects MyPrizeActivity's fields to views in its layout and sends taps on back_iv and
 * go_lottery_tv to the activity's onClick. The constructor finds each view by id under source,
 * casts it and stores it on the target. The two clickable views are also kept in this binding so
 * that unbind can detach their listeners after it has cleared every target field.
 */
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class MyPrizeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. When it is null, the bindings have already been
   * cleared.
   */
  private MyPrizeActivity target;

  /**
   * Kept only so unbind can remove the listener that was set on back_iv.
   */
  private View backIvView;

  private View goLotteryTvView;

  @UiThread
  public MyPrizeActivity_ViewBinding(MyPrizeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrizeActivity_ViewBinding(final MyPrizeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back_iv. The description text is used only in that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // Debounced, so a rapid repeat tap is dropped. Both clickable views call the same onClick,
    // which receives the tapped view and must tell the two apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.prize_mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prize_mSmartRefreshLayout, "field 'prize_mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.prize_rl = Utils.findRequiredViewAsType(source, R.id.prize_rl, "field 'prize_rl'", RecyclerView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.go_lottery_tv, "field 'go_lottery_tv' and method 'onClick'");
    target.go_lottery_tv = Utils.castView(view, R.id.go_lottery_tv, "field 'go_lottery_tv'", TextView.class);
    goLotteryTvView = view;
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
    MyPrizeActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it reaches the views that were
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.prize_mSmartRefreshLayout = null;
    target.prize_rl = null;
    target.no_data_rl = null;
    target.go_lottery_tv = null;

    // Removes each anonymous listener, which holds the activity, before the view is dropped.
    backIvView.setOnClickListener(null);
    backIvView = null;
    goLotteryTvView.setOnClickListener(null);
    goLotteryTvView = null;
  }
}
