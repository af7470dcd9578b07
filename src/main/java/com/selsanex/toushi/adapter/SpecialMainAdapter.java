/*
 * Renders a mixed list of zone entries whose layout and binding depend on each bean's item type.
 * Types 0 and 3 share a zone card with a logo, a name, an unread badge and a description. Type 1
 * is a VIP prompt whose texts depend on login state and the stored user_type. Type 2 shows only a
 * logo, a name and a description. Taps on types 0 and 3 report the row position, type 1 taps call
 * onOpenVipClick, and type 2 taps do nothing.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SpecialMainBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

import cn.melvirio.aframework.response.SpUtils;

public class SpecialMainAdapter extends BaseMultiItemQuickAdapter<SpecialMainBean.ListBean, BaseViewHolder> {

    public interface  MainItemClickListener {
        void onItemClick(int position);
        void onOpenVipClick();
    }

    private SpecialMainAdapter.MainItemClickListener mainClickListener;

    public SpecialMainAdapter(List<SpecialMainBean.ListBean> data) {
        super(data);
        // Types 0 and 3 reuse the same layout and fall into the same binding branch below; they
        // differ in nothing this adapter does.
        addItemType(0, R.layout.special_mian_vip);
        addItemType(1, R.layout.special_open_vip_item);
        addItemType(2, R.layout.special_await_item);
        addItemType(3, R.layout.special_mian_vip);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialMainBean.ListBean bean) {
        if (bean.getItemType() == 0 || bean.getItemType() == 3) {
            ImageView provinceIv = holder.getView(R.id.province_iv);
            TextView provinceName = holder.getView(R.id.province_title);
            TextView provinceTotalCount = holder.getView(R.id.province_message_count);
            TextView provinceContent = holder.getView(R.id.province_content);

            ImageLoader2.getInstance().loadImage(mContext, bean.logo, provinceIv);
            // The title is show_name followed by a fixed suffix.
            provinceName.setText(bean.show_name + "专区");
            // The badge is hidden at 0 and capped at 99. For example, 5 shows "5" and 99 or 150
            // shows "99+". Any other nonzero count, negative ones included, is printed as it is.
            if (bean.no_view_num == 0) {
                provinceTotalCount.setVisibility(View.GONE);
            } else {
                provinceTotalCount.setVisibility(View.VISIBLE);
                String msgTotalCount = bean.no_view_num >= 99 ? "99+" : "" + bean.no_view_num;
                provinceTotalCount.setText(msgTotalCount);
            }
            provinceContent.setText(bean.description);

        } else if (bean.getItemType() == 1) {
            TextView tvOpenVip = holder.getView(R.id.open_vip_special_tv);
            TextView goonVip = holder.getView(R.id.goon_vip_tv);
            // Logged-out users get the same pair of texts as logged-in users whose user_type is
            // not 2. Only user_type 2 gets the alternative pair.
            if (! UserPrefs.isLoggedIn()) {
                tvOpenVip.setText("开通VIP解锁专区");
                goonVip.setText("立即开通");
            } else {
                // user_type is read from shared preferences on every bind with 0 as the default,
                // so a missing value takes the non-2 branch.
                int mIsVip = (int) SpUtils.getValue(mContext, "user_type", 0);
                if (mIsVip == 2) {
                    tvOpenVip.setText("VIP权益浏览专区");
                    goonVip.setText("续费");
                } else {
                    tvOpenVip.setText("开通VIP解锁专区");
                    goonVip.setText("立即开通");
                }
            }
        } else if (bean.getItemType() == 2) {
            ImageView provinceIv = holder.getView(R.id.await_province_iv);
            TextView provinceTitle = holder.getView(R.id.await_province_title);
            TextView provinceContent = holder.getView(R.id.await_province_content);

            ImageLoader2.getInstance().loadImage(mContext, bean.logo, provinceIv);
            provinceTitle.setText(bean.show_name);
            provinceContent.setText(bean.description);

        }

        // Every row gets a listener, but type 2 matches no branch, so tapping it does nothing.
        // mainClickListener must be set before rows of types 0, 1 or 3 are tapped.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getItemType() == 0) {
                    mainClickListener.onItemClick(holder.getLayoutPosition());
                } else if (bean.getItemType() == 1) {
                    mainClickListener.onOpenVipClick();
                }else if (bean.getItemType() == 3) {
                    mainClickListener.onItemClick(holder.getLayoutPosition());
                }

            }
        });
    }
    public void setOnSpecialMainClickListener(SpecialMainAdapter.MainItemClickListener listener) {
        mainClickListener = listener;
    }
}
