/*
 * Shows text-card gift slots. A slot with an id shows an avatar loaded through ImageLoader2 and
 * blank labels. A slot without an id shows an add icon, a tap-to-give prompt and the giving
 * deadline. Each row's tap is forwarded by position to the ItemClickListener set through
 * setOnClickInviteFriendsListener.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.bumptech.glide.request.RequestOptions;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.GiveFriendsTextCardListBean;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.utils.RoundedCornersTransform;

import java.util.List;

public class GiveFriendsTextCardAdapter extends ZmListAdapter<GiveFriendsTextCardListBean.ListBean> {

    /**
     * Receives row taps. It is null until setOnClickInviteFriendsListener is called, and a tap
     * before that throws NullPointerException.
     */
    public ItemClickListener listener;

    public GiveFriendsTextCardAdapter(Context context, List<GiveFriendsTextCardListBean.ListBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_give_friedns_text_card;
    }

    @Override
    public void convert(ZmViewHolder holder, GiveFriendsTextCardListBean.ListBean bean, final int position) {

        ImageView itemInviatationQr = holder.findView(R.id.item_give_friedns_text_card_avator);
        TextView itemInvitationInviteCode = holder.findView(R.id.item_give_friedns_text_card_name);
        TextView itemInvitationGetYsb = holder.findView(R.id.item_give_friedns_text_card_time);

        // TextUtils.isEmpty treats both null and "" as empty, so either id value selects the
        // empty-slot branch.
        if (!TextUtils.isEmpty(bean.getId())){
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .transform(new RoundedCornersTransform(context, 6));

            ImageLoader2.getInstance().loadImage(context, bean.getAvatar(), itemInviatationQr,R.drawable.default_avatar);
            // The labels are cleared so that a row view reused from an empty slot does not keep
            // its prompt or deadline text.
            itemInvitationInviteCode.setText("");
            itemInvitationGetYsb.setText("");
        }else {
            itemInviatationQr.setImageDrawable(context.getResources().getDrawable(R.drawable.give_friends_text_card_item_add));
            itemInvitationInviteCode.setText("点击赠送");
            // The end time is appended as-is after the deadline label. A null end time prints as
            // "null".
            itemInvitationGetYsb.setText("赠送截止："+bean.getEnd_time());
        }

        // A new listener is attached on each bind, so the captured final position matches the item
        // this row currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ItemClick(position);
            }
        });
    }


    /**
     * 设置监听事件
     * @param listener
     */
    public void setOnClickInviteFriendsListener(ItemClickListener listener){
        this.listener = listener;
    }


    public interface ItemClickListener{
        void ItemClick(int pos);
    }
}
