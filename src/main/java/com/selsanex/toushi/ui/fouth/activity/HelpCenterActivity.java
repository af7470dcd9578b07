/*
 * Shows the help center: loads the FAQ list and feedback status from the server, fills a list view
 * and opens a detail screen for a tapped question. Header rows toggle the FAQ section or open the
 * organization service, contact and feedback screens, and those three need a logged-in user.
 * helpCenterBean holds the last response and is read by the click handlers. toLoginSuccess reloads
 * it.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.HelpCenterAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.MyListView;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description :
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.help_center_jigou)
    TextView help_center_jigou;
    @BindView(R.id.organ_help_center)
    RelativeLayout organ_help_center;
    @BindView(R.id.common_problem_help_center)
    RelativeLayout common_problem_help_center;
    @BindView(R.id.help_center_often_pro)
    TextView help_center_often_pro;
    @BindView(R.id.more_problem_ll)
    LinearLayout more_problem_ll;
    @BindView(R.id.feekback_help_center)
    RelativeLayout feekback_help_center;

    @BindView(R.id.feeck_back_deal)
    LinearLayout feeck_back_deal;//回复内容
    @BindView(R.id.help_center_feedback)
    TextView help_center_feedback;
    @BindView(R.id.common_problem_iv)
    ImageView common_problem_iv;//常见问题右箭头
    @BindView(R.id.my_listview_help)
    MyListView my_listview_help;//常见问题列表
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    /**
     * Index 0 is the right arrow, shown while more_problem_ll is hidden, and index 1 the down
     * arrow, shown while it is visible.
     */
    private int[] arrowIcons = new int[]{
            R.drawable.problem_right_iv
            , R.drawable.problem_bottom_iv};//向右、向下箭头

    private HelpCenterAdapter helpAdapter;
    private List<HelpCenterBean.ListBean> problemList;

    /**
     * Null until the first successful load. Its contact and feedback_viewed fields drive the
     * organization service and feedback entries.
     */
    private HelpCenterBean helpCenterBean;
    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_help_center);
    }

    @Override
    public void initView() {
        head_title.setText("帮助中心");
        help_center_jigou.getPaint().setFakeBoldText(true);
        help_center_often_pro.getPaint().setFakeBoldText(true);
        help_center_feedback.getPaint().setFakeBoldText(true);
    }

    @Override
    public void initListeners() {
        loadHelpList();
        problemList = new ArrayList<>();
        helpAdapter = new HelpCenterAdapter(activity, problemList);
        my_listview_help.setAdapter(helpAdapter);
        my_listview_help.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's id and the response's contact object are passed to
                // ProblemInfoActivity, the latter under the key "helpCenterBean". helpCenterBean
                // is set whenever rows exist, because problemList is filled only after it is
                // parsed.
                startActivity(new Intent(activity, ProblemInfoActivity.class)
                        .putExtra("id",problemList.get(position).id)
                        .putExtra("helpCenterBean",helpCenterBean.contact));
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    @OnClick({R.id.back_iv, R.id.organ_help_center, R.id.common_problem_help_center,
            R.id.tv_contact,R.id.feekback_help_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.organ_help_center://机构客服
                // A logged-in user whose response has no contact info gets no reaction to the tap.
                if (UserPrefs.isLoggedIn()) {
                    //机构客服信息不为空，则进入机构客户页面
                    if (helpCenterBean != null && helpCenterBean.contact != null) {
                        startActivity(new Intent(activity, CustomModeActivity.class));
                    }
                } else {
                    toLoginActivity();
                }
                break;
            case R.id.common_problem_help_center://常见问题
                // Each tap flips the FAQ section between shown and hidden and swaps the arrow to
                // match.
                if (more_problem_ll.getVisibility() == View.VISIBLE) {
                    more_problem_ll.setVisibility(View.GONE);
                    common_problem_iv.setImageResource(arrowIcons[0]);
                } else {
                    more_problem_ll.setVisibility(View.VISIBLE);
                    common_problem_iv.setImageResource(arrowIcons[1]);
                }
                break;
            case R.id.tv_contact://联系客服
                if (UserPrefs.isLoggedIn()) {
                    //联系客服
                    startActivity(new Intent(activity, ContactServiceActivity.class));
                } else {
                    toLoginActivity();
                }
                break;
            case R.id.feekback_help_center://反馈处理
                if (UserPrefs.isLoggedIn()) {
                    // Every tap by a logged-in user hides the reply badge. If feedback_viewed is
                    // "0", it is set to "1" locally and the reply screen opens. Later taps go to
                    // FeedBackActivity until a reload reports "0" again. For example, the first
                    // tap opens FeedBackDealActivity and the second opens FeedBackActivity.
                    feeck_back_deal.setVisibility(View.GONE);
                    if (helpCenterBean != null
                            && !TextUtils.isEmpty(helpCenterBean.feedback_viewed)
                            && helpCenterBean.feedback_viewed.equals("0")) {
                        helpCenterBean.feedback_viewed = "1";
                        startActivity(new Intent(activity,FeedBackDealActivity.class));
                    } else {
                        startActivity(new Intent(activity, FeedBackActivity.class));
                    }
                } else {
                    toLoginActivity();
                }
                break;
        }
    }

    @Override
    public void toLoginSuccess(android.content.Intent intent) {
        loadHelpList();
    }

    /**
     * 获取常见问题列表
     */
    private void loadHelpList() {
        HashMap<String, String> params = new HashMap<>();
        StringParamRequest loadHelpListRequest = new StringParamRequest("https://www.app.example/api/portal/help/index"
                , params, AppConfig.getAuthHeaders(activity)
                , new ApiResponseHandler(this, "常见问题列表", 0, activity) {
            @Override
            public void onSuccess(String message) {
                dismissLoading();
                if (JsonResponse.hasDataObject(message)) {
                    // The list is cleared and refilled from the first parsed element. The adapter
                    // is notified, the reply badge shown and the section expanded only when the
                    // response has at least one question.
                    problemList.clear();
                    helpCenterBean = ResponseParser.parseDataList(message, HelpCenterBean.class).get(0);
                    if (helpCenterBean.list != null && helpCenterBean.list.size() > 0) {
                        problemList.addAll(helpCenterBean.list);
                        helpAdapter.notifyDataSetChanged();
                        if (helpCenterBean.feedback_viewed.equals("0")) {//有回复
                            feeck_back_deal.setVisibility(View.VISIBLE);
                        }
                        more_problem_ll.setVisibility(View.VISIBLE);
                        common_problem_iv.setImageResource(arrowIcons[1]);
                    }
                }
            }

            @Override
            public void handleLoginRequired(String message) {
                // The loading indicator is closed first, then the message goes to the base handler
                // and to handleErrorCode.
                dismissLoading();
                super.handleLoginRequired(message);
                handleErrorCode(message, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure only closes the loading indicator. No message is shown, and the
                // earlier data stays on screen.
                dismissLoading();
            }
        });
        NetworkManager.addRequest(loadHelpListRequest);
    }
}
