/*
 * Binds recruitment listings into rows with a title, announcement, time, logo and a status label.
 * Pinned and hot entries get an inline icon before the title, a tag text and a badge image. The
 * collect icon reflects the favorite flag. Clicks on the collect icon and on the row are passed,
 * as layout positions, to one OnRecuritClickListener set from outside.
 */
package com.selsanex.toushi.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.RecuritListBean;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.VerticalImageSpan;

import java.util.List;

public class RecuritAdapter extends BaseQuickAdapter<RecuritListBean.RecuritListBeans, BaseViewHolder> {
    /**
     * Index 0 is the pinned badge and index 1 the hot badge.
     */
    private int[] topHotIcons = {R.drawable.settop, R.drawable.hot_dor};
    /**
     * Index 0 is the not-collected icon and index 1 the collected one, picked by is_favorite.
     */
    private int[] collectIcons = {R.drawable.artical_collect_normal, R.drawable.artical_collect_selected};

    public interface OnRecuritClickListener {
        public void LikeListener(int position);

        public void ItemClickListener(int position);
    }


    public OnRecuritClickListener listener;


    public RecuritAdapter(int layoutResId, @Nullable List<RecuritListBean.RecuritListBeans> data) {
        super(R.layout.recurit_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final RecuritListBean.RecuritListBeans bean) {
        TextView title = viewHolder.getView(R.id.artical_tv_title);
        TextView content = viewHolder.getView(R.id.artical_tv_content);
        ImageView img = viewHolder.getView(R.id.artical_iv);
        TextView tag_vip = viewHolder.getView(R.id.artical_tv_vip);
        TextView type = viewHolder.getView(R.id.artical_tv_type2);
        TextView time = viewHolder.getView(R.id.recurit_time);
        ImageView icon = viewHolder.getView(R.id.recurit_iv);
        ImageView collect = viewHolder.getView(R.id.recurit_collect_iv);

        LinearLayout liner = viewHolder.getView(R.id.type_ll);
        LinearLayout collect_liner = viewHolder.getView(R.id.recurit_fa_ll);
        TextView split = viewHolder.getView(R.id.split_tv);

        title.setText(bean.title);
        content.setText(bean.announcement);

        time.setText(bean.add_time);
        // The default drawable is used when the logo cannot be shown.
        ImageLoader2.getInstance().loadImageWithDefault(mContext, bean.logo, img, R.drawable.recurit_default);
        // Maps the server status to a label: "即将开始" stays the same, "正在进行" becomes "进行中", and any
        // other value, even an unknown one, shows "已结束"; status_str must not be null.
        if (bean.status_str.equals("即将开始")) {
            type.setText("即将开始");

        } else if (bean.status_str.equals("正在进行")) {
            type.setText("进行中");

        } else {
            type.setText("已结束");

        }

        // Hidden by default on every bind, so a reused row does not keep the badge from an earlier
        // pinned or hot entry.
        liner.setVisibility(View.GONE);
        if (bean.is_top == 1) {
            // Three leading spaces make room; the span below covers only the first character, so
            // the icon replaces one space and the other two leave a gap before the title.
            SpannableString spannableString = new SpannableString("   " + bean.title);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.recurit_top);
            // An ImageSpan draws its drawable at its bounds, so the bounds are set to the
            // drawable's natural size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
            liner.setVisibility(View.VISIBLE);
            tag_vip.setText("置顶");
            liner.setVisibility(View.VISIBLE);
            icon.setImageResource(topHotIcons[0]);
        }
        // Checked after the pinned case, so an entry that is both pinned and hot ends up showing
        // the hot icon, tag and badge.
        if (bean.is_hot == 1) {
            SpannableString spannableString = new SpannableString("   " + bean.title);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.recurit_hot);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
            liner.setVisibility(View.VISIBLE);
            tag_vip.setText("热门");
            liner.setVisibility(View.VISIBLE);
            icon.setImageResource(topHotIcons[1]);

        }

        if (bean.is_favorite == 1) {
            collect.setImageResource(collectIcons[1]);

        } else {
            collect.setImageResource(collectIcons[0]);
        }

        // Reports the layout position at click time; the listener must be set before any click.
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.LikeListener(viewHolder.getLayoutPosition());
            }
        });

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.ItemClickListener(viewHolder.getLayoutPosition());
            }
        });


    }


    public void setOnRecuritClickListener(OnRecuritClickListener vipTagClickListener) {
        this.listener = vipTagClickListener;
    }
}
