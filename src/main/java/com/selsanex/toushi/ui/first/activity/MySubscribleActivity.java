/*
 * Shows the user's subscribed keywords in a grid. It loads them from the portal's keyword list
 * endpoint and saves the remaining set back after each deletion. Two parallel lists hold the
 * state: subscribeList feeds the adapter and, outside edit mode, ends with an empty bean that acts
 * as the add tile, while keywordModels holds the id and title of each real keyword in the same
 * order. The edit button and a long press toggle editMode, which removes or restores that trailing
 * tile and passes the new mode to the adapter. Deletions arrive through deleteKeyWords, and
 * leaving the screen returns a result when the keyword passed in is no longer listed.
 */
package com.selsanex.toushi.ui.first.activity;

import com.selsanex.toushi.ui.monitor.activity.SearchMonitorActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.MySubscribeAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.MySubscribeListBean;
import com.selsanex.toushi.modle.SubScribleModle;
import com.selsanex.toushi.modle.SubscribleDataChangeModle;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.widget.MyGridView;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订阅
 */
public class MySubscribleActivity extends BaseActivity implements View.OnClickListener, MySubscribeAdapter.DeleteKeyWordsListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    @BindView(R.id.my_subscribe_searchkey_gridview)
    MyGridView my_subscribe_searchkey_gridview;
    private List<MySubscribeListBean> subscribeList;
    private MySubscribeAdapter adapter;
    /**
     * 0 is normal mode, with the add tile present and taps opening screens; 1 is edit mode, where
     * the add tile is removed and taps are ignored.
     */
    private int editMode;//编辑状态
    /**
     * Keyword handed in through the "key" extra; it is checked on exit to decide whether to return
     * result code 1010.
     */
    private String keyword;
    private List<SubScribleModle> keywordModels;
    /**
     * Index of the last tapped grid item, used by onActivityResult to drop that entry when the
     * keyword screen answers with code 900.
     */
    private int clickedPosition;
    /**
     * Starts true and is only ever set to false, so once the passed keyword has been found it
     * stays false for the rest of this activity.
     */
    private boolean needSetResult = true;

    @Override
    public void initView() {

    }

    @Override
    public void initListeners() {
        subscribeList = new ArrayList<>();
        keywordModels = new ArrayList<>();
        // The adapter gets this same list instance, so later changes to subscribeList show up
        // after notifyDataSetChanged or updateMode.
        adapter = new MySubscribeAdapter(activity, subscribeList, editMode);
        adapter.setListener(this);
        my_subscribe_searchkey_gridview.setAdapter(adapter);
        my_subscribe_searchkey_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickedPosition = position;
                // Taps do nothing in edit mode. In normal mode the last position is the add tile:
                // with three keywords the list has four items, so taps on 0 to 2 open that keyword
                // with request 202 and a tap on 3 opens the search screen with request 201.
                if (editMode == 0) {
                    if (position != subscribeList.size() - 1) {
                        startActivityForResult(new Intent(activity, MySubscribeSearchKeyActivity.class)
                                .putExtra("type", 2)
                                .putExtra("key", subscribeList.get(position).title)
                                .putExtra("subtype", 1), 202);
                    } else {
                        startActivityForResult(new Intent(activity, SearchMonitorActivity.class)
                                .putExtra("type", 1)
                                .putExtra("next_type", 2), 201);
                    }
                }
            }
        });
        my_subscribe_searchkey_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on an entry with a non-null title enters edit mode the same way the
                // edit button does, dropping the trailing add tile before the adapter is told the
                // new mode.
                if (editMode == 0 && subscribeList.get(position).title != null) {
                    edit_tv.setText("完成");
                    edit_tv.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_orange_10dp));
                    subscribeList.remove(subscribeList.size() - 1);
                    editMode = 1;
                    adapter.updateMode(subscribeList, editMode);
                }
                return false;
            }
        });
        loadSubscribes();
    }

    /**
     * Fetches the keyword list with an empty parameter map and the auth headers. On success it
     * rebuilds both lists from scratch, so keywordModels equals subscribeList minus the trailing
     * add tile, which is appended whether or not any keywords came back. If the response is not a
     * success, both lists stay as they were.
     */
    private void loadSubscribes() {
        Map<String, String> map = new HashMap<>();
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.sample-portal.example/api/portal/customize/keywordList",
                map,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "我的订阅", 2, activity) {
                    @Override
                    public void onSuccess(String jsonObj) {
                        dismissLoading();
                        if (JsonResponse.isSuccess(jsonObj)) {
                            subscribeList.clear();
                            keywordModels.clear();
                            List<MySubscribeListBean> list = JsonResponse.parseList(jsonObj, MySubscribeListBean.class);
                            if (list != null && list.size() > 0) {
                                subscribeList.addAll(list);
                                for (int i = 0; i < subscribeList.size(); i++) {
                                    keywordModels.add(new SubScribleModle(subscribeList.get(i).id, subscribeList.get(i).title));
                                }
                                subscribeList.add(subscribeList.size(), new MySubscribeListBean());
                            } else {
                                subscribeList.add(subscribeList.size(), new MySubscribeListBean());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String jsonObj) {
                        dismissLoading();
                        super.handleLoginRequired(jsonObj);
                        handleErrorCode(jsonObj, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity,"网络异常，请稍后再试", true);
            }
        }));
    }


    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.my_subscribe_activity);
    }

    @Override
    public void handleIntent(Intent intent) {
        keyword = intent.getStringExtra("key");
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        loadSubscribes();
    }


    @Override
    @OnClick({R.id.back_iv, R.id.edit_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_tv:
                if (editMode == 0) {
                    // Edit mode needs at least one keyword besides the add tile; with only the
                    // tile (size 1) the press changes nothing except refreshing the adapter.
                    if (subscribeList.size() > 1) {
                        edit_tv.setText("完成");
                        edit_tv.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                        edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_orange_10dp));
                        subscribeList.remove(subscribeList.size() - 1);
                        editMode = 1;
                    }
                } else {
                    edit_tv.setText("管理");
                    edit_tv.setTextColor(ContextCompat.getColor(activity, R.color.main_tab_select_color));
                    edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_stoke_orange_10dp));
                    // Leaving edit mode puts the add tile back at the end, so the last-position
                    // check in the item click handler points at it again.
                    subscribeList.add(subscribeList.size(), new MySubscribeListBean());
                    editMode = 0;
                }
                adapter.updateMode(subscribeList, editMode);
                break;
            case R.id.back_iv:
                // Scans the first keywordModels.size() entries of subscribeList, which are the
                // real keywords when the add tile comes after them. Result 1010 is set only if the
                // incoming keyword is no longer among them. Nothing is set when no keyword was
                // passed in or no keywords are loaded.
                if (keywordModels != null && keywordModels.size() > 0 && !TextUtils.isEmpty(keyword)) {
                    for (int i = 0; i < keywordModels.size(); i++) {
                        if (keyword.equals(subscribeList.get(i).title)) {
                            needSetResult = false;
                        }
                    }
                    if (needSetResult) {
                        setResult(1010);
                    }
                }
                finish();
                break;
        }
    }

    /**
     * Callback registered on the adapter. The index must be valid in both lists, which line up in
     * edit mode because the add tile is gone. After removing the entry from both lists, the whole
     * remaining set is sent to the server.
     */
    @Override
    public void deleteKeyWords(int position) {
        keywordModels.remove(position);
        subscribeList.remove(position);
        adapter.notifyDataSetChanged();
        saveKeywords();
    }

    public void saveKeywords() {
        Map<String, String> map = new HashMap<>();
        // The server gets the full remaining list as a JSON array of id and title models, or an
        // empty string once every keyword has been deleted.
        map.put("keywords", keywordModels.size() == 0 ? "" : com.alibaba.fastjson.JSON.toJSONString(keywordModels));
        showLoading("修改推送...");

        NetworkManager.addRequest(new StringParamRequest("https://www.sample-portal.example/api/portal/customize/updatekeywords",
                map,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "修改推送", 2, activity) {
                    @Override
                    public void onSuccess(String jsonObj) {
                        dismissLoading();
                        // Notifies other screens through the event bus that subscriptions changed.
                        app.event.bus.EventBus.getDefault().post(new SubscribleDataChangeModle());
                    }

                    @Override
                    public void handleLoginRequired(String jsonObj) {
                        dismissLoading();
                        super.handleLoginRequired(jsonObj);
                        handleErrorCode(jsonObj, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity,"网络异常，请稍后再试", true);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 900 from the keyword screen removes the tapped entry from the local lists only,
        // without calling saveKeywords. Code 300 from the search screen reloads the list from the
        // server and posts a change event for other screens.
        if (requestCode == 202 && resultCode == 900) {
            subscribeList.remove(clickedPosition);
            keywordModels.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 201 && resultCode == 300) {
            loadSubscribes();
            app.event.bus.EventBus.getDefault().post(new SubscribleDataChangeModle());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same result rule as the back arrow and is consumed
        // here instead of reaching the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keywordModels != null && keywordModels.size() > 0 && !TextUtils.isEmpty(keyword)) {
                for (int i = 0; i < keywordModels.size(); i++) {
                    if (keyword.equals(subscribeList.get(i).title)) {
                        needSetResult = false;
                    }
                }
                if (needSetResult) {
                    setResult(1010);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
