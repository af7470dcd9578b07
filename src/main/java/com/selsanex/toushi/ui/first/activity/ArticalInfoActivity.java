/*
 * Fetches one post and its comments by id once initListeners runs. It then fills the header, HTML
 * body, attachment lists, related posts, ads and lock panel from the single ArticleInfoBean held
 * in article. Every server call goes through request, which adds the auth headers and, on a
 * network error, swaps the loading view for the retry panel. The inner Handler turns this screen's
 * server codes into the VIP or reading-limit dialogs. Comments are paged by talkPage: page 1
 * replaces the list and later pages append to it. Sending, liking or deleting a comment reloads it
 * from page 1, and login, retry or a VIP purchase reloads the post.
 */
package com.selsanex.toushi.ui.first.activity;

import com.selsanex.toushi.ui.ADWebViewActivity;
import com.selsanex.toushi.ui.TBSActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.special.activity.SpecialColumnActivity;
import com.selsanex.toushi.ui.special.activity.SpecialZhunActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ArticleFileAdapter;
import com.selsanex.toushi.adapter.ArticleFileTopAdapter;
import com.selsanex.toushi.adapter.ArticleInfoTalkAdapter;
import com.selsanex.toushi.adapter.ArticleListAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ArticleInfoBean;
import com.selsanex.toushi.bean.ArticleInfoTalkListBean;
import com.selsanex.toushi.bean.ArticleListBean;
import com.selsanex.toushi.dialog.CommentDialog;
import com.selsanex.toushi.dialog.FontSizeDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.dialog.ShareDialog2;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.DireScrollView;
import com.selsanex.toushi.widget.MyListView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.activity2.ActivityStack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Article detail (extras "id" and "isSearchResult"): the post read from the server with
 * its attachments, related reading and comments. The server sends the full text only to readers
 * allowed to read it; otherwise it sends the opening part and a show_status naming the lock panel
 * (1 VIP only, 2 VIP or single purchase, 3 VIP expired, 4 limited-time rush read). Comments can be
 * written, replied to, liked and deleted; the post can be favoured, shared and read at another font
 * size. Removing the favourite returns result 200 to the favourites list.
 */
public class ArticalInfoActivity extends BaseActivity implements View.OnClickListener,
        ArticleInfoTalkAdapter.TalkActionListener, ArticleListAdapter.ArticleActionListener {
    ImageView image_ab_top, video_play, image_ab_bottom, iv_collect, iv_share, iv_font_size_change, iv_talk, back_iv,
            second_shadow, logo_iv, details_iv, preferential_iv, water_mark;
    TextView artical_tv_title, artical_info_time, artical_info_type1, artical_info_type2, artical_info_from, artical_info_head,
            tv_add_talk, tv_font_size_change, share_count, artical_alone_pay_one, vip_suo_tv_one, explain_info_tv_one,
            artical_alone_pay_two, vip_suo_tv_two, explain_info_tv_two, explain_info_tv_two_bottom, artical_alone_pay_three,
            vip_end_tv, pay_right_now_vip, vip_goon_year_coupon_price, vip_goon_saerson_coupon_price, vip_goon_year_coupon_name,
            vip_goon_saerson_coupon_name, vip_goon_alone_coupon_name, vip_goon_alone_coupon_price, rush_pay_one, rush_pay_price,
            rush_old_price, text_look_more_talk, tv_file, tv_talk, tv_about, refresh_text, login_text, articel_next_special_tv,
            get_top_text;
    WebView artical_info_webview;
    MyListView artical_info_gridview, file_top_listview;
    RecyclerView artical_info_listview, talk_rl;
    LinearLayout info_ll_one, info_ll_two, artical_alone_pay_one_ll_left, artical_alone_pay_one_ll_right,
            artical_alone_pay_two_ll_left, artical_alone_pay_two_ll_right, artical_info_goon_vop, vip_goon_tv_ll, vip_coupon_rl,
            vip_coupon_rl_none, vip_coupon_rl_alone, ll_type_info, artical_info_head_ll, articel_next_special_ll, article_info_ll;
    RelativeLayout info_rel_one, info_rel_two, info_rel_three, info_rel_four, network_wrong_rl, loading_ll_details, no_login_rl,
            share_wx_free_look_rl, talk_ll;
    GifImageView rush_gif_iv;
    DireScrollView artical_info_scrollview;
    View line_file, line_talk, line_about;

    private String id;
    private boolean isSearchResult;
    /**
     * Null until the first post request succeeds; share() checks for it, while the click handlers
     * and openZone read it directly.
     */
    private ArticleInfoBean article;
    /**
     * One-based comment page. The more-comments tap increments it and reloadTalks resets it to 1.
     */
    private int talkPage = 1;
    /**
     * Final because both file adapters and the adapters below keep these same list instances, so
     * the lists are cleared and refilled in place, never replaced.
     */
    private final List<ArticleInfoBean.FileListBean> files = new ArrayList<>();
    private final List<ArticleListBean.ListBean> related = new ArrayList<>();
    private final List<ArticleInfoTalkListBean.ArticleTalkListBean> talks = new ArrayList<>();
    private ArticleFileAdapter fileAdapter;
    private ArticleFileTopAdapter fileTopAdapter;
    private ArticleListAdapter relatedAdapter;
    private ArticleInfoTalkAdapter talkAdapter;
    private CommentDialog commentDialog;
    private FontSizeDialog fontSizeDialog;
    private ShareDialog2 shareDialog;
    private ReadLimitDialog2 vipDialog;
    private ReadLimitDialog readLimitDialog;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_artical_info);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        id = intent.getStringExtra("id");
        isSearchResult = intent.getBooleanExtra("isSearchResult", false);
    }

    @Override
    public void initView() {
        // Glide is used here so the drawable can play as an animation in details_iv.
        Glide.with(this).load(R.drawable.details_gif_iv).into(details_iv);
        back_iv.setOnClickListener(v -> finish());
        iv_share.setOnClickListener(v -> share());
        // Strikes through the original price shown next to the rush-read price.
        rush_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The zoom is set before the body is loaded, so the post first renders at the saved size.
        applyFontSize();
        fileAdapter = new ArticleFileAdapter(activity, files);
        artical_info_gridview.setAdapter(fileAdapter);
        fileTopAdapter = new ArticleFileTopAdapter(activity, files);
        file_top_listview.setAdapter(fileTopAdapter);
        // Both attachment lists show the same files list, so a given position means the same
        // attachment in either list.
        artical_info_gridview.setOnItemClickListener((parent, view, position, rowId) -> openFile(files.get(position)));
        file_top_listview.setOnItemClickListener((parent, view, position, rowId) -> openFile(files.get(position)));
        relatedAdapter = new ArticleListAdapter(related);
        relatedAdapter.setOnTagClickListener(this);
        artical_info_listview.setLayoutManager(new LinearLayoutManager(activity));
        artical_info_listview.setNestedScrollingEnabled(false);
        artical_info_listview.setAdapter(relatedAdapter);
        talkAdapter = new ArticleInfoTalkAdapter(0, talks);
        talkAdapter.setOnSetCommentedClickListener(this);
        talk_rl.setLayoutManager(new LinearLayoutManager(activity));
        talk_rl.setNestedScrollingEnabled(false);
        talk_rl.setAdapter(talkAdapter);
        // The comment sheet hands back the text and the comment replied to ("0" for none).
        commentDialog = new CommentDialog(activity, (code, args) -> sendComment((String) args[0], (String) args[1]));
        fontSizeDialog = new FontSizeDialog(activity);
        // The switch state is saved under isboolean and posted as a ThemeChangeModel on the event
        // bus, for screens that follow the theme.
        fontSizeDialog.setSwitchCallback(isChecked -> {
            SpUtils.put(activity, "isboolean", isChecked);
            EventBus.getDefault().post(new ThemeChangeModel(isChecked));
        });
        // The size is read again each time the dialog closes, so a new choice takes effect without
        // reloading the post.
        fontSizeDialog.setOnDismissListener(d -> applyFontSize());
        shareDialog = new ShareDialog2(activity, shareListener);
        // Both the VIP dialog and the reading-limit dialog send their button to openVip, which
        // checks login first.
        vipDialog = new ReadLimitDialog2(activity, (code, args) -> openVip());
        readLimitDialog = new ReadLimitDialog(activity, (code, args) -> openVip());
    }

    @Override
    public void initListeners() {
        // The two requests run independently and may finish in either order; the comment list does
        // not depend on article.
        loadArticle();
        loadTalks();
    }

    /** Web text zoom from the font size chosen in FontSizeDialog or in settings ("textsize" 0 to 3). */
    private void applyFontSize() {
        int size = (int) SpUtils.get(activity, "textsize", 0);
        // Each step adds 15 percent: size 0 gives 100, and size 3 gives 145.
        artical_info_webview.getSettings().setTextZoom(100 + 15 * size);
    }

    /**
     * A new mutable map on every call, so callers can add further keys without touching other
     * requests.
     */
    private Map<String, String> idParams(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("id", value);
        return params;
    }

    private void request(String url, Map<String, String> params, ApiResponseHandler handler) {
        // Every request made through here shares this error path, so a failed like or comment also
        // shows the full-screen retry panel.
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity), handler, error -> {
            loading_ll_details.setVisibility(View.GONE);
            network_wrong_rl.setVisibility(View.VISIBLE);
        }));
    }

    private void loadArticle() {
        request(AppConfig.articleReadUrl, idParams(id), new Handler("文章详情") {
            @Override
            public void onSuccess(String json) {
                loading_ll_details.setVisibility(View.GONE);
                // When the reply has no data object, only the loading view is hidden and the
                // screen stays unfilled.
                if (JsonResponse.hasDataObject(json)) {
                    // The post is the first element of the parsed data list.
                    article = ResponseParser.parseDataList(json, ArticleInfoBean.class).get(0);
                    showArticle();
                }
            }
        });
    }

    private void showArticle() {
        artical_tv_title.setText(article.title);
        artical_info_time.setText(article.publish_time);
        artical_info_from.setText(article.source);
        TextView[] tagViews = {artical_info_type1, artical_info_type2};
        // At most two tags are shown. With one tag, the first view shows it and the second is
        // hidden.
        for (int i = 0; i < tagViews.length; i++) {
            boolean has = article.tags != null && article.tags.size() > i;
            tagViews[i].setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) tagViews[i].setText(article.tags.get(i).name);
        }
        artical_info_head.setText(article.excerpt);
        artical_info_head_ll.setVisibility(TextUtils.isEmpty(article.excerpt) ? View.GONE : View.VISIBLE);
        share_count.setText(String.valueOf(article.share_count));
        iv_collect.setSelected("1".equals(article.is_favorite));
        // Full text when the server sent it, otherwise the opening part in mask_content; if both
        // are null, an empty page is loaded.
        String body = TextUtils.isEmpty(article.content) ? article.mask_content : article.content;
        artical_info_webview.loadDataWithBaseURL(null, body == null ? "" : body, "text/html", "UTF-8", null);
        // The shared list is refilled in place, and both file adapters are told, because they hold
        // this same list.
        files.clear();
        if (article.files != null) files.addAll(article.files);
        fileAdapter.notifyDataSetChanged();
        fileTopAdapter.notifyDataSetChanged();
        // The attachment heading, tab and divider are hidden together when the post has no files.
        get_top_text.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        tv_file.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        line_file.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        related.clear();
        // relate is turned into a JSON string and parsed back, converting it to the ListBean type
        // the related adapter shows.
        if (article.relate != null) related.addAll(JSON.parseArray(JSON.toJSONString(article.relate), ArticleListBean.ListBean.class));
        relatedAdapter.notifyDataSetChanged();
        tv_about.setVisibility(related.isEmpty() ? View.GONE : View.VISIBLE);
        line_about.setVisibility(related.isEmpty() ? View.GONE : View.VISIBLE);
        // Only the first ads entry, and within it only the first top and first bottom item, are
        // used; onClick opens those same items.
        ArticleInfoBean.AdsBean ads = article.ads == null || article.ads.isEmpty() ? null : article.ads.get(0);
        // An empty or missing thumbnail hides that ad image.
        showAd(image_ab_top, ads == null || ads.top == null || ads.top.isEmpty() ? null : ads.top.get(0).thumb);
        showAd(image_ab_bottom, ads == null || ads.bottom == null || ads.bottom.isEmpty() ? null : ads.bottom.get(0).thumb);
        articel_next_special_ll.setVisibility(TextUtils.isEmpty(article.profession_name) ? View.GONE : View.VISIBLE);
        articel_next_special_tv.setText("进入" + article.profession_name + "专区，查看更多信息");
        // Guests see the login banner; it is rechecked each time the post reloads, for example
        // after toLoginSuccess.
        no_login_rl.setVisibility(UserPrefs.isLoggedIn() ? View.GONE : View.VISIBLE);
        showLock();
    }

    private void showAd(ImageView view, String thumb) {
        view.setVisibility(TextUtils.isEmpty(thumb) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(thumb)) ImageLoader2.getInstance().loadImage(activity, thumb, view, R.drawable.banner_default);
    }

    /** Shows the lock panel named by show_status; any other value means the reader sees the whole post. */
    private void showLock() {
        RelativeLayout[] panels = {info_rel_one, info_rel_two, info_rel_three, info_rel_four};
        // A one-character show_status of 1 to 4 maps to panel index 0 to 3. Anything else,
        // including null, longer strings or 0, is replaced by a dash or not found, so the index is
        // -1. The dash keeps indexOf from matching an empty string or a run such as 12 at index 0.
        // Example: status 3 gives index 2, which shows info_rel_three.
        int lock = "1234".indexOf(article.show_status == null || article.show_status.length() != 1 ? "-" : article.show_status);
        // At most one panel is visible, and none when lock is -1.
        for (int i = 0; i < panels.length; i++) panels[i].setVisibility(i == lock ? View.VISIBLE : View.GONE);
        info_ll_one.setVisibility(lock >= 0 ? View.VISIBLE : View.GONE);
        // The price and expiry texts are set for every status, even when their panel is hidden.
        explain_info_tv_two_bottom.setText("单篇价格：" + article.price + "元");
        vip_end_tv.setText("您的VIP已于" + article.user_end_time + "到期，续费后继续阅读");
        rush_pay_price.setText("限时价" + article.activity_price + "元");
        rush_old_price.setText("原价" + article.price + "元");
        // The coupon count picks exactly one of three rows. With two or more coupons, only the
        // first two are shown.
        int coupons = article.coupons == null ? 0 : article.coupons.size();
        vip_coupon_rl.setVisibility(coupons >= 2 ? View.VISIBLE : View.GONE);
        vip_coupon_rl_alone.setVisibility(coupons == 1 ? View.VISIBLE : View.GONE);
        vip_coupon_rl_none.setVisibility(coupons == 0 ? View.VISIBLE : View.GONE);
        if (coupons >= 2) {
            vip_goon_year_coupon_name.setText(article.coupons.get(0).title);
            vip_goon_year_coupon_price.setText("-" + article.coupons.get(0).minus_money + "元");
            vip_goon_saerson_coupon_name.setText(article.coupons.get(1).title);
            vip_goon_saerson_coupon_price.setText("-" + article.coupons.get(1).minus_money + "元");
        } else if (coupons == 1) {
            vip_goon_alone_coupon_name.setText(article.coupons.get(0).title);
            vip_goon_alone_coupon_price.setText("-" + article.coupons.get(0).minus_money + "元");
        }
    }

    private void loadTalks() {
        Map<String, String> params = idParams(id);
        // Ten comments per page. The page number and limit are sent as strings, since the request
        // takes a map of strings.
        params.put("page", talkPage + "");
        params.put("limit", "10");
        request(AppConfig.commentListNewUrl, params, new Handler("评论列表") {
            @Override
            public void onSuccess(String json) {
                if (!JsonResponse.hasDataObject(json)) return;
                ArticleInfoTalkListBean page = ResponseParser.parseDataList(json, ArticleInfoTalkListBean.class).get(0);
                // Page 1 replaces the list and later pages append, so the more-comments button and
                // reloadTalks differ only in talkPage.
                if (talkPage == 1) talks.clear();
                if (page.list != null) talks.addAll(page.list);
                talkAdapter.notifyDataSetChanged();
                tv_talk.setText("评论（" + page.count + "）");
                // The more button shows while fewer comments are loaded than the total. For
                // example, with a count of 25, after two pages 20 are loaded and the button shows;
                // after page 3, 25 are loaded and it hides.
                text_look_more_talk.setVisibility(talks.size() < page.count ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void reloadTalks() {
        // Used after every change, so the list is rebuilt from the server rather than patched
        // locally.
        talkPage = 1;
        loadTalks();
    }

    private void sendComment(String content, String parentId) {
        Map<String, String> params = idParams(id);
        params.put("content", content);
        // A parent_id of 0 posts a top-level comment; otherwise the value comes from the reply
        // target handed to the comment sheet.
        params.put("parent_id", parentId);
        request(AppConfig.commentNewUrl, params, new Handler("发表评论", 3) {
            @Override
            public void onSuccess(String json) {
                reloadTalks();
            }
        });
    }

    /**
     * Top-level comment at a list position. Its replies are in son.
     */
    private ArticleInfoTalkListBean.ArticleTalkListBean thread(int position) {
        return talks.get(position);
    }

    @Override
    public void onCommentClick(String foreignKey, String parentId, String parentName) {
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        // The sheet's callback, set in initView, then posts the text through sendComment.
        commentDialog.setReplyTarget(foreignKey, parentId, parentName);
    }

    @Override
    public void onZanClick(int position, int i, int currentLevel) {
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        // Level 0 means the top-level comment at position; any other level means its i-th reply in
        // son.
        int commentId = currentLevel == 0 ? thread(position).id : thread(position).son.get(i).id;
        request(AppConfig.commentLikeUrl, idParams(commentId + ""), new Handler("评论点赞") {
            @Override
            public void onSuccess(String json) {
                reloadTalks();
            }
        });
    }

    @Override
    public void onDeleteClick(int position, int i, int currentLevel) {
        // The id is chosen the same way as for a like: the thread itself at level 0, otherwise its
        // i-th reply.
        int commentId = currentLevel == 0 ? thread(position).id : thread(position).son.get(i).id;
        request(AppConfig.commentDeleteUrl, idParams(commentId + ""), new Handler("删除评论", 3) {
            @Override
            public void onSuccess(String json) {
                reloadTalks();
            }
        });
    }

    private void toggleFavorite() {
        // The icon's selected state is the current favourite state, first set from is_favorite in
        // showArticle. It picks whether the request removes or adds the favourite.
        final boolean favorite = iv_collect.isSelected();
        request(favorite ? AppConfig.clauseCancelFavoriteUrlOld : AppConfig.articleFavoriteUrl, idParams(id),
                new Handler(favorite ? "取消收藏" : "收藏", 3) {
                    @Override
                    public void onSuccess(String json) {
                        // The icon flips only after the server confirms the change.
                        iv_collect.setSelected(!favorite);
                        // The favourites list drops this post when it gets 200 back.
                        setResult(favorite ? 200 : RESULT_OK);
                    }
                });
    }

    private void share() {
        // Sharing does nothing until the post has loaded, because the title and excerpt come from
        // article.
        if (article == null) return;
        // The public link is the detail URL with the post id appended.
        String link = AppConfig.articleDetailLinkUrl + id;
        shareDialog.setShareContent("分享文章", article.title + " " + link, article.title, article.excerpt, link);
    }

    /** The share is reported (type 3, the post's id) when sharing starts, as the project and job screens do; nothing is shown. */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "3");
            params.put("object_id", id);
            // This report has its own empty error handler instead of using request, so a failed
            // report never shows the retry panel.
            NetworkManager.addRequest(new StringParamRequest(AppConfig.shareIndexUrl, params, AppConfig.getAuthHeaders(activity),
                    new Handler("分享成功记录", 0) {
                        @Override
                        public void onSuccess(String json) {
                        }
                    }, error -> { }));
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void openVip() {
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        // Request code 101 is matched in onActivityResult to reload the post after a purchase.
        startActivityForResult(new Intent(activity, VipRechargeActivity.class).putExtra("buy_item_current", 0), 101);
    }

    /** The zone the post belongs to, behind the same check as the feed's zone entry. */
    private void openZone() {
        // A profession_show_status of 0 means the zone is locked. The dialog's wording and mode
        // depend on whether the user is an expired VIP or not a VIP at all.
        if ("0".equals(article.profession_show_status)) {
            vipDialog.updateContent(UserPrefs.isVipUser() && !UserPrefs.isMembershipValid() ? "您的VIP已过期" : "您还不是VIP用户",
                    UserPrefs.isVipUser() && !UserPrefs.isMembershipValid() ? "立即续费" : "立即开通",
                    UserPrefs.isVipUser() && !UserPrefs.isMembershipValid() ? 0 : 1);
        } else if (article.profession_type == 1) {
            startActivity(new Intent(activity, SpecialZhunActivity.class).putExtra("profession_id", article.profession_id)
                    .putExtra("profession_name", article.profession_name));
        } else {
            startActivity(new Intent(activity, SpecialColumnActivity.class).putExtra("index", article.profession_id)
                    .putExtra("province_name", article.profession_name));
        }
    }

    /** An attachment: the server names where to fetch it, the file is saved in the app's files and opened in the file reader. */
    private void openFile(ArticleInfoBean.FileListBean file) {
        // The post id and the attachment's url are sent, and the server replies with the address
        // to fetch the file from.
        Map<String, String> params = idParams(id);
        params.put("url", file.url);
        request(AppConfig.articleDownloadPathUrl, params, new Handler("附件下载") {
            @Override
            public void onSuccess(String json) {
                String url = ResponseParser.parseDataList(json, ArticleInfoBean.FileListBean.class).get(0).url;
                // Saved in the app's external files under download with the attachment's own name,
                // so a second download of the same name overwrites it.
                File saved = new File(getExternalFilesDir("download"), file.name);
                // Network and file I/O run on a new thread. Opening the reader and showing the
                // toast are posted back to the UI thread.
                new Thread(() -> {
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(saved)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at end of stream.
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        runOnUiThread(() -> startActivity(new Intent(activity, TBSActivity.class).putExtra("filePath", saved.getPath())
                                .putExtra("fileExt", file.name.substring(file.name.lastIndexOf('.') + 1)).putExtra("title", file.name)));
                    } catch (IOException e) {
                        // Any failure while fetching or writing ends in this toast; the reader is
                        // not opened.
                        runOnUiThread(() -> ToastUtils.showToast(activity, "网络异常，请稍后再试", true));
                    }
                }).start();
            }
        });
    }

    private void openAd(String url) {
        startActivity(new Intent(activity, ADWebViewActivity.class).putExtra("type", "ad").putExtra("url", url));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_ab_top:
                // Opens the same first top ad whose thumbnail showAd displayed.
                openAd(article.ads.get(0).top.get(0).url);
                break;
            case R.id.image_ab_bottom:
                openAd(article.ads.get(0).bottom.get(0).url);
                break;
            case R.id.artical_info_type1:
            case R.id.artical_info_type2:
                // The tag's visible text is used as the search key.
                TagClick(((TextView) v).getText().toString());
                break;
            case R.id.tv_add_talk:
            case R.id.iv_talk:
                // The ids 0 and 0 with an empty name mean a new top-level comment, not a reply.
                onCommentClick("0", "0", "");
                break;
            case R.id.iv_collect:
                if (UserPrefs.isLoggedIn()) toggleFavorite();
                else toLoginActivity();
                break;
            case R.id.iv_font_size_change:
                // The dialog opens on the saved size and on 1 for night mode, 0 otherwise.
                fontSizeDialog.setFontSizePosition((int) SpUtils.get(activity, "textsize", 0), UserPrefs.isNightMode() ? 1 : 0);
                fontSizeDialog.showDialog();
                break;
            case R.id.text_look_more_talk:
                // Loads the next page, which is appended to the current list.
                talkPage++;
                loadTalks();
                break;
            case R.id.refresh_text:
            case R.id.network_wrong_rl:
                // A retry hides the error panel, shows the loading view and reloads both the post
                // and the comment list from page 1.
                network_wrong_rl.setVisibility(View.GONE);
                loading_ll_details.setVisibility(View.VISIBLE);
                loadArticle();
                reloadTalks();
                break;
            case R.id.logo_iv:
                // Returns to the main screen already in the activity stack.
                ActivityStack.getInstance().returnTo(MainActivity.class);
                break;
            case R.id.login_text:
            case R.id.no_login_rl:
                toLoginActivity();
                break;
            case R.id.articel_next_special_tv:
                if (UserPrefs.isLoggedIn()) openZone();
                else toLoginActivity();
                break;
            // These ids are listed so that taps on them do nothing instead of reaching the default
            // branch.
            case R.id.video_play:
            case R.id.loading_ll_details:
                break;
            default:
                // The lock panels, their buttons and the coupon rows all lead to buying VIP.
                openVip();
                break;
        }
    }

    @Override
    public void OnItemClick(int position) {
        // An item with act_type 2 opens SpecialInfoActivity, and any other opens another post
        // screen; isSearchResult is carried along.
        ArticleListBean.ListBean item = related.get(position);
        startActivity(new Intent(activity, "2".equals(item.act_type) ? SpecialInfoActivity.class : ArticalInfoActivity.class)
                .putExtra("id", item.id).putExtra("isSearchResult", isSearchResult));
    }

    @Override
    public void TagClick(String key) {
        // Opens the keyword screen in type 1 with the tag text as the key.
        startActivity(new Intent(activity, MySubscribeSearchKeyActivity.class).putExtra("type", 1).putExtra("key", key));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102: VIP bought, so the post is read again with the new rights.
        if (requestCode == 101 && resultCode == 102) {
            // Closes the VIP dialog before the post is read again.
            vipDialog.dismissDialog();
            loadArticle();
        }
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // After login, both the post and the comments are fetched again, so lock state, favourite
        // state and the login banner follow the new user.
        loadArticle();
        reloadTalks();
    }

    /** Server codes of this screen: 1003/1005 VIP needed, 1004 the daily reading limit, login expiry. */
    private abstract class Handler extends ApiResponseHandler {
        Handler(String tag) {
            // Mode 2 is the default for reads; writes pass 3, and the share report passes 0.
            this(tag, 2);
        }

        Handler(String tag, int mode) {
            super(ArticalInfoActivity.this, tag, mode, activity);
        }

        @Override
        public void onFailure() {
            // Only the loading view is hidden; the retry panel is shown by the network error path
            // in request.
            loading_ll_details.setVisibility(View.GONE);
        }

        @Override
        public void handleType2(String json) {
            loading_ll_details.setVisibility(View.GONE);
            // An expired VIP gets the renew wording with mode 0; anyone else gets the open wording
            // with mode 1. openZone uses the same rule.
            boolean expired = UserPrefs.isVipUser() && !UserPrefs.isMembershipValid();
            vipDialog.updateContent(JsonResponse.getMessage(json), expired ? "立即续费" : "立即开通", expired ? 0 : 1);
        }

        @Override
        public void handleType3(String json) {
            loading_ll_details.setVisibility(View.GONE);
            // Shows the server's message in the reading-limit dialog, whose button leads to
            // openVip.
            readLimitDialog.showReadLimit(JsonResponse.getMessage(json), "开通VIP", 1);
        }

        @Override
        public void handleType4(String json) {
            // Type 4 gets the same VIP dialog as type 2.
            handleType2(json);
        }

        @Override
        public void handleLoginRequired(String json) {
            // The base handling runs first; then the spinner is hidden and the code is passed on
            // with mode 2.
            super.handleLoginRequired(json);
            loading_ll_details.setVisibility(View.GONE);
            handleErrorCode(json, 2);
        }
    }
}
