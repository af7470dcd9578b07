/*
 * Supplies banner pages from banner_item_perferential. Each item's url is loaded into the page
 * image with Glide, behind a placeholder and with disk caching. A "n/total" counter is written
 * from the item's position and the size of the list passed in.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.PreferentialBean;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

public class  BannerPreferentialImageLoader implements ImageLoaderInterface<View> {

    private static final long serialVersionUID = 1L;

    private int layoutId = R.layout.banner_item_perferential;

    private List<PreferentialBean.ActivityBean.BannerBean> datas;

    public BannerPreferentialImageLoader(List<PreferentialBean.ActivityBean.BannerBean> datas) {
        this.datas = datas;
    }

    @Override
    public View createImageView(Context context) {
       return View.inflate(context,layoutId,null);

    }


    @Override
    public void displayImage(Context context, Object path, View view) {
        PreferentialBean.ActivityBean.BannerBean bannerBean = (PreferentialBean.ActivityBean.BannerBean) path;
        ImageView bannerIv=view.findViewById(R.id.item_preferential_image);
        TextView textView = view.findViewById(R.id.item_preferential_tv);
        // The placeholder shows until the load finishes. DiskCacheStrategy.DATA stores the
        // downloaded original data on disk rather than the resized result.
        RequestOptions Options = new RequestOptions()
                .placeholder(R.drawable.preferential_banner_default_iv)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(bannerBean.url).apply(Options)
                .into(bannerIv);
        // position is zero-based, so position 0 of 3 shows "1/3"; with a single item the counter
        // text is not set.
        if (datas.size() != 1){
            textView.setText((bannerBean.position+1) + "/" + datas.size());
        }

    }


}
