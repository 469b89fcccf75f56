/*
 * Loads a white-list customer into ServiceWhiteCustomerFormDetailActivity. Success hides loading
 * and passes the result to showCustomer, while failure passes the message to the base
 * ResultCallBack, hides loading and toasts.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class WhiteCustomerFormCallback extends ResultCallBack<DBCustomer> {

    final ServiceWhiteCustomerFormDetailActivity outerActivity;

    WhiteCustomerFormCallback(ServiceWhiteCustomerFormDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String fail) {
        super.onFail(fail);
        outerActivity.dismissLoading();
        ToastUtils.showToast(fail);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        outerActivity.dismissLoading();
        // The result goes to showCustomer unchecked, so showCustomer must cope with a null
        // customer.
        outerActivity.showCustomer(dbCustomer);
    }
}
