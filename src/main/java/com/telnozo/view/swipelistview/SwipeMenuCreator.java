/*
 * Callback that fills the swipe menu for the list row at a given position.
 */
package com.telnozo.view.swipelistview;

public interface SwipeMenuCreator {

    public void create(SwipeMenu menu, int position);
}
