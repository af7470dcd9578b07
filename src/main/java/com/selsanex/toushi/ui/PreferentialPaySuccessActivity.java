/*
 * Confirmation screen that keeps an order id from its launching intent and sets its header. It
 * offers two exits: the back icon just closes it, while the back text opens ManageAddressActivity
 * with that order id and then closes.
 */
package com.selsanex.toushi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.ui.fouth.activity.ManageAddressActivity;

public class PreferentialPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.back_text)
    TextView back_text;

    private String orderId;

    @Override
    public void handleIntent(Intent intent) {
        orderId = intent.getStringExtra("order_id");
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_preferential_pay_success);
    }

    @Override
    public void initView() {
        head_title.setText("购买成功");
    }


    @OnClick({R.id.back_iv, R.id.back_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.back_text://返回收货地址
                // The id goes out under the same "order_id" key it arrived with and may be null if
                // the launcher sent none.
                startActivity(new Intent(activity, ManageAddressActivity.class).putExtra("order_id", orderId));
                finish();
                break;
            default:
                break;
        }
    }
}
