/*
 * Callback that runs once the original purchase order loads and opens ProductDrpSelectActivity. It
 * passes the return's original order id, the return's product list, the original order's product
 * list and the view's current selection; the chosen products come back through
 * drpBaseView::setSelectedProducts.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;

class ProductSelectCallback extends Callback2<DRPPurchaseDetailBean> {
    final DRPEditPurchaseReturnActivity activity;

    final DRPPurchaseReturnDetailBean returnBean;

    ProductSelectCallback(DRPEditPurchaseReturnActivity activity, DRPPurchaseReturnDetailBean returnBean) {
        this.activity = activity;
        this.returnBean = returnBean;
    }

    @Override public void onResult(DRPPurchaseDetailBean purchaseDetailBean) {
        activity.dismissLoading();
        // The current selection is read when the load finishes, not when it was requested, so
        // changes made while waiting are included.
        ProductDrpSelectActivity.startWithBaseList(activity, 20,
                returnBean.getPurchase_order_id(),
                returnBean.getProduct_list(),
                purchaseDetailBean.getProduct_list(),
                activity.drpBaseView.getProductSelectedList(), activity.drpBaseView::setSelectedProducts);
    }

    @Override public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
