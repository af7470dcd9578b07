/*
 * Lists the videos of a course detail in item_curriculum_info_video rows showing the thumbnail,
 * video title, duration and a price label. The label and its colour come from the is_free code. A
 * row tap passes the row's layout position to the CurriculumInfoItemClickListener set through
 * setOnCurriculumInfoListClickListener.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.CurriculumInfoBean;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

public class CurriculumInfoVideoAdapter extends BaseQuickAdapter<CurriculumInfoBean.VideoDataBean, BaseViewHolder> {
    /**
     * Public and also written by setOnCurriculumInfoListClickListener; it is read only when a row
     * is clicked.
     */
    public CurriculumInfoItemClickListener itemClickListener;

    public CurriculumInfoVideoAdapter(int layoutResId, @Nullable List<CurriculumInfoBean.VideoDataBean> data) {
        super(R.layout.item_curriculum_info_video, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, CurriculumInfoBean.VideoDataBean item) {
        ImageView curriculum_image = holder.getView(R.id.curriculum_image);
        TextView curriculum_title = holder.getView(R.id.curriculum_title);
        TextView curriculum_time = holder.getView(R.id.curriculum_time);
        TextView curriculum_state = holder.getView(R.id.curriculum_state);// 0-免费，1-会员免费，其他-付费
        
        ImageLoader2.getInstance().loadImage(mContext, item.getThumb(), curriculum_image, R.drawable.curriculum_info_default_iv);
        curriculum_title.setText(item.getVideo_title());
        // The duration is shown as the bean gives it, prefixed with "时长：".
        curriculum_time.setText("时长：" + item.getDuration());
        // Each branch sets a colour, so a recycled row never keeps the previous colour. Only the
        // free label uses group_buy_mark_color; member-free and paid share one colour. Example:
        // is_free 2 falls to the else branch and shows "付费".
        if (item.getIs_free() == 0) {
            curriculum_state.setText("免费");
            curriculum_state.setTextColor(mContext.getResources().getColor(R.color.group_buy_mark_color));
        }else if (item.getIs_free() == 1) {
            curriculum_state.setText("会员免费");
            curriculum_state.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
        } else {
            curriculum_state.setText("付费");
            curriculum_state.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
        }
        
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the holder's layout position when the tap happens.
                itemClickListener.OnItemClick(holder.getLayoutPosition());
            }
        });
    }

    public void setOnCurriculumInfoListClickListener(CurriculumInfoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface CurriculumInfoItemClickListener {
        void OnItemClick(int position);
    }
}
