/*
 * Footer for SmartRefreshLayout that inflates myfrefresh_header into itself and animates one image
 * as the user pulls up. onMoving scales the image with drag progress, and when progress reaches 1
 * it swaps in the loading drawable and shows the second image. It does this once per crossing,
 * tracked by hasSetPullDownAnim. onStateChanged puts the orange circle back when a pull starts and
 * starts an endless rotation while loading. onFinish ends the rotation and resets the flag and the
 * second image, ready for the next pull.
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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.selsanex.toushi.R;

public   class MyRefreshFooter  extends LinearLayout implements RefreshFooter {

    private ImageView mImage;
    private ImageView mImage_squater;
    /**
     * Rotates from 360 to 0 degrees every 1200 ms and repeats forever, so it keeps running until
     * end() is called.
     */
    private ObjectAnimator animator;
    /**
     * Set when progress reaches 1 and cleared when progress drops below 1 or the load finishes.
     */
    private boolean  hasSetPullDownAnim=false;//只回弹一次
    public MyRefreshFooter(Context context) {
        this(context, null);
    }

    public MyRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children here, so rootView is this
        // view and findViewById finds them.
        View rootView = View.inflate(context, R.layout.myfrefresh_header, this);
        mImage = (ImageView) rootView.findViewById(R.id.iv_refresh_header);
        mImage_squater = (ImageView) rootView.findViewById(R.id.iv_refresh_squater);
        animator = ObjectAnimator.ofFloat(mImage, "rotation", 360f, 0f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1200);
    }
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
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
        // Clearing the flag and hiding the second image lets the next pull start from the
        // small-image state.
        hasSetPullDownAnim=false;
        mImage_squater.setVisibility(GONE);
        // Asks the layout to close the footer with no extra delay.
        return 0;
    }
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
        ToastUtils.log("percent",percent+"");
        // Scale is percent plus 0.2, so at percent 0 the image is 0.2 and at 0.5 it is 0.7. It
        // never shrinks to nothing.
        if(percent<1){//还没有达到底部
                mImage.setScaleX(percent+0.2f);
                mImage.setScaleY(percent+0.2f);
                if(hasSetPullDownAnim){
                    hasSetPullDownAnim=false;
                }
                mImage_squater.setVisibility(GONE);
        }
        //到达底部
        if(percent >= 1&&!hasSetPullDownAnim){
            mImage.setImageResource(R.drawable.refresh_loading_iv);
            hasSetPullDownAnim=true;
            mImage.setScaleX(0.8f); //恢复大小
            mImage.setScaleY(0.8f);
            mImage_squater.setVisibility(VISIBLE);
        }
    }
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout,int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState){
            case None:
                break;
            case PullUpToLoad:   //上拉过程中回调
                // Swaps back from the loading drawable that onMoving set during the previous pull.
                mImage.setImageResource(R.drawable.refresh_circle_orange);
                break;
            case Loading:         //正在加载过程中回调
                // Each entry into Loading restarts the same animator, which only onFinish
                // stops.
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                break;
        }
    }
}
