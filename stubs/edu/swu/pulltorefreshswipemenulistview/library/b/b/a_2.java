// Stands in for PullToRefreshSwipeMenuListView's SwipeMenu under an obfuscated name (not served): a(item) adds an item.
package edu.swu.pulltorefreshswipemenulistview.library.b.b;

import android.content.Context;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;

public class a_2 extends SwipeMenu {
    public a_2(Context context) {
        super(context);
    }

    public void a(SwipeMenuItem item) {
        addMenuItem(item);
    }
}
