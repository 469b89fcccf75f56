/*
 * Toggles a salary group row between expanded and collapsed on tap. The choice between collapse
 * and expand follows the item's current isExpanded state, and the captured position is passed to
 * the call.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.ManagerSalaryItem;

class SalaryItemClickListener implements View.OnClickListener {
    final SalaryManagerAdapter adapter;
    final ManagerSalaryItem item;
    final int position;

    SalaryItemClickListener(SalaryManagerAdapter adapter, ManagerSalaryItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Items that are already sent ignore taps, so their expansion state stays fixed.
        if (!item.isSend()) {
            if (item.isExpanded()) {
                adapter.collapse(position, false);
            } else {
                adapter.expand(position, false);
            }
        }

    }
}
