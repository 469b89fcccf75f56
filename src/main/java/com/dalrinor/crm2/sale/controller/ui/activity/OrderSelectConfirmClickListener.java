/*
 * Hands the chosen orders to the static selectListener and closes the screen; with nothing chosen,
 * it shows a toast and stays.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;

/*
 * <p> 确定选择订单 </p>
 */
class OrderSelectConfirmClickListener implements View.OnClickListener {

    final OrderSelectActivity activity;

    OrderSelectConfirmClickListener(OrderSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ListUtils.isEmpty(activity.selectedOrders)) {
            ToastUtils.showToast("请选择订单");
        } else {
            // With no listener registered, the click does nothing and the screen stays open.
            if (OrderSelectActivity.selectListener != null) {
                OrderSelectActivity.selectListener.onSelect(activity.selectedOrders);
                activity.finish();
            }
        }
    }

}
