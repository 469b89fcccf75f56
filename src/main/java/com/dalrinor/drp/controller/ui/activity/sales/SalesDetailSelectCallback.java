/*
 * Handles the sales detail fetched when products are added to a sales return. It hides the loading
 * indicator that SalesFormController showed, records the order's product list on the hosting
 * activity's intent as origin_list, and opens product selection limited to that order's products
 * and storage. Chosen products come back to the view through setSelectedProducts.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;

import java.io.Serializable;

class SalesDetailSelectCallback extends Callback2<DRPSalesDetailBean> {
    final SalesFormController outer;
    final DRPBaseView view;
    final int requestType;

    SalesDetailSelectCallback(SalesFormController salesFormController, DRPBaseView drpBaseView, int relationType) {
        outer = salesFormController;
        view = drpBaseView;
        requestType = relationType;
    }

    @Override
    public void onResult(DRPSalesDetailBean data) {
        ((BasicBarActivity) view.getContext()).dismissLoading();
        // The product list must be Serializable for this cast to succeed.
        outer.activity.getIntent().putExtra("origin_list", (Serializable) data.getProduct_list());
        // The source order id comes from the controller and the storage from the fetched order.
        // The order's product list is the pool to pick from, and the view's current selection is
        // passed as the preselection.
        ProductDrpSelectActivity.startWithStore(
                view.getContext(),
                requestType,
                outer.salesOrderId,
                data.getStorage_id(),
                data.getProduct_list(),
                view.getProductSelectedList(),
                view::setSelectedProducts);
    }

    @Override
    public void onMessage(String message) {
        // The view's context must be a BasicBarActivity, the same cast used to show the loading
        // indicator.
        super.onMessage(message);
        ToastUtils.showToast(message);
        ((BasicBarActivity) view.getContext()).dismissLoading();
    }
}
