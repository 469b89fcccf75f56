/*
 * Handles the delete result for the edit screen: on failure the base handling runs first, then
 * loading is hidden and the message shown; on success a deleted notice appears and the edit screen
 * closes.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteSupplierEditCallback extends ResultCallBack {
    final DRPSupplierEditActivity activity;

    DeleteSupplierEditCallback(DRPSupplierEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);

        activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissLoading();
        ToastUtils.showToast("删除成功");
        activity.finish();
    }
}
