/*
 * Binds article entries into rows with a thumbnail, title, relative time, a VIP tag and up to two
 * topic tags. Tags longer than four characters are shortened for display, while tag clicks report
 * the full tag text. Tag and row clicks go to one OnArticleClickListener set from outside.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ArticleListBean;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

public class RecyclerViewAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    public interface OnArticleClickListener {
        public void TagClick(String tag);

        public void OnItemClick(int position);
    }


    private Context context;
    public OnArticleClickListener listener;
    private List<ArticleListBean.ListBean> articles;

    public RecyclerViewAdapter(List<ArticleListBean.ListBean> articles) {
        // The list is handed to the base adapter, which keeps it as the row data.
        super(R.layout.zan_artical_item, articles);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ArticleListBean.ListBean bean) {

        TextView title = viewHolder.getView(R.id.artical_tv_title);
        TextView time = viewHolder.getView(R.id.artical_tv_time);
        TextView tag_vip = viewHolder.getView(R.id.artical_tv_vip);
        TextView type2_tv = viewHolder.getView(R.id.artical_tv_type1);
        TextView type1_tv = viewHolder.getView(R.id.artical_tv_type2);
        ImageView img = viewHolder.getView(R.id.artical_iv);
        ImageLoader2.getInstance().loadImage(viewHolder.getConvertView().getContext(), bean.thumb, img);
        title.setText(bean.title);
        time.setText(bean.diff_time);
        // is_vip is compared as the string "1", so any other value, including "0", hides the tag;
        // it must not be null.
        if (bean.is_vip.equals("1")) {
            tag_vip.setVisibility(View.VISIBLE);
        } else {
            tag_vip.setVisibility(View.GONE);
        }
        // Both tag views are made visible again before the branches below, because a reused row
        // may have hidden them.
        type2_tv.setVisibility(View.VISIBLE);
        type1_tv.setVisibility(View.VISIBLE);

        // Only one or two tags are shown; with more than two, or none, both views are hidden. Text
        // over four characters is cut, for example a six-character tag shows its first four
        // characters followed by "...".
        if (bean.tags.size() == 2) {
            type2_tv.setText(bean.tags.get(0));
            type1_tv.setText(bean.tags.get(1));
            if (bean.tags.get(0).length() > 4) {
                type2_tv.setText(bean.tags.get(0).substring(0, 4) + "...");

            }
            if (bean.tags.get(1).length() > 4) {
                type1_tv.setText(bean.tags.get(1).substring(0, 4) + "...");

            }


        } else if (bean.tags.size() == 1) {
            type2_tv.setText(bean.tags.get(0));
            type1_tv.setVisibility(View.GONE);
            if (bean.tags.get(0).length() > 4) {
                type2_tv.setText(bean.tags.get(0).substring(0, 4) + "...");

            }
        } else {
            type2_tv.setVisibility(View.GONE);
            type1_tv.setVisibility(View.GONE);
        }

        // Listeners are set even on hidden tag views; a click reads the full tag from the bean,
        // not the shortened text on screen.
        type2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.TagClick(bean.tags.get(0));
            }
        });
        type1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.TagClick(bean.tags.get(1));
            }
        });

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the layout position at click time; the listener must be set before any
                // click.
                listener.OnItemClick(viewHolder.getLayoutPosition());
            }
        });

    }


    /**
     * The position argument is ignored; every row is rebound.
     */
    public void refreshAll(int position) {
        notifyDataSetChanged();
    }


    /**
     * Despite its name, this sets the listener for both tag clicks and row clicks.
     */
    public void setOnVipTagClickListener(OnArticleClickListener vipTagClickListener) {
        this.listener = vipTagClickListener;
    }
}
