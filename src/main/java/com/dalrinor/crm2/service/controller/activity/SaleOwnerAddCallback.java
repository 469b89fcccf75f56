/*
 * Final step of setting a customer's sales owner. Success toasts a fixed confirmation, and failure
 * passes the message to the base ResultCallBack and toasts it. Neither path hides loading or
 * closes a screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class SaleOwnerAddCallback extends ResultCallBack<DBCustomer> {

    final SaleOwnerCheckedListener outerCallback;

    SaleOwnerAddCallback(SaleOwnerCheckedListener outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onFail(String fail) {
        super.onFail(fail);
        ToastUtils.showToast(fail);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        ToastUtils.showToast("销售负责人添加成功");
    }
}
