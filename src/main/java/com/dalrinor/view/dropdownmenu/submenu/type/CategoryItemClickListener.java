/*
 * Row click handler that passes its captured CategoryItem to the owning MenuCategoryType's
 * listener.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryItem;

class CategoryItemClickListener implements View.OnClickListener {
    final MenuCategoryType categoryType;
    final CategoryItem category;

    CategoryItemClickListener(MenuCategoryType categoryType, CategoryItem category) {
        this.categoryType = categoryType;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, the click is ignored.
        if (categoryType.listener != null) {
            categoryType.listener.onCategoryItemClick(category);
        }
    }
}
