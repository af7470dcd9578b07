/*
 * Binds course list entries to item_curriculum rows showing the thumbnail, title, lesson count,
 * price, a paid marker and a state label taken from is_free. A row tap passes the row's layout
 * position to the CurriculumItemClickListener set through setOnCurriculumItemClickListener.
 */
package com.selsanex.toushi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.CurriculumListBean;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

public class CurriculumAdapter extends BaseQuickAdapter<CurriculumListBean.ListBean, BaseViewHolder> {
    /**
     * Private, so the only way to set it is setOnCurriculumItemClickListener.
     */
    private CurriculumItemClickListener itemClickListener;

    public CurriculumAdapter(int layoutResId, @Nullable List<CurriculumListBean.ListBean> data) {
        super(R.layout.item_curriculum, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CurriculumListBean.ListBean item) {
        TextView curriculum_title = holder.getView(R.id.curriculum_title);
        TextView curriculum_count = holder.getView(R.id.curriculum_count);
        TextView curriculum_state = holder.getView(R.id.curriculum_state);
        TextView curriculum_price = holder.getView(R.id.curriculum_price);
        TextView curriculum_renminbi = holder.getView(R.id.curriculum_renminbi);
        TextView pay_remark = holder.getView(R.id.pay_remark);
        ImageView curriculum_image = holder.getView(R.id.curriculum_image);

        ImageLoader2.getInstance().loadImage(mContext, item.getThumb(), curriculum_image, R.drawable.curriculum_info_default_iv);
        curriculum_title.setText(item.getTitle());
        // For example, a video_count of 12 gives "共12节".
        curriculum_count.setText("共" + item.getVideo_count() + "节");
        // The text is set before the emptiness check. An empty price still puts "元" in the view,
        // but the check below then hides it together with the currency sign. Example: price ""
        // gives the text "元", and both views become INVISIBLE.
        curriculum_price.setText(item.getPrice() + "元");
        if (TextUtils.isEmpty(item.getPrice())) {// 空数据隐藏
            curriculum_renminbi.setVisibility(View.INVISIBLE);
            curriculum_price.setVisibility(View.INVISIBLE);
        } else {
            curriculum_renminbi.setVisibility(View.VISIBLE);
            curriculum_price.setVisibility(View.VISIBLE);
        }
        // Any other value, including an empty string, shows the marker.
        if (item.getIs_pay().equals("0")) {// is_pay 为 0 时隐藏付费标记
            pay_remark.setVisibility(View.GONE);
        } else {
            pay_remark.setVisibility(View.VISIBLE);
        }
        // is_free is shown exactly as the bean returns it, as label text. This differs from
        // CurriculumInfoVideoAdapter, which maps an int code to its own labels.
        curriculum_state.setText(item.getIs_free());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.ItemClick(holder.getLayoutPosition());
            }
        });
    }

    public void setOnCurriculumItemClickListener(CurriculumItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CurriculumItemClickListener {
        void ItemClick(int position);
    }
}
