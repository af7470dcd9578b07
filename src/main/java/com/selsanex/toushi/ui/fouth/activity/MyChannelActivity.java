/*
 * Lets a user manage subscribed news channels: three fixed top columns, a draggable grid of
 * subscribed channels, and two pools of channels that can be added. loadCustomizeList fills the
 * subscribed list and both pools from the server. Every add, remove or drag changes the local
 * lists first and then posts the whole ordered channel list through updateSections. All handlers
 * share the subscribed list and its server mirror sectionModels. In view mode the subscribed list
 * ends with one blank placeholder entry shown as the add item, and edit mode removes it. Leaving
 * the screen either returns the changed list as an activity result or posts event-bus events,
 * depending on the source type in the intent.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.view.BaseView;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.MyChannelAdapter;
import com.selsanex.toushi.adapter.MySubscribeTopAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.MyCustomInfoBean;
import com.selsanex.toushi.bean.MySubscribeListBean;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.AddChannelModel;
import com.selsanex.toushi.modle.CategoryClickModel;
import com.selsanex.toushi.modle.MineChannelChangeModel;
import com.selsanex.toushi.modle.SectiionsModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.SearchChannelActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.utils.SpaceItemDecoration;
import com.selsanex.toushi.widget.DragGridView;
import com.selsanex.toushi.widget.MyGridView;
import com.selsanex.toushi.widget.RecyclerviewTuoZhuai.NoScrollGridLayoutManager;
import com.selsanex.toushi.widget.RecyclerviewTuoZhuai.TabAdapter;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import app.event.bus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订阅 - 编辑订阅与我的频道
 */
public class MyChannelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.my_subscribe_lanmu_gridview)
    MyGridView my_subscribe_lanmu_gridview;
    @BindView(R.id.my_subscribe_vip_gridview)
    MyGridView my_subscribe_vip_gridview;
    @BindView(R.id.my_subscribe_area_gridview)
    MyGridView my_subscribe_area_gridview;
    @BindView(R.id.my_subscribe_searchkey_gridview)
    MyGridView my_subscribe_searchkey_gridview;
    /**
     * Names of the three fixed top columns; their grid positions 0 to 2 are posted directly as
     * category indexes, which is why subscribed channels are offset by 3 further down.
     */
    private List<String> lanmuList;
    /**
     * Pool of addable channels; a subscribed channel of type "profession" or "area" comes back
     * here when removed, and entries leave this pool when they are added.
     */
    private List<MySubscribeListBean> professionList;
    /**
     * Pool of addable channels for the "hot" and "keyword" types, kept in step with the subscribed
     * list the same way as professionList.
     */
    private List<MySubscribeListBean> popularList;
    /**
     * Subscribed channels in display order, shared by reference with tabAdapter; in view mode the
     * last entry is a blank SectionsBean whose null title marks the add item.
     */
    private List<MyCustomInfoBean.SectionsBean> sectionList;
    private MySubscribeTopAdapter lanmuAdapter;
    /**
     * Both pool adapters get their list and editMode at construction; later changes reach them
     * through updateMode or notifyDataSetChanged.
     */
    private MyChannelAdapter areaAdapter, searchKeyAdapter;
    @BindView(R.id.my_subscribe_reclyview)
    RecyclerView my_subscribe_reclyview;
    private TabAdapter tabAdapter;
    @BindView(R.id.click_entry_channel)
    TextView click_entry_channel;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    /**
     * 0 for view mode, 1 for edit (sort and remove) mode; it decides whether sectionList carries
     * the placeholder and whether a tap on a subscribed channel opens it or removes it.
     */
    private int editMode;
    @BindView(R.id.move_gridview)
    DragGridView move_gridview;
    private ItemTouchHelper itemTouchHelper;
    /**
     * After a drag ends it is assigned the very same list object as sectionList.
     */
    private List<MyCustomInfoBean.SectionsBean> tempSectionList;
    private MyCustomInfoBean customInfo;
    private Vibrator vibrator;    // 震动：系统服务

    /**
     * Re-read from preferences on resume, after a recharge and after every user-info fetch; the
     * plain channel limit of 47 is checked only when it is not 2.
     */
    private int userType;   // 判断是否是VIP

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_my_channel);
    }

    @Override
    public void initView() {
        vibrator = (Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE);   // 震动：系统服务
    }

    @Override
    public void handleIntent(Intent data) {
        // Source type, 0 when absent; 0 makes the exit path return the list as an activity result,
        // any other value posts a CategoryClickModel event instead, and 4 also posts
        // MineChannelChangeModel when a channel is opened.
        fromType = data.getIntExtra("type", 0);
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // Runs after a login finishes so the lists reflect the account that is now signed in.
        loadCustomizeList();
    }

    /**
     * Server form of the subscribed channels, kept index-aligned with sectionList minus the
     * placeholder so a removal at one position can be applied to both; serialized to JSON for
     * saves and results.
     */
    private List<SectiionsModel> sectionModels;

    private ReadLimitDialog2 vipDialog;
    /**
     * Set only when the server accepts a save or a channel comes back from the search page; it
     * controls whether exit passes the list back and which flag goes with an opened channel.
     */
    private boolean sectionsChanged;//是否改变过
    private int fromType;

    //来源类型：0时返回结果给上一页面，4时点击频道后通知我的界面刷新
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void initListeners() {

        lanmuList = new ArrayList<>();
        professionList = new ArrayList<>();
        popularList = new ArrayList<>();
        sectionList = new ArrayList<>();
        tempSectionList = new ArrayList<>();
        sectionModels = new ArrayList<>();
        // The dialog callback sends a logged-out user to login; otherwise it records an analytics
        // event and opens the recharge page with request code 101, whose result onActivityResult
        // uses to refresh userType.
        vipDialog = new ReadLimitDialog2(activity, (i, o) -> {
            if (!UserPrefs.isLoggedIn()) {
                toLoginActivity();
                return;
            }
            StatService.onEvent(activity, "A38_Click", "添加频道进入充值页面行为");
            startActivityForResult(new Intent(activity, VipRechargeActivity.class), 101);
        });

        lanmuList.add("热门");    // 新闻三个栏目写死，其他频道需要接口获取
        lanmuList.add("7x24小时");
        lanmuList.add("VIP");
        lanmuAdapter = new MySubscribeTopAdapter(activity, lanmuList, 1);
        my_subscribe_lanmu_gridview.setAdapter(lanmuAdapter);
        // Opening a fixed column posts its grid position (0 to 2) as the category index, with "1"
        // if a save succeeded during this visit and "0" otherwise, then closes the screen.
        my_subscribe_lanmu_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (fromType == 4) {
                    EventBus.getDefault().post(new MineChannelChangeModel());
                }
                //订阅改变过时通知刷新
                if (sectionsChanged) {
                    EventBus.getDefault().post(new CategoryClickModel(position, "1"));
                } else EventBus.getDefault().post(new CategoryClickModel(position, "0"));
                finish();
            }
        });
        areaAdapter = new MyChannelAdapter(activity, professionList, editMode, 3);
        my_subscribe_area_gridview.setAdapter(areaAdapter);
        my_subscribe_area_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The analytics event is recorded for every tap, before the login check.
                StatService.onEvent(activity, "A40_Click", "添加频道行为");
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                // Before adding, the current user info is fetched and saved so the limits below
                // see fresh user_type and membership data; the empty map sends no fields.
                final Map<String, String> params = new HashMap<String, String>();
                NetworkManager.addRequest(new StringParamRequest("https://www.portal-api.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(activity),
                        new ApiResponseHandler((BaseView) activity, "获取用户信息", 0, activity) {
                            @Override
                            public void onSuccess(String data) {
                                if (JsonResponse.hasDataObject(data)) {
                                    UserInfoBean info = ResponseParser.parseDataList(data, UserInfoBean.class).get(0);
                                    info.saveMineUserInfo(activity);
                                    userType = (int) SpUtils.get(activity, "user_type", 0);
                                    // A user id of 0 in the returned info is treated as a lost
                                    // session and leads to the login page.
                                    if (info.user.id == 0) {
                                        super.handleLoginRequired(data);
                                        toLoginActivity();
                                    } else {
                                        // Outside userType 2 the limit is 47 real channels: in
                                        // edit mode there is no placeholder, so 47 entries trip
                                        // it; in view mode the placeholder makes it 48. Example:
                                        // view mode with 47 channels plus the add item gives size
                                        // 48, so the dialog is shown and nothing is added.
                                        if (userType != 2 && (editMode == 1 ? sectionList.size() >= 47
                                                : sectionList.size() >= 48)) {    // 频道数量达到上限
                                            showVipDialog();
                                            return;
                                        }
                                        // When an end_time is stored, an expired membership is
                                        // held to the same limit; when none is stored and userType
                                        // is 2, the dialog is shown and nothing is added.
                                        if (!TextUtils.isEmpty((String) SpUtils.get(activity, "end_time", ""))) {
                                            if (!UserPrefs.isMembershipValid() && (editMode == 1 ? sectionList.size() >= 47
                                                    : sectionList.size() >= 48)) {
                                                showVipDialog();
                                                return;
                                            }
                                        } else if (userType == 2) {
                                            showVipDialog();
                                            return;
                                        }
                                        // Edit mode appends at the end (both branches behave the
                                        // same on an empty list); view mode inserts at size minus
                                        // 1 so the channel lands just before the placeholder, e.g.
                                        // [A, B, +] becomes [A, B, C, +].
                                        if (editMode == 1) {
                                            if (sectionList.size() == 0) {
                                                sectionList.add(0, new MyCustomInfoBean.SectionsBean(professionList.get(position).title, professionList.get(position).category_id, "profession", professionList.get(position).is_profession, false));
                                            } else {
                                                sectionList.add(sectionList.size(), new MyCustomInfoBean.SectionsBean(professionList.get(position).title, professionList.get(position).category_id, "profession", professionList.get(position).is_profession, false));
                                            }
                                        } else {
                                            sectionList.add(sectionList.size() - 1, new MyCustomInfoBean.SectionsBean(professionList.get(position).title, professionList.get(position).category_id, "profession", professionList.get(position).is_profession, false));
                                        }
                                        // The server mirror gets the same channel appended at its
                                        // end, keeping its order equal to sectionList without the
                                        // placeholder.
                                        sectionModels.add(new SectiionsModel(professionList.get(position).title, professionList.get(position).category_id, "profession", professionList.get(position).is_profession));
                                        tabAdapter.notifyDataSetChanged();
                                        // The pool entry is removed only after its fields were
                                        // copied, since position indexes this pool.
                                        professionList.remove(position);
                                        areaAdapter.updateMode(professionList, editMode);
                                        // Persists the whole new list; sectionsChanged becomes
                                        // true only if the server accepts it.
                                        updateSections();
                                    }
                                }
                            }

                            @Override
                            public void handleLoginRequired(String data) {
                                super.handleLoginRequired(data);
                                // After the session error is handled, all lists are reloaded from
                                // the server.
                                handleErrorCode(data, 2);
                                loadCustomizeList();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));

            }
        });
        // Long-pressing an entry in either pool switches the screen to edit mode.
        setupLongClick(my_subscribe_area_gridview);
        searchKeyAdapter = new MyChannelAdapter(activity, popularList, editMode, 4);
        my_subscribe_searchkey_gridview.setAdapter(searchKeyAdapter);
        my_subscribe_searchkey_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatService.onEvent(activity, "A40_Click", "添加频道行为");
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                final Map<String, String> params = new HashMap<String, String>();
                // Same flow as the profession pool, except the new channel is typed "hot" with
                // is_profession 0 and is taken from popularList.
                NetworkManager.addRequest(new StringParamRequest("https://www.portal-api.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(activity),
                        new ApiResponseHandler((BaseView) activity, "获取用户信息", 0, activity) {
                            @Override
                            public void onSuccess(String data) {
                                if (JsonResponse.hasDataObject(data)) {
                                    UserInfoBean info = ResponseParser.parseDataList(data, UserInfoBean.class).get(0);
                                    info.saveMineUserInfo(activity);
                                    userType = (int) SpUtils.get(activity, "user_type", 0);
                                    if (info.user.id == 0) {
                                        super.handleLoginRequired(data);
                                        toLoginActivity();
                                    } else {
                                        if (userType != 2 && (editMode == 1 ? sectionList.size() >= 47
                                                : sectionList.size() >= 48)) {    // 频道数量达到上限
                                            showVipDialog();
                                            return;
                                        }
                                        if (!TextUtils.isEmpty((String) SpUtils.get(activity, "end_time", ""))) {
                                            if (!UserPrefs.isMembershipValid() && (editMode == 1 ? sectionList.size() >= 47
                                                    : sectionList.size() >= 48)) {
                                                showVipDialog();
                                                return;
                                            }
                                        } else if (userType == 2) {
                                            showVipDialog();
                                            return;
                                        }
                                        if (editMode == 1) {
                                            if (sectionList.size() == 0) {
                                                sectionList.add(0, new MyCustomInfoBean.SectionsBean(popularList.get(position).title, popularList.get(position).category_id, "hot", 0, false));    // 列表为空时放到第一位
                                            } else {
                                                sectionList.add(sectionList.size(), new MyCustomInfoBean.SectionsBean(popularList.get(position).title, popularList.get(position).category_id, "hot", 0, false));
                                            }
                                        } else {
                                            sectionList.add(sectionList.size() - 1, new MyCustomInfoBean.SectionsBean(popularList.get(position).title, popularList.get(position).category_id, "hot", 0, false));
                                        }
                                        sectionModels.add(new SectiionsModel(popularList.get(position).title, popularList.get(position).category_id, "hot", 0));
                                        tabAdapter.notifyDataSetChanged();
                                        popularList.remove(position);
                                        searchKeyAdapter.updateMode(popularList, editMode);
                                        updateSections();    // 请求接口保存
                                    }
                                }
                            }

                            @Override
                            public void handleLoginRequired(String data) {
                                super.handleLoginRequired(data);
                                handleErrorCode(data, 2);
                                loadCustomizeList();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));

            }
        });
        setupLongClick(my_subscribe_searchkey_gridview);
        initRecyclerView();
        // The first load runs after the recycler view and all adapters exist, because its callback
        // notifies them.
        loadCustomizeList();
    }

    /**
     * 返回更新订阅频道
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void saveResultAndExit() {
        // With type 0 the caller receives the sections JSON (empty string when there are no
        // channels) under result code 3030, but only if something changed; other types post an
        // event with index 1000 and flag "1". The activity is not finished here; callers do that.
        if (fromType == 0) {
            Intent data = new Intent();
            data.putExtra("sections", sectionModels.size() == 0 ? "" : JSON.toJSONString(sectionModels));
            if (sectionsChanged)
                setResult(3030, data);//修改过才回传频道列表
        } else {
            EventBus.getDefault().post(new CategoryClickModel(1000, "1"));
        }
    }

    public void showVipDialog() {
        // Renewal wording with mode 0 for a VIP user whose membership has lapsed, opening wording
        // with mode 1 for everyone else; the dialog callback then leads to the recharge page.
        if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
            vipDialog.updateContent("开通VIP，解锁更多频道", "立即续费", 0);
        } else vipDialog.updateContent("开通VIP，解锁更多频道", "立即开通", 1);
    }

    /**
     * 长按点击监听
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void setupLongClick(GridView gridView) {
        gridView.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                   int position, long id) {
                        // Returning true consumes the long press, so no item click follows it.
                        if (!UserPrefs.isLoggedIn()) {
                            toLoginActivity();
                            return true;
                        } else {
                            // Entering edit mode drops the last entry, which in view mode is the
                            // placeholder; when already in edit mode the long press changes
                            // nothing.
                            if (editMode == 0) {
                                edit_tv.setText("完成");
                                sectionList.remove(sectionList.size() - 1);
                                click_entry_channel.setText("拖动进行排序");
                                edit_tv.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                                edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_orange_5dp));
                                editMode = 1;
                                tabAdapter.setList(sectionList, editMode);
                            }
                            return true;//长按
                        }
                    }
                });
    }

    /**
     * 在list末尾添加一个空项，用来显示加号ITEM
     */
    public void addPlaceholderSection() {
        // Every branch appends exactly one blank SectionsBean, whatever userType is; on an empty
        // list it becomes the only entry, so the add item still shows.
        if (sectionList.size() == 0) {
            if (userType != 2) {
                sectionList.add(new MyCustomInfoBean.SectionsBean());
            }
            if (userType == 2) {
                sectionList.add(new MyCustomInfoBean.SectionsBean());
            }
        } else {
            sectionList.add(sectionList.size(), new MyCustomInfoBean.SectionsBean());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the recharge page; result 102 means membership may have changed, so
        // user_type is re-read for the limit checks.
        if (requestCode == 101 && resultCode == 102) {    // 从充值页面返回
            userType = (int) SpUtils.get(activity, "user_type", 0);
        } else if (requestCode == 106 && resultCode == 601) {    // 从搜索频道页面返回
            // The chosen channel is added with category_id 0, and is_profession becomes 1 only
            // when its title matches an entry in professionList. It is appended to sectionModels,
            // marks the list changed and is handed back through saveResultAndExit before the
            // screen closes, with no updateSections call here.
            if (data != null) {
                AddChannelModel addChannelModel = (AddChannelModel) data.getSerializableExtra("addChannelModel");
                List<SectiionsModel> modelList = new ArrayList<>();
                modelList.add(new SectiionsModel(addChannelModel.title, 0, addChannelModel.type, 0));
                for (int i = 0; i < professionList.size(); i++) {
                    if (addChannelModel.title.equals(professionList.get(i).title)) {
                        modelList.clear();
                        modelList.add(new SectiionsModel(addChannelModel.title, 0, addChannelModel.type, 1));
                    }
                }
                sectionModels.addAll(modelList);
                sectionsChanged = true;
                saveResultAndExit();
                finish();
            }
        }
    }

    @OnClick({R.id.back_iv, R.id.edit_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The back icon passes results on only when something changed, so the caller's
                // tabs stay as they were otherwise.
                if (sectionsChanged)
                    saveResultAndExit();//Tab需要刷新了
                finish();
                break;
            case R.id.edit_tv:
                // Entering edit mode removes the placeholder if the list is not empty; leaving
                // re-adds it through addPlaceholderSection. Each edit was already saved when it
                // happened, so no save is sent here.
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                if (editMode == 0) {
                    click_entry_channel.setText("拖动进行排序");
                    edit_tv.setText("完成");
                    edit_tv.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_orange_5dp));
                    if (!sectionList.isEmpty())
                        sectionList.remove(sectionList.size() - 1);
                    editMode = 1;
                } else {
                    click_entry_channel.setText("点击进入频道");
                    edit_tv.setText("管理");
                    edit_tv.setTextColor(ContextCompat.getColor(activity, R.color.main_tab_select_color));
                    edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_stoke_orange_5dp));
                    editMode = 0;
                    addPlaceholderSection();
                }
                // The adapter gets the list and the new mode together so it can redraw every item
                // in the matching style.
                tabAdapter.setList(sectionList, editMode);
                break;
        }
    }

    // 返回上页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same path as the back icon and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sectionsChanged)
                saveResultAndExit();//Tab需要刷新了
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes user_type each time the screen comes back to the foreground, so the limits use
        // the latest stored value.
        userType = (int) SpUtils.get(activity, "user_type", 0);
    }

    private void updateSections() {
        // AppConfig's position params are extended with the full sections JSON, so each save
        // replaces the whole ordered list rather than sending a change; an empty list is sent as
        // an empty string.
        final Map<String, String> params = AppConfig.getPositionParams();
        params.put("sections", sectionModels.size() == 0 ? "" : JSON.toJSONString(sectionModels));
        params.put("multipart", "1");
        NetworkManager.addRequest(new StringParamRequest("https://www.portal-api.example/api/portal/customize/updatesections", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "编辑修改频道", 2, activity) {
                    @Override
                    public void onSuccess(String data) {
                        if (JsonResponse.isSuccess(data)) {
                            // Only an accepted save counts as a change, so a failed save leaves
                            // the exit behaviour as it was.
                            sectionsChanged = true;
                        }
                    }

                    @Override
                    public void handleLoginRequired(String data) {
                        super.handleLoginRequired(data);
                        handleErrorCode(data, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * Called at start, after login and after a session error while adding; each call rebuilds all
     * lists from the response.
     */
    private void loadCustomizeList() {//获取我的频道列表
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.portal-api.example/api/portal/customize/customizelist", null, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "获取频道定制信息详情", 2, activity) {
                    @Override
                    public void onFailure() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (JsonResponse.hasDataObject(data)) {
                                // All four lists are cleared before refilling so repeated loads do
                                // not duplicate entries.
                                sectionList.clear();
                                professionList.clear();
                                popularList.clear();
                                sectionModels.clear();
                                dismissLoading();
                                // Only the first parsed entry of the response is used.
                                customInfo = ResponseParser.parseDataList(data, MyCustomInfoBean.class).get(0);
                                sectionList.addAll(customInfo.sections);
                                professionList.addAll(customInfo.professions);
                                popularList.addAll(customInfo.popular);
                                // sectionModels is rebuilt from the server sections before the
                                // placeholder is appended, so the rebuilt mirror holds no blank
                                // entry.
                                if (sectionList.size() != 0) {
                                    for (int i = 0; i < sectionList.size(); i++) {
                                        sectionModels.add(new SectiionsModel(sectionList.get(i).title, sectionList.get(i).category_id, sectionList.get(i).type, sectionList.get(i).is_profession));
                                    }
                                }
                                addPlaceholderSection();
                                // In edit mode no add item is shown, so the placeholder that was
                                // just appended is taken off again.
                                if (editMode == 1) {
                                    tabAdapter.setList(sectionList, editMode);
                                    sectionList.remove(sectionList.size() - 1);
                                }
                                tabAdapter.notifyDataSetChanged();
                                searchKeyAdapter.notifyDataSetChanged();
                                areaAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String data) {
                        super.handleLoginRequired(data);
                        handleErrorCode(data, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    private void initRecyclerView() {
        my_subscribe_reclyview.setVerticalScrollBarEnabled(false);
        my_subscribe_reclyview.setHorizontalFadingEdgeEnabled(false);
        my_subscribe_reclyview.setNestedScrollingEnabled(false);
        my_subscribe_reclyview.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        my_subscribe_reclyview.setHasFixedSize(true);
        // tabAdapter is built around the same sectionList object that every handler edits, so
        // changes show after a notify or setList call.
        tabAdapter = new TabAdapter(activity, sectionList);
        // Three-column grid whose own scrolling is switched off through setScrollEnabled(false).
        NoScrollGridLayoutManager noScrollGridLayoutManager = new NoScrollGridLayoutManager(activity, 3);
        noScrollGridLayoutManager.setScrollEnabled(false);
        my_subscribe_reclyview.setLayoutManager(noScrollGridLayoutManager);
        my_subscribe_reclyview.addItemDecoration(new SpaceItemDecoration(3, 60, false));
        //适配器
        itemTouchHelper = new ItemTouchHelper(new ItemDragCallback());
        itemTouchHelper.attachToRecyclerView(my_subscribe_reclyview);    // 设置拖拽

        my_subscribe_reclyview.setAdapter(tabAdapter);
        tabAdapter.setOnDetailClickListener(new TabAdapter.OnDetailClickLister() {
            @Override
            public void onItemClick(final int position, int id) {
                // In edit mode a tap removes the channel; user info is fetched first so that a
                // lost session sends the user to login instead.
                if (editMode == 1) {    // 编辑状态下，用户移除频道
                    final Map<String, String> params = new HashMap<String, String>();
                    NetworkManager.addRequest(new StringParamRequest("https://www.portal-api.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(activity),
                            new ApiResponseHandler((BaseView) activity, "获取用户信息", 0, activity) {
                                @Override
                                public void onSuccess(String data) {
                                    if (JsonResponse.hasDataObject(data)) {
                                        UserInfoBean info = ResponseParser.parseDataList(data, UserInfoBean.class).get(0);
                                        info.saveMineUserInfo(activity);
                                        userType = (int) SpUtils.get(activity, "user_type", 0);
                                        if (info.user.id == 0) {
                                            super.handleLoginRequired(data);
                                            toLoginActivity();
                                        } else {

                                            // The list can change while the request is in flight,
                                            // so a position past its end is ignored.
                                            if (position >= sectionList.size())    // 位置已越界
                                                return;
                                            // The removed channel goes back to the pool matching
                                            // its type; channels of any other type are only
                                            // dropped from the subscribed list.
                                            if (sectionList.get(position).type.equals("profession") || sectionList.get(position).type.equals("area")) {
                                                professionList.add(new MySubscribeListBean(sectionList.get(position).title, sectionList.get(position).category_id, sectionList.get(position).is_profession));
                                                areaAdapter.updateMode(professionList, editMode);
                                            } else if (sectionList.get(position).type.equals("hot") || sectionList.get(position).type.equals("keyword")) {
                                                popularList.add(new MySubscribeListBean(sectionList.get(position).title, sectionList.get(position).category_id, sectionList.get(position).is_profession));
                                                searchKeyAdapter.updateMode(popularList, editMode);
                                            }
                                            // Both lists are trimmed at the same index, which
                                            // relies on sectionModels matching sectionList one for
                                            // one while in edit mode.
                                            sectionModels.remove(position);    // 用于和后台交互
                                            sectionList.remove(position);    // 更新点击数据源
                                            tabAdapter.notifyDataSetChanged();
                                            updateSections();
                                        }
                                    }
                                }

                                @Override
                                public void handleLoginRequired(String data) {
                                    super.handleLoginRequired(data);
                                    handleErrorCode(data, 2);
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                        }
                    }));

                } else {
                    // In view mode a null title marks the add item, which opens the search page
                    // with request code 106.
                    if (sectionList.get(position).title == null) {    // 加号项：跳转添加频道页面
                        // With userType other than 2 and 49 or more entries (48 channels plus the
                        // placeholder) the VIP dialog is shown, unless the entry at index 1 also
                        // has no title, in which case the search page still opens.
                        if (userType != 2 && sectionList.size() >= 49) {
                            if (sectionList.get(1).title == null) {
                                if (!UserPrefs.isLoggedIn()) {
                                    toLoginActivity();
                                    return;
                                }
                                startActivityForResult(new Intent(activity, SearchChannelActivity.class), 106);
                                return;
                            }
                            showVipDialog();
                            return;
                        }
                        if (!UserPrefs.isLoggedIn()) {
                            toLoginActivity();
                            return;
                        }
                        startActivityForResult(new Intent(activity, SearchChannelActivity.class), 106);
                        return;
                    }
                    if (fromType == 4) {
                        EventBus.getDefault().post(new MineChannelChangeModel());
                    }
                    //订阅改变过时通知刷新
                    if (sectionsChanged) {
                        // Subscribed channels follow the three fixed columns, so position p is
                        // posted as category p + 3, e.g. the first subscribed channel becomes 3.
                        EventBus.getDefault().post(new CategoryClickModel(position + 3, "1"));
                    } else EventBus.getDefault().post(new CategoryClickModel(position + 3, "0"));
                    finish();
                }
            }
        });

        tabAdapter.setOnItemDragListener(new TabAdapter.OnDragLister() {
            @Override
            public void onItemDrag(int position, TabAdapter.TabNewsHolder holder) {
                // The placeholder has no title and never starts a drag.
                if (TextUtils.isEmpty(sectionList.get(position).title))
                    return;
                if (editMode == 0) {
                    edit_tv.setText("完成");
                    click_entry_channel.setText("拖动进行排序");
                    edit_tv.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_orange_5dp));
                    editMode = 1;
                    // The placeholder sits at the end, so removing it here leaves position
                    // pointing at the same channel for the checks below.
                    tabAdapter.setList(sectionList, editMode);
                    sectionList.remove(sectionList.size() - 1);
                }
                vibrator.vibrate(70);  //震动70毫秒
                // Locked channels still vibrate but are never handed to the helper, so they cannot
                // be dragged.
                if (!sectionList.get(position).locked) {    // 位置固定不能拖拽
                    itemTouchHelper.startDrag(holder);
                }
            }
        });
    }

    /**
     * 拖拽排序
     */
    class ItemDragCallback extends ItemTouchHelper.Callback {

        /**
         * 设置为false不可以触发长按拖拽
         * 这里使用自定义拖拽事件触发
         */
        private boolean longPressDragEnabled = false;
        /**
         * 设置为true可以左右滑动
         */
        private boolean swipeEnabled = true;

        /**
         * 拖拽交换位置时调用
         * 更新数据并且通知Adapter
         *
         * @param recyclerView 当前RecyclerView
         * @param viewHolder   拖拽ViewHolder
         * @param target       目标的ViewHolder
         * @return 是否交换了位置
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // A locked item neither moves nor lets another item take its slot; returning false
            // leaves the list unchanged.
            if (sectionList.get(fromPosition).locked || sectionList.get(toPosition).locked)    // 位置固定不允许换位
                return false;
            // Stepwise neighbour swaps move the dragged item to toPosition and shift the items
            // between by one. Example: from 1 to 4 swaps (1,2), (2,3), (3,4), so [A, B, C, D, E]
            // becomes [A, C, D, E, B].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) { // 下滑
                    Collections.swap(sectionList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) { // 上滑
                    Collections.swap(sectionList, i, i - 1);
                }
            }

            // 局部刷新
            tabAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;        // Item被拖拽的事件
        }

        /**
         * 侧滑事件，侧滑时背景变灰色
         *
         * @param viewHolder 侧滑ViewHolder
         * @param direction  侧滑方向
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            if (direction != 0) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, direction);
        }

        /**
         * 设置拖拽和侧滑方向
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The second argument holds the swipe directions; 0 allows none, so items here can
            // only be dragged.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {    // grid布局允许上下左右做拖拽动作
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        /**
         * Item是否支持长按拖拽
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        /**
         * Item是否支持滑动
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            return swipeEnabled;
        }

        /**
         * Runs when the drag ends: since onMove only reorders sectionList, sectionModels is
         * rebuilt from it and the new order is saved in one request.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            try {
                sectionModels.clear();
                for (int i = 0; i < sectionList.size(); i++) {
                    sectionModels.add(new SectiionsModel(sectionList.get(i).title, sectionList.get(i).category_id, sectionList.get(i).type, sectionList.get(i).is_profession));
                }
                tempSectionList = sectionList;
                tabAdapter.setList(tempSectionList, editMode);
                updateSections();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
