/*
 * Semi-transparent white overlay at 70% opacity that never takes part in touch handling. Because
 * dispatchTouchEvent always returns false, its parent passes each touch on to the views below it,
 * so the mask dims what is underneath without blocking it.
 */
package com.dalrinor.form.view.customView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.R;

public class FormMaskView extends View {
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false for every event, including ACTION_DOWN, means this view never receives
        // the rest of any gesture.
        return false;
    }

    public FormMaskView(Context context) {
        super(context);
        setupUI();
    }

    public FormMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    public FormMaskView(Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FormMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupUI();
    }

    private void setupUI() {
        setAlpha(0.7f);
        // Alpha 0.7 combined with a white background gives the white wash over whatever sits
        // behind.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

}
