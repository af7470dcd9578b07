/*
 * Binds the help center screen's views into HelpCenterActivity's fields and routes clicks on five
 * of them to the activity's single onClick, using ButterKnife's lookup helpers. The constructor
 * finds each view by id under a root view, casts it to the field's type and stores it on the
 * target. Clickable views are also kept in this object's own fields. unbind reverses this: it
 * nulls the target's fields, detaches each listener and drops the saved views, and it can run only
 * once per binding.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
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
import com.selsanex.toushi.widget.MyListView;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private HelpCenterActivity target;

  /**
   * Clickable views are held here as well as on the target, so unbind can still reach them to
   * remove listeners after the target's fields are cleared.
   */
  private View viewBackIv;

  private View viewOrganHelpCenter;

  private View viewCommonProblemHelpCenter;

  private View viewFeekbackHelpCenter;

  private View viewTvContact;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // The search root is the window's decor view, so the activity's content must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is not under
    // source. A layout without back_iv therefore fails at bind time rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // Every listener here calls the same target.onClick, so that method has to tell the views
    // apart by id. The debouncing base class drops a repeat click that arrives before its reset
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not saved locally,
    // because unbind only needs to null their target fields.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.organ_help_center, "field 'organ_help_center' and method 'onClick'");
    target.organ_help_center = Utils.castView(view, R.id.organ_help_center, "field 'organ_help_center'", RelativeLayout.class);
    viewOrganHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_problem_help_center, "field 'common_problem_help_center' and method 'onClick'");
    target.common_problem_help_center = Utils.castView(view, R.id.common_problem_help_center, "field 'common_problem_help_center'", RelativeLayout.class);
    viewCommonProblemHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.more_problem_ll = Utils.findRequiredViewAsType(source, R.id.more_problem_ll, "field 'more_problem_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feekback_help_center, "field 'feekback_help_center' and method 'onClick'");
    target.feekback_help_center = Utils.castView(view, R.id.feekback_help_center, "field 'feekback_help_center'", RelativeLayout.class);
    viewFeekbackHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.my_listview_help = Utils.findRequiredViewAsType(source, R.id.my_listview_help, "field 'my_listview_help'", MyListView.class);
    target.common_problem_iv = Utils.findRequiredViewAsType(source, R.id.common_problem_iv, "field 'common_problem_iv'", ImageView.class);
    target.feeck_back_deal = Utils.findRequiredViewAsType(source, R.id.feeck_back_deal, "field 'feeck_back_deal'", LinearLayout.class);
    target.help_center_jigou = Utils.findRequiredViewAsType(source, R.id.help_center_jigou, "field 'help_center_jigou'", TextView.class);
    target.help_center_often_pro = Utils.findRequiredViewAsType(source, R.id.help_center_often_pro, "field 'help_center_often_pro'", TextView.class);
    target.help_center_feedback = Utils.findRequiredViewAsType(source, R.id.help_center_feedback, "field 'help_center_feedback'", TextView.class);
    // This is the fifth and last view that gets a listener. A new clickable view needs its own
    // saved field here and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    viewTvContact = view;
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
    HelpCenterActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.organ_help_center = null;
    target.common_problem_help_center = null;
    target.more_problem_ll = null;
    target.feekback_help_center = null;
    target.my_listview_help = null;
    target.common_problem_iv = null;
    target.feeck_back_deal = null;
    target.help_center_jigou = null;
    target.help_center_often_pro = null;
    target.help_center_feedback = null;
    target.tv_contact = null;

    // Listeners are removed because each one captures the activity. A view that outlives the
    // binding would otherwise keep the finished activity reachable.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewOrganHelpCenter.setOnClickListener(null);
    viewOrganHelpCenter = null;
    viewCommonProblemHelpCenter.setOnClickListener(null);
    viewCommonProblemHelpCenter = null;
    viewFeekbackHelpCenter.setOnClickListener(null);
    viewFeekbackHelpCenter = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
  }
}
