/*
 * Draws a scrolling wave by painting one sine period into a bitmap the size of the view, tiling it
 * sideways through a BitmapShader, and shifting that shader with a matrix on every draw. The
 * bitmap is rebuilt in onSizeChanged, so nothing is drawn until the view has a non-zero size.
 * startAnimation drives waveShiftRatio from 0 to 1 or 1 to 0 forever through an ObjectAnimator
 * that calls the public setter by name, and each setter change invalidates the view. The animator
 * set is cancelled on detach and restarted on attach.
 */
package com.dalrinor.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CustomWaveView extends View{
    // 波纹振幅倍数
    private float amplitudeRatio = 0.1f;
    //波纹移动距离的比例
    private float defaultWaveShiftRatio = 0.4f;
    private BitmapShader shader = null;
    private Matrix matrix = null;
    private Paint paint = null;

    /**
     * Set to 80% of the height when the shader is built; also the pivot of the matrix scale in
     * onDraw.
     */
    private float waterLevel = 0f;
    private float waterLevelRatio = 0.8f;
    /**
     * Animated through the "waveShiftRatio" property name, so this setter and getter must keep
     * their names.
     */
    private float waveShiftRatio  = defaultWaveShiftRatio;
    private float currentHeight;

    //波浪运动的方向
    boolean RIGHT = true;
    //波浪运动的时间
    private int duration;
    private AnimatorSet mAnimatorSet;


    public CustomWaveView(Context context) {
        super(context);
        initPaint();
    }

    public CustomWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 创建画笔时使用到的着色器
     */
    private void buildWaveShader() {
        // Example with a 400x200 view: the crest line sits at 160, the amplitude is 20, and the
        // angular frequency gives exactly one sine period across the 400 columns, so repeated
        // tiles meet without a seam.
        waterLevel = getHeight()*0.8f;
        double mDefaultAngularFrequency = 2.0 * Math.PI / getWidth();
        float mDefaultAmplitude = getHeight() * amplitudeRatio;
        double DEFAULT_ANGULAR_FREQUENCY = mDefaultAngularFrequency;
        float DEFAULT_AMPLITUDE = mDefaultAmplitude;

        Bitmap localBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(localBitmap);
        Paint localPaint = new Paint();
        localPaint.setStrokeWidth(2);
        localPaint.setAntiAlias(true);
        // One extra column and row so the lines reach the right and bottom edges.
        int i = getWidth() + 1;
        int j = getHeight() + 1;
        float[] arrayOfFloat = new float[i];
        localPaint.setColor(Color.parseColor("#30ffffff"));
        for (int k = 0; k < i; k++) {
            float f1 = (float) (waterLevel + DEFAULT_AMPLITUDE * Math.sin(DEFAULT_ANGULAR_FREQUENCY * k));
            // Each column is filled from the curve down to the bottom, giving a solid shape under
            // the wave.
            canvas.drawLine(k, f1, k, j, localPaint);
            arrayOfFloat[k] = f1;
        }
        // REPEAT tiles the wave sideways as it shifts; CLAMP extends the edge rows when the tile
        // is moved up or down.
        shader = new BitmapShader(localBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    private void initPaint() {
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public float getDEFAULT_AMPLITUDE_RATIO() {
        return amplitudeRatio;
    }

    public float getDefaultWaveShiftRatio() {
        return defaultWaveShiftRatio;
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public float getmCurrentHeight() {
        return currentHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change there is no shader, so nothing is drawn.
        if (shader != null) {

            if (paint.getShader() == null) {
                paint.setShader(shader);
            }
            matrix.setScale(1, 1, 0, waterLevel);
            // The horizontal shift is one whole width at ratio 1, which looks the same as 0, so
            // the looping animation has no jump; at ratio 0.25 and width 400 it moves 100 px. The
            // vertical term is 0 at the default 0.8 ratio and pushes the wave down as the ratio
            // falls, e.g. 0.5 on a 200 px view gives 60 px.
            matrix.postTranslate(this.waveShiftRatio * (float) getWidth(), (0.8f - waterLevelRatio) * (float) getHeight());
            shader.setLocalMatrix(matrix);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } else {
            paint.setShader(null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would make bitmap creation fail, so the shader waits for a real
        // size.
        if (w > 0 && h > 0) {
            buildWaveShader();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes an animation that a previous detach cancelled.
        if (mAnimatorSet != null && !mAnimatorSet.isStarted()) {
            mAnimatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setDEFAULT_AMPLITUDE_RATIO(float DEFAULT_AMPLITUDE_RATIO) {
        // Only buildWaveShader reads this ratio, so the new amplitude appears when the shader is
        // rebuilt on a size change.
        this.amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
        invalidate();
    }

    public void setDefaultWaveShiftRatio(float DefaultWaveShiftRatio) {
        this.defaultWaveShiftRatio = DefaultWaveShiftRatio;
        invalidate();
        // Restarts with the last duration passed to startAnimation.
        startAnimation(duration);
    }

    public void setRIGHT(boolean RIGHT) {
        this.RIGHT = RIGHT;
        invalidate();
        startAnimation(duration);
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        // The equality check avoids a redraw when the same value is set again.
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        // Called on each animation frame; skipping equal values avoids an extra invalidate.
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public void setmCurrentHeight(float mCurrentHeight) {
        this.currentHeight = mCurrentHeight;
    }

    public void startAnimation(int duration){
        this.duration = duration;
        ObjectAnimator waveShiftAnim;
        List<Animator> animators = new ArrayList<>();
        if (RIGHT) {
            // A rising ratio moves the tile right, a falling one moves it left.
            waveShiftAnim = ObjectAnimator.ofFloat(this, "waveShiftRatio", 0F, 1F);
        } else {
            waveShiftAnim = ObjectAnimator.ofFloat(this, "waveShiftRatio", 1F, 0F);
        }
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(duration);
        waveShiftAnim.setInterpolator( new LinearInterpolator());
        animators.add(waveShiftAnim);
        invalidate();
        if (mAnimatorSet != null) {
            // Cancels the running set before replacing it, so the old animator stops driving the
            // ratio.
            mAnimatorSet.cancel();
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        mAnimatorSet.start();
    }

}
