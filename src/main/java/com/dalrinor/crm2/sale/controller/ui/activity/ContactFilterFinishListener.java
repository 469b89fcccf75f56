/*
 * Handles the end of a choice in the sort dropdown. The chosen position becomes one
 * ConditionSoreModel, which replaces the activity's sort conditions, and then contacts are
 * reloaded and the condition view is reset.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class ContactFilterFinishListener implements ViewFilterFinish {
    final ContactListActivity activity;
    final String filterKey;
    final String[] labels;
    final String[] values;

    ContactFilterFinishListener(ContactListActivity contactListActivity, String str, String[] strArr, String[] strArr2) {
        this.activity = contactListActivity;
        this.filterKey = str;
        this.labels = strArr;
        this.values = strArr2;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        // The entry under filterKey holds the chosen position as text, and that position indexes
        // both parallel arrays, so labels and values must have the same length. For example, "1"
        // gives labels[1] and values[1].
        int intValue = Integer.valueOf(map.get(this.filterKey).toString()).intValue();
        String str = this.labels[intValue];
        String str2 = this.values[intValue];
        ConditionSoreModel model = new ConditionSoreModel(str, str2);
        // Clearing first means the new choice replaces any earlier sort instead of being added to
        // it.
        this.activity.sortConditions.clear();
        this.activity.sortConditions.add(model);
        this.activity.loadContacts(false);
        this.activity.conditionView.reset();
    }
}
