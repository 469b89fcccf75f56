package com.dalrinor.view.dropdownmenu.submenu.vo;

/** One step of the category path shown above the category list. */
public class CategoryHeaderItem {
    public long id;
    public long categoryId;
    public boolean collapsed;
    public boolean selected;

    public CategoryHeaderItem(boolean collapsed, long categoryId) {
        this.collapsed = collapsed;
        this.categoryId = categoryId;
        this.id = categoryId;
    }
}
