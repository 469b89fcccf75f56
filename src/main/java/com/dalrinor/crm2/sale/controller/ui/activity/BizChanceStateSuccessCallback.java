/*
 * Receives the loaded DBBizChance for the state change screen. Failure hides loading and shows the
 * message as a toast. Success stores the bean on the activity, updates whether the stage adapter
 * can be edited, and then loads the stages.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceStateSuccessCallback extends ResultCallBack<DBBizChance> {
    final BizChanceStateChangeActivity activity;

    BizChanceStateSuccessCallback(BizChanceStateChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String str) {
        super.onFail(str);
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(DBBizChance dBBizChance) {
        // Stored first so that isEditable and loadStages, called next, work on the record that
        // just arrived.
        this.activity.bizChance = dBBizChance;
        this.activity.stageAdapter.setEditable(this.activity.isEditable());
        this.activity.loadStages();
    }
}
