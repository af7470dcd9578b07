/*
 * Lists saved addresses with a name, a phone number and a joined region string, and marks the
 * default address. Taps on a row's edit text are reported by position through an
 * AddressEditListener that the caller registers.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MyAddressListBean;

import java.util.List;

public class MyAddressListAdapter extends BaseQuickAdapter<MyAddressListBean.AddressBean, BaseViewHolder> {
    public AddressEditListener editListener;

    public MyAddressListAdapter(int layoutResId, @Nullable List<MyAddressListBean.AddressBean> data) {
        super(R.layout.item_my_address_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAddressListBean.AddressBean bean) {
        TextView tvName = (TextView) holder.getView(R.id.item_address_name);
        TextView tvPhone = (TextView) holder.getView(R.id.item_address_phone);
        TextView tvEdit = (TextView) holder.getView(R.id.item_address_edit);
        TextView tvDefault = (TextView) holder.getView(R.id.item_address_default);
        TextView tvRegion = (TextView) holder.getView(R.id.item_address_region);
        tvName.setText(bean.name);
        tvPhone.setText(bean.phone);
        // Only is_default equal to 1 counts as the default; any other value takes the plain
        // branch.
        if (bean.is_default == 1) {
            tvDefault.setVisibility(View.VISIBLE);
            // Province, city, area and street are joined with no separator, so "A", "B", "C" and
            // "D" give "ABCD". Default rows get leading spaces before that text while tvDefault is
            // shown.
            String address = "           " + bean.province + bean.city + bean.area + bean.address;
            tvRegion.setText(address);
        } else {
            tvDefault.setVisibility(View.GONE);
            String address = bean.province + bean.city + bean.area + bean.address;
            tvRegion.setText(address);
        }
        // Only the edit text gets a listener; tapping elsewhere on the row reports nothing.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.onAddressEditClick(holder.getLayoutPosition());
            }
        });
    }

    public interface AddressEditListener {
        void onAddressEditClick(int position);
    }

    public void setOnAddressEditClickListener(AddressEditListener editAddressListener) {
        this.editListener = editAddressListener;
    }
}
