package com.dalrinor.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A header shown above a RecyclerView's first row: an item decoration leaves room for it and it
 * moves up as the list scrolls.
 */
public class RecyclerViewHeader extends RelativeLayout {

    int scrollY;
    boolean hasMargins;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
        hasMargins = params instanceof MarginLayoutParams;
        super.setLayoutParams(params);
    }

    /** Leaves the header's height above the first row. */
    class HeaderDecoration extends RecyclerView.ItemDecoration {
        private final RecyclerView.LayoutManager layoutManager;
        private final int headerHeight;

        HeaderDecoration(RecyclerView.LayoutManager layoutManager, int headerHeight) {
            this.layoutManager = layoutManager;
            this.headerHeight = headerHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = headerHeight;
            }
        }
    }
}
