/*
 * Applies a sort choice from the fee list's dropdown filter: the selected index is read from the
 * filter result and picks a label and value pair, which becomes the only sort condition before the
 * fees reload.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class FeeFilterFinishListener implements ViewFilterFinish {
    final FeeListActivity activity;
    final String filterKey;
    final String[] labels;
    final String[] values;

    FeeFilterFinishListener(FeeListActivity feeListActivity, String str, String[] strArr, String[] strArr2) {
        this.activity = feeListActivity;
        this.filterKey = str;
        this.labels = strArr;
        this.values = strArr2;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> maps) {
        // The entry under filterKey must parse as an int within both arrays; for example, 2 picks
        // labels[2] and values[2].
        int valueFilter = Integer.valueOf(maps.get(this.filterKey).toString()).intValue();
        ConditionSoreModel soreModel = new ConditionSoreModel(this.labels[valueFilter], this.values[valueFilter]);
        this.activity.sortConditions.clear();
        this.activity.sortConditions.add(soreModel);
        this.activity.loadFees(false);
        this.activity.conditionView.reset();
    }
}
