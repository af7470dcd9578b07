/*
 * Lets the user fill in four optional fields (open bank, bank code, phone, area), keeps them in
 * SpUtils preferences, and reports back how many were filled. initListeners first copies the saved
 * values into the fields, then tints the save button, then attaches the watchers. Because the
 * watchers are attached after setText, restoring the values fires none of them. After that, the
 * save button's color follows whether any field has text. A save click writes all four values,
 * counts the non-empty ones and finishes with result code 101.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  更多信息
 */
public class InvoiceMoreMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.invoice_more_open_bank)
    EditText invoice_more_open_bank;
    @BindView(R.id.invoice_et_bank_code)
    EditText invoice_et_bank_code;
    @BindView(R.id.invoice_et_phone)
    EditText invoice_et_phone;
    @BindView(R.id.invoice_et_area)
    EditText invoice_et_area;
    @BindView(R.id.invoice_more_tv_save)
    TextView invoice_more_tv_save;


    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_invoice_more_message);
    }

    @Override
    public void initView() {
        head_title.setText("更多内容");
    }

    @Override
    public void initListeners() {

        // Each key defaults to an empty string, so a first visit shows blank fields; the cast
        // assumes the stored value is a String.
        invoice_more_open_bank.setText((String) SpUtils.get(activity,"open_bank",""));
        invoice_et_bank_code.setText((String) SpUtils.get(activity,"bank_code",""));
        invoice_et_phone.setText((String) SpUtils.get(activity,"message_phone",""));
        invoice_et_area.setText((String) SpUtils.get(activity,"message_area",""));

        // 检查初始输入框的状态
        updateSaveButtonColor(invoice_more_open_bank);
        updateSaveButtonColor(invoice_et_bank_code);
        updateSaveButtonColor(invoice_et_phone);
        updateSaveButtonColor(invoice_et_area);

        // 添加TextWatcher
        addTextWatchers(invoice_more_open_bank, invoice_et_phone, invoice_et_bank_code, invoice_et_area);
        // Each call pairs one field with the other three, in any order. The watcher reads exactly
        // three others, by index 0 to 2, so a call with fewer would throw.
        addTextWatchers(invoice_et_bank_code, invoice_et_phone, invoice_more_open_bank, invoice_et_area);
        addTextWatchers(invoice_et_phone, invoice_et_bank_code, invoice_more_open_bank, invoice_et_area);
        addTextWatchers(invoice_et_area, invoice_et_bank_code, invoice_more_open_bank, invoice_et_phone);
    }

    /**
     * The watcher acts only in onTextChanged. Text in the edited field always highlights the save
     * button. An empty edited field turns it gray only when the three others are empty too. For
     * example, clearing the phone while the area still holds text leaves the button highlighted.
     */
    private void addTextWatchers(EditText editText, EditText... otherEditTexts) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 检查当前输入框和所有其他输入框
                if (!TextUtils.isEmpty(s)) {
                    invoice_more_tv_save.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_tab_select_color));
                } else if (TextUtils.isEmpty(s) &&
                        TextUtils.isEmpty(ToastUtils.getText(otherEditTexts[0])) &&
                        TextUtils.isEmpty(ToastUtils.getText(otherEditTexts[1])) &&
                        TextUtils.isEmpty(ToastUtils.getText(otherEditTexts[2]))) {
                    invoice_more_tv_save.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorTextLighterGray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only ever sets the highlight color, never gray. Calling it for all four fields highlights
     * the button if any one has text, and otherwise leaves the layout's initial color.
     */
    private void updateSaveButtonColor(EditText editText) {
        if (!TextUtils.isEmpty(ToastUtils.getText(editText))) {
            invoice_more_tv_save.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_tab_select_color));
        }
    }

    @OnClick({R.id.back_iv,R.id.invoice_more_tv_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.invoice_more_tv_save:
                // A click with all four fields empty does nothing and keeps the screen open.
                if (!TextUtils.isEmpty(ToastUtils.getText(invoice_more_open_bank))
                        || !TextUtils.isEmpty(ToastUtils.getText(invoice_et_bank_code))
                        || !TextUtils.isEmpty(ToastUtils.getText(invoice_et_phone))
                        || !TextUtils.isEmpty(ToastUtils.getText(invoice_et_area))){
                    // All four keys are written, empty ones included, so clearing a field and
                    // saving erases its stored value.
                    SpUtils.put(activity,"open_bank",ToastUtils.getText(invoice_more_open_bank));
                    SpUtils.put(activity,"bank_code",ToastUtils.getText(invoice_et_bank_code));
                    SpUtils.put(activity,"message_phone",ToastUtils.getText(invoice_et_phone));
                    SpUtils.put(activity,"message_area",ToastUtils.getText(invoice_et_area));

                    List<String> list = new ArrayList<>();
                    list.add(ToastUtils.getText(invoice_more_open_bank));
                    list.add(ToastUtils.getText(invoice_et_bank_code));
                    list.add(ToastUtils.getText(invoice_et_phone));
                    list.add(ToastUtils.getText(invoice_et_area));

                    // Walking from the end lets remove(i) drop an item without shifting the items
                    // not yet visited. With only bank code and phone filled, the list ends with
                    // two items and size is 2.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (TextUtils.isEmpty(list.get(i))) {
                            list.remove(i);
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("size",list.size());
                    setResult(101,intent);

                    finish();
                }

                break;
        }
    }
}
