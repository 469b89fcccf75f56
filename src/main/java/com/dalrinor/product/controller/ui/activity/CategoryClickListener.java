/*
 * Forwards the category panel's manage button to the owning list activity's openCategoryManager
 * and ignores its done button.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.view.dropdownmenu.submenu.view.CategorySelectView;

class CategoryClickListener implements CategorySelectView.CategoryViewClickListener {
    final ProductBaseListActivity activity;

    CategoryClickListener(ProductBaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickDoneClick() { }

    @Override
    public void onClickClassifyManageClick() {
        activity.openCategoryManager();
    }
}
