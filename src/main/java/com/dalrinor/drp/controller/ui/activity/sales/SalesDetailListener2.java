/*
 * Puts the order number of a loaded sales detail into item 2 of the edit activity's base view;
 * messages get only the base Callback2 handling.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;

class SalesDetailListener2 extends Callback2<DRPSalesDetailBean> {
    final DRPEditSalesReturnActivity activity;

    SalesDetailListener2(DRPEditSalesReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPSalesDetailBean bean) {
        activity.drpBaseView.setItem2_value(bean.getOrder_no());
    }
}
