// Stand-in for the smarttop JD-style address selector (not served): a dialog at the bottom of the
// screen where the user picks province, city, county and street level by level. Each level shows
// as a tab ("请选择" until picked; a tap goes back to it) over the list of that level; picking an
// area without a level below ends the pick and tells the listeners.
package com.smarttop.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.db.manager.AddressDictManager;

import java.util.List;

public class BottomDialog extends Dialog {

    private static final int LEVELS = 4;
    private final AddressDictManager dict;
    private final TextView[] tabs = new TextView[LEVELS];
    private final View indicator;
    private final LinearLayout list;
    /** The {code, name} picked at each level, null where nothing is picked. */
    private final String[][] picked = new String[LEVELS][];
    private final int[] positions = new int[LEVELS];
    private int level;
    private float textSize = 14;
    private int selectedColor = Color.parseColor("#E4393C");
    private int unSelectedColor = Color.parseColor("#333333");
    private OnAddressSelectedListener listener;
    private AddressSelector.OnDialogCloseListener closeListener;
    private AddressSelector.onSelectorAreaPositionListener positionListener;

    public BottomDialog(Context context) {
        super(context);
        // Every list comes from the small built-in table, so only those few areas can be picked,
        // while the library offers every area of China.
        dict = new AddressSelector(context).getAddressDictManager();
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout head = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextColor(unSelectedColor);
        title.setPadding(15 * dp, 12 * dp, 15 * dp, 12 * dp);
        head.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(unSelectedColor);
        close.setPadding(15 * dp, 12 * dp, 15 * dp, 12 * dp);
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.dialogclose();
            }
        });
        head.addView(close);
        root.addView(head);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < LEVELS; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(15 * dp, 8 * dp, 15 * dp, 8 * dp);
            tabs[i].setOnClickListener(v -> {
                level = tabLevel;
                refresh();
            });
            tabRow.addView(tabs[i]);
        }
        root.addView(tabRow);
        indicator = new View(context);
        indicator.setBackgroundColor(selectedColor);
        root.addView(indicator, new LinearLayout.LayoutParams(0, 2 * dp));
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300 * dp));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refresh();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        this.closeListener = listener;
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        this.positionListener = listener;
    }

    /** Text size in sp of the tabs and the list. */
    public void setTextSize(float sp) {
        textSize = sp;
        refresh();
    }

    public void setIndicatorBackgroundColor(int colorId) {
        indicator.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setTextSelectedColor(int colorId) {
        selectedColor = ContextCompat.getColor(getContext(), colorId);
        refresh();
    }

    public void setTextUnSelectedColor(int colorId) {
        unSelectedColor = ContextCompat.getColor(getContext(), colorId);
        refresh();
    }

    /** Opens the selector on an earlier pick, given by its codes (empty or null = not picked). */
    public void setDisplaySelectorArea(String provinceCode, int provincePosition, String cityCode, int cityPosition,
                                       String countyCode, int countyPosition, String streetCode, int streetPosition) {
        String[] codes = {provinceCode, cityCode, countyCode, streetCode};
        int[] given = {provincePosition, cityPosition, countyPosition, streetPosition};
        level = 0;
        for (int i = 0; i < LEVELS; i++) {
            picked[i] = null;
        }
        for (int i = 0; i < LEVELS; i++) {
            for (String[] area : dict.children(i == 0 ? null : picked[i - 1][0])) {
                if (area[0].equals(codes[i])) {
                    picked[i] = area;
                    positions[i] = given[i];
                }
            }
            if (picked[i] == null) {
                break;
            }
            level = dict.children(picked[i][0]).isEmpty() ? i : i + 1;
        }
        refresh();
    }

    private void pick(int position, String[] area) {
        picked[level] = area;
        positions[level] = position;
        for (int i = level + 1; i < LEVELS; i++) {
            picked[i] = null;
            positions[i] = 0;
        }
        boolean last = level == LEVELS - 1 || dict.children(area[0]).isEmpty();
        if (!last) {
            level++;
        }
        refresh();
        if (last) {
            if (positionListener != null) {
                positionListener.selectorAreaPosition(positions[0], positions[1], positions[2], positions[3]);
            }
            if (listener != null) {
                Province province = picked[0] == null ? null : new Province();
                City city = picked[1] == null ? null : new City();
                County county = picked[2] == null ? null : new County();
                Street street = picked[3] == null ? null : new Street();
                if (province != null) { province.code = picked[0][0]; province.name = picked[0][1]; }
                if (city != null) { city.code = picked[1][0]; city.name = picked[1][1]; }
                if (county != null) { county.code = picked[2][0]; county.name = picked[2][1]; }
                if (street != null) { street.code = picked[3][0]; street.name = picked[3][1]; }
                listener.onAddressSelected(province, city, county, street);
            }
        }
    }

    /** Shows the tabs up to the current level and the areas of the current level. */
    private void refresh() {
        for (int i = 0; i < LEVELS; i++) {
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null ? picked[i][1] : "请选择");
            tabs[i].setTextColor(i == level ? selectedColor : unSelectedColor);
            tabs[i].setTextSize(textSize);
        }
        list.removeAllViews();
        int dp = (int) getContext().getResources().getDisplayMetrics().density;
        List<String[]> areas = dict.children(level == 0 ? null : picked[level - 1][0]);
        for (int i = 0; i < areas.size(); i++) {
            final int position = i;
            final String[] area = areas.get(i);
            TextView row = new TextView(getContext());
            row.setText(area[1]);
            row.setTextSize(textSize);
            row.setTextColor(picked[level] != null && picked[level][0].equals(area[0]) ? selectedColor : unSelectedColor);
            row.setPadding(15 * dp, 10 * dp, 15 * dp, 10 * dp);
            row.setOnClickListener(v -> pick(position, area));
            list.addView(row);
        }
        // Once laid out, the indicator sits under the tab of the current level.
        TextView tab = tabs[level];
        tab.post(() -> {
            indicator.setTranslationX(tab.getLeft());
            indicator.getLayoutParams().width = tab.getWidth();
            indicator.requestLayout();
        });
    }
}
