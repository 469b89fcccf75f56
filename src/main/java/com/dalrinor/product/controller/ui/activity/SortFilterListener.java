/*
 * Turns a sort menu choice into a ConditionSoreModel for the list activity, using index-aligned
 * field and direction arrays.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class SortFilterListener implements ViewFilterFinish {
    final ProductBaseListActivity activity;
    final String key;
    final String[] fields;
    final String[] directions;

    SortFilterListener(ProductBaseListActivity activity, String key, String[] fields, String[] directions) {
        this.activity = activity;
        this.key = key;
        this.fields = fields;
        this.directions = directions;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> filterMap) {
        // The entry under key is read as text and parsed, so a value of 1 picks fields[1] and
        // directions[1], which with createSortMenuPanel's arrays is update_time, Asc. A missing
        // entry or an index outside the arrays throws.
        int index = Integer.valueOf(filterMap.get(key).toString());
        String field = fields[index];
        String direction = directions[index];
        ConditionSoreModel sort = new ConditionSoreModel(field, direction);
        activity.onConditionChanged(sort);
    }
}
