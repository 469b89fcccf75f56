// Stands in for PullToRefreshSwipeMenuListView's IXListViewListener under an obfuscated name (not served):
// onRefresh after a pull down, g() to load more.
package edu.swu.pulltorefreshswipemenulistview.library.a.a;

public interface a_2 {
    void onRefresh();

    void g();
}
