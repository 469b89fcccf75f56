/*
 * Draws a row of filled circles, one per entry in colors, each outlined in borderColor. Each
 * circle overlaps the one before it by half its width, and the first circle sits at the right
 * edge. setColors copies the list and triggers a remeasure and redraw. onMeasure sizes the view
 * from the color count, and onDraw renders each circle into a new bitmap from createCircleBitmap.
 */
package com.dalrinor.core.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CircleOverlapView extends View {

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderColor = Color.WHITE;

    private List<Integer> colors = new ArrayList<>();

    public CircleOverlapView(Context context) {
        super(context);
        initPaint();
    }

    public CircleOverlapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleOverlapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CircleOverlapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        // Outline thickness in pixels for the STROKE pass in createCircleBitmap.
        strokePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.size() > 0) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();
            int paddingTop = getPaddingTop();

            int paintWidth = getWidth() - paddingLeft - paddingRight;
            int paintHeight = getHeight() - paddingTop - paddingBottom;

            int i = 0;
            // Each circle's left edge is paintHeight/2 further left than the previous one, and
            // later circles paint over earlier ones. Example: height 50, no padding, three colors
            // and width 100 give 50-pixel bitmaps placed at x 50, 25 and 0.
            for (int color : colors) {
                Bitmap circleBitMap = createCircleBitmap(color, strokePaint, paintHeight / 2);
                canvas.drawBitmap(circleBitMap, paintWidth - (i * paintHeight / 2) - paintHeight, 0, strokePaint);
                i++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        int width;
        if (colors.size() > 0) {
            // Only the height mode decides this branch. An AT_MOST height gives a fixed 50-pixel
            // height and a width of 50 plus 25 for each extra color, e.g. 100 for three colors.
            if ((widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST)
                    || heightSpecMode == MeasureSpec.AT_MOST) {
                height = 50;
                width = 50 + (colors.size() - 1) * 25;
            } else {
                height = heightSpecSize;
                if (widthSpecMode == MeasureSpec.AT_MOST) {
                    // The width fits the overlapped row: an exact height of 60 with four colors
                    // gives 60 + 3 * 30 = 150.
                    width = height + (colors.size() - 1) * (heightSpecSize / 2);
                } else {
                    width = widthSpecSize;
                }

            }
        } else {
            // With no colors the view measures to zero by zero.
            width = 0;
            height = 0;
        }

        this.setMeasuredDimension(width, height);
    }

    /**
     * Only stored; the new color shows at the next onDraw.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * Copies the elements, so later changes to the caller's list have no effect; null or empty
     * leaves no colors. requestLayout is needed because the measured width depends on the count.
     */
    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null && colors.size() > 0) {
            this.colors.addAll(colors);
        }
        requestLayout();
        invalidate();
    }

    /**
     * The bitmap is twice the passed value on each side, and the corner radius equals that value,
     * so the rounded rectangle is a full circle. The fill is drawn first, then the outline on top.
     */
    private Bitmap createCircleBitmap(int color, Paint mPaint, int diameter) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        //创建一个指定宽高的空白bitmap
        Bitmap bitmap = Bitmap.createBitmap(diameter * 2, diameter * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0, 0, diameter * 2, diameter * 2);
        //绘制小圆形
        canvas.drawRoundRect(rect, diameter, diameter, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(borderColor);

        canvas.drawRoundRect(rect, diameter, diameter, mPaint);
        return bitmap;
    }
}
