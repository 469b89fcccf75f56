package com.telnozo.view.swipelistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipeListAdapter extends BaseAdapter {
    /**
     * @param position
     * @return whether swiping is enabled for the item at this position
     */
    public boolean getSwipeEnableByPosition(int position) {
        return true;
    }
}
