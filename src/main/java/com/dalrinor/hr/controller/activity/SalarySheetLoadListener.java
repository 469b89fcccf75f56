/*
 * Applies the salary sheets loaded for SalarySheetActivity. loadSalaries takes the data, the
 * resulting salaryList is logged, the adapter is refreshed and loading is hidden. An error shows
 * the message and hides loading.
 */
package com.dalrinor.hr.controller.activity;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ManagerSalary;

import java.util.List;

class SalarySheetLoadListener implements DMListener<List<ManagerSalary>> {
    final SalarySheetActivity activity;

    SalarySheetLoadListener(SalarySheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<ManagerSalary> data) {
        activity.loadSalaries(data);
        LogUtil2.logWarning(" mData --> " + activity.salaryList);
        // The adapter is notified only after loadSalaries has updated salaryList.
        activity.adapter.notifyDataSetChanged();
        activity.dismissLoading();
    }

    @Override
    public void onError(String s) {
        ToastUtils.showToast(s);
        activity.dismissLoading();
    }
}
