/*
 * Bottom, full-width dialog showing a single wheel of strings and returning the chosen one through
 * an EventCallback. createDialog builds the views and registers the dialog as the wheel's change
 * listener. setTitleAndItems then fills the title and wheel and shows the dialog, so it depends on
 * createDialog having assigned titleView. Scrolling updates selectedIndex, and confirm dispatches
 * the request code, that index and its string before dismissing.
 */
package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.widget.wheel.WheelView;
import cn.melvirio.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.melvirio.aframework.widget.wheel.listener.OnWheelChangedListener;

import java.util.List;

public class StringWheelDialog extends BaseDialog implements OnWheelChangedListener {

    private TextView titleView, cancelButton, confirmButton;
    private WheelView wheelView;

    /**
     * Passed back as the first dispatch argument, so one callback can tell several dialogs apart.
     */
    private int requestCode; // 请求码
    private List<String> items; // 数据集合
    private ArrayWheelAdapter<String> adapter; // 适配器
    /**
     * Index into items; reset to 0 on each new list and updated as the wheel turns.
     */
    private int selectedIndex; // 选中位置

    public StringWheelDialog(Context context, EventCallback listener, int requestCode) {
        super(context, listener);
        this.requestCode = requestCode;
    }

    private void updateAdapter(List<String> items) {
        // An empty adapter is set first, so a null or empty list clears any previous entries
        // instead of leaving them visible.
        wheelView.setAdapter(new ArrayWheelAdapter<String>(context, new String[0]));
        if (items != null && items.size() > 0) {
            String[] data = new String[items.size()];
            items.toArray(data);
            adapter = new ArrayWheelAdapter<>(context, data);
            wheelView.setAdapter(adapter);
            selectedIndex = 0;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Tracks the wheel's latest position, so confirm needs no query of the wheel.
        selectedIndex = newValue;
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_string_wheel, null);
        titleView = view.findViewById(R.id.tv_dialog_title);

        cancelButton = view.findViewById(R.id.tv_dialog_cancel);
        cancelButton.setOnClickListener(this);

        confirmButton = view.findViewById(R.id.tv_dialog_confirm);
        confirmButton.setOnClickListener(this);

        wheelView = view.findViewById(R.id.mWheelView);
        wheelView.addChangingListener(this);
        
        return createMatchWidthDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_confirm) {// 确认
            // With a null or empty list, confirm only dismisses, and items.get is never reached.
            // Example: items ["A","B"], wheel moved to 1, dispatches (requestCode, 1, "B").
            if (items != null && items.size() > 0 && callbackListener != null) {
                callbackListener.dispatch(requestCode, selectedIndex, items.get(selectedIndex));
            }
        }
        dismissDialog();
    }

    /**
     * titleView is only assigned in createDialog, so this must run after the dialog view has been
     * built.
     */
    public void setTitleAndItems(String title, List<String> items) {
        titleView.setText(title);
        selectedIndex = 0;
        this.items = items;
        updateAdapter(items);
        showDialog();
    }
}
