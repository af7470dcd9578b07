/*
 * Draws a sticky category header over the top of a RecyclerView and reports when the category at
 * the top changes. On each draw, onDrawOver takes the first visible item's tag and draws that
 * item's titlename through drawHeader. When that item is the last one of its category and is
 * scrolling off, the canvas is shifted up so the next category pushes the header out. The last
 * reported tag is kept in the static currentTag, and each change is passed to the listener as an
 * integer.
 */
package com.selsanex.toushi.pop.categorypop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header height in pixels. It is the threshold for the push-up effect and also the exact
     * measured height whenever the header layout's height is a fixed size.
     */
    private int headerHeight;
    private LayoutInflater inflater;
    private List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> items;
    /**
     * Static, so its value is shared by every instance. onDrawOver compares against it and calls
     * the listener only when the top tag differs, so setCurrentTag decides whether the next draw
     * reports a change.
     */
    public static String currentTag = "0";

    private CategorySelectListener listener;

    ItemHeaderDecoration(Context context, List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> items) {
        this.items = items;

        Paint paint = new Paint();

        // 40dp converted with the screen density. For example, at density 3 this is 120 pixels.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics());

        //title字体大小
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        //抗锯齿
        paint.setAntiAlias(true);

        inflater = LayoutInflater.from(context);
    }

    public static void setCurrentTag(String cTag){currentTag = cTag;}

    void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the list reference and returns this so calls can be chained. Nothing is redrawn
     * until the next onDrawOver.
     */
    public ItemHeaderDecoration setItems(List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> items) {
        this.items = items;
        return this;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass. The fragment's GridLayoutManager
        // is one.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //第一个可见的position
        int currentPos = layoutManager.findFirstVisibleItemPosition();

        // This local shadows the static field, so from here on this.currentTag refers to the
        // static value.
        String currentTag = items.get(currentPos).tag;

        View currentHeader = parent.findViewHolderForLayoutPosition(currentPos).itemView;
        boolean flag = false;

        //当第一个可见的Item和下一个item的tag不同时表示有头部
        if (currentPos + 1 < items.size() && !TextUtils.equals(items.get(currentPos).tag, items.get(currentPos+1).tag)) {
            currentTag = items.get(currentPos).tag;


            //最后一个是Title的情况
            if (items.get(currentPos).isTitle) {

            }else {
                //当前第一个可见的Item最底端
                if ((currentHeader.getHeight() + currentHeader.getTop()) < headerHeight) {
                    // Example: with headerHeight 120, an item with top -50 and height 100 has its
                    // bottom at 50. That is below 120, so the canvas moves by 50 - 120 = -70 and
                    // the header slides up with the item.
                    flag = true;
                    // The canvas state is saved so the translation affects only this header and
                    // can be undone after it is drawn.
                    c.save();
                    //将画布正方向上移动
                    c.translate(0, currentHeader.getHeight() + currentHeader.getTop() - headerHeight);
                }
            }
        }
        //开始绘制Header
        drawHeader(parent, currentPos, c);
        // Restores only when save was called above, keeping save and restore paired.
        if (flag) {
            c.restore();
        }

        ///滚动的情况 比较调用onCategoryChanged方法

        if (!TextUtils.equals(currentTag,this.currentTag)){
            // The static value is updated before the listener runs. Tags are parsed with
            // Integer.valueOf, so they must be digit strings such as those from
            // SpecialChildFragment.buildItems.
            this.currentTag  = currentTag;
            listener.onCategoryChanged(Integer.valueOf(currentTag),false);
        }
    }

    //?不是很理解为什么这里会自动match_parent 留个坑。
    private void drawHeader(RecyclerView parent, int position, Canvas c) {
        // The header is inflated again on every draw and is never attached. Passing parent with
        // attachToRoot false lets the inflater create layout params for the RecyclerView, which is
        // why the cast below works.
        View header = inflater.inflate(R.layout.item_popwin_enterprise_types_child_title, parent, false);
        TextView title = (TextView) header.findViewById(R.id.item_popwin_child_title);
        title.setText(items.get(position).titlename);
        //关键是这个ViewGroup.MarginLayoutParams 默认match_parent
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) header.getLayoutParams();
        // 如果layout为空,建立一个ItemDecoration高度和宽度的LayaoutParams
        if (params == null) {
            // Fallback when the inflated view has no params: full width, wrapping height.
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(params);
        }
        header.setLayoutParams(params);

        int widthSpec;
        int heightSpec;

        //自动测量包裹内容
        if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            // MATCH_PARENT takes exactly the RecyclerView's inner width, its width minus left and
            // right padding.
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
        }

        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            // A fixed layout height is ignored and replaced by headerHeight, so the push-up
            // threshold and the drawn height match.
            heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        }
        header.measure(widthSpec, heightSpec);
        // The header is laid out at the padding's top-left corner, so it draws at the top of the
        // list, shifted up when the canvas was translated.
        header.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + header.getMeasuredWidth(), parent.getPaddingTop() + header.getMeasuredHeight());
        header.draw(c);
    }
}
