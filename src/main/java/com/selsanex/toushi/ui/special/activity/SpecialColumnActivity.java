/*
 * Loads a zone's categories and shows each as a tab. handleIntent stores the extras, initView
 * wires the back button and the two search triggers, and initListeners starts the category
 * request. On success, onSuccess rebuilds the tab pages and titles from the parsed list and picks
 * the starting tab. The categories list is shared by the tab build and search: search maps the
 * pager's current position back to a category id through it. A successful login calls
 * loadCategories again.
 */
package com.selsanex.toushi.ui.special.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.response.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.SpecialColumnCategoryListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.special.fragment.SpecialColumnFragment;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省份专区: one SpecialColumnFragment tab per category of the zone named by "province_name". The
 * "index" extra (a category id, may be empty) picks the first tab, else the category marked
 * is_default. The search box opens SpecialColumnSearchActivity in the selected category.
 */
public class SpecialColumnActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchText;
    private String index;
    private String provinceName;
    /**
     * Filled only by a successful category response, in the same order as the pager's pages, so a
     * pager position indexes it directly.
     */
    private final List<SpecialColumnCategoryListBean> categories = new ArrayList<>();

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_special_new_main_column);
    }

    @Override
    public void handleIntent(Intent intent) {
        index = intent.getStringExtra("index");
        provinceName = intent.getStringExtra("province_name");
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.first_tab);
        viewPager = findViewById(R.id.viewpager__whole_callcard);
        searchText = findViewById(R.id.et_search_result);
        TextView back = findViewById(R.id.back);
        back.setText(provinceName + "专区");
        back.setOnClickListener(v -> finish());
        findViewById(R.id.tv_search_result).setOnClickListener(v -> search());
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Categories are requested from here and again from toLoginSuccess; each response rebuilds
        // all tabs.
        loadCategories();
    }

    private void loadCategories() {
        Map<String, String> params = new HashMap<>();
        // A null or empty province name is sent as an empty keyword rather than left out.
        params.put("keyword", TextUtils.isEmpty(provinceName) ? "" : provinceName);
        NetworkManager.addRequest(new StringParamRequest("https://www.portal-host.example/api/portal/profession/category", params,
                AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "获取专区分类", 2, activity) {
            @Override
            public void onSuccess(String response) {
                // Clearing first makes a reload after login replace the tabs instead of appending
                // to them.
                categories.clear();
                categories.addAll(ResponseParser.parseDataArray(response, SpecialColumnCategoryListBean.class));
                List<Fragment> pages = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                int selected = 0;
                for (int i = 0; i < categories.size(); i++) {
                    SpecialColumnCategoryListBean category = categories.get(i);
                    titles.add(category.title);
                    pages.add(SpecialColumnFragment.newInstance(category.category_id, "", "", provinceName));
                    // With index "12", the tab whose category_id is "12" is chosen. With an empty
                    // index, the tab whose is_default is 1 is chosen. If several match, the last
                    // one wins; if none match, tab 0 stays selected.
                    if (TextUtils.isEmpty(index) ? category.is_default == 1 : index.equals(category.category_id)) {
                        selected = i;
                    }
                }
                // Up to four tabs share the width as fixed tabs; five or more scroll.
                tabLayout.setTabMode(categories.size() <= 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
                viewPager.setAdapter(new ZmPagerAdapter(fragmentManager, pages, titles));
                // A limit equal to the page count keeps every created fragment alive, so switching
                // tabs never recreates one.
                viewPager.setOffscreenPageLimit(pages.size());
                // The tabs take their titles from the adapter, so this runs after setAdapter;
                // setCurrentItem comes last so the tab strip follows the chosen page.
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(selected);
            }

            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                // After the base handling, the response also goes to handleErrorCode with the same
                // code 2 that the handler was built with.
                handleErrorCode(response, 2);
            }
        }, error -> ToastUtils.showToast(activity, "网络异常，请稍后再试", true)));
    }

    private void search() {
        String key = ToastUtils.getText(searchText);
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast(activity, "请输入关键词", true);
        } else if (categories.isEmpty()) {
            ToastUtils.showToast(activity, "请等待专区分类加载完成", true);
        } else {
            hideSoftKeyboard();
            // The pager's current position picks the category whose id is sent along with the key
            // and the province name.
            startActivity(new Intent(activity, SpecialColumnSearchActivity.class)
                    .putExtra("search_key", key)
                    .putExtra("category_id", categories.get(viewPager.getCurrentItem()).category_id)
                    .putExtra("province_name", provinceName));
        }
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // The request is repeated after login, and its onSuccess rebuilds the adapter from
        // scratch.
        loadCategories();
    }
}
