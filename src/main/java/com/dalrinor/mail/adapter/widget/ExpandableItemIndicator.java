package com.dalrinor.mail.adapter.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The open/close arrow of an expandable group row. The icon is drawn by a presenter chosen by the
 * platform version.
 */
public class ExpandableItemIndicator extends FrameLayout {

    static abstract class IndicatorPresenter {
        public abstract void init(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator expandableItemIndicator);

        public abstract void updateIcon(boolean isGroupExpanded, boolean animated);
    }

    private IndicatorPresenter presenter;

    public ExpandableItemIndicator(Context context) {
        this(context, null);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            presenter = new LollipopExpandableIndicator();
        } else {
            presenter = new DefaultExpandableIndicator();
        }
        presenter.init(context, attrs, defStyleAttr, this);
    }

    public void setExpandedState(boolean isExpanded, boolean animate) {
        presenter.updateIcon(isExpanded, animate);
    }
}
