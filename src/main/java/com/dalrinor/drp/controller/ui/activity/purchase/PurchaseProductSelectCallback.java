/*
 * Continues adding products to a purchase return once the source order's detail has loaded. On
 * success, it hides the loading indicator, stores the order's product list on the current
 * activity's intent, and opens the product selector scoped to the order's storage and products
 * with the view's current selection. The selector's result replaces the view's selected products.
 * On failure, it shows the message and hides the indicator.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.app.Activity;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;

import java.io.Serializable;

class PurchaseProductSelectCallback extends Callback2<DRPPurchaseDetailBean> {
    final PurchaseFormController controller;
    final DRPBaseView view;
    final int relationType;

    PurchaseProductSelectCallback(PurchaseFormController controller, DRPBaseView view, int relationType) {
        this.controller = controller;
        this.view = view;
        this.relationType = relationType;
    }

    @Override
    public void onResult(DRPPurchaseDetailBean DRPPurchaseDetailBean) {
        ((BasicBarActivity) view.getContext()).dismissLoading();
        ((Activity) view.getContext()).getIntent().putExtra("origin_list", (Serializable) DRPPurchaseDetailBean.getProduct_list());
        // controller.purchaseOrderId is read when the result arrives, not when the request was
        // made.
        ProductDrpSelectActivity.startWithStore(view.getContext(),
                relationType,
                controller.purchaseOrderId, DRPPurchaseDetailBean.getStorage_id(), DRPPurchaseDetailBean.getProduct_list(), view.getProductSelectedList(), view::setSelectedProducts);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        ToastUtils.showToast(message);
        ((BasicBarActivity) view.getContext()).dismissLoading();
    }
}
