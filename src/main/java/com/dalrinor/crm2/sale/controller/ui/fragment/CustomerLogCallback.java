/*
 * Relays a customer-log request's outcome to CustomerDetailLogFragment: success passes the list to
 * showLogs, and failure toasts the message after the parent's onFail. Both paths dismiss loading
 * first and call finishRefresh last, so the refresh indicator ends either way.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class CustomerLogCallback extends ResultCallBack<List<CustomerLogBean>> {
    final CustomerDetailLogFragment fragment;

    CustomerLogCallback(CustomerDetailLogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFail(String message) {
        fragment.dismissLoading();
        super.onFail(message);
        ToastUtils.showToast(message);
        fragment.finishRefresh();
    }

    @Override
    public void onSuccess(List<CustomerLogBean> result) {
        fragment.dismissLoading();
        fragment.showLogs(result);
        fragment.finishRefresh();
    }
}
