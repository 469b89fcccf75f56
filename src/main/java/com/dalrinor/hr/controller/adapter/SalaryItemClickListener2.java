/*
 * Forwards a tap on a managed salary item to clickItem on the expandMenuListener of the owning
 * SalaryManagerExpandAdapter; when no listener is set, the tap does nothing.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.ManagerSalary;

class SalaryItemClickListener2 implements View.OnClickListener {

    final SalaryManagerExpandAdapter adapter;
    final ManagerSalary salary;

    SalaryItemClickListener2(SalaryManagerExpandAdapter adapter, ManagerSalary salary) {
        this.adapter = adapter;
        this.salary = salary;
    }

    @Override
    public void onClick(View view) {
        if (adapter.expandMenuListener != null) {
            adapter.expandMenuListener.clickItem(salary);
        }
    }
}
