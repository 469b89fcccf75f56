/*
 * Saves the new salary entry. When the fragment reports no error, it shows loading and sends the
 * current form values for the activity's salaryId; SalaryAddCallback finishes the flow.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.hr.model.HRDataManager;

import java.util.HashMap;

class SalarySaveClickListener implements View.OnClickListener {
    final SalaryAddActivity activity;

    SalarySaveClickListener(SalaryAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean hasError = activity.fragment.verifyCurrentValue(); // 验证必填项
        if (!hasError) {
            activity.showLoading();
            HashMap data = (HashMap) activity.fragment.fetchCurrentValues();
            HRDataManager.getInstance().addUserSalaryDetail(activity.salaryId, data, new SalaryAddCallback(this));
        }
    }
}
