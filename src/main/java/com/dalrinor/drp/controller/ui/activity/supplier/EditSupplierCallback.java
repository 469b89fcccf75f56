/*
 * Completes the save started by DRPSupplierEditActivity.submitSupplier: both outcomes hide the
 * loading indicator, failure shows the message and leaves the screen open, and success shows the
 * edit-success string and closes the screen.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class EditSupplierCallback extends ResultCallBack<Object> {
    final DRPSupplierEditActivity activity;

    EditSupplierCallback(DRPSupplierEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);

    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.drp_supplier_edit_success);
        activity.finish();
    }
}
