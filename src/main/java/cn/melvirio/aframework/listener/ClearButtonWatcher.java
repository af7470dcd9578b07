/*
 * Shows a clear button only when its EditText has text, and optionally only while the field has
 * focus. The constructor installs a focus listener that records focus and a click listener that
 * empties the field. Neither constructor adds the watcher to the EditText, so the caller must
 * register it as a text watcher.
 */
package cn.melvirio.aframework.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class ClearButtonWatcher implements TextWatcher {

    /**
     * focused is kept up to date by the focus listener; onlyWhenFocused is fixed at construction.
     */
    private boolean focused, onlyWhenFocused;
    private EditText editText;
    private ImageView clearButton;

    public ClearButtonWatcher(EditText et, ImageView iv) {
        this(et, iv, false);
    }

    public ClearButtonWatcher(EditText et, ImageView iv, boolean whenFocused) {
        this.editText = et;
        this.clearButton = iv;
        onlyWhenFocused = whenFocused;
        // This replaces any focus listener already set on the EditText. It only records focus and
        // does not change visibility; the button is updated at the next text change.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focused = hasFocus;
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null text empties the field. If this watcher is registered on the field,
                // that change reaches afterTextChanged, which then hides the button.
                editText.setText(null);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focused mode requires both focus and non-empty text to show the button. Otherwise the
        // button's visibility depends on the text alone.
        if (onlyWhenFocused) {
            if (focused && !TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
