/*
 * Renders points shop items. Each row shows the item's name, a price line and an image loaded
 * through ImageLoader2 with a waiting placeholder. One of two price views is shown, depending on
 * the item's name, and the other is set to GONE so only one takes space.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.bumptech.glide.request.RequestOptions;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.IntegralShopBean;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

public class IntegralShopAdapter extends ZmListAdapter<IntegralShopBean.ListBean> {
    public IntegralShopAdapter(Context context, List<IntegralShopBean.ListBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_integral_shop;
    }

    @Override
    public void convert(ZmViewHolder holder, IntegralShopBean.ListBean bean, int position) {
        ImageView itemIv = holder.findView(R.id.item_integral_shop_iv);
        TextView itemTitle = holder.findView(R.id.item_integral_shop_title);
        TextView itemScore = holder.findView(R.id.item_integral_shop_score);
        TextView itemScoreDiskou = holder.findView(R.id.item_integral_shop_score_dikou);

        itemTitle.setText(bean.getName());

        // The name must equal the points-to-cash literal exactly. That item shows its score text
        // raw in the deduction view. Any other item shows the score followed by the points suffix,
        // so a score of "200" becomes "200积分".
        if (bean.getName().equals("积分抵现金")){
            itemScoreDiskou.setVisibility(View.VISIBLE);
            itemScore.setVisibility(View.GONE);
            itemScoreDiskou.setText(bean.getScore());
        }else {
            itemScore.setVisibility(View.VISIBLE);
            itemScoreDiskou.setVisibility(View.GONE);
            itemScore.setText(bean.getScore()+"积分");
        }

        // The placeholder drawable is shown in the image view while the remote image is loading.
        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.score_exchange_wait));
        ImageLoader2.getInstance().loadImageWithOptions(context, bean.getImage(), itemIv,options);

    }
}
