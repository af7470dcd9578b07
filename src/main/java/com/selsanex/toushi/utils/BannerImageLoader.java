/*
 * Supplies the Banner carousel with pages inflated from item_banner and fills each page from a
 * BannerBean. Each page gets an image with a fallback drawable, an optional title strip and an
 * "n/total" counter. The list given to the constructor or to setDatas is only read for its size,
 * which the counter needs. setHasTitle switches between showing the title area and hiding the
 * title, its background and the counter.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.BannerList;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

public class BannerImageLoader implements ImageLoaderInterface<View> {

    private static final long serialVersionUID = 1L;

    private int layoutId = R.layout.item_banner;
    private boolean hasTitle = true;
    /**
     * Stays null after the no-argument constructor, so setDatas must be called before displayImage
     * runs with titles on, because that branch reads its size.
     */
    private List<BannerList.BannerBean> datas;

    public BannerImageLoader(List<BannerList.BannerBean> datas) {
        this.datas = datas;
    }

    @Override
    public View createImageView(Context context) {
        // Inflates a new, unattached page for each call; the banner adds it to its own container.
        return View.inflate(context, layoutId, null);
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        // The banner passes each data item as path, so the items must be BannerBean objects or
        // this cast throws.
        BannerList.BannerBean bannerBean = (BannerList.BannerBean) path;
        ImageView ivBanner = view.findViewById(R.id.iv_banner);
        TextView viewTitle = view.findViewById(R.id.banner_title);
        TextView viewNum = view.findViewById(R.id.banner_num);
        RelativeLayout bgRl = view.findViewById(R.id.banner_bg);
        ImageLoader2.getInstance().loadImage(context, bannerBean.thumb, ivBanner, R.drawable.banner_default);
        if (hasTitle) {
            // A null or empty title hides the whole background strip rather than showing an empty
            // label.
            if (TextUtils.isEmpty(bannerBean.title)) {
                bgRl.setVisibility(View.GONE);
            } else {
                bgRl.setVisibility(View.VISIBLE);
                viewTitle.setText(bannerBean.title);
            }
            // position is zero-based; for example, position 2 in a list of 5 shows "3/5". With a
            // single item the counter text is not set and keeps whatever the layout holds.
            if (datas.size() != 1){
                viewNum.setText((bannerBean.position+1) + "/" + datas.size());
            }
        }else {
            //不需要标题时的布局操作
            bgRl.setVisibility(View.GONE);//隐藏标题背景
            viewNum.setVisibility(View.GONE);//隐藏轮播图下方的数字控件
            viewTitle.setVisibility(View.GONE);//隐藏轮播图下方的标题控件
        }
    }

    //轮播图的赋值
    public void setDatas(List<BannerList.BannerBean> datas) {
        this.datas = datas;
    }

    //设置是否有标题
    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public BannerImageLoader() {
    }


}
