// Stand-in for the megabox slide-back library (not served): the base activity of every screen.
// Swiping back is a touch effect of the real library; here it is a plain AppCompatActivity.
package com.megabox.android.slide;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class SlideBackActivity extends AppCompatActivity {

    /**
     * Shows the screen without the status bar when fullScreen is true.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
