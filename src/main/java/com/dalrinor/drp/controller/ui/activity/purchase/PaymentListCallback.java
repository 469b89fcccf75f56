/*
 * Sets whether the edit activity's DRPBaseView can be edited, based on the returned payment
 * records.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;

//支付记录回调
class PaymentListCallback extends Callback2<DRPPaymentListBean> {
    final DRPEditPurchaseReturnActivity activity;

    PaymentListCallback(DRPEditPurchaseReturnActivity activity) {
        this.activity = activity;
    }

    @Override public void onResult(DRPPaymentListBean result) {
        // Zero or one record keeps the view editable, and two or more lock it; a null result or
        // null list counts as editable.
        if (result != null && result.getData() != null && result.getData().size() > 1) {
            //多于一条支付记录时不可编辑
            activity.drpBaseView.setViewEditable(false);
        } else {
            activity.drpBaseView.setViewEditable(true);
        }
    }

    @Override public void onMessage(String msg) {
        super.onMessage(msg);
        //默认支付信息查询失败，放开限制
        activity.drpBaseView.setViewEditable(true);
    }
}
