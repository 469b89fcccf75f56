/*
 * Applies a sort choice from the order list dropdown. The selected index picks a value and a label
 * from parallel arrays, and these replace any earlier sort condition before the orders reload.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class OrderSortFilterListener implements ViewFilterFinish {
    final OrderListActivity activity;
    final String key;
    final String[] values;
    final String[] labels;

    OrderSortFilterListener(OrderListActivity activity, String key, String[] values, String[] labels) {
        this.activity = activity;
        this.key = key;
        this.values = values;
        this.labels = labels;
    }


    @Override
    public void onFilterDidFinish(Map<String, Object> result) {
        int mSelected = Integer.valueOf(result.get(key).toString());
        // values and labels must be the same length and cover every index the menu can return; for
        // example, index 1 pairs values[1] with labels[1].
        String value = values[mSelected];
        String label = labels[mSelected];
        ConditionSoreModel scoreModel = new ConditionSoreModel(value, label);
        activity.sortConditions.clear();
        activity.sortConditions.add(scoreModel);
        activity.loadOrders(false);
        activity.conditionView.reset();
    }
}
