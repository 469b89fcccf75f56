/*
 * When a filter pick finishes, closes the condition dropdown, stores the picked map under this
 * listener's key, and refreshes the list.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class ConditionFilterDismissListener implements ViewFilterFinish {
    final CardConditionListActivity activity;
    final String key;

    ConditionFilterDismissListener(CardConditionListActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> value) {
        // The dropdown is reset before the value is stored and the refresh starts.
        activity.conditionView.reset();
        activity.setFilterValue(key, value);
        activity.plCardForm.startRefresh();
    }
}
