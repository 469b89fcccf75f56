/*
 * Passes a tap on a salary sub-item to the adapter's subMenuListener.sendSalary with the sub-item
 * captured when the listener was created.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.ManagerSalarySubItem;

class SalarySendClickListener implements View.OnClickListener {
    final SalaryManagerAdapter adapter;
    final ManagerSalarySubItem item;

    SalarySendClickListener(SalaryManagerAdapter adapter, ManagerSalarySubItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; when none is set the tap does nothing.
        if (adapter.subMenuListener != null) {
            adapter.subMenuListener.sendSalary(item);
        }
    }
}
