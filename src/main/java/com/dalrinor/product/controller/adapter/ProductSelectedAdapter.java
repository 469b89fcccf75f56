/*
 * Binds ProductSelectedBean items to BaseViewHolder rows through BaseQuickAdapter, passing 0 as
 * the layout id; the protected constructor limits creation to subclasses and this package.
 */
package com.dalrinor.product.controller.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.product.model.bean.ProductSelectedBean;

public class ProductSelectedAdapter extends BaseQuickAdapter<ProductSelectedBean, BaseViewHolder> {
   protected ProductSelectedAdapter(){
       super(0);
   }
    @Override
    protected void convert(BaseViewHolder helper, ProductSelectedBean item) {

    }
}
