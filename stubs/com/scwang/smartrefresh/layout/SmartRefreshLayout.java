// Stand-in for SmartRefreshLayout 1.1 (not served at that version): holds one content view, shows the header when pulled down (refresh) and the footer when pulled up at the end (load more).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content, header and footer move together by the "spinner" offset: positive shows the header
 * above the content, negative shows the footer below it. A vertical drag (halved as resistance)
 * sets the spinner; releasing it past the header's (footer's) height starts a refresh (load).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int DEFAULT_EDGE_DP = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final RefreshKernel kernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View headerView;
    private View footerView;
    private int headerHeight;
    private int footerHeight;
    private boolean headerInitialized;
    private boolean footerInitialized;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;

    private float downX;
    private float downY;
    private float dragStartY;
    /** 0: no drag, 1: pulling down (refresh), -1: pulling up (load more). */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- children: header, footer and the one content view ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == headerView || child == footerView) {
            return;
        }
        if (child instanceof RefreshHeader) {
            adoptHeader((RefreshHeader) child, child);
        } else if (child instanceof RefreshFooter) {
            adoptFooter((RefreshFooter) child, child);
        } else if (content == null) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    private void ensureHeaderAndFooter() {
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        adoptHeader(header, viewOf(header));
        if (headerView != null && headerView.getParent() == null) {
            addView(headerView, 0, edgeParams(headerView));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        adoptFooter(footer, viewOf(footer));
        if (footerView != null && footerView.getParent() == null) {
            addView(footerView, 0, edgeParams(footerView));
        }
        footer.setNoMoreData(noMoreData);
        return this;
    }

    /** Makes h the header, shown by view (already a child, or added by the caller); drops the old one. */
    private void adoptHeader(RefreshHeader h, View view) {
        if (headerView != null && headerView != view) {
            View old = headerView;
            headerView = null;
            removeView(old);
        }
        header = h;
        headerView = view;
        headerHeight = 0;
        headerInitialized = false;
        requestLayout();
    }

    private void adoptFooter(RefreshFooter f, View view) {
        if (footerView != null && footerView != view) {
            View old = footerView;
            footerView = null;
            removeView(old);
        }
        footer = f;
        footerView = view;
        footerHeight = 0;
        footerInitialized = false;
        requestLayout();
    }

    private static View viewOf(RefreshInternal internal) {
        View view = internal.getView();
        if (view == null && internal instanceof View) {
            view = (View) internal;
        }
        return view;
    }

    private LayoutParams edgeParams(View view) {
        LayoutParams lp = view.getLayoutParams();
        return lp == null ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : generateLayoutParams(lp);
    }

    // ---- measuring and placing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        headerHeight = measureEdge(headerView, innerWidth);
        footerHeight = measureEdge(footerView, innerWidth);
    }

    private int measureEdge(View view, int width) {
        if (view == null) {
            return 0;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int height = view.getMeasuredHeight();
        if (height <= 0) {
            height = Math.round(DEFAULT_EDGE_DP * getResources().getDisplayMetrics().density);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(left, top - headerHeight, right, top);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, right, bottom + footerHeight);
        }
        if (header != null && !headerInitialized) {
            headerInitialized = true;
            header.onInitialized(kernel, headerHeight, maxDrag(headerHeight));
        }
        if (footer != null && !footerInitialized) {
            footerInitialized = true;
            footer.onInitialized(kernel, footerHeight, maxDrag(footerHeight));
        }
    }

    private static int maxDrag(int edgeHeight) {
        return edgeHeight * 3;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    // ---- the pull gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && startDrag(event.getX(), event.getY())) {
                    drag(event.getY()); // this event goes to no one else: apply it here
                }
                return dragging != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = 0;
                return isEnabled() && state == RefreshState.None && (enableRefresh || enableLoadMore);
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0 || startDrag(event.getX(), event.getY())) {
                    drag(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    dragging = 0;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag once the finger moved vertically past the slop in a direction that may pull. */
    private boolean startDrag(float x, float y) {
        float dy = y - downY;
        // A mostly horizontal move starts no drag, and nothing here ever calls the header's
        // onHorizontalDrag, which the library calls when isSupportHorizontalDrag is true.
        if (state != RefreshState.None || !isEnabled() || Math.abs(dy) <= touchSlop
                || Math.abs(dy) < Math.abs(x - downX)) {
            return false;
        }
        if (dy > 0 && enableRefresh && header != null && !contentCanScroll(-1)) {
            dragging = 1;
        } else if (dy < 0 && enableLoadMore && footer != null && !contentCanScroll(1)) {
            dragging = -1;
        } else {
            return false;
        }
        dragStartY = downY + (dy > 0 ? touchSlop : -touchSlop);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void drag(float y) {
        // The offset is half the finger's travel past the slop, cut off at three edge heights,
        // while the library damps the pull with a curve. For example, 300 px of travel with a 100
        // px header gives 150 here.
        int offset = (int) ((y - dragStartY) / 2);
        if (dragging > 0) {
            offset = Math.max(0, Math.min(offset, maxDrag(headerHeight)));
            setState(headerHeight > 0 && offset >= headerHeight
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            offset = Math.min(0, Math.max(offset, -maxDrag(footerHeight)));
            setState(!noMoreData && footerHeight > 0 && -offset >= footerHeight
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveSpinner(offset, true);
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshReleased);
            header.onReleased(this, headerHeight, maxDrag(headerHeight));
            startRefreshing();
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.LoadReleased);
            footer.onReleased(this, footerHeight, maxDrag(footerHeight));
            startLoading();
        } else if (state.isHeader || state.isFooter) {
            setState(state.isHeader ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
            close();
        }
    }

    private void startRefreshing() {
        moveSpinner(headerHeight, false);
        setState(RefreshState.Refreshing);
        header.onStartAnimator(this, headerHeight, maxDrag(headerHeight));
        // With no refresh listener, the refresh ends at once in this stub, while the library ends
        // it on its own after a delay.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoading() {
        moveSpinner(-footerHeight, false);
        setState(RefreshState.Loading);
        footer.onStartAnimator(this, footerHeight, maxDrag(footerHeight));
        // The same holds for loading: with no listener it finishes at once here rather than after
        // the library's delay.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    private boolean contentCanScroll(int direction) {
        return content != null && canScroll(content, direction);
    }

    /** Whether the view, or a visible descendant that is at least partly on screen, can scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                float left = child.getLeft() + child.getTranslationX() - group.getScrollX();
                float top = child.getTop() + child.getTranslationY() - group.getScrollY();
                if (child.getVisibility() == VISIBLE && left < group.getWidth() && left + child.getWidth() > 0
                        && top < group.getHeight() && top + child.getHeight() > 0
                        && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveSpinner(int offset, boolean isDragging) {
        // The offset is set in one step, so release, finish and cancel jump straight to their
        // position; the library animates the spinner there instead.
        if (content != null) {
            content.setTranslationY(offset);
        }
        // Header and footer always move with the content here, whatever getSpinnerStyle returns;
        // the library places them by that style.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(offset, 0));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(offset, 0));
        }
        if (header != null && (offset > 0 || state.isHeader)) {
            header.onMoving(isDragging, headerHeight == 0 ? 0f : Math.max(offset, 0) / (float) headerHeight,
                    Math.max(offset, 0), headerHeight, maxDrag(headerHeight));
        }
        if (footer != null && (offset < 0 || state.isFooter)) {
            footer.onMoving(isDragging, footerHeight == 0 ? 0f : Math.max(-offset, 0) / (float) footerHeight,
                    Math.max(-offset, 0), footerHeight, maxDrag(footerHeight));
        }
    }

    private void close() {
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null && (oldState.isHeader || newState.isHeader)) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null && (oldState.isFooter || newState.isFooter)) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private void later(int delayMs, Runnable action) {
        if (delayMs <= 0) {
            action.run();
        } else {
            handler.postDelayed(action, delayMs);
        }
    }

    // ---- public API ----

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (listener != null && !manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** After delayed ms ends a running refresh: RefreshFinish, then after the header's onFinish delay, None. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        later(delayed, () -> {
            if (state != RefreshState.Refreshing) {
                return;
            }
            setState(RefreshState.RefreshFinish);
            int wait = header != null ? header.onFinish(this, true) : 0;
            later(wait, () -> {
                if (state == RefreshState.RefreshFinish) {
                    close();
                }
            });
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true);
    }

    private RefreshLayout finishLoadMore(int delayed, boolean noMore) {
        later(delayed, () -> {
            if (noMore) {
                setNoMoreData(true);
            }
            if (state != RefreshState.Loading) {
                return;
            }
            setState(RefreshState.LoadFinish);
            int wait = footer != null ? footer.onFinish(this, true) : 0;
            later(wait, () -> {
                if (state == RefreshState.LoadFinish) {
                    close();
                }
            });
        });
        return this;
    }

    /** While set, pulling up shows the footer but starts no load. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }
}
