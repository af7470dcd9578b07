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
     * One entry per phone input row. Each entry is the jiaYouId label shown in that row, not a
     * phone number.
     */
    private List<String> phoneList;

    private PhoneAdapter phoneAdapter;

    /*收集输入的手机号*/
    private List<String> selectedPhones;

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
        buyNowText.setOnClickListener(this);
        closeImage.setOnClickListener(this);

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
        // count must parse as an integer or NumberFormatException is thrown; 0 or a negative value
        // gives no rows. For example, count "3" gives three rows, all labelled with the same
        // jiaYouId.
        for (int i = 0; i < Integer.valueOf(count); i++) {
            phoneList.add(jiaYouId);
        }
        phoneAdapter.notifyDataSetChanged();
        showDialog();

    }

    /**
     * 这里只采集
     */
    @Override
    public void onClick(View v) {
        // Clicks other than buy now, such as the close image, skip validation and go straight to
        // clearing the inputs and dismissing.
        super.onClick(v);
        switch (v.getId()) {
            //立即购买
            case R.id.dialog_preferential_buy_now:
                /*每次都应该清除条目*/
                selectedPhones.clear();
                /*如果条目中的任意一个手机号为空，回调函数不执行*/
                for (int i = 0; i < phoneList.size(); i++) {
                    //对phoneRecyclerView进行遍历
                    LinearLayout linearLayout = (LinearLayout) phoneRecyclerView.getChildAt(i);
                    // Relies on child i being row i. A RecyclerView holds only attached views, so
                    // this holds only while every row is laid out at once.
                    EditText et_friends_phone_one = linearLayout.findViewById(R.id.item_et_friends_phone_one);
                    // The first empty or invalid number shows a toast and returns. The dialog
                    // stays open, inputs are kept and nothing is dispatched.
                    if (TextUtils.isEmpty(ToastUtils.getText(et_friends_phone_one))){
                        ToastUtils.showToast(context,"手机号不可为空", true);
                        return;
                    }
                    if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(et_friends_phone_one))) {
                        ToastUtils.showToast(context, "请输入正确手机号", true);
                        return;
                    }
                    selectedPhones.add(ToastUtils.getText(et_friends_phone_one));
                }

                // The payload is List.toString, so two numbers arrive as "[n1, n2]" with a comma
                // and a space between them.
                callbackListener.dispatch(0, selectedPhones.toString());
                break;
        }
        /*清除所有的条目*/
        for (int i = 0; i < phoneList.size(); i++) {
            //对phoneRecyclerView进行遍历
            LinearLayout linearLayout = (LinearLayout) phoneRecyclerView.getChildAt(i);
            // Runs after a successful buy and after close alike, so the next fillPhoneRows starts
            // with blank inputs except for the first row's default.
            EditText et_friends_phone_one = linearLayout.findViewById(R.id.item_et_friends_phone_one);
            et_friends_phone_one.setText("");

        }
        dismissDialog();
    }

    class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhoneAdapter(List<String> phoneList) {
            super(R.layout.item_dialog_preferential_oepn_phone, phoneList);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.item_tv_friends_phone_one);
            textView.setText(item);

            EditText et_friends_phone_one = helper.getView(R.id.item_et_friends_phone_one);

            //设置第一个手机号为默认项
            if (helper.getLayoutPosition() == 0) {
                // Only the first row is prefilled, with the stored user_phone, which defaults to
                // an empty string.
                et_friends_phone_one.setText(((String) SpUtils.getData(context, "user_phone", "")));
            }

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            // Adding the watcher on focus and removing it on blur keeps at most one registration
            // of it on the field.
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
