/*
 * Draws a score gauge: a 300-degree background arc, a foreground arc sweeping the current angle,
 * and the points text centred in the arc's bounds followed by a 分 label. Arc and text colours
 * switch on the numeric score: color6 above 6 and color8 at or below it. Values given to setAngle
 * and setPoints take effect at the next onDraw.
 */
package cn.teldenix.go.view.service;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.teldenix.go.R;
import cn.teldenix.go.utils.DensityUtil;
import cn.teldenix.go.utils.StringUtils;

/**
 * 显示单个评分的图标
 */
public class Circle extends View {
    private final Paint paint;
    private final RectF rect;
    private float angle;

    private Context context;
    private String points = "";
    /**
     * Canvas angles run clockwise from 3 o'clock. Starting at 120 degrees with a 300-degree sweep
     * ends at 60 degrees, which leaves a 60-degree gap at the bottom.
     */
    private static final int START_ANGLE_POINT = 120;

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        paint.setColor(getResources().getColor(R.color.color6));
        paint.setStrokeWidth(18.0f);
        // The arc bounds run from 5 to 140 dp on both axes, a 135 dp square, converted to pixels
        // for the screen density.
        rect = new RectF(DensityUtil.dip2px(context,5),DensityUtil.dip2px(context,5),
        DensityUtil.dip2px(context,140), DensityUtil.dip2px(context,140));
        // The initial sweep is 1 degree, so only a sliver of the foreground arc shows until
        // setAngle is called.
        angle = 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        Paint qpaint = new Paint();
        qpaint.setAntiAlias(true);
        qpaint.setStyle(Paint.Style.STROKE);
        qpaint.setColor(context.getResources().getColor(R.color.color2));
        qpaint.setStrokeWidth(15.0f);
        canvas.drawArc(rect, START_ANGLE_POINT, 300, false, qpaint);

        //根据评分设置圆圈的绘制颜色
        if(StringUtils.isEmpty(points)){

        }else {
            // points must parse as an integer: "7" picks color6 and "6" picks color8. When points
            // is empty, the paint keeps its previous colour.
            int pointInInt = Integer.parseInt(points);
            if (pointInInt > 6) {
                paint.setColor(getResources().getColor(R.color.color6));
            } else {
                paint.setColor(getResources().getColor(R.color.color8));
            }
        }

        canvas.drawArc(rect, START_ANGLE_POINT, angle, false, paint);


        DensityUtil.dip2px(context, 75);
        Paint txpaint = new Paint();
        txpaint.setTextAlign(Paint.Align.CENTER);

        if(StringUtils.isEmpty(points)){

        }else {
            int pointInInt = Integer.parseInt(points);
            if (pointInInt > 6) {
                txpaint.setColor(getResources().getColor(R.color.color6));
            } else {
                txpaint.setColor(getResources().getColor(R.color.color8));
            }
        }
        txpaint.setTextSize(DensityUtil.dip2px(context,50));

        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        txpaint.setTypeface(font);
        Paint.FontMetricsInt fontMetrics = txpaint.getFontMetricsInt();
        // Centres the text vertically. The baseline is the rect's centre minus half of (top +
        // bottom) from the font metrics, so the glyphs straddle the centre line.
        float baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) /2;
        canvas.drawText(points, rect.centerX(), baseline, txpaint);


        Paint fpaint = new Paint();
        fpaint.setColor(getResources().getColor(R.color.color3));
        fpaint.setTextSize(50);
        // The label starts at the right edge of the centred score text, half its measured width to
        // the right of centre.
        canvas.drawText("分", rect.centerX() + txpaint.measureText(points) / 2, rect.centerY(), fpaint);
    }



    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
