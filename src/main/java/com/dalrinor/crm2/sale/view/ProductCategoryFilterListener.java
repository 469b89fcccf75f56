/*
 * Forwards the filter map from the dropdown menu unchanged to the ProductCategoryDialog's
 * commitListener, which must be set before a filter finishes.
 */
package com.dalrinor.crm2.sale.view;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class ProductCategoryFilterListener implements ViewFilterFinish {
    final ProductCategoryDialog dialog;

    ProductCategoryFilterListener(ProductCategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        this.dialog.commitListener.onCommit(map);
    }
}
