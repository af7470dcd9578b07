/*
 * Shows the sub-account list as a multi-type RecyclerView. The item type each bean reports selects
 * the layout registered in the constructor, and convert branches on the same type. The host sets
 * availableCount and the listener from outside. availableCount is read only when the header is
 * bound, so the host must refresh the header row before a new count appears. Click positions count
 * the header row like any other item.
 */
package com.selsanex.toushi.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.GroupBuyListBean;

import java.util.List;

/**
 * 子账号 list: item type 0 is the header (how many sub-accounts can still be added, and the add
 * button), type 1 a sub-account with its WeChat notice and delete buttons.
 */
public class GroupBuyAdapter extends BaseMultiItemQuickAdapter<GroupBuyListBean.GroupsBean, BaseViewHolder> {
    private GroupBuyActionListener listener;
    private int availableCount;

    public GroupBuyAdapter(List<GroupBuyListBean.GroupsBean> data) {
        super(data);
        // These numbers must match what getItemType returns for each bean, because each type is
        // tied to its layout only here.
        addItemType(0, R.layout.item_group_buy_head);
        addItemType(1, R.layout.item_group_buy);
    }

    public void setActionListener(GroupBuyActionListener listener) {
        this.listener = listener;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    @Override
    protected void convert(final BaseViewHolder holder, GroupBuyListBean.GroupsBean item) {
        // The header binds only the count and the add button, then returns early, so no
        // sub-account field is read from it.
        if (item.getItemType() == 0) {
            holder.setText(R.id.item_group_buy_available, "可添加子账号：" + availableCount);
            holder.getView(R.id.item_group_buy_add).setOnClickListener(v -> listener.onAddClick(holder.getLayoutPosition()));
            return;
        }
        // A null or empty remark shows the phone alone. Otherwise, for example, remark 财务 appends
        // （财务） after the phone.
        holder.setText(R.id.item_group_buy_phone, item.phone + (item.remark == null || item.remark.isEmpty() ? "" : "（" + item.remark + "）"));
        holder.setText(R.id.item_group_buy_end_time, "到期时间：" + item.end_time);
        holder.getView(R.id.item_group_buy_notice).setOnClickListener(v -> listener.onWxNoticeClick(holder.getLayoutPosition()));
        holder.getView(R.id.item_group_buy_delete).setOnClickListener(v -> listener.onDeleteClick(holder.getLayoutPosition()));
    }

    public interface GroupBuyActionListener {
        void onDeleteClick(int position);

        void onWxNoticeClick(int position);

        void onAddClick(int position);
    }
}
