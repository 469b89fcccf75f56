/*
 * Receives the picker's result for one city row and stores the chosen id, not the name, under that
 * row's key before redrawing the menu.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.provincecitypicker.ProvinceCityPicker;

class ProvinceCitySelectListener implements ProvinceCityPicker.OnProvinceCitySelectedLister {

    final CityMenuType menuType;
    final SubMenuBean item;

    ProvinceCitySelectListener(CityMenuType menuType, SubMenuBean item) {
        this.menuType = menuType;
        this.item = item;
    }

    @Override
    public void onSelected(String name, long id) {
        menuType.saveValueForKey(item.getKey(), id);
        menuType.reloadView();
    }

    /**
     * A failed selection leaves the stored value unchanged.
     */
    @Override
    public void onSelectedFailed(String message) {

    }
}
