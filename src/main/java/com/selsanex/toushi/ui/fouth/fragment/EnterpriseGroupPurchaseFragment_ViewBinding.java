/*
 * Binds the views of a group-purchase fragment's layout to the fragment's fields and routes three
 * clickable views to the fragment's single onClick method. The constructor looks up each view by
 * id in the source view and keeps the clickable ones in its own fields. unbind later clears both
 * the fragment's fields and those listeners. unbind works once per binding, and a second call
 * throws.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class EnterpriseGroupPurchaseFragment_ViewBinding implements Unbinder {
    private EnterpriseGroupPurchaseFragment target;

    /**
     * Kept only so unbind can detach the click listener, since the fragment's own field is cleared
     * separately.
     */
    private View groupBuyNowView;

    private View groupBuyCountAddView;

    private View groupBuyCountReduceView;

    @UiThread
    public EnterpriseGroupPurchaseFragment_ViewBinding(final EnterpriseGroupPurchaseFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not the requested
        // type, so the fragment never receives a null or mis-typed view.
        target.group_buy_count_tv = Utils.findRequiredViewAsType(source, R.id.group_buy_count_tv, "field 'group_buy_count_tv'", TextView.class);
        target.group_buy_total_tv = Utils.findRequiredViewAsType(source, R.id.group_buy_total_tv, "field 'group_buy_total_tv'", TextView.class);
        // Fetched as a plain View first because the same object both receives the listener and is
        // stored in groupBuyNowView.
        view = Utils.findRequiredView(source, R.id.group_buy_now, "field 'group_buy_now' and method 'onClick'");
        target.group_buy_now = Utils.castView(view, R.id.group_buy_now, "field 'group_buy_now'", TextView.class);
        groupBuyNowView = view;
        // The debouncing listener ignores a second click that arrives before clicks are re-enabled
        // on the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners call the same onClick, so the fragment must tell them apart
                // by the clicked view's id.
                target.onClick(clickedView);
            }
        });
        target.group_buy_mark_second = Utils.findRequiredViewAsType(source, R.id.group_buy_mark_second, "field 'group_buy_mark_second'", TextView.class);
        target.group_buy_et_count = Utils.findRequiredViewAsType(source, R.id.group_buy_et_count, "field 'group_buy_et_count'", EditText.class);
        target.group_buy_save_money_tv = Utils.findRequiredViewAsType(source, R.id.group_buy_save_money_tv, "field 'group_buy_save_money_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.group_buy_count_add, "field 'group_buy_count_add' and method 'onClick'");
        target.group_buy_count_add = Utils.castView(view, R.id.group_buy_count_add, "field 'group_buy_count_add'", TextView.class);
        groupBuyCountAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_buy_count_reduce, "field 'group_buy_count_reduce' and method 'onClick'");
        target.group_buy_count_reduce = Utils.castView(view, R.id.group_buy_count_reduce, "field 'group_buy_count_reduce'", TextView.class);
        groupBuyCountReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.group_buy_vip_type_and_time = Utils.findRequiredViewAsType(source, R.id.group_buy_vip_type_and_time, "field 'group_buy_vip_type_and_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseGroupPurchaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call hit the check above.
        this.target = null;

        target.group_buy_count_tv = null;
        target.group_buy_total_tv = null;
        target.group_buy_now = null;
        target.group_buy_mark_second = null;
        target.group_buy_et_count = null;
        target.group_buy_save_money_tv = null;
        target.group_buy_count_add = null;
        target.group_buy_count_reduce = null;
        target.group_buy_vip_type_and_time = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        groupBuyNowView.setOnClickListener(null);
        groupBuyNowView = null;
        groupBuyCountAddView.setOnClickListener(null);
        groupBuyCountAddView = null;
        groupBuyCountReduceView.setOnClickListener(null);
        groupBuyCountReduceView = null;
    }
}
