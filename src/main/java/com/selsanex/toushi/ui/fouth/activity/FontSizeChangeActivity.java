/*
 * Lets the user pick one of four text sizes and shows a preview. On setup, the stored "textsize"
 * preference (0 when absent) sets the preview size and the slider's starting position. Each slider
 * change then updates the preview, remembers the type and writes it back to the preference.
 * Leaving by the back icon or the hardware back key returns result code 10 with the chosen type in
 * the "sizetype" extra.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.SpUtils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.widget.FontSizeView;

public class FontSizeChangeActivity extends BaseActivity implements FontSizeView.OnChangeCallbackListener, View.OnClickListener {
    @BindView(R.id.fsv_font_size)
    FontSizeView fsv_font_size;
    @BindView(R.id.back_iv)
    ImageView back_iv;//返回
    @BindView(R.id.head_title)
    TextView head_title;//标题
    @BindView(R.id.font_text_model)
    TextView font_text_model;//字体预览文本

    /**
     * Last size type reported by the slider callback; it is sent back as the "sizetype" extra when
     * the screen closes.
     */
    private int currentSizeType;
    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_font_size_change);
    }

    @Override
    public void initListeners() {
        // Stored types map to preview sizes 0→12, 1→14 and 2→16, and any other value gives 18 with
        // slider position 3. For example, a stored 2 gives size 16 at position 2, and a stored 7
        // gives 18 at position 3. The second argument is 1 in night mode and 0 otherwise.
        if ((int)SpUtils.get(activity, "textsize", 0) == 0) {
            font_text_model.setTextSize(12);
            fsv_font_size.setDefaultPosition(0,UserPrefs.isNightMode()?1:0);
        } else if ((int)SpUtils.get(activity, "textsize", 0) == 1) {
            font_text_model.setTextSize(14);
            fsv_font_size.setDefaultPosition(1,UserPrefs.isNightMode()?1:0);
        } else if ((int)SpUtils.get(activity, "textsize", 0) == 2) {
            font_text_model.setTextSize(16);
            fsv_font_size.setDefaultPosition(2,UserPrefs.isNightMode()?1:0);
        } else {
            font_text_model.setTextSize(18);
            fsv_font_size.setDefaultPosition(3,UserPrefs.isNightMode()?1:0);
        }
        fsv_font_size.setChangeCallbackListener(this);
    }
    @Override
    public void initView() {
        head_title.setText("字体大小");
    }

    @Override
    public void onChangeListener(int sizeType) {
        currentSizeType = sizeType;
        if (sizeType == 0) {
            font_text_model.setTextSize(12);
        } else if (sizeType == 1) {
            font_text_model.setTextSize(14);
        } else if (sizeType == 2) {
            font_text_model.setTextSize(16);
        } else {
            font_text_model.setTextSize(18);
        }
        SpUtils.put(activity, "textsize", sizeType);
    }

    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                Intent intent = new Intent();
                intent.putExtra("sizetype",currentSizeType);
                setResult(10,intent);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra("sizetype",currentSizeType);
                setResult(10,intent);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
