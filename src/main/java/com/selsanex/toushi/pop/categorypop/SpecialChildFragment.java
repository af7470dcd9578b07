/*
 * Shows categories and their entries in a three-column grid, where title rows span the full width.
 * buildItems fills a single list that the adapter and ItemHeaderDecoration share. selectItem
 * scrolls a chosen position to the top of the list, and ScrollSyncListener finishes jumps that
 * need a second step. The decoration receives categoryListener when the view is created, so
 * setCategoryListener and buildItems must be called before that for the listener and the first
 * data to take effect.
 */
package com.selsanex.toushi.pop.categorypop;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialChildFragment extends SpecialChildBaseFragment<EmptyListenerHolder, String> implements CategorySelectListener{

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SpecialMainEnterpriseChildPopwinAdapter adapter;

    private ItemHeaderDecoration headerDecoration;
    private List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> items = new ArrayList<>();

    /**
     * Set when a jump leaves the target short of the top. The next scroll callback then aligns it.
     */
    private boolean pendingScroll = false;  // 标记是否需要等待滚动结束
    /**
     * Position that selectItem last requested. ScrollSyncListener reads it.
     */
    private int targetPosition = 0;

    private CategorySelectListener categoryListener;

    /**
     * 滚动到指定item
     */
    private void scrollToItem(int position){
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // A target at or above the first visible item is brought to the top by scrollToPosition.
        if (position <= firstVisible){
            recyclerView.scrollToPosition(position);
        }else if (position <= lastVisible){
            // 在当前可见范围内，计算需要滚动的距离
            // Children are in layout order, so the child index is position minus first visible.
            // Example: first visible 12 and target 15 gives child 3.
            View targetView = recyclerView.getChildAt(position - firstVisible);
            int top = targetView.getTop();
            // Scrolling by the child's top moves it exactly to the top edge. A negative top
            // scrolls back.
            recyclerView.scrollBy(0, top);
        }else{
            // 如果需要滚动很远，先快速滚到目标位置，然后平滑滚动
            recyclerView.scrollToPosition(position);
            // scrollToPosition only brings a lower item into view, usually at the bottom. For
            // example, with items 12 to 20 visible, a jump to 30 leaves 30 near the bottom, and
            // ScrollSyncListener then lifts it to the top.
            pendingScroll = true;
        }
    }


    private void initData() {
        adapter.notifyDataSetChanged();

        headerDecoration.setItems(items);
    }

    @Override
    protected EmptyListenerHolder createPresenter() {
        // Three columns. Created here because bindViews has already set recyclerView.
        layoutManager = new GridLayoutManager(context,3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
               // Title rows take all three spans, so each category starts on a new row.
               return items.get(position).isTitle ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SpecialMainEnterpriseChildPopwinAdapter(items);
        recyclerView.setAdapter(adapter);
        //添加头部
        headerDecoration = new ItemHeaderDecoration(context,items);//添加ItemDecoration
        recyclerView.addItemDecoration(headerDecoration);

        //设置切换监听
        headerDecoration.setListener(categoryListener);

        // Refreshes the adapter with whatever buildItems has already added.
        initData();
        return new EmptyListenerHolder();
    }

    /**
     * 滚动事件监听器
     */
    private class ScrollSyncListener extends RecyclerView.OnScrollListener {
         @Override
         public void onScrollStateChanged(RecyclerView view, int newState) {
             super.onScrollStateChanged(view, newState);
             // Handles a pending jump only if onScrolled has not already cleared it.
             if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                 pendingScroll = false;
                 // 快速滚动结束后，平滑滚动到目标位置
                 int firstVisible = layoutManager.findFirstVisibleItemPosition();
                 // Child index equals target minus first visible position. The bounds check skips
                 // the step when the target is not among the attached children.
                 int relativePosition = targetPosition - firstVisible;
                 if (relativePosition >= 0 && relativePosition < recyclerView.getChildCount()) {
                     View targetView = recyclerView.getChildAt(relativePosition);
                     int top = targetView.getTop();
                     recyclerView.smoothScrollBy(0, top);
                 }
             }
         }

         @Override
         public void onScrolled(RecyclerView view, int dx, int dy) {
           super.onScrolled(view, dx, dy);
           if (pendingScroll) {
              // Cleared before scrollBy, so the onScrolled call that scrollBy triggers does not
              // repeat the adjustment.
              pendingScroll = false;
                // 立即处理，不等待状态改变
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int relativePosition = targetPosition - firstVisible;

                if (relativePosition >= 0 && relativePosition < recyclerView.getChildCount()) {
                    View targetView = recyclerView.getChildAt(relativePosition);
                    int top = targetView.getTop();
                    // 使用 scrollBy 而不是 smoothScrollBy，更及时
                    recyclerView.scrollBy(0, top);
                }
           }
         }
    }

    /**
     * Stopping the current scroll first keeps an earlier fling from moving the list after the new
     * target is placed.
     */
    public void selectItem(int pos) {
        // 记录目标位置
        targetPosition = pos;

        // 停止当前滚动
        recyclerView.stopScroll();

        // 滚动到目标位置
        scrollToItem(pos);

    }

    public void setCategoryListener(CategorySelectListener listener){
        this.categoryListener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(int position, String value) {

    }

    @Override
    protected void onInitialized() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_child_popwin;
    }

    @Override
    protected void bindViews(View view) {
        recyclerView  = view.findViewById(R.id.rv);
    }

    @Override
    public void onCategoryChanged(int positon,boolean isCurrentOperation) {
        // 通知外层 竖向tab切换
        categoryListener.onCategoryChanged(positon,isCurrentOperation);
    }

    /**
     * Appends to the existing list. Example: categories A with two children and B with one give
     * positions 0 to 4, with tags "0","0","0","1","1", where positions 0 and 3 are titles.
     */
    public void buildItems(List<SpecialFunctionScreenListBean.CategoryBean> list){
        for (int i = 0; i < list.size(); i++) {
            // Title entry, built with 0 and true, carrying the category's tag. Its children below
            // use 1 and false and the same tag.
            items.add(new SpecialFunctionScreenListBean.CategoryBean.ItemsBean(list.get(i).id,list.get(i).name,"",String.valueOf(i),0,false,true));
            for (int j = 0; j < list.get(i).items.size(); j++) {
                items.add(new SpecialFunctionScreenListBean.CategoryBean.ItemsBean(list.get(i).items.get(j).id,list.get(i).name,list.get(i).items.get(j).name,String.valueOf(i),1,false,false));
            }
        }
    }

    @Override
    protected void addListeners() {
        recyclerView.addOnScrollListener(new ScrollSyncListener());
    }
}
