/*
 * Edit text that can be made to swallow all touches when disabled, and that reports its new height
 * to a listener whenever a later layout pass changes it.
 */
package com.dalrinor.form.view.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalrinor.core.model.database.callback.DMListener;

public class FormEditText extends AppCompatEditText {
    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Mirrors the enabled state set through setEnabled so that touch dispatch can be gated on it.
     */
    private boolean mEnabled = true;
    public DMListener<Integer> mHeightDidChangeListener;
    /**
     * Stays null until the first layout, so no change is reported on the first pass.
     */
    private Integer mBeforeHeight;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mEnabled) {
            return super.dispatchTouchEvent(event);
        }else {
            // Returning false rejects the whole gesture, so no focus, cursor or selection handling
            // happens while disabled.
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int currentHeight = bottom - top;
        // The boxed Integer is unboxed against the int, so values are compared. For example, a
        // first layout of 100 only stores 100; a later layout of 140 calls onFinish(140).
        if (mBeforeHeight != null && mBeforeHeight != currentHeight) {
            if (mHeightDidChangeListener != null) {
                mHeightDidChangeListener.onFinish(currentHeight);
            }
        }
        mBeforeHeight = currentHeight;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        super.setEnabled(enabled);
    }
}
