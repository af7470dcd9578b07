/*
 * Renders rows of the user's comment history: avatar, who commented on whom, the other person's
 * text, the user's own text and the article title. Tapping a row logs an analytics event and opens
 * ArticalInfoActivity for the comment's object_id. Which text goes into comment_message and which
 * into the "[我的评论]" line is decided by comparing the stored user id from UserPrefs with the
 * commenter's id (item.user) and the parent author's id (item.parent).
 */
package com.selsanex.toushi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MyCommentsListBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.MyEaseImageView;

import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<MyCommentsListBean, BaseViewHolder> {

    public CommentsAdapter(int layoutResId, @Nullable List<MyCommentsListBean> data) {
        super(R.layout.item_my_comments, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MyCommentsListBean item) {
        MyEaseImageView comments_user_pic = holder.getView(R.id.comments_user_pic);
        comments_user_pic.setShapeType(1);
        TextView comments_name = holder.getView(R.id.comments_name);
        TextView comments_state = holder.getView(R.id.comments_state);
        TextView comments_other_name = holder.getView(R.id.comments_other_name);
        TextView comment_message = holder.getView(R.id.comment_message);
        TextView my_comments_message = holder.getView(R.id.my_comments_message);
        TextView comments_article_name = holder.getView(R.id.comments_article_name);

        // When item.user is null, or parent_content is null, only the article title and the click
        // handler are bound.
        if (item.user != null) {
            ImageLoader2.getInstance().loadImage(mContext, item.user.avatar, comments_user_pic, R.drawable.default_avatar);

            // An exception while reading the nested fields, for example a null parent, is caught
            // and printed. That item's text binding stops there, but the list keeps rendering.
            try {
                if (item.parent_content != null) {
                    // A parent id of 0 is treated as a top-level comment: only the comment's own
                    // content is shown and the "my comment" line is hidden.
                    if (item.parent.id == 0) {
                        comment_message.setText(item.content);
                        comment_message.setVisibility(View.VISIBLE);
                        my_comments_message.setVisibility(View.GONE);
                    } else {
                        // The current user wrote this reply, so the parent's text goes on top and
                        // the user's own content is labelled as theirs. Each message view is
                        // hidden when its text is empty.
                        if (UserPrefs.getUserId() == item.user.id) {
                            comment_message.setVisibility(TextUtils.isEmpty(item.parent_content.content) ? View.GONE : View.VISIBLE);
                            my_comments_message.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
                            comment_message.setText(item.parent_content.content);
                            my_comments_message.setText("[我的评论]  " + item.content);
                        }
                        // The current user wrote the parent, so the texts swap: the other person's
                        // reply goes on top and the user's earlier comment is labelled as theirs.
                        if (UserPrefs.getUserId() == item.parent.id) {
                            comment_message.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
                            my_comments_message.setVisibility(TextUtils.isEmpty(item.parent_content.content) ? View.GONE : View.VISIBLE);
                            comment_message.setText(item.content);
                            my_comments_message.setText("[我的评论]  " + item.parent_content.content);
                        }
                        // When the user replied to themselves, both earlier checks match. This
                        // block runs last and restates the second layout, so that layout wins.
                        // Example: user id 7 with item.user.id 7 and item.parent.id 7 puts
                        // item.content in comment_message.
                        if (UserPrefs.getUserId() == item.user.id && UserPrefs.getUserId() == item.parent.id) {
                            comment_message.setText(item.content);
                            my_comments_message.setText("[我的评论]  " + item.parent_content.content);
                            comment_message.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
                            my_comments_message.setVisibility(TextUtils.isEmpty(item.parent_content.content) ? View.GONE : View.VISIBLE);
                        }
                    }
                    // 评论人： item.user.nickname
                    comments_name.setText(item.user.id == UserPrefs.getUserId() ? "我" : item.user.nickname);
                    // 被评论人： item.parent.nickname
                    comments_other_name.setText(item.parent.id == UserPrefs.getUserId() ? "我":item.parent.nickname);

                    // An empty parent nickname reads as a plain comment ("评论了") and hides the
                    // other name; any other nickname reads as a reply ("回复").
                    comments_state.setText(item.parent.nickname.equals("") ? "评论了" : "回复");
                    comments_other_name.setVisibility(TextUtils.isEmpty(item.parent.nickname) ? View.GONE : View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        comments_article_name.setText(item.post_title);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the article screen starts. The id extra is
                // passed as a string built from object_id.
                StatService.onEvent(mContext, "A41_Click", "文章点击量");
                mContext.startActivity(new Intent(mContext, ArticalInfoActivity.class).putExtra("id", "" + item.object_id));
            }
        });
    }
}
