// Stands in for PullToRefreshSwipeMenuListView's OnMenuItemClickListener (not served):
// onMenuItemClick(position, menu, index) reports a tap on button `index` of the row at data `position`.
package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
