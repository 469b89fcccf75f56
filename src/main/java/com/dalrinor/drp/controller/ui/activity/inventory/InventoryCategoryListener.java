/*
 * Implements the category selection view's click callbacks for the inventory screen and keeps a
 * presenter passed in at construction. Neither the manage click nor the done click performs any
 * action.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.view.dropdownmenu.submenu.view.CategorySelectView;

class InventoryCategoryListener implements CategorySelectView.CategoryViewClickListener {

    final DRPInventoryPresenter presenter;

    InventoryCategoryListener(DRPInventoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickClassifyManageClick() {

    }

    @Override
    public void onClickDoneClick() {

    }
}
