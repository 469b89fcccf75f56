/*
 * Draws a row of equal bars that each rise from the bottom edge to a random height, picking new
 * heights on every draw so each redraw shows a different pattern. Bar count, width, spacing and
 * color come from XML attributes. startAnimation starts a FluctuateInvalidateThread, and
 * stopAnimation only clears the running flag.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalrinor.R;

import java.util.Random;

/**
 * 闪动矩形
 */
public class FluctuateView extends View {

	private Paint paint;

	// 矩形个数(可以在xml中设置)
	private int barCount = 8;
	// 矩形宽度(可以在xml中设置)
	private int barWidth;

	// 矩形间隔(可以在xml中设置)
	private int barSpacing;

	// 矩形颜色(可以在xml中设置)
	private int barColor = Color.GREEN;

	// 是否运行
	boolean running = true;
	private int shake = 0;

	public FluctuateView(Context context) {
		this(context, null);
	}

	public FluctuateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FluctuateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Only attributes actually set in XML are visited. An unset color keeps green,
		// and an unset count keeps 8.
		TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FluctuateView, defStyleAttr, 0);
		int N = arr.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = arr.getIndex(i);
			// attribute indices within R.styleable.FluctuateView
			switch (attr) {
			case 0:
				barColor = arr.getColor(attr, Color.GREEN);
				break;

			case 1:
				barCount = arr.getInteger(attr, 0);
				break;

			case 2:
				barSpacing = arr.getDimensionPixelSize(attr, 0);
				break;

			case 3:
				barWidth = arr.getDimensionPixelSize(attr, 0);
				break;
			}
		}
		arr.recycle();

		paint = new Paint();
		// The color is fixed into the paint here, after the attributes are read.
		paint.setColor(barColor);

	}

	public void stopAnimation() {
		this.running = false;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (barCount > 0) {
			for (int i = 0; i < barCount; i++) {
				// 每次根据矩形的个数、宽度、间距，画出矩形
				float left = i * barWidth + i * barSpacing;
				float right = left + barWidth;
				// Bar i starts at i * (barWidth + barSpacing), so with 6 px bars and 4 px gaps bar
				// 3 spans 30 to 36. The top is drawn from [0, height), so getHeight() must be
				// positive, since Random.nextInt rejects a bound of 0.
				float top = new Random().nextInt(getHeight());
				float bottom = getHeight();

				canvas.drawRect(left, top, right, bottom, paint);
			}
		}
	}

	public void startAnimation() {
		running = true;
		new FluctuateInvalidateThread(this).start();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int measureMode = MeasureSpec.getMode(widthMeasureSpec);

		int height = MeasureSpec.getSize(heightMeasureSpec);
		int width = 0;

		// Whatever the width mode, the width is the bars plus the gaps between them: 8 bars of 6
		// px with 4 px gaps give 48 + 28 = 76. The height is the spec size as given.
		if (measureMode == MeasureSpec.EXACTLY) {
			// 计算宽度并赋值
			width = (barWidth * barCount) + ((barCount - 1) * barSpacing);
		} else {
			width = (barWidth * barCount) + ((barCount - 1) * barSpacing);
		}

		setMeasuredDimension(width, height);
	}

	public void setmShake(int height) {
		this.shake = height;
	}

}
