/*
 * Builds a consent dialog that the back key cannot cancel and reports the user's choice through
 * the EventCallback passed in. createDialog inflates the layout and wires both buttons to this
 * class's onClick. It styles one sentence with two tappable, colored phrases that open
 * WebViewActivity, then hands the view to createWindow. onClick then dispatches 0 for the no
 * button or 1 for the yes button, and dismisses the dialog.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;
import com.selsanex.toushi.ui.WebViewActivity;

/**
 * 用户协议窗口
 */
public class AgreementDialog extends BaseDialog {

    /**
     * Looked up in createDialog; only tvYes and tvNo get click listeners, while tvAgreement reacts
     * through its spans.
     */
    private TextView tvYes, tvNo, tvAgreement;

    public AgreementDialog(Context context, EventCallback callbackListener) {
        super(context, callbackListener);

    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_xieyi, null);

        tvYes = (TextView) view.findViewById(R.id.yes_xieyi_dialog);
        tvNo = (TextView) view.findViewById(R.id.no_xieyi_dialog);
        tvAgreement = (TextView) view.findViewById(R.id.xieyi);

        tvYes.setOnClickListener(this);
        tvNo.setOnClickListener(this);

        // The span offsets below are hard-coded character positions in this sentence, so changing
        // its wording means recomputing them. For example, 4 to 9 covers the opening bracket and
        // the four characters of the first title, and 11 to 16 does the same for the second title.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("您可阅读《用户协议》和《隐私政策》了解详细信息");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens WebViewActivity with type "register"; the second span differs only in
                // sending type "aboutus".
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("type",
                                "register")
                        .putExtra("url",
                                ""));
            }
        }, 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("type",
                                "aboutus")
                        .putExtra("url",
                                ""));
            }
        }, 11, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color spans reuse exactly the ranges of the clickable spans, so only the tappable
        // text is drawn in colorblue.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorblue)), 4, 9,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorblue)), 11, 16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans.
        // The transparent highlight keeps a tapped span from showing a colored background.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(ssb);
        tvAgreement.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        Dialog dialog = createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
        // With cancelable off, the back key does not close the dialog, so the two buttons are the
        // way out and each reports a result.
        dialog.setCancelable(false);
        return dialog;

    }

    @Override
    public void onClick(View v) {
        // The no button dispatches 0 and the yes button 1; both dispatch before dismissing, so the
        // callback runs while the dialog is still up.
        switch (v.getId()) {
            case R.id.no_xieyi_dialog:
                callbackListener.dispatch(0);
                dismissDialog();
                break;
            case R.id.yes_xieyi_dialog:
                callbackListener.dispatch(1);
                dismissDialog();
                break;
        }
    }

}
