/*
 * Opens product selection for a return once the original sales detail arrives. It passes the
 * original order id, the return's own products as the base list, the original order's products,
 * and the products already selected in the base view. It also passes a method reference that
 * writes the chosen products back into that view. On a message, it shows a toast and dismisses
 * loading.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;

class ProductSelectListener extends Callback2<DRPSalesDetailBean> {
    final DRPEditSalesReturnActivity activity;
    final DRPSalesReturnDetaileBean bean;

    ProductSelectListener(DRPEditSalesReturnActivity activity, DRPSalesReturnDetaileBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(DRPSalesDetailBean result) {
        activity.dismissLoading();
        ProductDrpSelectActivity.startWithBaseList(activity.drpBaseView.getContext(),
                40,
                bean.getSales_order_id(),
                bean.getProduct_list(),
                result.getProduct_list(),
                activity.drpBaseView.getProductSelectedList(),
                activity.drpBaseView::setSelectedProducts);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
