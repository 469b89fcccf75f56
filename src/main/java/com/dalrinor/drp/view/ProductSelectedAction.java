package com.dalrinor.drp.view;

import com.dalrinor.product.model.bean.ProductSelectedBean;

import java.util.List;

import rx.functions.Action1;

class ProductSelectedAction implements Action1<List<ProductSelectedBean>> {

    final DRPTransferBaseView view;

    ProductSelectedAction(DRPTransferBaseView view) {
        this.view = view;
    }

    @Override
    public void call(List<ProductSelectedBean> list) {
        // Replaces the whole selection instead of appending to it; an empty list clears it. The
        // total is computed from the same incoming list.
        view.selectedProducts.clear();
        view.selectedProducts.addAll(list);
        view.transferBean.setTotalPrice(view.getProductsTotalPrice(list));
        view.refreshProductList();
    }
}
