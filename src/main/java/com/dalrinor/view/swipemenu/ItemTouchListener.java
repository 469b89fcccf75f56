/*
 * Receives the position of a tapped item or of its left, middle or right menu.
 */
package com.dalrinor.view.swipemenu;

public interface ItemTouchListener {

    void onItemClick(int itemPosition);

    void onLeftMenuClick(int itemPosition);

    void onMiddleMenuClick(int itemPosition);

    void onRightMenuClick(int itemPosition);
}
