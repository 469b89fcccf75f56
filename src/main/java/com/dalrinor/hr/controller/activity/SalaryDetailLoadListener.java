/*
 * Fills SalarySendActivity's detail list with the loaded salary details. It logs the data, hides
 * loading, replaces activity.details with the new rows and refreshes the adapter. An error hides
 * loading and shows the message.
 */
package com.dalrinor.hr.controller.activity;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.SalaryDetail;

import java.util.List;

class SalaryDetailLoadListener implements DMListener<List<SalaryDetail>> {
    final SalarySendActivity activity;

    SalaryDetailLoadListener(SalarySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<SalaryDetail> data) {
        LogUtil2.logWarning(" data -> " + data);
        activity.dismissLoading();
        // Clearing before addAll makes each load replace the earlier rows instead of appending to
        // them.
        activity.details.clear();
        activity.details.addAll(data);
        activity.adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }
}
