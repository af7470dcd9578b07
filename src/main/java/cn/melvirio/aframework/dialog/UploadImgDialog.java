/*
 * Bottom dialog offering camera, album or cancel. A camera or album click marks selected and
 * reports 1 or 2 to the OnUploadImgListener, and any of the three buttons dismisses the dialog
 * once a listener is set.
 */
package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.listener.EventCallback;

/**
 * 选择照片模块
 */
public class UploadImgDialog extends BaseDialog {

	/** 照相机 */
	public TextView cameraView;
	/** 相册 */
	public TextView albumView;
	/** 取消 */
	public TextView cancelView;

	private OnUploadImgListener listener;

	/**
	 * Set true on a camera or album click; this class never sets it back to false.
	 */
	public boolean selected;

	public UploadImgDialog(Context context) {
		super(context);
	}

	@Override
	public Dialog createDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_default_upload_img,
				null);
		view.setClickable(true);
		// 1.照相机
		cameraView = (TextView) view.findViewById(R.id.tv_upload_from_camera);
		// 2.相册
		albumView = (TextView) view.findViewById(R.id.tv_upload_from_album);
		// 3.取消
		cancelView = (TextView) view.findViewById(R.id.tv_upload_cancel);
		cameraView.setOnClickListener(this);
		albumView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		return createBottomDialog(view, context);
	}

	@Override
	public void onClick(View view) {
		// With no listener set, clicks neither report nor dismiss.
		if (listener != null) {
			if (view.getId() == R.id.tv_upload_from_camera) {
				selected = true;
				listener.onSelect(1);
			}
			if (view.getId() == R.id.tv_upload_from_album) {
				selected = true;
				listener.onSelect(2);
			}
			if (view.getId() == R.id.tv_upload_cancel) {
			}
			dismissDialog();
		}
	}

	public UploadImgDialog(Context context, EventCallback callbackListener) {
		super(context, callbackListener);
	}

	public void setOnUploadImgListener(OnUploadImgListener listener) {
		this.listener = listener;
	}

	/** 上传图片 */
	public interface OnUploadImgListener {
		/** 选择 1 相机 2 相册 */
		void onSelect(int flag);
	}

}
