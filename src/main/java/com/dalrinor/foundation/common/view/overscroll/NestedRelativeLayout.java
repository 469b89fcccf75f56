package com.dalrinor.foundation.common.view.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Base of the pull headers and footers an OverScrollLayout shows. */
public class NestedRelativeLayout extends RelativeLayout {

    public NestedRelativeLayout(Context context) {
        super(context);
    }

    public NestedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
