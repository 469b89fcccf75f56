/*
 * Turns the index picked in a sort drop-down into a sort condition for the list activity. names
 * and values are parallel arrays, so the same index gives both the shown title and the sort value.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

/*
 * <p> 排序和筛选控件的回调 </p>
 */
class SortFilterFinishListener implements ViewFilterFinish {

    final CRMCustomerBaseActivity activity;

    final String key;
    final String[] names;
    final String[] values;

    SortFilterFinishListener(CRMCustomerBaseActivity activity, String key, String[] names, String[] values) {
        this.activity = activity;
        this.key = key;
        this.names = names;
        this.values = values;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        // The map must hold key, with a value whose text is an integer in range; for example, "2"
        // picks names[2] and values[2].
        int index = Integer.valueOf(map.get(key).toString());

        String title = names[index];
        String value = values[index];

        ConditionSoreModel model = new ConditionSoreModel(title, value);
        activity.onSortConditionChanged(model);
    }
}
