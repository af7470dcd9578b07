/*
 * Shows one help-center question. It fetches the question by the id taken from the launching
 * intent, puts the title in a text view and the HTML body into a WebView, and lets the user tap
 * any image in that body to open a full-screen image list. After a fetch succeeds, an
 * ImageClickWebViewClient injects a script when the page finishes loading. That script wires each
 * img element's click to openImage on the ImageJsInterface registered as imagelistener.
 * extractImageUrls turns the HTML into an ordered list of image addresses so a tapped image can be
 * found by position. JavaScript is switched on in initListeners before the first request is made.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.bean.ProblemInfoBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.bigimage.ShowBigImageListActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProblemInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.problem_title)
    TextView problem_title;
    @BindView(R.id.problem_webview)
    WebView problem_webview;

    /**
     * Set by each successful fetch; openImage reads its content again, so image taps depend on
     * this being filled by a completed load.
     */
    private ProblemInfoBean problemInfo;
    private HelpCenterBean.ContactBean helpCenterContact;
    /**
     * Read from the intent's "id" extra in handleIntent and sent as the id parameter of every
     * fetch, including the retry after login.
     */
    private String problemId;

    // 拼装HTML内容
    private String buildHtml(String content) {
        // Wraps the fragment in a page whose viewport matches the device width with user scaling
        // off, and whose CSS caps images at 100% width so wide pictures shrink instead of
        // overflowing sideways.
        String html = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; height:auto;}p{line-height:30px!important;padding:10px 0 0 0!important}*{margin:0px;}</style>" +
                "</head>" +
                "<body style=text-align:justify;margin:0;>" +
                content +
                "</body>" +
                "</html>";
        return html;
    }

    private void loadProblemInfo(){
        Map<String,String> map = new HashMap<String,String>();
        map.put("id",problemId);

        showLoading("...");
        NetworkManager.addRequest(new StringParamRequest("https://www.app-portal.example/api/portal/help/info",map,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this,"获取问题详情",2,activity) {

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (JsonResponse.hasDataObject(response)) {
                            // Only the first parsed element is used; its info holds both the title
                            // and the HTML body.
                            problemInfo = ResponseParser.parseDataList(response, ProblemInfoBean.class).get(0);
                            problem_title.setText(problemInfo.info.title);
                            // Loads with no base URL and no history URL; the body is wrapped by
                            // buildHtml first.
                            problem_webview.loadDataWithBaseURL(null,
                                    buildHtml(problemInfo.info.content),
                                    "text/html",
                                    "UTF-8",
                                    null);

                            // The name imagelistener must match window.imagelistener in the script
                            // that ImageClickWebViewClient injects.
                            problem_webview.addJavascriptInterface(
                                    new ImageJsInterface(activity,extractImageUrls(problemInfo.info.content)),
                                    "imagelistener");
                            // This client injects the click script once the page above finishes
                            // loading.
                            problem_webview.setWebViewClient(new ImageClickWebViewClient());
                        }
                    }

                    @Override
                    public void handleLoginRequired(String error) {
                        dismissLoading();
                        super.handleLoginRequired(error);
                        // Runs the base handler first, then handleErrorCode with the same 2 that
                        // was passed to the handler's constructor.
                        handleErrorCode(error, 2);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    @Override
    public void initView() {
        head_title.setText("问题详情");
    }

    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_iv){
            finish();
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_problem_info);
    }

    public class ImageJsInterface {

        private Activity activity;
        private String[] imageUrls;

        public ImageJsInterface(Activity activity, String[] imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        /**
         * Called from page script with the tapped image's src. Rebuilds the address list from the
         * current content, finds the index of the matching entry, and opens
         * ShowBigImageListActivity at that page with the full list. If no entry equals img the
         * page stays 0; if an address repeats, the last match wins, e.g. list [a, b, a] with img a
         * gives page 2.
         */
        @JavascriptInterface
        public void openImage(String img) {
            String[] imageUrls = extractImageUrls(problemInfo.info.content);
            ArrayList<String> images = new ArrayList<>();
            int pos = 0;
            for (int i = 0; i < imageUrls.length; i++) {
                if (img.equals(imageUrls[i])) {
                    pos = i;
                }
                images.add(imageUrls[i]);
            }

            Intent intent = new Intent(ProblemInfoActivity.this.activity, ShowBigImageListActivity.class);
            intent.putExtra("page", pos);
            intent.putExtra("images", images);
            startActivity(intent);
        }
    }

    // 拦截图片，加载点击事件
    public class ImageClickWebViewClient extends WebViewClient {
        private void injectImageClickScript(WebView view) {
            // Gives every img element an onclick that passes this.src to openImage through the
            // imagelistener bridge; it runs by loading a javascript: URL.
            String jsCode = "javascript:(function(){" +
                    "var imgs=document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){" +
                    "imgs[i].pos = i;" +
                    "imgs[i].onclick=function(){" +
                    "window.imagelistener.openImage(this.src);" +
                    "}" +
                    "}" +
                    "})()";
            view.loadUrl(jsCode);
        }

        /**
         * Injecting only after the page finishes means the img elements already exist when the
         * script runs.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            injectImageClickScript(view);
        }

        /**
         * Returning true stops the WebView from following any link clicked in the content, so it
         * stays on the loaded HTML.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    //根据html,提取图片地址
    public String[] extractImageUrls(String html) {
        List<String> imageSrcList = new ArrayList<String>();
        // Group 1 is the optional quote and group 2 is the address, which ends at a listed image
        // extension or at a word boundary. For src="a/b.png" group 2 is a/b.png. For an unquoted
        // src=a.png followed by alt=x, group 2 can run past the space, so only the first
        // whitespace-separated token, a.png, is kept.
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);

        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        // Returns null rather than an empty array when the content has no matching img element.
        if (imageSrcList.size() == 0){
            return null;
        }else{
            return imageSrcList.toArray(new String[imageSrcList.size()]);
        }
    }

    @Override
    public void initListeners() {
        WebSettings webSettings = problem_webview.getSettings();
        webSettings.setSupportZoom(false);
        // JavaScript must be on before the page loads, or the injected click script and the
        // imagelistener bridge cannot run.
        webSettings.setJavaScriptEnabled(true);

        // Fetching only after the settings are applied keeps that order.
        loadProblemInfo();
    }

    @Override
    public void handleIntent(Intent intent) {
        problemId = intent.getStringExtra("id");
        helpCenterContact = (HelpCenterBean.ContactBean)intent.getSerializableExtra("helpCenterBean");
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // Repeats the fetch once login completes, reusing the id read from the intent.
        loadProblemInfo();
    }
}
