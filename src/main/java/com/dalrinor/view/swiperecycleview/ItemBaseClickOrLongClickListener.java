/*
 * No-op implementation of both item callbacks, so a subclass can override just the one it needs.
 */
package com.dalrinor.view.swiperecycleview;

public class ItemBaseClickOrLongClickListener implements ItemClickOrLongClickListener {
    @Override
    public void itemOnClick(int position) {

    }

    @Override
    public void itemLongOnclick(int position) {

    }
}
