/*
 * Shows a mixed list of articles and ads, choosing the layout from each item's itemType: 0 uses
 * the article row and 1 uses the ad row. For article rows, the title and description are built
 * from act_type, the optional search keyword set with setHighlightKeyword, and the topic filter
 * given to the second constructor. Keyword matches are colored through KeywordSpanUtil. Up to two
 * tags are shown, each shortened to four characters. Row and tag taps go to tagListener and ad
 * taps go to adListener, so both must be set before the first tap. A new keyword shows only once
 * rows are rebound.
 */
package com.selsanex.toushi.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ArticleListBean;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.utils.KeywordSpanUtil;
import com.selsanex.toushi.widget.VerticalImageSpan;

import java.util.List;

/**
 * 帖子列表
 */
public class ArticleListAdapter extends BaseMultiItemQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {
/**
 * Receives both row taps and tag taps for article items.
 */
public ArticleActionListener tagListener;
public AdClickListener adListener;
    /**
     * Only the two-argument constructor sets this. When it is empty, act_type "2" titles get a
     * leading icon.
     */
    private String topicFilter;
    private String highlightKeyword;
    private String extraKeyword;
    private int listType;

    public ArticleListAdapter(List<ArticleListBean.ListBean> data) {
        super(data);
        this.listType = 0;
        this.extraKeyword = "";

        //资讯item布局
        addItemType(0, R.layout.zan_artical_item);
        //广告布局
        addItemType(1, R.layout.artical_ad_item);
    }

    public void setHighlightKeyword(String highlightKeyword) {
        this.highlightKeyword = highlightKeyword;
    }

    public void setExtraKeyword(String keyword) {
        this.extraKeyword = keyword;
    }
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setOnAdClickListener(AdClickListener listener) {
        this.adListener = listener;
    }

    public void setOnTagClickListener(ArticleActionListener listener){
        this.tagListener = listener;
    }


    @Override
    protected void convert(final BaseViewHolder holder, final ArticleListBean.ListBean item) {

        // itemType 0 is bound as an article, and any other value goes to the ad branch below.
        if (item.itemType == 0) {
            TextView tvTitle = holder.getView(R.id.artical_tv_title);
            TextView tvDes = holder.getView(R.id.artical_tv_des);
            TextView tvTime = holder.getView(R.id.artical_tv_time);
            TextView tvVip = holder.getView(R.id.artical_tv_vip);
            TextView tvType1 = holder.getView(R.id.artical_tv_type1);
            TextView tvType2 = holder.getView(R.id.artical_tv_type2);

            RelativeLayout no_vip_rl = (RelativeLayout) holder.getView(R.id.artical_no_vip_rl);
            TextView time_no_vip = (TextView) holder.getView(R.id.time_no_vip);
            TextView title_no_vip = (TextView) holder.getView(R.id.title_no_vip);

            ImageView artical_iv = (ImageView) holder.getView(R.id.artical_iv);
            // The non-VIP overlay is shown unless special_view is "0". An empty value leaves the
            // overlay as the recycled row had it.
            if (!TextUtils.isEmpty(item.special_view)) {
                no_vip_rl.setVisibility(item.special_view.equals("0") ? View.GONE : View.VISIBLE);
            }
            // act_type "0", "2" and "1" each set the title and description by their own rules. Any
            // other value sets neither.
            if (item.act_type.equals("0")) {

                // Without a keyword the description is hidden. With one, the title is highlighted,
                // and special_content, when present, is shown highlighted as the description.
                if(TextUtils.isEmpty(highlightKeyword)){
                    tvTitle.setText(item.title);
                    tvDes.setVisibility(View.GONE);
                }else{
                    tvTitle.setText(KeywordSpanUtil.highlightKeywords( Color.parseColor("#02afe4"),item.title, highlightKeyword));
                    if(!TextUtils.isEmpty(item.special_content)){
                        tvDes.setText(KeywordSpanUtil.highlightKeywords( Color.parseColor("#02afe4"),item.special_content, highlightKeyword));
                        tvDes.setVisibility(View.VISIBLE);
                    }else{
                        tvDes.setVisibility(View.GONE);
                    }
                }

                // The overlay title is always the plain title, without highlights.
                title_no_vip.setText(item.title);
            } else if (item.act_type.equals("2")) {
                if(!TextUtils.isEmpty(topicFilter)){
                    if(TextUtils.isEmpty(highlightKeyword)){
                        tvTitle.setText(item.title);
                    }else{
                        tvTitle.setText(KeywordSpanUtil.highlightKeywords( Color.parseColor("#02afe4"),item.title, highlightKeyword));
                        if(!TextUtils.isEmpty(item.special_content)){
                            tvDes.setText(KeywordSpanUtil.highlightKeywords( Color.parseColor("#02afe4"),item.special_content, highlightKeyword));
                            tvDes.setVisibility(View.VISIBLE);
                        }else{
                            tvDes.setVisibility(View.GONE);
                        }
                    }
                    title_no_vip.setText(item.title);
                }else{
                    if(TextUtils.isEmpty(highlightKeyword)){
                        // The two leading spaces make room for the icon. VerticalImageSpan covers
                        // index 0 with the topic icon, and the second space separates the icon
                        // from the text; for example, "News" becomes "  News" with the icon drawn
                        // over the first space.
                        SpannableString spanTopic = new SpannableString("  " + item.title);
                        Drawable dr = mContext.getResources().getDrawable(R.drawable.special_item_iv);
                        // The bounds must be set to the drawable's minimum size because an image
                        // span draws at the drawable's bounds.
                        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                        spanTopic.setSpan(new VerticalImageSpan(dr), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvTitle.setText(spanTopic);
                        title_no_vip.setText(spanTopic);
                    }else{
                        // With a keyword, the same two-space prefix goes to the single-keyword
                        // helper, which also takes the context. The overlay reuses the same
                        // spanned title.
                        SpannableString spanTopic = KeywordSpanUtil.highlightKeyword(mContext , Color.parseColor("#02afe4"), "  " + item.title, highlightKeyword);
                        tvTitle.setText(spanTopic);
                        title_no_vip.setText(spanTopic);

                        if(!TextUtils.isEmpty(item.special_content)){
                            tvDes.setText(KeywordSpanUtil.highlightKeywords( Color.parseColor("#02afe4"),item.special_content, highlightKeyword));
                            tvDes.setVisibility(View.VISIBLE);
                        }else{
                            tvDes.setVisibility(View.GONE);
                        }
                    }
                }

            } else if (item.act_type.equals("1")) {
                if(TextUtils.isEmpty(highlightKeyword)){
                    tvTitle.setText(item.title);
                }else{
                    tvTitle.setText(KeywordSpanUtil.highlightKeywords( Color.parseColor("#02afe4"),item.title, highlightKeyword));
                }

                // For act_type "1" the description depends only on special_content, not on whether
                // a keyword is set.
                if(!TextUtils.isEmpty(item.special_content)){
                    tvDes.setText(KeywordSpanUtil.highlightKeywords( Color.parseColor("#02afe4"),item.special_content, highlightKeyword));
                    tvDes.setVisibility(View.VISIBLE);
                }else{
                    tvDes.setVisibility(View.GONE);
                }

                title_no_vip.setText(item.title);
            }
            tvTime.setText(item.diff_time);
            time_no_vip.setText(item.diff_time);
            // is_vip "1" shows the VIP label, and any other value hides it.
            if (item.is_vip.equals("1")) {
                tvVip.setVisibility(View.VISIBLE);
            } else {
                tvVip.setVisibility(View.GONE);
            }
            //标签更换
            tvType1.setVisibility(View.VISIBLE);
            // Both tag views are reset to visible before the cases below hide the unused ones,
            // because rows are recycled.
            tvType2.setVisibility(View.VISIBLE);
            if (item.tags.size() >= 2) {
                tvType1.setText(item.tags.get(0));
                tvType2.setText(item.tags.get(1));
                // A tag longer than four characters is cut to four plus an ellipsis. For example,
                // "abcdef" shows as "abcd...", while "abcd" stays whole.
                if (item.tags.get(0).length() > 4) {
                    String text = item.tags.get(0).substring(0, 4) + "...";
                    tvType1.setText(text);
                }

                if (item.tags.get(1).length() > 4) {
                    String text = item.tags.get(1).substring(0, 4) + "...";
                    tvType2.setText(text);
                }
            } else if (item.tags.size() == 1) {
                // A single tag goes in the second slot, and the first slot is hidden.
                tvType1.setVisibility(View.GONE);
                tvType2.setText(item.tags.get(0));
                if (item.tags.get(0).length() > 4) {
                    String text = item.tags.get(0).substring(0, 4) + "...";
                    tvType2.setText(text);
                }
            } else {
                tvType1.setVisibility(View.GONE);
                tvType2.setVisibility(View.GONE);
            }
            tvType1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tvType1 is visible only when there are two or more tags, so index 0 is
                    // always its tag.
                    tagListener.TagClick(item.tags.get(0));
                }
            });
            tvType2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With one tag, the second slot holds tags[0], so the tap reports that tag.
                    if (item.tags.size() >= 2) {
                        tagListener.TagClick(item.tags.get(1));
                    } else {
                        tagListener.TagClick(item.tags.get(0));
                    }
                }
            });
        } else {
            ImageView adImg = (ImageView) holder.getView(R.id.ad_image);
            // Loads the ad's thumb and passes a default drawable as the fallback resource.
            ImageLoader2.getInstance().loadImage(mContext, item.thumb, adImg,R.drawable.recurit_default);
            adImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.OnAdClick(holder.getLayoutPosition());
                }
            });
        }


        // Only article rows get a row tap. Ad rows report taps through the image listener alone.
        if (item.itemType == 0) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagListener.OnItemClick(holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Sets up the adapter the same way as the first constructor but also keeps topicFilter, which
     * changes how act_type "2" titles are drawn.
     */
    public ArticleListAdapter(List<ArticleListBean.ListBean> data, String topicFilter) {
        super(data);
        this.listType = 0;
        this.extraKeyword = "";
        this.topicFilter=topicFilter;
        addItemType(0, R.layout.zan_artical_item);
        addItemType(1, R.layout.artical_ad_item);
    }

    /**
     * OnItemClick gets the layout position. TagClick gets the full tag text, not the shortened
     * text shown on screen.
     */
    public interface ArticleActionListener{
        void OnItemClick(int position);
        void TagClick(String tagName);

    }

    public interface AdClickListener{
        void OnAdClick(int position);
    }
}
