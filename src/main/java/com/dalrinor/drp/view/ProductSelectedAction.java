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
        // bean's products are rebuilt from the same incoming list.
        view.selectedProducts.clear();
        view.selectedProducts.addAll(list);
        view.transferBean.setProducts(view.toDrpProductBeans(list));
        view.refreshProductList();
    }
}
