/*
 * Shows the avatars of invited users as rows, loading each avatar URL through ImageLoader2. Filled
 * and empty slots differ only in the fallback drawable passed to the loader.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.InvitationFriendsInfoBean;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

public class InvitationFriendsAdapter extends ZmListAdapter<InvitationFriendsInfoBean.InviteUserBean> {

    public InvitationFriendsAdapter(Context context, List<InvitationFriendsInfoBean.InviteUserBean> items) {
        super(context, items);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_invitation_friends;
    }

    @Override
    public void convert(ZmViewHolder holder, InvitationFriendsInfoBean.InviteUserBean bean, int position) {
        ImageView itemInvitationIv = holder.findView(R.id.item_invitation_iv);

        // A slot counts as empty when user_id is 0 or the name is null or empty. For example,
        // user_id 5 with name "" still uses the invitation default image instead of the default
        // avatar.
        if (bean.user_id ==0 || TextUtils.isEmpty(bean.name)) {
            ImageLoader2.getInstance().loadImage(context, bean.avatar, itemInvitationIv, R.drawable.invitation_fiends_gv_default_iv);
        }else {
            ImageLoader2.getInstance().loadImage(context, bean.avatar, itemInvitationIv, R.drawable.default_avatar);
        }
    }
}
