/*
 * Binds bill rows, each with a title, the pay time, the amount prefixed with a minus sign, and a
 * status link. recordable_type decides what the row does. Types "4" and "5" show a details link
 * that opens PreferentialOrderActivity with the bill's id. Type "2" opens the article page when
 * the row is tapped. All other types show the invoice state, and taps on it go to the
 * BillItemClickListener set through setOnBillItemClickListener.
 */
package com.selsanex.toushi.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.BillListBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.PreferentialOrderActivity;

import java.util.List;

/**
 * 账单列表
 */
public class BillAdapter extends BaseQuickAdapter<BillListBean.CostumListBean, BaseViewHolder> {
    public BillItemClickListener listener;
    public BillAdapter(int layoutResId, @Nullable List<BillListBean.CostumListBean> data) {
        super(R.layout.bill_item, data);
    }

    @Override
    protected void convert(final  BaseViewHolder holder, final BillListBean.CostumListBean item) {
        TextView title = (TextView) holder.getView(R.id.tv_reward_nick_name);
        TextView time = (TextView) holder.getView(R.id.tv_reward_time);
        TextView price = (TextView) holder.getView(R.id.tv_reward_price);
        TextView status = (TextView) holder.getView(R.id.invoice_stata);
        title.setText(item.title);
        time.setText(item.pay_time);
        // Every amount is shown as money paid out: money "30" displays as "-30".
        price.setText("-" + item.money);

        // Each branch first resets bold and color, because a recycled row may still have the
        // highlighted style of an uninvoiced bill.
        if(item.recordable_type.equals("4")) {
            status.getPaint().setFakeBoldText(false);
            status.setTextColor(UserPrefs.isNightMode()  ? mContext.getResources().getColor(R.color.colorWhite): mContext.getResources().getColor(R.color.colorTextLighterGray));
            status.setText("查看详情");
        } else if(item.recordable_type.equals("5")) {
            status.getPaint().setFakeBoldText(false);
            status.setTextColor(UserPrefs.isNightMode()  ? mContext.getResources().getColor(R.color.colorWhite): mContext.getResources().getColor(R.color.colorTextLighterGray));
            status.setText("查看详情");
        } else {
            status.getPaint().setFakeBoldText(false);
            status.setTextColor(UserPrefs.isNightMode()  ? mContext.getResources().getColor(R.color.colorWhite): mContext.getResources().getColor(R.color.colorTextLighterGray));
            // invoice_status "0" (not yet invoiced) is the only state drawn bold in the main
            // highlight color, which marks it as the action to take. Values "1", "2" and "3" show
            // pending, issued and failed, and any other value keeps the previous text.
            if (item.invoice_status.equals("0")) {
                status.setText("开发票");
                status.getPaint().setFakeBoldText(true);
                status.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
            } else if(item.invoice_status.equals("1")) {
                status.setText("待开票");
            } else if (item.invoice_status.equals("2")) {
                status.setText("已开票");
            } else if (item.invoice_status.equals("3")) {
                status.setText("开票失败");
            }
        }
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.recordable_type.equals("4")) {
                   // The order screen receives the bill's id as a string extra.
                   mContext.startActivity(new Intent(mContext, PreferentialOrderActivity.class).putExtra("id","" + item.id));
                } else if(item.recordable_type.equals("5")) {
                    mContext.startActivity(new Intent(mContext, PreferentialOrderActivity.class).putExtra("id","" + item.id));
                } else {
                    // Other record types send the layout position so the screen can start
                    // invoicing for that bill.
                    listener.onInvoiceClick(holder.getLayoutPosition());
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" opens the article by recordable_id, while "4" and "5" open the order by
                // the bill's own id. Other types do nothing on a row tap.
                if (item.recordable_type.equals("2")) { //文章
                    mContext.startActivity(new Intent(mContext, ArticalInfoActivity.class).putExtra("id",item.recordable_id));
                } else if(item.recordable_type.equals("4")) {
                    mContext.startActivity(new Intent(mContext, PreferentialOrderActivity.class).putExtra("id","" + item.id));
                } else if(item.recordable_type.equals("5")) {
                    mContext.startActivity(new Intent(mContext, PreferentialOrderActivity.class).putExtra("id","" + item.id));
                }
            }
        });
    }

    public interface BillItemClickListener{
        void onInvoiceClick(int position);
    }
    public void setOnBillItemClickListener(BillItemClickListener listener){
            this.listener=listener;
    }
}
