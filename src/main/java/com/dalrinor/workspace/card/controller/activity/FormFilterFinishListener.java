/*
 * Applies a finished dropdown filter to CardFormListActivity: it resets the condition view, stores
 * the parameter map, then refreshes the form list.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class FormFilterFinishListener implements ViewFilterFinish {
    final CardFormListActivity activity;

    FormFilterFinishListener(CardFormListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> paramsMap) {
        activity.conditionView.reset();
        activity.setFilterValue(null, paramsMap);
        // Runs last, after the new filter values are stored.
        activity.plCardForm.autoRefresh();
    }
}
