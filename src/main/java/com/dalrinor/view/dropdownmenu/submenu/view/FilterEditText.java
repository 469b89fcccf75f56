/*
 * An EditText whose touch handling can be switched off through the public touchEnabled flag; while
 * it is false, every touch event is refused before the text field sees it.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class FilterEditText extends EditText {
    /**
     * Read on every touch dispatch, so a change applies from the next event.
     */
    public boolean touchEnabled = true;
    public FilterEditText(Context context) {
        super(context);
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false without calling super leaves the event unhandled by the field, so taps
        // neither focus it nor move the cursor.
        if(!touchEnabled){
            return false;
        }
        return super.dispatchTouchEvent(event);
    }
}
