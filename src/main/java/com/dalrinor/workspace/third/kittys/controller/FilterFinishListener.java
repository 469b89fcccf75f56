/*
 * Runs when a drop-down filter finishes. It turns the chosen index into a code and stores it as
 * the search list's sort condition, then resets cvKitty and asks the list's overscroll layout to
 * refresh.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;
import com.dalrinor.workspace.third.kittys.model.bean.KittyConditionBean;

import java.util.Map;

class FilterFinishListener implements ViewFilterFinish {

    final KittySearchListActivity activity;
    final String filterKey;

    //Constructor
    FilterFinishListener(KittySearchListActivity activity, String filterKey) {
        this.activity = activity;
        this.filterKey = filterKey;
    }

    @Override
    public void onFilterDidFinish(final Map<String, Object> result) {
        // The result must hold an integer-like value under filterKey. A missing entry throws
        // NullPointerException and non-numeric text throws NumberFormatException.
        String value = CompanyFilterMenus.getCodeByIndex(Integer.valueOf(result.get(filterKey).toString()));
        activity.sortCondition = new KittyConditionBean(filterKey, value);
        activity.cvKitty.reset();
        activity.overScrollLayout.autoRefresh();
    }
}
