/*
 * Reports a tap on a popup entry to the adapter's item listener as its group and item positions,
 * fixed when the listener is built; nothing happens while that listener is null.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
    final MatchPopViewPagerAdapter adapter;
    final int groupPosition;
    final int itemPosition;

    PopupItemClickListener(MatchPopViewPagerAdapter adapter, int groupPosition, int itemPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener == null) {
            return;
        }
        adapter.itemClickListener.onPopupItemClick(this.groupPosition, this.itemPosition);
    }
}
