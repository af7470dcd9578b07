/*
 * Builds banner pages from item_banner_mine. An item that has an image URL only gets that image
 * loaded with Glide. An item without one shows membership status instead, taken from the stored
 * "user_type" and "end_time" preferences: either the end date with an icon, an expired label, or a
 * not-activated label with an upgrade prompt.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.UserInfoBean;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.Date;
import java.util.List;

public class BannerMineImageLoader implements ImageLoaderInterface<View> {
    private static final long serialVersionUID = 1L;

    private int layoutId = R.layout.item_banner_mine;

    private List<UserInfoBean.DecActivityImagesBean> datas;

    public BannerMineImageLoader(List<UserInfoBean.DecActivityImagesBean> datas) {
        this.datas = datas;
    }

    @Override
    public View createImageView(Context context) {
        return View.inflate(context,layoutId,null);
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        UserInfoBean.DecActivityImagesBean bean=(UserInfoBean.DecActivityImagesBean)path;
        ImageView imageIv=view.findViewById(R.id.mine_banner_iv);
        TextView vipStyleTv = view.findViewById(R.id.vip_style);
        ImageView vipEndIv = view.findViewById(R.id.vip_end_iv);
        TextView endTimeTv = view.findViewById(R.id.expire_time_tv);
        // When an image URL is present the membership text views are left as the layout defines
        // them.
        if (!TextUtils.isEmpty(bean.image_url)){
            Glide.with(context).load(bean.image_url).into(imageIv);
        }else{
            // Only a stored type of 2 gets the VIP display; any other value, including the default
            // 0 when nothing is stored, takes the not-activated branch.
            int type = (Integer) cn.melvirio.aframework.response.SpUtils.get(context, "user_type", Integer.valueOf(0));
            if(type==2){
                // Today's date is formatted with formatDotDate and checked against the stored
                // end_time. When DateUtils.isNotBeforeDay accepts the pair, the page shows
                // "<end_time>到期" and the expiry icon; otherwise it shows "已过期" and hides the icon.
                if (DateUtils.isNotBeforeDay(DateUtils.formatDotDate(new Date()), (String) cn.melvirio.aframework.response.SpUtils.get(context, "end_time", ""))) {
                    endTimeTv.setText(cn.melvirio.aframework.response.SpUtils.get(context, "end_time", "") + "到期");
                    vipEndIv.setVisibility(View.VISIBLE);
                }else{
                    endTimeTv.setText("已过期");
                    vipEndIv.setVisibility(View.GONE);
                }
                vipStyleTv.setText("VIP会员");
                // The end-time label is made visible only in this branch; the other branch changes
                // its text but leaves its visibility unchanged.
                endTimeTv.setVisibility(View.VISIBLE);
            }else{
                vipEndIv.setVisibility(View.GONE);
                vipStyleTv.setText("未激活");
                endTimeTv.setText("开通VIP会员");
            }
        }
    }
}
