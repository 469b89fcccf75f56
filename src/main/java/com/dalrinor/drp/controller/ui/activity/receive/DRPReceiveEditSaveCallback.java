/*
 * Handles the reply to an edit request. Success hides the loading indicator, toasts "修改成功" and
 * finishes the edit screen; failure hides the indicator and toasts the message, leaving the form
 * open.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.foundation.utils.ToastUtils;

class DRPReceiveEditSaveCallback extends Callback2<DRPReceiveBean> {

    final DRPReceiveEditActivity activity;

    DRPReceiveEditSaveCallback(DRPReceiveEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPReceiveBean drpReceiveBean) {
        activity.dismissLoading();
        ToastUtils.showToast("修改成功");
        activity.finish();
    }

    @Override
    public void onMessage(String errorMsg) {
        super.onMessage(errorMsg);
        activity.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }
}
