/*
 * Forwards a tap on a date row to owner.showPicker with the bound item; since showPicker is
 * overridable, a ProvinceFilterType owner opens the province picker instead.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

class ItemClickListener implements View.OnClickListener {
    final DateFilterType owner;
    final SubMenuBean item;
    final int position;

    ItemClickListener(DateFilterType owner,SubMenuBean item,int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        owner.showPicker(item,v,position);
    }
}
