/*
 * Bottom chooser for video with camera, album and cancel. Camera reports 1 and album 2 to the
 * OnUploadVideoListener and marks selected, and every click, cancel included, dismisses once a
 * listener is set.
 */
package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.listener.EventCallback;

public class UploadVideoDialog extends BaseDialog {

	public TextView cameraView;// 照相机
	public TextView albumView;// 相册
	public TextView cancelView;// 取消
	/**
	 * Set true on a camera or album click and never reset by this class.
	 */
	public boolean selected;

	private OnUploadVideoListener listener;

	public UploadVideoDialog(Context context) {
		super(context);
	}

	@Override
	public Dialog createDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_default_upload_video, null);
		cameraView = (TextView) view.findViewById(R.id.tv_upload_video_camera);
		albumView = (TextView) view.findViewById(R.id.tv_upload_video_album);
		cancelView = (TextView) view.findViewById(R.id.tv_upload_cancel);
		cameraView.setOnClickListener(this);
		albumView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		return createBottomDialog(view, context);
	}

	@Override
	public void onClick(View view) {
		// With no listener, clicks are ignored and the dialog stays open.
		if (listener != null) {
			int id = view.getId();
			if (id == R.id.tv_upload_video_camera) {
				selected = true;
				listener.onSelect(1);
			}
			if (id == R.id.tv_upload_video_album) {
				selected = true;
				listener.onSelect(2);
			}
			dismissDialog();
		}
	}

	public UploadVideoDialog(Context context, EventCallback callbackListener) {
		super(context, callbackListener);
	}

	public void setOnUploadVideoListener(OnUploadVideoListener listener) {
		this.listener = listener;
	}

	public interface OnUploadVideoListener {
		/** 选择 1 相机 2 相册 */
		void onSelect(int flag);
	}

}
