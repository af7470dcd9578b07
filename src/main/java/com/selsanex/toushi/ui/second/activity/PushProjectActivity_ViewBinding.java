/*
 * Looks up every view the push-project screen needs in a layout, stores each one in a field of the
 * activity, and routes taps on nine of them to the activity's single onClick method through
 * debouncing listeners. The constructor fails fast: a missing id or a view of the wrong class
 * throws immediately, with a message that names the field. Each clickable view is also kept in a
 * private field of the binding, so unbind can later null every activity field and detach every
 * listener. Unbind works once; a second call throws.
 */
package com.selsanex.toushi.ui.second.activity;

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

/**
 * Holds the binding state between construction and unbind; one instance serves one activity.
 */
public class PushProjectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses null to mean the bindings are already cleared.
     */
    private PushProjectActivity target;

    /**
     * Each field below holds a view that got a click listener, so unbind can detach it without a
     * new lookup.
     */
    private View uploadImageNoCommitView;
    private View uploadFileNoCommitView;
    private View recruitView;
    private View backView;
    private View commitHistoryView;
    private View commitImageCancelView;
    private View commitImageAgainView;
    private View commitFileCancelView;
    private View commitFileAgainView;

    /**
     * Searches the activity's whole window from its decor view, so the content view must already
     * be set or the first required lookup throws.
     */
    @UiThread
    public PushProjectActivity_ViewBinding(PushProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view under source in the order written; the first id that is missing or of the
     * wrong class throws and stops binding there.
     */
    @UiThread
    public PushProjectActivity_ViewBinding(final PushProjectActivity target, View source) {
        this.target = target;

        // Reused for every clickable view: it holds the uncast View long enough to cast it, store
        // it, and attach its listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent under source or
        // the view is not an EditText; the description string only feeds that message.
        target.name_edit_et = Utils.findRequiredViewAsType(source, R.id.name_edit_et, "field 'name_edit_et'", EditText.class);
        target.phone_edit_et = Utils.findRequiredViewAsType(source, R.id.phone_edit_et, "field 'phone_edit_et'", EditText.class);
        target.company_name_edit_et = Utils.findRequiredViewAsType(source, R.id.company_name_edit_et, "field 'company_name_edit_et'", EditText.class);
        target.money_find_project_intention = Utils.findRequiredViewAsType(source, R.id.money_find_project_intention, "field 'money_find_project_intention'", EditText.class);
        // Clickable views take two steps, a plain lookup and then castView, because the uncast
        // View is also needed for the listener and for the field unbind will use.
        view = Utils.findRequiredView(source, R.id.upload_image_ll_nocommit, "field 'upload_image_ll_nocommit' and method 'onClick'");
        target.upload_image_ll_nocommit = Utils.castView(view, R.id.upload_image_ll_nocommit, "field 'upload_image_ll_nocommit'", LinearLayout.class);
        uploadImageNoCommitView = view;
        // Every listener here calls the same target.onClick, so the View passed in is the only
        // thing that tells which control was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_file_ll_nocommit, "field 'upload_file_ll_nocommit' and method 'onClick'");
        target.upload_file_ll_nocommit = Utils.castView(view, R.id.upload_file_ll_nocommit, "field 'upload_file_ll_nocommit'", LinearLayout.class);
        uploadFileNoCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recurit_tv, "field 'recurit_tv' and method 'onClick'");
        target.recurit_tv = Utils.castView(view, R.id.recurit_tv, "field 'recurit_tv'", TextView.class);
        recruitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two text views only get fields, no listeners.
        target.tv_commit_image_name = Utils.findRequiredViewAsType(source, R.id.tv_commit_image_name, "field 'tv_commit_image_name'", TextView.class);
        target.tv_commit_file_name = Utils.findRequiredViewAsType(source, R.id.tv_commit_file_name, "field 'tv_commit_file_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit_history, "field 'tv_commit_history' and method 'onClick'");
        target.tv_commit_history = Utils.castView(view, R.id.tv_commit_history, "field 'tv_commit_history'", TextView.class);
        commitHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound views for the image upload while it is in progress: a container, name, state row,
        // remark, cancel and retry controls, a loading GIF and a state label.
        target.upload_image_ll_commiting = Utils.findRequiredViewAsType(source, R.id.upload_image_ll_commiting, "field 'upload_image_ll_commiting'", RelativeLayout.class);
        target.tv_image_name = Utils.findRequiredViewAsType(source, R.id.tv_image_name, "field 'tv_image_name'", TextView.class);
        target.ll_image_state = Utils.findRequiredViewAsType(source, R.id.ll_image_state, "field 'll_image_state'", LinearLayout.class);
        target.tv_image_remark = Utils.findRequiredViewAsType(source, R.id.tv_image_remark, "field 'tv_image_remark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit_image_canale, "field 'commit_image_canale' and method 'onClick'");
        target.commit_image_canale = Utils.castView(view, R.id.commit_image_canale, "field 'commit_image_canale'", ImageView.class);
        commitImageCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commit_image_loading_gif = Utils.findRequiredViewAsType(source, R.id.commit_image_loading_gif, "field 'commit_image_loading_gif'", GifImageView.class);
        view = Utils.findRequiredView(source, R.id.commit_image_again, "field 'commit_image_again' and method 'onClick'");
        target.commit_image_again = Utils.castView(view, R.id.commit_image_again, "field 'commit_image_again'", TextView.class);
        commitImageAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_image_state = Utils.findRequiredViewAsType(source, R.id.tv_image_state, "field 'tv_image_state'", TextView.class);
        // A parallel set of views for the file upload; only the cancel and retry controls among
        // them get listeners.
        target.upload_image_ll_file_commiting = Utils.findRequiredViewAsType(source, R.id.upload_image_ll_file_commiting, "field 'upload_image_ll_file_commiting'", RelativeLayout.class);
        target.tv_image_name_file = Utils.findRequiredViewAsType(source, R.id.tv_image_name_file, "field 'tv_image_name_file'", TextView.class);
        target.ll_image_state_file = Utils.findRequiredViewAsType(source, R.id.ll_image_state_file, "field 'll_image_state_file'", LinearLayout.class);
        target.tv_image_remark_file = Utils.findRequiredViewAsType(source, R.id.tv_image_remark_file, "field 'tv_image_remark_file'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit_image_canale_file, "field 'commit_image_canale_file' and method 'onClick'");
        target.commit_image_canale_file = Utils.castView(view, R.id.commit_image_canale_file, "field 'commit_image_canale_file'", ImageView.class);
        commitFileCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_image_again_file, "field 'commit_image_again_file' and method 'onClick'");
        target.commit_image_again_file = Utils.castView(view, R.id.commit_image_again_file, "field 'commit_image_again_file'", TextView.class);
        commitFileAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_image_state_file = Utils.findRequiredViewAsType(source, R.id.tv_image_state_file, "field 'tv_image_state_file'", TextView.class);
        // The last lookup; once it returns, every field the activity reads has been set.
        target.commit_loading = Utils.findRequiredViewAsType(source, R.id.commit_loading, "field 'commit_loading'", RelativeLayout.class);
    }

    /**
     * Clears target before anything else, so a second unbind call hits the null check and throws
     * instead of nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        PushProjectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field set in the constructor, so the activity holds no references to
        // its views after unbind.
        target.name_edit_et = null;
        target.phone_edit_et = null;
        target.company_name_edit_et = null;
        target.money_find_project_intention = null;
        target.upload_image_ll_nocommit = null;
        target.upload_file_ll_nocommit = null;
        target.recurit_tv = null;
        target.tv_commit_image_name = null;
        target.tv_commit_file_name = null;
        target.back_iv = null;
        target.head_title = null;
        target.tv_commit_history = null;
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
        target.commit_loading = null;

        // Each anonymous listener captures target, so detaching it stops a view that outlives
        // unbind from keeping the activity alive or calling onClick on it.
        uploadImageNoCommitView.setOnClickListener(null);
        uploadImageNoCommitView = null;
        uploadFileNoCommitView.setOnClickListener(null);
        uploadFileNoCommitView = null;
        recruitView.setOnClickListener(null);
        recruitView = null;
        backView.setOnClickListener(null);
        backView = null;
        commitHistoryView.setOnClickListener(null);
        commitHistoryView = null;
        commitImageCancelView.setOnClickListener(null);
        commitImageCancelView = null;
        commitImageAgainView.setOnClickListener(null);
        commitImageAgainView = null;
        commitFileCancelView.setOnClickListener(null);
        commitFileCancelView = null;
        commitFileAgainView.setOnClickListener(null);
        commitFileAgainView = null;
    }
}
