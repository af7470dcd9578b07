/*
 * Limits an EditText to a decimal number with at most two digits after the point. It rewrites the
 * text from onTextChanged and puts the cursor at the end of the result.
 */
package cn.melvirio.aframework.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {

	private EditText editText;

	public DecimalInputWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Counts the digits after the first point. Example: "1.234" has 3, so the text is cut at
		// point index 1 + 3 to "1.23".
		if (s.toString().contains(".")) {
			int length = s.length() - 1 - s.toString().indexOf(".");
			if (length > 2) {
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}

		// A lone "." becomes "0.", with the cursor after the point at index 2.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		// A leading zero followed by anything but a point is cut back to "0". Example: "05"
		// becomes "0", while "0.5" is left alone.
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1 
				&& !s.toString().substring(1, 2).equals(".")) {
			editText.setText(s.subSequence(0, 1));
			editText.setSelection(1);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
