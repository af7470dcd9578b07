/*
 * Sets the bill layout, gives the title bar its text and back action, then places a BillFragment
 * built with type 1 in the bill_fl container.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.ui.fouth.fragment.BillFragment;

/**
 * 我的账单: hosts the bill list (BillFragment of type 1, the user's payments) under a title bar.
 */
public class BillActivity extends BaseActivity {

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_bill);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title)).setText("我的账单");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
    }

    @Override
    public void initListeners() {
        // replace rather than add, so only one BillFragment sits in bill_fl even if this runs
        // again.
        fragmentManager.beginTransaction().replace(R.id.bill_fl, BillFragment.newInstance(1)).commit();
    }
}
