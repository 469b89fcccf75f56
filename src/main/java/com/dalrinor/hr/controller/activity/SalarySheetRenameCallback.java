/*
 * Applies a remote rename locally once the server accepts it: the new name is written into the
 * captured salary object, then the list is redrawn.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ManagerSalary;
import com.dalrinor.im2.model.core.IMResultListener;

class SalarySheetRenameCallback implements IMResultListener {
    final SalarySheetActivity activity;
    final ManagerSalary salary;
    final String name;

    SalarySheetRenameCallback(SalarySheetActivity activity, ManagerSalary salary, String name) {
        this.activity = activity;
        this.salary = salary;
        this.name = name;
    }

    @Override
    public void onError(String message) {
        // On failure the local name stays unchanged.
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("重命名成功");
        // The name changes only here, after success, so a failed rename never shows in the list.
        salary.setName(name);
        activity.adapter.notifyDataSetChanged();
    }
}
