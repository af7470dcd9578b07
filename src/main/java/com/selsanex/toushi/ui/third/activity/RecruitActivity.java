/*
 * Collects a recruitment posting (company, contact name, phone) plus an optional image and an
 * optional attachment, and submits them to the backend. Each upload runs on its own before
 * submission: the image path goes from the uploader row through onImageSelected to
 * uploadCardImage, and the attachment path goes from uploadFile through the file picker and
 * onActivityResult to uploadAttachment. A successful upload stores the returned URL in imageUrl or
 * attachmentUrl, and submitRecruit sends whatever those fields hold, empty strings included. Each
 * upload slot's view state moves between its picker row, an in-progress row, a green success state
 * and a red failure state, and resetUploadState returns it to the picker row.
 */
package com.selsanex.toushi.ui.third.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import cn.melvirio.aframework.activity.AfImageActivity;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsResultAction;
import com.study.fileselectlibrary.AllFileActivity;
import com.study.fileselectlibrary.bean.FileItem;
import com.theartofdev.edmodo.cropper.CropImage;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseImageActivity;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.second.activity.CommitHistoryActivity;
import com.selsanex.toushi.utils.DeviceUtils;
import com.selsanex.toushi.utils.ImageSaveUtils;
import com.selsanex.toushi.utils.Md5Utils;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 我要招聘
 */
public class RecruitActivity extends BaseImageActivity implements View.OnClickListener {

	/**
	 * Views are injected by ButterKnife; the upload callbacks test commit_loading for null and
	 * return without touching any view when it is null.
	 */
	@BindView(R.id.head_title)
	TextView head_title;
	@BindView(R.id.back_iv)
	ImageView back_iv;
	@BindView(R.id.company_name_edit_et)
	EditText company_name_edit_et;
	@BindView(R.id.name_edit_et)
	EditText name_edit_et;
	@BindView(R.id.phone_edit_et)
	EditText phone_edit_et;
	@BindView(R.id.tv_commit_history)
	TextView tv_commit_history;

	//上传图片
	@BindView(R.id.upload_image_ll_nocommit)
	LinearLayout upload_image_ll_nocommit;
	/**
	 * Its background is white after a reset, green after a successful upload and red after a
	 * failed one.
	 */
	@BindView(R.id.ll_image_state)
	LinearLayout ll_image_state;
	@BindView(R.id.upload_image_ll_commiting)
	RelativeLayout upload_image_ll_commiting;
	@BindView(R.id.commit_image_again)
	TextView commit_image_again;
	@BindView(R.id.commit_image_canale)
	ImageView commit_image_canale;
	@BindView(R.id.tv_image_name)
	TextView tv_image_name;
	@BindView(R.id.tv_image_state)
	TextView tv_image_state;
	@BindView(R.id.tv_image_remark)
	TextView tv_image_remark;
	@BindView(R.id.tv_commit_image_name)
	TextView tv_commit_image_name;
	//上传文件
	@BindView(R.id.upload_file_ll_nocommit)
	LinearLayout upload_file_ll_nocommit;
	@BindView(R.id.ll_image_state_file)
	LinearLayout ll_image_state_file;
	@BindView(R.id.upload_image_ll_file_commiting)
	RelativeLayout upload_image_ll_file_commiting;
	@BindView(R.id.commit_image_again_file)
	TextView commit_image_again_file;
	@BindView(R.id.commit_image_canale_file)
	ImageView commit_image_canale_file;
	@BindView(R.id.tv_image_name_file)
	TextView tv_image_name_file;
	@BindView(R.id.tv_image_state_file)
	TextView tv_image_state_file;
	@BindView(R.id.tv_image_remark_file)
	TextView tv_image_remark_file;
	@BindView(R.id.tv_commit_file_name)
	TextView tv_commit_file_name;



	@BindView(R.id.commit_loading)
	RelativeLayout commit_loading;
	@BindView(R.id.commit_image_loading_gif)
	GifImageView commit_image_loading_gif;
	@BindView(R.id.recurit_tv)
	TextView recurit_tv;
	/**
	 * Assigned in onActivityResult just before uploadAttachment reads it as the multipart file.
	 */
	private File attachmentFile; // 上传文件


	/**
	 * Stays empty until an attachment upload succeeds, and is emptied again by
	 * resetUploadState(2).
	 */
	private String attachmentUrl = "";//招聘附件地址
	/**
	 * Stays empty until an image upload succeeds, and is emptied again by resetUploadState(1).
	 */
	private String imageUrl = "";//招聘图片地址
	/**
	 * Keeps its previous value when DocumentFile.fromSingleUri returns null.
	 */
	private String imageName = "";//选择的图片文件名

	/**
	 * Only the first entry is read.
	 */
	private ArrayList<FileItem> selectedFiles;

	/**
	 * The retry and cancel buttons of a slot make the same resetUploadState call, so both return
	 * the slot to its picker row, and the user picks again from there.
	 */
	@OnClick({R.id.back_iv, R.id.recurit_tv,R.id.tv_commit_history,R.id.upload_image_ll_nocommit,R.id.commit_image_again,R.id.commit_image_canale,
			R.id.upload_file_ll_nocommit,R.id.commit_image_again_file,R.id.commit_image_canale_file})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.upload_file_ll_nocommit:
			uploadFile();
			break;
		case R.id.commit_image_again_file:
			resetUploadState(2);
			break;
		case R.id.commit_image_canale_file:
			//取消上传
			resetUploadState(2);
			break;
		case R.id.upload_image_ll_nocommit:
			// uploadCardImage is only reached through onImageSelected, after the image has been
			// written to a file.
			uploader.show();
			break;
		case R.id.commit_image_again:
			resetUploadState(1);
			break;
		case R.id.commit_image_canale:
			//取消上传
			resetUploadState(1);
			break;
		case R.id.tv_commit_history:// 提交历史
			// Both history and submit require login and stop here, without starting anything, when
			// the user is logged out.
			if (!UserPrefs.isLoggedIn()) {
				toLoginActivity();
				return;
			}
			Intent intent = new Intent(activity, CommitHistoryActivity.class);
            intent.putExtra("commit_type", "2");
			startActivity(intent);
			break;
		case R.id.recurit_tv:// 提交
			if (!UserPrefs.isLoggedIn()) {
				toLoginActivity();
				return;
			}
			submitRecruit();
			break;
		}
	}

	@Override
	public void initFragment(Bundle savedInstanceState) {
		// The layout is handed to the base class here rather than through setContentView.
		setContentLayout(R.layout.recurit_activity);

	}

	@Override
	public void initView() {
		head_title.setText("我要招聘");
		// Fake bold thickens the two heading labels without needing a bold font.
		tv_commit_image_name.getPaint().setFakeBoldText(true);
		tv_commit_file_name.getPaint().setFakeBoldText(true);
		//设置下划线
		commit_image_again.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		commit_image_again.getPaint().setAntiAlias(true);
		commit_image_again_file.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		commit_image_again_file.getPaint().setAntiAlias(true);
	}

	@Override
	public void initListeners() {

	}



	/**
	 * 提交招聘
	 */
	private void submitRecruit() {
		// 判断名称是否为空
		if (ToastUtils.isEmpty(company_name_edit_et)) {
			// The fields are checked in order and the first empty one stops the submit, so only
			// one prompt appears per tap.
			ToastUtils.showToast(activity, "请输入招聘单位", true);
			return;
		}
		// 判断联系人是否为空
		if (ToastUtils.isEmpty(name_edit_et)) {
			ToastUtils.showToast(activity, "请输入联系人", true);
			return;
		}
		// 判断联系电话是否为空
		if (ToastUtils.isEmpty(phone_edit_et)) {
			ToastUtils.showToast(activity, "请输入联系电话", true);
			return;
		}


		// image and attachment are sent even when empty, which happens when nothing was uploaded
		// or the slot was reset.
		Map<String, String> datas = new HashMap<>();
		datas.put("company", ToastUtils.getText(company_name_edit_et));
		datas.put("name", ToastUtils.getText(name_edit_et));
		datas.put("phone", ToastUtils.getText(phone_edit_et));
		datas.put("image", imageUrl);
		datas.put("attachment", attachmentUrl);
        // The loading dialog is dismissed in every outcome: success, login required and network
        // error.
        showLoading("正在提交...");
		NetworkManager.addRequest(new StringParamRequest("https://www.app-backend.example/api/portal/recruit/addrecruit", datas, AppConfig.getAuthHeaders(activity),new ApiResponseHandler
				(this, "提交招聘", 3, activity) {
			@Override
			public void onSuccess(String jsonObject) {
				RecruitActivity.this.dismissLoading();
				// Only a success response closes the screen, after a 1000 ms sleep on a separate
				// thread; otherwise this override leaves the screen open.
				if (JsonResponse.isSuccess(jsonObject)) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(1000);
								RecruitActivity.this.finish();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}

			@Override
			public void handleLoginRequired(String error) {
				RecruitActivity.this.dismissLoading();
				super.handleLoginRequired(error);
				// 登录失效，重新登录
				RecruitActivity.this.handleTokenError(error, 2);
			}
		},
								 new Response.ErrorListener() {
									 @Override
									 public void onErrorResponse(VolleyError error) {
                                         // Volley network failures end here with a generic
                                         // network-error toast.
                                         dismissLoading();
										 ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
									 }
								 }));
	}
	/**
	 * Written by onImageSelected and read by uploadCardImage as the file to upload.
	 */
	private File cardImageFile;



	@Override
	public void onImageSelected(Uri imageUri, String imageFilePath, Bitmap bitmap) {
		try {
			if (imageUri != null && activity != null) {
				DocumentFile sf = DocumentFile.fromSingleUri(activity,imageUri);
				if (sf!=null){
					imageName = sf.getName();
				}
				// With pendingAction 1 the bitmap is rotated by the angle readPictureDegree reads
				// from the file; other values save it as received.
				if (pendingAction == 1) {
					// The brand test is a case-sensitive equals, so three spellings are listed;
					// for any other brand the rotated bitmap is also saved to the album.
					if (!DeviceUtils.getDeviceBrand().equals("Xiaomi") && !DeviceUtils.getDeviceBrand().equals("xiaomi")
							&& !DeviceUtils.getDeviceBrand().equals("XIAOMI")) {
						Bitmap rotatedBitmap = ImageSaveUtils
								.rotateBitmap(ImageSaveUtils.readPictureDegree(imageFilePath), bitmap);
						ImageSaveUtils.saveToAlbum(activity, rotatedBitmap);
						// The returned File is what uploadCardImage sends.
						cardImageFile = ImageSaveUtils.saveBitmapFile(rotatedBitmap, imageFilePath);
					} else {
						// 小米手机不另存图片
						cardImageFile = ImageSaveUtils.saveBitmapFile(ImageSaveUtils
																 .rotateBitmap(ImageSaveUtils.readPictureDegree(imageFilePath), bitmap),
														 imageFilePath);
					}
				} else {
					cardImageFile = ImageSaveUtils.saveBitmapFile(bitmap, imageFilePath);
				}
				uploadCardImage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onBitmapResult(Bitmap bitmap) {

    }

	/**
	 * 上传证件照
	 */
	private void uploadCardImage() {
		// The in-progress row and the overlay are shown before the request, and the overlay is
		// hidden again in each callback.
		commit_loading.setVisibility(View.VISIBLE);
		upload_image_ll_nocommit.setVisibility(View.GONE);
		upload_image_ll_commiting.setVisibility(View.VISIBLE);
		tv_image_name.setText(imageName);
		String url = "https://www.app-backend.example/api/portal/upload/uploadcard";
		try {
			// The multipart part is always named image.png whatever the source file is called; the
			// user sees imageName instead.
			OkHttpUtils.post().url(url)
					  .headers(AppConfig.getAuthHeaders(activity))
					  .addFile("image", "image.png", cardImageFile).build()
					  .execute(new StringCallback() {
						  @Override
						  public void onError(Call call, Exception e, int id) {
							  if (commit_loading == null) {
								  return;
							  }
							  commit_loading.setVisibility(View.GONE);
							  // Mode 3 sets the network-error remark.
							  showImageUploadFailed(3);
							  ToastUtils.showToast(activity, "网络异常，请稍后重试", true);

						  }

						  @Override
						  public void onResponse(String response, int id) {
							  if (commit_loading == null) {
								  return;
							  }
							  try {
								  commit_loading.setVisibility(View.GONE);
								  JSONObject object = new JSONObject(response);
								  // On success the URL is kept for submitRecruit, the remark is
								  // hidden and the cancel button is shown on a green background.
								  if (JsonResponse.isSuccess(response)) {
									  JSONObject obj = object.getJSONObject("data");
									  imageUrl = obj.getString("url");
									  ToastUtils.showToast(activity, object.getString("msg"), true);
									  tv_image_remark.setVisibility(View.GONE);
									  commit_image_canale.setVisibility(View.VISIBLE);
									  tv_image_state.setText("上传成功");
									  tv_image_state.setTextColor(getResources().getColor(R.color.colorWhite));
									  ll_image_state.setBackground(getResources()
																		   .getDrawable(R.drawable.shape_solid_green_2dp));
								  } else {
									  // The 1002 check comes before reading code. Code 0 marks the
									  // file invalid, and 1001 logs out and shows the login
									  // remark. For example {"code":0,"msg":...} ends in
									  // showImageUploadFailed(2), a red state with the
									  // invalid-file remark. Any other code leaves the row in its
									  // in-progress look, with only the overlay hidden.
									  if (JsonResponse.isStatusCode1002(response)) {
										  AppConfig.logout(activity);
										  // 登录失效，重新登录
										  handleTokenError(response, 2);
										  showImageUploadFailed(1);
									  } else if (object.getInt("code") == 0){
										  showImageUploadFailed(2);
										  ToastUtils.showToast(activity, object.getString("msg"), true);
									  } else if (object.getInt("code") == 1001){
										  AppConfig.logout(activity);
										  showImageUploadFailed(1);
										  ToastUtils.showToast(activity, object.getString("msg"), true);
									  }
								  }
							  } catch (JSONException e) {
								  // The overlay was already hidden before parsing, so a malformed
								  // body leaves only the row as it was.
								  e.printStackTrace();
							  }
						  }
					  });
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 1 sets the login remark, 2 the invalid-file remark and any other value the network remark.
	 * Every mode turns the row red, shows retry and hides cancel.
	 */
	public void showImageUploadFailed(int i) {
		//文件不符合要求 code 0   token过期 登录失效 code 1001
		if (i==1){
			tv_image_remark.setText("请先登录");
		} else if (i==2){
			tv_image_remark.setText("该文件无效");
		}else {
			tv_image_remark.setText("网络异常");
		}
		tv_image_state.setText("上传失败");
		tv_image_state.setTextColor(getResources().getColor(R.color.colorWhite));
		commit_image_again.setVisibility(View.VISIBLE);
		tv_image_remark.setVisibility(View.VISIBLE);
		commit_image_canale.setVisibility(View.GONE);
		ll_image_state.setBackground(getResources()
											 .getDrawable(R.drawable.shape_solid_red_2dp));
	}

	/**
	 * 上传文件
	 */
	private void uploadAttachment(String fileName, String fileMD5) {
		// Mirrors uploadCardImage for the attachment views, adding the MD5 as the md5 parameter
		// and naming the part word.pdf.
		commit_loading.setVisibility(View.VISIBLE);
		upload_file_ll_nocommit.setVisibility(View.GONE);
		upload_image_ll_file_commiting.setVisibility(View.VISIBLE);
		tv_image_name_file.setText(fileName);
		String url = "https://www.app-backend.example/api/portal/upload/uploadfile";
		try {
			OkHttpUtils.post().url(url)
					  .headers(AppConfig.getAuthHeaders(activity))
					  .addParams("md5", fileMD5)
					  .addFile("attachment", "word.pdf", attachmentFile).build()
					  .execute(new StringCallback() {
						  @Override
						  public void onError(Call call, Exception e, int id) {
							  if (commit_loading == null) {
								  return;
							  }
							  commit_loading.setVisibility(View.GONE);
							  showFileUploadFailed(3);
							  ToastUtils.showToast(activity, "网络异常，请稍后重试", true);

						  }

						  @Override
						  public void onResponse(String response, int id) {
							  if (commit_loading == null) {
								  return;
							  }
							  try {
								  commit_loading.setVisibility(View.GONE);
								  JSONObject object = new JSONObject(response);
								  if (JsonResponse.isSuccess(response)) {
									  JSONObject obj = object.getJSONObject("data");
									  attachmentUrl = obj.getString("url");
									  ToastUtils.showToast(activity, object.getString("msg"), true);
									  tv_image_remark_file.setVisibility(View.GONE);
									  commit_image_canale_file.setVisibility(View.VISIBLE);
									  tv_image_state_file.setText("上传成功");
									  tv_image_state_file.setTextColor(getResources().getColor(R.color.colorWhite));
									  ll_image_state_file.setBackground(getResources()
																				.getDrawable(R.drawable.shape_solid_green_2dp));
								  } else {
									  // Unlike the image path, the failure row here is updated
									  // before handleTokenError runs.
									  if (JsonResponse.isStatusCode1002(response)) {
										  AppConfig.logout(activity);
										  showFileUploadFailed(1);
										  // 登录失效，重新登录
										  handleTokenError(response, 2);
									  } else if (object.getInt("code") == 0){
										  showFileUploadFailed(2);
										  ToastUtils.showToast(activity, object.getString("msg"), true);
									  } else if (object.getInt("code") == 1001){
										  AppConfig.logout(activity);
										  showFileUploadFailed(1);
										  ToastUtils.showToast(activity, object.getString("msg"), true);
									  }
								  }
							  } catch (JSONException e) {
								  e.printStackTrace();
							  }
						  }
					  });
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Uses the same mode mapping as showImageUploadFailed, applied to the attachment views.
	 */
	public void showFileUploadFailed(int i) {
		//文件不符合要求 code 0   token过期 登录失效 code 1001
		if (i==1){
			tv_image_remark_file.setText("请先登录");
		}  else if (i==2){
			tv_image_remark_file.setText("该文件无效");
		} else {
			tv_image_remark_file.setText("网络异常");
		}
		tv_image_state_file.setText("上传失败");
		tv_image_state_file.setTextColor(getResources().getColor(R.color.colorWhite));
		commit_image_again_file.setVisibility(View.VISIBLE);
		tv_image_remark_file.setVisibility(View.VISIBLE);
		commit_image_canale_file.setVisibility(View.GONE);
		ll_image_state_file.setBackground(getResources()
												  .getDrawable(R.drawable.shape_solid_red_2dp));
	}

	/**
	 * 重置上传状态 1证件照 2附件
	 */
	public void resetUploadState(int i) {
		// 1 resets the image slot and any other value resets the attachment slot. Clearing the URL
		// means a later submit sends an empty field for that slot, and the remark and state texts
		// are restored for the next upload.
		if (i == 1){
			tv_image_remark.setText("请勿提交-会导致上传失败");
			tv_image_state.setText("上传中");
			tv_image_name.setText("");
			imageUrl = "";
			// The image slot's background uses the 5dp white shape, while the attachment slot
			// below uses the 2dp one.
			ll_image_state.setBackground(getResources()
												 .getDrawable(R.drawable.shape_solid_white_5dp));
			upload_image_ll_nocommit.setVisibility(View.VISIBLE);
			upload_image_ll_commiting.setVisibility(View.GONE);
			commit_image_again.setVisibility(View.GONE);
			commit_image_canale.setVisibility(View.GONE);
			tv_image_remark.setVisibility(View.VISIBLE);
			tv_image_state.setTextColor(getResources().getColor(R.color.colorText));
		} else {
			tv_image_remark_file.setText("请勿提交-会导致上传失败");
			tv_image_state_file.setText("上传中");
			tv_image_name_file.setText("");
			attachmentUrl = "";
			ll_image_state_file.setBackground(getResources()
													  .getDrawable(R.drawable.shape_solid_white_2dp));
			upload_file_ll_nocommit.setVisibility(View.VISIBLE);
			upload_image_ll_file_commiting.setVisibility(View.GONE);
			commit_image_again_file.setVisibility(View.GONE);
			commit_image_canale_file.setVisibility(View.GONE);
			tv_image_remark_file.setVisibility(View.VISIBLE);
			tv_image_state_file.setTextColor(getResources().getColor(R.color.colorText));
		}
	}

	/**
	 * 选择文件
	 */
	private void uploadFile() {
		// Storage permissions are requested before the picker opens, and request code 200 must
		// match the check in onActivityResult.
		requestPermissions(
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE
				}, new PermissionsResultAction() {
					@Override
					public void onGranted() {
						Intent intent = new Intent(activity, AllFileActivity.class);
						startActivityForResult(intent, 200);
						overridePendingTransition(R.anim.enter, R.anim.exit);

					}

					@Override
					public void onDenied(String permission) {
						ToastUtils.showToast(activity, R.string.open_save_permission, true);
					}
				});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A crop result is decoded to a bitmap and passed to onBitmapResult.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (result != null && result.getUri() != null) {
				Uri uri = result.getUri();
				onBitmapResult(AfImageActivity.decodeBitmapFromUri(activity, uri));
			}
		} else if(requestCode == 200 && resultCode == 200){
			selectedFiles = data.getParcelableArrayListExtra("file");
			String filePath = selectedFiles.get(0).getPath();
			// Locale.US symbols force a dot separator so parseDouble can read the text back; a
			// locale with a comma separator would produce "4,50", which parseDouble rejects.
			DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
			attachmentFile = new File(filePath);
			// The size is converted to MB rounded to two places before the comparison. For example
			// 4,197,000 bytes gives 4.0026, formatted as "4.00", which is accepted, while
			// 4,200,000 bytes gives "4.01", which is rejected. A size of 0 takes the else branch.
			if (selectedFiles.get(0).getFileSize()!=0){
				if (Double.parseDouble(df.format(selectedFiles.get(0).getFileSize() / 1024.0 /1024.0)) > 4){
					ToastUtils.showToast(activity, "文件最大支持上传4M", true);
					return;
				}
				// The MD5 is computed on this thread before the upload starts and is sent with the
				// attachment.
				String fileMD5 = Md5Utils.getFileMd5(attachmentFile);
				uploadAttachment(selectedFiles.get(0).getName(),fileMD5);
			} else{
				ToastUtils.showToast(activity, "请上传至少大于1kb的文件", true);
			}
		}
	}
}
