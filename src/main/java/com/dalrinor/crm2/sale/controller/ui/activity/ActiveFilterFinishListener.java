/*
 * Handles the end of a sort selection on the activity list. It reads the chosen option index from
 * the filter result map and pairs the label and value at that index into the activity's only sort
 * condition. It then reloads the list from the start and resets the condition view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class ActiveFilterFinishListener implements ViewFilterFinish {
    final ActiveListActivity activity;
    final String key;
    final String[] labels;
    final String[] values;

    ActiveFilterFinishListener(ActiveListActivity activeListActivity, String string, String[] strArr, String[] strArr2) {
        this.activity = activeListActivity;
        this.key = string;
        this.labels = strArr;
        this.values = strArr2;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        this.activity.isLoadMore = false;
        // The map entry under key must hold a decimal index that fits both arrays; for example "2"
        // picks labels[2] and values[2].
        int index = Integer.valueOf(map.get(this.key).toString()).intValue();
        String label = this.labels[index];
        String value = this.values[index];
        ConditionSoreModel conditionSoreModel = new ConditionSoreModel(label, value);
        // Clearing first leaves exactly one sort condition active after each pick.
        this.activity.sortConditions.clear();
        this.activity.sortConditions.add(conditionSoreModel);
        this.activity.loadList();
        this.activity.conditionView.reset();
    }
}
