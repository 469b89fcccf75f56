/*
 * Handles a row click in the text adapter. It reads the row index from the clicked view's tag,
 * stores and selects that index, then tells the item listener if one is set.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class TextAdapterClickListener implements View.OnClickListener {
    final TextAdapter adapter;

    TextAdapterClickListener(TextAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer, or the cast throws.
        adapter.selectedPosition = (Integer) v.getTag();
        adapter.selectPosition(adapter.selectedPosition);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, adapter.selectedPosition);
        }
    }
}
