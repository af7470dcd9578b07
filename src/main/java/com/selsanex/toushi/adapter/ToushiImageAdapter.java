/*
 * Shows each string of the list in the image view of an item_toushi_image row by handing it to the
 * shared ImageLoader2 instance.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

public class ToushiImageAdapter extends ZmListAdapter<String> {
    public ToushiImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public void convert(ZmViewHolder holder, String bean, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.item_toushi_image);
        // context is inherited from ZmListAdapter. No other per-row state is kept, so a recycled
        // row just receives the new string.
        ImageLoader2.getInstance().displayImage(context, bean, imageView);


    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_toushi_image;
    }

}
