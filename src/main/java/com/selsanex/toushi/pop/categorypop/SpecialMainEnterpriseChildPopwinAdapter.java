/*
 * Adapter for the mixed grid. Type 0 rows show a category title using the same layout as the
 * sticky header, and type 1 rows show a checkbox bound to isSelected along with the item name.
 * Clicking any row reports its position and category tag to itemClickListener.
 */
package com.selsanex.toushi.pop.categorypop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;

import java.util.List;

public class SpecialMainEnterpriseChildPopwinAdapter extends BaseMultiItemQuickAdapter<SpecialFunctionScreenListBean.CategoryBean.ItemsBean, BaseViewHolder>{
    public SpecialChildItemClickListener itemClickListener;

    public SpecialMainEnterpriseChildPopwinAdapter(List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> data) {
        super(data);
        // The type keys match the 0 and 1 itemType values that SpecialChildFragment.buildItems
        // assigns.
        addItemType(0, R.layout.item_popwin_enterprise_types_child_title);
        addItemType(1, R.layout.item_popwin_enterprise_types_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialFunctionScreenListBean.CategoryBean.ItemsBean item) {
        if (item.itemType == 0) {
            ((TextView) helper.getView(R.id.item_popwin_child_title)).setText(item.name);
        }else {
            ((CheckBox) helper.getView(R.id.item_popwin_modular_checkbox)).setChecked(item.isSelected);
            ((TextView) helper.getView(R.id.item_popwin_modular_title)).setText(item.name);
            ((TextView) helper.getView(R.id.item_popwin_modular_title1)).setText(item.name);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it reflects
                // the row's current layout position.
                itemClickListener.onItemClick(helper.getLayoutPosition(),item.tag);
            }
        });
    }

    public void setOnSpecialChildItemClickListener(SpecialChildItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface SpecialChildItemClickListener{
        void onItemClick(int position,String tag);
    }
}
