/*
 * Applies the result of the contact list's dropdown filter to ContactListActivity. It records the
 * chosen saved filter id, turns the remaining entries into condition models for ownerId, replaces
 * the activity's conditions, reloads contacts and resets the condition view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.List;
import java.util.Map;

class ContactFilterFinishListener2 implements ViewFilterFinish {
    final ContactListActivity activity;
    final Long ownerId;

    ContactFilterFinishListener2(ContactListActivity contactListActivity, Long l) {
        this.activity = contactListActivity;
        this.ownerId = l;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> result) {
        Object map = result.get("commonFilterName");
        if (map != null) {
            this.activity.filterId = (Long) map;
        } else {
            // -1 marks that no saved filter was chosen.
            this.activity.filterId = Long.valueOf(-1);
        }
        // Removed so the saved filter id is not turned into a condition; this changes the caller's
        // map.
        result.remove("commonFilterName");
        List<ConditionFilterModel> conditions = ConditionFilterModel.createConditionModels(result, this.ownerId);
        this.activity.filterConditions.clear();
        this.activity.filterConditions.addAll(conditions);
        this.activity.loadContacts(false);
        this.activity.conditionView.reset();
    }
}
