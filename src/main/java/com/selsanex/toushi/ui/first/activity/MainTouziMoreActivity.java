/*
 * Lets the user reorder the investment tools shown on the home screen and save that order.
 * initListeners loads the tools into a shared list. A drag helper swaps entries in that list while
 * the grid follows. Tapping the done button sends the ids in their current order, and only after
 * the save succeeds does it post TouziMoveModel and close. Back closes the screen without saving.
 */
package com.selsanex.toushi.ui.first.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.response.JsonResponse;

import com.alibaba.fastjson.JSON;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.MainTouziToolAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.BannerList;
import com.selsanex.toushi.modle.TouziMoveModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Orders the home investment tools: the user's tools are dragged into place and "完成" saves the
 * order, after which the home grid reloads (TouziMoveModel).
 */
public class MainTouziMoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This one list is owned by the activity and also handed to the adapter. Drags swap entries in
     * it in place, and onClick reads it to build the saved order.
     */
    private final List<BannerList.TopicsBean> tools = new ArrayList<>();
    private MainTouziToolAdapter adapter;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_main_touzi_more);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title)).setText("管理投资工具");
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.touzi_more_done).setOnClickListener(this);
        RecyclerView grid = findViewById(R.id.touzi_more_rv);
        // The grid has five columns, so drags move items across rows as well as within a row.
        grid.setLayoutManager(new GridLayoutManager(activity, 5));
        // The adapter gets this same list instance; that is why a swap in onMove is enough to
        // change what is shown.
        adapter = new MainTouziToolAdapter(0, tools);
        // Tapping an item does nothing here; only dragging has an effect.
        adapter.setOnTouziItemClickListener(position -> { });
        grid.setAdapter(adapter);
        // Dragging works in all four directions. Swipe flags are 0, so swiping never removes an
        // item.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // onMove fires for each neighbour the item passes, so each swap involves adjacent
                // slots. For example, dragging slot 0 to slot 2 swaps 0↔1 and then 1↔2, which
                // leaves A,B,C as B,C,A.
                Collections.swap(tools, from.getAdapterPosition(), to.getAdapterPosition());
                adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(grid);
    }

    @Override
    public void initListeners() {
        Map<String, String> params = AppConfig.getPositionParams();
        // The request sends the shared position parameters plus multipart=1.
        params.put("multipart", "1");
        NetworkManager.addRequest(new StringParamRequest(AppConfig.appBannerUrl, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "投资工具", 2, activity) {
                    @Override
                    public void onSuccess(String json) {
                        // If the reply has no data object, the current list and grid stay as they
                        // are.
                        if (!JsonResponse.hasDataObject(json)) return;
                        // Only the first parsed BannerList is used. Its topics replace the whole
                        // list, and a null topics value leaves the list empty.
                        BannerList bannerList = ResponseParser.parseDataList(json, BannerList.class).get(0);
                        tools.clear();
                        if (bannerList.topics != null) tools.addAll(bannerList.topics);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleLoginRequired(String json) {
                        super.handleLoginRequired(json);
                        // Handles the login-required reply with the same code, 2, that the save
                        // request uses.
                        handleErrorCode(json, 2);
                    }
                }, error -> { }));
    }

    @Override
    public void onClick(View v) {
        // Only back is handled here. Every other registered view, which is just the done button,
        // saves.
        if (v.getId() == R.id.back_iv) {
            finish();
            return;
        }
        List<String> ids = new ArrayList<>();
        // The ids follow the on-screen order produced by the drags.
        for (BannerList.TopicsBean tool : tools) ids.add(tool.id);
        Map<String, String> params = AppConfig.getPositionParams();
        // The order is sent as one JSON array string, for example ["3","1","2"].
        params.put("ids", JSON.toJSONString(ids));
        NetworkManager.addRequest(new StringParamRequest(AppConfig.investmentSortUrl, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "投资工具排序", 2, activity) {
                    @Override
                    public void onSuccess(String json) {
                        // The event goes out only after the save succeeds, so the home grid
                        // reloads the saved order. If the save fails, this screen stays open.
                        EventBus.getDefault().post(new TouziMoveModel());
                        finish();
                    }

                    @Override
                    public void handleLoginRequired(String json) {
                        super.handleLoginRequired(json);
                        handleErrorCode(json, 2);
                    }
                }, error -> { }));
    }
}
