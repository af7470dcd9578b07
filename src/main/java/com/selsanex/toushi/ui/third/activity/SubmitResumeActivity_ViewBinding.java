/*
 * Looks up the activity's views in a root view, stores them in the activity's fields, and sends
 * clicks on six of those views to the activity's single onClick method. The constructor must run
 * on the UI thread once the layout is in place. unbind reverses the work: it clears every activity
 * field and removes each listener. Each clickable view is also kept in a field of this class, so
 * its listener can still be removed after the activity's field has been cleared. A second call to
 * unbind throws.
 */
package com.selsanex.toushi.ui.third.activity;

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

public class SubmitResumeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to detect a repeated call.
     */
    private SubmitResumeActivity target;

    /**
     * Clickable views are held here as well as in the activity, so that unbind does not depend on
     * the activity's own fields to remove the listeners.
     */
    private View commitImageCanaleFileView;

    private View commitImageAgainFileView;
    private View uploadFileNocommitView;
    private View backIvView;
    private View commitHistoryView;
    private View recuritView;

    @UiThread
    public SubmitResumeActivity_ViewBinding(SubmitResumeActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitResumeActivity_ViewBinding(final SubmitResumeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type; the quoted text names the field in that error.
        target.upload_image_ll_file_commiting = Utils.findRequiredViewAsType(source, R.id.upload_image_ll_file_commiting, "field 'upload_image_ll_file_commiting'", RelativeLayout.class);
        target.tv_image_name_file = Utils.findRequiredViewAsType(source, R.id.tv_image_name_file, "field 'tv_image_name_file'", TextView.class);
        target.ll_image_state_file = Utils.findRequiredViewAsType(source, R.id.ll_image_state_file, "field 'll_image_state_file'", LinearLayout.class);
        target.tv_image_remark_file = Utils.findRequiredViewAsType(source, R.id.tv_image_remark_file, "field 'tv_image_remark_file'", TextView.class);
        // Each clickable view goes through the same steps: it is found once, cast for the activity
        // field, kept raw in this class, and then given a listener.
        view = Utils.findRequiredView(source, R.id.commit_image_canale_file, "field 'commit_image_canale_file' and method 'onClick'");
        target.commit_image_canale_file = Utils.castView(view, R.id.commit_image_canale_file, "field 'commit_image_canale_file'", ImageView.class);
        commitImageCanaleFileView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, which stops a fast double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views call this one method, so onClick must tell them apart by
                // the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_image_again_file, "field 'commit_image_again_file' and method 'onClick'");
        target.commit_image_again_file = Utils.castView(view, R.id.commit_image_again_file, "field 'commit_image_again_file'", TextView.class);
        commitImageAgainFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_image_state_file = Utils.findRequiredViewAsType(source, R.id.tv_image_state_file, "field 'tv_image_state_file'", TextView.class);
        view = Utils.findRequiredView(source, R.id.upload_file_ll_nocommit, "field 'upload_file_ll_nocommit' and method 'onClick'");
        target.upload_file_ll_nocommit = Utils.castView(view, R.id.upload_file_ll_nocommit, "field 'upload_file_ll_nocommit'", LinearLayout.class);
        uploadFileNocommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit_history, "field 'tv_commit_history' and method 'onClick'");
        target.tv_commit_history = Utils.castView(view, R.id.tv_commit_history, "field 'tv_commit_history'", TextView.class);
        commitHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commit_loading = Utils.findRequiredViewAsType(source, R.id.commit_loading, "field 'commit_loading'", RelativeLayout.class);
        target.tv_commit_file_name = Utils.findRequiredViewAsType(source, R.id.tv_commit_file_name, "field 'tv_commit_file_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recurit_tv, "field 'recurit_tv' and method 'onClick'");
        target.recurit_tv = Utils.castView(view, R.id.recurit_tv, "field 'recurit_tv'", TextView.class);
        recuritView = view;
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
        // The local copy lets the field be cleared straight away, so this object holds no
        // reference to the activity once unbind finishes.
        SubmitResumeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.upload_image_ll_file_commiting = null;
        target.tv_image_name_file = null;
        target.ll_image_state_file = null;
        target.tv_image_remark_file = null;
        target.commit_image_canale_file = null;
        target.commit_image_again_file = null;
        target.tv_image_state_file = null;
        target.upload_file_ll_nocommit = null;
        target.back_iv = null;
        target.tv_commit_history = null;
        target.commit_loading = null;
        target.tv_commit_file_name = null;
        target.recurit_tv = null;

        // Listeners are removed through the views saved here, because the matching activity fields
        // were set to null just above.
        commitImageCanaleFileView.setOnClickListener(null);
        commitImageCanaleFileView = null;
        commitImageAgainFileView.setOnClickListener(null);
        commitImageAgainFileView = null;
        uploadFileNocommitView.setOnClickListener(null);
        uploadFileNocommitView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        commitHistoryView.setOnClickListener(null);
        commitHistoryView = null;
        recuritView.setOnClickListener(null);
        recuritView = null;
    }
}
