package com.dalrinor.view.sortListView;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.view.SearchEditText;

/** An edit box with a clear icon at its right end, shown while it has focus and text. */
public class ClearEditText extends SearchEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
