/*
 * Lets a logged-in user pick one local file, upload it, and then submit the returned URL with the
 * recruit_id from the intent as a resume application. The flow runs in steps: tapping
 * upload_file_ll_nocommit asks for storage permissions and opens a file picker, and
 * onActivityResult checks the size and starts uploadFile. A successful upload response sets
 * uploadedUrl. The recurit_tv tap then calls submitResume, which sends recruit_id, uploadedUrl and
 * fileTitle. resetUploadState and showUploadError switch the upload card between its idle, failed
 * and done looks, and reset clears the URL and title so an old upload can't be submitted.
 */
package com.selsanex.toushi.ui.third.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsResultAction;
import com.study.fileselectlibrary.AllFileActivity;
import com.study.fileselectlibrary.bean.FileItem;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.Md5Utils;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Select a local resume and upload it as the application attachment.
 */
public class SubmitResumeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_image_state_file)
    LinearLayout ll_image_state_file;
    @BindView(R.id.tv_image_state_file)
    TextView tv_image_state_file;
    @BindView(R.id.tv_image_remark_file)
    TextView tv_image_remark_file;
    @BindView(R.id.tv_image_name_file)
    TextView tv_image_name_file;
    @BindView(R.id.commit_image_again_file)
    TextView commit_image_again_file;
    @BindView(R.id.commit_image_canale_file)
    ImageView commit_image_canale_file;
    @BindView(R.id.upload_image_ll_file_commiting)
    RelativeLayout upload_image_ll_file_commiting;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.recurit_tv)
    TextView recurit_tv;
    @BindView(R.id.commit_loading)
    RelativeLayout commit_loading;
    @BindView(R.id.tv_commit_file_name)
    TextView tv_commit_file_name;
    @BindView(R.id.upload_file_ll_nocommit)
    LinearLayout upload_file_ll_nocommit;
    @BindView(R.id.tv_commit_history)
    TextView tv_commit_history;
    /**
     * Picker result; only the first item is ever read.
     */
    private ArrayList<FileItem> fileItems;
    private File file;
    /**
     * Empty until an upload succeeds; submitResume refuses to send while it or fileTitle is empty.
     */
    private String uploadedUrl = "";
    private String recruitId;
    /**
     * Set from the picked file's name right after the upload is started, and cleared by
     * resetUploadState.
     */
    private String fileTitle = "";

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_submit_resume);
    }

    @Override
    public void initView() {
        tv_commit_file_name.getPaint().setFakeBoldText(true);
        // Underlines the retry text; anti-aliasing is set separately on the same Paint.
        commit_image_again_file.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        commit_image_again_file.getPaint().setAntiAlias(true);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Sent unchanged as recruit_id in submitResume; if the extra is absent this stays null.
        recruitId = intent.getStringExtra("recruit_id");
    }


    @OnClick({R.id.back_iv, R.id.recurit_tv, R.id.tv_commit_history, R.id.commit_image_again_file, R.id.upload_file_ll_nocommit, R.id.commit_image_canale_file})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Cancel and retry both return the card to its idle state and drop the current URL and
            // title; picking a file again starts a new upload.
            case R.id.commit_image_canale_file:
                resetUploadState();
                break;
            case R.id.commit_image_again_file:
                resetUploadState();
                break;
            case R.id.recurit_tv:
                // Login is checked before submitting or viewing history; a logged-out tap goes to
                // the login screen instead.
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    submitResume();
                }
                break;
            case R.id.tv_commit_history:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    startActivity(new Intent(activity, ResumeHistoryActivity.class));
                }
                break;
            case R.id.upload_file_ll_nocommit:
                pickFile();
                break;
            default:
                break;
        }
    }

    private void submitResume() {
        // Both values are required; either one being empty shows the choose-file toast and sends
        // nothing.
        if (TextUtils.isEmpty(uploadedUrl) || TextUtils.isEmpty(fileTitle)) {
            ToastUtils.showToast(activity, "请选择文件", true);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("recruit_id", recruitId);
        params.put("url", uploadedUrl);
        params.put("title", fileTitle);
        showLoading("正在提交...");
        // Posts the three form fields with the auth headers from AppConfig; the loading view shown
        // above is dismissed on every path below.
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/recruit/submitrecruit", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "提交简历", 3, activity) {
                    @Override
                    public void onSuccess(String response) {
                        SubmitResumeActivity.this.dismissLoading();
                        // Only a success body closes the screen, one second later on a separate
                        // thread; other bodies leave the form as it is.
                        if (JsonResponse.isSuccess(response)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        SubmitResumeActivity.this.finish();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        SubmitResumeActivity.this.dismissLoading();
                        // Runs the base handler's login handling, then the activity's error-code
                        // handling with type 2.
                        super.handleLoginRequired(response);
                        SubmitResumeActivity.this.handleErrorCode(response, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * Switches the card to its uploading look, then posts the file as the "attachment" part with
     * its MD5 under "md5". The upload callbacks update only views and uploadedUrl; they never
     * submit the form.
     */
    private void uploadFile(final String name, String imgMd5) {
        commit_loading.setVisibility(View.VISIBLE);
        upload_file_ll_nocommit.setVisibility(View.GONE);
        upload_image_ll_file_commiting.setVisibility(View.VISIBLE);
        tv_image_name_file.setText(name);
        try {
            com.zhy.http.okhttp.OkHttpUtils.post().url("https://www.service.example/api/portal/upload/uploadfile")
                    .headers(AppConfig.getAuthHeaders(activity))
                    .addParams("md5", imgMd5).addFile("attachment", name, file).build().execute
                    (new com.zhy.http.okhttp.callback.StringCallback(){
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int i) {
                            // A null bound view means the views were already unbound, so the
                            // callback returns before touching any UI.
                            if (commit_loading == null)
                                return;
                            commit_loading.setVisibility(View.GONE);
                            showUploadError(3);
                            ToastUtils.showToast(activity, "网络异常，请稍后重试", true);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            if (commit_loading == null)
                                return;
                            try {
                                commit_loading.setVisibility(View.GONE);
                                JSONObject jsonObject = new JSONObject(s);
                                    // On success the "url" inside "data" becomes uploadedUrl, the
                                    // remark is hidden and the state box turns green with the
                                    // cancel icon showing.
                                    if (JsonResponse.isSuccess(s)) {
                                        JSONObject ja_data = jsonObject.getJSONObject("data");
                                        uploadedUrl = ja_data.getString("url");
                                        ToastUtils.showToast(activity, jsonObject.getString("msg"), true);
                                        tv_image_remark_file.setVisibility(View.GONE);
                                        commit_image_canale_file.setVisibility(View.VISIBLE);
                                        tv_image_state_file.setTextColor(getResources().getColor(R.color.colorWhite));
                                        ll_image_state_file.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_2dp));
                                    } else {
                                    // A 1002 status logs the user out and shows the login failure;
                                    // otherwise code 0 marks the file invalid and code 1001 also
                                    // logs out. Any other code only hides the loading view.
                                    if (JsonResponse.isStatusCode1002(s)) {
                                        //未登录
                                        AppConfig.logout(activity);
                                        showUploadError(1);
                                        handleErrorCode(s, 2);
                                    } else {
                                        if (jsonObject.getInt("code") == 0) {
                                            showUploadError(2);
                                            ToastUtils.showToast(activity, jsonObject.getString("msg"), true);
                                        } else if (jsonObject.getInt("code") == 1001) {
                                            AppConfig.logout(activity);
                                            showUploadError(1);
                                            ToastUtils.showToast(activity, jsonObject.getString("msg"), true);
                                        }
                                    }
                                }       
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker only once both storage permissions are granted; a denial shows the
     * permission toast instead.
     */
    private void pickFile() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onDenied(String permission) {
                ToastUtils.showToastRes(activity, R.string.open_save_permission, true);
            }

            @Override
            public void onGranted() {
                Intent intent = new Intent(activity, AllFileActivity.class);
                // Request code 200 is matched in onActivityResult, which also expects result code
                // 200 from the picker.
                startActivityForResult(intent, 200);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, for example a cancelled pick, leaves the state
        // unchanged.
        if (requestCode == 200
                && resultCode == 200) {
            fileItems = data.getParcelableArrayListExtra("file");
            file = new File(fileItems.get(0).getPath());
            if (fileItems.get(0).getFileSize() != 0) {
                // Bytes are converted to megabytes and rounded to two decimals with a US locale,
                // so the text always parses with a dot. For example, 5,245,000 bytes gives "5.00"
                // and passes, while 5,300,000 bytes gives "5.05" and is rejected.
                String sizeMb = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(fileItems.get(0).getFileSize() / (1024.0 * 1024));
                if (Double.parseDouble(sizeMb) > 5) {
                    ToastUtils.showToast(activity, "文件最大支持上传5M", true);
                    return;
                }
            } else {
                ToastUtils.showToast(activity, "请上传至少大于1kb的文件", true);
                return;
            }
            String fileMd5 = Md5Utils.getFileMd5(file);
            // Clears any earlier URL so a failed new upload can't leave the old file submittable.
            uploadedUrl = "";
            uploadFile(fileItems.get(0).getName(), fileMd5);
            // The title is set after the upload starts; the upload callbacks don't read it.
            fileTitle = fileItems.get(0).getName();
        }
    }

    /**
     * Puts the card back to idle with the choose-file area visible, the uploading card hidden, and
     * no URL or title kept.
     */
    public void resetUploadState() {
        uploadedUrl = "";
        fileTitle = "";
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

    /**
     * Type 1 means login is required, type 2 means the server rejected the file, and any other
     * value shows the network message; for example, upload transport errors pass 3. All types show
     * the retry link and the red background and hide the cancel icon.
     */
    public void showUploadError(int failType) {
        if (failType == 1) {
            tv_image_remark_file.setText("请先登录");
        } else if (failType == 2) {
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
