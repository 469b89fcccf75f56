/*
 * Loads a receipt's detail into DRPPaymentDetailActivity by copying seven fields of the returned
 * bean onto the activity's existing paymentData and then rebinding the view.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * 获取详情
 */

class ReceiveDetailCallback extends Callback2<DRPReceiveBean> {
    final DRPPaymentDetailActivity activity;

    ReceiveDetailCallback(DRPPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPReceiveBean drpReceiveBean) {
        activity.dismissLoading();

        // A null result still hides the loading indicator but leaves paymentData and the view
        // untouched.
        if (drpReceiveBean != null) {
            activity.paymentData.setInsert_time(drpReceiveBean.getInsert_time());
            activity.paymentData.setName(drpReceiveBean.getName());
            activity.paymentData.setOrder_no(drpReceiveBean.getOrder_no());
            activity.paymentData.setPay_way(drpReceiveBean.getPay_way());
            activity.paymentData.setInsert_uid(drpReceiveBean.getInsert_uid());
            activity.paymentData.setReceived_amount(drpReceiveBean.getReceived_amount());
            activity.paymentData.setComment(drpReceiveBean.getComment());

            // Binding happens only after every field is copied, so the view reflects the whole
            // record at once.
            activity.bindDetail();
        }
    }

    @Override
    public void onMessage(String msg) {
        // Here loading is hidden before the base class handles the message.
        activity.dismissLoading();
        super.onMessage(msg);
        ToastUtils.showToast(msg);
    }
}
