/*
 * Builds the invitation rewards screen: a cover flow of background images carrying the user's QR
 * code, counters of invited and paying users, a reward total and a list of rule images. initView
 * creates the image lists. initListeners attaches adapters to those lists and then calls
 * loadInviteInfo, whose response fills riteInfo and, through bindInviteInfo, refills the lists and
 * notifies the adapters. A long press on a banner saves a capture of it once storage permission is
 * granted. The share button opens InvitationRiteShareActivity with the selected background, and a
 * successful login reloads the data.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsResultAction;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.InvitationBannerAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.InvitationRiteInfoBean;
import com.selsanex.toushi.dialog.InvitationRulesDialog;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.bigimage.ShowBigImageListActivity;
import com.selsanex.toushi.utils.ImageSaveUtils;
import com.selsanex.toushi.utils.ViewCaptureUtils;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.MyListView;
import com.selsanex.toushi.widget.RecyclerCoverFlow;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请有礼
 */
public class InvitationRiteActivity extends BaseActivity implements View.OnClickListener, InvitationBannerAdapter.OnInvitationLongClickListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.get_vip_days)
    TextView get_vip_days;
    @BindView(R.id.invitation_register_counts)
    TextView invitation_register_counts;
    @BindView(R.id.invitation_pay_counts)
    TextView invitation_pay_counts;
    @BindView(R.id.invitation_history)
    LinearLayout invitation_history;
    @BindView(R.id.iv_help)
    TextView iv_help;
    @BindView(R.id.invitation_rules)
    TextView invitation_rules;
    @BindView(R.id.invitation_register_get_vip)
    TextView invitation_register_get_vip;
    @BindView(R.id.blank_tv)
    TextView blank_tv;
    @BindView(R.id.toobar_text)
    TextView toobar_text;
    @BindView(R.id.invitation_above_ll)
    LinearLayout invitation_above_ll;
    @BindView(R.id.explain_invitation_lv)
    MyListView explain_invitation_lv;
    @BindView(R.id.invitation_rl)
    RecyclerCoverFlow invitation_rl;
    private InvitationRulesDialog rulesDialog;

    /**
     * Shows backgroundImages in the cover flow and overlays the QR code set in bindInviteInfo.
     */
    private InvitationBannerAdapter bannerAdapter;    //**********************************************************显示背景adapter

    /**
     * Declared as ArrayList because it goes both to ExplainAdapter and, as a Serializable extra,
     * to the big-image viewer.
     */
    private ArrayList<String> explainImages;     //**************************************************规则说明图片链接
    private List<String> backgroundImages;     //****************************************************背景图片链接
    /**
     * Last parsed response; it stays null until the first successful load, which onClick checks
     * before sharing.
     */
    private InvitationRiteInfoBean riteInfo;

    private ExplainAdapter explainAdapter;

    /**
     * Posts the invite-info request with position parameters and auth headers and shows a loading
     * indicator that each callback below dismisses.
     */
    private void       loadInviteInfo() {

        Map<String, String> param = AppConfig.getPositionParams();
        showLoading("");

        NetworkManager.addRequest(new StringParamRequest("https://www.app-host.example/api/invite_info", param, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "获取邀请有礼详情", 2, activity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // Only the first element of the parsed data list is used. A response without a
                // data object leaves riteInfo and the screen unchanged.
                if (JsonResponse.hasDataObject(response)) {
                    riteInfo = ResponseParser.parseDataList(response, InvitationRiteInfoBean.class).get(0);
                    if (null != riteInfo) {
                        bindInviteInfo();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String mErrorCode) {
                // Dismisses the loader before the base handling, then passes the code on with the
                // same 2 that was given to the handler's constructor.
                dismissLoading();
                super.handleLoginRequired(mErrorCode);
                handleErrorCode(mErrorCode, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure only shows a toast; whatever was already bound stays on
                // screen.
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));

    }

    /**
     * Saving asks for both storage permissions. The bitmap reaches the gallery only in onGranted;
     * a denial shows a hint string instead.
     */
    private void           saveBitmap(final Bitmap bitmap) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onDenied(String permission) {
                ToastUtils.showToastRes(activity, R.string.open_save_permission, true);
            }

            @Override
            public void onGranted() {
                ImageSaveUtils.saveToGallery(activity, bitmap);
            }
        });
    }

    /**
     * Refills the view from riteInfo. Both lists are cleared first, so a reload after login does
     * not append a second copy. If the invite block is null, the method stops there and leaves
     * both lists empty.
     */
    private void           bindInviteInfo() {
        backgroundImages.clear();
        explainImages.clear();
        if (null == riteInfo.getInvite()) {
            return;
        }
        // Counts get a leading plus; for example, an invite_num of 3 shows as "+3".
        invitation_register_counts.setText("+" + riteInfo.getInvite().getInvite_num());
        invitation_pay_counts.setText("+" + riteInfo.getInvite().getPay_num());
        // Concatenating with an empty string turns the reward value into text; for example, 30
        // shows as "30".
        get_vip_days.setText(riteInfo.getInvite().getTotal_reward() + "");

        if (null != riteInfo.getSetting().getBackground() && riteInfo.getSetting().getBackground().size() > 0) {
            invitation_rl.setVisibility(View.VISIBLE);
            backgroundImages.addAll(riteInfo.getSetting().getBackground());
            // With two or more images the flow starts on index 1, so three backgrounds open on the
            // middle one; a single image stays at 0.
            if (backgroundImages.size() >= 2) {
                invitation_rl.scrollToPosition(1);
            }
            // ******************************************************************************************显示二维码
            bannerAdapter.setScoreImageUrl(riteInfo.getInvite().getQrcode());
            // The notify comes after both the list and the QR code are set, so one redraw shows
            // both.
            bannerAdapter.notifyDataSetChanged();
        }


        // The placeholder text is shown only when there are no rule images; otherwise the list is
        // filled and the placeholder hidden.
        if (null != riteInfo.getSetting().getDescription() && riteInfo.getSetting().getDescription().size() > 0) {
            explainImages.addAll(riteInfo.getSetting().getDescription());
            explainAdapter.notifyDataSetChanged();
            blank_tv.setVisibility(View.GONE);

        } else {
            blank_tv.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Lets the window draw behind the system bars. On Android O and later it clears the
     * translucent flags, lays content out full screen and colours both bars with the first
     * argument, or transparent when no argument is given. From Lollipop up to O it sets a
     * transparent status bar and the light-status-bar flag. Older versions are left unchanged.
     */
    @SuppressLint("NewApi")
    private void           applyWindowStyle(int... statusBgAndNavBg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // onResume passes Color.TRANSPARENT, so this branch runs with a one-element array
                // and both bars get that colour.
                if (null != statusBgAndNavBg && statusBgAndNavBg.length > 0) {
                    window.setStatusBarColor(statusBgAndNavBg[0]);
                    window.setNavigationBarColor(statusBgAndNavBg[0]);
                } else {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void            initView() {
        screenshotDisabled = true;
        // Sizes the top spacer to the status bar height, because applyWindowStyle lets the layout
        // extend under the status bar.
        toobar_text.getLayoutParams().height = ToastUtils.getStatusBarHeight(activity);
        rulesDialog = new InvitationRulesDialog(activity);
        // The lists are created here, before initListeners hands them to the adapters;
        // bindInviteInfo later clears and refills these same instances.
        explainImages = new ArrayList<>();
        backgroundImages = new ArrayList<>();
    }

    /**
     * Offers to save the long-pressed banner. Capturing that view and saving it run in the
     * dialog's onFailure callback, while onSuccess does nothing. Capture errors are only printed.
     */
    @Override
    public void            onItemLongClick(int position, final View view) {
        new HintDialog(activity).showFullTwoButtons("取消", "确定", "", "保存图片到本地", new ResultCallback() {
            @Override
            public void onFailure() {
                try {
                    Bitmap bitmap = ViewCaptureUtils.captureView(view);
                    saveBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Handles the five bound clickable ids. The history entry and the help icon both open
     * InvitationHistoryActivity.
     */
    @OnClick({R.id.back_iv, R.id.invitation_history, R.id.iv_help, R.id.invitation_register_get_vip, R.id.invitation_rules})
    @Override
    public void            onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.invitation_history:    //***********************跳转邀请明细

                startActivity(new Intent(activity, InvitationHistoryActivity.class));

                break;
            case R.id.iv_help:  //***********************帮助icon
                startActivity(new Intent(activity, InvitationHistoryActivity.class));

                break;
            case R.id.invitation_rules:
                rulesDialog.showDialog();

                break;
            case R.id.invitation_register_get_vip: //*********************跳转二维码分享
                // Sharing needs loaded data and at least one background; otherwise the tap is
                // ignored. The background extra is the image at the cover flow's selected
                // position, so position 2 sends backgroundImages.get(2).
                if (null != riteInfo && null != riteInfo.getInvite() && null != riteInfo.getSetting() && backgroundImages.size() > 0) {
                    startActivity(new Intent(activity, InvitationRiteShareActivity.class).putExtra("scrone", riteInfo.getInvite().getQrcode()).putExtra("bg", backgroundImages.get(invitation_rl.getSelectedPos())).putExtra("share_text", riteInfo.getSetting().getShare_text()));
                }

                break;


        }
    }

    @Override
    protected void         onResume() {
        super.onResume();

        // Runs on every resume with transparent as the bar colour.
        applyWindowStyle(Color.TRANSPARENT);
    }

    @Override
    public void            initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_invitation_rite);
    }

    @Override
    public void            initListeners() {
        invitation_rules.getPaint().setFakeBoldText(true); //加粗


        // Both adapters wrap the lists created in initView, which are still empty here and fill
        // once loadInviteInfo returns.
        bannerAdapter = new InvitationBannerAdapter(0, backgroundImages);
        invitation_rl.setAlphaItem(true);
        bannerAdapter.setOnInvitationLongClickListener(this);
        invitation_rl.setAdapter(bannerAdapter);

        explainAdapter = new ExplainAdapter(activity, explainImages);
        explain_invitation_lv.setAdapter(explainAdapter);
        explain_invitation_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the full-screen viewer at the tapped position with the whole list; tapping
                // the third image sends page 2.
                startActivity(new Intent(activity, ShowBigImageListActivity.class).putExtra("page", position).putExtra("images", explainImages));
            }
        });

        // Loaded last, because bindInviteInfo uses both adapters and they must exist by then.
        loadInviteInfo();
    }

    @Override
    public void            toLoginSuccess(Intent intent) {
        // After a login completes, the data is fetched again; bindInviteInfo clears the lists
        // first, so nothing is duplicated.
        loadInviteInfo();
    }

    /**
     * List adapter for the rule images: each row inflates item_invitation_explain and loads its
     * URL into the row's image view.
     */
    class ExplainAdapter extends ZmListAdapter<String> {

        public ExplainAdapter(Context context, ArrayList<String> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_invitation_explain;
        }

        @Override
        public void convert(ZmViewHolder viewHolder, String item, final int position) {
            ImageView explain_item_iv = (ImageView) viewHolder.findView(R.id.explain_item_iv);
            ImageLoader2.getInstance().loadImage(activity, item, explain_item_iv);

        }


    }


}
