/*
 * Base for menu row types. Each call to read, store, remove or redraw a filter value goes to the
 * MenuView passed at construction, and subclasses reach that same view through mMenuView.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;

public class BaseMenuType {


    protected MenuView mMenuView;

    public BaseMenuType(MenuView menuView) {
        this.mMenuView = menuView;
    }

    public Object getValueForKey(String key) {
        return mMenuView.getValueForKey(key);
    }

    public void reloadView() {
        mMenuView.reloadView();
    }

    public void removeValue(String key) {
        mMenuView.removeValue(key);
    }

    public void saveValueForKey(String key,Object value){
        mMenuView.setValue(key,value);
    }
}
