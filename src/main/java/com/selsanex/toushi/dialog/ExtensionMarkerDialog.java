/*
 * Note editor that shows a text box with a live "n/200" character counter, is pre-filled by
 * setNote, and returns the typed text on confirm. createDialog binds the input, counter, confirm
 * and close views. setNote chooses between showing a hint and pre-filling the box, then shows the
 * dialog. Confirm dispatches position 0 with the input text, and both confirm and close dismiss.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.R;

public class ExtensionMarkerDialog extends BaseDialog {

    private TextView wordCountText;
    private EditText inputEdit;
    private TextView confirmView;
    private ImageView dismissView;

    public ExtensionMarkerDialog(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_extension_add_marker, null);
        confirmView = view.findViewById(R.id.give_friend_word_confrim);
        dismissView = view.findViewById(R.id.dis_iv);
        inputEdit = view.findViewById(R.id.money_find_project_intention);
        wordCountText = view.findViewById(R.id.words_size_tv);
        confirmView.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        // All three callbacks rewrite the counter, and the last one wins; typing a fifth character
        // shows 4/200 in beforeTextChanged, then 5/200 in the other two.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                wordCountText.setText(s.length()+"/200");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordCountText.setText(s.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                wordCountText.setText(s.toString().length()+"/200");
            }
        });
        return createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public void setNote(String note) {
        // The placeholder string counts as "no note": it becomes the hint and the box is cleared,
        // so the user never edits the placeholder itself. A null note throws NullPointerException
        // at equals.
        if (note.equals("添加备注")) {
            inputEdit.setHint("添加备注");
            inputEdit.setText("");
        } else {
            inputEdit.setText(note);
            // Puts the cursor at the end of the existing text; a 12-character note places it at
            // index 12.
            inputEdit.setSelection(note.length());
        }
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.give_friend_word_confrim:
                // Position 0 carries the current input, read through ToastUtils.getText, as its
                // extra argument.
                callbackListener.dispatch(0, ToastUtils.getText(inputEdit));
                break;
        }
        // The close icon has no case, so it only dismisses.
        dismissDialog();
    }
}
