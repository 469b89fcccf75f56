/*
 * Passes the category items from a ResultCallback to the owning category view, then marks that
 * view as initialized, so the flag only turns true after the data has been applied.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import java.util.List;

import com.dalrinor.callback.ResultCallback;
import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryItem;

/**
 * 类目树回调
 */
class CategorySelectCallback extends ResultCallback<List<CategoryItem>> {

    final CategorySelectView categoryView;

    CategorySelectCallback(CategorySelectView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onResult(List<CategoryItem> categoryItems) {
        categoryView.setCategoryData(categoryItems);
        categoryView.initialized = true;
    }
}
