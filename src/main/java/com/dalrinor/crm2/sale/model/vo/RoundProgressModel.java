/*
 * Holds the settings for drawing a round progress indicator: center point, colors and Paint
 * objects for an outer circle, a center circle, a progress ring and the text, plus total and
 * current progress and the text to show. Every field is private and reached through a plain getter
 * and setter pair with no checks, so nothing here derives one value from another or clamps
 * progress.
 */
package com.dalrinor.crm2.sale.model.vo;

import android.graphics.Paint;

import java.io.Serializable;

/**
 * 关键因子
 */
public class RoundProgressModel implements Serializable {
    private int xCenter;//圆心X
    private int yCenter;//圆心Y

    private Paint bigPatient;//大圆环画笔
    private int bigCircleColor;//大圆环颜色

    private float strokeWidth; // 圆环的宽度
    private float radius; // 中心圆的半径

    private Paint circlePaint; // 中心圆画笔
    private int circleColor; // 中心圆颜色

    private int ringColor; // 圆环进度条背景颜色
    private Paint ringPaint; // 画圆环的画笔
    private float ringRadius; // 圆环半径
    private int totalProgress; // 总进度
    /**
     * Nothing ties progress to totalProgress; it may exceed the total or be negative.
     */
    private int progress; // 当前进度
    /**
     * Text measurements kept as given; nothing here measures content or keeps them in step with
     * mTextPaint.
     */
    private float txtHeight;
    private float txtWidth;

    private String content;//显示内容
    private int textColor;//显示内容颜色
    private Paint mTextPaint;

    public int getBigCircleColor() {
        return bigCircleColor;
    }

    /**
     * Returns the same Paint object that was set, so changing its settings also changes what this
     * model holds.
     */
    public Paint getBigPatient() {
        return bigPatient;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public Paint getCirclePaint() {
        return circlePaint;
    }

    public String getContent() {
        return content;
    }

    public int getProgress() {
        return progress;
    }

    public float getRadius() {
        return radius;
    }

    public int getRingColor() {
        return ringColor;
    }

    public Paint getRingPaint() {
        return ringPaint;
    }

    public float getRingRadius() {
        return ringRadius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Reads 0 until set; no default total is supplied.
     */
    public int getTotalProgress() {
        return totalProgress;
    }

    public float getTxtHeight() {
        return txtHeight;
    }

    public float getTxtWidth() {
        return txtWidth;
    }

    public Paint getmTextPaint() {
        return mTextPaint;
    }

    public int getxCenter() {
        return xCenter;
    }

    public int getyCenter() {
        return yCenter;
    }

    public void setBigCircleColor(int bigCircleColor) {
        this.bigCircleColor = bigCircleColor;
    }

    public void setBigPatient(Paint bigPatient) {
        this.bigPatient = bigPatient;
    }

    /**
     * Only records the color; circlePaint is not updated by this call.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCirclePaint(Paint circlePaint) {
        this.circlePaint = circlePaint;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Only records the color; ringPaint keeps its own settings.
     */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }

    public void setRingPaint(Paint ringPaint) {
        this.ringPaint = ringPaint;
    }

    /**
     * Independent of radius and strokeWidth; no value is derived from the others.
     */
    public void setRingRadius(float ringRadius) {
        this.ringRadius = ringRadius;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Stored apart from mTextPaint; this call does not change that Paint's color.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public void setTxtHeight(float txtHeight) {
        this.txtHeight = txtHeight;
    }

    public void setTxtWidth(float txtWidth) {
        this.txtWidth = txtWidth;
    }

    public void setmTextPaint(Paint mTextPaint) {
        this.mTextPaint = mTextPaint;
    }

    public void setxCenter(int xCenter) {
        this.xCenter = xCenter;
    }

    public void setyCenter(int yCenter) {
        this.yCenter = yCenter;
    }

    /**
     * Leaves every number at 0 and every Paint and the content at null.
     */
    public RoundProgressModel() {

    }
}
