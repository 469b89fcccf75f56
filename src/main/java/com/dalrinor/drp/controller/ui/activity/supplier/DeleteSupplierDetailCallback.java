/*
 * Handles the result of deleting a supplier from the detail screen: either outcome hides the
 * loading indicator; failure shows the message, and success shows a deleted notice and closes the
 * screen.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteSupplierDetailCallback extends ResultCallBack{
    final DRPSupplierDetailActivity activity;

    DeleteSupplierDetailCallback(DRPSupplierDetailActivity activity) {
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
