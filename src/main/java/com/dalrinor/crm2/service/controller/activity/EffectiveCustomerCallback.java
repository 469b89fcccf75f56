/*
 * Updates ServiceOrderDetailActivity's order state from the order's customer record. A null result
 * changes nothing.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.bean.EffectiveCustomerBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

/*package*/ class EffectiveCustomerCallback extends ResultCallBack<EffectiveCustomerBean> {

    final ServiceOrderDetailActivity outerActivity;

    EffectiveCustomerCallback(ServiceOrderDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onSuccess(EffectiveCustomerBean effectiveCustomerBean) {
        if (effectiveCustomerBean == null) return;
        // An is_delete of 0 grants operate permission and any other value removes it; for example,
        // 1 gives false.
        outerActivity.hasOperatePermission = effectiveCustomerBean.is_delete == 0;
        // A null name is stored as an empty string, so customerName is never set to null here.
        outerActivity.orderInfo.customerName =
                effectiveCustomerBean.name == null ? "" : effectiveCustomerBean.name;
    }
}
