/*
 * A SubMenuView whose configType adds a city menu type and an industry menu type after the base
 * types.
 */
package com.dalrinor.workspace.third.kittys.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuView;

public class KittySubMenView extends SubMenuView {

    public KittySubMenView(Context context) {
        super(context);
    }

    public KittySubMenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KittySubMenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void configType(){
        super.configType();
        // Creating CityMenuType here starts its asynchronous city fetch, because its constructor
        // calls loadCityData.
        addItemType(new CityMenuType(this));
        addItemType(new KittyIndustryMenu(this));
    }


}
