/*
 * Draws a circular progress indicator: a filled background disc, a filled centre circle and, when
 * progress is above zero, a ring arc with centred text on top. The constructor reads sizes,
 * colours and the total from styled attributes, then builds every Paint from those values. onDraw
 * recomputes the centre on each pass and derives the sweep and the percentage from progress and
 * totalProgress. Only setProgress requests a redraw. setContent and setTotalProgress take effect
 * on the next draw, and setRingColor rebuilds the paints.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalrinor.R;

public class RoundProgress extends View {
    private int centerX;
    private int centerY;
    private Paint progressPaint;
    private Paint centerPaint;
    private Paint textPaint;
    private Paint backgroundPaint;

    private String content;

    //圆形半径
    private float radius;
    //圆环半径
    private float arcRadius;
    //圆环的宽度
    private float strokeWidth;
    private int centerColor;
    private int progressColor;
    private int textColor;
    private int backgroundColor;
    private int totalProgress;
    private int progress;
    private float textWidth;
    private float textHeight;

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
        initPaints();
    }

    private void readAttributes(Context context,AttributeSet attrs){
        // 下标为 R.styleable.RoundProgress 中各属性的位置
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundProgress, 0, 0);
        // If the attribute is absent, the radius falls back to 300 px and the stroke width to 20
        // px.
        radius = mTypedArray.getDimension(3, 300);
        strokeWidth = mTypedArray.getDimension(4, 20);
        centerColor = mTypedArray.getColor(1, Color.BLUE);
        progressColor = mTypedArray.getColor(2, Color.RED);
        totalProgress = mTypedArray.getInt(6,100);
        textColor = mTypedArray.getColor(5, Color.WHITE);
        backgroundColor = mTypedArray.getColor(0, Color.WHITE);
        mTypedArray.recycle();
        // A STROKE paint is centred on its path, so this puts the ring in the band between radius
        // and radius + strokeWidth. For example, radius 300 and stroke 20 give arcRadius 310, so
        // the stroke covers 300..320, which matches the background circle's radius of 320.
        arcRadius = radius + strokeWidth / 2;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画背景
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius + strokeWidth, backgroundPaint);
        //画圆形
        canvas.drawCircle(centerX, centerY, radius, centerPaint);
        //画圆环
        if (progress > 0 && totalProgress!= 0) {
            RectF rect = new RectF();
            rect.left = centerX - arcRadius;
            rect.top = centerY - arcRadius;
            // This works out to centerX + arcRadius, so the rect is the square with side 2 *
            // arcRadius around the centre.
            rect.right = centerX - arcRadius + arcRadius * 2;
            rect.bottom = centerY - arcRadius + arcRadius * 2;
            // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by progress/total of
            // a full turn. For example, 25 of 100 gives 90 degrees.
            canvas.drawArc(rect, -90, ((float)progress / totalProgress) * 360, false, progressPaint);
            //画文本
            String text = "";
            if(!TextUtils.isEmpty(content)){
                text = content;
            }else {
                // The cast truncates the percentage. For example, 2 of 3 gives 66.66, which
                // becomes "66%".
                text = ((int) (progress * 1.0f / totalProgress * 100)) + "%";
            }
            textWidth = textPaint.measureText(text, 0, text.length());
            // The text is centred horizontally by its measured width. A quarter of the line height
            // is added to centerY to drop the baseline toward the middle.
            canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }
    }

    /**
     * This does not redraw. The new text shows on the next draw, for example after setProgress.
     */
    public void setContent(String content){
        this.content = content;
    }

    /**
     * 更新进度并刷新
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    /**
     * 设置圆环颜色
     *
     * @param color，ARGB形式
     */
    public void setRingColor(int color) {
        // All paints are rebuilt so the new colour reaches progressPaint. No redraw is requested
        // here.
        this.progressColor = color;
        initPaints();
    }

    /**
     * 设置总共进度
     */
    public void setTotalProgress(int total){
        // This does not redraw either. A value of 0 suppresses the arc and the text in onDraw.
        this.totalProgress = total;
    }

    private void initPaints(){
        //Cap默认为BUTT，两头为矩形，ROUND两头为半圆，SQUARE两头为方形
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(centerColor);
        centerPaint.setStrokeCap(Paint.Cap.ROUND);
        centerPaint.setStyle(Paint.Style.FILL);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // The text size is half the inner radius. For example, radius 300 gives 150 px text.
        textPaint.setTextSize(radius / 2);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This is the full line height, rounded up. onDraw uses it for the vertical text offset,
        // so it must be recomputed whenever textPaint's size changes, which is why it lives here.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }
}
