/*
 * Binds one reply row under a top-level comment: avatar, a spanned "name 回复 parent name" header,
 * the reply text, a like count and icon, and a delete button. Each bind reads the night-mode flag
 * and the current user id from UserPrefs, so a row reflects changes to them only when it is
 * rebound. This adapter handles no clicks itself. It passes each tap, with the row's layout
 * position, to the one CommentActionListener set through OnChildSetCommentedClickListener, and
 * that listener must be set before the first tap. ArticleInfoTalkAdapter creates one of these per
 * top-level comment and maps the positions back into that comment's son list.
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
import com.selsanex.toushi.bean.ArticleInfoTalkListBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.MyEaseImageView;

import java.util.List;

public class ArticleInfoOtherTalkAdapter extends BaseQuickAdapter<ArticleInfoTalkListBean.ArticleTalkListBean.SonBean, BaseViewHolder> {
    public CommentActionListener listener;
    /**
     * Like icons, indexed as convert uses them: 0 for not liked in day mode, 1 for not liked in
     * night mode, 2 for liked in either mode.
     */
    private int[] zanIcons = new int[]{R.drawable.item_article_zan_iv, R.drawable.item_article_zan_iv_anye, R.drawable.item_article_zan_selected_iv};
    public ArticleInfoOtherTalkAdapter(int layoutResId, @Nullable List<ArticleInfoTalkListBean.ArticleTalkListBean.SonBean> data) {
        super(R.layout.item_talk_reply, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ArticleInfoTalkListBean.ArticleTalkListBean.SonBean item) {
        MyEaseImageView head = holder.getView(R.id.mi_user_pic);
        head.setShapeType(1);

        LinearLayout topTalkLl = (LinearLayout) holder.getView(R.id.item_talk_ll);
        TextView nickName = holder.getView(R.id.tv_account_nick_name);
        TextView newsContent = holder.getView(R.id.tv_news_content);
        TextView zanCount = holder.getView(R.id.item_article_zan_count);
        ImageView zanIv = holder.getView(R.id.item_article_zan_iv);
        ImageView commentIv = holder.getView(R.id.item_article_comment);
        LinearLayout commentTalkRl = holder.getView(R.id.comment_talk_ll);
        ImageView deleteIv = holder.getView(R.id.item_article_delete);

        // A status of 0 marks a deleted reply. Its text is replaced by a fixed placeholder, and
        // the action row is hidden further down.
        newsContent.setText(item.status == 0 ? "原评论已删除" : item.content);

        ImageLoader2.getInstance().loadImage(mContext, item.user != null ? item.user.avatar : "", head, R.drawable.default_avatar);

        // Builds one spanned line from three parts: the replier's name, bold in the theme text
        // color; the joining word in light gray; then the parent's name, bold again. A missing
        // user shows a fixed fallback name, and a missing parent shows nothing after the joining
        // word.
        nickName.setText(cn.melvirio.aframework.response.SpannableStringUtils.getBuilder(item.user != null ? item.user.nickname : "用户")
                .setForegroundColor(UserPrefs.isNightMode() ? ContextCompat.getColor(mContext, R.color.colorWhite):ContextCompat.getColor(mContext, R.color.colorText))
                .setBold()
                .append(" 回复 ")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextLighterGray))
                .append(item.parent == null ? "" : item.parent.nickname) //内容,可以通过append()
                .setForegroundColor(UserPrefs.isNightMode() ? ContextCompat.getColor(mContext, R.color.colorWhite):ContextCompat.getColor(mContext, R.color.colorText))
                .setBold()
                .create()); //将 spannableBuilder 传递给 spannableString

        // INVISIBLE rather than GONE keeps the row at the same height for deleted replies.
        commentTalkRl.setVisibility(item.status == 0 ? View.INVISIBLE : View.VISIBLE);

        //如果显示删除按钮
        if (null != item.user){
            // Only the reply's own author sees the delete button. When user is null this line is
            // skipped and the button keeps its earlier visibility.
            deleteIv.setVisibility(item.user.id == UserPrefs.getUserId() ? View.VISIBLE : View.GONE);
        }

        zanCount.setText(item.like_count + "");
        // A count of 0 hides the number and leaves only the icon.
        zanCount.setVisibility(item.like_count == 0 ? View.GONE : View.VISIBLE);

        if (item.is_like == 0) {
            zanIv.setImageResource(UserPrefs.isNightMode()  ? zanIcons[1] : zanIcons[0]);
        } else {
            zanIv.setImageResource(zanIcons[2]);
        }

        // The position is read when the tap happens, not when the row is bound, so it is the row's
        // current place in the list. The row body and the comment icon both report onItemClick.
        topTalkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.getLayoutPosition());
            }
        });

        zanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onZanClick(holder.getLayoutPosition());
            }
        });
        commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.getLayoutPosition());
            }
        });
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Every callback gets the reply's position within this adapter's list, which is the parent
     * comment's son list, not the outer comment list.
     */
    public interface CommentActionListener {

        void onItemClick(int position);
        void onZanClick(int position);
        void onDeleteClick(int position);

    }

    public void OnChildSetCommentedClickListener(CommentActionListener listener) {
        this.listener = listener;
    }
}
