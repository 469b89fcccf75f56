/*
 * Opens the product detail screen for the product bound to a row when it is clicked, using the
 * adapter's context and the product's id.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.view.View;

import com.dalrinor.product.controller.ui.activity.ProductDetailActivity;
import com.dalrinor.product.model.db.bean.DBProduct;

// 普通产品点击
class ProductClickListener implements View.OnClickListener {
    final MyProductAdapter adapter;
    final DBProduct product;
 
    ProductClickListener(MyProductAdapter adapter, DBProduct product) {
        this.adapter = adapter;
        this.product = product;
    }
 
    @Override
    public void onClick(View view) {
        ProductDetailActivity.start(adapter.context, product.getId(), 4);
    }
}
