// Stands in for PullToRefreshSwipeMenuListView's IXListViewListener (not served):
// onRefresh after a pull down, onLoadMore() to load more.
package edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces;

public interface IXListViewListener {
    void onRefresh();

    void onLoadMore();
}
