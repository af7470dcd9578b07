/*
 * Centered hint dialog with a title, a message and one or two buttons. Each show method resets
 * texts and button layout through configureButtons, puts its own texts over them, stores the
 * ResultCallback and shows the dialog. The views come from createDialog, and the one callback
 * field is replaced on every show, so only the latest caller is told of a click.
 */
package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.ResultCallback;

public class HintDialog extends BaseDialog {

	public TextView titleView, messageView, cancelView, confirmView;
	public View middleView;

	public HintDialog(Context context) {
		super(context);
	}

	/**
	 * Resets title, message and button texts to defaults, so it must run before the caller's texts
	 * are set. One button hides cancel and the middle view, two shows all three, and any other
	 * count leaves visibility as it was.
	 */
	private void configureButtons(int buttonCount) {
		titleView.setText(context.getResources().getString(R.string.hint));
		messageView.setText(null);
		cancelView.setText(context.getResources().getString(R.string.cancel));
		confirmView.setText(context.getResources().getString(R.string.confirm));
		if (buttonCount == 1) {
			cancelView.setVisibility(View.GONE);
			confirmView.setVisibility(View.VISIBLE);
			middleView.setVisibility(View.GONE);
		} else if (buttonCount == 2) {
			cancelView.setVisibility(View.VISIBLE);
			confirmView.setVisibility(View.VISIBLE);
			middleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Dialog createDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_default_hint, null);
		titleView = (TextView) view.findViewById(R.id.tv_hint_title);
		messageView = (TextView) view.findViewById(R.id.tv_hint_message);
		cancelView = (TextView) view.findViewById(R.id.tv_hint_cancel);
		confirmView = (TextView) view.findViewById(R.id.tv_hint_confirm);
		middleView = view.findViewById(R.id.lint_hint_middle);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		return createCenterDialog(view, context);
	}

	@Override
	public void onClick(View view) {
		// Without a callback a click does nothing, not even dismiss; cancel calls onSuccess and
		// confirm calls onFailure before the dialog closes.
		if (callback != null) {
			if (view.getId() == R.id.tv_hint_cancel) {
				callback.onSuccess();
			}
			if (view.getId() == R.id.tv_hint_confirm) {
				callback.onFailure();
			}
			dismissDialog();
		}
	}

	private ResultCallback callback;

	public void showMessage(CharSequence mesage, ResultCallback callback) {
		// 只有一个按钮
		configureButtons(1);
		messageView.setText(mesage);
		this.callback = callback;
		showDialog();
	}

	public void showTitleMessage(CharSequence title, CharSequence mesage, ResultCallback callback) {
		// 只有一个按钮
		configureButtons(1);
		titleView.setText(title);
		messageView.setText(mesage);
		this.callback = callback;
		showDialog();
	}

	/**
	 * One-button form with its own confirm text; the cancel view stays hidden.
	 */
	public void showCustomConfirm(CharSequence confirm, CharSequence title, CharSequence mesage, ResultCallback callback) {
		// 只有一个按钮
		configureButtons(1);
		confirmView.setText(confirm);
		titleView.setText(title);
		messageView.setText(mesage);
		this.callback = callback;
		showDialog();
	}

	public void showMessageWithCancel(CharSequence mesage, ResultCallback callback) {
		// 有两个按钮
		configureButtons(2);
		messageView.setText(mesage);
		this.callback = callback;
		showDialog();
	}

	public void showTitleMessageWithCancel(CharSequence title, CharSequence mesage, ResultCallback callback) {
		// 有两个按钮
		configureButtons(2);
		titleView.setText(title);
		messageView.setText(mesage);
		this.callback = callback;
		showDialog();
	}

	/**
	 * Two-button form in which all four texts come from the caller.
	 */
	public void showAllButtons(CharSequence cancel, CharSequence confirm, CharSequence title, CharSequence mesage, ResultCallback callback) {
		// 有两个按钮
		configureButtons(2);
		cancelView.setText(cancel);
		confirmView.setText(confirm);
		titleView.setText(title);
		messageView.setText(mesage);
		this.callback = callback;
		showDialog();
	}

	public HintDialog(Context context, EventCallback callbackListener) {
		super(context, callbackListener);
	}

}
