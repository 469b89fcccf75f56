/*
 * Clears the stored value for one menu item's key, then redraws the menu so the rows reflect the
 * removal.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

class ClearValueClickListener implements View.OnClickListener {
    final UserCheckMenuType menuType;
    final SubMenuBean item;

    ClearValueClickListener(UserCheckMenuType menuType, SubMenuBean item) {
        this.menuType = menuType;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Removal comes before reloadView so that the redraw sees no value.
        menuType.removeValue(item.getKey());
        menuType.reloadView();
    }
}
