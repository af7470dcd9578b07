/*
 * Connects InvitationRecordFragment's annotated fields to views in its inflated layout and sends
 * taps on the empty-state text to the fragment's onClick. The constructor looks up each view by id
 * and fails at bind time if a view is missing or of another type. unbind later clears those fields
 * and detaches the listener, and a binding can be unbound only once.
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

public class InvitationRecordFragment_ViewBinding implements Unbinder {
  private InvitationRecordFragment target;

  /**
   * Kept here so unbind can still detach the click listener after it has nulled the fragment's own
   * field.
   */
  private View invitationNodataTvView;

  @UiThread
  public InvitationRecordFragment_ViewBinding(final InvitationRecordFragment target,
      View source) {
    this.target = target;

    View view;
    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.invitation_nodata_tv, "field 'invitation_nodata_tv' and method 'onClick'");
    target.invitation_nodata_tv = Utils.castView(view, R.id.invitation_nodata_tv, "field 'invitation_nodata_tv'", TextView.class);
    invitationNodataTvView = view;
    // Filters rapid repeat taps before forwarding them to the fragment.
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
    InvitationRecordFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_rl = null;
    target.no_data_rl = null;
    target.invitation_nodata_tv = null;

    invitationNodataTvView.setOnClickListener(null);
    invitationNodataTvView = null;
  }
}
