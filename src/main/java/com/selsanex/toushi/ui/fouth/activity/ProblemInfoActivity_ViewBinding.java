/*
 * Connects ProblemInfoActivity's annotated fields to views found by id under a root view. Taps on
 * the back button reach the activity's onClick through a debouncing listener that drops rapid
 * repeat taps. unbind reverses this: it nulls the fields, removes the click listener, and throws
 * if it is called a second time.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class ProblemInfoActivity_ViewBinding implements Unbinder {
    private ProblemInfoActivity target;

    private View backIvView;

    @UiThread
    public ProblemInfoActivity_ViewBinding(ProblemInfoActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemInfoActivity_ViewBinding(final ProblemInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method when the layout lacks this id, instead
        // of leaving the field null.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        // Kept so unbind can remove the click listener later.
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.problem_title = Utils.findRequiredViewAsType(source, R.id.problem_title, "field 'problem_title'", TextView.class);
        target.problem_webview = Utils.findRequiredViewAsType(source, R.id.problem_webview, "field 'problem_webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemInfoActivity target = this.target;
        // A null target means unbind already ran; clearing it straight after makes any later call
        // fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.head_title = null;
        target.problem_title = null;
        target.problem_webview = null;

        // The stored view lets the listener be detached even though the target's field was already
        // nulled.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
