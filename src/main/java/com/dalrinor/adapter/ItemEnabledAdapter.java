/*
 * Adapter base that reports a row as enabled only when its position lies inside the item list;
 * with 3 items, only positions 0 to 2 are enabled.
 */
package com.dalrinor.adapter;

import android.app.Activity;

import java.util.List;

public abstract class ItemEnabledAdapter<T> extends BaseListAdapter<T> {

    public ItemEnabledAdapter(List<T> items, Activity activity, int... layoutId) {
        super(items, activity, layoutId);
    }

    @Override
    public boolean isEnabled(int position) {

        return position < items.size();
    }
}
