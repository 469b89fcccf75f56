/*
 * Click handler for one category header row that forwards the row's category id and bound position
 * to the owning MenuCategoryHeaderType's listener.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryHeaderItem;

class CategoryHeaderClickListener implements View.OnClickListener {
    final MenuCategoryHeaderType headerType;
    final CategoryHeaderItem header;
    final int position;

    CategoryHeaderClickListener(MenuCategoryHeaderType headerType, CategoryHeaderItem
            header, int position) {
        this.headerType = headerType;
        this.header = header;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not at bind time, while the position is the one
        // captured at bind.
        headerType.listener.onCategoryHeaderItemClick(header.categoryId, position);
    }
}
