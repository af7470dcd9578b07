/*
 * Binds a RecruitActivity to its layout: the constructor finds each required view by id under a
 * source view, stores it in the activity's fields, and gives nine of those views a debouncing
 * click listener that forwards to the activity's single onClick method. The nine clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners later.
 * Binding needs the content view to be in place already, because every lookup is required and
 * throws on a missing id or wrong type. unbind may run once; after it the activity's view fields
 * are null and the clickable views no longer call back.
 */
package com.selsanex.toushi.ui.third.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

import pl.droidsonroids.gif.GifImageView;

public class RecruitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is what marks
   * the bindings as cleared.
   */
  private RecruitActivity target;

  /**
   * The clickable views are held here as well as in the activity, because unbind nulls the
   * activity's fields first and still needs these references to remove each listener.
   */
  private View uploadImageLayout;
  private View uploadFileLayout;
  private View recruitView;
  private View commitImageCancelView;
  private View commitImageAgainView;
  private View commitImageCancelFileView;
  private View commitImageAgainFileView;
  private View backView;
  private View commitHistoryView;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the window's
    // hierarchy can be found; if the layout is not yet attached, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
    this.target = target;

    target.name_edit_et = Utils.findRequiredViewAsType(source, R.id.name_edit_et, "field 'name_edit_et'", EditText.class);
    target.phone_edit_et = Utils.findRequiredViewAsType(source, R.id.phone_edit_et, "field 'phone_edit_et'", EditText.class);
    target.company_name_edit_et = Utils.findRequiredViewAsType(source, R.id.company_name_edit_et, "field 'company_name_edit_et'", EditText.class);
    // Clickable views are fetched untyped first so the one reference can be cast into the activity
    // field, kept locally, and given a listener; the description names both the field and onClick
    // so a failed lookup says which binding broke.
    View view = Utils.findRequiredView(source, R.id.upload_image_ll_nocommit, "field 'upload_image_ll_nocommit' and method 'onClick'");
    target.upload_image_ll_nocommit = Utils.castView(view, R.id.upload_image_ll_nocommit, "field 'upload_image_ll_nocommit'", LinearLayout.class);
    uploadImageLayout = view;
    // The debouncing listener ignores a repeat click that comes in quick succession, so a fast
    // double tap on the upload row reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the final target parameter and passes the clicked view
        // itself, so all nine views reach the same method and only that view tells them apart.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_file_ll_nocommit, "field 'upload_file_ll_nocommit' and method 'onClick'");
    target.upload_file_ll_nocommit = Utils.castView(view, R.id.upload_file_ll_nocommit, "field 'upload_file_ll_nocommit'", LinearLayout.class);
    uploadFileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recurit_tv, "field 'recurit_tv' and method 'onClick'");
    target.recurit_tv = Utils.castView(view, R.id.recurit_tv, "field 'recurit_tv'", TextView.class);
    recruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler use the combined find-and-cast call and keep no reference here,
    // because unbind has no listener to remove from them.
    target.tv_commit_image_name = Utils.findRequiredViewAsType(source, R.id.tv_commit_image_name, "field 'tv_commit_image_name'", TextView.class);
    target.tv_commit_file_name = Utils.findRequiredViewAsType(source, R.id.tv_commit_file_name, "field 'tv_commit_file_name'", TextView.class);
    target.upload_image_ll_commiting = Utils.findRequiredViewAsType(source, R.id.upload_image_ll_commiting, "field 'upload_image_ll_commiting'", RelativeLayout.class);
    target.tv_image_name = Utils.findRequiredViewAsType(source, R.id.tv_image_name, "field 'tv_image_name'", TextView.class);
    target.ll_image_state = Utils.findRequiredViewAsType(source, R.id.ll_image_state, "field 'll_image_state'", LinearLayout.class);
    target.tv_image_remark = Utils.findRequiredViewAsType(source, R.id.tv_image_remark, "field 'tv_image_remark'", TextView.class);
    // Cancel and retry controls come in pairs: these belong to the image upload row, and the ones
    // suffixed _file below belong to the file upload row.
    view = Utils.findRequiredView(source, R.id.commit_image_canale, "field 'commit_image_canale' and method 'onClick'");
    target.commit_image_canale = Utils.castView(view, R.id.commit_image_canale, "field 'commit_image_canale'", ImageView.class);
    commitImageCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The loading animation must be a GifImageView; a view of another type at this id makes the
    // cast throw at bind time.
    target.commit_image_loading_gif = Utils.findRequiredViewAsType(source, R.id.commit_image_loading_gif, "field 'commit_image_loading_gif'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.commit_image_again, "field 'commit_image_again' and method 'onClick'");
    target.commit_image_again = Utils.castView(view, R.id.commit_image_again, "field 'commit_image_again'", TextView.class);
    commitImageAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_image_state = Utils.findRequiredViewAsType(source, R.id.tv_image_state, "field 'tv_image_state'", TextView.class);
    target.upload_image_ll_file_commiting = Utils.findRequiredViewAsType(source, R.id.upload_image_ll_file_commiting, "field 'upload_image_ll_file_commiting'", RelativeLayout.class);
    target.tv_image_name_file = Utils.findRequiredViewAsType(source, R.id.tv_image_name_file, "field 'tv_image_name_file'", TextView.class);
    target.ll_image_state_file = Utils.findRequiredViewAsType(source, R.id.ll_image_state_file, "field 'll_image_state_file'", LinearLayout.class);
    target.tv_image_remark_file = Utils.findRequiredViewAsType(source, R.id.tv_image_remark_file, "field 'tv_image_remark_file'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_image_canale_file, "field 'commit_image_canale_file' and method 'onClick'");
    target.commit_image_canale_file = Utils.castView(view, R.id.commit_image_canale_file, "field 'commit_image_canale_file'", ImageView.class);
    commitImageCancelFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_image_again_file, "field 'commit_image_again_file' and method 'onClick'");
    target.commit_image_again_file = Utils.castView(view, R.id.commit_image_again_file, "field 'commit_image_again_file'", TextView.class);
    commitImageAgainFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_image_state_file = Utils.findRequiredViewAsType(source, R.id.tv_image_state_file, "field 'tv_image_state_file'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_history, "field 'tv_commit_history' and method 'onClick'");
    target.tv_commit_history = Utils.castView(view, R.id.tv_commit_history, "field 'tv_commit_history'", TextView.class);
    commitHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last lookup; if it succeeds, every activity field listed in unbind has been assigned.
    target.commit_loading = Utils.findRequiredViewAsType(source, R.id.commit_loading, "field 'commit_loading'", RelativeLayout.class);
  }
  /**
   * Subclasses that override unbind must call this version so the activity fields and listeners
   * are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared before the views are touched; a second
    // call finds null and throws IllegalStateException instead of failing later on the
    // already-null view fields.
    RecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds any of the bound views once unbinding
    // is done.
    target.name_edit_et = null;
    target.phone_edit_et = null;
    target.company_name_edit_et = null;
    target.upload_image_ll_nocommit = null;
    target.upload_file_ll_nocommit = null;
    target.recurit_tv = null;
    target.tv_commit_image_name = null;
    target.tv_commit_file_name = null;
    target.upload_image_ll_commiting = null;
    target.tv_image_name = null;
    target.ll_image_state = null;
    target.tv_image_remark = null;
    target.commit_image_canale = null;
    target.commit_image_loading_gif = null;
    target.commit_image_again = null;
    target.tv_image_state = null;
    target.upload_image_ll_file_commiting = null;
    target.tv_image_name_file = null;
    target.ll_image_state_file = null;
    target.tv_image_remark_file = null;
    target.commit_image_canale_file = null;
    target.commit_image_again_file = null;
    target.tv_image_state_file = null;
    target.back_iv = null;
    target.head_title = null;
    target.tv_commit_history = null;
    target.commit_loading = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, and nulling the field then drops this object's own reference; the listener
    // must be cleared before the field is nulled, or the reference needed to reach the view is
    // gone.
    uploadImageLayout.setOnClickListener(null);
    uploadImageLayout = null;
    uploadFileLayout.setOnClickListener(null);
    uploadFileLayout = null;
    recruitView.setOnClickListener(null);
    recruitView = null;
    commitImageCancelView.setOnClickListener(null);
    commitImageCancelView = null;
    commitImageAgainView.setOnClickListener(null);
    commitImageAgainView = null;
    commitImageCancelFileView.setOnClickListener(null);
    commitImageCancelFileView = null;
    commitImageAgainFileView.setOnClickListener(null);
    commitImageAgainFileView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitHistoryView.setOnClickListener(null);
    commitHistoryView = null;
  }
}
