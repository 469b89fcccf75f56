package com.dalrinor.core.utils.dialog.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A button that, while downloading (state 1), fills from the left with the progress and shows
 * the progress text; in state 0 it shows its current text.
 */
public class AnimDownloadProgressButton extends AppCompatTextView {

    private static final int NORMAL = 0;
    private static final int DOWNLOADING = 1;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressRect = new RectF();
    private int state = NORMAL;
    private float progress;
    private CharSequence currentText = "";

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressPaint.setColor(Color.argb(80, 0, 0, 0));
    }

    public void setState(int state) {
        this.state = state;
        if (state == NORMAL) {
            setText(currentText);
        }
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        this.currentText = text;
        setText(text);
    }

    public CharSequence getCurrentText() {
        return currentText;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Shows the text followed by the progress in percent. */
    public void setProgressText(String text, float progress) {
        setProgress(progress);
        currentText = text + (int) this.progress + "%";
        setText(currentText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == DOWNLOADING) {
            progressRect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRect(progressRect, progressPaint);
        }
        super.onDraw(canvas);
    }
}
