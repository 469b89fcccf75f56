/*
 * Handles a tap on one single-choice option by storing or clearing its value, then redrawing the
 * menu.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

class OptionClickListener implements View.OnClickListener {
    final SingleChoiceMenuType menuType;
    final SubMenuBean item;

    OptionClickListener(SingleChoiceMenuType menuType, SubMenuBean item) {
        this.menuType = menuType;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A negative value clears the key instead of storing. For example, value -1 removes the
        // key, while value 3 stores 3 under it.
        if (item.getValue() < 0L) {
            menuType.removeValue(item.getKey());
        } else {
            menuType.saveValueForKey(item.getKey(), item.getValue());
        }
        menuType.reloadView();
    }
}
