package com.dalrinor.kmail.view.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mail module's animated expandable list, under the name the kmail layouts use.
 */
public class AnimatedExpandableListView extends com.dalrinor.mail.adapter.widget.AnimatedExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
