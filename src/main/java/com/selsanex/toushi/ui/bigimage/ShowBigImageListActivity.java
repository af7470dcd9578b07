/*
 * Shows a list of image URLs from the intent full screen, one page per image, with a position
 * counter. handleIntent must run before initView, because the adapter's count and the counter text
 * both read images. Each page is a bare ImageView that is built when the pager asks for it and
 * removed when the pager drops it. initView picks the starting page and fills the counter itself,
 * so the counter is filled even when the pager reports no page change.
 */
package com.selsanex.toushi.ui.bigimage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen gallery of the "images" extra (a list of image URLs), opened at index "page". Swiping
 * pages through them with a "n/total" counter; a tap on an image closes the gallery.
 */
public class ShowBigImageListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private TextView indicator;
    private List<String> images;
    private int page;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_show_big_image_list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleIntent(Intent intent) {
        images = (List<String>) intent.getSerializableExtra("images");
        // A missing extra becomes an empty list, so getCount and the counter never read null and
        // the pager simply has no pages.
        if (images == null) images = new ArrayList<>();
        // An out-of-range start index is clamped by ViewPager.setCurrentItem to the valid range.
        page = intent.getIntExtra("page", 0);
    }

    @Override
    public void initView() {
        pager = findViewById(R.id.big_image_pager);
        indicator = findViewById(R.id.big_image_indicator);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object returned by instantiateItem is the page view itself, so identity is
                // enough to match them.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each image is fetched only when its page is built, so pages far from the current
                // one are not loaded.
                ImageLoader2.getInstance().displayImage(activity, images.get(position), image);
                // Tapping anywhere on the image closes the whole gallery.
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object handed back here is the ImageView made in instantiateItem.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(page);
        // The pager's current item is read back rather than using page, so a clamped start index
        // is what the counter shows.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based and shown one-based; for example, position 2 of 5 images shows
        // 3/5.
        indicator.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
