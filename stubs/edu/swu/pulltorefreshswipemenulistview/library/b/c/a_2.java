// Stands in for PullToRefreshSwipeMenuListView's OnMenuItemClickListener under an obfuscated name (not served):
// a(position, menu, index) reports a tap on button `index` of the row at data `position`.
package edu.swu.pulltorefreshswipemenulistview.library.b.c;

public interface a_2 {
    void a(int position, edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu, int index);
}
