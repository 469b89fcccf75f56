package com.dalrinor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A count badge: hidden at 0, "99+" above 99. */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(Integer count) {
        if (count == null || count <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
