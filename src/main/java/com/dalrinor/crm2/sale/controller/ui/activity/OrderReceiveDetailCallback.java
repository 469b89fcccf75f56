/*
 * Stores the loaded order receipt on OrderReceiveDetailActivity, fills the data and title views
 * from it, then hides the loading indicator.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderReceiveDetailCallback extends ResultCallBack<OrderReceiveBean> {
    final OrderReceiveDetailActivity activity;

    OrderReceiveDetailCallback(OrderReceiveDetailActivity orderReceiveDetailActivity) {
        this.activity = orderReceiveDetailActivity;
    }

    @Override
    public void onSuccess(OrderReceiveBean response) {
        // receiveBean is set first so initData and initTitle see the new response; a null response
        // is stored without a check.
        this.activity.receiveBean = response;
        this.activity.initData();
        this.activity.initTitle();
        this.activity.dismissLoading();
    }

    @Override
    public void onFail(String message) {
        // Failure only hides the loading indicator; previously shown data stays.
        super.onFail(message);
        this.activity.dismissLoading();
    }
}
