/*
 * Reads the sort choice from the finished filter map, stores it in sortIndex, closes the dropdown
 * and refreshes the list.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class ConditionFilterFinishListener implements ViewFilterFinish {
    final CardConditionListActivity activity;
    final String key;

    ConditionFilterFinishListener(CardConditionListActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> value) {
        // The value is parsed from its string form, so "2" gives 2. A missing key throws
        // NullPointerException and non-digit text throws NumberFormatException.
        activity.sortIndex = Integer.valueOf(value.get(key).toString());
        activity.conditionView.reset();
        activity.plCardForm.startRefresh();
    }
}
