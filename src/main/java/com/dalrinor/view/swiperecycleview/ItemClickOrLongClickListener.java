/*
 * Callback pair reporting a tap or long press by item position.
 */
package com.dalrinor.view.swiperecycleview;

public interface ItemClickOrLongClickListener {

    void itemOnClick(int position);

    void itemLongOnclick(int position);
}
