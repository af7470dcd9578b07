/*
 * Binds a list of section beans to rows inflated from my_subscribe_item. setList swaps in a new
 * list together with a display mode and redraws every row. Each bound row forwards taps to a
 * detail listener with its position and category_id, and long presses to a drag listener with its
 * position and holder. A bean with a null title becomes a placeholder row with a fixed label, an
 * add icon and the accent color; other rows show their title in white or black depending on night
 * mode.
 */
package com.selsanex.toushi.widget.RecyclerviewTuoZhuai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MyCustomInfoBean;
import com.selsanex.toushi.net.UserPrefs;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabNewsHolder> {

    /**
     * Used both for inflating rows and for resolving text colors.
     */
    private final Context mContext;

    public class TabNewsHolder extends RecyclerView.ViewHolder {
        private TextView mTvTabCategory;
        private ImageView add_channel_or_key,my_subscribe_addorreduce_iv;
        private ImageView special_channel_iv;//专业频道图标

        public TabNewsHolder(View itemView) {
            super(itemView);
            mTvTabCategory = (TextView) itemView.findViewById(R.id.my_subscribe_tv_name);
            add_channel_or_key=(ImageView)itemView.findViewById(R.id.add_channel_or_key);
            my_subscribe_addorreduce_iv=(ImageView)itemView.findViewById(R.id.my_subscribe_addorreduce_iv);
            special_channel_iv=(ImageView)itemView.findViewById(R.id.special_channel_iv);

        }
    }

    /**
     * Display mode: 0 hides every row's add/reduce icon and any other value shows it. Only setList
     * changes it, so it starts at 0.
     */
    private int type;

    public TabAdapter(Context mContext,List<MyCustomInfoBean.SectionsBean> mTopBeanList) {
        super();
        this.mContext = mContext;
        this.mTopBeanList=mTopBeanList;
    }

    private List<MyCustomInfoBean.SectionsBean> mTopBeanList = null;

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built with null and filled later
        // through setList.
        return mTopBeanList != null ? mTopBeanList.size() : 0;
    }

    public void setList(List<MyCustomInfoBean.SectionsBean> mTopBeanList,int type) {
        this.mTopBeanList = mTopBeanList;
        this.type=type;
        // Rebinds all rows, so the new type reaches rows already on screen as well as new ones.
        notifyDataSetChanged();
    }

    public void setOnDetailClickListener(OnDetailClickLister listener) {
        onDetailClickListener = listener;
    }

    public interface OnDetailClickLister {
        void onItemClick(int posotion,int catId);
    }

    public void setOnItemDragListener(OnDragLister lister) {
        this.onDragLister = lister;
    }

    public interface OnDragLister {
        void onItemDrag(int position , TabNewsHolder holder);
    }

    private OnDetailClickLister onDetailClickListener;
    private OnDragLister onDragLister;

    @Override
    public void onBindViewHolder(final TabNewsHolder holder,  final int position) {

        // Both listeners are set again on every bind and keep the position from that bind. Set
        // both listeners before rows can be tapped, because they are called directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   onDetailClickListener.onItemClick(position,mTopBeanList.get(position).category_id);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                 onDragLister.onItemDrag(position,holder);
                 // Returning true consumes the long press, so the click listener does not also
                 // fire for the same gesture.
                 return true;
            }
        });


        //显示图标，
        holder.my_subscribe_addorreduce_iv.setVisibility(type==0? View.GONE:View.VISIBLE);
        // Shown only when is_profession is exactly 1; any other value hides it. Both cases are set
        // because holders are reused.
        holder.special_channel_iv.setVisibility(mTopBeanList.get(position).is_profession==1? View.VISIBLE:View.GONE);



        // Each branch sets the label, the add icon's visibility and the color, so a recycled
        // holder keeps nothing from its previous row.
        if(mTopBeanList.get(position).title==null){
            holder.mTvTabCategory.setText("自定义频道");
            holder.add_channel_or_key.setVisibility(View.VISIBLE);
            holder.mTvTabCategory.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));

        }else{
            holder.mTvTabCategory.setText(mTopBeanList.get(position).title);
            holder.add_channel_or_key.setVisibility(View.GONE);
            if(mContext!=null){
                // Night mode uses white text and day mode uses black; with no context the color is
                // left as it was.
                if(UserPrefs.isNightMode()){

                    holder.mTvTabCategory.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }else{
                    holder.mTvTabCategory.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                }

            }


        }








    }

    @Override
    public TabNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the row gets layout params from the RecyclerView but is not
        // added to it, since the RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.my_subscribe_item, parent, false);
        TabNewsHolder holder = new TabNewsHolder(inflate);
        return holder;
    }

}
