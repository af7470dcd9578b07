/*
 * Shows each profession entry as a tile with an image, a recommend marker and a name. Each tile is
 * a quarter of the screen width after a 12dp deduction. Tile taps are passed on to the listener
 * registered through setOnSpecialAreaClickListener, which must be set before the list can be
 * tapped.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SpecialProductListBean;
import com.selsanex.toushi.utils.DensityUtil;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

import cn.melvirio.aframework.response.ToastUtils;

public class SpecialAreaAdapter extends BaseQuickAdapter<SpecialProductListBean.ProfessionBean, BaseViewHolder> {
    public interface  AreaItemClickListener {
        void onAreaItemClick(int position);
    }
    /**
     * Null until setOnSpecialAreaClickListener runs; the tile click handler calls it without a
     * null check.
     */
    public SpecialAreaAdapter.AreaItemClickListener areaClickListener;

    public SpecialAreaAdapter(int layoutResId, @Nullable List<SpecialProductListBean.ProfessionBean> data) {
        super(R.layout.item_special_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialProductListBean.ProfessionBean data) {
        LinearLayout ll = holder.getView(R.id.item_special_product_ll);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        // Each tile gets a quarter of the screen width minus 12dp. For example, a 1080px screen at
        // density 3 gives (1080 - 36) / 4 = 261px.
        layoutParams.width = (ToastUtils.getScreenWidth(mContext) - DensityUtil.dp2px(12,mContext))/4;

        ImageView cornerIv = holder.getView(R.id.item_special_product_corner_iv);
        ImageView zanIv = holder.getView(R.id.item_special_product_zan_iv);
        TextView title = holder.getView(R.id.item_special_product_title);

        ImageLoader2.getInstance().loadImageWithPlaceholder(mContext, data.image, cornerIv, R.drawable.special_list_default_iv);
        // Only is_recommend == 1 shows the marker; any other value, 0 included, removes it with
        // GONE so it takes no space.
        zanIv.setVisibility(data.is_recommend == 1? View.VISIBLE : View.GONE);
        title.setText(data.name);
        // The listener is reattached on every bind and reads the layout position when the tap
        // happens, so the reported index follows the item's current place in the list.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaClickListener.onAreaItemClick(holder.getLayoutPosition());
            }
        });
    }
    public void setOnSpecialAreaClickListener(SpecialAreaAdapter.AreaItemClickListener listener) {
        areaClickListener = listener;
    }
}
