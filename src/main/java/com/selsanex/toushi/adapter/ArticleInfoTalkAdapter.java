/*
 * Binds an article's top-level comments, each showing its author, text, likes and a delete button,
 * with its replies in a nested list driven by a fresh ArticleInfoOtherTalkAdapter. Taps on a
 * comment and on its replies all reach one TalkActionListener. Reply taps arrive as onCommentClick
 * with string ids. Like and delete taps arrive as (comment position, reply position, level), where
 * level 0 is the comment itself and 1 is a reply. The listener must be set through
 * setOnSetCommentedClickListener before rows are tapped.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ArticleInfoTalkListBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.MyEaseImageView;

import java.util.List;

public class ArticleInfoTalkAdapter extends BaseQuickAdapter<ArticleInfoTalkListBean.ArticleTalkListBean, BaseViewHolder> {
    public TalkActionListener listener;
    /**
     * Same icon order as the reply adapter: 0 is day-mode not liked, 1 is night-mode not liked, 2
     * is liked.
     */
    private int[] zanIcons = new int[]{R.drawable.item_article_zan_iv, R.drawable.item_article_zan_iv_anye, R.drawable.item_article_zan_selected_iv};

    public ArticleInfoTalkAdapter(int layoutResId, @Nullable List<ArticleInfoTalkListBean.ArticleTalkListBean> data) {
        super(R.layout.item_talk, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ArticleInfoTalkListBean.ArticleTalkListBean item) {
        MyEaseImageView head = holder.getView(R.id.mi_user_pic);
        head.setShapeType(1);

        LinearLayout topTalkLl = (LinearLayout) holder.getView(R.id.item_talk_ll);
        TextView nickName = holder.getView(R.id.tv_account_nick_name);
        TextView newsContent = holder.getView(R.id.tv_news_content);
        TextView zanCount = holder.getView(R.id.item_article_zan_count);
        ImageView zanIv = holder.getView(R.id.item_article_zan_iv);
        ImageView commentIv = holder.getView(R.id.item_article_comment);
        ImageView deleteIv = holder.getView(R.id.item_article_delete);

        LinearLayout commentTalkRl = holder.getView(R.id.comment_talk_ll);
        RecyclerView commentRv = holder.getView(R.id.comment_item_rv);

        //二级评论
        List<ArticleInfoTalkListBean.ArticleTalkListBean.SonBean> son = item.son;
        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // keeps another comment's replies. The anonymous listener captures this bind's item and
        // holder.
        if (null != son && son.size() > 0) {

            ArticleInfoOtherTalkAdapter childCommentAdapter = new ArticleInfoOtherTalkAdapter(0, item.son);
            childCommentAdapter.OnChildSetCommentedClickListener(new ArticleInfoOtherTalkAdapter.CommentActionListener() {

                @Override
                public void onItemClick(final int position) {
                    // Replying to a reply passes this comment's id as the foreign key, the reply's
                    // id as the parent, and the reply author's name. A reply with no user gives no
                    // callback.
                    if (item.son.get(position).user != null){
                        listener.onCommentClick(item.id + "", item.son.get(position).id + "", item.son.get(position).user.nickname);
                    }
                }

                @Override
                public void onZanClick(int position) {
                    // Maps a reply's like to level 1 and sends both positions. For example, liking
                    // the third reply under the comment at row 5 gives onZanClick(5, 2, 1).
                    listener.onZanClick(holder.getLayoutPosition(), position, 1);
                }

                @Override
                public void onDeleteClick(int i) {
                    listener.onDeleteClick(holder.getLayoutPosition(), i, 1);
                }
            });
            commentRv.setLayoutManager(new LinearLayoutManager(mContext));
            commentRv.setAdapter(childCommentAdapter);
            commentRv.setVisibility(View.VISIBLE);

        } else {
            // With no replies the nested list is hidden, so a recycled row shows none.
            commentRv.setVisibility(View.GONE);
        }

        newsContent.setText(item.status == 0 ? "原评论已删除" : item.content);
        // Status 0 marks a deleted comment: its text becomes a placeholder, and its action row is
        // hidden but still takes up space.
        commentTalkRl.setVisibility(item.status == 0 ? View.INVISIBLE : View.VISIBLE);

        ImageLoader2.getInstance().loadImage(mContext, item.user != null? item.user.avatar : "", head, R.drawable.default_avatar);

        nickName.setText(item.user != null ? item.user.nickname : "用户");
        // Bold is set on the paint, so it covers the whole name.
        nickName.getPaint().setFakeBoldText(true);
        nickName.setTextColor(UserPrefs.isNightMode() ? ContextCompat.getColor(mContext, R.color.colorWhite):ContextCompat.getColor(mContext, R.color.colorText));

        //如果显示删除按钮
        if (null != item.user){
            // Only the comment's author sees delete. With no user the button keeps its earlier
            // visibility.
            deleteIv.setVisibility(item.user.id == UserPrefs.getUserId() ? View.VISIBLE : View.GONE);
        }

        zanCount.setText(item.like_count + "");
        zanCount.setVisibility(item.like_count == 0 ? View.GONE : View.VISIBLE);

        if (item.is_like == 0) {
            zanIv.setImageResource(UserPrefs.isNightMode()  ? zanIcons[1] : zanIcons[0]);
        } else {
            zanIv.setImageResource(zanIcons[2]);
        }

        zanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level 0 with a reply position of 0 marks a like on the comment itself, not on a
                // reply.
                listener.onZanClick(holder.getLayoutPosition(), 0, 0);
            }
        });

        commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //热点id 评论id 父级comment昵称
                if (item.user != null){
                    // For a top-level comment the same id goes in as both foreign key and parent,
                    // so the new reply attaches directly to this comment.
                    listener.onCommentClick(item.id + "",item.id + "", item.user.nickname);
                }
            }
        });
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(holder.getLayoutPosition(), 0, 0);
            }
        });
        // Tapping the row body starts a reply, the same as the comment icon.
        topTalkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.user != null){
                    listener.onCommentClick(item.id + "", item.id + "", item.user.nickname);
                }
            }
        });
    }

    /**
     * Implemented by the hosting screen. Every position passed in is a layout position read at tap
     * time.
     */
    public interface TalkActionListener {
        void onCommentClick(String foreignKey, String parentId, String parentName); //第一流二级评论都需要的

        void onZanClick(int poition, int i, int currentLevel);
        void onDeleteClick(int position, int i, int currentLevel);
    }

    public void setOnSetCommentedClickListener(TalkActionListener listener) {
        this.listener = listener;
    }


}
