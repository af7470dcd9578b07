/*
 * Binds followed items into one row layout; each item is either a project or a live session, and
 * clause_type decides which bottom section shows. Project rows show a thumb, title, method and
 * price, area, time, a status badge, a hot or top flag and a favorite icon. Live rows show an
 * image, name, live time, a live-status badge, a hot or top flag and their own favorite icon. Both
 * favorite icons and the whole row report their layout position to a ProjectActionListener, which
 * must be set before any tap.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ProjectListBean;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

public class MyFollowProjectAdapter extends BaseQuickAdapter<ProjectListBean.ProjectListBeans, BaseViewHolder> {
    public ProjectActionListener actionListener;
    /**
     * Index 0 is the favorited icon and index 1 the not-favorited icon, chosen by whether
     * is_favorite is exactly "1".
     */
    private int[] favoriteIcons = new int[]{R.drawable.project_like_selected, R.drawable.project_like_normal};
    /**
     * Index 0 goes with the top flag and index 1 with the hot flag, in both branches.
     */
    private int topHotIcons[] = new int[]{R.drawable.settop, R.drawable.hot_dor};

    public MyFollowProjectAdapter(int layoutResId, @Nullable List<ProjectListBean.ProjectListBeans> data) {
        super(R.layout.my_follow_project_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectListBean.ProjectListBeans bean) {
        // ivProject and tvTitle are shared by both item kinds; the other views belong to either
        // the project section or the live section.
        ImageView ivProject = (ImageView) holder.getView(R.id.follow_project_iv);
        TextView tvTitle = (TextView) holder.getView(R.id.follow_project_title);
        TextView tvContent = (TextView) holder.getView(R.id.follow_project_content);
        TextView tvArea = (TextView) holder.getView(R.id.follow_project_area);
        TextView tvTime = (TextView) holder.getView(R.id.follow_project_time);
        TextView tvType = (TextView) holder.getView(R.id.follow_project_type);
        ImageView iv = (ImageView) holder.getView(R.id.recurit_iv);
        TextView tvVip = (TextView) holder.getView(R.id.artical_tv_vip);
        ImageView ivLike = (ImageView) holder.getView(R.id.project_like);
        LinearLayout llFlag = holder.getView(R.id.type_ll);
        LinearLayout llType = holder.getView(R.id.type_project_bottom);
        LinearLayout llLiveType = holder.getView(R.id.type_live_bottom);
        LinearLayout llLiveFlag = holder.getView(R.id.type_live_ll);
        ImageView ivLiveTop = holder.getView(R.id.recurit_live_iv);
        TextView tvLiveTopVip = holder.getView(R.id.artical_live_tv_vip);
        TextView tvLiveTime = holder.getView(R.id.follow_live_project_time);
        TextView tvLiveStatus = holder.getView(R.id.follow_live_project_type);
        ImageView ivLiveLike = holder.getView(R.id.project_live_like);
        LinearLayout llFa = holder.getView(R.id.project_ll_fa);
        // Only clause_type "1" is bound as a project; any other value takes the live branch. Each
        // branch hides the other section, so a recycled row never shows both.
        if (bean.clause_type.equals("1")) {
            //项目
            llType.setVisibility(View.VISIBLE);
            llLiveType.setVisibility(View.GONE);

            // Projects load thumb here while live items load image into the same view, both
            // falling back to project_default.
            ImageLoader2.getInstance().display(mContext, bean.thumb, ivProject, R.drawable.project_default);
            tvTitle.setText(bean.title);
            tvContent.setText(bean.method_name + " " + bean.price_name);
            tvArea.setText(bean.area_name);
            tvTime.setText(bean.time);
            // status_str is compared with two exact labels; any other text falls through to the
            // ended badge.
            if (bean.status_str.equals("正在进行")) {
                //正在进行
                tvType.setText("正在进行");
                tvType.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                tvType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stoke_white_red_50dp));
            } else if (bean.status_str.equals("即将开始")) {
                tvType.setText("即将开始");
                tvType.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
                tvType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stoke_orange_50dp));
            } else {
                tvType.setText("已结束");
                tvType.setTextColor(mContext.getResources().getColor(R.color.live_end_color));
                tvType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stoke_white_50dp));
            }

            // The flag is hidden first so a recycled row drops a flag left from an earlier item.
            // The top check runs after the hot check, so an item with ishot 1 and istop 1 shows
            // only the top label and icon.
            llFlag.setVisibility(View.GONE);
            if (bean.ishot == 1) {
                tvVip.setText("热门");
                iv.setImageResource(topHotIcons[1]);
                llFlag.setVisibility(View.VISIBLE);
            }

            if (bean.istop == 1) {
                tvVip.setText("置顶");
                iv.setImageResource(topHotIcons[0]);
                llFlag.setVisibility(View.VISIBLE);
            }

            // These are set visible on every bind because rows are recycled.
            tvArea.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);

            if (bean.is_favorite.equals("1")) {
                ivLike.setImageResource(favoriteIcons[0]);
            } else {
                ivLike.setImageResource(favoriteIcons[1]);
            }

            // A new listener is attached on each bind, replacing the one from the row's previous
            // item.
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.LikeListener(holder.getLayoutPosition());
                }
            });
        } else {
            llLiveType.setVisibility(View.VISIBLE);
            llType.setVisibility(View.GONE);
            ImageLoader2.getInstance().display(mContext, bean.image, ivProject, R.drawable.project_default);
            tvTitle.setText(bean.name);
            tvLiveTime.setText(bean.live_time);

            // live_status values other than "1" to "4" leave the badge text, colour and background
            // as the recycled view last had them.
            switch (bean.live_status) {
                case "1":
                    tvLiveStatus.setText("进行中");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
                    tvLiveStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stoke_orange_50dp));
                    break;
                case "2":
                    tvLiveStatus.setText("已结束");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(R.color.live_end_color));
                    tvLiveStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stoke_white_50dp));
                    break;
                case "3":
                    tvLiveStatus.setText("直播中");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(R.color.liveing_color));
                    tvLiveStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stoke_white_red_50dp));
                    break;
                case "4":
                    tvLiveStatus.setText("预约中");
                    tvLiveStatus.setTextColor(mContext.getResources().getColor(R.color.liveing_color));
                    tvLiveStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stoke_white_red_50dp));
                    break;
            }


            // Same order as the project branch: target is checked after hot, so target 1 wins when
            // both are 1.
            llLiveFlag.setVisibility(View.GONE);
            if (bean.hot == 1) {
                tvLiveTopVip.setText("热门");
                ivLiveTop.setImageResource(topHotIcons[1]);
                llLiveFlag.setVisibility(View.VISIBLE);
            }

            if (bean.target == 1) {
                tvLiveTopVip.setText("置顶");
                ivLiveTop.setImageResource(topHotIcons[0]);
                llLiveFlag.setVisibility(View.VISIBLE);
            }

            if (bean.is_favorite.equals("1")) {
                ivLiveLike.setImageResource(favoriteIcons[0]);
            } else {
                ivLiveLike.setImageResource(favoriteIcons[1]);
            }

            ivLiveLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Live rows report favorite taps through the same LikeListener as projects.
                    // Only the position is passed, with no sign of which kind the row is.
                    actionListener.LikeListener(holder.getLayoutPosition());
                }
            });
        }

        // Bound after the branch, so rows of both kinds report ItemClickListener with the position
        // read at tap time.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.ItemClickListener(holder.getLayoutPosition());
            }
        });
    }

    public interface ProjectActionListener {
        void ItemClickListener(int position);

        void LikeListener(int position);
    }

    public void setOnProjectActionListener(ProjectActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
