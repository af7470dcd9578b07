/*
 * Binds CardBagFragment's five view fields by ID: the list, the empty placeholder and its image, a
 * details image and a loading container. Each lookup uses findRequiredViewAsType, which fails when
 * the ID is missing or the view has another type. unbind nulls the same five fields and the stored
 * target, so a second unbind throws IllegalStateException; the views themselves are left as they
 * are.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class CardBagFragment_ViewBinding implements Unbinder {
    private CardBagFragment target;

    @UiThread
    public CardBagFragment_ViewBinding(CardBagFragment target, View source) {
        this.target = target;

        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ImageView.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardBagFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribe_rl = null;
        target.no_data = null;
        target.no_data_rl = null;
        target.details_iv = null;
        target.loading_ll_details = null;
    }
}
