/*
 * Applies the result of the order list's filter drop-down to OrderListActivity. It records the
 * chosen saved filter id and turns the remaining map entries into condition models that replace
 * the activity's conditions. It then reloads the orders and resets the condition view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.List;
import java.util.Map;

class OrderFilterCallback implements ViewFilterFinish{
    final OrderListActivity activity;
    final Long filterId;

    OrderFilterCallback(final OrderListActivity a, final Long fid) {
        activity = a;
        filterId = fid;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> resultMap) {
        // The saved filter id travels in the result map under this key; when it is absent, the
        // activity's id becomes -1.
        Object objFilterId = resultMap.get("commonFilterName");
        if (objFilterId != null) {
            // The value is cast to Long, so any other type stored under this key throws
            // ClassCastException.
            activity.filterId = (Long) objFilterId;
        } else {
            activity.filterId = -1L;
        }
        // The key is removed so it is not turned into a condition; the models are built with the
        // id given to the constructor, not the one just stored.
        resultMap.remove("commonFilterName");
        List<ConditionFilterModel> models = ConditionFilterModel.createConditionModels(resultMap, filterId);
        activity.filterConditions.clear();
        activity.filterConditions.addAll(models);
        activity.loadOrders(false);
        activity.conditionView.reset();
    }
}
