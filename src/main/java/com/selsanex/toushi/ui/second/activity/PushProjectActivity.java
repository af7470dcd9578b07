/*
 * Runs a project submission form with two optional upload rows: one for a picture and one for an
 * attached file. A picked picture reaches onImageSelected, which writes it to imageFile and calls
 * uploadCardImage. A picked file comes back through onActivityResult, which checks its size and
 * hashes it before calling uploadAttachment. Each upload keeps the server's returned URL in
 * imageUrl or attachmentUrl, and resetUploadState clears it again. submitProject checks the four
 * text fields and posts them with whatever URLs are held at that moment, so uploads must finish
 * before submitting for their links to be included.
 */
package com.selsanex.toushi.ui.second.activity;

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
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsResultAction;
import com.study.fileselectlibrary.AllFileActivity;
import com.study.fileselectlibrary.bean.FileItem;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseImageActivity;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ImageSaveUtils;
import com.selsanex.toushi.utils.DeviceUtils;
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
 * Each upload row switches between a picker view (the *_nocommit layout) and a progress/result
 * view (the *_commiting layout), driven only by the methods below.
 */
public class PushProjectActivity extends BaseImageActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.name_edit_et)
    EditText name_edit_et;
    @BindView(R.id.phone_edit_et)
    EditText phone_edit_et;
    @BindView(R.id.company_name_edit_et)
    EditText company_name_edit_et;
    @BindView(R.id.money_find_project_intention)
    EditText money_find_project_intention;
    @BindView(R.id.recurit_tv)
    TextView recurit_tv;
    @BindView(R.id.tv_commit_file_name)
    TextView tv_commit_file_name;
    @BindView(R.id.tv_commit_image_name)
    TextView tv_commit_image_name;
    @BindView(R.id.commit_loading)
    RelativeLayout commit_loading;
    @BindView(R.id.upload_image_ll_nocommit)
    LinearLayout upload_image_ll_nocommit;
    @BindView(R.id.upload_image_ll_commiting)
    RelativeLayout upload_image_ll_commiting;
    @BindView(R.id.tv_image_name)
    TextView tv_image_name;
    @BindView(R.id.tv_image_remark)
    TextView tv_image_remark;
    @BindView(R.id.tv_image_state)
    TextView tv_image_state;
    @BindView(R.id.commit_image_loading_gif)
    GifImageView commit_image_loading_gif;
    @BindView(R.id.ll_image_state)
    LinearLayout ll_image_state;
    @BindView(R.id.commit_image_canale)
    ImageView commit_image_canale;
    @BindView(R.id.commit_image_again)
    TextView commit_image_again;
    @BindView(R.id.tv_commit_history)
    TextView tv_commit_history;
    @BindView(R.id.upload_file_ll_nocommit)
    LinearLayout upload_file_ll_nocommit;
    @BindView(R.id.upload_image_ll_file_commiting)
    RelativeLayout upload_image_ll_file_commiting;
    @BindView(R.id.tv_image_name_file)
    TextView tv_image_name_file;
    @BindView(R.id.tv_image_remark_file)
    TextView tv_image_remark_file;
    @BindView(R.id.tv_image_state_file)
    TextView tv_image_state_file;
    @BindView(R.id.ll_image_state_file)
    LinearLayout ll_image_state_file;
    @BindView(R.id.commit_image_canale_file)
    ImageView commit_image_canale_file;
    @BindView(R.id.commit_image_again_file)
    TextView commit_image_again_file;

    /**
     * Bitmap file written by onImageSelected; uploadCardImage sends it and does not check it for
     * null.
     */
    private File imageFile;
    private File attachmentFile;
    /**
     * Stays empty until an attachment upload succeeds; submitProject always sends this field,
     * empty if nothing was uploaded.
     */
    private String attachmentUrl = "";
    /**
     * Filled from the upload response's data.url, cleared by resetUploadState(1), and read by
     * submitProject.
     */
    private String imageUrl = "";
    /**
     * Display name taken from the document provider; if the provider gives no document, the
     * previous name is kept.
     */
    private String imageName = "";
    /**
     * Result list from the file picker; only element 0 is ever used.
     */
    private ArrayList<FileItem> selectedFiles;

    @Override
    @OnClick({R.id.upload_image_ll_nocommit, R.id.recurit_tv, R.id.back_iv, R.id.upload_file_ll_nocommit,
            R.id.tv_commit_history, R.id.commit_image_canale, R.id.commit_image_again, R.id.commit_image_canale_file,
            R.id.commit_image_again_file})
    public void onClick(View view) {
        // Submitting and opening history both require a logged-in user and otherwise go to login.
        // The again and cancel buttons of a row do the same thing, a reset.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.recurit_tv:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    submitProject();
                }
                break;
            case R.id.tv_commit_history:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    // commit_type "1" is the same value submitProject sends as "type".
                    startActivity(new Intent(activity, CommitHistoryActivity.class).putExtra("commit_type", "1"));
                }
                break;
            case R.id.upload_image_ll_nocommit:
                uploader.show();
                break;
            case R.id.commit_image_again:
                resetUploadState(1);
                break;
            case R.id.commit_image_canale:
                resetUploadState(1);
                break;
            case R.id.commit_image_again_file:
                resetUploadState(2);
                break;
            case R.id.commit_image_canale_file:
                resetUploadState(2);
                break;
            case R.id.upload_file_ll_nocommit:
                pickAttachment();
                break;
        }
    }

    /**
     * Checks run in this fixed order and stop at the first failure, so only one toast is shown per
     * tap and no request is sent.
     */
    private void submitProject() {
        if (ToastUtils.isEmpty(name_edit_et)) {
            ToastUtils.showToast(activity,"请输入公司/机构名称/个人",true);
            return;
        }

        if (ToastUtils.isEmpty(phone_edit_et)) {
            ToastUtils.showToast(activity,"请输入联系人",true);
            return;
        }

        if (ToastUtils.isEmpty(company_name_edit_et)) {
            ToastUtils.showToast(activity,"请输入联系电话",true);
            return;
        }

        if (ToastUtils.isEmpty(money_find_project_intention)){
            ToastUtils.showToast(activity,"请输入项目描述",true);
            return;
        }

        // length() counts UTF-16 units, so each Chinese character counts as one. Nine characters
        // fail this check and ten pass.
        if (ToastUtils.getText(money_find_project_intention).length()<10){
            ToastUtils.showToast(activity,"项目描述不得少于十个字",true);
            return;
        }

        // The field name_edit_et fills "company", phone_edit_et fills "name", and
        // company_name_edit_et fills "phone", which matches the toast texts above rather than the
        // view ids.
        Map<String,String> map = new HashMap<>();
        map.put("type","1");
        map.put("company",ToastUtils.getText(name_edit_et));
        map.put("name",ToastUtils.getText(phone_edit_et));
        map.put("phone",ToastUtils.getText(company_name_edit_et));
        map.put("content",ToastUtils.getText(money_find_project_intention));
        // Both URLs may be empty strings when no upload finished or the row was reset; the request
        // is sent anyway.
        map.put("image",imageUrl);
        map.put("attachment",attachmentUrl);
        // Each of the three callbacks below calls dismissLoading, so the dialog closes on success,
        // on an expired login and on a network error.
        showLoading("正在提交...");
        NetworkManager.addRequest(new StringParamRequest("https://www.demo.example/api/portal/clause/forclause",map,AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this,"提交数据",3,activity){
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // Only a successful response closes the screen. finish runs after a
                        // one-second sleep on a separate thread so the wait never blocks the UI
                        // thread. Any other response leaves the form open for editing.
                        if (JsonResponse.isSuccess(response)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        finish();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String message) {
                        dismissLoading();
                        super.handleLoginRequired(message);
                        handleTokenError(message,2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure keeps all form input and upload URLs so the user can tap
                // submit again.
                dismissLoading();
                ToastUtils.showToast(activity,"网络异常，请稍后再试",true);
            }
        }));
    }


    /**
     * Flag 1 resets the image row and any other value resets the attachment row, bringing back the
     * picker and hiding progress and result controls. The row's URL is also cleared, so
     * submitProject sends it empty.
     */
    public void resetUploadState(int flag) {
        // Resets the text to the values it had before the first upload, so the next upload starts
        // from "上传中" with the warning remark visible.
        if (flag == 1) {
            imageUrl = "";
            tv_image_remark.setText("请勿提交-会导致上传失败");
            tv_image_state.setText("上传中");
            tv_image_name.setText("");
            ll_image_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_white_5dp));
            upload_image_ll_nocommit.setVisibility(View.VISIBLE);
            upload_image_ll_commiting.setVisibility(View.GONE);
            commit_image_again.setVisibility(View.GONE);
            commit_image_canale.setVisibility(View.GONE);
            tv_image_remark.setVisibility(View.VISIBLE);
            tv_image_state.setTextColor(getResources().getColor(R.color.colorText));
        } else {
            attachmentUrl = "";
            tv_image_remark_file.setText("请勿提交-会导致上传失败");
            tv_image_state_file.setText("上传中");
            tv_image_name_file.setText("");
            ll_image_state_file.setBackground(getResources().getDrawable(R.drawable.shape_solid_white_2dp));
            upload_file_ll_nocommit.setVisibility(View.VISIBLE);
            upload_image_ll_file_commiting.setVisibility(View.GONE);
            commit_image_again_file.setVisibility(View.GONE);
            commit_image_canale_file.setVisibility(View.GONE);
            tv_image_remark_file.setVisibility(View.VISIBLE);
            tv_image_state_file.setTextColor(getResources().getColor(R.color.colorText));
        }
    }

    @Override
    public void onBitmapResult(Bitmap bitmap) {

    }

    @Override
    public void initListeners() {

    }

    /**
     * 获取照片
     */
    @Override
    public void onImageSelected(Uri uri, String path, Bitmap bm) {
        try {
            // Returns quietly when there is no URI or activity. Any exception below is only
            // printed, so a failed save starts no upload.
            if (uri == null || activity == null){
                return;
            }
            DocumentFile documentFile = DocumentFile.fromSingleUri(activity, uri);
            if (documentFile != null){
                imageName = documentFile.getName();
            }
            // When pendingAction is 1, the bitmap is turned by the degree read from the file at
            // path. For one manufacturer string, matched in three spellings, the result is only
            // saved to path. On other devices a copy is also put in the gallery.
            if (pendingAction == 1) {
                if (DeviceUtils.getManufacturer().equals("Xiaomi")|| DeviceUtils.getManufacturer().equals("xiaomi")
                        ||DeviceUtils.getManufacturer().equals("XIAOMI")){
                    imageFile = ImageSaveUtils.saveBitmap(ImageSaveUtils.rotateBitmap(ImageSaveUtils.readPictureDegree(path),bm),path);
                }else {
                    Bitmap rotated = ImageSaveUtils.rotateBitmap(ImageSaveUtils.readPictureDegree(path),bm);
                    ImageSaveUtils.saveToGallery(activity,rotated);
                    imageFile = ImageSaveUtils.saveBitmap(rotated,path);
                }
            } else {
                // Any other pendingAction saves the bitmap unrotated.
                imageFile = ImageSaveUtils.saveBitmap(bm,path);
            }
            // The upload starts at once, with no confirm step; imageFile must be set by one of the
            // branches above first.
            uploadCardImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化UI
     */
    @Override
    public void initView() {
        head_title.setText("发布项目");
        tv_commit_image_name.getPaint().setFakeBoldText(true);
        tv_commit_file_name.getPaint().setFakeBoldText(true);
        // setFlags replaces every paint flag with underline alone, which drops anti-aliasing, so
        // the next line turns it back on.
        commit_image_again.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        commit_image_again.getPaint().setAntiAlias(true);//抗锯齿
        commit_image_again_file.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        commit_image_again_file.getPaint().setAntiAlias(true);//抗锯齿
    }
    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The content layout is set here, before the views above are used in initView.
        setContentLayout(R.layout.money_find_project_activity);
    }

    /**
     * 上传项目说明照片
     */
    private void uploadCardImage() {
        // Switches the image row into its progress view and shows the spinner before the request,
        // so the user sees the upload start even if it fails at once.
        commit_loading.setVisibility(View.VISIBLE);
        upload_image_ll_nocommit.setVisibility(View.GONE);
        upload_image_ll_commiting.setVisibility(View.VISIBLE);
        tv_image_name.setText(imageName);
        try {
            // Sends imageFile as multipart field "image" with the fixed file name "image.png",
            // whatever the source format, plus the same auth headers the form submission uses.
            OkHttpUtils.post().url("https://www.demo.example/api/portal/upload/uploadcard")
                    .headers(AppConfig.getAuthHeaders(activity))
                    .addFile("image", "image.png", imageFile).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call e_, Exception e, int i) {
                            try {
                                // Stops if the bound spinner view is null by the time the callback
                                // runs, so no other view is touched.
                                if (commit_loading == null) return;
                                commit_loading.setVisibility(View.GONE);
                                showImageError(3);
                                ToastUtils.showToast(activity, "网络异常，请稍后重试",true);

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                if (commit_loading == null) return;
                                commit_loading.setVisibility(View.GONE);
                                JSONObject object = new JSONObject(response);
                                // On success the returned data.url becomes imageUrl, and the row
                                // turns green with a cancel button that calls resetUploadState(1).
                                if (JsonResponse.isSuccess(response)) {
                                    JSONObject data =object.getJSONObject("data");
                                    imageUrl = data.getString("url");
                                    ToastUtils.showToast(activity,object.getString("msg"),true);
                                    tv_image_remark.setVisibility(View.GONE);
                                    commit_image_canale.setVisibility(View.VISIBLE);
                                    tv_image_state.setText("上传成功");
                                    tv_image_state.setTextColor(getResources().getColor(R.color.colorWhite));
                                    ll_image_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_2dp));
                                } else if (JsonResponse.isStatusCode1002(response)) {
                                    AppConfig.logout(activity);
                                    handleTokenError(response,2);
                                    showImageError(1);
                                } else if (object.getInt("code") == 0) {
                                    showImageError(2);
                                    ToastUtils.showToast(activity,object.getString("msg"),true);
                                }else if (object.getInt("code") == 1001){
                                    AppConfig.logout(activity);
                                    showImageError(1);
                                    ToastUtils.showToast(activity,object.getString("msg"),true);
                                }
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 展示照片失败的信息
     */
    public void showImageError(int flag) {
        // Flag 1 shows the login prompt, flag 2 the invalid-file text, and any other value the
        // network text. All three then show the red failure state with the retry link.
        if (flag == 1) {
            tv_image_remark.setText("请先登录");
        } else if (flag == 2) {
            tv_image_remark.setText("该文件无效");
        } else {
            tv_image_remark.setText("网络异常");
        }
        tv_image_state.setText("上传失败");
        tv_image_state.setTextColor(getResources().getColor(R.color.colorWhite));
        commit_image_again.setVisibility(View.VISIBLE);
        tv_image_remark.setVisibility(View.VISIBLE);
        commit_image_canale.setVisibility(View.GONE);
        ll_image_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_red_2dp));
    }

    /**
     * 选择文件
     */
    private void pickAttachment() {
        // Both storage permissions must be granted before the picker opens; a denial only shows a
        // toast.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        requestPermissions(permissions, new PermissionsResultAction() {

            @Override
            public void onDenied(String permission) {
                ToastUtils.showToastRes(activity, R.string.open_save_permission, true);
            }

            @Override
            public void onGranted() {
                Intent intent = new Intent(PushProjectActivity.this.activity, AllFileActivity.class);
                // Request code 200 is the one onActivityResult checks, and that branch also
                // requires the picker to return result code 200.
                PushProjectActivity.this.startActivityForResult(intent, 200);
                PushProjectActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop result is decoded from its URI and passed to onBitmapResult.
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
            if (result != null && result.getUri() != null) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = AfImageActivity.decodeBitmapFromUri(activity, resultUri);
                onBitmapResult(bitmap);
            }
        } else if (requestCode == 101) {
        } else if (requestCode == 200 && resultCode == 200) {
            // Only the first picked file is used, and the result data is expected to carry the
            // "file" list.
            selectedFiles = data.getParcelableArrayListExtra("file");
            String path = selectedFiles.get(0).getPath();
            attachmentFile = new File(path);
            // A reported size of 0 is refused with the at-least-1kb toast. Any non-zero size goes
            // on to the 4M check.
            if (selectedFiles.get(0).getFileSize() != 0) {
                //计算传回的数据是否大于4M
                DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                double fileSize = selectedFiles.get(0).getFileSize() / (1024.0 * 1024.0);
                if (Double.parseDouble(df.format(fileSize)) > 4) {
                    ToastUtils.showToast(activity,"文件最大支持上传4M",true);
                } else {
                    // The file's MD5 is worked out here on the UI thread and sent with the upload.
                    String fen = Md5Utils.getFileMd5(attachmentFile);
                    uploadAttachment(selectedFiles.get(0).getName(),fen);
                }
            } else {
                ToastUtils.showToast(activity,"请上传至少大于1kb的文件",true);
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadAttachment(String attachmentName,String fen) {
        // Mirrors uploadCardImage for the attachment row: progress view and spinner first, then
        // the request.
        commit_loading.setVisibility(View.VISIBLE);
        upload_file_ll_nocommit.setVisibility(View.GONE);
        upload_image_ll_file_commiting.setVisibility(View.VISIBLE);
        tv_image_name_file.setText(attachmentName);
        try {
            // Sends the hash as parameter "md5" and attachmentFile as field "attachment" with the
            // fixed name "word.pdf", whatever the file's real name or type.
            OkHttpUtils.post().url("https://www.demo.example/api/portal/upload/uploadfile")
                    .headers(AppConfig.getAuthHeaders(activity))
                    .addParams("md5",fen).addFile("attachment", "word.pdf", attachmentFile).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call e_, Exception e, int i) {
                            try {
                                if (commit_loading == null) return;
                                commit_loading.setVisibility(View.GONE);
                                showAttachmentError(3);
                                ToastUtils.showToast(activity, "网络异常，请稍后重试",true);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                if (commit_loading == null) return;
                                commit_loading.setVisibility(View.GONE);
                                JSONObject object = new JSONObject(response);
                                // On success data.url becomes attachmentUrl, and the row's cancel
                                // button calls resetUploadState(2).
                                if (JsonResponse.isSuccess(response)) {
                                    JSONObject data =object.getJSONObject("data");
                                    attachmentUrl = data.getString("url");
                                    ToastUtils.showToast(activity,object.getString("msg"),true);
                                    tv_image_remark_file.setVisibility(View.GONE);
                                    commit_image_canale_file.setVisibility(View.VISIBLE);
                                    tv_image_state_file.setText("上传成功");
                                    tv_image_state_file.setTextColor(getResources().getColor(R.color.colorWhite));
                                    ll_image_state_file.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_2dp));
                                } else if (JsonResponse.isStatusCode1002(response)) {
                                    AppConfig.logout(activity);
                                    showAttachmentError(1);
                                    handleTokenError(response,2);
                                } else if (object.getInt("code") == 0) {
                                    showAttachmentError(2);
                                    ToastUtils.showToast(activity,object.getString("msg"),true);
                                }else if (object.getInt("code") == 1001){
                                    AppConfig.logout(activity);
                                    showAttachmentError(1);
                                    ToastUtils.showToast(activity,object.getString("msg"),true);
                                }
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示文件上传失败的信息
     */
    public void showAttachmentError(int flag) {
        // Same flag meanings as showImageError, applied to the attachment row's views, with the
        // retry link calling resetUploadState(2).
        if (flag == 1) {
            tv_image_remark_file.setText("请先登录");
        } else if (flag == 2) {
            tv_image_remark_file.setText("该文件无效");
        } else {
            tv_image_remark_file.setText("网络异常");
        }
        tv_image_state_file.setText("上传失败");
        tv_image_state_file.setTextColor(getResources().getColor(R.color.colorWhite));
        commit_image_again_file.setVisibility(View.VISIBLE);
        tv_image_remark_file.setVisibility(View.VISIBLE);
        commit_image_canale_file.setVisibility(View.GONE);
        ll_image_state_file.setBackground(getResources().getDrawable(R.drawable.shape_solid_red_2dp));
    }
}
