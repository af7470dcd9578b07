/*
 * Shows a topic in three parts: its title, an introduction that folds to three lines, and a list
 * of its articles. All three come from one request to the article read endpoint using the "id"
 * extra. Loading, guest-prompt and network-error panels cover the content until loadTopic decides
 * which one to hide or show. Retry and a successful login both call loadTopic again, and each call
 * replaces the article list. Tapping an article opens either another topic here or the article
 * screen, depending on its act_type.
 */
package com.selsanex.toushi.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.response.JsonResponse;

import com.bumptech.glide.Glide;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ArticleListAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ArticleInfoBean;
import com.selsanex.toushi.bean.ArticleListBean;
import com.selsanex.toushi.dialog.ShareDialog2;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A special topic (专题): its title, a collapsible introduction and the articles it gathers. Extra
 * "id" is the topic id, read from the article read endpoint like any post.
 */
public class SpecialInfoActivity extends BaseActivity implements View.OnClickListener, ArticleListAdapter.ArticleActionListener {
    /**
     * These view fields are package-private. initView uses them directly, so they must be assigned
     * before it runs.
     */
    ImageView back_iv;
    ImageView special_share_iv;
    TextView special_tv_title;
    TextView head_title_lines;
    LinearLayout special_info_ll;
    TextView special_info_head;
    RecyclerView special_ry;
    ImageView details_iv;
    RelativeLayout loading_ll_details;
    TextView login_text;
    RelativeLayout no_login_rl;
    TextView refresh_text;
    RelativeLayout network_wrong_rl;

    /**
     * Comes from the "id" extra. It is sent as the request's id and added to the share link.
     */
    private String id;
    /**
     * Stays null until a load succeeds; sharing does nothing before then.
     */
    private ArticleInfoBean topic;
    /**
     * Shared with the adapter; each load clears it and refills it.
     */
    private final List<ArticleListBean.ListBean> articles = new ArrayList<>();
    private ArticleListAdapter adapter;
    private ShareDialog2 shareDialog;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_special_info);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        id = intent.getStringExtra("id");
    }

    @Override
    public void initView() {
        back_iv.setOnClickListener(v -> finish());
        // The animated image inside the loading panel plays until a reply, a failure or an error
        // hides the panel.
        Glide.with(this).load(R.drawable.details_gif_iv).into(details_iv);
        // The dialog is created once here; the share click later only fills in its content.
        shareDialog = new ShareDialog2(activity, null);
        adapter = new ArticleListAdapter(articles);
        adapter.setOnTagClickListener(this);
        special_ry.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off, so the list moves with the page around it instead of
        // scrolling on its own.
        special_ry.setNestedScrollingEnabled(false);
        special_ry.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        loadTopic();
    }

    /**
     * The first load, retry and a successful login all come through here. Each call sends the same
     * id.
     */
    private void loadTopic() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        NetworkManager.addRequest(new StringParamRequest(AppConfig.articleReadUrl, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "专题详情", 2, activity) {
                    @Override
                    public void onSuccess(String json) {
                        // The loading panel is hidden first, so it is also removed when the reply
                        // has no data object.
                        loading_ll_details.setVisibility(View.GONE);
                        if (!JsonResponse.hasDataObject(json)) return;
                        // The same reply is parsed twice: as ArticleInfoBean for the title and
                        // introduction, and as ArticleListBean for the articles.
                        topic = ResponseParser.parseDataList(json, ArticleInfoBean.class).get(0);
                        ArticleListBean rows = ResponseParser.parseDataList(json, ArticleListBean.class).get(0);
                        special_tv_title.setText(topic.title);
                        special_info_head.setText(topic.excerpt);
                        // TextUtils.isEmpty treats null like an empty string, so a topic with no
                        // excerpt hides the whole introduction block.
                        special_info_ll.setVisibility(TextUtils.isEmpty(topic.excerpt) ? View.GONE : View.VISIBLE);
                        articles.clear();
                        if (rows.list != null) articles.addAll(rows.list);
                        adapter.notifyDataSetChanged();
                        // Guests see the login prompt on top of the loaded content.
                        no_login_rl.setVisibility(UserPrefs.isLoggedIn() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure() {
                        // A failed reply only removes the loading panel; anything already shown
                        // stays.
                        loading_ll_details.setVisibility(View.GONE);
                    }

                    @Override
                    public void handleLoginRequired(String json) {
                        super.handleLoginRequired(json);
                        loading_ll_details.setVisibility(View.GONE);
                        handleErrorCode(json, 2);
                    }
                }, error -> {
            // A network error shows the retry panel. The refresh_text and network_wrong_rl taps
            // come back through onClick to loadTopic.
            loading_ll_details.setVisibility(View.GONE);
            network_wrong_rl.setVisibility(View.VISIBLE);
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.special_share_iv:
                // Sharing is ignored until the topic has loaded. The link is topicDetailUrl
                // followed by the id extra.
                if (topic != null) {
                    shareDialog.setShareContent("分享专题", topic.title + " " + AppConfig.topicDetailUrl + id,
                            topic.title, topic.excerpt, AppConfig.topicDetailUrl + id);
                }
                break;
            case R.id.head_title_lines:
                // Folds the introduction to three lines or unfolds it.
                boolean folded = special_info_head.getMaxLines() == 3;
                special_info_head.setMaxLines(folded ? Integer.MAX_VALUE : 3);
                head_title_lines.setText(folded ? "收起" : "展开");
                break;
            case R.id.login_text:
            case R.id.no_login_rl:
                toLoginActivity();
                break;
            case R.id.refresh_text:
            case R.id.network_wrong_rl:
                // The error panel is swapped for the loading panel before the request goes out
                // again.
                network_wrong_rl.setVisibility(View.GONE);
                loading_ll_details.setVisibility(View.VISIBLE);
                loadTopic();
                break;
        }
    }

    @Override
    public void OnItemClick(int position) {
        // The position indexes the shared articles list that the adapter displays.
        ArticleListBean.ListBean item = articles.get(position);
        // An act_type of "2" opens another topic in this same activity; anything else, including
        // null, opens the article screen.
        startActivity(new Intent(activity, "2".equals(item.act_type) ? SpecialInfoActivity.class : ArticalInfoActivity.class)
                .putExtra("id", item.id));
    }

    @Override
    public void TagClick(String key) {
        // A tag opens the keyword search with type 1.
        startActivity(new Intent(activity, MySubscribeSearchKeyActivity.class).putExtra("type", 1).putExtra("key", key));
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // After a successful login, the reload clears the guest prompt and refreshes the content.
        loadTopic();
    }
}
