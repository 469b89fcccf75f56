/*
 * Delivers the loaded customer to the detail screen's bindCustomer, null included since nothing
 * checks it here; a failure runs the base handling and then toasts the message, with no loading
 * indicator touched.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 客户详情页面数据加载 */
class ServiceCustomerInfoLoadCallback extends ResultCallBack<DBCustomer> {

    final ServiceCustomerInfoDetailActivity activity;

    ServiceCustomerInfoLoadCallback(ServiceCustomerInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(DBCustomer data) {
        activity.bindCustomer(data);
    }
}
