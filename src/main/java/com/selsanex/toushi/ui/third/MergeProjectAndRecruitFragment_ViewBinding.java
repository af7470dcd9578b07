/*
 * Connects MergeProjectAndRecruitFragment to its layout. The constructor looks up the tab strip
 * and the pager in source by id, checks their types and writes them into the fragment's fields;
 * unbind later clears those fields.
 */
package com.selsanex.toushi.ui.third;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class MergeProjectAndRecruitFragment_ViewBinding implements Unbinder {
  private MergeProjectAndRecruitFragment target;

  @UiThread
  public MergeProjectAndRecruitFragment_ViewBinding(MergeProjectAndRecruitFragment target,
      View source) {
    this.target = target;

    target.merge_tab = Utils.findRequiredViewAsType(source, R.id.merge_tab, "field 'merge_tab'", TabLayout.class);
    target.viewpager_merge = Utils.findRequiredViewAsType(source, R.id.viewpager_merge, "field 'viewpager_merge'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeProjectAndRecruitFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merge_tab = null;
    target.viewpager_merge = null;
  }
}
