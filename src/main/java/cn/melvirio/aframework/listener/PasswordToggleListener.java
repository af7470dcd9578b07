/*
 * Toggles an EditText between hidden and visible password text from a checkbox-style button.
 * Masked password input is set at construction, so the field starts hidden before any toggle.
 */
package cn.melvirio.aframework.listener;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;
import android.widget.EditText;

public class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

	private EditText mEditText;

	public PasswordToggleListener(EditText editText) {
		mEditText = editText;
		mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		else
			mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The cursor is moved to the end of the text after each input type change, so editing
		// continues at the end.
		Editable et = mEditText.getText();
		Selection.setSelection(et, et.length());
	}
}
