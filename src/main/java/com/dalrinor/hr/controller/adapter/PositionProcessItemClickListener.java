/*
 * Sends a process row click to the adapter's itemClickListener as onItemClick. If no listener is
 * set, the click does nothing.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

class PositionProcessItemClickListener implements View.OnClickListener {

    final int position;
    final PositionProcessAdapter adapter;

    PositionProcessItemClickListener(PositionProcessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(view, position);
    }
}
