/*
 * Callback for loading the purchase order behind a purchase return. When the order's detail
 * arrives, it is shown on the return detail screen together with the order id taken from the
 * return record.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;

class PurchaseDetailLoadCallback extends Callback2<DRPPurchaseDetailBean> {
    final DRPPurchaseReturnDetailActivity activity;
    final DRPPurchaseReturnDetailBean returnBean;

    PurchaseDetailLoadCallback(DRPPurchaseReturnDetailActivity activity, DRPPurchaseReturnDetailBean returnBean) {
        this.activity = activity;
        this.returnBean = returnBean;
    }

    @Override
    public void onResult(DRPPurchaseDetailBean DRPPurchaseDetailBean) {
        // The order id comes from the return bean captured at construction, not from the loaded
        // detail.
        activity.showOriginOrder(DRPPurchaseDetailBean, returnBean.getPurchase_order_id());
    }
}
