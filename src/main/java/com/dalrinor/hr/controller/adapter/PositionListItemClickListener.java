/*
 * Sends a position list item click to the adapter's itemClickListener with the index captured when
 * the listener was built. That listener must not be null.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

class PositionListItemClickListener implements View.OnClickListener {

    final int position;
    final PositionListAdapter adapter;

    PositionListItemClickListener(PositionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onClick(position);
    }
}
