// Stands in for PullToRefreshSwipeMenuListView's SwipeMenuCreator under an obfuscated name (not served): a(menu) fills a row's menu.
package edu.swu.pulltorefreshswipemenulistview.library.b.c;

import edu.swu.pulltorefreshswipemenulistview.library.b.b.a_2;

public interface d {
    void a(a_2 menu);
}
