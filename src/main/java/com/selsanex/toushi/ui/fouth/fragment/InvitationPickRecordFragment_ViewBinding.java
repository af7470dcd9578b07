/*
 * Binds InvitationPickRecordFragment's three view fields by id and routes clicks on the
 * empty-state text to the fragment's onClick. unbind undoes both. The clicked view is also kept in
 * nodataView, so its listener can still be removed after the fragment's fields are nulled. target
 * is cleared first, so a second unbind throws.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class InvitationPickRecordFragment_ViewBinding implements Unbinder {
  private InvitationPickRecordFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after that field
   * is set to null.
   */
  private View nodataView;

  @UiThread
  public InvitationPickRecordFragment_ViewBinding(final InvitationPickRecordFragment target,
      View source) {
    this.target = target;

    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    // Looked up once as a plain View so the same reference serves the typed field, the listener
    // and nodataView.
    View view = Utils.findRequiredView(source, R.id.invitation_nodata_tv, "field 'invitation_nodata_tv' and method 'onClick'");
    target.invitation_nodata_tv = Utils.castView(view, R.id.invitation_nodata_tv, "field 'invitation_nodata_tv'", TextView.class);
    nodataView = view;
    // DebouncingOnClickListener drops clicks that arrive before it resets from an earlier one,
    // then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationPickRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_rl = null;
    target.no_data_rl = null;
    target.invitation_nodata_tv = null;

    // Removing the listener drops its reference to the fragment, which the anonymous class
    // captured as target.
    nodataView.setOnClickListener(null);
    nodataView = null;
  }
}
