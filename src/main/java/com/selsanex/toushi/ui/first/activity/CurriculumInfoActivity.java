/*
 * Shows a course detail screen. It loads the course for the intent's id, fills the header texts,
 * renders the course HTML in a WebView, lists the course videos, and starts the player on the free
 * preview URL. Tapping a video chooses its full URL or the preview from the watch, free and
 * user-type flags. A script injected into the page sends image taps through a JavaScript bridge,
 * which opens a full-screen gallery. A finished payment or VIP recharge reloads the course. Sensor
 * registration and player pause/resume follow the activity lifecycle.
 */
package com.selsanex.toushi.ui.first.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.CurriculumInfoVideoAdapter;
import com.selsanex.toushi.base.BasePayActivity;
import com.selsanex.toushi.bean.CurriculumInfoBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.PaySuccessActivity;
import com.selsanex.toushi.ui.bigimage.ShowBigImageListActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.utils.DensityUtil;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.video.MyJzvdStd;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurriculumInfoActivity extends BasePayActivity implements View.OnClickListener, CurriculumInfoVideoAdapter.CurriculumInfoItemClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.curriculum_above_ll)
    LinearLayout curriculum_above_ll;
    @BindView(R.id.video_player)
    MyJzvdStd mVideoPlayer;
    @BindView(R.id.curriculum_info_title)
    TextView curriculum_info_title;
    @BindView(R.id.curriculum_info_synopsis)
    TextView curriculum_info_synopsis;
    @BindView(R.id.curriculum_info_open_vip)
    TextView curriculum_info_open_vip;
    @BindView(R.id.curriculum_info_watch_state)
    TextView curriculum_info_watch_state;
    @BindView(R.id.curriculum_info_rl)
    RecyclerView curriculum_info_rl;
    @BindView(R.id.curriculum_info_bottom_ll)
    LinearLayout curriculum_info_bottom_ll;
    @BindView(R.id.curriculum_info_price)
    TextView curriculum_info_price;
    @BindView(R.id.curriculum_info_pay)
    TextView curriculum_info_pay;
    @BindView(R.id.curriculum_info_webview)
    WebView curriculum_info_webview;

    private CurriculumInfoVideoAdapter videoAdapter;

    /**
     * Stays null until the first successful load. The pay click checks for null before using it.
     */
    private CurriculumInfoBean curriculumInfo;
    /**
     * Set by handleIntent from the "id" extra and sent to the server as the "id" parameter.
     */
    private String courseId;

    @Override
    public void initView() {
        super.initView();
        head_title.setText("课程详情");
        // JavaScript must be enabled for the injected image-click script and the "imagelistener"
        // bridge to run.
        WebSettings settings = curriculum_info_webview.getSettings();
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        curriculum_info_webview.setWebViewClient(new ContentWebViewClient());
        // setFlags replaces every paint flag with the underline flag, which is why anti-aliasing
        // is turned back on in the next line.
        curriculum_info_open_vip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        curriculum_info_open_vip.getPaint().setAntiAlias(true);
        // The sensor manager and the auto-fullscreen listener are created here because onResume
        // registers the listener and onPause unregisters it. Both need these objects to exist by
        // then.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationListener = new Jzvd.JZAutoFullscreenListener();
    }

    /**
     * Wraps the course body in a page whose viewport matches the device width and whose CSS caps
     * images at the container width. The body is inserted as raw HTML.
     */
    private String buildHtml(String body) {
        return "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; height:auto;}p{line-height:30px!important;padding:10px 10px 0 10px!important}*{margin:0px;}</style>" +
                "</head>" +
                "<body style=text-align:justify;margin:0;>" + body +
                "</body>" +
                "</html>";
    }

    /**
     * Collects the src of each img tag whose URL ends in a listed image extension or at a word
     * boundary. For <img src="pic/a.png"> group 1 is the double quote, so group 2, "pic/a.png", is
     * kept as it is. The URLs come back in document order.
     */
    public String[] extractImageUrls(String html) {
        List<String> matchStrings = new ArrayList<>();
        Matcher m = Pattern.compile(
                "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|" +
                        "\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>",
                Pattern.CASE_INSENSITIVE).matcher(html);

        while (m.find()) {
            String quote = m.group(1);
            String src = (quote == null || quote.trim().length() == 0)
                    ? m.group(2).split("//s+")[0]
                    : m.group(2);
            matchStrings.add(src);
        }

        // Returns null rather than an empty array when no img tag matches.
        if (matchStrings.size() == 0) {
            return null;
        } else {
            return ((String[]) matchStrings.toArray(new String[matchStrings.size()]));
        }
    }

    /**
     * The player's current source. It is replaced each time the preview is set up or a video is
     * picked from the list.
     */
    private JZDataSource jzvdData;

    /**
     * 初始化播放器
     */
    private void setupVideoPlayer(String videoUrl) {
        jzvdData = new JZDataSource(videoUrl, "");
        mVideoPlayer.setUp(jzvdData, 0);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.curriculum_list_default_iv);
        // Glide shows the placeholder drawable in the player's thumbnail until the course thumb
        // image loads.
        com.bumptech.glide.Glide.with(this).load(curriculumInfo.getThumb()).apply(options).into(mVideoPlayer.thumbImageView);

    }

    /**
     * Copies the loaded course into the views. It needs videoList and videoAdapter from
     * initListeners, and it runs again on every reload.
     */
    private void bindCurriculumInfo() {
        // user_type 0 shows the VIP link; any other value hides it. pay 1 shows the bottom price
        // and pay bar.
        if (curriculumInfo.getUser_type() == 0) {
            curriculum_info_open_vip.setVisibility(View.VISIBLE);
        } else {
            curriculum_info_open_vip.setVisibility(View.GONE);
        }
        if (curriculumInfo.getPay() == 1) {
            curriculum_info_bottom_ll.setVisibility(View.VISIBLE);
        } else {
            curriculum_info_bottom_ll.setVisibility(View.GONE);
        }
        curriculum_info_price.setText(curriculumInfo.getPrice() + "元");
        curriculum_info_title.setText(curriculumInfo.getTitle());
        curriculum_info_synopsis.setText("简介：" + curriculumInfo.getDescription());
        // video_kan 0 labels the player as a trial on a red background; any other value labels it
        // as watching on a blue background.
        if (curriculumInfo.getVideo_kan() == 0) {
            curriculum_info_watch_state.setText("正在试看");
            curriculum_info_watch_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_red_5dp));
        } else {
            curriculum_info_watch_state.setText("正在观看");
            curriculum_info_watch_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_shenbule_5dp));
        }
        curriculum_info_webview.loadDataWithBaseURL(null, buildHtml(curriculumInfo.getContent()), "text/html", "UTF-8", null);

        // The bridge name must match window.imagelistener in the injected script. The URLs passed
        // here are stored on the bridge, but openImage extracts them again from the current
        // content.
        String[] urls = extractImageUrls(curriculumInfo.getContent());
        curriculum_info_webview.addJavascriptInterface(new ImageJsInterface(activity, urls), "imagelistener");
        curriculum_info_webview.setWebViewClient(new ContentWebViewClient());
        // videoList is the same list handed to the adapter in initListeners. It is changed in
        // place so that a reload replaces the old entries before the adapter is told to refresh.
        videoList.clear();
        videoList.addAll(curriculumInfo.getVideo_data());
        videoAdapter.notifyDataSetChanged();
        // The player always starts on the free preview URL, whatever the user's access.
        setupVideoPlayer(curriculumInfo.getFreevideo_url());
    }

    /**
     * Posts the course id with the auth headers and shows a loading indicator. The success,
     * login-required and network-error paths each dismiss that indicator.
     */
    private void loadCurriculumInfo() {
        Map<String, String> map = new HashMap();
        map.put("id", courseId);
        String url = "https://www.course-platform.example/api/portal/lessons_video/lesson_info";

        showLoading("");

        StringParamRequest request = new StringParamRequest(url, map, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "获取课程详情", 2, activity) {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoading();
                        // Only the first parsed item is used. When the data object is missing, the
                        // list is empty or the first item is null, the screen is left unchanged.
                        if (JsonResponse.hasDataObject(s)) {
                            List<CurriculumInfoBean> mCurriculumInfo = ResponseParser.parseDataList(s, CurriculumInfoBean.class);
                            if (!mCurriculumInfo.isEmpty() && mCurriculumInfo.get(0) != null) {
                                curriculumInfo = mCurriculumInfo.get(0);
                                bindCurriculumInfo();
                            }
                        }
                    }

                    // Dismisses the loading indicator before the base handling runs, then passes
                    // the message on with the same code 2 that the handler was built with.
                    @Override
                    public void handleLoginRequired(String errorMsg) {
                        dismissLoading();
                        super.handleLoginRequired(errorMsg);
                        handleErrorCode(errorMsg, 2);
                    }
                }, error -> {
            // A network failure only shows a toast; the previously bound course, if any, stays on
            // screen.
            dismissLoading();
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 处理js
     */
    public class ImageJsInterface {
        private Activity activity;
        private String[] imageUrls;

        public ImageJsInterface(Activity activity, String[] imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        /**
         * Finds where the tapped src falls among the course's image URLs and opens the gallery at
         * that index. For example, with URLs [a, b, c] and a tap on b, the gallery opens at page
         * 1. When there is no match it opens at page 0, and when a URL appears twice the last
         * matching index wins.
         */
        @JavascriptInterface
        public void openImage(String img) {
            String[] urls = extractImageUrls(curriculumInfo.getContent());
            ArrayList<String> list = new ArrayList<>();
            int clickPosition = 0;
            for (int i = 0; i < urls.length; i++) {
                if (img.equals(urls[i])) {
                    clickPosition = i;
                }
                list.add(urls[i]);
            }
            // The gallery receives every URL in document order as "images" and the start index as
            // "page".
            startActivity(new Intent(CurriculumInfoActivity.this.activity, ShowBigImageListActivity.class).putExtra("page", clickPosition).putExtra("images", list));
        }
    }

    /**
     * 处理H5
     */
    public class ContentWebViewClient extends WebViewClient {

        /**
         * Gives every img element an onclick that passes its src to the bridge's openImage. The
         * script runs through a javascript: URL in the already loaded page.
         */
        private void injectImageClickScript(WebView view) {
            String js =
                    "javascript:(function(){" +
                            "var imgs=document.getElementsByTagName(\"img\");" +
                            "for(var i=0;i<imgs.length;i++){" +
                            "imgs[i].pos = i;" +
                            "imgs[i].onclick=function(){" +
                            "window.imagelistener.openImage(this.src);" +
                            "}" +
                            "}" +
                            "})()";
            view.loadUrl(js);
        }

        /**
         * The script is injected only after the page has finished loading, because before that the
         * img elements do not exist yet.
         */
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            injectImageClickScript(view);
            if (curriculum_above_ll != null) {
                // Posting to the header layout delays the measurement until its height is known.
                // The height is converted with px2dp and set as the body's top margin, so the
                // content begins below the header.
                curriculum_above_ll.post(new Runnable() {
                    @Override
                    public void run() {
                        float js = DensityUtil.px2dp(getApplicationContext(), curriculum_above_ll.getMeasuredHeight());
                        // When the height is still zero, the margin is skipped but the WebView is
                        // shown anyway.
                        if (js > 0) {
                            curriculum_info_webview.loadUrl("javascript:document.body.style.marginTop=\"" + js + "px\"; void 0");
                        }
                        curriculum_info_webview.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        /**
         * Returning true stops the WebView from following any link tapped inside the course
         * content.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /**
     * Picks the URL for the tapped video. With video_kan 0: is_free 1 plays the full video unless
     * user_type is 0, in which case the preview plays with a VIP hint; is_free 2 plays the preview
     * with a paid hint; any other is_free plays the full video. With any other video_kan, the full
     * video plays.
     */
    @Override
    public void OnItemClick(int position) {
        curriculum_info_title.setText(curriculumInfo.getVideo_data().get(position).getVideo_title());
        String videoUrl;
        if (curriculumInfo.getVideo_kan() == 0) {
            if (curriculumInfo.getVideo_data().get(position).getIs_free() == 1) {
                if (curriculumInfo.getUser_type() == 0) {
                    ToastUtils.showToast(activity, "充值会员可观看完整视频", true);
                    curriculum_info_watch_state.setText("正在试看");
                    curriculum_info_watch_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_red_5dp));
                    videoUrl = curriculumInfo.getFreevideo_url();
                } else {
                    curriculum_info_watch_state.setText("正在观看");
                    curriculum_info_watch_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_shenbule_5dp));
                    videoUrl = curriculumInfo.getVideo_data().get(position).getVideo_url();
                }
            } else if (curriculumInfo.getVideo_data().get(position).getIs_free() == 2) {
                ToastUtils.showToast(activity, "该视频为付费视频，购买后可观看完整视频", true);
                curriculum_info_watch_state.setText("正在试看");
                curriculum_info_watch_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_red_5dp));
                videoUrl = curriculumInfo.getFreevideo_url();
            } else {
                curriculum_info_watch_state.setText("正在观看");
                curriculum_info_watch_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_shenbule_5dp));
                videoUrl = curriculumInfo.getVideo_data().get(position).getVideo_url();
            }
        } else {
            curriculum_info_watch_state.setText("正在观看");
            curriculum_info_watch_state.setBackground(getResources().getDrawable(R.drawable.shape_solid_shenbule_5dp));
            videoUrl = curriculumInfo.getVideo_data().get(position).getVideo_url();
        }
        jzvdData = new JZDataSource(videoUrl, "");
        // Releasing every video first stops whatever is playing before the player is set up with
        // the new source and started.
        Jzvd.releaseAllVideos();
        mVideoPlayer.setUp(jzvdData, 0);
        mVideoPlayer.startVideo();
    }

    /**
     * Pay and VIP both need a logged-in user; otherwise the login screen opens. Pay also needs a
     * loaded course. VIP opens the recharge screen with request code 101.
     */
    @Override
    @OnClick({R.id.back_iv, R.id.curriculum_info_pay, R.id.curriculum_info_open_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.curriculum_info_pay:
                if (UserPrefs.isLoggedIn()) {
                    if (curriculumInfo != null) {
                        payDialog.showPayInfo(curriculumInfo.getPrice(), "" + curriculumInfo.getId());
                    }
                } else {
                    toLoginActivity();
                }
                break;
            case R.id.curriculum_info_open_vip:
                if (UserPrefs.isLoggedIn()) {
                    startActivityForResult(new Intent(activity, VipRechargeActivity.class), 101);
                } else {
                    toLoginActivity();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The course is reloaded only when the recharge screen opened with request 101 returns
        // result 102, so the VIP and price flags refresh.
        if (requestCode == 101 && resultCode == 102) {
            loadCurriculumInfo();
        }
    }

    /**
     * Reloads the course so the pay and watch flags show the purchase, then opens the payment
     * success screen.
     */
    @Override
    public void onPayFinished() {
        loadCurriculumInfo();
        startActivity(new Intent(activity, PaySuccessActivity.class));
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_curriculum_info);
    }

    /**
     * Created in initListeners and shared with the adapter; bindCurriculumInfo refills it.
     */
    private List<CurriculumInfoBean.VideoDataBean> videoList;

    @Override
    public void initListeners() {
        videoList = new ArrayList<>();
        videoAdapter = new CurriculumInfoVideoAdapter(0, videoList);
        // Vertical scrolling is turned off in the layout manager, so the video list never scrolls
        // by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        curriculum_info_rl.setLayoutManager(layoutManager);
        videoAdapter.setOnCurriculumInfoListClickListener(this);
        curriculum_info_rl.setAdapter(videoAdapter);
        // The first load starts here, after the adapter is in place, so bindCurriculumInfo can
        // safely fill the list.
        loadCurriculumInfo();
    }

    @Override
    public void onBackPressed() {
        //一定要先判断  在调用
        if (Jzvd.backPress()) {
            // When Jzvd.backPress() is true the back press is consumed and the activity stays open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁正在播放的视频
        Jzvd.releaseAllVideos();
    }

    Jzvd.JZAutoFullscreenListener orientationListener;
    SensorManager sensorManager;

    @Override
    protected void onPause() {
        super.onPause();
        /*
         * 解除对旋转的监听
         */
        sensorManager.unregisterListener(orientationListener);
        // Clears the player's saved playback progress before pausing the video.
        JZUtils.clearSavedProgress(this, null);
        //视频暂停
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the accelerometer listener again on every resume, pairing with the unregister
        // in onPause.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void handleIntent(Intent intent) {
        courseId = intent.getStringExtra("id");
    }

    /**
     * After a login the course is reloaded, so the user-specific flags reflect the new account.
     */
    @Override
    public void toLoginSuccess(Intent intent) {
        loadCurriculumInfo();
    }

}
