/*
 * Displays one company's details: handleIntent stores the logo URL, name and HTML description from
 * the launching Intent, and initListeners then puts them into an underlined title, a logo image
 * and a WebView. initListeners reads only those stored fields, so it needs handleIntent to have
 * run first. Taps are routed through onClick: back closes the screen, the logo opens a full-screen
 * image viewer, and the title opens a search keyed by the company name.
 */
package com.selsanex.toushi.ui.third.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.ui.bigimage.ShowBigImageListActivity;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/*******************************************************
 * 功能模块：公司简介
 *******************************************************/
public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_iv) ImageView back_iv;
    @BindView(R.id.head_title) TextView head_title;
    @BindView(R.id.company_info_iv) ImageView company_info_iv;

    @BindView(R.id.company_info_title) TextView company_info_title;

    @BindView(R.id.company_info_content) WebView company_info_content;

    private  String logoUrl;
    private String companyName, information;

    @Override
    public void initView() {
        head_title.setText("公司详情");

        // setFlags replaces the paint's whole flag set rather than adding to it, so anti-aliasing
        // has to be switched back on in the next step.
        company_info_title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        company_info_title.getPaint().setAntiAlias(true);
    }

    @Override
    @OnClick({R.id.back_iv, R.id.company_info_iv, R.id.company_info_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv: //返回
                finish();
                break;
            case R.id.company_info_iv:
                // With a null or empty logo URL there is nothing to enlarge, so the tap is
                // ignored.
                if(TextUtils.isEmpty(logoUrl)) return;
                List<String> imagelis = new ArrayList<>();
                imagelis.add(logoUrl);
                // The viewer gets a one-item list, so page 0 selects the logo; the cast holds
                // because the list was created as an ArrayList.
                startActivity(new Intent(activity, ShowBigImageListActivity.class).putExtra("page", 0).putExtra("images", (ArrayList<String>) imagelis));
                break;
            case R.id.company_info_title:
                // companyName is null here if the launching Intent carried no "name" extra.
                startActivity(new Intent(activity, MySubscribeSearchKeyActivity.class).putExtra("type", 2).putExtra("key", companyName));
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.company_info_activity);
    }

    @Override
    public void initListeners() {
        company_info_title.setText(companyName);
        // recurit_default is passed as the fallback image for when logoUrl is null or cannot be
        // loaded.
        ImageLoader2.getInstance().loadImage(activity,logoUrl,company_info_iv,R.drawable.recurit_default);
        // With no base URL, the wrapped HTML is rendered on its own; a null description becomes
        // the literal text "null" through string concatenation.
        company_info_content.loadDataWithBaseURL(null, getHtmlData(information), "text/html", "UTF-8", null);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Each missing extra leaves its field null, and nothing later checks for that except the
        // logo tap.
        logoUrl=intent.getStringExtra("logo");
        companyName=intent.getStringExtra("name");
        information=intent.getStringExtra("information");
    }

    /**
     * Wraps an HTML fragment in a full page: the viewport matches the device width with zoom
     * disabled, images shrink to fit the width, p and section get 30px line height and top
     * padding, every default margin is removed and body text is justified.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                +"<style>img{max-width: 100%; height:auto;}p{line-height:30px!important;padding:10px 0 0 0!important}section{line-height:30px!important;padding:10px 0 0 0!important}*{margin:0px;}</style></head>"
                + "<body style=text-align:justify;margin:0;>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

}
