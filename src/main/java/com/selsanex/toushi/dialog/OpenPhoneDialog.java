/*
 * Collects one or more phone numbers for a top-up and reports them to the callback. fillPhoneRows
 * builds the rows: phoneList holds the same jiaYouId once per row as the row label, and
 * inputPhones holds each row's text at the same index. PhoneAdapter writes edits into inputPhones
 * while a field has focus. A buy tap first copies the text of every on-screen row into inputPhones
 * and then validates each row in order. It dispatches event 0 with the numbers only if all rows
 * pass. A successful buy and a close tap both blank all saved inputs and dismiss. The lists are
 * created in createDialog, so that must run before fillPhoneRows.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写手机号充值
 */
public class OpenPhoneDialog extends BaseDialog {

    private ImageView closeImage;
    private TextView buyNowText;
    private RecyclerView phoneRecyclerView;
    /**
     * Its size sets the row count, and each entry is shown as that row's label.
     */
    private List<String> phoneList;

    private PhoneAdapter phoneAdapter;

    /*收集输入的手机号*/
    private List<String> selectedPhones;

    /*每一行输入框当前的内容，与 phoneList 一一对应*/
    private List<String> inputPhones;

    public OpenPhoneDialog(Context context, EventCallback listener) {
        super(context, listener);

    }

    @Override
    public Dialog createDialog(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_preferential_open_phone, null);
        closeImage = view.findViewById(R.id.dis_iv);
        buyNowText = view.findViewById(R.id.dialog_preferential_buy_now);//立即购买
        phoneRecyclerView = view.findViewById(R.id.dialog_preferential_open_phone_lv);
        phoneList = new ArrayList<>();
        selectedPhones = new ArrayList<>();
        inputPhones = new ArrayList<>();
        buyNowText.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        // The adapter shares phoneList itself, so clearing and refilling it in fillPhoneRows
        // changes what the RecyclerView shows after a notify.
        phoneAdapter = new PhoneAdapter(phoneList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        phoneRecyclerView.setLayoutManager(layoutManager);
        phoneRecyclerView.setAdapter(phoneAdapter);

        return createMatchWidthDialog(view, mContext, Gravity.CENTER, android.R.style.Animation_InputMethod);
    }

    /**
     * 根据所选的面额数量填充手机号输入框
     */
    public void fillPhoneRows(String jiaYouId, String count) {
        phoneList.clear();
        inputPhones.clear();
        // count must parse as an int, or Integer.valueOf throws NumberFormatException; "3" gives
        // three rows, and "0" gives none, which a buy tap then sends as "[]".
        for (int i = 0; i < Integer.valueOf(count); i++) {
            phoneList.add(jiaYouId);
            inputPhones.add(i == 0 ? (String) SpUtils.getData(context, "user_phone", "") : "");
        }
        // Rebinds every row so the EditTexts show the fresh inputPhones values.
        phoneAdapter.notifyDataSetChanged();
        showDialog();

    }

    /**
     * 这里只采集
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //立即购买
            case R.id.dialog_preferential_buy_now:
                /*每次都应该清除条目*/
                selectedPhones.clear();
                /*屏幕上的各行按其位置取输入框的内容*/
                for (int i = 0; i < phoneRecyclerView.getChildCount(); i++) {
                    // Only attached child views are read; rows scrolled off screen keep whatever
                    // their watchers saved in inputPhones.
                    View row = phoneRecyclerView.getChildAt(i);
                    // Child order need not match data order, so the adapter position maps each
                    // child to its slot; a row being removed reports NO_POSITION and is skipped.
                    int position = phoneRecyclerView.getChildAdapterPosition(row);
                    if (position != RecyclerView.NO_POSITION && position < inputPhones.size()) {
                        EditText et_friends_phone_one = row.findViewById(R.id.item_et_friends_phone_one);
                        inputPhones.set(position, ToastUtils.getText(et_friends_phone_one));
                    }
                }
                /*如果条目中的任意一个手机号为空，回调函数不执行*/
                for (int i = 0; i < phoneList.size(); i++) {
                    //对每一行保存的输入进行遍历
                    String phone = inputPhones.get(i);
                    // The first empty or malformed number shows a toast and returns, so the dialog
                    // stays open with the inputs kept; the next buy tap clears selectedPhones and
                    // starts over.
                    if (TextUtils.isEmpty(phone)){
                        ToastUtils.showToast(context,"手机号不可为空", true);
                        return;
                    }
                    if (!PhoneUtils.isPhoneNumber(phone)) {
                        ToastUtils.showToast(context, "请输入正确手机号", true);
                        return;
                    }
                    selectedPhones.add(phone);
                }

                // The numbers go out as one string in List.toString form, for two rows "[first,
                // second]", with event 0.
                callbackListener.dispatch(0, selectedPhones.toString());
                break;
        }
        /*清除所有的条目*/
        for (int i = 0; i < phoneList.size(); i++) {
            //对每一行保存的输入进行遍历
            // Runs after a successful buy and after close alike, so the next fillPhoneRows starts
            // with blank inputs except for the first row's default.
            inputPhones.set(i, "");

        }
        // Rebinding after the reset blanks every visible field, row 0 included, before the dialog
        // closes.
        phoneAdapter.notifyDataSetChanged();
        dismissDialog();
    }

    class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhoneAdapter(List<String> phoneList) {
            super(R.layout.item_dialog_preferential_oepn_phone, phoneList);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The row label shows the jiaYouId stored for that row.
            TextView textView = helper.getView(R.id.item_tv_friends_phone_one);
            textView.setText(item);

            EditText et_friends_phone_one = helper.getView(R.id.item_et_friends_phone_one);

            //设置第一个手机号为默认项
            // Each row shows its saved input; only the first row starts prefilled, with the
            // stored user_phone, which defaults to an empty string.
            et_friends_phone_one.setText(inputPhones.get(helper.getLayoutPosition()));

            // A fresh watcher per bind writes this field's text into inputPhones at the row's
            // current adapter position.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = helper.getAdapterPosition();
                    // The guard drops edits from a row no longer bound to data, or whose position
                    // lies past the end of a shorter refill.
                    if (position != RecyclerView.NO_POSITION && position < inputPhones.size()) {
                        inputPhones.set(position, ToastUtils.getText(et_friends_phone_one));
                    }
                }
            };

            // The watcher is attached only while the field has focus, so setText calls on
            // unfocused rows during binding do not write back into inputPhones.
            et_friends_phone_one.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        et_friends_phone_one.addTextChangedListener(watcher);
                    } else {
                        et_friends_phone_one.removeTextChangedListener(watcher);
                    }
                }
            });
        }
    }

}
