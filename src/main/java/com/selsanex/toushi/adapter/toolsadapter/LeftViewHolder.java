/*
 * Looks up its views once in the constructor and recolors them on every bind. The colors come from
 * the item's isSelected flag and the night-mode preference, which is read again on each bind.
 */
package com.selsanex.toushi.adapter.toolsadapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SortBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.widget.ColorRelativeLayout;

/**
 * Left category row. Its colors depend on both the item's isSelected flag and
 * UserPrefs.isNightMode().
 */
public class LeftViewHolder extends SimpleViewHolder<SortBean> {
    private TextView nameView;
    private View divider;
    private ColorRelativeLayout rootLayout;
    /**
     * The row view's context, kept so color resources can be resolved during binding.
     */
    private Context viewContext;

    /**
     * Passing a non-null adapter lets row taps reach that adapter's listeners through
     * SimpleViewHolder.
     */
    public LeftViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortBean> adapter) {
        super(itemView, adapter);
        nameView = (TextView) itemView.findViewById(R.id.tv_left);
        divider  = itemView.findViewById(R.id.view);
        rootLayout = (ColorRelativeLayout)itemView.findViewById(R.id.rl_left);
        viewContext = itemView.getContext();
    }

    @Override
    protected void onBind(SortBean item) {
        nameView.setText(item.bigSortName);
        // Only the selected row shows the divider. Its text color is the same in both modes; only
        // the background changes.
        if (item.isSelected) {
            divider.setVisibility(View.VISIBLE);
            if (UserPrefs.isNightMode()) {
                rootLayout.setBackgroundColor(viewContext.getResources().getColor(R.color.color_323439));
                nameView.setTextColor(viewContext.getResources().getColor(R.color.color_b4a375));
            }else {
                nameView.setTextColor(viewContext.getResources().getColor(R.color.color_b4a375));
                rootLayout.setBackgroundColor(viewContext.getResources().getColor(R.color.colorWhite));
            }
        }
        else {
            // Each branch sets both the background and the text color, because a recycled row may
            // still carry the other state's colors. Rows pick up a change of night mode only when
            // they are rebound.
            divider.setVisibility(View.GONE);
            if (UserPrefs.isNightMode()) {
                rootLayout.setBackgroundColor(viewContext.getResources().getColor(R.color.color_191b21));
                nameView.setTextColor(viewContext.getResources().getColor(R.color.colorWhite));
            }else {
                nameView.setTextColor(viewContext.getResources().getColor(R.color.color_666666));
                rootLayout.setBackgroundColor(viewContext.getResources().getColor(R.color.color_ededed));
            }
        }
    }
}
