/*
 * Handles taps on a category row's check icon by reporting the item and its bind-time position to
 * the owning MenuCategoryType's onCategorySelectClick.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryItem;

class CategoryItemSelectListener implements View.OnClickListener {
    final MenuCategoryType categoryType;
    final CategoryItem category;
    final int position;

    CategoryItemSelectListener(MenuCategoryType categoryType, CategoryItem category, int position) {
        this.categoryType = categoryType;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Requires setItemClickListener to have been called before any tap.
        categoryType.listener.onCategorySelectClick(category, position);
    }
}
