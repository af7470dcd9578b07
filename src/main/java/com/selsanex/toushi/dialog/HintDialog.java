/*
 * A reusable message dialog with a cancel button, a confirm button, a divider between them, and
 * one ResultCallback that each show method replaces before showing. Most show methods first call
 * setButtonMode, which clears the message, restores the default button labels and sets which
 * buttons are visible, then write their own text. A few set visibility themselves and skip that
 * reset. onClick maps the cancel view to onSuccess and the confirm view to onFailure, then
 * dismisses.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.ResultCallback;

import com.selsanex.toushi.R;

public class HintDialog extends BaseDialog {

	public TextView messageView;
	public TextView cancelView;
	public TextView confirmView;
	public View middleLineView;

	/**
	 * Every show method replaces this; while it is null, onClick returns early and the dialog
	 * stays open.
	 */
	private ResultCallback listener;

	public HintDialog(Context context) {
		super(context);
	}

	public HintDialog(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	public Dialog createDialog(Context context) {
		View view = View.inflate(context, R.layout.search_hisroty_delete_dialog, null);
		messageView = (TextView) view.findViewById(R.id.tv_hint_message);
		cancelView = (TextView) view.findViewById(R.id.tv_hint_cancel);
		confirmView = (TextView) view.findViewById(R.id.tv_hint_confirm);
		middleLineView = view.findViewById(R.id.lint_hint_middle);
		// Both buttons go through onClick, which forwards to the current listener.
		// Show methods that need no callback set a no-op listener instead.
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		// Default colors are set only here, and no show method restores them, so any recoloring of
		// buttons or message stays in place for later show calls.
		cancelView.setTextColor(context.getResources().getColor(R.color.dialog_cancle_color));
		confirmView.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
		return createCenterDialog(view, context);
	}

    public void showNonCancelable(CharSequence ok, CharSequence cancel, CharSequence title, CharSequence message, ResultCallback listener) {
	    // Uses the dialog object from the base class; nothing here turns cancelable back on, so it
	    // also applies to later shows of this instance.
	    dialog.setCancelable(false);
        setButtonMode(2);
        // The ok text goes on the cancel view, so tapping it calls onSuccess; the cancel text goes
        // on the confirm view, which calls onFailure.
        cancelView.setText(ok);
        confirmView.setText(cancel);
        messageView.setText(message);
        this.listener = listener;
        showDialog();
    }

	public void showColoredTwoButtons(CharSequence cancel, CharSequence ok, CharSequence title, CharSequence message, ResultCallback listener) {
		setButtonMode(2);
		cancelView.setText(cancel);
		confirmView.setText(ok);
		messageView.setText(message);
		confirmView.setTextColor(context.getResources().getColor(R.color.dialog_cancle_color));
		cancelView.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));

		this.listener = listener;
		showDialog();
	}

	public void showRedConfirm(CharSequence cancel, CharSequence ok, CharSequence title, CharSequence message, ResultCallback listener) {
		setButtonMode(2);
		cancelView.setText(cancel);
		confirmView.setText(ok);
		messageView.setText(message);
		confirmView.setTextColor(context.getResources().getColor(R.color.red));
		this.listener = listener;
		showDialog();
	}


	public void showMessageOneButton(CharSequence message, ResultCallback listener) {
		setButtonMode(1);
		messageView.setText(message);
		this.listener = listener;
		showDialog();

	}
	/**
	 * Skips setButtonMode, so it hides the cancel view and divider itself; the larger black
	 * message and colored confirm text stay for later calls.
	 */
	public void showOneButtonMessage(CharSequence message , CharSequence ok) {

		confirmView.setText(ok);
		cancelView.setVisibility(View.GONE);
		confirmView.setVisibility(View.VISIBLE);

		middleLineView.setVisibility(View.GONE);
		confirmView.setTextColor(context.getResources().getColor(R.color.lottery_color));
		messageView.setText(message);
		messageView.setTextColor(context.getResources().getColor(R.color.colorBlack));
		messageView.setTextSize(16);

		// A no-op listener lets the confirm button close the dialog through onClick while
		// later show methods can still install their own listener.
		listener = new ResultCallback() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailure() {

			}
		};
		showDialog();
	}
	public void showTitleOneButton(CharSequence title,CharSequence message, ResultCallback listener) {
		setButtonMode(1);
		messageView.setText(message);
		this.listener = listener;
		showDialog();
	}

	public void showTitleMessageOneButton(CharSequence title,CharSequence subTitle,CharSequence message, ResultCallback listener) {
		setButtonMode(1);
		// The title argument becomes the confirm button's label, set after setButtonMode so the
		// default label does not overwrite it.
		confirmView.setText(title);
		messageView.setText(message);
		this.listener = listener;
		showDialog();
	}



	public void showMessageTwoButtons(CharSequence message, ResultCallback listener) {
		setButtonMode(2);
		messageView.setText(message);
		this.listener = listener;
		showDialog();

	}

	public void showTitleTwoButtons(CharSequence title, CharSequence message, ResultCallback listener) {
		setButtonMode(2);
		messageView.setText(message);
		this.listener = listener;
		showDialog();
	}

	/**
	 * Places labels the same way as showNonCancelable: ok on the cancel view (onSuccess) and
	 * cancel on the confirm view (onFailure), but it stays cancelable unless an earlier call
	 * turned that off.
	 */
	public void showFullTwoButtons(CharSequence ok, CharSequence cancel, CharSequence title, CharSequence message, ResultCallback listener) {
		setButtonMode(2);
		cancelView.setText(ok);
		confirmView.setText(cancel);
		messageView.setText(message);
		this.listener = listener;
		showDialog();
	}

	/**
	 * 仅仅显示一个确认按钮
	 * @param message  提示内容
	 * @param ok       确认按钮文本
	 */
	public void showSimpleMessage(CharSequence message,CharSequence ok){
		// Works like showOneButtonMessage without the restyling; a no-op listener is installed so
		// a confirm tap still dismisses.
		confirmView.setText(ok);
		cancelView.setVisibility(View.GONE);
		confirmView.setVisibility(View.VISIBLE);

		middleLineView.setVisibility(View.GONE);
		messageView.setText(message);

		listener = new ResultCallback() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailure() {

			}
		};
		showDialog();
	}
	/**
	 * 只显示一个确认按钮，并带回调
	 * @param message  提示文字
	 * @param ok        确认按钮文本
	 * @param listener  回调事件
	 */
	public void showOneButtonDialog(CharSequence message , CharSequence ok, ResultCallback listener) {
		confirmView.setText(ok);
		cancelView.setVisibility(View.GONE);
		confirmView.setVisibility(View.VISIBLE);

		middleLineView.setVisibility(View.GONE);
		messageView.setText(message);
		// With a null listener a confirm tap does nothing, because onClick returns before
		// dismissing.
		this.listener = listener;

		showDialog();
	}
	public void showStyledTwoButtons(CharSequence message , CharSequence ok ,CharSequence canel,  ResultCallback listener) {

		confirmView.setText(ok);
		cancelView.setText(canel);
		cancelView.setVisibility(View.VISIBLE);
		confirmView.setVisibility(View.VISIBLE);

		// Both buttons are shown but the divider is hidden; there is no setButtonMode call, so
		// both labels are written here.
		middleLineView.setVisibility(View.GONE);
		confirmView.setTextColor(context.getResources().getColor(R.color.lottery_color));
		cancelView.setTextColor(context.getResources().getColor(R.color.colorBlack));
		messageView.setTextColor(context.getResources().getColor(R.color.colorBlack));
		messageView.setText(message);
		messageView.setTextSize(16);


		this.listener = listener;
		showDialog();

	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.tv_hint_cancel) {
			listener.onSuccess();
		}
		if (v.getId() == R.id.tv_hint_confirm) {
			listener.onFailure();
		}
		dismissDialog();
	}

	/**
	 * 1：只显示确认按钮；2：显示取消和确认按钮
	 */
	public void setButtonMode(int mode) {

		// Clearing the message here means callers must set their message after this call, as every
		// show method that calls it does.
		messageView.setText(null);

		cancelView.setText(context.getResources().getString(R.string.cancel));
		confirmView.setText(context.getResources().getString(R.string.confirm));


		// Any mode other than 1 or 2 leaves visibility as the previous show left it; labels and
		// message are still reset.
		if (mode == 1) {
			cancelView.setVisibility(View.GONE);
			confirmView.setVisibility(View.VISIBLE);
			middleLineView.setVisibility(View.GONE);
		} else if (mode == 2) {
			cancelView.setVisibility(View.VISIBLE);
			confirmView.setVisibility(View.VISIBLE);
			middleLineView.setVisibility(View.VISIBLE);
		}
	}


}
