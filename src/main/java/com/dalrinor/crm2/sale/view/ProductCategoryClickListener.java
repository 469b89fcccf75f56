/*
 * Listener that a ProductCategoryDialog gives to CategorySelectView for its done and
 * classify-manage clicks. Both handlers have empty bodies, so those clicks trigger nothing here.
 */
package com.dalrinor.crm2.sale.view;

import com.dalrinor.view.dropdownmenu.submenu.view.CategorySelectView;

class ProductCategoryClickListener implements CategorySelectView.CategoryViewClickListener {
    final ProductCategoryDialog dialog;

    ProductCategoryClickListener(ProductCategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClickDoneClick() {

    }

    @Override
    public void onClickClassifyManageClick() {

    }
}
