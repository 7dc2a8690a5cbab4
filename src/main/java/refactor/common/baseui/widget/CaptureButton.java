/*
 * Draws a round capture button that reports a short tap as a photo and a press held for 500 ms as
 * a timed recording. A touch down posts a delayed runnable. If it fires, the rings grow over 100
 * ms, and when the outer animation ends recordStart is sent and a Timer adds one tick every
 * timeSlice ms, while onDraw sweeps an arc by the tick count. Release, a cancelled gesture or 365
 * ticks lead to recordEnd, which picks the callback from the elapsed time, resets progress and
 * shrinks the rings back.
 */
package refactor.common.baseui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import cn.teldenix.go.R;

import java.util.Timer;
import java.util.TimerTask;

import refactor.common.utils.AppLog;
import refactor.common.utils.ScreenUtils;

/**
 * 拍照/录像按钮：点击拍照，长按录制
 */
public class CaptureButton extends View {

    private static final String TAG = "CaptureButton";

    // 按钮状态
    // 空
    public static final int STATE_NULL = 0x000;
    // 按下点击
    public static final int STATE_PRESS_CLICK = 0x001;
    // 抬起点击
    public static final int STATE_UNPRESS_CLICK = 0x002;
    // 按下长按
    public static final int STATE_PRESS_LONG_CLICK = 0x003;
    // 抬起长按
    public static final int STATE_UNPRESS_LONG_CLICK = 0x004;

    // 按钮
    private Paint mPaint;
    // 按钮半径
    private float button_radius;
    // 按钮外圆半径
    private float button_outside_radius;
    // 尺寸
    private int button_size;
    // 按钮内部半径 球大小
    private float button_inside_radius;
    // 按钮扩大时的半径差值
    private int outside_add_size;
    // 按钮缩小时的半径差值
    private int inside_reduce_size;
    // 按钮state
    private int state;
    // 长按动画
    private ValueAnimator record_anim = ValueAnimator.ofFloat(0, 365);
    // 长按锁
    private LongPressRunnable longPressRunnable;

    // 365个区域块，用于显示每一个时间片段区域
    private int progress;
    // 长按间隔时间片段
    private int timeSlice;
    // 圆心座标
    private float center_X;
    private float center_Y;
    // 录制总时间
    private int duration;
    // 界面监听
    private CaptureLisenter captureLisenter;
    // 圆弧画笔宽度
    private float strokeWidth;
    // 按下时的Y坐标
    float event_Y;
    // 移动距离是否到了取消的距离
    boolean isCancel = false;
    // 外弧的的绘制范围
    private RectF rectF;

    // 计时器
    private Timer mTimer;
    /**
     * Rebuilt by startTimer for each recording, because stopTimer nulls it once a recording ends.
     */
    private TimerTask mTask;

    /**
     * Every constructor reads the attributes and runs init, so the sizes and the timer pair exist
     * before the first measure.
     */
    public CaptureButton(Context context) {
        super(context);
        getAttrs(context, null);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
    }

    public CaptureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    /**
     * 获取属性值
     * @param context
     * @param attrs
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of the CaptureButton styleable; without it the value is
        // 74 dp in pixels. init uses it as the full button size and halves it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CaptureButton);
        button_radius = ta.getDimension(0, ScreenUtils.dp2px(context, 74));
        ta.recycle();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        WindowManager windowManager = ( (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int layout_width = outMetrics.widthPixels;
        int size = (int) button_radius;
        AppLog.e("size=" + size);
        // Caps a size that would not fit the screen width: on a 1080 px display, 1200 becomes 1080
        // / 4.5 = 240.
        if (size >= layout_width) {
            size = (int) (layout_width / 4.5f);
            AppLog.e("size1=" + size);
        }
        button_size = size;
        outside_add_size = 20;
        inside_reduce_size = 20;
        // For a 200 px button the radius is 100 and the white inner disc is 75.
        button_radius = button_size / 2.0f;
        button_outside_radius = button_radius;
        button_inside_radius = button_radius * 0.75f;
        strokeWidth = 10;
        progress = 0;
        longPressRunnable = new LongPressRunnable();

        // Only creates the Timer and its task; nothing is scheduled until a long press finishes
        // its grow animation.
        startTimer();
        record_anim.setInterpolator(new LinearInterpolator());
        record_anim.start();
        state = STATE_NULL;
        // 10000 / 365 gives a timeSlice of 27 ms under integer division, so a full ring takes 365
        // × 27 = 9855 ms.
        setDuration(10 * 1000);

        // The division is done in integers before the float assignment. A 200 px button gives a
        // 240 px view and a center of 120; an odd total loses the half pixel.
        center_X = (button_size + outside_add_size * 2) / 2;
        center_Y = (button_size + outside_add_size * 2) / 2;
        // The arc's stroke is centered on radius + 20 - 5. For radius 100 it spans 110 to 120,
        // which is the ring the outer disc grows into, inside the 240 px view.
        rectF = new RectF(
                center_X - (button_radius + outside_add_size - strokeWidth / 2),
                center_Y - (button_radius + outside_add_size - strokeWidth / 2),
                center_X + (button_radius + outside_add_size - strokeWidth / 2),
                center_Y + (button_radius + outside_add_size - strokeWidth / 2));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always asks for a square the size of the button
        // plus room for the grown ring.
        setMeasuredDimension((button_size + outside_add_size * 2), (button_size + outside_add_size * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The maximum is caught on the redraw after the 365th tick. recordEnd(true) stops the
        // timer and resets progress, so this runs once per recording.
        if (progress >= 365) {
            stopTimer();
            recordEnd(true);
        }

        //外圆（灰色）
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xEECCCCCC);
        canvas.drawCircle(center_X, center_Y, button_outside_radius, mPaint);

        //内圆（白色）
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(center_X, center_Y, button_inside_radius, mPaint);

        // The arc shows only in the long-press state. It starts at 12 o'clock and turns clockwise
        // one degree per tick.
        if (state == STATE_PRESS_LONG_CLICK) {
            mPaint.setAntiAlias(true);
            mPaint.setColor(0x9900CC00);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);

            // 绘制扇形
            canvas.drawArc(rectF, -90, progress, false, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A new press clears cancellation and arms the 500 ms runnable; releasing earlier
            // removes it, so the press stays a click.
            case MotionEvent.ACTION_DOWN:
                event_Y = event.getY();
                isCancel = false;
                state = STATE_PRESS_CLICK;
                // 长按
                postDelayed(longPressRunnable, 500);
                break;
            case MotionEvent.ACTION_UP:
                handlerUnpressByState();
                break;
            // When the parent takes the gesture away, a running recording ends as if released;
            // otherwise the press is dropped without a picture.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (state == STATE_PRESS_LONG_CLICK) {
                    handlerUnpressByState();
                } else {
                    state = STATE_NULL;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (captureLisenter != null) {
                    float moveSize = Math.abs(event.getY()); //滑动距离的大小
                    // Dragging above the top of the view cancels the recording. isCancel makes
                    // recordCancel fire only once per press; ACTION_DOWN and recordEnd reset it.
                    if (!isCancel && event.getY() < 0) {
                        isCancel = true;
                        captureLisenter.recordCancel();
                        AppLog.e("recordCancel : event_Y = " + event_Y + " event.getY()=" + event.getY() + "moveSize= " + moveSize +" movelenght=" + button_outside_radius + outside_add_size);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    /**
     * 按下与抬起的监听
     */
    private void handlerUnpressByState() {
        // Removing the pending runnable first keeps a release near the 500 ms mark from becoming a
        // long press afterwards.
        removeCallbacks(longPressRunnable);
        switch (state) {
            case STATE_PRESS_CLICK:
                if (captureLisenter != null) {
                    captureLisenter.takePictures();
                    AppLog.e("takePictures");
                }
                break;
            // A release during the 100 ms grow animation also lands here with progress 0. The
            // listener then gets recordShort(0), and the animation end finds the state reset and
            // schedules no timer.
            case STATE_PRESS_LONG_CLICK:
                state = STATE_UNPRESS_LONG_CLICK;
                stopTimer();
                recordEnd(false);
                break;
            default:
                break;
        }
        // Whichever branch ran, the button ends idle and ready for the next ACTION_DOWN.
        state = STATE_NULL;
    }

    /**
     * 录制结束
     */
    private void recordEnd(boolean isEnd) {
        // Leaving the long-press state stops the arc from being drawn, and a later UP then falls
        // to the default branch, so the recording is not ended twice.
        state = STATE_UNPRESS_LONG_CLICK;
        //=========================================
        //只要按下去并且滑出按钮范围，就认为是取消
        if (!isCancel && captureLisenter != null) {
            //=================================
            //快于最低录制时间，认为是录制失败
            if (progress * timeSlice < 1 * 1000 && !isEnd) {
                captureLisenter.recordShort(progress * timeSlice);
                AppLog.e("recordShort = " + progress * timeSlice);
            } else if (isEnd) {
                //======================================
                //调用录制结束接口，开始编码
                captureLisenter.recordEnd(duration);
                AppLog.e("recordEnd = " + duration);
            } else {
                captureLisenter.recordEnd(progress * timeSlice);
                AppLog.e("recordEnd = " + progress * timeSlice);
            }
        }

        // Resets what the next press relies on, then shrinks the rings from their current sizes
        // back to the resting radius and 75 % of it.
        record_anim.cancel();
        progress = 0;
        isCancel = false;
        postInvalidate();
        startAnimation(button_outside_radius, button_radius, button_inside_radius, button_radius * 0.75f);
    }

    /**
     * 内外环进出动画
     * @param outside_start
     * @param outside_end
     * @param inside_start
     * @param inside_end
     */
    private void startAnimation(float outside_start, float outside_end, float inside_start, float inside_end) {
        // Each frame stores the value in the field onDraw reads and asks for a redraw.
        ValueAnimator outside_anim = ValueAnimator.ofFloat(outside_start, outside_end);
        ValueAnimator inside_anim = ValueAnimator.ofFloat(inside_start, inside_end);

        outside_anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button_outside_radius = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        inside_anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button_inside_radius = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        // Only the outer animator has the end listener. Recording starts after the grow animation;
        // after the shrink animation the state is no longer long press, so nothing starts.
        outside_anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //===============
                //内外圆动画结束后才录制或停止
                if (state == STATE_PRESS_LONG_CLICK) {
                    if (captureLisenter != null) {
                        captureLisenter.recordStart();
                        AppLog.e("recordStart");
                    }
                    // A TimerTask can be scheduled only once, so every recording after the first
                    // needs the fresh pair built here.
                    if (mTimer == null) {
                        startTimer();
                    }
                    // timeSlice must be positive here, and only setDuration sets it. init calls
                    // it with the default duration.
                    mTimer.schedule(mTask, 0, timeSlice);
                }
            }
        });

        outside_anim.setDuration(100);
        inside_anim.setDuration(100);
        outside_anim.start();
        inside_anim.start();
    }

    /** 长按锁 */
    private class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            //===================================
            //如果按下后经过500毫秒则会修改状态为长按状态
            //开启内外圆动画
            state = STATE_PRESS_LONG_CLICK;
            // Grows the outer disc by outside_add_size and shrinks the inner one by
            // inside_reduce_size from their current sizes: 100 to 120 and 75 to 55 for a 200 px
            // button.
            startAnimation(button_outside_radius,
                    (button_outside_radius + outside_add_size),
                    button_inside_radius,
                    (button_inside_radius - inside_reduce_size));
        }
    }

    /**
     * Builds a new Timer and a task that adds one tick and asks for a redraw; the grow animation's
     * end listener does the scheduling.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, hence postInvalidate rather than invalidate.
                progress++;
                postInvalidate();
            }
        };
    }

    /**
     * Cancels both objects and forgets them so the next recording builds fresh ones; the null
     * checks let it run twice without effect.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending long press and the timer so neither fires after the view leaves the
        // window.
        removeCallbacks(longPressRunnable);
        stopTimer();
    }

    /**
     * 设置最长录制时间
     * @param duration
     */
    public void setDuration(int duration) {
        // Only timeSlice changes, and the new value applies from the next scheduling. 5000 gives
        // 13 ms, so the ring fills in 4745 ms while an automatic end still reports 5000.
        this.duration = duration;
        timeSlice = duration / 365;
        AppLog.e("timeSlice=" + timeSlice);
    }

    /**
     * May stay null, since every callback site checks it. Without a listener, presses still
     * animate and tick but report nothing.
     */
    public void setCaptureLisenter(CaptureLisenter captureLisenter) {
        this.captureLisenter = captureLisenter;
    }

    /**
     * 录制监听
     */
    public interface CaptureLisenter {
        /** 录制开始 */
        void recordStart();

        /** 录制结束
         * @param time 毫秒 */
        void recordEnd(long time);

        /** 录制取消 */
        void recordCancel();

        /**
         * 短录
         * @param time 毫秒 */
        void recordShort(long time);
        /**
         * Called on a release before the long press began, in place of any recording callback.
         */
        void takePictures();
    }
}
