/*
 * Header for SmartRefreshLayout that works like MyRefreshFooter but reacts to pull-down states.
 * Drag progress in onMoving scales the image from nothing up to 0.8, and at full pull it swaps in
 * the loading drawable and shows the second image, once per crossing. The Refreshing state starts
 * an endless rotation. onFinish ends the rotation and resets the flag and second image for the
 * next pull.
 */
package com.selsanex.toushi.widget.smartfreshview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvirio.aframework.response.ToastUtils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.selsanex.toushi.R;

/**
 * 下拉刷新的Header
 */

public   class MyRefreshHeader  extends LinearLayout implements RefreshHeader {

    private ImageView mImage;
    private ImageView mImage_squater;
    /**
     * Rotates from 360 to 0 degrees every 1200 ms and repeats forever. Only onFinish stops it.
     */
    private ObjectAnimator animator;
    /**
     * Set when progress reaches 1 and cleared when it drops below 1 or refresh finishes, so the
     * swap in onMoving happens once per crossing.
     */
    private boolean  hasSetPullDownAnim=false;//回弹一次iv
    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root makes rootView this view, so both images are found among
        // its children.
        View rootView = View.inflate(context, R.layout.myfrefresh_header, this);
        mImage = (ImageView) rootView.findViewById(R.id.iv_refresh_header);
        mImage_squater = (ImageView) rootView.findViewById(R.id.iv_refresh_squater);
        animator = ObjectAnimator.ofFloat(mImage, "rotation", 360f, 0f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1200);
    }
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        //横向拖动的百分比
    }
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        //初始化的时候会回调一次
    }
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        //刷新结束，关闭动画
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        // Resetting here lets the next pull start again from a hidden second image and a fresh
        // swap.
        hasSetPullDownAnim=false;
        mImage_squater.setVisibility(GONE);
        return 0;//结束延迟时间0毫秒
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // 这里是下拉时小人由小到大的代码
        ToastUtils.log("percent",percent+"");
        if(percent<1){//还没有达到顶部
                // Scale is percent times 0.8, so at 0.5 it is 0.4 and it approaches 0.8 as percent
                // nears 1. The fixed 0.8 set at full pull then joins without a jump.
                mImage.setScaleX(percent*0.8f);
                mImage.setScaleY(percent*0.8f);
                if(hasSetPullDownAnim){
                    hasSetPullDownAnim=false;
                }
                  mImage_squater.setVisibility(GONE);
        }
        //到达顶部
        if(percent >= 1&&!hasSetPullDownAnim){
            mImage.setImageResource(R.drawable.refresh_loading_iv);
            hasSetPullDownAnim=true;
            mImage.setScaleX(0.8f); //恢复大小
            mImage.setScaleY(0.8f);
            mImage_squater.setVisibility(VISIBLE);

        }
    }
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
    }
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState){
            case None:
                break;
            case PullDownToRefresh:   //下拉过程中回调
                // Replaces the loading drawable left by the previous pull's onMoving.
                mImage.setImageResource(R.drawable.refresh_circle_orange);
                break;
            case Refreshing:         //正在刷新过程中回调
                // Each entry into Refreshing starts the same animator again.
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                break;
        }
    }



}
