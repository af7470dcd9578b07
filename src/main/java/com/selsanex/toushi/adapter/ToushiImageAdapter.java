package com.selsanex.toushi.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.melvirio.aframework.adapter.a;
import cn.melvirio.aframework.adapter.b;

import com.selsanex.toushi.R;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

/**
 * Each list entry is a string handed to ImageLoader2 as the image source for one item_toushi_image
 * row.
 */
public class ToushiImageAdapter extends a<String> {
    public ToushiImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public void a(b holder, String bean, int position) {
        ImageView imageView = (ImageView) holder.e(R.id.item_toushi_image);
        // Runs on every bind, so a recycled ImageView is given the current row's string each time.
        ImageLoader2.getInstance().displayImage(a_4, bean, imageView);


    }

    @Override
    public int b() {
        return R.layout.item_toushi_image;
    }

}
