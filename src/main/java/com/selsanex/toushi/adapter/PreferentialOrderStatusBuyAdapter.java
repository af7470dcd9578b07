/*
 * Shows one row for each benefit account. Rows of type 0 show a phone number that is already set;
 * rows of type 1 let the user type one. In an edit row, the confirm button appears only while the
 * field has focus and holds text, and a text watcher is attached on focus and removed when focus
 * is lost. Pressing confirm hands the row position and the typed text to the
 * OnPhoneConfirmListener set from outside.
 */
package com.selsanex.toushi.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.BenefitChildBean;

import cn.melvirio.aframework.response.ToastUtils;

import java.util.List;

public class PreferentialOrderStatusBuyAdapter extends BaseMultiItemQuickAdapter<BenefitChildBean, BaseViewHolder> {

    /**
     * The layoutResId argument is ignored; layouts come from the item types registered below.
     */
    public PreferentialOrderStatusBuyAdapter(int layoutResId, @Nullable List<BenefitChildBean> beans) {
        super(beans);

        // bean.itemType picks the layout: 0 for the read-only row and 1 for the editable row;
        // convert branches on the same value.
        addItemType(0, R.layout.item_preferential_order_have_phone);
        addItemType(1, R.layout.item_preferential_order_edit_phone);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, BenefitChildBean bean) {
        if (bean.itemType == 0) {
            TextView left = viewHolder.getView(R.id.preferential_order_stats_buy_grant_acconunt_tv_save_left);
            TextView right = viewHolder.getView(R.id.preferential_order_stats_buy_grant_acconunt_tv_save);
            // The label counts from 1, for example layout position 0 shows "发放账号1：".
            left.setText("发放账号" + (viewHolder.getLayoutPosition() + 1) + "：");
            right.setText(bean.phone);
        } else {
            final EditText editText = viewHolder.getView(R.id.preferential_order_stats_buy_grant_acconunt_et_edit);
            final TextView confirm = viewHolder.getView(R.id.preferential_order_stats_buy_grant_acconunt_et_edit_confirm);
            TextView left = viewHolder.getView(R.id.preferential_order_stats_buy_grant_acconunt_et_edit_left);
            left.setText("发放账号" + (viewHolder.getLayoutPosition() + 1) + "：");
            editText.setText(bean.phone);
            // Sets the starting state for a freshly bound row: the button shows only if the field
            // already has focus and is not empty.
            confirm.setVisibility(editText.hasFocus() && !TextUtils.isEmpty(ToastUtils.getText(editText)) ? View.VISIBLE : View.GONE);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the text at click time, so the listener gets what is typed now, not
                    // the phone value the row was bound with; the listener must be set before any
                    // click.
                    phoneConfirmListener.onPhoneConfirm(viewHolder.getLayoutPosition(), ToastUtils.getText(editText));
                }
            });

            // A new watcher is made on every bind; it only reacts while the field has focus,
            // showing the button when text is present and hiding it when the field is emptied.
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editText.hasFocus()) {
                        confirm.setVisibility(TextUtils.isEmpty(ToastUtils.getText(editText)) ? View.GONE : View.VISIBLE);
                    }
                }
            };

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isAddListener) {

                    // Adding the watcher only on focus keeps setText from a later bind from firing
                    // it, and removing it on blur stops a recycled row from reacting to old input.
                    if (isAddListener) {
                        // 获得焦点时监听输入
                        editText.addTextChangedListener(textWatcher);
                    } else {
                        // 失去焦点时移除监听
                        editText.removeTextChangedListener(textWatcher);
                    }
                }
            });

        }
    }

    /**
     * Set through setOnPhoneConfirmListener and called from the confirm button in edit rows.
     */
    public OnPhoneConfirmListener phoneConfirmListener;

    public void setOnPhoneConfirmListener(OnPhoneConfirmListener itemClickListener) {
        this.phoneConfirmListener = itemClickListener;
    }

    public interface OnPhoneConfirmListener {
        public void onPhoneConfirm(int position, String phone);
    }
}
