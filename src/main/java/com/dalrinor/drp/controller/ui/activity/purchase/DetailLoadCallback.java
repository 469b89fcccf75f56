/*
 * Callback for loading a purchase order into DRPPurchaseDetailActivity. On a result it stores the
 * bean on the activity, passes it to access$6600, labels and fills the three amount rows, updates
 * the fund status and hides the loading indicator. On a message it shows the text as a toast and
 * hides the indicator.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

class DetailLoadCallback extends Callback2<DRPPurchaseDetailBean> {
    final DRPPurchaseDetailActivity activity;

    DetailLoadCallback(DRPPurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onResult(DRPPurchaseDetailBean data) {
        // Set first because the amount lines below read it back from the activity rather than from
        // data.
        activity.purchaseDetail = data;
        DRPPurchaseDetailActivity.access$6600(activity, data);
        activity.tv2.setText("已付(元)");
        activity.tv3.setText("待付(元)");
        activity.tv4.setText("待退(元)");
        activity.tv2Value.setText(
                StringUtils.decimal(activity.purchaseDetail.getPayed_amount()));
        activity.tv3Value.setText(
                StringUtils.decimal(activity.purchaseDetail.getPayable_amount()));
        activity.tv4Value.setText(
                StringUtils.decimal(activity.purchaseDetail.getNot_return_amount()));
        activity.updateFundStatus(data);
        activity.dismissLoading();
    }

    @Override public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
