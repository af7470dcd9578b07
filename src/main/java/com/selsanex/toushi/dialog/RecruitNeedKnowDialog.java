/*
 * Notice tied to an id, with agree and "think a moment" buttons, that back or outside touches
 * cannot close. setRecruitId stores the id and shows the dialog. Agree dispatches position 0 with
 * that id, and either button closes it.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class RecruitNeedKnowDialog extends BaseDialog {

    private TextView needKnowText;
    private TextView agreeView;
    private TextView thinkView;
    /**
     * Held from setRecruitId until the agree tap reads it.
     */
    private int recruitId;

    public RecruitNeedKnowDialog(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    public Dialog createDialog(Context context) {
        View inflate = View.inflate(context, R.layout.dialog_recruit_need_know, null);
        needKnowText = inflate.findViewById(R.id.recruit_dialog_need_know);
        agreeView = inflate.findViewById(R.id.recruit_dialog_agree);
        thinkView = inflate.findViewById(R.id.recruit_dialog_think_moment);
        agreeView.setOnClickListener(this);
        thinkView.setOnClickListener(this);
        Dialog dialog = createWindow(inflate, context, Gravity.CENTER, android.R.style.Animation_Toast,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
        // With cancelling off, the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 设置编号并显示弹窗
     */
    public void setRecruitId(int projectId) {
        this.recruitId = projectId;
        showDialog();
    }

    @Override
    public void onClick(View v) {
        // The base-class click handling runs before the dispatch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.recruit_dialog_agree:
                // The id is autoboxed to Integer as the varargs argument.
                callbackListener.dispatch(0, recruitId);
                break;
        }
        dismissDialog();
    }


}
