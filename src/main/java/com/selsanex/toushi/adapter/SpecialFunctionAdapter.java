/*
 * Shows each feature entry as a tile with an image, a recommend marker and a name, using the same
 * item_special_product layout and sizing as SpecialAreaAdapter. Tile taps report their position to
 * the listener registered through setOnSpecialFunctionClickListener. That listener has to be set
 * before any tile is tapped.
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

public class SpecialFunctionAdapter extends BaseQuickAdapter<SpecialProductListBean.FeatureBean, BaseViewHolder> {

    public interface  FunctionItemClickListener {
        void onFunctionItemClick(int position);
    }

    /**
     * Stays null until setOnSpecialFunctionClickListener assigns it; clicks use it directly.
     */
    public SpecialFunctionAdapter.FunctionItemClickListener functionClickListener;

    public SpecialFunctionAdapter(int layoutResId, @Nullable List<SpecialProductListBean.FeatureBean> data) {
        super(R.layout.item_special_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialProductListBean.FeatureBean data) {
        LinearLayout ll = holder.getView(R.id.item_special_product_ll);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        // The screen width minus 12dp is split into four. For example, a 720px screen at density 2
        // gives (720 - 24) / 4 = 174px per tile.
        layoutParams.width = (ToastUtils.getScreenWidth(mContext) - DensityUtil.dp2px(12,mContext))/4;

        ImageView cornerIv = holder.getView(R.id.item_special_product_corner_iv);
        ImageView zanIv = holder.getView(R.id.item_special_product_zan_iv);
        TextView title = holder.getView(R.id.item_special_product_title);

        ImageLoader2.getInstance().loadImageWithPlaceholder(mContext, data.image, cornerIv, R.drawable.special_list_default_iv);
        // The marker is visible only for is_recommend == 1; GONE for every other value removes its
        // space.
        zanIv.setVisibility(data.is_recommend == 1? View.VISIBLE : View.GONE);
        title.setText(data.name);
        // The position is taken at click time rather than bind time, so rows that moved after
        // binding still report their current index.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                functionClickListener.onFunctionItemClick(holder.getLayoutPosition());
            }
        });
    }
    public void setOnSpecialFunctionClickListener(SpecialFunctionAdapter.FunctionItemClickListener listener) {
        functionClickListener = listener;
    }
}
