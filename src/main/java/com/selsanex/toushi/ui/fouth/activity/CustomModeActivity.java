/*
 * Shows the institution-customization page, where two text actions each ask a service-contact
 * dialog to load contact info. That dialog is built in initListeners around a share listener. The
 * listener shows a progress dialog when sharing starts and closes it on result, error or cancel.
 * onResume also closes it on the first resume after either action, so onClick relies on
 * shareDialog existing and the callbacks rely on progressDialog existing.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.dialog.ServiceContactDialog;

public class CustomModeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.custom_mode_call_our)
    TextView custom_mode_call_our;
    @BindView(R.id.custom_mode_xieyi)
    TextView custom_mode_xieyi;
    private UMShareListener shareListener;
    private ProgressDialog progressDialog;
    /**
     * Set by either contact action and reset on every resume, so it is true only for the first
     * resume after a tap.
     */
    private boolean shareClicked;
    /**
     * Built once in initListeners from shareListener; loading its contact info is the only effect
     * of both contact actions.
     */
    private ServiceContactDialog shareDialog;

    @Override
    public void initView() {
        // Created before any share callback can show it, because shareListener uses this field.
        progressDialog = new ProgressDialog(this);
        head_title.setText("机构定制");
    }

    @Override
    @OnClick({R.id.back_iv, R.id.custom_mode_call_our, R.id.custom_mode_xieyi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Both contact actions behave identically: they mark the pending return, then load
            // contact info into the shared dialog.
            case R.id.custom_mode_call_our:
                shareClicked=true;
                shareDialog.loadContactInfo();
                break;
            case R.id.custom_mode_xieyi:
                shareClicked=true;
                shareDialog.loadContactInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a progress dialog that may still be open after a contact action; the flag is then
        // cleared unconditionally, so later resumes leave any dialog alone.
        if (shareClicked){
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareClicked=false;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_custom_mode);
    }

    @Override
    public void initListeners() {
        // Each of the three ending callbacks closes the dialog that onStart showed, so no share
        // outcome leaves it on screen.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                SocializeUtils.safeShowDialog(progressDialog);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }
        };
        // The dialog receives the listener, so share outcomes it reports reach the callbacks
        // above.
        shareDialog = new ServiceContactDialog(activity, shareListener);
        
    }
}
