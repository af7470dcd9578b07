/*
 * Builds a two-pane picker popup: a category list on one side and a flat child list on the other,
 * holding a title row, a select-all row and the item rows for each category, each row tagged with
 * its category index. setCategories must run after onCreatePopupWindow, which creates the lists
 * and category adapter, and it then builds the rows and the child list. A category click
 * highlights it and scrolls the child list to that category; changes reported with
 * isFromRecycleView false only move the highlight. Child clicks keep selectedChildItems in step,
 * and confirm or reset hands that list to the dispatcher with code 0.
 */
package com.selsanex.toushi.pop.categorypop;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.popwin.BasePopWin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as its own CategorySelectListener, so category changes come back into
 * selectCategory.
 */
public class SpecialMainEnterpriseTypesPopwin extends BasePopWin implements View.OnClickListener , CategorySelectListener {

    private RecyclerView pop_enterprise_father_lv;
    
    private RecyclerView pop_enterprise_child_lv;
    private CategoryAdapter categoryAdapter;
    private SpecialMainEnterpriseChildPopwinAdapter childAdapter;

    private TextView pop_enterprise_types_reset , pop_enterprise_types_confim;

    /**
     * Category beans for the left list; their isSelected flags drive the highlight, and at most
     * one is set by selectCategory.
     */
    private List<SpecialFunctionScreenListBean.CategoryBean> Categories;
    /**
     * The same list instance goes to childAdapter and the header decoration, so it is cleared and
     * refilled rather than replaced.
     */
    private List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> cChildItems  = new ArrayList<>();
    /**
     * Rows the user has picked, filled by toggleChildItem, emptied by reset and sent on confirm.
     */
    private List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> selectedChildItems;

    /**
     * Set when a scroll target lies below the visible rows; ChildScrollListener clears it after
     * one corrective scroll.
     */
    private boolean isNeedScrollToTop = false;
    /**
     * Layout manager of the child list, pop_enterprise_child_lv.
     */
    private LinearLayoutManager gLayoutManager;
    /**
     * Layout manager of the category list, pop_enterprise_father_lv.
     */
    private LinearLayoutManager cLayoutManager;
    /**
     * Set by a category click, so that the next category change with isFromRecycleView false skips reselecting
     * once.
     */
    private boolean foraClick;
    /**
     * Category position of the latest click, used as the decoration's current tag when a click
     * selects a category.
     */
    private int foraClick_pos;
    private CategorySelectListener categorySelectListener;
    /**
     * Flat child-list row last asked for by scrollToPosition; ChildScrollListener reads it to
     * finish the scroll.
     */
    private int targetPosition = 0; // 目标位置
    private ItemHeaderDecoration itemHeaderDecoration;
    private TextView pop_bottom;

    public SpecialMainEnterpriseTypesPopwin(Context context, EventCallback dispatcher) {
        super(context, dispatcher);
    }

    @Override
    public PopupWindow onCreatePopupWindow(Context context) {
        View mView = View.inflate(context, R.layout.popwin_special_main_enterprise_types, null);

        pop_enterprise_father_lv = mView.findViewById(R.id.pop_enterprise_father_lv);
        pop_enterprise_child_lv = mView.findViewById(R.id.pop_enterprise_child_lv);
        pop_bottom = mView.findViewById(R.id.pop_bottom);
        pop_enterprise_types_reset = mView.findViewById(R.id.pop_enterprise_types_reset);
        pop_enterprise_types_confim = mView.findViewById(R.id.pop_enterprise_types_confim);
        
        // The lists and category adapter are created here, so setCategories would fail on null
        // fields if it ran before this method.
        Categories = new ArrayList<>();
        selectedChildItems = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(Categories);
        cLayoutManager = new LinearLayoutManager(context);
        pop_enterprise_father_lv.setLayoutManager(cLayoutManager);
        pop_enterprise_father_lv.setAdapter(categoryAdapter);

        pop_bottom.setOnClickListener(this);
        pop_enterprise_types_reset.setOnClickListener(this);
        pop_enterprise_types_confim.setOnClickListener(this);

        return buildPopupWindow(mView);
    }

    /**初始化小类RecyclerView*/
    private void initChildList() {
        // Runs from setCategories after buildChildItems, so cChildItems already holds every row
        // when the adapter is made.
        gLayoutManager = new LinearLayoutManager(context);
        pop_enterprise_child_lv.setLayoutManager(gLayoutManager);
        childAdapter = new SpecialMainEnterpriseChildPopwinAdapter(cChildItems);
        //子项点击事件
        childAdapter.setOnSpecialChildItemClickListener(new SpecialMainEnterpriseChildPopwinAdapter.SpecialChildItemClickListener() {
            @Override
            public void onItemClick(int position, String tag) {
                // Title rows ignore clicks; any other row is toggled together with its category
                // tag.
                if(!cChildItems.get(position).isTitle)
                toggleChildItem(position,tag);
            }
        });
        pop_enterprise_child_lv.setAdapter(childAdapter);
        
        //添加头部分组装饰器
        itemHeaderDecoration = new ItemHeaderDecoration(context, cChildItems);
        pop_enterprise_child_lv.addItemDecoration(itemHeaderDecoration);
        // categorySelectListener must be set before this runs, which setCategories does.
        itemHeaderDecoration.setListener(categorySelectListener);

        childAdapter.notifyDataSetChanged();
        itemHeaderDecoration.setItems(cChildItems);
    }

    /**居中显示选中的分类项*/
    private void centerCategory(int position) {
        // getChildAt takes an index among attached children, so the adapter position is shifted by
        // the first visible one; a category off screen gives null and nothing scrolls.
        View view = pop_enterprise_father_lv.getChildAt(position - cLayoutManager.findFirstVisibleItemPosition());
        if (view != null) {
            int top = view.getTop();
            // Scrolling by top minus half the list height puts the row's top edge at the middle:
            // top 600 in an 800-pixel list scrolls by 200, leaving the top at 400.
            int offset = top - pop_enterprise_father_lv.getHeight() / 2;
            pop_enterprise_father_lv.smoothScrollBy(0, offset);
        }
    }

    /**选择分类项*/
    private void selectCategory(int position,boolean isFromRecycleView) {
        // isFromRecycleView true means a category click: select it and jump the child list
        // there. false means the change came from child scrolling: highlight it unless a click
        // just did.
        if(isFromRecycleView){
            //逐项清除选中效果，单选
            for (int i = 0; i < Categories.size(); i++) Categories.get(i).isSelected = false;
            // position must be a valid index in Categories, or get throws.
            Categories.get(position).isSelected = true;
            categoryAdapter.notifyDataSetChanged();
            //滚动到具体位置，包括标题项
            int sumCount = 0;
            for (int i = 0; i < position; i++) {
                sumCount += Categories.get(i).items.size() + 1; // 子项数 + 标题项
            }
            scrollToPosition(sumCount+position);
            // Rows are tagged String.valueOf(i) in buildChildItems, so this tag names the clicked
            // category, since foraClick_pos equals position on a click.
            ItemHeaderDecoration.setCurrentTag(String.valueOf(foraClick_pos));
        }else {
            if(foraClick){
                //标志变回去，不造成第二次点击效应
                foraClick = false;
            }else {
                //逐项清除选中效果，单选
                for (int i = 0; i < Categories.size(); i++) Categories.get(i).isSelected = false;
                Categories.get(position).isSelected = true;
                categoryAdapter.notifyDataSetChanged();
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
        }
       centerCategory(position);
    }

    /**子项列表滚动到目标位置*/
    private void scrollChildTo(int targetPosition) {
        int firstVisiblePosition = gLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = gLayoutManager.findLastVisibleItemPosition();
        //1.holder向上滑动原理：targetPosition <= firstVisibleItemPosition
        if (targetPosition <= firstVisiblePosition) pop_enterprise_child_lv.scrollToPosition(targetPosition);

            //2.目标已在可见区域内：getTop ，然后 scrollBy
        else if (targetPosition <= lastVisiblePosition) {
            // Target already visible: its child index is relative to the first visible row, and
            // scrolling by its top moves it to the top edge.
            View targetView = pop_enterprise_child_lv.getChildAt(targetPosition - firstVisiblePosition);
            int getTop = targetView.getTop();
            pop_enterprise_child_lv.scrollBy(0, getTop);

        } // 3.目标在可见区域下方：先调用scrollToPosition，再在滚动监听中用getTop获取偏移量并滑动
        else {
            // Target below the visible rows: scrollToPosition only brings it into view, so the
            // flag lets ChildScrollListener scroll it up to the top afterwards.
            pop_enterprise_child_lv.scrollToPosition(targetPosition);
            isNeedScrollToTop = true;
        }
    }

    public void scrollToPosition(int position) {
        targetPosition = position;
        // Stopping any running scroll first keeps the visible range that scrollChildTo reads from
        // shifting under it.
        pop_enterprise_child_lv.stopScroll();
        scrollChildTo(position);
    }

    public void setCategories(List<SpecialFunctionScreenListBean.CategoryBean> categories) {
        // Null or empty input leaves the popup as it was.
        if(categories !=null && categories.size()>0) {
            //reset数据保存变量
            Categories.clear();
            Categories.addAll(categories);

            //分类列表显示，默认选中第一项
            Categories.get(0).isSelected =true;
            categoryAdapter.notifyDataSetChanged();

            //给子列表设置滚动监听
            pop_enterprise_child_lv.addOnScrollListener(new ChildScrollListener());

            //设置分类切换监听
            setCategorySelectListener(SpecialMainEnterpriseTypesPopwin.this);

            //构建子列表展示数据
            buildChildItems(categories);

            //初始化子列表数据
            initChildList();
        }
    }

    public void setCategorySelectListener(CategorySelectListener  categorySelectListener) {
        this.categorySelectListener = categorySelectListener;
    }

    @Override
    public void onCategoryChanged(int position,boolean isFromRecycleView) {
        selectCategory(position,isFromRecycleView);
    }

    /**
     * Left-hand list; a row's background is colorWhite for the selected category and channel_color
     * otherwise.
     */
    class CategoryAdapter extends BaseQuickAdapter<SpecialFunctionScreenListBean.CategoryBean, BaseViewHolder> {

        public CategoryAdapter(List<SpecialFunctionScreenListBean.CategoryBean> data) {
            super(R.layout.item_popwin_enterprse_types, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, SpecialFunctionScreenListBean.CategoryBean item) {
            View view = helper.getView(R.id.item_popwin_enterprise_types_ll);
            view.setBackgroundColor(item.isSelected ? mContext.getResources().getColor(R.color.colorWhite) :mContext.getResources().getColor(R.color.channel_color));
            TextView titleView = ((TextView) helper.getView(R.id.item_popwin_enterprise_types_title));
            titleView.setText(item.name);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    foraClick = true;//避免跟滑动同时触发第二次
                    // getLayoutPosition is read at click time, not bind time, so it follows the
                    // row's current place in the list.
                    foraClick_pos = helper.getLayoutPosition();
                    selectCategory(helper.getLayoutPosition(),true);
                }
            });
        }

    }
    /**切换选中的分类*/
    public void toggleChildItem(int position,String tag) {
        // A plain row toggles on its own; the row named "全选" instead sets every row of its tag.
        if(!cChildItems.get(position).name.equals("全选")){
            cChildItems.get(position).isSelected = !cChildItems.get(position).isSelected;
            if (cChildItems.get(position).isSelected) {
                selectedChildItems.add(cChildItems.get(position)); // 选中项加入全局
            } else {
                selectedChildItems.remove(cChildItems.get(position)); // 取消选中项从全局移除
            }
            //一级分类假全选回显效果校验
            boolean allright = true;
            for(int i=0;i<cChildItems.size();i++){
                if(cChildItems.get(i).tag.equals(tag)){
                    if(!cChildItems.get(i).isTitle&& !cChildItems.get(i).name.equals("全选")){
                        if(!cChildItems.get(i).isSelected){
                            allright = false;
                            break;
                        }
                    }
                }
            }
            for(int i=0;i<cChildItems.size();i++){
                if(cChildItems.get(i).tag.equals(tag)){
                    if(cChildItems.get(i).name.equals("全选")){
                        cChildItems.get(i).isSelected = allright ;
                    }
                }
            }

        }else {
            //判断当前分类是否已经在集合内，如果在则移除
            Iterator<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> iterator = selectedChildItems.iterator();
            while (iterator.hasNext()) {
                SpecialFunctionScreenListBean.CategoryBean.ItemsBean item = iterator.next();
                if(item.tag.equals(tag)) {
                    iterator.remove();
                }
            }

            //循环遍历修改isSelected
            int index = 0;
            // Rows of a category run title, "全选" row, then items, so the items after the "全选" row
            // copy, through index, the state it has just flipped to.
            for(int i=0;i<cChildItems.size();i++){
                if(cChildItems.get(i).tag.equals(tag)){
                    if(cChildItems.get(i).name.equals("全选")){
                        //可以直接取反
                        cChildItems.get(i).isSelected= !cChildItems.get(i).isSelected ;
                        index = i;
                    }else {
                        //跟index的状态一致
                        cChildItems.get(i).isSelected = cChildItems.get(index).isSelected;
                    }
                    //过滤集合中的非全选标题栏和全选子项
                    if ((cChildItems.get(i).isTitle&& cChildItems.get(i).name.equals("全选"))||
                            (!cChildItems.get(i).isTitle&& !cChildItems.get(i).name.equals("全选"))) {
                        if(cChildItems.get(i).isSelected) {
                            selectedChildItems.add(cChildItems.get(i));
                        }
                    }
                }
            }
        }
        childAdapter.notifyDataSetChanged();
    }

    /**构建分类内的子项列表*/
    public void buildChildItems(List<SpecialFunctionScreenListBean.CategoryBean> categories) {
        // cChildItems is cleared here, then refilled with the rows.
        cChildItems.clear();
        // For category i this adds a title row, a "全选" row and one row per item, all tagged
        // String.valueOf(i); selectCategory's row sum and toggleChildItem's tag matching depend on
        // this layout.
        for (int i = 0; i < categories.size(); i++) {
            // 添加标题项，一级目录
            cChildItems.add(new SpecialFunctionScreenListBean.CategoryBean.ItemsBean(categories.get(i).id,categories.get(i).name,categories.get(i).name, String.valueOf(i), 0,false,true));

            // 添加全选:二级目录
            cChildItems.add(new SpecialFunctionScreenListBean.CategoryBean.ItemsBean("",categories.get(i).name, "全选", String.valueOf(i), 1,false,false));

            // 添加子项
            for (int j = 0; j < categories.get(i).items.size(); j++){
                cChildItems.add(new SpecialFunctionScreenListBean.CategoryBean.ItemsBean(categories.get(i).items.get(j).id,categories.get(i).name, categories.get(i).items.get(j).name, String.valueOf(i), 1,false,false));
            }
        }
    }

    @Override
    @OnClick({R.id.pop_bottom, R.id.pop_enterprise_types_confim, R.id.pop_enterprise_types_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clicks on the bottom area are taken without any action.
            case R.id.pop_bottom:
                break;
            case R.id.pop_enterprise_types_confim:
                // Sends selectedChildItems with code 0, then closes the popup.
                callback.dispatch(0,selectedChildItems);
                dismissPop();
                break;
            case R.id.pop_enterprise_types_reset:
                // Clears the picked list and every row's flag, then reports the empty list with
                // code 0 while the popup stays open.
                selectedChildItems.clear();
                for(int i=0;i<cChildItems.size();i++){
                    cChildItems.get(i).isSelected = false;
                }
                childAdapter.notifyDataSetChanged();
                callback.dispatch(0,selectedChildItems);
                break;
        }
    }

    /**
     * Finishes the third case of scrollChildTo: once the target row is attached, scrolling by its
     * top moves it to the top edge.
     */
    private class ChildScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // If the flag is still set when scrolling stops, a smooth scroll aligns the target
            // instead.
            if (isNeedScrollToTop && newState == RecyclerView.SCROLL_STATE_IDLE) {
                isNeedScrollToTop = false;
                int menuIndex = targetPosition - gLayoutManager.findFirstVisibleItemPosition();
                // The correction is skipped when the target row is not among the attached
                // children.
                if (menuIndex >= 0 && menuIndex < pop_enterprise_child_lv.getChildCount()) {
                    int top = pop_enterprise_child_lv.getChildAt(menuIndex).getTop();
                    pop_enterprise_child_lv.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The first callback that sees the flag does the correction and clears it, so the
            // correction runs at most once per request.
            if (isNeedScrollToTop) {
                isNeedScrollToTop = false;
                int n = targetPosition - gLayoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < pop_enterprise_child_lv.getChildCount()) {
                    int top = pop_enterprise_child_lv.getChildAt(n).getTop();
                    //最后的移动,滑到第一个
                    pop_enterprise_child_lv.scrollBy(0, top);
                }
            }
        }
    }
}
