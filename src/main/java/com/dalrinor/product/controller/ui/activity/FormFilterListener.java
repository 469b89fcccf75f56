/*
 * Turns the filter panel's finished selection into condition models for one form. It passes them,
 * with the chosen common-filter id, to the list activity.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.List;
import java.util.Map;

class FormFilterListener implements ViewFilterFinish {
    final ProductBaseListActivity activity;
    final Long formId;

    FormFilterListener(ProductBaseListActivity activity, Long formId) {
        this.activity = activity;
        this.formId = formId;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> filterMap) {
        // 自定义字段搜索
        Long filterId = -1L;
        if (filterMap.get("commonFilterName") != null) {
            filterId = (Long) filterMap.get("commonFilterName");
        }
        // Removed from the panel's own map before conversion, so the common-filter id is not
        // turned into a field condition.
        filterMap.remove("commonFilterName");
        List<ConditionFilterModel> conditions = ConditionFilterModel.createConditionModels(filterMap, formId);
        activity.onFilterChanged(conditions, filterId);
    }
}
