/*
 * Places a CategorySelectView in a MenuPanel and forwards manage visibility, the click listener
 * and category loading to it. categorySelectView is set only when createMenuView runs, so every
 * forwarding method depends on that having happened first. Opening the panel also refreshes the
 * view, so the list and its tick marks are rebuilt each time it is shown.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.util.AttributeSet;

public class CategorySelectPanel extends MenuPanel {
    CategorySelectView categorySelectView;

    public CategorySelectPanel(Context context) {
        super(context);
    }

    public void setManageVisible(boolean manageVisible) {
        categorySelectView.setManageVisible(manageVisible);
    }

    /**
     * Keeps the created view in a field so that the panel's own methods can forward to it.
     */
    @Override
    protected MenuView createMenuView(Context context) {
        categorySelectView = new CategorySelectView(context);
        return categorySelectView;
    }

    @Override
    public void hide() {
        super.hide();
    }

    public void setCategorySelectViewClickListener(CategorySelectView.CategoryViewClickListener categoryViewClickListener){
        categorySelectView.setCategoryViewClickListener(categoryViewClickListener);
    }

    @Override
    public void show() {
        // Refresh after the base show so the current level and its selection states are recomputed
        // on every opening.
        super.show();
        categorySelectView.refresh();
    }

    public CategorySelectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadCategories(){
        categorySelectView.loadCategories();
    }

    public CategorySelectPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
