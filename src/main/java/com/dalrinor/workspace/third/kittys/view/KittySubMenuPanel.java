/*
 * A SubMenuPanel whose menu view is a KittySubMenView, which carries the city and industry menu
 * types; hiddenSearchView(true) is called on each view it creates.
 */
package com.dalrinor.workspace.third.kittys.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;

public class KittySubMenuPanel extends SubMenuPanel {

    public KittySubMenuPanel(Context context) {
        super(context);
    }

    public KittySubMenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KittySubMenuPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected MenuView createMenuView(Context context) {
        // Each call makes a new view, which builds its own menu types, so each view starts its own
        // city fetch.
        KittySubMenView menuView = new KittySubMenView(context);
        menuView.hiddenSearchView(true);
        return menuView;
    }

}
