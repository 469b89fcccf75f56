/*
 * Forwards a rename tap on a managed salary to reNameSalary on the expandMenuListener of the
 * owning SalaryManagerExpandAdapter; when no listener is set, the tap does nothing.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.ManagerSalary;

class SalaryRenameClickListener implements View.OnClickListener {

    final SalaryManagerExpandAdapter adapter;
    final ManagerSalary salary;

    SalaryRenameClickListener(SalaryManagerExpandAdapter adapter, ManagerSalary salary) {
        this.adapter = adapter;
        this.salary = salary;
    }

    @Override
    public void onClick(View view) {
        if (adapter.expandMenuListener != null) {
            adapter.expandMenuListener.reNameSalary(salary);
        }
    }
}
