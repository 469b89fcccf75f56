/*
 * Applies a finished filter selection to BizChanceListActivity. It records the chosen saved-filter
 * id and rebuilds the condition list from the remaining fields with the id given at construction.
 * It then reloads the list and resets the condition view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.List;
import java.util.Map;

class BizChanceFilterFinishListener implements ViewFilterFinish {
   final BizChanceListActivity activity;
   final Long id;

   BizChanceFilterFinishListener(BizChanceListActivity activity, Long id) {
      this.activity = activity;
      this.id = id;
   }

   public void onFilterDidFinish(Map<String, Object> fields) {
      Object filter_id = fields.get("commonFilterName");
      // When the commonFilterName entry is missing, filterId becomes -1. When it is present it
      // must be a Long, or the cast throws ClassCastException.
      if (filter_id != null) {
         this.activity.filterId = (Long)filter_id;
      } else {
         this.activity.filterId = -1L;
      }

      // The saved-filter key is removed before conversion, so it never becomes a condition. This
      // changes the map the caller passed in.
      fields.remove("commonFilterName");
      List<ConditionFilterModel> conditions = ConditionFilterModel.createConditionModels(fields, this.id);
      // The old conditions are cleared and replaced, not merged. For example, two old conditions
      // plus one new selection leave exactly one.
      this.activity.conditionFilterList.clear();
      this.activity.conditionFilterList.addAll(conditions);
      this.activity.loadList(false);
      this.activity.conditionView.reset();
   }
}
