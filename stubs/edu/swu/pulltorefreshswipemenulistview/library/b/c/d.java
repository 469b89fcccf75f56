// Stands in for PullToRefreshSwipeMenuListView's SwipeMenuCreator under an obfuscated name (not served): a(menu) fills a row's menu.
package edu.swu.pulltorefreshswipemenulistview.library.b.c;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

public interface d {
    void a(SwipeMenu menu);
}
