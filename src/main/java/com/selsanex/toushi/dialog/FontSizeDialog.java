/*
 * Lets the user pick a font size on a FontSizeView and toggle a night-mode switch. The size is
 * written to preferences as soon as the view reports a change through onChangeListener, not when
 * confirm is tapped. The switch state is forwarded to an external OnSwitchChangedListener, and the
 * confirm and close buttons only dismiss.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.response.SpUtils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.widget.FontSizeView;

public class FontSizeDialog extends BaseDialog implements FontSizeView.OnChangeCallbackListener {

	private TextView confirmView;
	private Switch switchView;
	private FontSizeView fontSizeView;
	private int fontSize;
	private ImageView closeView;
	private View rootView;
	private OnSwitchChangedListener switchCallback;
	public FontSizeDialog(Activity context) {
		super(context);
	}

	@Override
	public Dialog createDialog(Context context) {
		rootView = View.inflate(context, R.layout.font_size_change_dialog, null);
		confirmView = (TextView) rootView.findViewById(R.id.tv_confirm);
		fontSizeView = (FontSizeView) rootView.findViewById(R.id.fsv_font_size);
		switchView = (Switch) rootView.findViewById(R.id.pay_switch);
		closeView = (ImageView) rootView.findViewById(R.id.diss);
		confirmView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		// The switch is set from the stored night-mode flag before its listener is attached, so
		// this initial setChecked reports nothing to switchCallback.
		boolean nightMode = UserPrefs.isNightMode();
		if (nightMode){
			switchView.setChecked(true);
		}else {
			switchView.setChecked(false);
		}
		fontSizeView.setChangeCallbackListener(this);
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// There is no null check here, so setSwitchCallback has to be called before the
				// user can toggle the switch.
				switchCallback.onSwitchChanged(isChecked);
			}
		});

		return createDefaultDialog(rootView, context);
	}

	@Override
	public void onChangeListener(int currentFontSize) {
		fontSize = currentFontSize;
		// Saved as an int under "textsize", as FontSizeChangeActivity reads it.
		SpUtils.putData(context,"textsize", currentFontSize);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			// Nothing extra happens on confirm because the size was already saved in
			// onChangeListener; both buttons reach dismissDialog.
			break;
		}
		dismissDialog();
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * Forwards to the FontSizeView assigned in createDialog, so the dialog's views must exist
	 * before this is called.
	 */
	public void setFontSizePosition(int groupPosition, int childPosition) {
		fontSizeView.setDefaultPosition(groupPosition, childPosition);
	}
	public void setSwitchCallback(OnSwitchChangedListener switchCallback) {
		this.switchCallback = switchCallback;
	}
}
