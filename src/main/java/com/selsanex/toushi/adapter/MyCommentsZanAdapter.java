/*
 * Binds entries of a feed of likes on comments. Each row shows an avatar, who commented on whom,
 * the comment text and the liked article's title. Display names are picked by comparing the
 * logged-in user id against the comment author's id and the parent's id. Tapping a row logs a
 * Baidu Mobile Stats event and opens ArticalInfoActivity with the entry's object_id. The adapter
 * keeps no state and takes no listener.
 */
package com.selsanex.toushi.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MyCommentsZanBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.MyEaseImageView;

import java.util.List;

public class MyCommentsZanAdapter extends BaseQuickAdapter<MyCommentsZanBean, BaseViewHolder> {

    public MyCommentsZanAdapter(int layoutResId, @Nullable List<MyCommentsZanBean> data) {
        super(R.layout.item_my_comments, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCommentsZanBean bean) {
        MyEaseImageView ivUser = (MyEaseImageView) holder.getView(R.id.comments_user_pic);
        ivUser.setShapeType(1);
        TextView tvName = (TextView) holder.getView(R.id.comments_name);
        TextView tvArticleText = (TextView) holder.getView(R.id.comments_state);
        TextView tvOtherName = (TextView) holder.getView(R.id.comments_other_name);
        TextView tvMessageFirst = (TextView) holder.getView(R.id.comment_message);
        TextView tvMessageSecond = (TextView) holder.getView(R.id.my_comments_message);
        TextView tvArticleName = (TextView) holder.getView(R.id.comments_article_name);
        // Without a user the whole naming block is skipped. The avatar, names and message views
        // then keep whatever the recycled row last showed, and only the action label, the article
        // title and the click handler are bound.
        if (bean.user != null) {
            ImageLoader2.getInstance().display(mContext, bean.user.avatar, ivUser, R.drawable.default_avatar);
            try {
                if (bean.parent != null) {
                    // A parent id of 0 is handled as a top-level comment: the text goes in the
                    // first message view and the name is fixed to the self label.
                    if (bean.parent.id == 0) {
                        tvMessageFirst.setText(bean.comment.content);
                        tvMessageFirst.setVisibility(View.VISIBLE);
                        tvMessageSecond.setVisibility(View.GONE);
                        tvName.setText("我");
                    } else {
                        //我评论了别人
                        if (UserPrefs.getUserId() == bean.user.id) {
                            // Runs when the current user wrote the comment. The parent-id checks
                            // below can still overwrite these fields.
                            tvMessageFirst.setVisibility(View.VISIBLE);
                            tvMessageSecond.setVisibility(View.GONE);
                            tvName.setText("我");
                            tvOtherName.setText(bean.parent.nickname);
                            tvMessageFirst.setText(bean.comment.content);
                        }
                        //别人评论了我
                        if (UserPrefs.getUserId() == bean.parent.id) {
                            // Runs when the parent id equals the current user. The text then goes
                            // in the second message view, prefixed with a tag.
                            tvMessageFirst.setVisibility(View.GONE);
                            tvMessageSecond.setVisibility(View.VISIBLE);
                            tvName.setText(bean.user.nickname);
                            tvOtherName.setText("我");
                            tvMessageSecond.setText("[我的评论]  " + bean.comment.content);
                        }

                        //我评论了自己
                        if (UserPrefs.getUserId() == bean.user.id && UserPrefs.getUserId() == bean.parent.id) {
                            // When both ids equal the current user, this block overwrites what the
                            // two checks above set. For example, author 7, parent 7 and current
                            // user 7 ends with both names set to the self label and the second
                            // message view shown.
                            tvMessageFirst.setVisibility(View.GONE);
                            tvMessageSecond.setVisibility(View.VISIBLE);
                            tvName.setText("我");
                            tvOtherName.setText("我");
                            tvMessageSecond.setText("[我的评论]  " + bean.comment.content);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception thrown while filling the comment fields is printed, and binding
                // carries on with the article title below.
                e.printStackTrace();
            }
        }
        // These run whether or not a user is present, so every row shows the like label and the
        // post title.
        tvArticleText.setText("点赞了");
        tvArticleName.setText(bean.post_title);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(mContext, "A41_Click", "文章点击量");
                // object_id is turned into text before it is put under the "id" extra, so the
                // activity receives a String.
                mContext.startActivity(new Intent(mContext, ArticalInfoActivity.class).putExtra("id", "" + bean.object_id));
            }
        });
    }
}
