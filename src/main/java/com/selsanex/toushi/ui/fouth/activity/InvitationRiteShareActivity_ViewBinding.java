/*
 * Binds InvitationRiteShareActivity's annotated fields to views found under a root view, and sends
 * clicks on five of them to the activity's onClick. The constructor finds each view by id, casts
 * it to the field's type and, for clickable views, keeps the view in a private field. unbind then
 * clears every target field, removes each listener through the kept views, and drops its own
 * target so a second call fails.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class InvitationRiteShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there makes a second unbind throw IllegalStateException.
   */
  private InvitationRiteShareActivity target;

  /**
   * The five clickable views are kept here because unbind nulls the target's fields before it
   * detaches their listeners.
   */
  private View backIvView;

  private View tvShareWxView;

  private View tvShareWzoneView;

  private View tvSaveLocalView;

  private View invitationShareCopyView;

  @UiThread
  public InvitationRiteShareActivity_ViewBinding(InvitationRiteShareActivity target) {
    // With no root given, the activity's window decor view is searched, so the content layout must
    // already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRiteShareActivity_ViewBinding(final InvitationRiteShareActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the handled one has
    // been posted back to the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.invitation_share_bg = Utils.findRequiredViewAsType(source, R.id.invitation_share_bg, "field 'invitation_share_bg'", ImageView.class);
    target.invitation_share_scrone = Utils.findRequiredViewAsType(source, R.id.invitation_share_scrone, "field 'invitation_share_scrone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.invitation_share_copy, "field 'invitation_share_copy' and method 'onClick'");
    target.invitation_share_copy = Utils.castView(view, R.id.invitation_share_copy, "field 'invitation_share_copy'", TextView.class);
    invitationShareCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // share_content is the TextView whose text the activity copies to the clipboard.
    target.share_content = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'share_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "field 'tv_share_wx' and method 'onClick'");
    target.tv_share_wx = Utils.castView(view, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
    tvShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wzone, "field 'tv_share_wzone' and method 'onClick'");
    target.tv_share_wzone = Utils.castView(view, R.id.tv_share_wzone, "field 'tv_share_wzone'", TextView.class);
    tvShareWzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_local, "field 'tv_save_local' and method 'onClick'");
    target.tv_save_local = Utils.castView(view, R.id.tv_save_local, "field 'tv_save_local'", TextView.class);
    tvSaveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invitation_share_content1 = Utils.findRequiredViewAsType(source, R.id.invitation_share_content1, "field 'invitation_share_content1'", TextView.class);
    // This is the layout the activity captures as the poster bitmap.
    target.invitation_share_rl = Utils.findRequiredViewAsType(source, R.id.invitation_share_rl, "field 'invitation_share_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRiteShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure later in this method still makes any further
    // unbind call throw.
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.back_iv = null;
    target.invitation_share_bg = null;
    target.invitation_share_scrone = null;
    target.invitation_share_copy = null;
    target.share_content = null;
    target.tv_share_wx = null;
    target.tv_share_wzone = null;
    target.tv_save_local = null;
    target.invitation_share_content1 = null;
    target.invitation_share_rl = null;

    // Each listener is removed so these views no longer call back into the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    invitationShareCopyView.setOnClickListener(null);
    invitationShareCopyView = null;
    tvShareWxView.setOnClickListener(null);
    tvShareWxView = null;
    tvShareWzoneView.setOnClickListener(null);
    tvShareWzoneView = null;
    tvSaveLocalView.setOnClickListener(null);
    tvSaveLocalView = null;
  }
}
