/*
 * Handles the customer detail load for the recycle customer detail screen. Both outcomes dismiss
 * the loading indicator first. An error shows its message as a toast. A result is converted to a
 * recycle bean, the bean and the customer id are stored on the activity, and then onFragmentsReady
 * is called.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.foundation.utils.ToastUtils;

class RecycleCustomerDetailListener implements DMListener<CustomerExtend> {

    final RecycleCustomerDetailActivity customerActivity;

    RecycleCustomerDetailListener(RecycleCustomerDetailActivity customerDetailActivity) {
        this.customerActivity = customerDetailActivity;
    }

    @Override
    public void onError(String errorMsg) {
        customerActivity.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onFinish(com.dalrinor.crm2.sale.model.bean.CustomerExtend customerExtend) {
        customerActivity.dismissLoading();
        // filterBean and recycleId are assigned before onFragmentsReady, so that method sees the
        // loaded values.
        customerActivity.filterBean = customerExtend.toRecycleBean();
        customerActivity.recycleId = customerExtend.id;
        customerActivity.onFragmentsReady();
    }

}
