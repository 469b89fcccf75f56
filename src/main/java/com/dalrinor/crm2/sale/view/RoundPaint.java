/*
 * A freehand drawing surface: touch events append to a single Path, and onDraw strokes the whole
 * path each time invalidate runs. The colours and stroke width come from the RoundPaint styleable
 * attributes when the view is built.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.R;

public class RoundPaint extends View {
    private Paint paint;
    private Path path;

    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;

    public RoundPaint(Context context) {
        this(context, null);
    }

    public RoundPaint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPaint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by position in the RoundPaint styleable array: 0 is the background
        // colour (white if absent), 1 the stroke colour (black), and 2 the stroke width in pixels
        // (15).
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundPaint);
        backgroundColor = mTypedArray.getColor(0,0xFFFFFFFF);
        strokeColor = mTypedArray.getColor(1,0xFF000000);
        strokeWidth = mTypedArray.getDimensionPixelSize(2,15);
        mTypedArray.recycle();

        paint = new Paint();
        path = new Path();

        setBackgroundColor(backgroundColor);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path,paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // ACTION_DOWN starts a new subpath at the touch point and ACTION_MOVE extends it; other
        // actions leave the path alone, and nothing in this class clears it, so strokes
        // accumulate. Returning true consumes the down event, which Android requires before it
        // delivers the later move events.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x,y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x,y);
                break;
            default:
                break;
        }
        invalidate();

        return true;
    }
}
