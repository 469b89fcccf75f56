package com.dalrinor.view.dropdownmenu.submenu.vo;

/** A product category row of the category filter. */
public class CategoryItem {
    public long id;
    public long parentId;
    public String name;
    public int level;
    public boolean hasChildren;
    /** 0 none, 1 some children, 2 all selected. */
    public int selectState;
}
