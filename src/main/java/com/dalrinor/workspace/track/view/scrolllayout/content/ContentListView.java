package com.dalrinor.workspace.track.view.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ListView;

import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;

/**
 * A ListView inside a ScrollLayout: the layout is dragged only while the list is at its top.
 */
public class ContentListView extends ListView {

    /**
     * True once the list has moved away from its top.
     */
    boolean scrolled = false;

    public ContentListView(Context context) {
        super(context);
        setOnScrollListener(new ContentListScrollListener(this));
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new ContentListScrollListener(this));
    }

    /**
     * Lets the enclosing ScrollLayout be dragged only while the list is at its top.
     */
    void notifyScrollStateChanged() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ScrollLayout) {
                ((ScrollLayout) parent).setDraggable(!scrolled);
                return;
            }
            parent = parent.getParent();
        }
    }
}
