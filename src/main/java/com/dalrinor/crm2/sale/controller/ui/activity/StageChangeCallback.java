/*
 * Handles the reply to changing a business opportunity's stage on BizChanceStateChangeActivity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class StageChangeCallback extends ResultCallBack {
    final BizChanceStateChangeActivity activity;

    StageChangeCallback(BizChanceStateChangeActivity bizChanceStateChangeActivity) {
        this.activity = bizChanceStateChangeActivity;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast("阶段变更成功");
        // pendingStageIndex is reset to -1 before loadBizChance reloads the opportunity to show
        // its new stage.
        this.activity.pendingStageIndex = -1;
        this.activity.loadBizChance();
    }

    @Override
    public void onFail(String message) {
        // Failure hides loading and shows the message; pendingStageIndex keeps its value.
        super.onFail(message);
        this.activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
