/*
 * Wires the views of SpecialSearchZhunResultActivity's layout into the activity's fields, and
 * sends clicks on the back text, the search text and the subscribe row to the activity's onClick.
 * The constructor finds each view by id under a root view and casts it. It keeps the three
 * clickable views so that unbind can later detach their listeners. unbind must run at most once,
 * after construction, and it clears both the activity's fields and those listeners.
 */
package com.selsanex.toushi.ui.special.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class SpecialSearchZhunResultActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private SpecialSearchZhunResultActivity target;

    private View viewBack;
    private View viewSearchResult;
    private View viewSubscribe;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be in the
     * window.
     */
    @UiThread
    public SpecialSearchZhunResultActivity_ViewBinding(SpecialSearchZhunResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialSearchZhunResultActivity_ViewBinding(final SpecialSearchZhunResultActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field when the id is absent
        // or the view has another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        viewBack = view;

        // The debouncing listener suppresses rapid repeat clicks, then passes the view to onClick,
        // which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result' and method 'onClick'");
        target.tv_search_result = Utils.castView(view, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
        // The shared local view is stored in a field before it is reassigned, so unbind can still
        // reach this view.
        viewSearchResult = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.et_search_result = Utils.findRequiredViewAsType(source, R.id.et_search_result, "field 'et_search_result'", EditText.class);
        
        view = Utils.findRequiredView(source, R.id.subscribe_ll, "field 'subscribe_ll' and method 'onClick'");
        target.subscribe_ll = Utils.castView(view, R.id.subscribe_ll, "field 'subscribe_ll'", LinearLayout.class);
        viewSubscribe = view;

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
        SpecialSearchZhunResultActivity target = this.target;
        // A second unbind call lands here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.back = null;
        target.tv_search_result = null;
        target.et_search_result = null;
        target.subscribe_ll = null;

        // Listeners are removed so the views no longer hold the anonymous classes that capture the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearchResult.setOnClickListener(null);
        viewSearchResult = null;
        viewSubscribe.setOnClickListener(null);
        viewSubscribe = null;
    }

}
