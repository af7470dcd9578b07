/*
 * Collects comment text in a full-width sheet anchored to the bottom and hands it, with the reply
 * details, to the EventCallback given at construction. setReplyTarget must run after createDialog
 * has assigned inputEdit; it records the reply ids, sets the input hint and shows the dialog.
 * Tapping send either shows a toast on empty input, or dispatches code 0 with the text, replyId
 * and replyName, clears the field and dismisses.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.R;

public class CommentDialog extends BaseDialog {
    private EditText inputEdit;
    private TextView sendView;
    
    private String replyId;
	private String replyName;
	
    View contentView;

		public CommentDialog(Context context, EventCallback listener) {
		super(context, listener);
	}

	
	@Override
	public Dialog createDialog(Context context) {

        contentView = View.inflate(context, R.layout.dialog_talk_atricle,null);
        inputEdit = (EditText) contentView.findViewById(R.id.talk_dialog_et);
        sendView = (TextView) contentView.findViewById(R.id.send_talk_content);

        sendView.setOnClickListener(this);

        return createMatchWidthDialog(contentView,context,Gravity.BOTTOM, android.R.style.Animation_InputMethod);
	}

    /**
     * @param replyCommentUserId 随评论一并回传
     * @param replyCommentId 回复的评论id，为空或"0"时发表直接评论
     * @param replyUserName 被回复的人，用于输入框提示
     */
    public void setReplyTarget(String replyCommentUserId, String replyCommentId, String replyUserName){
        this.replyId = replyCommentId;
		// replyName receives the user id argument, not replyUserName; replyUserName only feeds the
		// hint.
		this.replyName = replyCommentUserId;
		// A null, empty or "0" comment id counts as a direct comment, and both stored values are
		// then forced to "0"; for example, setReplyTarget("u1", "", "x") later dispatches "0" and
		// "0" as the last two values.
		if(!TextUtils.isEmpty(replyCommentId) && !replyCommentId.equals("0")){
			inputEdit.setHint("回复"+replyUserName+":");
		} else {
			replyId = "0";
			replyName = "0";
			inputEdit.setHint("请输入评论内容");
		}
        showDialog();
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_talk_content:
			// Empty input returns before the dismiss at the end, so the dialog stays open for the
			// user to type.
			if (ToastUtils.isEmpty(inputEdit)) {
				ToastUtils.showToast(context, "请输入评论内容", false);
				return;
			}
			callbackListener.dispatch(0, ToastUtils.getText(inputEdit), replyId,
					replyName);
			// Clearing the field after dispatch keeps the sent text from reappearing when the same
			// instance is shown again.
			inputEdit.setText("");
			break;
		}
		dismissDialog();
	}

    /**
     * 获取评论输入框的view
     */
    public View getContentView(){
        return contentView;
    }
    
}
