/*
 * Connects SpecialZhunActivity's layout to its fields: the fragment frame, the back text, the
 * search text and the search box. Clicks on the back and search texts are forwarded to the
 * activity's onClick. The constructor finds each view under a root and keeps the two clickable
 * views so that unbind can remove their listeners; unbind clears everything and throws if called
 * again.
 */
package com.selsanex.toushi.ui.special.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class SpecialZhunActivity_ViewBinding implements Unbinder {
    private SpecialZhunActivity target;

    private View viewBack;
    private View viewSearchResult;

    @UiThread
    public SpecialZhunActivity_ViewBinding(SpecialZhunActivity target) {
        // Defaults the root to the decor view, so the layout must already be in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialZhunActivity_ViewBinding(final SpecialZhunActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field when the id is missing or
        // has another view type.
        target.frame_layout_special_zhun = Utils.findRequiredViewAsType(source, R.id.frame_layout_special_zhun, "field 'frame_layout_special_zhun'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        viewBack = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result' and method 'onClick'");
        target.tv_search_result = Utils.castView(view, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
        // The local view is reused for each clickable view, so its value is saved here before it
        // is reassigned.
        viewSearchResult = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.et_search_result = Utils.findRequiredViewAsType(source, R.id.et_search_result, "field 'et_search_result'", EditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialZhunActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame_layout_special_zhun = null;
        target.back = null;
        target.tv_search_result = null;
        target.et_search_result = null;

        // After this, no listener remains on either view, so clicks no longer reach the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearchResult.setOnClickListener(null);
        viewSearchResult = null;
    }

}
