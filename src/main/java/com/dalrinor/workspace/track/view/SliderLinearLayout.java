/*
 * A LinearLayout with no behaviour of its own: each constructor forwards straight to the matching
 * LinearLayout constructor, so it inflates and lays out exactly like its parent.
 */
package com.dalrinor.workspace.track.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SliderLinearLayout extends LinearLayout {

    public SliderLinearLayout(Context context) {
        super(context);
    }

    public SliderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
