/*
 * Sends a click on a position list row to the adapter's itemClickListener with the row index fixed
 * at construction. The adapter's listener must be set before any click.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

class PositionListClickListener implements View.OnClickListener {

    final int position;
    final PositionListAdapter adapter;

    PositionListClickListener(PositionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onClick(position);
    }
}
