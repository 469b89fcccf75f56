/*
 * Receives a supplier for DRPSupplierDetailActivity: a non-null result records its name in
 * detailData and is shown, a failure shows the message, and a null success changes nothing.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.db.bean.DBSupplier;
import com.dalrinor.foundation.utils.ToastUtils;

class SupplierDetailCallback extends ResultCallBack<DBSupplier> {
    final DRPSupplierDetailActivity activity;

    SupplierDetailCallback(DRPSupplierDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(DBSupplier supplier){
        if(supplier!=null){
            activity.detailData.supplierName = supplier.getSupplier_name();
            activity.showSupplier(supplier);
        }
    }
}
