/*
 * Updates the order detail screen from a customer lookup: the operate permission is granted only
 * when the customer's is_delete field is 0, and the customer name is copied into the order info.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.EffectiveCustomerBean;
import com.dalrinor.crm2.sale.model.vo.OrderInfo;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderCustomerCallback extends ResultCallBack<EffectiveCustomerBean> {
    final OrderDetailActivity activity;

    OrderCustomerCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onSuccess(EffectiveCustomerBean effectiveCustomerBean) {
        // A null result changes nothing and leaves the earlier permission and name in place; a
        // null name is stored as an empty string.
        if (effectiveCustomerBean != null) {
            boolean z;
            OrderDetailActivity orderDetailActivity = this.activity;
            if (effectiveCustomerBean.is_delete == 0) {
                z = true;
            } else {
                z = false;
            }
            orderDetailActivity.hasOperatePermission = z;
            OrderInfo orderInfo = this.activity.orderInfo;
            String str = effectiveCustomerBean.name;
            if (str == null) {
                str = "";
            }
            orderInfo.customerName = str;
        }
    }
}
