/*
 * Butter Knife binding for MyExtensionActivity. It resolves ten views by id into the activity's
 * fields. Six of them get debouncing click listeners that forward to the activity's onClick,
 * matching the ids listed in its @OnClick. Those six views are also kept in this object, so that
 * unbind can clear both the activity fields and the listeners.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class MyExtensionActivity_ViewBinding implements Unbinder {
  private MyExtensionActivity target;

  /**
   * Only clickable views are kept here. Display-only views are referenced only through the
   * activity's fields.
   */
  private View viewBackIv;

  private View viewSaveQrcode;

  private View viewExtensionCopyIv;

  private View viewExtensionShareIv;

  private View viewExtensionHistory;

  private View viewCopyExtensionUrl;

  @UiThread
  public MyExtensionActivity_ViewBinding(MyExtensionActivity target) {
    // When no view is given, lookups run under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExtensionActivity_ViewBinding(final MyExtensionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    // castView checks the found view against the field's type before assigning it.
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // Each debouncing listener drops rapid repeat taps and passes the tapped view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The QR image view is display-only and gets no listener.
    target.extension_qrcode = Utils.findRequiredViewAsType(source, R.id.extension_qrcode, "field 'extension_qrcode'", ImageView.class);
    // The save-QR text view is clickable and goes through the same find, cast and listener steps
    // as the back arrow.
    view = Utils.findRequiredView(source, R.id.save_qrcode, "field 'save_qrcode' and method 'onClick'");
    target.save_qrcode = Utils.castView(view, R.id.save_qrcode, "field 'save_qrcode'", TextView.class);
    viewSaveQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Copy icon and share icon follow. Each is stored for unbind and forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.extension_copy_iv, "field 'extension_copy_iv' and method 'onClick'");
    target.extension_copy_iv = Utils.castView(view, R.id.extension_copy_iv, "field 'extension_copy_iv'", ImageView.class);
    viewExtensionCopyIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.extension_share_iv, "field 'extension_share_iv' and method 'onClick'");
    target.extension_share_iv = Utils.castView(view, R.id.extension_share_iv, "field 'extension_share_iv'", ImageView.class);
    viewExtensionShareIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The three statistics text views are filled from the promotion response and need no
    // listeners.
    target.extension_people = Utils.findRequiredViewAsType(source, R.id.extension_people, "field 'extension_people'", TextView.class);
    target.extension_vip_people = Utils.findRequiredViewAsType(source, R.id.extension_vip_people, "field 'extension_vip_people'", TextView.class);
    target.extension_money = Utils.findRequiredViewAsType(source, R.id.extension_money, "field 'extension_money'", TextView.class);
    // The history link is clickable, and onClick opens the history screen from it.
    view = Utils.findRequiredView(source, R.id.extension_history, "field 'extension_history' and method 'onClick'");
    target.extension_history = Utils.castView(view, R.id.extension_history, "field 'extension_history'", TextView.class);
    viewExtensionHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The URL-copy text view is the sixth and last clickable view, and it shares the copy action
    // with the copy icon.
    view = Utils.findRequiredView(source, R.id.copy_extension_url, "field 'copy_extension_url' and method 'onClick'");
    target.copy_extension_url = Utils.castView(view, R.id.copy_extension_url, "field 'copy_extension_url'", TextView.class);
    viewCopyExtensionUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExtensionActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten activity fields are cleared so the activity no longer holds the views.
    target.back_iv = null;
    target.extension_qrcode = null;
    target.save_qrcode = null;
    target.extension_copy_iv = null;
    target.extension_share_iv = null;
    target.extension_people = null;
    target.extension_vip_people = null;
    target.extension_money = null;
    target.extension_history = null;
    target.copy_extension_url = null;

    // Each of the six stored views loses its listener, so it no longer calls back into the
    // activity, and then the reference is dropped.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewSaveQrcode.setOnClickListener(null);
    viewSaveQrcode = null;
    viewExtensionCopyIv.setOnClickListener(null);
    viewExtensionCopyIv = null;
    viewExtensionShareIv.setOnClickListener(null);
    viewExtensionShareIv = null;
    viewExtensionHistory.setOnClickListener(null);
    viewExtensionHistory = null;
    viewCopyExtensionUrl.setOnClickListener(null);
    viewCopyExtensionUrl = null;
  }
}
