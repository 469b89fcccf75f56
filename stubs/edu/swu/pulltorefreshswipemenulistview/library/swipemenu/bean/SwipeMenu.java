// Stands in for PullToRefreshSwipeMenuListView's SwipeMenu (not served).
package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons a row shows when swiped left, in order from the left. */
public class SwipeMenu {
    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
