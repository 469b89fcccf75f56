/*
 * Opens the user picker for one menu item and passes it the currently selected ids as the picker's
 * selected users.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.List;

class ShowUserPickerListener implements View.OnClickListener {
    final UserCheckMenuType menuType;
    final SubMenuBean item;
    final List userIds;

    ShowUserPickerListener(UserCheckMenuType menuType, SubMenuBean item, List userIds) {
        this.menuType = menuType;
        this.item = item;
        this.userIds = userIds;
    }

    @Override
    public void onClick(View v) {
        menuType.showUserPicker(item, v, userIds);
    }
}
