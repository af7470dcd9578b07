/*
 * Shows a non-cancelable notice about how many times sub-account management can be changed, with
 * the count colored inside the sentence. showDoubtContent builds the text, colors a span and shows
 * the dialog. Because setCancelable(false) stops the back key and outside taps from cancelling it,
 * only the acknowledge button dismisses it.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;

public class GroupBuyDoubtDialog extends BaseDialog {

    private TextView groupBuyView;
    private TextView knowButton;


    public GroupBuyDoubtDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog createDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_group_buy_doubt, null);
        groupBuyView = (TextView) dialogView.findViewById(R.id.tv_group_buy);
        knowButton = (TextView) dialogView.findViewById(R.id.dialog_group_buy_know);
        knowButton.setOnClickListener(this);
        Dialog dialog = createWindow(dialogView, context,
                Gravity.CENTER, android.R.style.Animation_Toast, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
        dialog.setCancelable(false);
        return dialog;
    }

    public void showDoubtContent(int num){

        SpannableStringBuilder wordSpanne = new SpannableStringBuilder();
        wordSpanne.append("3.为了您可以更好的管理子账号,我们会提供");

        // A count of 0 adds no text, so the sentence runs straight on into the next fragment.
        if (num==0){
            wordSpanne.append("");
        }else{
            wordSpanne.append(num+"次");
        }
        wordSpanne.append("删改管理账号的机会，请谨慎使用.");
        // The first fragment is 21 characters long, so the span starts right after it. For num 5
        // the inserted "5次" covers 21 to 23, and for num 12 "12次" covers 21 to 24. With num 0
        // nothing is inserted, so 21 to 23 colors the first two characters of the following
        // fragment instead.
        int end = 24;
        if(num==0){
            wordSpanne.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.dialog_group_buy_doubt_color)),
                    21, (num<=9?23:end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else{
            wordSpanne.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.textcolor_main_normal)),
                    21, (num<=9?23:end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        groupBuyView.setMovementMethod(LinkMovementMethod.getInstance());
        groupBuyView.setText(wordSpanne);
        groupBuyView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        showDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.dialog_group_buy_know){
            dismissDialog();
        }
    }

}
