/*
 * Applies a finished dropdown filter to a fee list activity. It records the chosen common filter
 * id, builds condition models from the remaining map entries scoped to customerId, reloads the
 * fees and resets the condition view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.List;
import java.util.Map;

class FeeListFilterListener implements ViewFilterFinish {
    final FeeListActivity activity;
    final Long customerId;

    FeeListFilterListener(FeeListActivity activity, Long customerId) {
        this.activity = activity;
        this.customerId = customerId;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        // 获取最新的 filterId
        Object obj = map.get("commonFilterName");
        if (obj != null) {
            // The value is cast to Long. When no common filter was chosen, -1 is stored.
            this.activity.filterId = (Long) obj;
        } else {
            this.activity.filterId = -1l;
        }
        // Removed so it is not turned into a condition by createConditionModels.
        map.remove("commonFilterName");
        List<ConditionFilterModel> filterConditions = ConditionFilterModel.createConditionModels(map, this.customerId);
        // Clearing and refilling keeps the same list object on the activity instead of replacing
        // it.
        this.activity.filterConditions.clear();
        this.activity.filterConditions.addAll(filterConditions);
        this.activity.loadFees(false);
        this.activity.conditionView.reset();
    }
}
