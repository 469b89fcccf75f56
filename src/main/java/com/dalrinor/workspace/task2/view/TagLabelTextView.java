/*
 * Shows a task tag as text on a pill-shaped background, led by a small colored dot. setTitle sets
 * the text at once but posts the drawable work to run after layout. This matters because the pill
 * size comes from the view height, which is 0 before layout. The dot is sized from the text size
 * instead.
 */
package com.dalrinor.workspace.task2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.view
 * 描述: 任务标签
 */
public class TagLabelTextView extends TextView {
    public TagLabelTextView(Context context) {
        super(context);
        init();
    }

    public TagLabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TagLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Empty; every constructor calls it, so shared setup placed here runs however the view is
     * built.
     */
    private void init(){

    }

    /**
     * Builds a rounded background whose corner radius is half the height, which rounds the ends
     * fully. For example, a 40 px high view gets a 20 px radius. The height must already be
     * measured for this to work.
     */
    private void setupBackDrawable(int backColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backColor);
        background.setBounds(0, 0, getHeight(), getHeight());
        background.setCornerRadius(getHeight()/2);
        // setBackground needs API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }

    /**
     * Only calls super; layout does not redo the drawables.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Uses a fixed background color and parses the tag color string, so an unparseable string
     * throws IllegalArgumentException before any text is set.
     */
    public void setTitle(String title, String color) {
        setTitle(title, Color.parseColor("#EAEAEA"), Color.parseColor(color));
    }

    /**
     * The dot's diameter is the text size cut to an int, made even. For example, text size 29.5
     * gives 29, radius 14 and a 28 by 28 dot. Bounds are set by hand because setCompoundDrawables
     * draws with the bounds as given.
     */
    public void setupTagColor(int tagColor){
        //tag color
        int circleRadius = ((int)getTextSize())/2;
        GradientDrawable circle = new GradientDrawable();
        circle.setColor(tagColor);
        circle.setBounds(0, 0, circleRadius*2, circleRadius*2);
        circle.setCornerRadius(circleRadius);
        this.setCompoundDrawables(circle, null, null, null);
        // The gap between the dot and the text is 7 px and does not scale with density.
        this.setCompoundDrawablePadding(7);
    }

    public void setTitle(String title, final int backColor, final int tagColor) {
        this.setText(title);
        // Deferred to the message queue so getHeight returns the laid-out height when the
        // background is built.
        post(new Runnable() {
            @Override
            public void run() {
                //back color
                setupBackDrawable(backColor);
                setupTagColor(tagColor);
            }
        });
    }


}
