/*
 * Turns a finished common-filter selection into condition models for the list activity, tagged
 * with the filter id given at construction.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.List;
import java.util.Map;

/*
 * <p> 列表常用筛选的回调 </p>
 */
class CommonFilterFinishListener implements ViewFilterFinish {

    final CRMCustomerBaseActivity activity;

    final Long filterId;

    CommonFilterFinishListener(CRMCustomerBaseActivity activity, Long filterId) {
        this.activity = activity;
        this.filterId = filterId;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        // The chosen common filter id arrives under "commonFilterName", and -1 means none. The
        // entry is removed from the caller's map, so it never becomes a condition model.
        Long commonFilterId = -1L;
        if (map.get("commonFilterName") != null) {
            commonFilterId = (Long) map.get("commonFilterName");
        }
        map.remove("commonFilterName");

        List<ConditionFilterModel> conditionModels = ConditionFilterModel.createConditionModels(map, filterId);
        activity.onFilterConditionChanged(conditionModels, commonFilterId);
    }

}
