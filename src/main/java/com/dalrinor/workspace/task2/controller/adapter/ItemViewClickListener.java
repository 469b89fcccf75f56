/*
 * Forwards a tap to the adapter's item touch listener as a view click, passing both the tapped
 * view and the position fixed at creation.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.view.View;

class ItemViewClickListener implements View.OnClickListener {
    final PhaseCheckAdapter adapter;
    final int position;

    ItemViewClickListener(PhaseCheckAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemTouchListener.onItemViewClick(v, position);
    }
}
