/*
 * Connects FontSizeChangeActivity's annotated fields to views in its layout and sends taps on the
 * back icon to the activity's onClick through a debouncing listener. The one-argument constructor
 * searches the window's decor view, so the content layout must already be set. unbind clears every
 * bound field and the click listener, and a second call throws IllegalStateException.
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
import com.selsanex.toushi.widget.FontSizeView;

public class FontSizeChangeActivity_ViewBinding implements Unbinder {
  private FontSizeChangeActivity target;

  private View backIvView;

  @UiThread
  public FontSizeChangeActivity_ViewBinding(FontSizeChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeChangeActivity_ViewBinding(final FontSizeChangeActivity target, View source) {
    this.target = target;

    View view;
    target.fsv_font_size = Utils.findRequiredViewAsType(source, R.id.fsv_font_size, "field 'fsv_font_size'", FontSizeView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    // Kept so that unbind can remove the click listener from this same view.
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.font_text_model = Utils.findRequiredViewAsType(source, R.id.font_text_model, "field 'font_text_model'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeChangeActivity target = this.target;
    // target works as the bound flag: it is set to null here, so this check rejects repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsv_font_size = null;
    target.back_iv = null;
    target.head_title = null;
    target.font_text_model = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
