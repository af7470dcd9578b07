/*
 * Shows the stored article font size name in its row and turns each row tap into a screen launch
 * or a logout. The font size row is the only one opened for a result: on return the label is
 * reread from SpUtils, so it follows whatever the size screen saved. Logout calls AppConfig.logout
 * before opening the login screen and finishing, so the session is cleared before login shows.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.LoginActivity;
import com.selsanex.toushi.ui.RegisterActivity;

import cn.melvirio.aframework.response.SpUtils;

/**
 * The mine tab's settings: article font size, change phone, change password, push settings and
 * logout, which clears the session and opens the login screen.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /** The names of the article font sizes ("textsize" 0 to 3). */
    private static final String[] SIZE_NAMES = {"小", "标准", "大", "特大"};

    /**
     * The font size row label; filled in initView and refreshed on return from the font size
     * screen.
     */
    private TextView fontSizeView;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_settings);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title)).setText("设置");
        fontSizeView = findViewById(R.id.settings_font_size_tv);
        showFontSize();
        // All six views share this activity as their listener; onClick sorts them by id.
        for (int id : new int[]{R.id.back_iv, R.id.settings_font_size_ll, R.id.settings_update_phone_ll,
                R.id.settings_change_pwd_ll, R.id.settings_push_ll, R.id.settings_logout_tv}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void showFontSize() {
        // The stored int indexes SIZE_NAMES directly, with 0 (小) when nothing is stored; for
        // example a stored 2 shows 大.
        fontSizeView.setText(SIZE_NAMES[(int) SpUtils.get(activity, "textsize", 0)]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.settings_font_size_ll:
                // Request code 10 is matched in onActivityResult together with result code 10.
                startActivityForResult(new Intent(activity, FontSizeChangeActivity.class), 10);
                break;
            case R.id.settings_update_phone_ll:
                startActivity(new Intent(activity, UpdatePhoneActivity.class));
                break;
            case R.id.settings_change_pwd_ll:
                // Password change reuses the register screen, selected by the type extra "4".
                startActivity(new Intent(activity, RegisterActivity.class).putExtra("type", "4"));
                break;
            case R.id.settings_push_ll:
                startActivity(new Intent(activity, PushSettingsActivity.class));
                break;
            case R.id.settings_logout_tv:
                AppConfig.logout(activity);
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The font size screen stores each pick as "textsize" as it is made; "sizetype" is the last
        // pick, 0 when the slider was not moved, so the stored size is what the row shows.
        if (requestCode == 10 && resultCode == 10) {
            showFontSize();
        }
    }
}
