/*
 * Binds the views of a recruitment detail screen into fields of a RecruitInfoActivity and sends
 * clicks on eight of them to that activity's single onClick. The two-argument constructor does
 * every lookup against one root view. Each view goes into a target field, and each clickable view
 * is also kept in a private field here. unbind later nulls the same target fields and detaches the
 * listeners it attached. The constructor needs the activity's layout already in place, and unbind
 * works only once per instance.
 */
package com.selsanex.toushi.ui.third.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class RecruitInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private RecruitInfoActivity target;

    /**
     * Each of these eight fields keeps a clickable view only so unbind can clear its click
     * listener; nothing else here reads them.
     */
    private View viewCompany;
    private View viewArticalIv;
    private View viewSubmitResume;
    private View viewBackIv;
    private View viewIvShare;
    private View viewIvCollect;
    private View viewRefreshText;
    private View viewHeadTitleLines;

    @UiThread
    public RecruitInfoActivity_ViewBinding(RecruitInfoActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitInfoActivity_ViewBinding(final RecruitInfoActivity target, View source) {
        // Each required lookup throws if its id is absent or the view has the wrong type, and the
        // quoted description is the text used in that error. Binding therefore fails at once on a
        // layout that lacks any of these twenty-four ids.
        this.target = target;

        // Reused for each clickable view: it is looked up untyped first so the same reference can
        // be cast for the target field and kept for its listener.
        View view;
        target.artical_tv_title = Utils.findRequiredViewAsType(source, R.id.artical_tv_title, "field 'artical_tv_title'", TextView.class);
        target.recurit_info_tv_time = Utils.findRequiredViewAsType(source, R.id.recurit_info_tv_time, "field 'recurit_info_tv_time'", TextView.class);
        // The clickable views are recurit_info_tv_company, artical_iv, head_title_lines, back_iv,
        // iv_share, iv_collect, refresh_text and submit_resume. Each goes through the same steps:
        // find, cast into the target, keep here, attach a listener.
        view = Utils.findRequiredView(source, R.id.recurit_info_tv_company, "field 'recurit_info_tv_company' and method 'onClick'");
        target.recurit_info_tv_company = Utils.castView(view, R.id.recurit_info_tv_company, "field 'recurit_info_tv_company'", TextView.class);
        viewCompany = view;
        // The debouncing listener suppresses rapid repeat clicks and forwards the rest to the
        // activity's one onClick, which must tell the sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.artical_iv, "field 'artical_iv' and method 'onClick'");
        target.artical_iv = Utils.castView(view, R.id.artical_iv, "field 'artical_iv'", ImageView.class);
        viewArticalIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no listener, so unbind only nulls their
        // fields.
        target.recurit_tv_ad = Utils.findRequiredViewAsType(source, R.id.recurit_tv_ad, "field 'recurit_tv_ad'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_title_lines, "field 'head_title_lines' and method 'onClick'");
        target.head_title_lines = Utils.castView(view, R.id.head_title_lines, "field 'head_title_lines'", TextView.class);
        viewHeadTitleLines = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recurit_listview = Utils.findRequiredViewAsType(source, R.id.recurit_listview, "field 'recurit_listview'", RecyclerView.class);
        target.singup_type = Utils.findRequiredViewAsType(source, R.id.singup_type, "field 'singup_type'", TextView.class);
        target.contact_mode = Utils.findRequiredViewAsType(source, R.id.contact_mode, "field 'contact_mode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
        target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        viewIvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_text, "field 'refresh_text' and method 'onClick'");
        target.refresh_text = Utils.castView(view, R.id.refresh_text, "field 'refresh_text'", TextView.class);
        viewRefreshText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining lookups are display-only containers and texts; none of them gets a
        // listener.
        target.network_wrong_rl = Utils.findRequiredViewAsType(source, R.id.network_wrong_rl, "field 'network_wrong_rl'", RelativeLayout.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
        target.down_load_recurit_file = Utils.findRequiredViewAsType(source, R.id.down_load_recurit_file, "field 'down_load_recurit_file'", TextView.class);
        target.recruit_gonggao = Utils.findRequiredViewAsType(source, R.id.recruit_gonggao, "field 'recruit_gonggao'", TextView.class);
        target.recruit_zhiweiyaoqiu = Utils.findRequiredViewAsType(source, R.id.recruit_zhiweiyaoqiu, "field 'recruit_zhiweiyaoqiu'", TextView.class);
        target.recruit_lianxi = Utils.findRequiredViewAsType(source, R.id.recruit_lianxi, "field 'recruit_lianxi'", TextView.class);
        target.recruit_baoming = Utils.findRequiredViewAsType(source, R.id.recruit_baoming, "field 'recruit_baoming'", TextView.class);
        target.recurit_father_ll = Utils.findRequiredViewAsType(source, R.id.recurit_father_ll, "field 'recurit_father_ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submit_resume, "field 'submit_resume' and method 'onClick'");
        target.submit_resume = Utils.castView(view, R.id.submit_resume, "field 'submit_resume'", TextView.class);
        viewSubmitResume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.artical_tv_title = null;
        target.recurit_info_tv_time = null;
        target.recurit_info_tv_company = null;
        target.artical_iv = null;
        target.recurit_tv_ad = null;
        target.head_title_lines = null;
        target.recurit_listview = null;
        target.singup_type = null;
        target.contact_mode = null;
        target.back_iv = null;
        target.head_title = null;
        target.iv_share = null;
        target.iv_collect = null;
        target.refresh_text = null;
        target.network_wrong_rl = null;
        target.details_iv = null;
        target.loading_ll_details = null;
        target.down_load_recurit_file = null;
        target.recruit_gonggao = null;
        target.recruit_zhiweiyaoqiu = null;
        target.recruit_lianxi = null;
        target.recruit_baoming = null;
        target.recurit_father_ll = null;
        target.submit_resume = null;

        // Listeners are removed through the fields kept here, because the target's fields were
        // just nulled. Clearing them also drops each listener's reference to the activity.
        viewCompany.setOnClickListener(null);
        viewCompany = null;
        viewArticalIv.setOnClickListener(null);
        viewArticalIv = null;
        viewHeadTitleLines.setOnClickListener(null);
        viewHeadTitleLines = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewIvCollect.setOnClickListener(null);
        viewIvCollect = null;
        viewRefreshText.setOnClickListener(null);
        viewRefreshText = null;
        viewSubmitResume.setOnClickListener(null);
        viewSubmitResume = null;
    }
}
