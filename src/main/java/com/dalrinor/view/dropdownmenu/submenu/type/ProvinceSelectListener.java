/*
 * Receives the province picker's result for one item. The selected id is stored under the item's
 * key and the view is reloaded, while the name string is not used. A failed selection leaves the
 * stored value unchanged.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.provincecitypicker.ProvinceCityPicker;

class ProvinceSelectListener implements ProvinceCityPicker.OnProvinceCitySelectedLister {
    final ProvinceFilterType owner;
    final SubMenuBean item;

    ProvinceSelectListener(ProvinceFilterType owner,SubMenuBean item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public void onSelected(String s, long l) {
        owner.saveValueForKey(item.getKey(),l);
        owner.reloadView();
    }

    @Override
    public void onSelectedFailed(String s) {

    }


}
