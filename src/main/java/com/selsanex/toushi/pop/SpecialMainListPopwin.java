/*
 * The base of the four filter popups. onCreatePopupWindow builds the list, its adapter and the
 * close bar. Subclasses turn their beans into rows through setRows, and choose updates the
 * selection, redraws and reports it. All three steps share rows, adapter and selectedId, and rows
 * must exist before setRows runs.
 */
package com.selsanex.toushi.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.popwin.BasePopWin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专区筛选条件的单选列表（地区、行业、时间、模块）。A tap on a row chooses it, a tap on the chosen row
 * clears the choice; either way the callback gets dispatch(0, id, name), ("", "") when cleared, and
 * the popup closes.
 */
abstract class SpecialMainListPopwin extends BasePopWin {

    /** Each row is {id, name}. */
    private List<String[]> rows;
    private BaseQuickAdapter<String[], BaseViewHolder> adapter;
    /**
     * An empty string means nothing is chosen; convert ticks only the row whose id equals this
     * value.
     */
    private String selectedId = "";

    SpecialMainListPopwin(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    public PopupWindow onCreatePopupWindow(Context context) {
        View view = View.inflate(context, R.layout.popwin_special_main_list, null);
        RecyclerView listView = view.findViewById(R.id.pop_list_rv);
        // The adapter holds this same list object, so setRows changes it in place instead of
        // replacing it.
        rows = new ArrayList<>();
        adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_popwin_enterprise_types_child, rows) {
            @Override
            protected void convert(BaseViewHolder helper, String[] row) {
                ((CheckBox) helper.getView(R.id.item_popwin_modular_checkbox)).setChecked(TextUtils.equals(row[0], selectedId));
                helper.setText(R.id.item_popwin_modular_title, row[1]);
                // The listener is set on every bind so that it captures the row currently shown in
                // a recycled view.
                helper.getConvertView().setOnClickListener(v -> choose(row));
            }
        };
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        view.findViewById(R.id.pop_bottom).setOnClickListener(v -> dismissPop());
        return buildPopupWindow(view);
    }

    private void choose(String[] row) {
        // Example: with selectedId "7", tapping row {"7", name} clears the choice to "" and
        // dispatches (0, "", ""). Tapping {"9", name} selects "9" and dispatches (0, "9", name).
        boolean clear = TextUtils.equals(row[0], selectedId);
        selectedId = clear ? "" : row[0];
        adapter.notifyDataSetChanged();
        callback.dispatch(0, selectedId, clear ? "" : row[1]);
        dismissPop();
    }

    /** Replaces the rows; the choice is kept by id. */
    void setRows(List<String[]> newRows) {
        // onCreatePopupWindow must have run first, because rows and the adapter are created there.
        // A chosen id that is missing from the new rows stays selected, but no box is ticked.
        rows.clear();
        rows.addAll(newRows);
        adapter.notifyDataSetChanged();
    }
}
