/*
 * Menu panel whose menu view is a SubMenuView with the add-search button hidden, so users get only
 * the reset and submit actions.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 二级菜单
 */
public class SubMenuPanel extends MenuPanel {

    public SubMenuPanel(Context context) {
        super(context);
    }

    public SubMenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubMenuPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected MenuView createMenuView(Context context) {
        SubMenuView view = new SubMenuView(context);
        // Hides the search button right after construction, which expects the view's bottom bar to
        // be inflated already.
        view.hiddenSearchView(true);
        return view;
    }

}
