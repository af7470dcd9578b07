package com.selsanex.toushi.pop.categorypop;

/**
 * With false, the popup skips reselecting once if a category click just happened.
 */
public interface CategorySelectListener {
    /**  分类项切换监听
     * @param currentGroupPosition 正在操作中的index
     * @param isFromRecycleView true表示分类列表点击触发
    */
    void onCategoryChanged(int currentGroupPosition, boolean isFromRecycleView);
}
