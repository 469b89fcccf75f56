/*
 * Forwards a click on a keyboard menu item to the adapter's menuClickListener, with the item
 * position captured when the listener was made.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

class KeyBoardItemClickListener implements View.OnClickListener {

    final KeyBoardSelectAdapter adapter;

    final int position;

    KeyBoardItemClickListener(KeyBoardSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read on each click, so a click before it is set, or after it is cleared,
        // is ignored.
        if (this.adapter.menuClickListener != null) {
            this.adapter.menuClickListener.onClickItem(position);
        }

    }
}
