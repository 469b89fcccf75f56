/*
 * Database callback that replaces the salary list with the loaded entries, notifies the adapter
 * and lets the activity update its empty view. Errors are shown as a toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.UserSalary;

import java.util.List;

class MySalaryLoadListener implements DMListener<List<UserSalary>> {

    final MySalaryActivity activity;
    MySalaryLoadListener(MySalaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<UserSalary> result) {
        // Clearing first means each load replaces the list rather than appending to it.
        activity.salaryList.clear();
        activity.salaryList.addAll(result);
        activity.salaryAdapter.notifyDataSetChanged();
        activity.updateEmptyView();
    }

    @Override
    public void onError(String errormsg) {
        ToastUtils.showToast(errormsg);
    }
}
