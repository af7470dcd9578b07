/*
 * Lets the user edit an invitation message, prefilled from the stored nickname and a phone number,
 * and sends the final text through the base class's event callback. setPhoneNumber has to run
 * before buildInviteText, which writes the text into the input, moves the cursor to the end and
 * shows the dialog. A text watcher keeps a length counter against 200 up to date, and confirm
 * refuses an empty input.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.R;

public class InviteWordsDialog extends BaseDialog {

    private TextView confirmView;
    private  EditText inputView;
    private String phoneNumber;
    private TextView wordCountView;
    private TextView exampleView;
    private ImageView dismissView;

    public InviteWordsDialog(Context activity, EventCallback eventCallback) {
        super(activity, eventCallback);

    }

    @Override
    public Dialog createDialog(Context Context) {
        View dialogView = View.inflate(Context, R.layout.dialog_give_other_vip_words, null);
        confirmView = (TextView) dialogView.findViewById(R.id.give_friend_word_confrim);
        dismissView = (ImageView) dialogView.findViewById(R.id.dis_iv);
        exampleView = (TextView) dialogView.findViewById(R.id.example_tv);
        inputView = (EditText) dialogView.findViewById(R.id.money_find_project_intention);
        wordCountView = (TextView) dialogView.findViewById(R.id.wors_size_tv);

        confirmView.setOnClickListener(this);
        dismissView.setOnClickListener(this);

        // All three callbacks write the counter. beforeTextChanged shows the old length, which
        // onTextChanged and afterTextChanged then replace with the new one; typing one character
        // into 12 ends at "13/200".
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                wordCountView.setText(s.length() + "/200");
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordCountView.setText(s.length() + "/200");
            }
            @Override
            public void afterTextChanged(Editable s) {
                wordCountView.setText(s.toString().length() + "/200");
            }

        });
        return createWindow(dialogView, Context,
                Gravity.CENTER, android.R.style.Animation_Toast, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.give_friend_word_confrim){
            // An empty input shows a toast and returns before dismissDialog, so the dialog stays
            // open for editing.
            if (ToastUtils.isEmpty(inputView)) {
                ToastUtils.showToast(context, "请输入话语",true);
                return;
            }
            String string = ToastUtils.getText(inputView);
            // Dispatches 0 together with the entered text; any other click, such as the close
            // icon, only dismisses.
            callbackListener.dispatch(0,string);
        }
        dismissDialog();
    }
    public void buildInviteText(){
        Object user_nick_name = SpUtils.getData(context, "user_nick_name", "");
        StringBuilder sb=new StringBuilder();
        sb.append("Hi！我是")
                .append(user_nick_name)
                .append("，送您一份示例VIP会员卡，祝您升职加薪,事业更上一层楼！请以手机号码")
                .append(TextUtils.isEmpty(phoneNumber)?"****":phoneNumber)
                .append("登录示例App使用:https://www.sample.example/5HI3FQ");
        String s = sb.toString();

        inputView.setText(s);
        // Puts the cursor after the prefilled text so typing adds to its end.
        inputView.setSelection(s.length());
        showDialog();
    }

    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber=phoneNumber;
    }

}
