/*
 * A one-shot layout listener that waits until the header has been measured, then adds a
 * HeaderDecoration to the RecyclerView sized to the header's height plus its vertical margins.
 */
package com.dalrinor.view;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RecyclerViewHeader header;
    final RecyclerView recyclerView;

    HeaderLayoutListener(RecyclerViewHeader header, RecyclerView recyclerView) {
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        final int height = header.getHeight();
        // Height stays 0 until the header is laid out, so earlier callbacks do nothing and the
        // listener stays registered.
        if (height > 0) {
            // The listener removes itself so the decoration is added only once; older API levels
            // only offer the deprecated removal method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            int headerMargins = height;
            // E.g. a height of 200 with a top margin of 10 and a bottom margin of 20 gives 230;
            // the cast expects MarginLayoutParams whenever hasMargins is set.
            if (header.hasMargins) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
                headerMargins += (p.topMargin + p.bottomMargin);
            }

            // Setting an offset to the layout will make the header appear
            // at the top of the RecyclerView
            recyclerView.addItemDecoration(header.new HeaderDecoration(recyclerView.getLayoutManager(), headerMargins), 0);
        }
    }
}
