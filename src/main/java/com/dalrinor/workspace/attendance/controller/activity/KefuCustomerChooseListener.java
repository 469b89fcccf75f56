/*
 * Receives the customers picked in CRMCustomerList4SelectActivity, rebuilds the activity's
 * kefuCustomerMap and kefuCustomerList from them, and attaches a fresh KefuCustomerTagAdapter to
 * llRelateKefuCustomer.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class KefuCustomerChooseListener implements CRMCustomerList4SelectActivity.CustomerChooseListener {
  final OutsideWorkRelateActivity activity;

  KefuCustomerChooseListener(OutsideWorkRelateActivity activity1) {
    activity = activity1;
  }

  @Override
  public void onChoose(List<BaseCustomerModel> list) {
    // Both collections are cleared first, so each choice replaces the previous selection instead
    // of adding to it.
    activity.kefuCustomerList.clear();
    activity.kefuCustomerMap.clear();
    for (BaseCustomerModel customer : list) {
      // Keying by customer id collapses duplicate picks, and a later entry with the same id
      // replaces the earlier one.
      activity.kefuCustomerMap.put(customer.id, customer);
    }
    // The list order follows the map's iteration order.
    Iterator it = activity.kefuCustomerMap.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      activity.kefuCustomerList.add((BaseCustomerModel) entry.getValue());
    }
    activity.llRelateKefuCustomer.setAdapter(new KefuCustomerTagAdapter(this, activity.kefuCustomerList));
  }
}
