/*
 * A ListView that, while a finger moves, asks a chosen parent ViewGroup not to intercept touch
 * events, so the list keeps the scroll gesture inside a scrolling parent.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

public class InlineListView extends ListView {
    /**
     * Set through setupParentView, and it must be set before any move event arrives, since
     * onTouchEvent dereferences it.
     */
    private ViewGroup parentView;

    public InlineListView(Context context) {
        super(context);
    }

    public InlineListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public InlineListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public InlineListView(Context context, AttributeSet attributeSet, int i, int i1) {
        super(context, attributeSet, i, i1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // While moving, keep the parent from taking over the scroll.
        if (motionEvent.getAction() == 2) {
            this.parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setupParentView(ViewGroup viewGroup) {
        this.parentView = viewGroup;
    }
}
