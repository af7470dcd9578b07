/*
 * Binds GiveOtherVipActivity's views and click handling the way ButterKnife-generated binders do.
 * The constructor looks up each required view under a root view and assigns it to the activity's
 * fields. For the six clickable views it keeps a reference and installs a
 * DebouncingOnClickListener that forwards to activity.onClick. unbind clears the activity fields
 * and those listeners, and may run only once.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.MyGridView;

public class GiveOtherVipActivity_ViewBinding implements Unbinder {
	private GiveOtherVipActivity activity;
	/**
	 * These references are kept only so that unbind can remove their click listeners after the
	 * activity's fields are cleared.
	 */
	private View backIvView;
	private View giveReceiveRecordView;
	private View payRightNowView;
	private View vipRechargeXieyiView;
	private View giveFriendWordLlView;
	private View updateWordView;

	@UiThread
	public GiveOtherVipActivity_ViewBinding(GiveOtherVipActivity activity) {
		// With no root given, the window's decor view is used, so the lookups cover the whole
		// activity layout.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public GiveOtherVipActivity_ViewBinding(final GiveOtherVipActivity activity, View view) {
		this.activity = activity;
		// A required lookup fails with an exception naming the field when the id is missing from
		// the layout or the view has the wrong type.
		activity.vip_pay_gridview = Utils.findRequiredViewAsType(view, R.id.vip_pay_gridview, "field 'vip_pay_gridview'", MyGridView.class);
		// view1 is reused for each clickable view: it is found, cast into the activity field,
		// saved in its holder field, and then given the listener.
		View view1;
		view1 = Utils.findRequiredView(view, R.id.back_iv, "field 'back_iv' and method 'onClick'");
		activity.back_iv = Utils.castView(view1, R.id.back_iv, "field 'back_iv'", ImageView.class);
		backIvView = view1;
		// The debouncing listener collapses rapid repeated taps into a single onClick, which
		// matters for the pay and record buttons that start requests or screens.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClick(p0);
			}
		});
		activity.head_title = Utils.findRequiredViewAsType(view, R.id.head_title, "field 'head_title'", TextView.class);
		view1 = Utils.findRequiredView(view, R.id.give_receive_record, "field 'give_receive_record' and method 'onClick'");
		activity.give_receive_record = Utils.castView(view1, R.id.give_receive_record, "field 'give_receive_record'", TextView.class);
		giveReceiveRecordView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClick(p0);
			}
		});
		view1 = Utils.findRequiredView(view, R.id.pay_right_now, "field 'pay_right_now' and method 'onClick'");
		activity.pay_right_now = Utils.castView(view1, R.id.pay_right_now, "field 'pay_right_now'", TextView.class);
		payRightNowView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClick(p0);
			}
		});
		view1 = Utils.findRequiredView(view, R.id.vip_recharge_xieyi_tv, "field 'vip_recharge_xieyi_tv' and method 'onClick'");
		activity.vip_recharge_xieyi_tv = Utils.castView(view1, R.id.vip_recharge_xieyi_tv, "field 'vip_recharge_xieyi_tv'", TextView.class);
		vipRechargeXieyiView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClick(p0);
			}
		});
		activity.et_phone_give_other = Utils.findRequiredViewAsType(view, R.id.et_phone_give_other, "field 'et_phone_give_other'", EditText.class);
		view1 = Utils.findRequiredView(view, R.id.give_friend_word_ll, "field 'give_friend_word_ll' and method 'onClick'");
		activity.give_friend_word_ll = Utils.castView(view1, R.id.give_friend_word_ll, "field 'give_friend_word_ll'", LinearLayout.class);
		giveFriendWordLlView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClick(p0);
			}
		});
		activity.word_tv = Utils.findRequiredViewAsType(view, R.id.word_tv, "field 'word_tv'", TextView.class);
		view1 = Utils.findRequiredView(view, R.id.update_word, "field 'update_word' and method 'onClick'");
		activity.update_word = Utils.castView(view1, R.id.update_word, "field 'update_word'", TextView.class);
		updateWordView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onClick(p0);
			}
		});
		activity.toushi_vip = Utils.findRequiredViewAsType(view, R.id.toushi_vip, "field 'toushi_vip'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GiveOtherVipActivity activity = this.activity;
		// A second call throws, because the activity reference has already been set to null by the
		// first call.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;
		activity.vip_pay_gridview = null;
		activity.back_iv = null;
		activity.head_title = null;
		activity.give_receive_record = null;
		activity.pay_right_now = null;
		activity.vip_recharge_xieyi_tv = null;
		activity.et_phone_give_other = null;
		activity.give_friend_word_ll = null;
		activity.word_tv = null;
		activity.update_word = null;
		activity.toushi_vip = null;

		// Removing the listeners drops the anonymous classes that hold the activity, so the views
		// no longer keep it reachable.
		backIvView.setOnClickListener(null);
		backIvView = null;
		giveReceiveRecordView.setOnClickListener(null);
		giveReceiveRecordView = null;
		payRightNowView.setOnClickListener(null);
		payRightNowView = null;
		vipRechargeXieyiView.setOnClickListener(null);
		vipRechargeXieyiView = null;
		giveFriendWordLlView.setOnClickListener(null);
		giveFriendWordLlView = null;
		updateWordView.setOnClickListener(null);
		updateWordView = null;
	}
}
