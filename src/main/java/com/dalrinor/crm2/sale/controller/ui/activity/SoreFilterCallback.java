/*
 * Applies a sort choice from the business opportunity list's drop-down. The chosen index picks a
 * name and a value from two parallel arrays, and these become the only sort condition. The
 * condition view is then reset, the stage strip is scrolled back to its start, and the list is
 * reloaded.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class SoreFilterCallback implements ViewFilterFinish {
    final String[] names;
    final String[] values;
    final BizChanceListActivity activity;

    SoreFilterCallback(BizChanceListActivity a, String[] ns, String[] vs) {
        names = ns;
        values = vs;
        activity = a;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> resultMap) {
        // The value under this key is read through toString, so it must be a decimal index; for
        // example "2" picks names[2] and values[2], and an index past either array throws.
        int index = (Integer.valueOf(resultMap.get("sore").toString()));
        String name = names[index];
        String value = values[index];
        ConditionSoreModel model = new ConditionSoreModel(name, value);
        // Clearing first keeps at most one sort condition in the list.
        activity.conditionSortList.clear();
        activity.conditionSortList.add(model);
        activity.conditionView.reset();
        activity.hsvStage.scrollTo(0, 0);
        activity.loadList(false);
    }
}
