/*
 * Forwards a delete tap on a salary sub item, together with the row position captured at bind
 * time, to delSalary on the subMenuListener of the owning SalaryManagerAdapter; without a
 * listener, nothing happens.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.ManagerSalarySubItem;

class SubItemDeleteClickListener implements View.OnClickListener {

    final SalaryManagerAdapter adapter;
    final ManagerSalarySubItem item;
    final int position;

    SubItemDeleteClickListener(SalaryManagerAdapter adapter, ManagerSalarySubItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.subMenuListener != null) {
            adapter.subMenuListener.delSalary(item, position);
        }
    }
}
