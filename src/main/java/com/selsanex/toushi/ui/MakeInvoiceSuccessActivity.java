/*
 * Confirmation screen that takes an order id from its launching intent and sets its header. It
 * underlines a link that opens InvoiceInfoActivity for that order, while both back controls simply
 * close the screen.
 */
package com.selsanex.toushi.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.ui.fouth.activity.InvoiceInfoActivity;

public class MakeInvoiceSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.back_text)
    TextView back_text;
    @BindView(R.id.look_invoice)
    TextView look_invoice;

    private String orderId;

    @Override
    public void handleIntent(Intent intent) {
        // May be null if the caller sent no extra; it is passed on unchanged to
        // InvoiceInfoActivity.
        orderId = intent.getStringExtra("order_id");
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_make_invoice_success);
    }

    @Override
    public void initView() {
        head_title.setText("提交成功");
    }

    @Override
    public void initListeners() {
        look_invoice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
    }

    @OnClick({R.id.back_iv, R.id.back_text, R.id.look_invoice})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.back_text://返回
                finish();
                break;
            case R.id.look_invoice://查看发票
                // The order id is forwarded under the same "order_id" key it arrived with. This
                // screen then closes, so going back from the invoice page skips it.
                startActivity(new Intent(activity, InvoiceInfoActivity.class).putExtra("order_id", orderId));
                finish();
                break;
            default:
                break;
        }
    }
}
