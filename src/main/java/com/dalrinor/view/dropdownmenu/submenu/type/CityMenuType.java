/*
 * Menu row type for the city input type. It keeps ProvinceFilterType's behaviour but changes how
 * the picker opens: it hides the soft keyboard, then opens a ProvinceCityPicker.
 * ProvinceCitySelectListener stores the picker's selection for the row.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.app.Activity;
import android.view.View;

import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.provincecitypicker.ProvinceCityPicker;

public class CityMenuType extends ProvinceFilterType {

    public CityMenuType(MenuView menuView) {
        super(menuView);
    }

    @Override
    protected void showPicker(final SubMenuBean item, View v, int position) {
        // Casts the view's context to Activity, so the row must be hosted directly in an Activity
        // context.
        KeyboardUtils.hideSoftInput((Activity) v.getContext());
        new ProvinceCityPicker().show(v.getContext(), new ProvinceCitySelectListener(this, item));
    }


    @Override
    public boolean isForViewType(Object o, int position) {
        // Claims only SubMenuBean rows whose input type string equals the city filter constant.
        return o instanceof SubMenuBean && ((SubMenuBean) o).getInputType().equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CITY.toString());
    }

    @Override
    protected String getLabel() {
        return "城市";
    }
}
