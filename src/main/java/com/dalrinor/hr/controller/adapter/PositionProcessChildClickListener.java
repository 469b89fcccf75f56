/*
 * Passes clicks on child views of a process row to the adapter's itemClickListener as
 * onItemChildrenClick calls with the captured row index.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

class PositionProcessChildClickListener implements View.OnClickListener {

    final int position;
    final PositionProcessAdapter adapter;

    PositionProcessChildClickListener(PositionProcessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicks on the first row (position 0) are dropped and never reach the listener.
        if (position == 0)
            return;

        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemChildrenClick(view, position);
    }
}
