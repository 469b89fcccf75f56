/*
 * Sends the sub-menu's add-search click to the form panel, which then loads the form's sift
 * fields.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.view.View;

/**
 * 二级菜单
 */
class FormSubMenuListener implements SubMenuView.SubMenuListener {

    final FormSubMenuPanel panel;

    FormSubMenuListener(FormSubMenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clickAddSearch(View v) {
        panel.loadSiftFields();
    }
}
