// Stands in for PullToRefreshSwipeMenuListView's OnXScrollListener (not served):
// a scroll listener also told, through onXScrolling(view), while the list scrolls.
package edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces;

import android.view.View;
import android.widget.AbsListView;

public interface OnXScrollListener extends AbsListView.OnScrollListener {
    void onXScrolling(View view);
}
