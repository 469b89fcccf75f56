/*
 * Applies the map screen's condition filter. The chosen common filter id is taken out of the
 * result map, and the remaining entries become condition models for this menu. Those models
 * replace the activity's trailing conditions, then the list reloads and the menu resets.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.List;
import java.util.Map;

class CustomerMapConditionFilterListener implements ViewFilterFinish {
    final CRMCustomerMapViewActivity activity;
    final Long menuId;

    CustomerMapConditionFilterListener(CRMCustomerMapViewActivity activity, Long menuId) {
        this.activity = activity;
        this.menuId = menuId;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {

        Object filterId = map.get("commonFilterName");
        // A missing commonFilterName gives filterId -1. A present value must be a Long, or the
        // cast throws.
        if (filterId != null) activity.filterId = (Long)filterId;
        else activity.filterId = -1L;

        // The entry is removed before conversion so the filter id is not built into a condition
        // model.
        map.remove("commonFilterName");
        List<ConditionFilterModel> conditionModels = ConditionFilterModel.createConditionModels(map, menuId);
        activity.trailingConditions.clear();
        activity.trailingConditions.addAll(conditionModels);
        activity.refreshCustomerList();
        activity.crm_customer_map_condition.reset();
    }
}
