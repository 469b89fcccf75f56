/*
 * Reports the outcome of saving a fee edit: failure toasts the error and keeps the edit screen
 * open, and success toasts a fixed message and closes it.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class FeeEditCallback extends ResultCallBack<Object> {
    final FeeEditActivity activity;

    FeeEditCallback(FeeEditActivity feeEditActivity) {
        this.activity = feeEditActivity;
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("费用修改成功");
        // Closing only on success leaves the entered values in place after a failure.
        this.activity.finish();
    }
}
