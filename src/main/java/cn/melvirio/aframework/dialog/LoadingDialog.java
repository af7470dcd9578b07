/*
 * Process-wide holder of one non-cancelable ProgressDialog. show creates it on first use and
 * updates its message, and dismiss closes it and drops it, so the next show builds a new one.
 * Exceptions from either are printed and swallowed.
 */
package cn.melvirio.aframework.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度框
 */
public class LoadingDialog {

	private static LoadingDialog instance;
	private ProgressDialog progressDialog = null;

	private LoadingDialog() {
	}

	public static synchronized LoadingDialog getInstance() {
		if (instance == null) {
			instance = new LoadingDialog();
		}
		return instance;
	}

	public void dismiss() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show(Context context, CharSequence msg) {
		if (context == null) {
			return;
		}
		try {
			// Reused while it exists, so a show with another context keeps the dialog built with
			// the earlier one until dismiss.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
			}
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(msg);
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
