/*
 * Forwards a rename tap on a salary sub item to reNameSalary on the subMenuListener of the owning
 * SalaryManagerAdapter; when no listener is set, the tap does nothing.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.ManagerSalarySubItem;

class SubItemRenameClickListener implements View.OnClickListener {

    final SalaryManagerAdapter adapter;
    final ManagerSalarySubItem item;

    SubItemRenameClickListener(SalaryManagerAdapter adapter, ManagerSalarySubItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.subMenuListener != null) {
            adapter.subMenuListener.reNameSalary(item);
        }
    }
}
