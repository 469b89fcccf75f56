/*
 * Result handler for a supplier-creation request: either outcome hides the activity's loading
 * indicator, then failure shows the message while success shows the creation-success string and
 * closes the create screen.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CreateSupplierCallback extends ResultCallBack<Object>{
    final DRPSupplierCreateActivity activity;

    CreateSupplierCallback(DRPSupplierCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message){
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object supplier){
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.drp_supplier_create_success);
        activity.finish();
    }
}
