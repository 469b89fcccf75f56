/*
 * Forwards a row tap to the adapter's item touch listener as an item click, carrying the position
 * fixed when this listener was created.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final PhaseCheckAdapter adapter;
    final int position;

    ItemClickListener(PhaseCheckAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemTouchListener.onItemClick(position);
    }
}
