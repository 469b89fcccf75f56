/*
 * Reports the result of discarding an order on OrderDetailActivity. Both outcomes dismiss loading.
 * A failure shows the returned message. A success shows a fixed message, leaves the activity open,
 * and reloads nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderDiscardCallback extends ResultCallBack {
    final OrderDetailActivity activity;

    OrderDiscardCallback(OrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        this.activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        this.activity.dismissLoading();
        ToastUtils.showToast("订单作废成功");
    }
}
