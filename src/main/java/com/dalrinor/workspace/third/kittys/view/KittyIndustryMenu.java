/*
 * Adapts the city-style dropdown submenu to industry data. It loads its entries through
 * KittyDataManager and claims only submenu beans tagged with the kitty industry check input type.
 * On selection, entries that have children go to onItemClick, and leaf entries fall through to the
 * inherited selection handling.
 */
package com.dalrinor.workspace.third.kittys.view;

import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.workspace.third.kittys.model.KittyDataManager;
import com.dalrinor.workspace.third.kittys.model.bean.KittyShrinkBean;

public class KittyIndustryMenu extends CityMenuType {

    public KittyIndustryMenu(MenuView dropdownItemView) {
        super(dropdownItemView);
    }

    @Override
    protected void loadCityData(){
        // The fetch is asynchronous, and its results come back through an IndustryDataListener
        // that holds this menu.
        KittyDataManager.getInstance().asyncFetchIndustryData(new IndustryDataListener(this));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof SubMenuBean &&
                ((SubMenuBean)item).getFilterInputType()
                        .equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_KITTY_INDUSTRY_CHECK.toString());
    }

    @Override
    protected void onItemSelected(KittyShrinkBean item, String menuTitle) {
        // Any non-null child list, even an empty one, takes the onItemClick path.
        if(item.getChilds() != null){
            onItemClick(item);
        }else {
            super.onItemSelected(item, menuTitle);
        }
    }
}
