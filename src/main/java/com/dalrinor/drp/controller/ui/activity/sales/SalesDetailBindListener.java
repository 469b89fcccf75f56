/*
 * Fills the sales detail screen from a loaded detail. showSalesDetail runs first; the fund
 * editability and the three amount rows then read activity.salesDetail, not result, so that field
 * has to be set by then. Loading is dismissed only after every view is filled; a message shows a
 * toast and dismisses it.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

class SalesDetailBindListener extends Callback2<DRPSalesDetailBean> {
    final DRPSalesDetailActivity activity;

    SalesDetailBindListener(DRPSalesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPSalesDetailBean result) {
        activity.showSalesDetail(result);
        activity.updateFundEditable(activity.salesDetail);
        activity.tv2.setText("已收(元)");
        activity.tv3.setText("待收(元)");
        activity.tv4.setText("待退(元)");
        activity.tv2Value.setText(StringUtils.decimal(activity.salesDetail.getPayed_amount()));
        activity.tv3Value.setText(StringUtils.decimal(activity.salesDetail.getNot_received_amount()));
        activity.tv4Value.setText(StringUtils.decimal(activity.salesDetail.getNot_return_amount()));
        activity.dismissLoading();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
