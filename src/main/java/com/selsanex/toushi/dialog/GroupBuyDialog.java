/*
 * Lets the user pick one group-buy entry from a bottom-sheet list and returns it through the
 * callback. createDialog builds the ListView with an adapter that shares the groups list.
 * updateGroups refills that list in place and shows the dialog, and a tap dispatches event 0 with
 * the chosen bean before dismissing. updateGroups requires createDialog to have run, since it uses
 * the list and adapter made there.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;
import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.GroupBuyListBean;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    private ListView groupListView;
    private GroupBuyAdapter2 adapter;
    private List<GroupBuyListBean.ValidGroupsBean> groups;

    public GroupBuyDialog(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    public Dialog createDialog(Context context) {
        View rootView = View.inflate(context, R.layout.dialog_add_group_buy,null);
        groupListView = (ListView) rootView.findViewById(R.id.dialog_add_group_buy_lv);
        groups = new ArrayList<>();
        // The adapter holds this same list, which is why updateGroups changes its contents instead
        // of replacing it.
        adapter = new GroupBuyAdapter2(context,groups);

        groupListView.setAdapter(adapter);
        groupListView.setOnItemClickListener(this);
        return createMatchWidthDialog(rootView, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    /**
     * Clearing and then adding keeps the list object the adapter holds; an empty list shows an
     * empty sheet.
     */
    public void updateGroups(List<GroupBuyListBean.ValidGroupsBean> list){
        groups.clear();
        groups.addAll(list);
        adapter.notifyDataSetChanged();

        showDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes groups directly, which holds because createDialog adds no header rows
        // to the ListView.
        callbackListener.dispatch(0,groups.get(position));
        dismissDialog();
    }

    class GroupBuyAdapter2 extends ZmListAdapter<GroupBuyListBean.ValidGroupsBean> {

        public GroupBuyAdapter2(Context context, List<GroupBuyListBean.ValidGroupsBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_dialog_add_group_buy;
        }

        @Override
        public void convert(ZmViewHolder holder, GroupBuyListBean.ValidGroupsBean data, int position) {
            TextView item_add_tv = (TextView) holder.findView(R.id.item_add_tv);
            TextView itme_add_time = (TextView) holder.findView(R.id.item_add_time);
            // Each row shows valid_num inside the label and end_time after the expiry prefix; for
            // example, valid_num 3 gives a label ending in （3）.
            item_add_tv.setText("添加子账号可用（"+data.valid_num+"）");
            itme_add_time.setText("到期时间："+data.end_time);
        }
    }
}
