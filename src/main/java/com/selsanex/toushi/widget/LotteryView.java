/*
 * Draws a square prize board on a SurfaceView and moves a highlight frame around its outer ring
 * until it stops on a chosen cell. The constructor registers the view as its holder callback, and
 * surfaceCreated paints one still frame and attaches the start callback to a list item. A press in
 * the centre third sets the run flag and fires that callback, and start() launches a worker
 * thread. That thread repeats drawBg, drawPrize, drawTransfer and controllerTransfer until the
 * flag clears, then posts onWinning to the UI thread. The layout math is fixed to a three-column
 * grid of nine prizes.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.PrizeBean;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @describe 自定义抽奖转盘并实现单点抽奖方式
 */

public class LotteryView extends SurfaceView implements SurfaceHolder.Callback{
    public static final String TAG = "LotteryView";
    private SurfaceHolder mHolder;
    // 奖项列表
    private List<PrizeBean> prizeBeans;
    // 当前选中位置
    private int current = 0;
    /**
     * Frames since the spin began; the count times 15 or 17 gives each frame's sleep in
     * milliseconds, so the spin slows down frame by frame.
     */
    private int count = 0;
    /**
     * Frame count after which the slowing phase starts and countDown begins counting.
     */
    private int MAX = 20;
    /**
     * Frames spent past MAX; the stop check only runs once this exceeds 1.
     */
    private int countDown;
    /**
     * Ring cursor shared by drawBg and drawPrize. Starting at -1 makes the first next() land on
     * cell 0, and each call advances it eight steps, a full ring of a 3x3 grid, so the tile layout
     * stays the same on every frame.
     */
    private int position = -1;
    /**
     * Run flag for the worker loop, set by the touch handler and cleared on stop or when the
     * surface is destroyed.
     */
    private boolean flags;
    /**
     * Target grid cell the frame must stop on; it is compared against current, a cell index, not
     * against a list position.
     */
    private int lottery;
    /**
     * Mode for drawTransfer: 0 draws no frame, 1 moves the frame one step per pass, and any other
     * value draws it in place.
     */
    private int isResume;

    private OnTransferWinningListener listener;
    private OnStartClickListener startClickListener;

    /**
     * Each pass locks the canvas, redraws the whole board, then sleeps inside controllerTransfer,
     * so that sleep sets the frame rate. Exceptions are printed and the loop goes on; the canvas
     * is posted only when one was obtained.
     */
    private class SurfaceRunnable implements Runnable {
        @Override
        public void run() {
            while (flags) {//flags为线程和退出标识符
                Canvas c = null;
                try {
                    c = mHolder.lockCanvas();
                    drawBg(c);
                    // The frame is drawn after the prize bitmaps, so it stays visible.
                    drawPrize(c);
                    drawTransfer(c);
                    controllerTransfer();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        mHolder.unlockCanvasAndPost(c);
                    }
                }
            }
        }
    }
    // 每一步逐渐减慢转动速度
    private void controllerTransfer() {
        // While count is at most 20 the sleep grows 0, 15, 30 ms and so on. At count 21 countDown
        // becomes 1 and the sleep is 357 ms; at count 22 countDown is 2 and the stop check starts.
        if (count > MAX) {
            countDown++;
            SystemClock.sleep(count * 17);
        } else {
            SystemClock.sleep(count * 15);
        }
        count++;
        // 减速阶段开始后，转到中奖位置时停止
        if (countDown > 1) {
            // drawTransfer already moved and drew the frame in this pass, so stopping here leaves
            // it shown on the target cell. The counters are reset for the next spin, and clearing
            // the flag ends the loop after this pass.
            if (lottery == current) {
                countDown = 0;
                count = 0;
                setStartFlags(false);
                if (listener != null) {
                    // This runs on the worker thread, so onWinning is posted to the view's UI
                    // thread; it receives the grid cell index.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWinning(current);
                        }
                    });
                }
            }
        }
    }

    /**
     * 绘制抽奖项目原始背景图
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        int rect_space = dp2px(4); // 奖项图之间的间隙
        // With density 2.75 and width 1080, rect_space is 11 and pg_length is (1080 - 44) / 3 =
        // 345, so each row and column starts 356 px after the previous one.
        int pg_length = (getMeasuredWidth() - 4 * rect_space) / 3;
        int no_btn_position = 8; // 准备抽奖的按钮所在位置
        int length = (int) Math.sqrt(prizeBeans.size());
        Paint paint = new Paint();
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = getWidth();
        rectF.bottom = getHeight();
        paint.setColor(Color.parseColor("#A31930"));//设置画笔颜色和抗锯齿
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF,20,20,paint);

        // List slot 8 is never placed on the ring. It maps to centre cell 4 and gets no normal
        // background.
        for (int i = 0, l = (length * length); i < l; i++) {

            // 转盘图形位置变化，按钮固定在中心格
            if (i != no_btn_position) {
                position = next(position, length);
            }
            int index = i != no_btn_position ? position : 4;

            // With the numbers above, cell 5 is column 2, row 1, which gives left 723 and top 367,
            // with right and bottom 345 px further on.
            int rect_left = rect_space + (pg_length + rect_space)
                    * (index % length);
            int rect_top = rect_space + (pg_length + rect_space)
                    * (index / length);
            int rect_right = rect_left + pg_length;
            int rect_bottom = rect_top + pg_length;
            if (i != no_btn_position) {
                Rect canvsRect = new Rect(rect_left, rect_top, rect_right,
                        rect_bottom);
                // The normal tile bitmap is decoded from resources for every cell on every frame.
                Bitmap normalBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.luck_draw_normal_iv);
                canvas.drawBitmap(normalBitmap, null, canvsRect, null);
            }
        }
    }

    /**
     * 绘制奖项图
     *
     * @param canvas
     */
    private void drawPrize(Canvas canvas) {
        int rect_space = dp2px(4); // 奖项图之间的间隙
        int pg_length = (getMeasuredWidth() - 4 * rect_space) / 3;
        int no_btn_position = 8; // 准备抽奖的按钮所在位置
        int length = (int) Math.sqrt(prizeBeans.size());
        // Slots 0 to 7 follow the ring order 0, 1, 2, 5, 8, 7, 6, 3, so list item 3 lands on cell
        // 5 and item 7 on cell 3, while slot 8 is drawn in centre cell 4.
        for (int i = 0, l = (length * length); i < l; i++) {
            PrizeBean prizeBean = prizeBeans.get(i);
            // 转盘图形位置变化，按钮固定在中心格
            if (i != no_btn_position) {
                position = next(position, length);
            }
            int index = i != no_btn_position ? position : 4;

            int rect_left = rect_space + (pg_length + rect_space)
                    * (index % length);
            int rect_top = rect_space + (pg_length + rect_space)
                    * (index / length);
            int rect_right = rect_left + pg_length;
            int rect_bottom = rect_top + pg_length;
            Rect canvsRect = new Rect(rect_left, rect_top, rect_right,
                    rect_bottom);
            canvas.drawBitmap(prizeBean.getBitmap(), null, canvsRect, null);
        }
    }

    /**
     * 绘制当前选中框
     *
     * @param canvas
     */
    private void drawTransfer(Canvas canvas) {
        int rect_space = dp2px(4); // 奖项图之间的间隙
        int pg_length = (getMeasuredWidth() - 4 * rect_space) / 3;
        int length = (int) Math.sqrt(prizeBeans.size());
        // 转盘图形位置变化
        switch (isResume) {
            case 0:
                break;
            case 1:
                current = next(current, length);
                // fall through
            default:
                int rect_left = rect_space + (pg_length + rect_space)
                        * (current % length);
                int rect_top = rect_space + (pg_length + rect_space)
                        * (current / length);
                int rect_right = rect_left + pg_length;
                int rect_bottom = rect_top + pg_length;
                Rect canvsRect = new Rect(rect_left, rect_top, rect_right,
                        rect_bottom);
                Bitmap selectBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.luck_draw_selected_iv);
                canvas.drawBitmap(selectBitmap, null, canvsRect, null);
                break;
        }
    }

    /**
     * dp2px
     */
    public int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5, which gives 5.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 处理点击事件<p/>
     * 按下中心区域且未在转动时开始抽奖
     *
     * @param event
     */
    public void handleTouch(MotionEvent event) {
        Point mfPoint = new Point((int) event.getX(), (int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (prizeBeans != null) {
                    // Math.round gets an int here, so key is size / 2, which is 4 for nine prizes.
                    // That is the item surfaceCreated gave the start callback.
                    int key = Math.round(prizeBeans.size()) / 2;
                    PrizeBean prizeBean=prizeBeans.get(key);
                    // A spin starts only on a press in the centre third and never while one is
                    // running. The flag is set before the callback, so a start() made from that
                    // callback finds the loop flag already true.
                    if (isClick(mfPoint, getMeasuredWidth()) && !flags) {
                        setStartFlags(true);
                        if (prizeBean.listener != null) {
                            prizeBean.click();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 位置区域判断
     *
     * @param mfPoint
     * @param measuredWidth
     * @return
     */
    public boolean isClick(Point mfPoint, int measuredWidth) {
        // Both axes are checked against the middle third of the width, with strict bounds: for
        // width 900 the point needs 300 < x < 600 and 300 < y < 600.
        int space_1_2 = measuredWidth / 3;
        int space_2_2 = space_1_2 * 2;
        return (mfPoint.x > space_1_2 & mfPoint.x < space_2_2)
                & (mfPoint.y > space_1_2 & mfPoint.y < space_2_2);
    }

    /**
     * 位置变化
     *
     * @param num
     * @param length
     * @return
     */
    public int next(int num, int length) {
        /*
         * 沿外圈顺时针移动到下一个位置
         */
        if ((num + 1) < length) {
            // For length 3 the branches trace the ring clockwise. -1, 0 and 1 move right; 2 and 5
            // move down; 8 and 7 move left; 6 and 3 move up, back to 0.
            num = num + 1;
        } else if (((num + 1) % length == 0) & (num < (length * length - 1))) {
            // The num < length * length - 1 test stops the bottom-right cell from moving down, so
            // 8 falls through to the leftward step.
            num = num + length;
        } else if ((num % length == 0)) {
            num = num - length;
        } else if (num < (length * length)) {
            num = num - 1;
        }
        return num;
    }

    public void setLottery(int lottery) {
        // size / 2 is integer division, so for nine prizes the centre cell 4 is rejected. Both
        // checks are skipped while prizeBeans is null, which is why start() calls this again.
        if (prizeBeans != null && Math.round(prizeBeans.size()/2) == lottery) {
            throw new RuntimeException("开始抽奖按钮不能设置为中奖位置！");
        }
        if (prizeBeans != null && lottery >= prizeBeans.size()) {
            throw new RuntimeException("中奖位置不能大于总奖项总量！");
        }
        this.lottery = lottery;
    }

    public void setOnStartClickListener(OnStartClickListener startClickListener) {
        this.startClickListener = startClickListener;
    }

    public void setOnTransferWinningListener(
        OnTransferWinningListener listener) {
        this.listener = listener;
    }

    public interface OnTransferWinningListener {
        public void onWinning(int current);
    }

    public interface OnStartClickListener {
        public void onStartClick();
    }

    /**
     * The list is kept by reference, and the square root of its size sets the grid side.
     */
    public void setPrizeBeans(List<PrizeBean> prizeBeans) {
        this.prizeBeans = prizeBeans;
    }

    public void setResume(int resume) {
        this.isResume = resume;
    }

    public void setStartFlags(boolean startFlags) {
        flags = startFlags;
    }

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Places this surface above its window instead of behind it.
        setZOrderOnTop(true);
        mHolder = getHolder();
        // Registering the callback lets surfaceCreated draw the first frame and lets
        // surfaceDestroyed stop the loop.
        mHolder.addCallback(this);
    }

    /** 初始化并开始抽奖 */
    public void start() {
        setLottery(lottery);
        // The cached pool runs a single worker, and shutdown only refuses new tasks, so the thread
        // ends when the flag clears. If the flag is false when start() runs, the loop exits at
        // once.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new SurfaceRunnable());
        executor.shutdown();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns super's result, so this handler does not change which events the view consumes.
        handleTouch(event);
        return super.onTouchEvent(event);
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas c = null;
        try {
            c = mHolder.lockCanvas();
            // Draws one still frame when the surface appears; with isResume 0 no highlight frame
            // is shown. If setPrizeBeans has not been called, this throws, the exception is only
            // printed, and the listener stays unset.
            drawBg(c);
            drawPrize(c);
            drawTransfer(c);
            PrizeBean prizeBean=prizeBeans.get(Math.round(prizeBeans.size()/2));
            prizeBean.setListener(()->{
                if (startClickListener != null) {
                    startClickListener.onStartClick();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                mHolder.unlockCanvasAndPost(c);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder,int format,int width,int height){

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the worker loop exit after its current pass.
        setStartFlags(false);
    }
}
